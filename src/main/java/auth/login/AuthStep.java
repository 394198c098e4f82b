/*
 * Runs one step of a token-based login chain in one of two modes, fixed by which constructor
 * builds it. Kind 0 holds the application and a weakly referenced ScreenView; on a token it shows
 * progress and hands the token to the SDK's consumer login, with replies going to a
 * LoginResultListener. Kind 1 holds an AzureHelper and a handler; on an exception it asks the
 * helper to start a policy with that handler. Calls a mode does not handle go on to next, which is
 * cast to AuthStep.
 */
package auth.login;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.azure.AzureHelper;
import com.vallera.podifi.android.lib.resource.core.AccessTokenResource;

import app.navigation.ScreenView;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class AuthStep extends ChainedAuthHandler {
    public final int kind; // -- switch field
    public final Object context;
    public final Object target;

    // -- this is for ScreenNavigator target
    public AuthStep(WhiteLabelApplication whiteLabelApplication, ScreenView screenNavigator) {
        // Kind 0 has no next handler, so exceptions reaching it stop here with no effect.
        super(null);
        this.kind = 0;
        Intrinsics.checkNotNullParameter(whiteLabelApplication, "application");
        Intrinsics.checkNotNullParameter(screenNavigator, "navigator");
        this.context = whiteLabelApplication;
        // The navigator is held weakly so this step does not keep the screen alive; every reader
        // must check get() for null.
        this.target = new WeakReference(screenNavigator);
    }

    public final void onException(Exception exc) {
        switch (kind) {
            case 1:
                Intrinsics.checkNotNullParameter(exc, "exception");
                ((AzureHelper) target).startPolicy((AuthHandler) context);
                return;
            default:
                Intrinsics.checkNotNullParameter(exc, "exception");
                AuthHandler authHandler = this.next;
                if (authHandler != null) {
                    ((AuthStep) authHandler).onException(exc);
                    return;
                }
                return;
        }
    }

    public final void onToken(AccessTokenResource accessTokenResource) {
        switch (kind) {
            case 0:
                ScreenView screenNavigator = (ScreenView) ((WeakReference) target).get();
                if (screenNavigator != null) {
                    screenNavigator.showProgressFor(null);
                }
                ((WhiteLabelApplication) context).sdk.loginConsumer(new LoginResultListener(this), accessTokenResource);
                return;
            default:
                AuthHandler authHandler = this.next;
                if (authHandler != null) {
                    ((AuthStep) authHandler).onToken(accessTokenResource);
                    return;
                }
                return;
        }
    }

    // -- this is for AzureHelper target
    public AuthStep(AzureHelper azureHelper, AuthHandler authHandler) {
        // For kind 1 the same handler is both the chain's next and the context given to
        // startPolicy, so tokens pass on to it while exceptions restart the policy with it.
        super((AuthHandler) authHandler);
        this.kind = 1;
        this.context = authHandler;
        this.target = azureHelper;
    }
}
