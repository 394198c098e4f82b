package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

import app.ui2.WebViewFragment;

/**
 * Client of the WebViewFragment's web view. mailto, tel and deep links are handed off
 * (WhiteLabelViewUtils.handleUrlLoading); other links load in place. While a page loads the
 * fragment's progress shows; a failed main page shows the fragment's error view with the error's
 * description. The fragment is held weakly, because the web view is kept in the application's web
 * view cache after the fragment is gone.
 */
public final class FragmentWebViewClient extends WebViewClient {
    public final String url;
    public final WeakReference fragmentRef;

    public FragmentWebViewClient(String url, WebViewFragment fragment) {
        this.url = url;
        this.fragmentRef = new WeakReference(fragment);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return WhiteLabelViewUtils.handleUrlLoading(view, request.getUrl());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        WebViewFragment fragment = (WebViewFragment) fragmentRef.get();
        if (fragment != null && fragment.isAdded() && fragment.webView == view) {
            fragment.showProgress();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        WebViewFragment fragment = (WebViewFragment) fragmentRef.get();
        if (fragment != null && fragment.isAdded() && fragment.webView == view) {
            fragment.hideLoading();
            fragment.stopSwipeRefresh();
            if (fragment.backgroundView != null) {
                fragment.backgroundView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (!request.isForMainFrame()) {
            return;
        }
        WebViewFragment fragment = (WebViewFragment) fragmentRef.get();
        if (fragment != null && fragment.webView == view && fragment.errorContainer != null) {
            fragment.errorContainer.setVisibility(View.VISIBLE);
            if (fragment.errorDetailText != null) {
                fragment.errorDetailText.setText(error.getDescription());
            }
        }
    }
}
