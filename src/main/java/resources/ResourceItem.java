package resources;

/**
 * A resource offered in a dialog: its link and where it opens (target type 1: inside the app,
 * any other: outside it).
 */
public final class ResourceItem {
    public final int targetType;
    public final String url;

    public ResourceItem(int targetType, String url) {
        this.targetType = targetType;
        this.url = url;
    }
}
