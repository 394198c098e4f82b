package app.helpers;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.vallera.podifi.android.client.whitelabel.lib.utils.DownloadCompleteReceiver;
import com.vallera.podifi.android.sdk.model.Beacon;

import app.push2.PushHolder;

/**
 * Maps pushes and beacons to push holders, and (kind 12) downloads an image the user picked from a
 * web page, reporting the outcome through a DownloadCompleteReceiver.
 */
public final class ItemMapper {

    public final int kind;

    public ItemMapper(int kind) {
        this.kind = kind;
    }

    /**
     * The holder a system notification opens. A push that names neither a screen nor an action has
     * nothing to open, so its holder asks for the message to be shown as a dialog; any other
     * holder is used as it is.
     */
    public static PushHolder map(PushHolder holder) {
        if (holder.screen == null && holder.action == null && !holder.requireDialog) {
            return PushHolder.copy(holder, null, null, true, 7167);
        }
        return holder;
    }

    /**
     * A holder for what the server wants shown near a beacon: its location as title and its
     * message, opening the screen and resource it names.
     */
    public static PushHolder fromBeacon(Beacon beacon) {
        String resource = beacon.getResource();
        return new PushHolder(beacon.getScreen(), null, beacon.getLocation(), null,
                resource != null ? resource : "", beacon.getMessage(), null, null,
                beacon.getSiteKey(), beacon.isPost(), false, 2, null);
    }

    /**
     * Downloads the image at url into the public Pictures folder through the DownloadManager; a
     * toast reports the outcome when the download completes.
     */
    public final void process(Context context, String url) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, uri.getLastPathSegment());
        ContextCompat.registerReceiver(context.getApplicationContext(),
                new DownloadCompleteReceiver(downloadManager, context, this),
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                ContextCompat.RECEIVER_EXPORTED);
        downloadManager.enqueue(request);
    }
}
