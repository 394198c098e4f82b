// Stands in for the outlined string and error helpers of the libraries merged into ResultHolder
// (not served).
package app.runtime;

public final class StringFormatter {

    private StringFormatter() {
    }

    /** Fails on the given request: it is of a kind this holder cannot take. */
    public static void report(Object request) {
        throw new IllegalStateException("Unsupported request: " + request);
    }

    /** Appends text and suffix to builder and returns the whole string. */
    public static String appendWithSuffix(StringBuilder builder, String text, String suffix) {
        return builder.append(text).append(suffix).toString();
    }
}
