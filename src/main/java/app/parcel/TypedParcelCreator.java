/*
 * Rebuilds objects from Android Parcel data for 29 numbered kinds plus a default, and each
 * instance serves the one kind passed to its constructor. Most kinds read a record:
 * ParcelReader.readHeader gives the record's end position, and a loop then reads an int header for
 * each field and switches on its field id. Values go into locals that start at defaults, and once
 * the loop reaches the end, ensureAtEnd is called and the target constructor runs. Six kinds (11,
 * 12, 22, 24, 25 and 28) instead read one plain string and map it to a constant, wrapping any
 * lookup exception in a RuntimeException. newArray switches on the same kind, so the two methods
 * must keep the same numbering.
 */
package app.parcel;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.common.Transport;

import app.data.CredentialOptions;
import app.data.ErrorInfo;
import app.data.PrefsHolder;
import app.data.SyncType;
import app.data.TimedToken;

import app.model.AppProvider;
import app.model.OptInHandler;
import app.model.ServiceInfo;
import app.model.Styleable;
import app.model.Version;

import app.reader.ParcelReader;

import app.transport.TransportException;

import java.util.ArrayList;

import app.parcel2.AlgorithmException;
import app.parcel2.AlgorithmId;
import app.parcel2.BundleModel;
import app.parcel2.ClickHandler;
import app.parcel2.ActiveParams;
import app.parcel2.EightFieldParams;
import app.parcel2.ElevenFieldParams;
import app.parcel2.EnabledParams;
import app.parcel2.FiveBlobParams;
import app.parcel2.FormatException;
import app.parcel2.FormatType;
import app.parcel2.FourBlobParams;
import app.parcel2.HomePagerFragment;
import app.parcel2.IntStringParams;
import app.parcel2.ListDialogHost;
import app.parcel2.ModeType;
import app.parcel2.NineFieldParams;
import app.parcel2.OptionalBoolParams;
import app.parcel2.PairParams;
import app.parcel2.ProtocolException;
import app.parcel2.ProtocolType;
import app.parcel2.ShortListParams;
import app.parcel2.ShortPairParams;
import app.parcel2.SingleStringParams;
import app.parcel2.StrPair;
import app.parcel2.SyncConfig;
import app.parcel2.ToggleParams;
import app.parcel2.ValueException;
import app.parcel2.ValueType;
import app.parcel2.InvokeTarget;

/**
 * One creator class serves many types; the kind field is final, so a given instance always returns
 * the same type from both methods.
 */
public final class TypedParcelCreator implements Parcelable.Creator {
    // Selects which type this creator reads and allocates.
    public final int kind;
    /**
     * Each branch starts reading at the parcel's current position, so a caller reading several
     * values in a row depends on each branch stopping at the end of its own data.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // A new type needs a case with the same number here and in newArray, or the array type and
        // the element type will disagree.
        switch (kind) {
        case 0: {
    // readHeader yields the absolute parcel position where this record ends, and the field loop
    // below stops there.
    int end = ParcelReader.readHeader(parcel);
    int number = 0;
    ArrayList entries = null;
    // Fields may come in any order or be missing; a missing field keeps the default set above, so
    // an empty record gives StringIntParamsList(0, null).
    while (parcel.dataPosition() < end) {
        int header = parcel.readInt();
        // Casting to char keeps only the low 16 bits of the header as the field id, and every
        // record branch uses this same cast.
        switch ((char) header) {
            case 1:
                number = ParcelReader.readInt(header, parcel);
                break;
            case 2:
                entries = ParcelReader.createTypedList(parcel, header, StringIntParams.CREATOR);
                break;
            // Any id not listed is passed with its header to skipUnknownField instead of being
            // read as a value here.
            default:
                ParcelReader.skipUnknownField(header, parcel);
                break;
        }
    }
    // ensureAtEnd is called once, after the loop, with the same end position that readHeader
    // returned.
    ParcelReader.ensureAtEnd(end, parcel);
    return new StringIntParamsList(number, entries);
}
        case 1: {
    int end = ParcelReader.readHeader(parcel);
    int number = 0;
    String text = null;
    int secondNumber = 0;
    while (parcel.dataPosition() < end) {
        int header = parcel.readInt();
        switch ((char) header) {
            case 1:
                number = ParcelReader.readInt(header, parcel);
                break;
            case 2:
                // Field 2 is the text and field 3 a second int; both ints default to 0, so a
                // record holding only field 2 gives StringIntParams(0, text, 0).
                text = ParcelReader.createString(header, parcel);
                break;
            case 3:
                secondNumber = ParcelReader.readInt(header, parcel);
                break;
            default:
                ParcelReader.skipUnknownField(header, parcel);
                break;
        }
    }
    ParcelReader.ensureAtEnd(end, parcel);
    return new StringIntParams(number, text, secondNumber);
}
        case 2: {
    int end = ParcelReader.readHeader(parcel);
    int number = 0;
    String text = null;
    OptInHandler handler = null;
    while (parcel.dataPosition() < end) {
        int header = parcel.readInt();
        switch ((char) header) {
            case 1:
                number = ParcelReader.readInt(header, parcel);
                break;
            case 2:
                text = ParcelReader.createString(header, parcel);
                break;
            case 3:
                // The nested record is read through OptInHandler's own creator, and the result is
                // cast to the field's declared type.
                handler = (OptInHandler) ParcelReader.createParcelable(parcel, header, OptInHandler.CREATOR);
                break;
            default:
                ParcelReader.skipUnknownField(header, parcel);
                break;
        }
    }
    ParcelReader.ensureAtEnd(end, parcel);
    // The constructor order differs from the field ids: field 3 comes first, then field 2, then
    // field 1.
    return new Version(handler, text, number);
}
        case 3: {
    int end = ParcelReader.readHeader(parcel);
    int number = 0;
    String text = null;
    ArrayList services = null;
    while (parcel.dataPosition() < end) {
        int header = parcel.readInt();
        switch ((char) header) {
            case 1:
                number = ParcelReader.readInt(header, parcel);
                break;
            case 2:
                services = ParcelReader.createTypedList(parcel, header, ServiceInfo.CREATOR);
                break;
            case 3:
                text = ParcelReader.createString(header, parcel);
                break;
            default:
                ParcelReader.skipUnknownField(header, parcel);
                break;
        }
    }
    ParcelReader.ensureAtEnd(end, parcel);
    // The arguments are passed as field 1, field 3, field 2, so the text comes from id 3 and the
    // list from id 2.
    return new AppProvider(number, text, services);
}
        case 4: {
    int end = ParcelReader.readHeader(parcel);
    int number = 0;
    String text = null;
    ArrayList versions = null;
    while (parcel.dataPosition() < end) {
        int header = parcel.readInt();
        switch ((char) header) {
            case 1:
                number = ParcelReader.readInt(header, parcel);
                break;
            case 2:
                text = ParcelReader.createString(header, parcel);
                break;
            case 3:
                versions = ParcelReader.createTypedList(parcel, header, Version.CREATOR);
                break;
            default:
                ParcelReader.skipUnknownField(header, parcel);
                break;
        }
    }
    ParcelReader.ensureAtEnd(end, parcel);
    return new ServiceInfo(number, text, versions);
}
        case 5: {
    int end = ParcelReader.readHeader(parcel);
    int number = 0;
    Parcel data = null;
    AppProvider provider = null;
    while (parcel.dataPosition() < end) {
        int header = parcel.readInt();
        switch ((char) header) {
            case 1:
                number = ParcelReader.readInt(header, parcel);
                break;
            case 2:
                // Field 2 is an opaque byte range: readSize gives its length in bytes and start
                // gives its offset, so the bytes are copied into a new Parcel rather than parsed.
                int size = ParcelReader.readSize(header, parcel);
                int start = parcel.dataPosition();
                // A zero length leaves data null and moves the position nowhere, since there are
                // no bytes to step over.
                if (size == 0) {
                    data = null;
                } else {
                    // Parcel.obtain supplies an empty Parcel, and appendFrom copies the size bytes
                    // that begin at start into it.
                    Parcel copy = Parcel.obtain();
                    copy.appendFrom(parcel, start, size);
                    data = copy;
                    // The position is set explicitly to start + size so the next header is read
                    // after the copied bytes; for example, size 12 at start 40 puts the next read
                    // at 52.
                    parcel.setDataPosition(start + size);
                }
                break;
            case 3:
                provider = (AppProvider) ParcelReader.createParcelable(parcel, header, AppProvider.CREATOR);
                break;
            default:
                ParcelReader.skipUnknownField(header, parcel);
                break;
        }
    }
    ParcelReader.ensureAtEnd(end, parcel);
    return new Styleable(number, data, provider);
}
        case 6: {
    int end = ParcelReader.readHeader(parcel);
    int number = 0;
    PendingIntent intent = null;
    int secondNumber = 0;
    String text = null;
    while (parcel.dataPosition() < end) {
        int header = parcel.readInt();
        switch ((char) header) {
            case 1:
                number = ParcelReader.readInt(header, parcel);
                break;
            case 2:
                secondNumber = ParcelReader.readInt(header, parcel);
                break;
            case 3:
                intent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                break;
            case 4:
                text = ParcelReader.createString(header, parcel);
                break;
            default:
                ParcelReader.skipUnknownField(header, parcel);
                break;
        }
    }
    ParcelReader.ensureAtEnd(end, parcel);
    return new ErrorInfo(number, secondNumber, intent, text);
}
        case 7: {
    int end = ParcelReader.readHeader(parcel);
    int number = 0;
    String text = null;
    // Unlike the int, the long defaults to -1, so a record with only fields 1 and 2 gives
    // TimedToken(text, -1, number).
    long longValue = -1;
    while (parcel.dataPosition() < end) {
        int header = parcel.readInt();
        switch ((char) header) {
            case 1:
                text = ParcelReader.createString(header, parcel);
                break;
            case 2:
                number = ParcelReader.readInt(header, parcel);
                break;
            case 3:
                longValue = ParcelReader.readLong(header, parcel);
                break;
            default:
                ParcelReader.skipUnknownField(header, parcel);
                break;
        }
    }
    ParcelReader.ensureAtEnd(end, parcel);
    // The arguments are ordered field 1, field 3, field 2.
    return new TimedToken(text, longValue, number);
}
        case 8: {
    int end = ParcelReader.readHeader(parcel);
    IBinder binder = null;
    String text = null;
    boolean firstFlag = false;
    boolean secondFlag = false;
    boolean thirdFlag = false;
    while (parcel.dataPosition() < end) {
        int header = parcel.readInt();
        switch ((char) header) {
            case 1:
                text = ParcelReader.createString(header, parcel);
                break;
            case 2:
                firstFlag = ParcelReader.readBoolean(header, parcel);
                break;
            case 3:
                secondFlag = ParcelReader.readBoolean(header, parcel);
                break;
            case 4:
                // Field 4 holds a binder object rather than plain data and stays null when absent;
                // the booleans on either side of it default to false.
                binder = ParcelReader.readStrongBinder(header, parcel);
                break;
            case 5:
                thirdFlag = ParcelReader.readBoolean(header, parcel);
                break;
            default:
                ParcelReader.skipUnknownField(header, parcel);
                break;
        }
    }
    ParcelReader.ensureAtEnd(end, parcel);
    return new CredentialOptions(text, firstFlag, secondFlag, binder, thirdFlag);
}
        case 9: {
    int end = ParcelReader.readHeader(parcel);
    String text = null;
    int number = 0;
    boolean flag = false;
    int secondNumber = 0;
    while (parcel.dataPosition() < end) {
        int header = parcel.readInt();
        switch ((char) header) {
            case 1:
                // Field 1 is the boolean here, not an int as in kinds 0 to 7.
                flag = ParcelReader.readBoolean(header, parcel);
                break;
            case 2:
                text = ParcelReader.createString(header, parcel);
                break;
            case 3:
                number = ParcelReader.readInt(header, parcel);
                break;
            case 4:
                secondNumber = ParcelReader.readInt(header, parcel);
                break;
            default:
                ParcelReader.skipUnknownField(header, parcel);
                break;
        }
    }
    ParcelReader.ensureAtEnd(end, parcel);
    // The arguments are passed as field 3, field 4, field 2, field 1, so the boolean that is read
    // first goes last.
    return new PrefsHolder(number, secondNumber, text, flag);
}
        case 10: {
    int end = ParcelReader.readHeader(parcel);
    String text = null;
    IBinder binder = null;
    boolean firstFlag = false;
    boolean secondFlag = false;
    while (parcel.dataPosition() < end) {
        int header = parcel.readInt();
        switch ((char) header) {
            case 1:
                text = ParcelReader.createString(header, parcel);
                break;
            case 2:
                binder = ParcelReader.readStrongBinder(header, parcel);
                break;
            case 3:
                firstFlag = ParcelReader.readBoolean(header, parcel);
                break;
            case 4:
                secondFlag = ParcelReader.readBoolean(header, parcel);
                break;
            default:
                ParcelReader.skipUnknownField(header, parcel);
                break;
        }
    }
    ParcelReader.ensureAtEnd(end, parcel);
    return new SyncType(text, binder, firstFlag, secondFlag);
}
        case 11: {
                // The enum-like kinds have no record header: the value is one plain string,
                // compared against each Transport constant's toString() result, and the first
                // equal constant is returned.
                String uri = parcel.readString();
                try {
                    for (Transport transport : Transport.values()) {
                        if (uri.equals(transport.toString())) {
                            return transport;
                        }
                    }
                    // When nothing matches, TransportException is thrown and the catch below
                    // rethrows it as the cause of a RuntimeException, so the failure leaves
                    // createFromParcel unchecked.
                    throw new TransportException(String.format("Transport %s not supported", uri));
                } catch (TransportException e) {
                    throw new RuntimeException(e);
                }
            }
            
        case 12: {
                String uri = parcel.readString();
                try {
                    for (ProtocolType type : ProtocolType.values()) {
                        // Here the string is compared against each constant's value field rather
                        // than its toString() result.
                        if (uri.equals(type.value)) {
                            return type;
                        }
                    }
                    // The string that did not match is passed to the exception, which is then
                    // wrapped in the same way as in kind 11.
                    throw new ProtocolException(uri);
                } catch (ProtocolException e) {
                    throw new RuntimeException(e);
                }
            }
            
        // Kinds 13, 14 and 27 read the same layout, a single boolean at id 1 that defaults to
        // false, but each builds a different type.
        case 13: {
    int end = ParcelReader.readHeader(parcel);
    boolean flag = false;
    while (parcel.dataPosition() < end) {
        int header = parcel.readInt();
        switch ((char) header) {
            case 1:
                flag = ParcelReader.readBoolean(header, parcel);
                break;
            default:
                ParcelReader.skipUnknownField(header, parcel);
                break;
        }
    }
    ParcelReader.ensureAtEnd(end, parcel);
    return new EnabledParams(flag);
}
        case 14: {
    int end = ParcelReader.readHeader(parcel);
    boolean flag = false;
    while (parcel.dataPosition() < end) {
        int header = parcel.readInt();
        switch ((char) header) {
            case 1:
                flag = ParcelReader.readBoolean(header, parcel);
                break;
            default:
                ParcelReader.skipUnknownField(header, parcel);
                break;
        }
    }
    ParcelReader.ensureAtEnd(end, parcel);
    return new ActiveParams(flag);
}
        case 15: {
    int end = ParcelReader.readHeader(parcel);
    String text = null;
    while (parcel.dataPosition() < end) {
        int header = parcel.readInt();
        switch ((char) header) {
            case 1:
                text = ParcelReader.createString(header, parcel);
                break;
            default:
                ParcelReader.skipUnknownField(header, parcel);
                break;
        }
    }
    ParcelReader.ensureAtEnd(end, parcel);
    // An empty record gives SingleStringParams(null), because the text defaults to null.
    return new SingleStringParams(text);
}
        // Field ids start at 2 in this kind, as they do in kinds 17 to 21, 23 and 26 apart from
        // 17; a field with id 1 goes to the default branch here.
        case 16: {
    int end = ParcelReader.readHeader(parcel);
    BundleModel bundle = null;
    ClickHandler clickHandler = null;
    byte[] bytes = null;
    ArrayList targets = null;
    // The Double and Integer locals are boxed, so if field 6 or field 9 is absent they stay null
    // and absence can be told apart from 0.
    Double doubleValue = null;
    ArrayList configs = null;
    OptionalBoolParams options = null;
    Integer integerValue = null;
    StrPair pair = null;
    String text = null;
    NineFieldParams params = null;
    while (parcel.dataPosition() < end) {
        int header = parcel.readInt();
        switch ((char) header) {
            case 2:
                bundle = (BundleModel) ParcelReader.createParcelable(parcel, header, BundleModel.CREATOR);
                break;
            case 3:
                clickHandler = (ClickHandler) ParcelReader.createParcelable(parcel, header, ClickHandler.CREATOR);
                break;
            case 4:
                bytes = ParcelReader.createByteArray(header, parcel);
                break;
            case 5:
                targets = ParcelReader.createTypedList(parcel, header, InvokeTarget.CREATOR);
                break;
            case 6:
                doubleValue = ParcelReader.readDouble(header, parcel);
                break;
            case 7:
                configs = ParcelReader.createTypedList(parcel, header, SyncConfig.CREATOR);
                break;
            case 8:
                options = (OptionalBoolParams) ParcelReader.createParcelable(parcel, header, OptionalBoolParams.CREATOR);
                break;
            case 9:
                integerValue = ParcelReader.readInteger(header, parcel);
                break;
            case 10:
                pair = (StrPair) ParcelReader.createParcelable(parcel, header, StrPair.CREATOR);
                break;
            case 11:
                text = ParcelReader.createString(header, parcel);
                break;
            case 12:
                params = (NineFieldParams) ParcelReader.createParcelable(parcel, header, NineFieldParams.CREATOR);
                break;
            default:
                ParcelReader.skipUnknownField(header, parcel);
                break;
        }
    }
    ParcelReader.ensureAtEnd(end, parcel);
    // The arguments follow ids 2 to 12 in order, even though some locals are declared in a
    // different order.
    return new ElevenFieldParams(bundle, clickHandler, bytes, targets, doubleValue, configs, options, integerValue, pair, text, params);
}
        case 17: {
    byte[] bytes = null;
    PairParams pairParams = null;
    String lastText = null;
    FourBlobParams fourBlob = null;
    FiveBlobParams fiveBlob = null;
    IntStringParams intString = null;
    String firstText = null;
    String secondText = null;
    // This kind calls readHeader after declaring its locals, unlike the kinds above; the order
    // does not matter, because the declarations do not touch the parcel.
    int end = ParcelReader.readHeader(parcel);
    while (parcel.dataPosition() < end) {
        int header = parcel.readInt();
        switch ((char) header) {
            case 1:
                firstText = ParcelReader.createString(header, parcel);
                break;
            case 2:
                secondText = ParcelReader.createString(header, parcel);
                break;
            case 3:
                bytes = ParcelReader.createByteArray(header, parcel);
                break;
            case 4:
                pairParams = (PairParams) ParcelReader.createParcelable(parcel, header, PairParams.CREATOR);
                break;
            case 5:
                fourBlob = (FourBlobParams) ParcelReader.createParcelable(parcel, header, FourBlobParams.CREATOR);
                break;
            case 6:
                fiveBlob = (FiveBlobParams) ParcelReader.createParcelable(parcel, header, FiveBlobParams.CREATOR);
                break;
            case 7:
                intString = (IntStringParams) ParcelReader.createParcelable(parcel, header, IntStringParams.CREATOR);
                break;
            case 8:
                lastText = ParcelReader.createString(header, parcel);
                break;
            default:
                ParcelReader.skipUnknownField(header, parcel);
                break;
        }
    }
    ParcelReader.ensureAtEnd(end, parcel);
    // The constructor takes ids 1 to 8 in sequence, even though the locals above are declared in
    // another order.
    return new EightFieldParams(firstText, secondText, bytes, pairParams, fourBlob, fiveBlob, intString, lastText);
}
        case 18: {
    String text = null;
    byte[] bytes = null;
    ArrayList transports = null;
    int end = ParcelReader.readHeader(parcel);
    while (parcel.dataPosition() < end) {
        int header = parcel.readInt();
        switch ((char) header) {
            case 2:
                // Field 2 is text, field 3 is bytes and field 4 is a list read element by element
                // with Transport.CREATOR.
                text = ParcelReader.createString(header, parcel);
                break;
            case 3:
                bytes = ParcelReader.createByteArray(header, parcel);
                break;
            case 4:
                transports = ParcelReader.createTypedList(parcel, header, Transport.CREATOR);
                break;
            default:
                ParcelReader.skipUnknownField(header, parcel);
                break;
        }
    }
    ParcelReader.ensureAtEnd(end, parcel);
    return new SyncConfig(text, bytes, transports);
}
        case 19: {
    String text = null;
    Integer integerValue = null;
    int end = ParcelReader.readHeader(parcel);
    while (parcel.dataPosition() < end) {
        int header = parcel.readInt();
        switch ((char) header) {
            case 2:
                text = ParcelReader.createString(header, parcel);
                break;
            case 3:
                // The Integer stays null when field 3 is absent, so InvokeTarget(text, null)
                // results from a record that holds only the text.
                integerValue = ParcelReader.readInteger(header, parcel);
                break;
            default:
                ParcelReader.skipUnknownField(header, parcel);
                break;
        }
    }
    ParcelReader.ensureAtEnd(end, parcel);
    return new InvokeTarget(text, integerValue);
}
        case 20: {
    byte[] bytes = null;
    Double doubleValue = null;
    String firstText = null;
    ArrayList configs = null;
    NineFieldParams params = null;
    String secondText = null;
    Integer integerValue = null;
    StrPair pair = null;
    Long longValue = null;
    int end = ParcelReader.readHeader(parcel);
    while (parcel.dataPosition() < end) {
        int header = parcel.readInt();
        switch ((char) header) {
            case 2:
                bytes = ParcelReader.createByteArray(header, parcel);
                break;
            case 3:
                doubleValue = ParcelReader.readDouble(header, parcel);
                break;
            case 4:
                firstText = ParcelReader.createString(header, parcel);
                break;
            case 5:
                configs = ParcelReader.createTypedList(parcel, header, SyncConfig.CREATOR);
                break;
            case 6:
                integerValue = ParcelReader.readInteger(header, parcel);
                break;
            case 7:
                pair = (StrPair) ParcelReader.createParcelable(parcel, header, StrPair.CREATOR);
                break;
            case 8:
                secondText = ParcelReader.createString(header, parcel);
                break;
            case 9:
                params = (NineFieldParams) ParcelReader.createParcelable(parcel, header, NineFieldParams.CREATOR);
                break;
            case 10:
                // Field 10 is a nullable long: a size of 0 leaves it null; otherwise the size and
                // the 8 bytes a long takes are passed to checkSize, and then readLong reads the
                // value, so a size of 8 yields the stored long.
                int size = ParcelReader.readSize(header, parcel);
                if (size == 0) {
                    longValue = null;
                } else {
                    ParcelReader.checkSize(parcel, size, 8);
                    longValue = parcel.readLong();
                }
                break;
            default:
                ParcelReader.skipUnknownField(header, parcel);
                break;
        }
    }
    ParcelReader.ensureAtEnd(end, parcel);
    // The arguments follow ids 2 to 10 in order: bytes, double, text, configs, Integer, pair,
    // second text, params, long.
    return new HomePagerFragment(bytes, doubleValue, firstText, configs, integerValue, pair, secondText, params, longValue);
}
        case 21: {
    int end = ParcelReader.readHeader(parcel);
    String firstText = null;
    String secondText = null;
    String thirdText = null;
    while (parcel.dataPosition() < end) {
        int header = parcel.readInt();
        switch ((char) header) {
            case 2:
                firstText = ParcelReader.createString(header, parcel);
                break;
            case 3:
                secondText = ParcelReader.createString(header, parcel);
                break;
            case 4:
                thirdText = ParcelReader.createString(header, parcel);
                break;
            default:
                ParcelReader.skipUnknownField(header, parcel);
                break;
        }
    }
    ParcelReader.ensureAtEnd(end, parcel);
    // Three strings at ids 2, 3 and 4 are passed in that order, and any absent one is null.
    return new BundleModel(firstText, secondText, thirdText);
}
        case 22: {
                String uri = parcel.readString();
                try {
                    // The whole lookup is delegated to AlgorithmId.fromString, and its
                    // AlgorithmException is rethrown as the cause of a RuntimeException.
                    return AlgorithmId.fromString(uri);
                } catch (AlgorithmException e) {
                    throw new RuntimeException(e);
                }
            }
            
        case 23: {
    int end = ParcelReader.readHeader(parcel);
    byte[] bytes = null;
    String firstText = null;
    String secondText = null;
    String thirdText = null;
    while (parcel.dataPosition() < end) {
        int header = parcel.readInt();
        switch ((char) header) {
            case 2:
                bytes = ParcelReader.createByteArray(header, parcel);
                break;
            case 3:
                firstText = ParcelReader.createString(header, parcel);
                break;
            case 4:
                secondText = ParcelReader.createString(header, parcel);
                break;
            case 5:
                thirdText = ParcelReader.createString(header, parcel);
                break;
            default:
                ParcelReader.skipUnknownField(header, parcel);
                break;
        }
    }
    ParcelReader.ensureAtEnd(end, parcel);
    // The arguments are passed as field 3, field 2, field 4, field 5, so the byte array from id 2
    // is the second argument.
    return new ClickHandler(firstText, bytes, secondText, thirdText);
}
        case 24: {
                String uri = parcel.readString();
                try {
                    // Of the string-matching kinds, only this one replaces a null string with an
                    // empty string before comparing it against each constant's value.
                    if (uri == null) {
                        uri = "";
                    }
                    for (ModeType type : ModeType.values()) {
                        if (uri.equals(type.value)) {
                            return type;
                        }
                    }
                    // When no constant matches, the exception thrown is of type ListDialogHost,
                    // and the catch below wraps it like the others.
                    throw new ListDialogHost(uri);
                } catch (ListDialogHost e) {
                    throw new RuntimeException(e);
                }
            }
            
        case 25: {
                String uri = parcel.readString();
                try {
                    // Each constant's value field is compared in declaration order, and the first
                    // equal constant is returned.
                    for (FormatType formatType : FormatType.values()) {
                        if (uri.equals(formatType.value)) {
                            return formatType;
                        }
                    }
                    throw new FormatException(uri);
                } catch (FormatException e) {
                    throw new RuntimeException(e);
                }
            }
            
        case 26: {
    int end = ParcelReader.readHeader(parcel);
    String firstText = null;
    String secondText = null;
    while (parcel.dataPosition() < end) {
        int header = parcel.readInt();
        switch ((char) header) {
            case 2:
                firstText = ParcelReader.createString(header, parcel);
                break;
            case 3:
                secondText = ParcelReader.createString(header, parcel);
                break;
            default:
                ParcelReader.skipUnknownField(header, parcel);
                break;
        }
    }
    ParcelReader.ensureAtEnd(end, parcel);
    // The strings at ids 2 and 3 are passed in order, and any absent one is null.
    return new StrPair(firstText, secondText);
}
        case 27: {
    int end = ParcelReader.readHeader(parcel);
    boolean flag = false;
    while (parcel.dataPosition() < end) {
        int header = parcel.readInt();
        switch ((char) header) {
            case 1:
                flag = ParcelReader.readBoolean(header, parcel);
                break;
            default:
                ParcelReader.skipUnknownField(header, parcel);
                break;
        }
    }
    ParcelReader.ensureAtEnd(end, parcel);
    return new ToggleParams(flag);
}
        case 28: {
                String uri = parcel.readString();
                try {
                    // The lookup is delegated to ValueType.fromString, and its ValueException is
                    // wrapped in a RuntimeException.
                    return ValueType.fromString(uri);
                } catch (ValueException e) {
                    throw new RuntimeException(e);
                }
            }
            
        // Any kind not numbered above, including negative values and values over 28, reads this
        // layout: field 1 is a list of ShortPairParams, and it stays null when absent.
        default: {
    int end = ParcelReader.readHeader(parcel);
    ArrayList pairs = null;
    while (parcel.dataPosition() < end) {
        int header = parcel.readInt();
        switch ((char) header) {
            case 1:
                pairs = ParcelReader.createTypedList(parcel, header, ShortPairParams.CREATOR);
                break;
            default:
                ParcelReader.skipUnknownField(header, parcel);
                break;
        }
    }
    ParcelReader.ensureAtEnd(end, parcel);
    return new ShortListParams(pairs);
}
        }
    }

    /**
     * Allocates an array typed for the same kind numbering as createFromParcel, so the element
     * type matches what that method returns for this instance.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
        case 0:
            return new StringIntParamsList[size];
        case 1:
            return new StringIntParams[size];
        case 2:
            return new Version[size];
        case 3:
            return new AppProvider[size];
        case 4:
            return new ServiceInfo[size];
        case 5:
            return new Styleable[size];
        case 6:
            return new ErrorInfo[size];
        case 7:
            return new TimedToken[size];
        case 8:
            return new CredentialOptions[size];
        case 9:
            return new PrefsHolder[size];
        case 10:
            return new SyncType[size];
        case 11:
            // The enum-like kinds get arrays of their constant types, matching the constants that
            // createFromParcel returns.
            return new Transport[size];
        case 12:
            return new ProtocolType[size];
        case 13:
            return new EnabledParams[size];
        case 14:
            return new ActiveParams[size];
        case 15:
            return new SingleStringParams[size];
        case 16:
            return new ElevenFieldParams[size];
        case 17:
            return new EightFieldParams[size];
        case 18:
            return new SyncConfig[size];
        case 19:
            return new InvokeTarget[size];
        case 20:
            return new HomePagerFragment[size];
        case 21:
            return new BundleModel[size];
        case 22:
            return new AlgorithmId[size];
        case 23:
            return new ClickHandler[size];
        case 24:
            return new ModeType[size];
        case 25:
            return new FormatType[size];
        case 26:
            return new StrPair[size];
        case 27:
            return new ToggleParams[size];
        case 28:
            return new ValueType[size];
        default:
            return new ShortListParams[size];
        }
    }

	/**
	 * The kind is set only here; values 0 to 28 select a numbered type, and any other value
	 * selects ShortListParams in both methods.
	 */
	public TypedParcelCreator(int x) {
		this.kind = x;
	}

}
