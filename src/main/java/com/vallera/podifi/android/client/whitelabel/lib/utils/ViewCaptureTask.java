/*
 * Runs one of three jobs chosen by kind. Kind 0 hides a HeroWebViewClient's placeholder and saves
 * a WebView snapshot as a PNG in the app cache directory, kind 1 hands the payload to a
 * ThreadedMessageListener, and any other kind opens the phone dialer for a Site's contact number.
 * The general constructor stores its second argument as target and its third as payload; the Site
 * constructor fixes kind 2.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ImageView;

import com.vallera.podifi.android.sdk.model.Site;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ViewCaptureTask implements Runnable {
    public final Object payload;
    public final int kind;
    public final Object target;

    public ViewCaptureTask(Site site, Context context) {
        this.kind = 2;
        this.payload = site;
        this.target = context;
    }

    public ViewCaptureTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        Object obj2 = this.payload;
        switch (i) {
            case 0:
                HeroWebViewClient captureTarget = (HeroWebViewClient) obj;
                ImageView imageView = captureTarget.placeholder;
                if (imageView != null) {
                    // 8 is View.GONE; the placeholder is hidden even when no snapshot is taken.
                    imageView.setVisibility(8);
                }
                WebView webView = (WebView) obj2;
                // Zero width or height is skipped because Bitmap.createBitmap throws for it.
                if (webView != null && webView.getHeight() > 0 && webView.getWidth() > 0) {
                    // Render the web view into a PNG stored in the cache directory under a file-safe key.
                    Bitmap createBitmap = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(createBitmap);
                    // Lays out with the current bounds, matching the bitmap's width and height.
                    webView.layout(webView.getLeft(), webView.getTop(), webView.getRight(), webView.getBottom());
                    webView.draw(canvas);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value 100 does not change the output.
                    createBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    // Slashes, dots and colons become underscores, so a key a/b.c:d gives the file
                    // name a_b_c_d; keys that differ only in those characters share one file.
                    String replace = captureTarget.key.replace("/", "_").replace(".", "_").replace(":", "_");
                    FileOutputStream fileOutputStream = null;
                    try {
                        // An existing file is overwritten; a write error is printed and the task
                        // still ends normally, with close attempted in finally.
                        fileOutputStream = new FileOutputStream(new File(captureTarget.context.getCacheDir(), replace));
                        fileOutputStream.write(byteArray);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (IOException e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                }
                return;
            case 1:
                ((ThreadedMessageListener) obj).handleMessage(obj2);
                return;
            default:
                try {
                    Site site = (Site) obj2;
                    // A null site, phone number or context ends the task with no dial and no
                    // error.
                    if (site != null) {
                        String contactPhone = site.getContactPhone();
                        if (contactPhone != null) {
                            Intent intent = new Intent("android.intent.action.DIAL");
                            // Surrounding whitespace is trimmed, so " 0123 " becomes tel:0123;
                            // ACTION_DIAL only opens the dialer with the number filled in.
                            intent.setData(Uri.parse("tel:" + contactPhone.trim()));
                            Context context = (Context) obj;
                            if (context != null) {
                                context.startActivity(intent);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e6) {
                    Object[] objArr = new Object[0];
                    // Any exception while building the intent or starting the activity, such as no
                    // app handling ACTION_DIAL, is passed to ql.b_2.a.d here instead of
                    // propagating.
                    ql.b_2.a.d(e6, "Exception when starting activity for call", objArr);
                    return;
                }
        }
    }
}
