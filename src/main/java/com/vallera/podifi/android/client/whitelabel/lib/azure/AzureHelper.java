package com.vallera.podifi.android.client.whitelabel.lib.azure;

import com.google.gson.Gson;
import com.microsoft.identity.client.AcquireTokenParameters;
import com.microsoft.identity.client.AcquireTokenSilentParameters;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;

import auth.login.AccountLambda;
import auth.login.AccountsLoadCallback;
import auth.login.AuthHandler;
import auth.login.AuthStep;
import auth.login.AzureAppCreationListener;
import auth.login.InteractiveAuthCallback;
import auth.login.SilentAuthCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import logging.Log2;

/**
 * Azure B2C sign-in through MSAL. The client configuration is the JSON under "azureConfig" in the
 * app configuration (MSAL's configuration, with the scopes the tokens are asked for); without it
 * the helper stays unconfigured and the app uses its own login.
 */
public final class AzureHelper {
    public static final String CONFIG_KEY = "azureConfig";

    public final WhiteLabelMainActivity activity;
    public IMultipleAccountPublicClientApplication azureApp;
    public AzureConfig config;

    public AzureHelper(WhiteLabelMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads the configuration and creates the client application; AzureAppCreationListener stores
     * it through setAzureApp.
     */
    public final void setup() {
        final WhiteLabelApplication application = activity.getWhiteLabelApplication();
        final String json = application.holder.getConfigurationOrDefault().configuration.getString(CONFIG_KEY, null);
        if (LibUtils.isBlank(json)) {
            Log2.logger.debug("No Azure configuration");
            return;
        }
        try {
            config = new Gson().fromJson(json, AzureConfig.class);
            if (config == null || LibUtils.isBlank(config.getClientId())) {
                config = null;
                return;
            }
            // MSAL reads its configuration from a file.
            final File file = new File(activity.getCacheDir(), "azure_config.json");
            final FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
            MsalClientFactory.createMultipleAccountPublicClientApplication(activity, file, new AzureAppCreationListener(this));
        } catch (Exception e) {
            config = null;
            Log2.logger.error(e, "Azure setup failed");
        }
    }

    public final void setAzureApp(IMultipleAccountPublicClientApplication app) {
        this.azureApp = app;
    }

    public final boolean isConfigured() {
        return azureApp != null;
    }

    /**
     * Answers true when MSAL holds a signed-in account. Without a client application the answer is
     * false.
     */
    public final void hasAccounts(Function1 callback) {
        final IMultipleAccountPublicClientApplication app = azureApp;
        if (app == null) {
            callback.invoke(false);
            return;
        }
        app.getAccounts(new AccountsLoadCallback(new AccountLambda(callback, 0)));
    }

    /**
     * Signs in silently with the stored account; when there is none, or the silent attempt fails,
     * the interactive sign-in (startPolicy) runs. The token goes to the step.
     */
    public final void startLogin(final AuthStep step) {
        final IMultipleAccountPublicClientApplication app = azureApp;
        if (app == null) {
            return;
        }
        app.getAccounts(new AccountsLoadCallback(new Function1() {
            @Override
            public Object invoke(Object obj) {
                final IAccount account = (IAccount) obj;
                if (account == null) {
                    startPolicy(step);
                } else {
                    app.acquireTokenSilentAsync(new AcquireTokenSilentParameters.Builder()
                            .forAccount(account)
                            .fromAuthority(account.getAuthority())
                            .withScopes(scopes())
                            .withCallback(new SilentAuthCallback(new AuthStep(AzureHelper.this, step)))
                            .build());
                }
                return Unit.INSTANCE;
            }
        }));
    }

    /**
     * The interactive sign-in of the B2C policy.
     */
    public final void startPolicy(AuthHandler handler) {
        final IMultipleAccountPublicClientApplication app = azureApp;
        if (app == null) {
            return;
        }
        app.acquireToken(new AcquireTokenParameters.Builder()
                .startAuthorizationFromActivity(activity)
                .withScopes(scopes())
                .withCallback(new InteractiveAuthCallback(handler))
                .build());
    }

    public final List<String> scopes() {
        final AzureConfig azureConfig = config;
        final List<String> scopes = azureConfig != null ? azureConfig.getScopes() : null;
        return scopes != null ? scopes : new ArrayList<String>();
    }
}
