// The obfuscated name of Play Services' ProviderInstaller.ProviderInstallListener (served), as
// ActivityHolder implements it; it hands on to the real interface.
package e9;

public interface a_2 extends com.google.android.gms.security.ProviderInstaller.ProviderInstallListener {
}
