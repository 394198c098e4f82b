package permissions;

import android.content.Context;

import com.vallera.podifi.android.client.whitelabel.lib.utils.BooleanCallback;

import app.helpers.ItemMapper;

/**
 * Result of a permission request; {@code kind} selects what follows.
 * <ul>
 * <li>7: the storage permission for downloading an image of a web page
 * (ImageMenuItemClickListener): once granted, the mapper downloads the url; refused, nothing
 * happens.</li>
 * </ul>
 */
public final class PermissionCallback implements BooleanCallback {
    public final Object target;
    public final Object argument;
    public final Object context;
    public final int kind;

    public PermissionCallback(Object target, Object argument, Object context, int kind) {
        this.target = target;
        this.argument = argument;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onResult(boolean granted) {
        switch (kind) {
            case 7:
                if (granted) {
                    ((ItemMapper) target).process((Context) context, (String) argument);
                }
                return;
            default:
                return;
        }
    }
}
