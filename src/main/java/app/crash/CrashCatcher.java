/*
 * Holds static crash-catching state: an install flag, a handler list, the uncaught-exception
 * handler that was in place before, and a pending throwable, all set to empty values when the
 * class loads.
 */
package app.crash;

import java.util.ArrayList;

import logging.LogConfig;

public abstract class CrashCatcher {
    public static final String tag;
    /**
     * Marked volatile so a write from one thread is seen by reads on other threads.
     */
    public static volatile boolean installed;

    public static final ArrayList handlers;

    public static Thread.UncaughtExceptionHandler previousHandler;
    public static Throwable pendingThrowable;

    static {
        // reading the flag makes sure LogConfig is initialized first
        boolean VERBOSE = LogConfig.debugEnabled;
        tag = "dtxCrashCatcher";
        installed = false;
        handlers = new ArrayList();
        previousHandler = null;
        pendingThrowable = null;
    }
}
