package text;

import java.util.ArrayList;
import java.util.List;

/**
 * Comma-separated value lists, as the select-list fields of the registration form keep them.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * The comma-separated values of value, trimmed and without empty ones, joined with separator:
     * "Red,Blue" with ", " gives "Red, Blue", and "Red, Blue" with "," gives "Red,Blue". Null stays
     * null.
     */
    public static String withSeparator(String value, String separator) {
        if (value == null) {
            return null;
        }
        List<String> parts = new ArrayList<>();
        for (String part : value.split(",")) {
            String trimmed = part.trim();
            if (!trimmed.isEmpty()) {
                parts.add(trimmed);
            }
        }
        return String.join(separator, parts);
    }

    /**
     * True when value is null or has no characters.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
