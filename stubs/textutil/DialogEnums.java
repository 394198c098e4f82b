// Stands in for a Kotlin string-building helper (obfuscated) merged into the app: append a number
// and a suffix, then return the text.
package textutil;

public final class DialogEnums {

    private DialogEnums() {
    }

    public static String appendTail(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
