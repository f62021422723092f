/*
 * No minimum interval is enforced here; androidx raises intervals under 15 minutes to 15 minutes.
 */
package androidx.work;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for androidx.work's PeriodicWorkRequest (not served here): a worker class and its
 * interval.
 */
public class PeriodicWorkRequest {
    final Class<? extends Worker> workerClass;
    final long intervalMillis;
    private final Set<String> tags;

    PeriodicWorkRequest(Builder builder) {
        workerClass = builder.workerClass;
        intervalMillis = builder.intervalMillis;
        tags = builder.tags;
    }

    public Set<String> getTags() {
        return tags;
    }

    public static class Builder {
        private final Class<? extends Worker> workerClass;
        private final long intervalMillis;
        private final Set<String> tags = new HashSet<>();

        public Builder(Class<? extends Worker> workerClass, long repeatInterval, TimeUnit unit) {
            this.workerClass = workerClass;
            this.intervalMillis = unit.toMillis(repeatInterval);
        }

        public Builder addTag(String tag) {
            tags.add(tag);
            return this;
        }

        public PeriodicWorkRequest build() {
            return new PeriodicWorkRequest(this);
        }
    }
}
