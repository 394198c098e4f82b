/*
 * Receives the outcome of creating a multiple-account MSAL application and stores it in the
 * AzureHelper: the created application on success, or null on failure with the error logged.
 */
package auth.login;

import com.microsoft.identity.client.IMultipleAccountPublicClientApplication;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;
import com.vallera.podifi.android.client.whitelabel.lib.azure.AzureHelper;

import kotlin.jvm.internal.Intrinsics;

import logging.Log2;

public final class AzureAppCreationListener implements IPublicClientApplication.IMultipleAccountApplicationCreatedListener {

    public final AzureHelper azureHelper;

    public AzureAppCreationListener(AzureHelper azureHelper) {
        this.azureHelper = azureHelper;
    }

    public final void onCreated(IMultipleAccountPublicClientApplication iMultipleAccountPublicClientApplication) {
        Intrinsics.checkNotNullParameter(iMultipleAccountPublicClientApplication, "application");
        this.azureHelper.setAzureApp(iMultipleAccountPublicClientApplication);
    }

    public final void onError(MsalException msalException) {
        // Setting null on error leaves the helper holding no application after a failed creation,
        // clearing any one it held before.
        this.azureHelper.setAzureApp(null);
        Log2.logger.error(msalException, "Azure app error");
    }
}
