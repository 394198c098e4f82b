// The asynchronous security provider install of Play Services
// (com.google.android.gms.security.ProviderInstaller.installIfNeededAsync, served) under the name
// the main activity calls; execute() hands on to the real installer.
package installer;

import android.content.Context;

import com.google.android.gms.security.ProviderInstaller;

public final class ProviderInstallTask {

    public final Context context;
    public final ProviderInstaller.ProviderInstallListener listener;

    public ProviderInstallTask(Context context, ProviderInstaller.ProviderInstallListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void execute() {
        ProviderInstaller.installIfNeededAsync(context, listener);
    }
}
