/*
 * Adapts MSAL silent token acquisition to the auth chain. On success it builds an AZURE-typed SDK
 * access token from the result and passes it to the handler's onToken. An error goes straight to
 * onException without logging, unlike the interactive path. With a null handler both outcomes are
 * dropped silently.
 */
package auth.login;

import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.SilentAuthenticationCallback;
import com.microsoft.identity.client.exception.MsalException;
import com.vallera.podifi.android.lib.resource.core.AccessTokenResource;
import com.vallera.podifi.android.sdk.model.AccessToken;
import com.vallera.podifi.android.sdk.model.AccessTokenType;

import kotlin.jvm.internal.Intrinsics;

public final class SilentAuthCallback implements SilentAuthenticationCallback {
    public final AuthHandler callback;

    public SilentAuthCallback(AuthHandler authHandler) {
        this.callback = authHandler;
    }

    public final void onError(MsalException msalException) {
        Intrinsics.checkNotNullParameter(msalException, "exception");
        AuthHandler authHandler = this.callback;
        // The handler is cast to AuthStep, so any other AuthHandler implementation fails here with
        // ClassCastException.
        if (authHandler != null) {
            ((AuthStep) authHandler).onException(msalException);
        }
    }

    public final void onSuccess(IAuthenticationResult iAuthenticationResult) {
        Intrinsics.checkNotNullParameter(iAuthenticationResult, "authenticationResult");
        AccessTokenResource build = new AccessToken.Builder().setAccessToken(iAuthenticationResult.getAccessToken()).setType(AccessTokenType.AZURE).build();
        AuthHandler authHandler = this.callback;
        if (authHandler != null) {
            Intrinsics.checkNotNullExpressionValue(build, "token");
            ((AuthStep) authHandler).onToken(build);
        }
    }
}
