/*
 * Reacts to a download-finished broadcast by looking the download up in DownloadManager and
 * showing a toast on the stored context. On success the toast carries a localized completion
 * message; on failure it carries "Download failed:" followed by an error name, found by matching
 * the row's reason code against DownloadError codes. Downloads in any other state, and ids with no
 * matching row, produce no toast.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.mbplc.mabdinewithus.R;

import app.helpers.ItemMapper;
import app.helpers.ThemeResolver;

/*
 * BroadcastReceiver for receiving download complete broadcast
 * */
public final class DownloadCompleteReceiver extends BroadcastReceiver {

    public final DownloadManager downloadManager;
    public final Context context;
    public final ItemMapper reporter;

    public DownloadCompleteReceiver(final DownloadManager downloadManager, final Context context, final ItemMapper reporter) {
        this.downloadManager = downloadManager;
        this.context = context;
        this.reporter = reporter;
    }

    @Override
    public void onReceive(final Context ctx, final Intent intent) {
        //look up the download the broadcast refers to
        final long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

        // The query filters on the id from the extra, which is -1 when the broadcast carries none.
        final DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(referenceId);
        final Cursor c = downloadManager.query(query);
        // The try block makes sure the cursor is closed on every path, including an empty result
        // or an exception while reading columns.
        try {
        if (c.moveToFirst()) {
            final int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
            final int success = DownloadManager.STATUS_SUCCESSFUL;
            // Only STATUS_SUCCESSFUL and STATUS_FAILED lead to a toast. Pending, running or paused
            // rows fall through without any message.
            if (success == c.getInt(columnIndex)) {
                WhiteLabelViewUtils.showToast(context, ThemeResolver.from(ctx).getString(R.string.EE_DOWNLOAD_COMPLETE));
            } else {
                final int fail = DownloadManager.STATUS_FAILED;
                if (fail == c.getInt(columnIndex)) {
                    final int error = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON));

                    // map the reason code to a known error, falling back to ERROR_UNKNOWN
                    DownloadError reason = null;
                    for (final DownloadError candidate : DownloadError.values()) {
                        if (candidate.code == error) {
                            reason = candidate;
                            break;
                        }
                    }
                    // Example: a reason code that no DownloadError constant carries leaves reason
                    // null, so the text becomes "Download failed: ERROR_UNKNOWN".
                    final String message = String.format("Download failed: %s", (reason == null ? DownloadError.ERROR_UNKNOWN : reason).name());

                    WhiteLabelViewUtils.showToast(context, message);
                }
            }
        }
        } finally {
            c.close();
        }
    }
}
