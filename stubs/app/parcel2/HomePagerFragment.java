// Stands in for a play-services-fido safe-parcelable data type that R8 merged into app.parcel.TypedParcelCreator kind 20; holds what that creator reads.
package app.parcel2;

import android.os.Parcelable;

import java.util.List;

import app.parcel.TypedParcelCreator;

/**
 * Unlike the library type, this stub is not Parcelable and lacks writeToParcel, so it is read but
 * never written.
 */
public final class HomePagerFragment {

    public static final Parcelable.Creator<HomePagerFragment> CREATOR = new TypedParcelCreator(20);

    public final byte[] bytes;
    public final Double doubleValue;
    public final String firstText;
    public final List<SyncConfig> configs;
    public final Integer integerValue;
    public final StrPair pair;
    public final String secondText;
    public final NineFieldParams params;
    public final Long longValue;

    public HomePagerFragment(byte[] bytes, Double doubleValue, String firstText, List<SyncConfig> configs, Integer integerValue, StrPair pair, String secondText, NineFieldParams params, Long longValue) {
        this.bytes = bytes;
        this.doubleValue = doubleValue;
        this.firstText = firstText;
        this.configs = configs;
        this.integerValue = integerValue;
        this.pair = pair;
        this.secondText = secondText;
        this.params = params;
        this.longValue = longValue;
    }
}
