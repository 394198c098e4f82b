// Stands in for play-services-fido's u2f RegisterRequestParams as R8 merged it into app.parcel2.ParcelCreator kind 26 (the library's constructor is not public); holds what that creator reads.
package app.u2f;

import android.net.Uri;
import android.os.Parcelable;

import java.util.List;

import app.parcel2.ParcelCreator;

public final class RegisterRequestParams {

    public static final Parcelable.Creator<RegisterRequestParams> CREATOR = new ParcelCreator(26);

    public final Integer requestId;
    public final Double timeoutSeconds;
    public final Uri appId;
    public final List<ChannelBlobParams> registerRequests;
    public final List<ChannelRequestItem> registeredKeys;
    public final ChannelInfo channelInfo;
    public final String displayHint;

    public RegisterRequestParams(Integer requestId, Double timeoutSeconds, Uri appId, List<ChannelBlobParams> registerRequests, List<ChannelRequestItem> registeredKeys, ChannelInfo channelInfo, String displayHint) {
        this.requestId = requestId;
        this.timeoutSeconds = timeoutSeconds;
        this.appId = appId;
        this.registerRequests = registerRequests;
        this.registeredKeys = registeredKeys;
        this.channelInfo = channelInfo;
        this.displayHint = displayHint;
    }
}
