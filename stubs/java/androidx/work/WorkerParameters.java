package androidx.work;

/**
 * Stand-in for androidx.work's WorkerParameters (not served here); it carries nothing.
 */
public class WorkerParameters {
}
