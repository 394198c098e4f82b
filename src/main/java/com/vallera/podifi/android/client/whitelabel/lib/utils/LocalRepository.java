package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The file side of a share (held by AnalyticsTracker(context, 0)): hands out the app's
 * FileProvider URI of a downloaded file.
 */
public final class LocalRepository implements Marker, FileUriProvider {

    public final Context context;

    public LocalRepository(Context context) {
        this.context = context;
    }

    @Override
    public Uri getUri(Context context, File file, String authority) {
        return FileProvider.getUriForFile(context, authority, file);
    }
}
