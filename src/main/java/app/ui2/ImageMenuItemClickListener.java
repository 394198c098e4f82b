/*
 * Handles the web view fragment's image context menu. One item saves the image at the fragment's
 * contextMenuExtra URL through an ItemMapper, asking for storage permission first on older Android
 * versions. The other item shares that URL as an image through AppHelper. A click is reported as
 * handled only when the URL is set; otherwise false lets other handlers take it.
 */
package app.ui2;

import android.view.MenuItem;

import androidx.activity.ComponentActivity;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ActivityUiHelper;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ContentType;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ParcelableModelBundle;
import com.vallera.podifi.android.client.whitelabel.lib.utils.VersionUtils;

import app.helpers.AppHelper;
import app.helpers.ItemMapper;
import permissions.PermissionCallback;

import java.lang.ref.Reference;

public final class ImageMenuItemClickListener implements MenuItem.OnMenuItemClickListener {

    public ImageMenuItemClickListener(final WebViewFragment owner)
    {
        super();
        this.owner = owner;
    }

    public final WebViewFragment owner;

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        if(this.owner.contextMenuExtra != null) {
            // This menu id saves the image.
            if (item.getItemId() == 142133) {
                final ItemMapper mapper = new ItemMapper(12);
                final String imageUrl = this.owner.contextMenuExtra;
                final WhiteLabelApplication context = this.owner.getWhiteLabelApplication();
                // Below API 29 the storage permission has to be granted first
                if (VersionUtils.isMarshmallowOrLater() && VersionUtils.sdkVersion < 29) {
                    final WhiteLabelApplication app = VersionUtils.getWhiteLabelApplication(context);
                    final Reference reference = app.getCurrentActivityRef();
                    final ComponentActivity activity;
                    if (reference != null) {
                        // The application's current activity is needed because the permission
                        // request is made through its activity result registry.
                        activity = (WhiteLabelMainActivity) reference.get();
                    } else {
                        activity = null;
                    }
                    // With no current activity or no UI helper, the save is dropped without
                    // asking; otherwise the callback holds the mapper, URL and context so the save
                    // can run once the permission result comes back.
                    if (activity != null && app.uiHelper != null) {
                        final PermissionCallback resultCallback = new PermissionCallback(mapper, imageUrl, context, 7);
                        ActivityUiHelper.requestPermissions(activity.getActivityResultRegistry(), resultCallback, "android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                }else{
                    // Before Marshmallow or from API 29 onward, the image is saved at once without
                    // asking for storage permission.
                    mapper.process(context, imageUrl);
                }
            } else if (item.getItemId() == 142134) {
                final AppHelper appHelper = new AppHelper(13);
                final String url = this.owner.contextMenuExtra;
                // Shares the URL, tagged as an image URL, through the fragment's host activity.
                appHelper.shareWithPermission(new ParcelableModelBundle(url, ContentType.IMAGE_URL), (WhiteLabelMainActivity) this.owner.hostActivity);
            }
            // True is returned for any item id, even one matching neither branch, once the URL is
            // set.
            return true;
        }
        return false;
    }
}
