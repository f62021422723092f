/*
 * Both constructor arguments are dropped, unlike androidx's Worker.
 */
package androidx.work;

import android.content.Context;

/**
 * Stand-in for androidx.work's Worker (not served here).
 */
public abstract class Worker {

    public Worker(Context context, WorkerParameters workerParams) {
    }

    public abstract Result doWork();

    public static final class Result {
        private static final Result SUCCESS = new Result();

        private Result() {
        }

        public static Result success() {
            return SUCCESS;
        }
    }
}
