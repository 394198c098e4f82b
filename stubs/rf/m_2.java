// Stands in for the result Urban Airship's WalletLoadingActivity (not served) waits for, under the
// obfuscated name app.task.TaggedHolder uses: a = the pass URL, b = the error, if any.
package rf;

import android.net.Uri;

public final class m_2 {

    public final Uri a;

    public final Exception b;

    public m_2(Uri a, Exception b) {
        this.a = a;
        this.b = b;
    }
}
