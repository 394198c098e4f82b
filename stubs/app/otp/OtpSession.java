// Stands in for YubiKit's OtpKeyListener state (its fields are private there): the typed OTP
// characters per keyboard device id, and the holder of the OtpActivity that gets the result.
package app.otp;

import android.util.SparseArray;

import app.task.TaggedHolder;

public final class OtpSession {

    public final SparseArray<StringBuilder> buffers = new SparseArray<>();
    public final TaggedHolder holder;

    public OtpSession(TaggedHolder holder) {
        this.holder = holder;
    }
}
