// Stands in for an obfuscated R8-merged library class: Play services' SafeParcelReader (the static readers
// app.parcel2.ParcelCreator calls) and AppCompat's AppCompatResources.getDrawable (z). Members hand on to the
// real libraries; f0/a0 check a field's size, o reads a nested object through its creator.
package y6;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class a_2 {

    private a_2() {
    }

    // AppCompatResources.getDrawable
    public static Drawable z(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    // Reads the object header and returns the position where the object's payload ends.
    public static int S(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    public static int P(int header, Parcel parcel) {
        return SafeParcelReader.readSize(parcel, header);
    }

    // Reads the size of the field and checks it is the expected one.
    public static void f0(Parcel parcel, int header, int expected) {
        a0(parcel, P(header, parcel), expected);
    }

    public static void a0(Parcel parcel, int size, int expected) {
        if (size != expected) {
            throw new SafeParcelReader.ParseException("Expected size " + expected + " but got " + size, parcel);
        }
    }

    public static int M(int header, Parcel parcel) {
        return SafeParcelReader.readInt(parcel, header);
    }

    public static long O(int header, Parcel parcel) {
        return SafeParcelReader.readLong(parcel, header);
    }

    public static boolean E(int header, Parcel parcel) {
        return SafeParcelReader.readBoolean(parcel, header);
    }

    public static Integer N(int header, Parcel parcel) {
        return SafeParcelReader.readIntegerObject(parcel, header);
    }

    public static Double I(int header, Parcel parcel) {
        return SafeParcelReader.readDoubleObject(parcel, header);
    }

    public static String p(int header, Parcel parcel) {
        return SafeParcelReader.createString(parcel, header);
    }

    public static byte[] j(int header, Parcel parcel) {
        return SafeParcelReader.createByteArray(parcel, header);
    }

    public static String[] q(int header, Parcel parcel) {
        return SafeParcelReader.createStringArray(parcel, header);
    }

    // A nested object: its size, then what its creator reads; a zero size stands for null.
    public static <T> T o(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = P(header, parcel);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static <T> ArrayList<T> t(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedList(parcel, header, creator);
    }

    public static void R(int header, Parcel parcel) {
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    public static void u(int end, Parcel parcel) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }
}
