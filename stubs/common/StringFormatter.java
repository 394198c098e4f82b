// Stands in for an outlined string helper of the libraries merged into the app: finishes a
// StringBuilder with two more parts.
package common;

public final class StringFormatter {

    private StringFormatter() {
    }

    public static String format(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
