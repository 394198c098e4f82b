// Stands in for the Dynatrace agent's utility class (obfuscated f4.a_2) that
// WhiteLabelApplication.initDynatrace calls to log, truncate and encode. The Dynatrace agent is not
// served.
package f4;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import timber.log.Timber;

public final class a_2 {

    private a_2() {
    }

    /** Logs a warning under the tag. */
    public static void k(final String tag, final String message) {
        Timber.tag(tag).w(message);
    }

    /** The text cut to at most maxLength characters. */
    public static String g(final int maxLength, final String text) {
        return text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    /** The text URL-encoded as UTF-8. */
    public static String h(final String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (final UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
