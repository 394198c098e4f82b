/*
 * Rebuilds parameter, result and enum objects from a Parcel for one of 29 numbered kinds or a
 * default, and allocates typed arrays to match. Both Parcelable.Creator methods switch on the kind
 * given to the constructor: 0 to 28 select fixed types, and any other value, negative ones
 * included, selects CountrySpecification. Most kinds read headers up to a bound, route each field
 * id to static helpers imported from y6.a_2, and pass the collected values to a constructor. Enum
 * kinds instead read one bare int or string and map it to a constant, turning a checked lookup
 * failure into an unchecked exception. Nested fields are decoded through other types' CREATOR
 * objects, so one read can build a whole object tree.
 */
package app.parcel2;

import android.accounts.Account;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.sourcedevice.SourceDirectTransferResult;
import com.google.android.gms.fido.sourcedevice.SourceStartDirectTransferOptions;
import app.u2f.RegisterRequestParams;
import app.u2f.SignRequestParams;
import com.google.android.gms.identity.intents.model.CountrySpecification;

import java.util.List;

import app.u2f.ChannelBlobParams;
import app.u2f.ChannelInfo;
import app.u2f.ChannelRequestItem;
import app.u2f.ProtocolEnum;
import app.u2f.ResultLookup;
import app.u2f.TransportInfo;
import app.u2f.UnknownProtocolException;
import app.u2f.UnknownResultException;

import static y6.a_2.E;
import static y6.a_2.I;
import static y6.a_2.M;
import static y6.a_2.N;
import static y6.a_2.O;
import static y6.a_2.P;
import static y6.a_2.R;
import static y6.a_2.S;
import static y6.a_2.a0;
import static y6.a_2.f0;
import static y6.a_2.j;
import static y6.a_2.o;
import static y6.a_2.p;
import static y6.a_2.q;
import static y6.a_2.t;
import static y6.a_2.u;

/**
 * One instance serves one kind, and the same kind value drives both methods: an instance built
 * with 9 reads UriBlobParams and allocates UriBlobParams arrays.
 */
public final class ParcelCreator implements Parcelable.Creator
{
    // selects which type this creator reads and allocates
    public final int kind;


    /**
     * Returns an array of the type paired with kind, with every slot null; size goes straight into
     * the allocation, so a negative size throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size)
    {
        // These case numbers must stay in step with createFromParcel's, since the arrays made here
        // have to hold the objects that method returns for the same kind.
        switch (kind)
        {
            case 0:  return new ShortPairParams[size];
            case 1:  return new EnumLookup[size];
            case 2:  return new PairParams[size];
            case 3:  return new NineFieldParams[size];
            case 4:  return new BytePairParams[size];
            case 5:  return new FiveBlobParams[size];
            case 6:  return new FourBlobParams[size];
            case 7:  return new IntStringParams[size];
            case 8:  return new OptionalBoolParams[size];
            case 9:  return new UriBlobParams[size];
            case 10: return new UriBlobParams2[size];
            case 11: return new ErrorCodeEnum[size];
            case 12: return new TimedBlobParams[size];
            case 13: return new ListParams[size];
            case 14: return new BoolParams[size];
            case 15: return new TransportEnum[size];
            case 16: return new StringParams[size];
            case 17: return new BoolParams2[size];
            case 18: return new LongParams[size];
            case 19: return new SourceDirectTransferResult[size];
            case 20: return new SourceStartDirectTransferOptions[size];
            case 21: return new ProtocolEnum[size];
            case 22: return new ChannelInfo[size];
            case 23: return new TransportInfo[size];
            case 24: return new ResultLookup[size];
            case 25: return new ChannelBlobParams[size];
            case 26: return new RegisterRequestParams[size];
            case 27: return new ChannelRequestItem[size];
            case 28: return new SignRequestParams[size];
            // Every kind outside 0 to 28, such as 29 or -1, lands here, matching the default
            // branch of createFromParcel.
            default: return new CountrySpecification[size];
        }
    }


    /**
     * Fields absent from the parcel keep their initial value (null, 0 or false), and when a field
     * id appears twice the last one wins, because each read just reassigns its variable.
     */
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // Scratch values shared by several branches; only one branch runs per call, so they always
        // start at null or 0 and nothing carries over between kinds or calls.
        String tmpString = null;
        int tmpInt = 0;

        byte[] tBlob1 = null;
        byte[] tBlob2 = null;
        byte[] tBlob3 = null;
        byte[] tBlob4 = null;
        byte[] tBlob5 = null;
        // Every numbered case either returns or throws, so control never falls through into the
        // next kind.
        switch (kind)
        {
            case 0:
                {
                    // The value from S is the end bound of this object's fields: the loop below
                    // keeps reading headers while dataPosition is below it.
                    int parcelSize = S(parcel);
                    short fcSCode  = 0;
                    short fcECode  = 0;

                    // The test runs only between fields, so once a field's read moves the position
                    // to or past the bound, no further headers are read.
                    while (parcel.dataPosition() < parcelSize)
                    {
                        // The field id sits in the header's low 16 bits; the (char) cast keeps
                        // only those bits, so a header of 0x00080003 selects field 3, while the
                        // helpers still receive the full header.
                        int header = parcel.readInt();

                        switch ((char) header)
                        {
                            case 1:  tmpInt  = M(header, parcel); break;
                            // Narrowing to short drops the upper 16 bits of the int, so a stored
                            // 65537 becomes 1 and 40000 becomes -25536.
                            case 2:  f0(parcel, header, 4); fcSCode = (short) parcel.readInt(); break;
                            case 3:  f0(parcel, header, 4); fcECode = (short) parcel.readInt(); break;
                            // Any id not listed, including 0 and ids above 3, goes to R together
                            // with its header rather than to a named field.
                            default: R(header, parcel); break;
                        }
                    }

                    u(parcelSize, parcel);

                    // tmpInt is set only by id 1; when the parcel has no id 1 the first argument
                    // stays 0.
                    return new ShortPairParams(tmpInt, fcSCode, fcECode);
                }

            case 1:
                {
                    try
                    {
                        // Kind 1 has no size bound: the parcel holds a single string, which must
                        // equal some constant's value field exactly, letter case included.
                        String tmpName = parcel.readString();

                        EnumLookup[] entries = EnumLookup.values();

                        for (EnumLookup entry : entries)
                        {
                            // The match uses each constant's value field rather than its Java
                            // name, so renaming a constant does not change which string selects
                            // it.
                            if (tmpName.equals(entry.value))
                                return entry;
                        }

                        // No constant matched; this checked exception is caught just below and
                        // rethrown as RuntimeException, so callers see an unchecked failure.
                        throw new UnknownEnumException(tmpName);
                    } catch (UnknownEnumException e) {
                        throw new RuntimeException(e);
                    }
                }

            case 2:
                {
                    int parcelSize = S(parcel);
                    // Both members are nested objects, each built by passing its type's CREATOR to
                    // o; a missing id leaves that member null.
                    FirstParams firstField = null;
                    BytePairParams secondField = null;

                    while (parcel.dataPosition() < parcelSize)
                    {
                        int header = parcel.readInt();

                        switch ((char) header)
                        {
                            case 1:  firstField = o(parcel, header, FirstParams.CREATOR);      break;
                            case 2:  secondField = o(parcel, header, BytePairParams.CREATOR);  break;
                            default: R(header, parcel); break;
                        }
                    }

                    u(parcelSize, parcel);

                    return new PairParams(firstField, secondField);
                }

            case 3:
                {
                    int parcelSize = S(parcel);
                    StringParams   fieldA = null;
                    ListParams     fieldB = null;
                    ParamsA        fieldC = null;
                    BoolParams2    fieldD = null;
                    LongParams     fieldE = null;
                    ParamsB        fieldF = null;
                    BoolParams     fieldG = null;
                    ParamsC        fieldH = null;
                    ParamsD        fieldI = null;

                    while (parcel.dataPosition() < parcelSize)
                    {
                        int header = parcel.readInt();

                        // Ids run from 2 through 10; id 1 is not recognized here and goes to R
                        // like any other unknown id.
                        switch ((char) header)
                        {
                            case  2: fieldA = o(parcel, header, StringParams.CREATOR);     break;
                            case  3: fieldB = o(parcel, header, ListParams.CREATOR);       break;
                            case  4: fieldC = o(parcel, header, ParamsA.CREATOR);          break;
                            case  5: fieldD = o(parcel, header, BoolParams2.CREATOR);      break;
                            case  6: fieldE = o(parcel, header, LongParams.CREATOR);       break;
                            case  7: fieldF = o(parcel, header, ParamsB.CREATOR);          break;
                            case  8: fieldG = o(parcel, header, BoolParams.CREATOR);       break;
                            case  9: fieldH = o(parcel, header, ParamsC.CREATOR);          break;
                            case 10: fieldI = o(parcel, header, ParamsD.CREATOR);          break;
                            default: R(header, parcel); break;
                        }
                    }

                    u(parcelSize, parcel);

                    // Arguments follow field id order, 2 through 10, so adding a field means
                    // extending both the switch and this call.
                    return new NineFieldParams(fieldA, fieldB, fieldC, fieldD, fieldE,
                        fieldF, fieldG, fieldH, fieldI);
                }


            case 4:
                {
                    int parcelSize = S(parcel);

                    while (parcel.dataPosition() < parcelSize)
                    {
                        int header = parcel.readInt();

                        switch ((char) header)
                        {
                            // Two byte arrays under ids 1 and 2, stored in the shared tBlob
                            // variables, which are null on entry to this call.
                            case 1:  tBlob1  = j(header, parcel); break;
                            case 2:  tBlob2  = j(header, parcel); break;
                            default: R(header, parcel); break;
                        }
                    }

                    u(parcelSize, parcel);

                    return new BytePairParams(tBlob1, tBlob2);
                }


            case 5:
                {
                    int parcelSize = S(parcel);

                    while (parcel.dataPosition() < parcelSize)
                    {
                        int header = parcel.readInt();

                        switch ((char) header)
                        {
                            // Five byte arrays under ids 2 to 6 go in order to tBlob1 through
                            // tBlob5, and the constructor takes them in that same order.
                            case 2: tBlob1 = j(header, parcel); break;
                            case 3: tBlob2 = j(header, parcel); break;
                            case 4: tBlob3 = j(header, parcel); break;
                            case 5: tBlob4 = j(header, parcel); break;
                            case 6: tBlob5 = j(header, parcel); break;
                            default: R(header, parcel); break;
                        }
                    }

                    u(parcelSize, parcel);

                    return new FiveBlobParams(tBlob1, tBlob2, tBlob3, tBlob4, tBlob5);
                }


            case 6:
                {
                    int parcelSize = S(parcel);
                    String[] items = null;

                    while (parcel.dataPosition() < parcelSize)
                    {
                        int header = parcel.readInt();

                        switch ((char) header)
                        {
                            case 2: tBlob1 = j(header, parcel); break;
                            case 3: tBlob2 = j(header, parcel); break;
                            case 4: tBlob3 = j(header, parcel); break;
                            // Id 5 is the only field here that is not a byte array: a String array
                            // read through q.
                            case 5: items = q(header, parcel); break;
                            default: R(header, parcel); break;
                        }
                    }

                    u(parcelSize, parcel);

                    return new FourBlobParams(tBlob1, tBlob2, tBlob3, items);
                }


            case 7:
                {
                    int parcelSize = S(parcel);

                    while (parcel.dataPosition() < parcelSize)
                    {
                        int header = parcel.readInt();

                        switch ((char) header)
                        {
                            // Kind 7 numbers its fields from 2, so a value under id 1 is never
                            // taken as tmpInt.
                            case 2: tmpInt = M(header, parcel); break;
                            case 3: tmpString = p(header, parcel); break;
                            default: R(header, parcel); break;
                        }
                    }

                    u(parcelSize, parcel);

                    return new IntStringParams(tmpInt, tmpString);
                }


            case 8:
                {
                    int parcelSize = S(parcel);
                    String  firstItem = null;
                    String  secondItem = null;
                    Boolean thirdItem = null;

                    while (parcel.dataPosition() < parcelSize)
                    {
                        int header = parcel.readInt();

                        switch ((char) header)
                        {
                            case 2: firstItem  = p(header, parcel); break;
                            // P's result is used as a length: zero makes the Boolean null, and any
                            // other value leads to an int read where nonzero means true. That
                            // gives three states, null, false and true, which a plain boolean
                            // could not hold.
                            case 3: int len    = P(header, parcel);

                                    if (len != 0) {
                                        // a0 receives the length and 4, the byte size of the int
                                        // read on the next line.
                                        a0(parcel, len, 4);
                                        thirdItem = (parcel.readInt() != 0);
                                    } else{
                                        thirdItem = null;
                                    }

                                    break;

                            case 4: secondItem = p(header, parcel); break;
                            case 5: tmpString  = p(header, parcel); break;
                            default: R(header, parcel); break;
                        }
                    }

                    u(parcelSize, parcel);

                    // Mind the order: the id 2 string, the Boolean from id 3, then the strings
                    // from ids 4 and 5, so the third argument comes from id 4, not id 3.
                    return new OptionalBoolParams(firstItem, thirdItem, secondItem, tmpString);
                }


            case 9:
                {
                    int parcelSize = S(parcel);
                    // Id 2 is decoded with SyncType.CREATOR, id 3 with Android's Uri.CREATOR, and
                    // id 4 is raw bytes; any of them may stay null.
                    SyncType syncField = null;
                    Uri uriField = null;
                    byte[] blobField = null;

                    while (parcel.dataPosition() < parcelSize)
                    {
                        int header = parcel.readInt();

                        switch ((char) header)
                        {
                            case 2: syncField = o(parcel, header, SyncType.CREATOR); break;
                            case 3: uriField  = o(parcel, header, Uri.CREATOR); break;
                            case 4: blobField = j(header, parcel); break;
                            default: R(header, parcel); break;
                        }
                    }

                    u(parcelSize, parcel);

                    return new UriBlobParams(syncField, uriField, blobField);
                }


            case 10:
                {
                    int parcelSize = S(parcel);
                    // Same layout as kind 9, except that id 2 is decoded through
                    // HomePagerFragment.CREATOR and the result is a UriBlobParams2.
                    HomePagerFragment idField = null;
                    Uri uriField    = null;
                    byte[] blobField  = null;

                    while (parcel.dataPosition() < parcelSize)
                    {
                        int header = parcel.readInt();

                        switch ((char) header)
                        {
                            case 2: idField   = o(parcel, header, HomePagerFragment.CREATOR); break;
                            case 3: uriField  = o(parcel, header, Uri.CREATOR);  break;
                            case 4: blobField = j(header, parcel); break;
                            default: R(header, parcel); break;
                        }
                    }

                    u(parcelSize, parcel);

                    return new UriBlobParams2(idField, uriField, blobField);
                }


            case 11:
                {
                    // Kind 11 is a bare int code with no size bound; turning it into a constant is
                    // left to ErrorCodeEnum.fromCode.
                    int code = parcel.readInt();

                    try
                    {
                        return ErrorCodeEnum.fromCode(code);

                    } catch (UnknownErrorCodeException e) {
                        // The checked lookup failure is wrapped because createFromParcel declares
                        // no checked exceptions.
                        throw new RuntimeException(e);
                    }
                }


            case 12:
                {
                    int parcelSize = S(parcel);
                    // Id 1 fills the long timeField through O, and ids 2 to 4 are byte arrays; a
                    // parcel without id 1 yields a time of 0.
                    long timeField = 0;
                    byte[] blobField = null;
                    byte[] blobField2 = null;
                    byte[] blobField3 = null;

                    while (parcel.dataPosition() < parcelSize)
                    {
                        int header = parcel.readInt();

                        switch ((char) header)
                        {
                            case 1: timeField = O(header, parcel);  break;
                            case 2: blobField = j(header, parcel);  break;
                            case 3: blobField2 = j(header, parcel); break;
                            case 4: blobField3 = j(header, parcel); break;
                            default: R(header, parcel); break;
                        }
                    }

                    u(parcelSize, parcel);

                    return new TimedBlobParams(timeField, blobField, blobField2, blobField3);
                }


            case 13:
                {
                    // One field, id 1, is a list whose elements are rebuilt with
                    // TimedBlobParams.CREATOR; without id 1 the constructor gets null, not an
                    // empty list.
                    List<TimedBlobParams> list = null;
                    int parcelSize = S(parcel);

                    while (parcel.dataPosition() < parcelSize)
                    {
                        int header = parcel.readInt();

                        switch ((char) header)
                        {
                            case 1: list = t(parcel, header, TimedBlobParams.CREATOR); break;
                            default: R(header, parcel); break;
                        }
                    }

                    u(parcelSize, parcel);

                    return new ListParams(list);
                }


            case 14:
                {
                    // One boolean at id 1, false when absent; kind 17 reads the identical layout
                    // into BoolParams2.
                    boolean tBool = false;
                    int parcelSize = S(parcel);

                    while (parcel.dataPosition() < parcelSize)
                    {
                        int header = parcel.readInt();

                        switch ((char) header)
                        {
                            case 1: tBool = E(header, parcel); break;
                            default: R(header, parcel); break;
                        }
                    }

                    u(parcelSize, parcel);

                    return new BoolParams(tBool);
                }


            case 15:
                {
                    // A bare int is compared with each TransportEnum's code in values() order, and
                    // the first match wins. Unlike kinds 1, 11, 21 and 24, a miss surfaces as
                    // IllegalArgumentException, not a plain RuntimeException.
                    int tmpCode = parcel.readInt();

                    try
                    {
                        TransportEnum[] transportEnums = TransportEnum.values();

                        for (TransportEnum transportEnum : transportEnums) {

                            if (tmpCode == transportEnum.code) {
                                return transportEnum;
                            }
                        }

                        throw new UnknownTransportException(tmpCode);

                    } catch (UnknownTransportException e) {
                        throw new IllegalArgumentException(e);
                    }
                }

            case 16:
                {
                    // Only id 2 is read; the string stays null if the parcel lacks it.
                    int parcelSize = S(parcel);

                    while (parcel.dataPosition() < parcelSize)
                    {
                        int header = parcel.readInt();

                        switch ((char) header)
                        {
                            case 2: tmpString = p(header, parcel); break;
                            default: R(header, parcel); break;
                        }
                    }

                    u(parcelSize, parcel);

                    return new StringParams(tmpString);
                }


            case 17:
                {
                    boolean tBool = false;
                    int parcelSize = S(parcel);

                    while (parcel.dataPosition() < parcelSize)
                    {
                        int header = parcel.readInt();

                        switch ((char) header)
                        {
                            case 1: tBool = E(header, parcel); break;
                            default: R(header, parcel); break;
                        }
                    }

                    u(parcelSize, parcel);

                    // The wire layout matches kind 14, so only the kind chosen at construction
                    // decides which class a boolean field becomes.
                    return new BoolParams2(tBool);
                }


            case 18:
                {
                    // A single long at id 1, 0 when absent.
                    long tmpLong = 0;
                    int parcelSize = S(parcel);

                    while (parcel.dataPosition() < parcelSize)
                    {
                        int header = parcel.readInt();

                        switch ((char) header)
                        {
                            case 1: tmpLong = O(header, parcel); break;
                            default: R(header, parcel); break;
                        }
                    }

                    u(parcelSize, parcel);

                    return new LongParams(tmpLong);
                }


            case 19:
                {
                    // The library's SourceDirectTransferResult is built from a Status at id 1 and
                    // an int at id 2; a missing Status is passed to its constructor as null.
                    Status transferStatus = null;
                    int destDeviceConnectionState = 0;
                    int parcelSize = S(parcel);

                    while(parcel.dataPosition() < parcelSize)
                    {
                        int header = parcel.readInt();

                        switch((char) header)
                        {
                            case 1: transferStatus = o(parcel, header, Status.CREATOR);
                                    break;

                            case 2: destDeviceConnectionState = M(header, parcel);
                                    break;

                            default: R(header, parcel); break;
                        }
                    }

                    u(parcelSize, parcel);

                    return new SourceDirectTransferResult(transferStatus, destDeviceConnectionState);
                }


            case 20:
                {
                    // Ids 1 to 5 fill the options, but the constructor order differs from id
                    // order: the string from id 5 comes second and the accounts list from id 3
                    // third, followed by the booleans from ids 2 and 4.
                    int operationId = 0;
                    String tmpDeviceId = null;
                    List<Account> targetAccounts = null;
                    boolean useGmsCore = false;
                    boolean preferTransportsOnly = false;
                    int parcelSize = S(parcel);

                    while(parcel.dataPosition() < parcelSize)
                    {
                        int header = parcel.readInt();

                        switch((char) header)
                        {
                            case 1: operationId = M(header, parcel); break;
                            case 2: useGmsCore = E(header, parcel); break;
                            case 3: targetAccounts = t(parcel, header, Account.CREATOR); break;
                            case 4: preferTransportsOnly = E(header, parcel); break;
                            case 5: tmpDeviceId = p(header, parcel); break;
                            default: R(header, parcel); break;
                        }
                    }

                    u(parcelSize, parcel);

                    return new SourceStartDirectTransferOptions(operationId, tmpDeviceId, targetAccounts,
                        useGmsCore, preferTransportsOnly);
                }

            case 21:
                {
                    // Bare int with no size bound, matched against each ProtocolEnum's code in
                    // values() order, first match winning.
                    int tmpCode = parcel.readInt();

                    try
                    {
                        // reading the field forces ChannelInfo to be initialized
                        Parcelable.Creator<ChannelInfo> creator = ChannelInfo.CREATOR;
                        ProtocolEnum[] protocolEnums = ProtocolEnum.values();

                        for (ProtocolEnum protocolEnum : protocolEnums) {

                            if (tmpCode == protocolEnum.code) {
                                return protocolEnum;
                            }
                        }

                        throw new UnknownProtocolException(tmpCode);

                    } catch (UnknownProtocolException e) {
                        // An unmatched code ends as a RuntimeException wrapping
                        // UnknownProtocolException.
                        throw new RuntimeException(e);
                    }
                }


            case 22:
                {
                    int parcelSize = S(parcel);
                    // ChannelInfo takes an int at id 2 and strings at ids 3 and 4; id 1 is not
                    // recognized.
                    String extraString = null;

                    while (parcel.dataPosition() < parcelSize)
                    {
                        int header = parcel.readInt();

                        switch ((char) header)
                        {
                            case 2: tmpInt = M(header, parcel); break;
                            case 3: tmpString = p(header, parcel); break;
                            case 4: extraString = p(header, parcel); break;
                            default: R(header, parcel); break;
                        }
                    }

                    u(parcelSize, parcel);

                    return new  ChannelInfo(tmpInt, tmpString, extraString);
                }


            case 23:
                {
                    int parcelSize = S(parcel);
                    // TransportInfo fields start at id 1: an int, a byte array, a string, and a
                    // list of the library's Transport values rebuilt through Transport.CREATOR.
                    List<Transport> protocolList = null;

                    while (parcel.dataPosition() < parcelSize)
                    {
                        int header = parcel.readInt();

                        switch ((char) header)
                        {
                            case 1: tmpInt = M(header, parcel); break;
                            case 2: tBlob1 = j(header, parcel); break;
                            case 3: tmpString = p(header, parcel); break;
                            case 4: protocolList = t(parcel, header, Transport.CREATOR); break;
                            default: R(header, parcel); break;
                        }
                    }

                    u(parcelSize, parcel);

                    return new TransportInfo(tmpInt, tBlob1, tmpString, protocolList);
                }


            case 24:
                {
                    // Bare string with no size bound; ResultLookup.fromString maps it, and its
                    // checked UnknownResultException is rethrown unchecked.
                    String tmpName = parcel.readString();

                    try
                    {
                        return ResultLookup.fromString(tmpName);

                    } catch (UnknownResultException e) {
                        throw new RuntimeException(e);
                    }
                }


            case 25:
                {
                    int parcelSize = S(parcel);
                    // An int at id 1, strings at ids 2 and 4, bytes at id 3; the constructor takes
                    // them in id order.
                    String extraString = null;

                    while (parcel.dataPosition() < parcelSize)
                    {
                        int header = parcel.readInt();

                        switch ((char) header)
                        {
                            case 1: tmpInt = M(header, parcel); break;
                            case 2: tmpString = p(header, parcel); break;
                            case 3: tBlob1 = j(header, parcel); break;
                            case 4: extraString = p(header, parcel); break;
                            default: R(header, parcel); break;
                        }
                    }

                    u(parcelSize, parcel);

                    return new ChannelBlobParams(tmpInt, tmpString, tBlob1, extraString);
                }


            case 26:
                {
                    // Numeric fields use boxed Integer and Double, so an absent id leaves null
                    // rather than 0 and an unset value stays distinct from zero.
                    Integer timeoutSeconds    = null;
                    Double  dVal              = null;
                    Uri     uVal              = null;
                    List<ChannelBlobParams> cParams = null;
                    List<ChannelRequestItem> cReq    = null;
                    ChannelInfo cInfo         = null;

                    int parcelSize = S(parcel);

                    while(parcel.dataPosition() < parcelSize)
                    {
                        int header = parcel.readInt();

                        switch((char) header)
                        {
                            case 2: timeoutSeconds = N(header, parcel); break;
                            case 3: dVal = I(header, parcel); break;
                            case 4: uVal = o(parcel, header, Uri.CREATOR); break;
                            // Ids 5 and 6 are lists built with their element types' CREATORs; a
                            // missing list stays null.
                            case 5: cParams = t(parcel, header, ChannelBlobParams.CREATOR); break;
                            case 6: cReq = t(parcel, header, ChannelRequestItem.CREATOR); break;
                            // A single nested ChannelInfo at id 7 and a string at id 8 complete
                            // the request.
                            case 7: cInfo = o(parcel, header, ChannelInfo.CREATOR); break;
                            case 8: tmpString = p(header, parcel); break;
                            default: R(header, parcel); break;
                        }
                    }

                    u(parcelSize, parcel);

                    return new RegisterRequestParams(timeoutSeconds, dVal, uVal, cParams, cReq, cInfo, tmpString);
                }


            case 27:
                {
                    // A nested TransportInfo at id 2 and two strings at ids 3 and 4, passed to the
                    // constructor in id order.
                    TransportInfo dataObj = null;
                    String uniqueRef = null;
                    String impoName = null;

                    int parcelSize = S(parcel);

                    while(parcel.dataPosition() < parcelSize)
                    {
                        int header = parcel.readInt();

                        switch((char) header)
                        {
                            case 2: dataObj = o(parcel, header, TransportInfo.CREATOR); break;
                            case 3: uniqueRef = p(header, parcel); break;
                            case 4: impoName = p(header, parcel); break;
                            default: R(header, parcel); break;
                        }
                    }

                    u(parcelSize, parcel);

                    return new ChannelRequestItem(dataObj, uniqueRef, impoName);
                }


            case 28:
                {
                    int parcelSize = S(parcel);

                    // Mirrors kind 26 field for field except id 5, which is a byte array here
                    // instead of a list of ChannelBlobParams; id 6 still holds ChannelRequestItem
                    // entries.
                    Integer durationSec    = null;
                    Double  dVal              = null;
                    Uri     uVal              = null;
                    byte[]  apContext         = null;
                    List<ChannelRequestItem> cParams = null;
                    ChannelInfo cInfo         = null;

                    while(parcel.dataPosition() < parcelSize)
                    {
                        int header = parcel.readInt();

                        switch((char) header)
                        {
                            case 2: durationSec = N(header, parcel); break;
                            case 3: dVal = I(header, parcel); break;
                            case 4: uVal = o(parcel, header, Uri.CREATOR); break;
                            case 5: apContext = j(header, parcel); break;
                            case 6: cParams = t(parcel, header, ChannelRequestItem.CREATOR); break;
                            case 7: cInfo = o(parcel, header, ChannelInfo.CREATOR); break;
                            case 8: tmpString = p(header, parcel); break;
                            default: R(header, parcel); break;
                        }
                    }

                    u(parcelSize, parcel);

                    return new SignRequestParams(durationSec, dVal, uVal, apContext, cParams, cInfo, tmpString);
                }


            default:
                {
                    // Reached for any kind outside 0 to 28; one string at id 2 becomes the
                    // CountrySpecification's code, null if absent.
                    String nationCode = null;
                    int len = S(parcel);

                    while(parcel.dataPosition() < len)
                    {
                        int header = parcel.readInt();

                        switch((char) header)
                        {
                            case 2:  nationCode = p(header, parcel);
                                     break;

                            default: R(header, parcel); break;
                        }
                    }

                    u(len, parcel);

                    return new CountrySpecification(nationCode);
                }
        }
    }


    /**
     * The kind is fixed for the instance's lifetime and is not range-checked; any value outside 0
     * to 28 selects CountrySpecification in both methods.
     */
    public ParcelCreator(int arg)
    {
        super();
        this.kind = arg;
    }
}
