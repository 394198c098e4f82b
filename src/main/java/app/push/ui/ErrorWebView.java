/*
 * A WebView created from code with the platform webViewStyle and no XML attributes, carrying an
 * error flag and message that are read through getters.
 */
package app.push.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorWebView extends WebView {
    public boolean hasSavedErrorState;

    public String errorMessage;

    public final boolean getHasSavedErrorState() {
        return this.hasSavedErrorState;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public ErrorWebView(Context v) {
        super(v, (AttributeSet)null, android.R.attr.webViewStyle);

        Intrinsics.checkNotNullParameter(v, "context");
    }
}
