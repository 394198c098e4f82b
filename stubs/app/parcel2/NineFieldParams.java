// Stands in for a play-services-fido safe-parcelable data type that R8 merged into app.parcel2.ParcelCreator kind 3; holds what that creator reads.
package app.parcel2;

import android.os.Parcelable;

/**
 * Unlike the library type, this stub is not Parcelable and cannot be written to a parcel.
 */
public final class NineFieldParams {

    public static final Parcelable.Creator<NineFieldParams> CREATOR = new ParcelCreator(3);

    public final StringParams fieldA;
    public final ListParams fieldB;
    public final ParamsA fieldC;
    public final BoolParams2 fieldD;
    public final LongParams fieldE;
    public final ParamsB fieldF;
    public final BoolParams fieldG;
    public final ParamsC fieldH;
    public final ParamsD fieldI;

    public NineFieldParams(StringParams fieldA, ListParams fieldB, ParamsA fieldC, BoolParams2 fieldD, LongParams fieldE, ParamsB fieldF, BoolParams fieldG, ParamsC fieldH, ParamsD fieldI) {
        this.fieldA = fieldA;
        this.fieldB = fieldB;
        this.fieldC = fieldC;
        this.fieldD = fieldD;
        this.fieldE = fieldE;
        this.fieldF = fieldF;
        this.fieldG = fieldG;
        this.fieldH = fieldH;
        this.fieldI = fieldI;
    }
}
