package app.ui2;

/**
 * The argument keys of WebViewFragment, by number: 1 title, 2 url, 3 inline HTML, 4 refreshable,
 * 5 load with overview, 6 display attributes. Each key is the fragment's class name, a dot and
 * the argument's name, so it cannot clash with other fragments' keys.
 */
public final class ArgumentKeys {
    private static final String[] NAMES = {"title", "url", "htmlData", "refreshable", "loadWithOverview", "dispAttributes"};

    private ArgumentKeys() {
    }

    public static String keyFor(int index) {
        if (index < 1 || index > NAMES.length) {
            throw new IllegalArgumentException("No web view argument " + index);
        }
        return WebViewFragment.class.getName() + "." + NAMES[index - 1];
    }
}
