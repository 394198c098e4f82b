/*
 * Handles browser UI events for a WebViewFragment's web view. It opens new windows only on user
 * gestures, grants every geolocation prompt, and hides the owner's loading indicator once loading
 * finishes.
 */
package app.ui2;

import android.os.Message;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ChromeClient extends WebChromeClient {
    public final WebViewFragment owner;

    public ChromeClient(WebViewFragment webViewFragment) {
        super();
        this.owner = webViewFragment;
    }

    @Override  // android.webkit.WebChromeClient
    public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // Only user-initiated popups get a fresh WebView, which is handed back through the
        // transport message; other requests fall to the default handling.
        if(isUserGesture) {
            WebView newWebView = new WebView(view.getContext());
            ((WebView.WebViewTransport)resultMsg.obj).setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override  // android.webkit.WebChromeClient
    public final void onGeolocationPermissionsShowPrompt(String host, GeolocationPermissions.Callback callback) {
        // Grants access for this host without asking; the false flag means the grant is not
        // retained.
        callback.invoke(host, true, false);
    }

    @Override  // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView view, int newProgress) {
        ql.b_2.a.b("onProgressChanged: %s", new Object[]{newProgress});
        if(newProgress >= 100) {
            this.owner.hideLoading();
        }
    }
}
