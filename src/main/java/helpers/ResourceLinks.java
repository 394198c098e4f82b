package helpers;

import android.net.Uri;

import resources.ResourceItem;

/**
 * The link of a resource and whether it leaves the app.
 */
public final class ResourceLinks {
    public final Uri uri;
    public final boolean external;

    public ResourceLinks(Uri uri, boolean external) {
        this.uri = uri;
        this.external = external;
    }

    public static ResourceLinks from(ResourceItem item) {
        final Uri uri = item.url != null ? Uri.parse(item.url) : null;
        return new ResourceLinks(uri, item.targetType != 1);
    }
}
