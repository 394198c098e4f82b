package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import java.io.File;

/**
 * Client of a hero web tile. start() shows the tile's last snapshot in the placeholder while the
 * page loads. When the page has finished, the web view is shown and, once it has drawn, a new
 * snapshot is taken (ViewCaptureTask kind 0), which also hides the placeholder. Snapshots are PNG
 * files in the cache directory, named after the url with '/', '.' and ':' replaced by '_'.
 */
public final class HeroWebViewClient extends WebViewClient {
    /** Time given to the page to draw before the snapshot, in milliseconds. */
    public static final long CAPTURE_DELAY_MS = 500L;

    public final Context context;
    public final String key;
    public final ImageView placeholder;

    public HeroWebViewClient(Context context, String key, ImageView placeholder) {
        this.context = context;
        this.key = key;
        this.placeholder = placeholder;
    }

    public final void start() {
        if (placeholder == null) {
            return;
        }
        if (key != null && context != null) {
            File snapshot = new File(context.getCacheDir(), key.replace("/", "_").replace(".", "_").replace(":", "_"));
            if (snapshot.isFile()) {
                Bitmap bitmap = BitmapFactory.decodeFile(snapshot.getPath());
                if (bitmap != null) {
                    placeholder.setImageBitmap(bitmap);
                }
            }
        }
        placeholder.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.setVisibility(View.VISIBLE);
        if (key != null && context != null) {
            view.postDelayed(new ViewCaptureTask(0, this, view), CAPTURE_DELAY_MS);
        } else if (placeholder != null) {
            placeholder.setVisibility(View.GONE);
        }
    }
}
