package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Turns a file into a content URI that other apps may read (FileUriLoader).
 */
public interface FileUriProvider {

    Uri getUri(Context context, File file, String authority);
}
