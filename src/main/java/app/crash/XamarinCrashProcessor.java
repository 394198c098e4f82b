/*
 * Builds a CrashReport from a crash's stack-trace text and falls back to a report built from the
 * Throwable when that build fails.
 */
package app.crash;

import debuglog.DebugLog;

import logging.LogConfig;

public final class XamarinCrashProcessor implements CrashProcessor {
    public static final String tag;
    public final Throwable cause;

    public final String stackTrace;

    static {
        boolean debug = LogConfig.debugEnabled;
        tag = "dtxSafeXamarinCrashProcessor";
    }

    public XamarinCrashProcessor(String stack, Throwable cause) {
        this.cause = cause;
        this.stackTrace = stack;
    }

    @Override
    public final CrashReport getReport() {
        try {
            CrashReportBuilder crashBuilder = new CrashReportBuilder(this.stackTrace);
            return crashBuilder.build();
        } catch (Exception ex) {
            if (LogConfig.debugEnabled) {
                DebugLog.warn(tag, "invalid Xamarin crash", ex);
            }
            CrashReportBuilder crashBuilder = new CrashReportBuilder(this.cause);
            return crashBuilder.build();
        }
    }
}
