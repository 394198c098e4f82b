// Stands in for a play-services-fido safe-parcelable data type that R8 merged into app.parcel.TypedParcelCreator kind 17; holds what that creator reads.
package app.parcel2;

public final class EightFieldParams {

    public final String firstText;
    public final String secondText;
    public final byte[] bytes;
    public final PairParams pairParams;
    public final FourBlobParams fourBlob;
    public final FiveBlobParams fiveBlob;
    public final IntStringParams intString;
    public final String lastText;

    public EightFieldParams(String firstText, String secondText, byte[] bytes, PairParams pairParams, FourBlobParams fourBlob, FiveBlobParams fiveBlob, IntStringParams intString, String lastText) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.bytes = bytes;
        this.pairParams = pairParams;
        this.fourBlob = fourBlob;
        this.fiveBlob = fiveBlob;
        this.intString = intString;
        this.lastText = lastText;
    }
}
