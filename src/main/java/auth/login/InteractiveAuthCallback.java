/*
 * Adapts MSAL interactive sign-in results to the auth chain. Success wraps the MSAL access token
 * in an SDK AccessToken of type AZURE and passes it to the handler's onToken; an error is logged
 * and passed to onException; cancel calls proceed. The handler may be null, and then every outcome
 * is dropped after any logging. For tokens and errors the handler is cast to AuthStep, so it must
 * be one.
 */
package auth.login;

import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.exception.MsalDeclinedScopeException;
import com.microsoft.identity.client.exception.MsalException;
import com.vallera.podifi.android.lib.resource.core.AccessTokenResource;
import com.vallera.podifi.android.sdk.model.AccessToken;
import com.vallera.podifi.android.sdk.model.AccessTokenType;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import logging.Log2;

public final class InteractiveAuthCallback implements AuthenticationCallback {
    public final AuthHandler callback;

    public InteractiveAuthCallback(AuthHandler authHandler) {
        this.callback = authHandler;
    }

    public final void onError(MsalException msalException) {
        Intrinsics.checkNotNullParameter(msalException, "exception");
        Logger logger = Log2.logger;
        // For a declined-scope exception the log line lists the declined and granted scopes; for
        // any other exception both print as null, giving "declined: null granted: null".
        boolean declined = msalException instanceof MsalDeclinedScopeException;
        MsalDeclinedScopeException declinedException = declined ? (MsalDeclinedScopeException) msalException : null;
        List<String> declinedScopes = declinedException != null ? declinedException.getDeclinedScopes() : null;
        MsalDeclinedScopeException grantedException = declined ? (MsalDeclinedScopeException) msalException : null;
        List<String> grantedScopes = grantedException != null ? grantedException.getGrantedScopes() : null;
        logger.error(msalException, "declined: " + declinedScopes + " granted: " + grantedScopes);
        AuthHandler authHandler = this.callback;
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

    /**
     * Cancel is treated as neither success nor error: it only calls the chain's final proceed,
     * which only recurses through next.
     */
    public final void onCancel() {
        AuthHandler authHandler = this.callback;
        if (authHandler != null) {
            ((ChainedAuthHandler) authHandler).proceed();
        }
    }
}
