// Stands in for the crash report builder of the Dynatrace agent merged into the app (not served):
// from a Throwable, or from a textual stack trace whose first line is "Type: message".
package app.crash;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CrashReportBuilder {

    private final String exceptionName;
    private final String reason;
    private final String stackTrace;

    /** Throws IllegalArgumentException when the text has no exception type. */
    public CrashReportBuilder(String stackTrace) {
        if (stackTrace == null || stackTrace.trim().isEmpty()) {
            throw new IllegalArgumentException("empty stack trace");
        }
        String text = stackTrace.trim();
        int end = text.indexOf('\n');
        String first = (end < 0 ? text : text.substring(0, end)).trim();
        int colon = first.indexOf(':');
        String name = colon < 0 ? first : first.substring(0, colon).trim();
        if (name.isEmpty() || name.indexOf(' ') >= 0) {
            throw new IllegalArgumentException("no exception type in stack trace");
        }
        this.exceptionName = name;
        this.reason = colon < 0 ? null : first.substring(colon + 1).trim();
        this.stackTrace = text;
    }

    public CrashReportBuilder(Throwable throwable) {
        this.exceptionName = throwable.getClass().getName();
        this.reason = throwable.getMessage();
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        this.stackTrace = writer.toString();
    }

    public CrashReport build() {
        return new CrashReport(exceptionName, reason, stackTrace);
    }
}
