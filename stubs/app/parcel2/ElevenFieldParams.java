// Stands in for a play-services-fido safe-parcelable data type that R8 merged into app.parcel.TypedParcelCreator kind 16; holds what that creator reads.
package app.parcel2;

import java.util.List;

public final class ElevenFieldParams implements SyncType {

    public final BundleModel bundle;
    public final ClickHandler clickHandler;
    public final byte[] bytes;
    public final List<InvokeTarget> targets;
    public final Double doubleValue;
    public final List<SyncConfig> configs;
    public final OptionalBoolParams options;
    public final Integer integerValue;
    public final StrPair pair;
    public final String text;
    public final NineFieldParams params;

    public ElevenFieldParams(BundleModel bundle, ClickHandler clickHandler, byte[] bytes, List<InvokeTarget> targets, Double doubleValue, List<SyncConfig> configs, OptionalBoolParams options, Integer integerValue, StrPair pair, String text, NineFieldParams params) {
        this.bundle = bundle;
        this.clickHandler = clickHandler;
        this.bytes = bytes;
        this.targets = targets;
        this.doubleValue = doubleValue;
        this.configs = configs;
        this.options = options;
        this.integerValue = integerValue;
        this.pair = pair;
        this.text = text;
        this.params = params;
    }
}
