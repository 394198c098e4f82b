// Stands in for the Facebook SDK's AccessTokenAppIdPair (facebook-core; the real class is final
// and named differently here): the key events are grouped by.
package appevents;

import objects.ObjectUtils;

public final class AppTokenPair {

    public final String accessToken;

    public final String applicationId;

    public AppTokenPair(String accessToken, String applicationId) {
        this.accessToken = accessToken;
        this.applicationId = applicationId;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AppTokenPair)) {
            return false;
        }
        AppTokenPair pair = (AppTokenPair) other;
        return ObjectUtils.equal(accessToken, pair.accessToken) && ObjectUtils.equal(applicationId, pair.applicationId);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(accessToken, applicationId);
    }
}
