/*
 * Uncaught-exception handler that records a "crashed" flag in the shared preferences, then passes
 * the same thread and exception on to the handler it wraps.
 */
package garsaro.smokeaware;

public class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    final MainActivity activity;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReportHandler(MainActivity activity, Thread.UncaughtExceptionHandler defaultHandler) {
        this.activity = activity;
        this.defaultHandler = defaultHandler;
    }

    public void uncaughtException(Thread thread, Throwable exception) {
        // The flag is written before delegating, so it is queued even if the wrapped handler never
        // returns control here.
        SmokeAware.prefs.edit().putBoolean("crashed", true).apply();
        defaultHandler.uncaughtException(thread, exception);
    }
}
