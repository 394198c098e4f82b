/*
 * Row holder for a web-view hero image tile; it finds the placeholder image, the WebView and the
 * verification view once at construction so binding can reuse them.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mbplc.mabdinewithus.R;

public final class WebTileHolder
        extends RecyclerView.ViewHolder {

    public final View verificationView;
    public final WebView webView;

    public final ImageView placeholder;

    public WebTileHolder(View view) {
        super(view);
        // findViewById gives null for an id missing from the row layout, so these fields can be
        // null, and a view of another type throws ClassCastException.
        View view2 =
                (View) (ImageView) view.findViewById(R.id.fragment_heroimages_webview_tile_placeholder);

        this.placeholder = (ImageView) (View) (ImageView) view2;

        WebView webView2 =
                (WebView) view.findViewById(R.id.fragment_heroimages_webview_tile);
        this.webView = (WebView) webView2;

        View view3 =
                view.findViewById(R.id.verification_view);
        this.verificationView = view3;
    }
}
