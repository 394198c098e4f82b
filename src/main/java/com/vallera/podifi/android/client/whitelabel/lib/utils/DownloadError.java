/*
 * Names each DownloadManager failure reason with a constant whose code field holds the platform's
 * integer, so a reason read from a download can be compared with the constants by code.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.app.DownloadManager;

/** The reasons DownloadManager gives for a failed download, by their COLUMN_REASON code. */
public enum DownloadError {
    /**
     * Ordinals follow this declaration order, starting at 0, and are unrelated to code.
     */
    ERROR_UNKNOWN(DownloadManager.ERROR_UNKNOWN),
    ERROR_FILE_ERROR(DownloadManager.ERROR_FILE_ERROR),
    ERROR_UNHANDLED_HTTP_CODE(DownloadManager.ERROR_UNHANDLED_HTTP_CODE),
    ERROR_HTTP_DATA_ERROR(DownloadManager.ERROR_HTTP_DATA_ERROR),
    ERROR_TOO_MANY_REDIRECTS(DownloadManager.ERROR_TOO_MANY_REDIRECTS),
    ERROR_INSUFFICIENT_SPACE(DownloadManager.ERROR_INSUFFICIENT_SPACE),
    ERROR_DEVICE_NOT_FOUND(DownloadManager.ERROR_DEVICE_NOT_FOUND),
    ERROR_CANNOT_RESUME(DownloadManager.ERROR_CANNOT_RESUME),
    ERROR_FILE_ALREADY_EXISTS(DownloadManager.ERROR_FILE_ALREADY_EXISTS);

    public final int code;

    DownloadError(int code) {
        this.code = code;
    }
}
