/*
 * Turns a search result message into a loaded web page. It wraps each wallet item of a successful
 * result through Displayable.create and serializes the list to JSON. It URL-encodes that JSON and
 * puts it in place of every "${wallet}" in the URL template. The result goes to loadUrlInView with
 * the loadInPlace flag. A null or failed message, an empty wallet or a serialization failure
 * leaves the parameter empty. "${wallet}" is then replaced with "" and the page still loads.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.webkit.WebView;

import com.vallera.podifi.android.sdk.message.SearchResultMessage;

import java.util.ArrayList;
import java.util.List;

public final class WalletUrlLoader
        extends ThreadedMessageListener {

    @Override
    public final void handleMessage(Object o) {
        SearchResultMessage message = (SearchResultMessage) o;
        String walletParam = "";
        // A null message, a non-success type or a null result all count as a failed search.
        if (message != null && message.getType() == SearchResultMessage.Type.SUCCESS && message.getResult() != null) {
            // The wallet list from a successful result is used without a null check.
            List items = message.getResult().getWallet();
            if (items.size() > 0) {
                Object[] extra = new Object[1];

                extra[0] = items.size();
                ql.b_2.a.b("Got %s items in wallet", extra);

                List wallet =
                        new ArrayList();

                for (Object item : items) {
                    wallet.add(new HeroImageUtils$WalletItem(Displayable.create(item)));
                }

                try {
                    // If serialization fails, walletParam stays "", so no encoding follows and the
                    // placeholder is removed.
                    walletParam = JsonMapperConfig.mapper.writeValueAsString(wallet);
                    Object[] arrx = new Object[1];
                    arrx[0] = walletParam;
                    ql.b_2.a.b("Wallet param after processing: %s", arrx);
                } catch (Exception e) {
                    Object[] extra6 = new Object[0];
                    ql.b_2.a.d(e, "Failed to write wallet param", extra6);
                }
            } else {
                Object[] extra5 = new Object[0];
                ql.b_2.a.b("0 items in wallet", extra5);
            }
        } else {
            Object[] extra4 = new Object[0];
            ql.b_2.a.b("Wallet search failed", extra4);
        }

        // the unencoded value is kept if encoding fails
        String replace = walletParam;
        // Only a non-empty parameter is encoded; the empty case goes straight to substitution.
        if (((CharSequence) walletParam).length() > 0) {
            try {
                String encoded = HeroImageUtils.urlEncode(walletParam);
                Object[] arrxx8 = new Object[1];
                arrxx8[0] = encoded;
                ql.b_2.a.b("Wallet param after encoding: %s", arrxx8);
                replace = encoded;
            } catch (Exception e) {
                Object[] extra7 = new Object[0];
                ql.b_2.a.d(e, "Failed to encode wallet param", extra7);
            }
        }
        // For example, a template ending "w=${wallet}" with an empty parameter becomes one ending
        // "w=".
        String url =
                this.urlTemplate.replace("${wallet}", (CharSequence) replace);

        Object[] extra2 = new Object[1];
        extra2[0] = url;
        ql.b_2.a.b("Updated url: %s", extra2);

        // Loading happens in every case, including when the search or the encoding failed.
        HeroImageUtils.loadUrlInView(this.webView, url, this.loadInPlace);
    }

    public final String urlTemplate;
    public final boolean loadInPlace;
    public final WebView webView;

    public WalletUrlLoader(WebView webView, String urlTemplate, boolean loadInPlace) {

        this.urlTemplate = urlTemplate;

        this.webView = webView;

        this.loadInPlace = loadInPlace;
    }
}
