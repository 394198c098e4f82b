// Stands in for YubiKit's NfcYubiKeyDevice (pulled in by MSAL): c = the NFC tag it talks to.
package og;

import android.nfc.Tag;

public class d_2 {

    public final Tag c;

    public d_2(Tag c) {
        this.c = c;
    }
}
