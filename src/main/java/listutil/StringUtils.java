package listutil;

import java.util.ArrayList;
import java.util.List;

import listdialog.SimpleListItem;

/**
 * The rows of a select-list dialog, made from the list's values.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** One row per value, each showing and handing back the value. */
    public static ArrayList toArrayList(List values) {
        ArrayList<SimpleListItem> items = new ArrayList<>();
        for (Object value : values) {
            String text = String.valueOf(value).trim();
            items.add(new SimpleListItem(text, text));
        }
        return items;
    }

    /**
     * text with the blanks around its delimiters and ends removed ("Red, Blue" gives "Red,Blue"),
     * or null when it holds nothing.
     */
    public static String cleanDelimited(String text, String delimiter) {
        if (text == null) {
            return null;
        }
        StringBuilder cleaned = new StringBuilder();
        for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
            String trimmed = part.trim();
            if (trimmed.isEmpty()) {
                continue;
            }
            if (cleaned.length() > 0) {
                cleaned.append(delimiter);
            }
            cleaned.append(trimmed);
        }
        return cleaned.length() == 0 ? null : cleaned.toString();
    }

    /** The "none" row: it shows label and clears the field when chosen. Null without a label. */
    public static SimpleListItem findItem(String label) {
        return label == null || label.isEmpty() ? null : new SimpleListItem(label, null);
    }
}
