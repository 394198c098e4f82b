/*
 * Holds the views of a web-content hero tile: its container, the WebView, a placeholder image that
 * binders size to match it, and a verification view. Each is looked up by id once, and
 * findViewById gives null for an id the layout lacks.
 */
package app.push.ui;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.mbplc.mabdinewithus.R;

public final class WebViewItemViewHolder extends HeroImageViewHolder {
    public final ViewGroup webContainer;
    public final WebView webView;
    public final ImageView placeholderView;
    public final View verificationView;

    public WebViewItemViewHolder(View view) {
        super(view);
        webContainer = view.findViewById(R.id.fragment_heroimages_grid_webview_item);
        webView = view.findViewById(R.id.fragment_heroimages_webview_tile);
        placeholderView = view.findViewById(R.id.fragment_heroimages_webview_tile_placeholder);
        verificationView = view.findViewById(R.id.verification_view);
    }
}
