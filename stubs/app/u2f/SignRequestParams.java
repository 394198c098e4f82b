// Stands in for play-services-fido's u2f SignRequestParams as R8 merged it into app.parcel2.ParcelCreator kind 28 (the library's constructor is not public); holds what that creator reads.
package app.u2f;

import android.net.Uri;
import android.os.Parcelable;

import java.util.List;

import app.parcel2.ParcelCreator;

public final class SignRequestParams {

    public static final Parcelable.Creator<SignRequestParams> CREATOR = new ParcelCreator(28);

    public final Integer requestId;
    public final Double timeoutSeconds;
    public final Uri appId;
    public final byte[] defaultChallenge;
    public final List<ChannelRequestItem> registeredKeys;
    public final ChannelInfo channelInfo;
    public final String displayHint;

    public SignRequestParams(Integer requestId, Double timeoutSeconds, Uri appId, byte[] defaultChallenge, List<ChannelRequestItem> registeredKeys, ChannelInfo channelInfo, String displayHint) {
        this.requestId = requestId;
        this.timeoutSeconds = timeoutSeconds;
        this.appId = appId;
        this.defaultChallenge = defaultChallenge;
        this.registeredKeys = registeredKeys;
        this.channelInfo = channelInfo;
        this.displayHint = displayHint;
    }
}
