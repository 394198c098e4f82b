/*
 * Reduces an MSAL account-list load to one nullable account passed to the stored function: the
 * first account of the list on success, or null on error or when no list arrives.
 */
package auth.login;

import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class AccountsLoadCallback implements IPublicClientApplication.LoadAccountsCallback {
    public final Function1 callback;

    public AccountsLoadCallback(Function1 booleanCallback) {
        this.callback = booleanCallback;
    }

    public final void onError(MsalException msalException) {
        this.callback.invoke((Object) null);
    }

    public final void onTaskCompleted(List list) {
        IAccount account;
        Function1 booleanCallback = this.callback;
        // A null list and an empty list both give null, since firstOrNull returns null for an
        // empty list.
        if (list != null) {
            account = (IAccount) CollectionsKt.firstOrNull(list);
        } else {
            account = null;
        }
        booleanCallback.invoke(account);
    }
}
