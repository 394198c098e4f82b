package support;

/**
 * String builder helpers.
 */
public final class StringBuilders {

    private StringBuilders() {
    }

    /** A builder holding first followed by second, for more to be appended. */
    public static StringBuilder of(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }
}
