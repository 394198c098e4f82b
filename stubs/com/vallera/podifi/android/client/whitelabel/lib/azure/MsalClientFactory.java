// Stands in for MSAL's PublicClientApplication.createMultipleAccountPublicClientApplication and the
// Azure B2C sign-in it opens (the browser page and Microsoft's token service), which cannot run
// under Robolectric. The client application it hands to AzureHelper answers with the account and
// access token that a test (signInAs) or the start command (system properties standin.azure.user and
// standin.azure.token) gives; with none given, the interactive sign-in is cancelled.
package com.vallera.podifi.android.client.whitelabel.lib.azure;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.microsoft.identity.client.AcquireTokenParameters;
import com.microsoft.identity.client.AcquireTokenSilentParameters;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.PoPAuthenticationScheme;
import com.microsoft.identity.client.PublicClientApplicationConfiguration;
import com.microsoft.identity.client.SilentAuthenticationCallback;
import com.microsoft.identity.client.claims.ClaimsRequest;
import com.microsoft.identity.client.exception.MsalUiRequiredException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class MsalClientFactory {

    private static String user;
    private static String token;

    private MsalClientFactory() {
    }

    /** The account (user name) and the access token the B2C sign-in answers with. */
    public static synchronized void signInAs(String userName, String accessToken) {
        user = userName;
        token = accessToken;
    }

    private static synchronized String[] given() {
        String u = user != null ? user : System.getProperty("standin.azure.user");
        String t = token != null ? token : System.getProperty("standin.azure.token");
        return u == null || t == null ? null : new String[] {u, t};
    }

    public static void createMultipleAccountPublicClientApplication(Context context, File configFile,
            IPublicClientApplication.IMultipleAccountApplicationCreatedListener listener) {
        // The context and config file are ignored, and onCreated runs at once on the calling
        // thread with no error path. MSAL reads the config file and can call onError instead.
        listener.onCreated(new Client());
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The client application: accounts signed in through it, tokens as given. */
    static final class Client implements IMultipleAccountPublicClientApplication {
        private final List<IAccount> accounts = new ArrayList<>();

        @Override
        public void getAccounts(final LoadAccountsCallback callback) {
            // Only accounts signed in through this client are listed, so a new client starts
            // empty. MSAL reads its token cache instead.
            final List<IAccount> copy = new ArrayList<>(accounts);
            post(() -> callback.onTaskCompleted(copy));
        }

        @Override
        public void acquireToken(final AcquireTokenParameters parameters) {
            final AuthenticationCallback callback = parameters.getCallback();
            final String[] answer = given();
            if (answer == null) {
                post(callback::onCancel);
                return;
            }
            final Account account = new Account(answer[0]);
            // Each interactive sign-in replaces every earlier account.
            accounts.clear();
            accounts.add(account);
            final Result result = new Result(account, answer[1], parameters.getScopes());
            post(() -> callback.onSuccess(result));
        }

        @Override
        public void acquireTokenSilentAsync(final AcquireTokenSilentParameters parameters) {
            final SilentAuthenticationCallback callback = parameters.getCallback();
            final String[] answer = given();
            final IAccount account = parameters.getAccount();
            // A token comes back only for an account signed in through this client whose user name
            // still matches the given one. It is never refreshed or read from a cache as MSAL
            // would.
            if (answer == null || account == null || !accounts.contains(account)
                    || !answer[0].equals(account.getUsername())) {
                post(() -> callback.onError(new MsalUiRequiredException("no_account_found", "Sign-in required")));
                return;
            }
            final Result result = new Result(account, answer[1], parameters.getScopes());
            post(() -> callback.onSuccess(result));
        }

        // Not called by the app.
        @Override
        public List<IAccount> getAccounts() {
            throw new UnsupportedOperationException();
        }

        @Override
        public void getAccount(String identifier, GetAccountCallback callback) {
            throw new UnsupportedOperationException();
        }

        @Override
        public IAccount getAccount(String identifier) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void removeAccount(IAccount account, RemoveAccountCallback callback) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean removeAccount(IAccount account) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void acquireToken(Activity activity, String[] scopes, String loginHint, AuthenticationCallback callback) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void acquireToken(Activity activity, String[] scopes, AuthenticationCallback callback) {
            throw new UnsupportedOperationException();
        }

        @Override
        public IAuthenticationResult acquireTokenSilent(AcquireTokenSilentParameters parameters) {
            throw new UnsupportedOperationException();
        }

        @Override
        public IAuthenticationResult acquireTokenSilent(String[] scopes, IAccount account, String authority) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void acquireTokenSilentAsync(String[] scopes, IAccount account, String authority, SilentAuthenticationCallback callback) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void acquireTokenWithDeviceCode(List<String> scopes, DeviceCodeFlowCallback callback, ClaimsRequest claims, UUID correlationId) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void acquireTokenWithDeviceCode(List<String> scopes, DeviceCodeFlowCallback callback) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void acquireTokenWithDeviceCode(String[] scopes, DeviceCodeFlowCallback callback) {
            throw new UnsupportedOperationException();
        }

        @Override
        public PublicClientApplicationConfiguration getConfiguration() {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean isSharedDevice() {
            // Fixed at false here, whatever the device's mode.
            return false;
        }

        @Override
        public boolean isQRPinAvailable() {
            return false;
        }

        @Override
        public String generateSignedHttpRequest(IAccount account, PoPAuthenticationScheme scheme) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void generateSignedHttpRequest(IAccount account, PoPAuthenticationScheme scheme, SignedHttpRequestRequestCallback callback) {
            throw new UnsupportedOperationException();
        }
    }

    /** The signed-in account, known by its user name. */
    static final class Account implements IAccount {
        private final String userName;

        Account(String userName) {
            this.userName = userName;
        }

        @Override
        public String getId() {
            return userName;
        }

        @Override
        public String getAuthority() {
            // Authority, ID token, claims and tenant are fixed empty or null here, unlike MSAL.
            return null;
        }

        @Override
        public String getIdToken() {
            return null;
        }

        @Override
        public Map<String, ?> getClaims() {
            return Collections.emptyMap();
        }

        @Override
        public String getUsername() {
            return userName;
        }

        @Override
        public String getTenantId() {
            return null;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Account && ((Account) o).userName.equals(userName);
        }

        @Override
        public int hashCode() {
            return userName.hashCode();
        }
    }

    /** The token answer for an account. */
    static final class Result implements IAuthenticationResult {
        private final IAccount account;
        private final String accessToken;
        private final List<String> scopes;

        Result(IAccount account, String accessToken, List<String> scopes) {
            this.account = account;
            this.accessToken = accessToken;
            this.scopes = scopes != null ? scopes : Collections.<String>emptyList();
        }

        @Override
        public String getAccessToken() {
            return accessToken;
        }

        @Override
        public String getAuthorizationHeader() {
            return "Bearer " + accessToken;
        }

        @Override
        public String getAuthenticationScheme() {
            return "Bearer";
        }

        @Override
        public Date getExpiresOn() {
            // The expiry and correlation ID are always null here, unlike MSAL's results.
            return null;
        }

        @Override
        public String getTenantId() {
            return null;
        }

        @Override
        public IAccount getAccount() {
            return account;
        }

        @Override
        public String[] getScope() {
            return scopes.toArray(new String[0]);
        }

        @Override
        public UUID getCorrelationId() {
            return null;
        }
    }
}
