/*
 * Static helpers used around the map screens. They parse vector path strings into node arrays and
 * android Path objects, read a stream fully into one byte array, and build and inspect Kotlin
 * function types. They also drop database triggers by name prefix, build Facebook staging-resource
 * upload requests, read compound button drawables, sum ancestor elevation and start the Maps
 * renderer. parsePathNodes splits commands and numbers, trims each parameter array with
 * truncateFloats and feeds pathFromString, while readAllBytes grows a queue of chunks that
 * collectChunks joins. initializeRenderer reads and writes initialized, rendererType and
 * rendererDelegate inside its class-level lock, and getButtonDrawable caches its reflected field
 * in two statics.
 */
package app.maps;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.CompoundButton;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zzh;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.zzcc;
import com.google.android.gms.maps.internal.zzf;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import m1.d0_2;
import m1.z_2;


import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import t4.w_2;

import v5.g1_2;
import v5.u0_2;

import app.typeparams.g0_2;
import app.typeparams.k0_2;
import app.typeparams.w0_2;

import app.helpers.e0_2;

public abstract class MapRendererUtils {
    public static final d8.d_2[] requiredFeatures = new d8.d_2[] {
        new d8.d_2("wallet", 1L),
        new d8.d_2("wallet_biometric_auth_keys", 1L),
        new d8.d_2("wallet_payment_dynamic_update", 2L),
        new d8.d_2("wallet_1p_initialize_buyflow", 1L),
        new d8.d_2("wallet_warm_up_ui_process", 1L),
        new d8.d_2("wallet_get_setup_wizard_intent", 4L),
        new d8.d_2("wallet_get_payment_card_recognition_intent", 1L)
    };

    /**
     * Set once initializeRenderer has got the creator and installed its factories; after that each
     * call returns 0 without asking the creator again.
     */
    public static boolean initialized;
    /**
     * Renderer code reported after initialization: stays 1 unless the creator reports 2;
     * rendererOf maps 1 and 2 to LEGACY and LATEST.
     */
    public static int rendererType = 1;
    /**
     * Installed into BitmapDescriptorFactory only while still null, so the first successful
     * delegate is kept and never replaced.
     */
    public static zzi rendererDelegate;

    /**
     * True once the reflective lookup has been tried, whether or not it found the field, so the
     * lookup runs at most once.
     */
    public static boolean buttonDrawableFieldResolved;
    /**
     * Reflected private field, or null when the lookup failed or a read was refused.
     */
    public static Field buttonDrawableField;

    /**
     * True only when both arrays are non-null, equally long, and each pair of nodes agrees in
     * field a and in the length of array b; parameter values are not compared, and two null arrays
     * give false.
     */
    public static boolean pathsCompatible(g0.g_2[] source, g0.g_2[] target) {
        if (source != null && target != null) {
            if (source.length != target.length) {
                return false;
            }
            for (int i = 0; i < source.length; ++i) {
                if ((source[i].a != target[i].a) ||
                    (source[i].b.length != target[i].b.length)) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }
    /**
     * Builds each element with the g0.g_2 constructor that takes a node; null in gives null out.
     */
    public static g0.g_2[] copyPathNodes(g0.g_2[] source) {
        if (source == null) {
            return null;
        }
        g0.g_2[] target = new g0.g_2[source.length];
        for (int i = 0; i < source.length; ++i) {
            target[i] = new g0.g_2(source[i]);
        }
        return target;
    }
    /**
     * Splits path data into one node per command letter, holding that letter and its numeric
     * parameters. Null input gives null and an empty string an empty array. Example: "M10-5.5.5Z"
     * gives M with [10, -5.5, 0.5] and Z with none.
     */
    public static g0.g_2[] parsePathNodes(String pathData) {
        if (pathData == null) {
            return null;
        }
        ArrayList<g0.g_2> list = new ArrayList<>();
        // Starts one past the first character so a segment's own command letter is not taken as
        // its end.
        int endPosition = 1;
        int startPosition = 0;
        for (; endPosition < pathData.length(); endPosition++) {
            // Advance to the next command letter; 'e' and 'E' belong to exponents.
            for (; endPosition < pathData.length(); endPosition++) {
                char current = pathData.charAt(endPosition);
                // Each product is zero or negative exactly when current lies between 'A' and 'Z'
                // or between 'a' and 'z', so this tests for an ASCII letter.
                if (((current - 'Z') * (current - 'A') <= 0 || (current - 'z') * (current - 'a') <= 0)
                        && current != 'e' && current != 'E') {
                    break;
                }
            }
            // The beginning of a command is a character.
            String substr = pathData.substring(startPosition, endPosition).trim();
            if (substr.length() > 0) {
                float[] floatArray;
                if (substr.charAt(0) != 'z' && substr.charAt(0) != 'Z') {
                    try {
                        // A segment of n characters holds fewer than n numbers, so n slots
                        // suffice; truncateFloats later trims to the count found.
                        float[] results = new float[substr.length()];
                        int length = substr.length();
                        int count = 0;
                        int currentPos;
                        // The parameters start after the command character.
                        for (int index = 1; index < length; index = currentPos) {
                            boolean endOfNumber = false;
                            boolean endWithNegOrDot = false;
                            boolean containsDecimal = false;
                            boolean previousIsExponent = false;
                            for (currentPos = index; currentPos < substr.length(); currentPos++) {
                                char currentChar = substr.charAt(currentPos);
                                // A space always ends the current number, like a comma.
                                if (currentChar != ' ') {
                                    if (currentChar == 'E' || currentChar == 'e') {
                                        previousIsExponent = true;
                                    } else {
                                        switch (currentChar) {
                                            case ',':
                                                endOfNumber = true;
                                                break;
                                            case '-':
                                                // A minus sign not following an exponent starts a new number.
                                                if (currentPos != index && !previousIsExponent) {
                                                    endWithNegOrDot = true;
                                                    endOfNumber = true;
                                                }
                                                break;
                                            case '.':
                                                // A second dot starts a new number.
                                                if (!containsDecimal) {
                                                    containsDecimal = true;
                                                    break;
                                                }
                                                endWithNegOrDot = true;
                                                endOfNumber = true;
                                                break;
                                            default:
                                                break;
                                        }
                                        previousIsExponent = false;
                                    }
                                } else {
                                    endOfNumber = true;
                                    previousIsExponent = false;
                                }
                                if (endOfNumber) {
                                    break;
                                }
                            }
                            // Skipped when the number is empty, as when a comma is followed by a
                            // space: in "1, 2" the space yields nothing.
                            if (index < currentPos) {
                                results[count] = Float.parseFloat(substr.substring(index, currentPos));
                                count++;
                            }
                            // A '-' or '.' separator is the first character of the next number.
                            if (!endWithNegOrDot) {
                                // Otherwise the separator itself, a space or comma, is stepped
                                // over.
                                currentPos++;
                            }
                        }
                        floatArray = truncateFloats(results, count);
                    } catch (NumberFormatException e) {
                        // A bad number surfaces as a RuntimeException wrapping the
                        // NumberFormatException, with the segment text passed into its message.
                        throw new RuntimeException(ad.d_2.k("error in parsing \"", substr, "\""), e);
                    }
                } else {
                    // z and Z take no parameters, so anything else in their segment is not parsed.
                    floatArray = new float[0];
                }
                char type = substr.charAt(0);
                list.add(new g0.g_2(type, floatArray));
            }
            // The next segment starts at the letter just found; the loop increment then steps past
            // it before scanning resumes.
            startPosition = endPosition;
        }
        // A lone final letter is skipped by the main loop, since its increment moves past it; this
        // adds it with no parameters, as the Z of "M1 2Z". For "M1 2" the start equals the length
        // and nothing is added.
        if (((endPosition - startPosition) == 1) && (startPosition < pathData.length())) {
            char type = pathData.charAt(startPosition);
            float[] floatArray = new float[0];
            list.add(new g0.g_2(type, floatArray));
        }
        return list.toArray(new g0.g_2[list.size()]);
    }
    /**
     * Returns null for null input. Parse errors propagate unchanged; only a RuntimeException
     * thrown while g0.g_2.b writes the nodes into the new Path is wrapped, with the path string in
     * its message.
     */
    public static Path pathFromString(String pathStr) {
        Path path = new Path();
        g0.g_2[] nodes = parsePathNodes(pathStr);
        if (nodes != null) {
            try {
                g0.g_2.b(nodes, path);
                return path;
            } catch (RuntimeException e) {
                throw new RuntimeException(kotlin.jvm.internal.Intrinsics.stringPlus("Error in parsing ", pathStr), e);
            }
        }
        return null;
    }

    /**
     * Returns a new array of exactly count floats from the front of arr, zero-padded when count
     * exceeds arr.length; a negative count throws IllegalArgumentException.
     */
    public static float[] truncateFloats(float[] arr, int count) {
        if (count < 0) {
            throw new IllegalArgumentException();
        }
        if (arr.length < 0) {
            throw new ArrayIndexOutOfBoundsException();
        }
        int copyLength = Math.min(count - 0, arr.length - 0);
        float[] truncated = new float[count - 0];
        System.arraycopy(arr, 0, truncated, 0, copyLength);
        return truncated;
    }

    /**
     * 1 gives a cut corner treatment; 0 and every other value give a rounded one.
     */
    public static com.google.android.material.shape.CornerTreatment createRenderer(int renderer) {
        switch (renderer) {
            case 1:
                return new com.google.android.material.shape.CutCornerTreatment();
            case 0:
            default:
                return new com.google.android.material.shape.RoundedCornerTreatment();
        }
    }

    /**
     * Joins queued chunks, head first, into one array of exactly bufferSize bytes; bufferSize must
     * not exceed the bytes the queue holds. A head chunk of exactly that length is returned as is.
     * Example: chunks of 128 and 512 with 428 read give the first chunk widened to 428, then 300
     * bytes of the second at offset 128.
     */
    public static byte[] collectChunks(ArrayDeque<byte[]> chunks, int bufferSize) {
        if (chunks.isEmpty()) {
            return new byte[0];
        }
        byte[] last = chunks.remove();
        if (last.length == bufferSize) {
            return last;
        }
        // pos counts bytes still missing; it is negative when the head chunk is longer than
        // needed, e.g. 100 read into 128 gives -28, so copyOf truncates and no further chunk is
        // read.
        int pos = bufferSize - last.length;
        byte[] arr = Arrays.copyOf(last, bufferSize);
        while (pos > 0) {
            last = chunks.remove();
            int next = Math.min(pos, last.length);
            System.arraycopy(last, 0, arr, bufferSize - pos, next);
            pos -= next;
        }
        return arr;
    }
    /**
     * Reads to end of stream into growing chunks, then joins them. The first chunk is 128 bytes
     * because highestOneBit(0) is 0; sizes then go 128, 512, 2048, 8192, 16384, quadrupling below
     * 4096 and doubling from there.
     */
    public static byte[] readAllBytes(jc.d_2 inputStream) throws IOException {
        ArrayDeque<byte[]> chunks = new ArrayDeque<>(20);
        int bufferSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int totalRead = 0;
        while (totalRead < Integer.MAX_VALUE - 8) {
            // The last chunk is cut short so the total never passes Integer.MAX_VALUE - 8.
            int len = Math.min(bufferSize, Integer.MAX_VALUE - 8 - totalRead);
            byte[] buffer = new byte[len];
            chunks.add(buffer);
            int bufferRead = 0;
            while (bufferRead < len) {
                int next = inputStream.read(buffer, bufferRead, len - bufferRead);
                // The partly filled chunk is still queued here, so collectChunks receives the true
                // total and trims it.
                if (next == -1) {
                    return collectChunks(chunks, totalRead);
                }
                bufferRead += next;
                totalRead += next;
            }
            // Shifted as a long so it cannot wrap, then clamped to the int range.
            long doubled = (long) bufferSize << (bufferSize < 4096 ? 2 : 1);
            if (doubled > Integer.MAX_VALUE) {
                bufferSize = Integer.MAX_VALUE;
            } else if (doubled < Integer.MIN_VALUE) {
                bufferSize = Integer.MIN_VALUE;
            } else {
                bufferSize = (int) doubled;
            }
        }
        // The limit was reached; the stream must be exhausted now
        if (inputStream.read() == -1) {
            return collectChunks(chunks, Integer.MAX_VALUE - 8);
        }
        // Only when one more byte is still available does the input count as too large.
        throw new OutOfMemoryError("input is too large to fit in a byte array");
    }

    /**
     * Builds a function type whose argument list is the optional receiver, each parameter, then
     * the return type, each passed through e6.o_2.e. The receiver counts toward the arity: two
     * parameters plus a receiver select builtIns.k("Function3"), or builtIns.w(3) when
     * suspendFunction is set.
     */
    public static final k0_2 createFunctionType(
        gi.k_2 builtIns,
        ki.h_2 annotations,
        g0_2 receiverType,
        ArrayList<? extends g0_2> parameterTypes,
        g0_2 returnType,
        boolean suspendFunction
    ) {
        ad.e_2.f(annotations, "annotations");
        // Capacity is the parameters, one for the return type, and one more when a receiver is
        // given.
        ArrayList arrayList = new ArrayList<>(parameterTypes.size() + (receiverType != null ? 1 : 0) + 1);
        g1_2.b(arrayList, receiverType == null ? null : e6.o_2.e(receiverType));

        for (
            g0_2 argumentType : parameterTypes
        ) {
            arrayList.add(e6.o_2.e(argumentType));
        }

        arrayList.add(e6.o_2.e(returnType));
        int parameterCount = parameterTypes.size();
        if (receiverType != null) {
            parameterCount++;
        }
        ji.g_2 functionDescriptor;
        if (suspendFunction) {
            functionDescriptor = builtIns.w(parameterCount);
        } else {
            hj.f_2 ignored = gi.p_2.a;
            functionDescriptor = builtIns.k("Function" + parameterCount);
        }
        ad.e_2.e(functionDescriptor, "if (isSuspendFunction) b\u2026tFunction(parameterCount)");
        // With a receiver, the annotation named by gi.o_2.p is appended unless already present, so
        // it is never added twice.
        if (receiverType != null) {
            hj.c_2 extensionFunctionAnnotationFqName = gi.o_2.p;
            if (!annotations.L(extensionFunctionAnnotationFqName)) {
                ArrayList extendedAnnotations = (ArrayList) kotlin.collections.CollectionsKt
                    .plus(annotations, new ki.j_2(builtIns, extensionFunctionAnnotationFqName, kotlin.collections.MapsKt.emptyMap()));
                if (extendedAnnotations.isEmpty()) {
                    annotations = bc.e_2.t;
                } else {
                    annotations = new ki.i_2(0, extendedAnnotations);
                }
            }
        }
        return d5.g_2.q(annotations, functionDescriptor, arrayList);
    }

    /**
     * Collects every trigger name from sqlite_master, closes the cursor, then drops each trigger
     * whose name starts with room_fts_content_sync_, matched case-sensitively.
     */
    public static final void dropFtsSyncTriggers(s1.c_2 db) {
        kotlin.collections.builders.SetBuilder triggerNames = new kotlin.collections.builders.SetBuilder();
        Cursor cursor = db.m("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (cursor.moveToNext()) {
                triggerNames.add(cursor.getString(0));
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                kotlin.io.CloseableKt.closeFinally(cursor, e);
            }
        }
        kotlin.io.CloseableKt.closeFinally(cursor, null);
        kotlin.collections.SetsKt.build(triggerNames);
        // All names are read and the cursor closed before any DROP runs, so the schema is not
        // changed while it is being queried.
        Iterator iterator = triggerNames.iterator();
        while (iterator.hasNext()) {
            String triggerName = (String) iterator.next();
            ad.e_2.e(triggerName, "triggerName");
            if (kotlin.text.StringsKt.startsWith(triggerName, "room_fts_content_sync_", false)) {
                db.j("DROP TRIGGER IF EXISTS ".concat(triggerName));
            }
        }
    }

    /**
     * Returns null unless the descriptor is a ji.g_2 accepted by gi.k_2.K whose name passes e()
     * and fails d(); the short name and parent package then go to e0_2.l, and its field a is
     * returned, or null when that lookup gives null.
     */
    public static final hi.e_2 getFunctionKind(ji.i_2 descriptor) {
        if (!(descriptor instanceof ji.g_2)) {
            return null;
        } else if (!gi.k_2.K(descriptor)) {
            return null;
        } else {
            hj.e_2 fqName = oj.c_2.h(descriptor);
            if (fqName.e()) {
                if (!fqName.d()) {
                    String shortName = fqName.g().b();
                    ad.e_2.e(shortName, "shortName().asString()");
                    hj.c_2 packageFqName = fqName.h().e();
                    ad.e_2.e(packageFqName, "toSafe().parent()");
                    hi.d_2 kindWithArity = e0_2.l(shortName, packageFqName);
                    if (kindWithArity == null) {
                        return null;
                    } else {
                        return kindWithArity.a;
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
    }

    /**
     * True for the Function and SuspendFunction kinds only; a type without a descriptor, or any
     * other kind, gives false.
     */
    public static final boolean isFunctionType(g0_2 type) {
        ad.e_2.f(type, "<this>");
        ji.i_2 descriptor = type.z0().a();
        boolean result = false;
        if (descriptor != null) {
            hi.e_2 kind = getFunctionKind(descriptor);
            if (kind == hi.e_2.Function || kind == hi.e_2.SuspendFunction) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Like isFunctionType, but true only for SuspendFunction.
     */
    public static final boolean isSuspendFunctionType(g0_2 type) {
        ad.e_2.f(type, "<this>");
        ji.i_2 descriptor = type.z0().a();
        hi.e_2 kind = descriptor == null ? null : getFunctionKind(descriptor);
        return kind == hi.e_2.SuspendFunction;
    }

    /**
     * Builds a POST to me/staging_resources carrying the resource under the parameter "file". A
     * file Uri is opened read-only as a ParcelFileDescriptor, which throws FileNotFoundException
     * when it cannot be opened; a content Uri is attached as is. Scheme checks ignore case.
     */
    public static final GraphRequest newStagingResourceRequest(AccessToken credentials, Uri uri, GraphRequest.Callback callback)
            throws FileNotFoundException {
        String path = uri.getPath();
        boolean isFile = kotlin.text.StringsKt.equals("file", uri.getScheme(), true);
        HttpMethod method = HttpMethod.POST;
        if (isFile && path != null) {
            ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(new File(path),
                    ParcelFileDescriptor.MODE_READ_ONLY);
            GraphRequest.ParcelableResourceWithMimeType<ParcelFileDescriptor> attachment = new GraphRequest.ParcelableResourceWithMimeType<>(descriptor, null);
            Bundle parameters = new Bundle(1);
            parameters.putParcelable("file", attachment);
            return new GraphRequest(credentials, "me/staging_resources", parameters, method, callback);
        }
        // Any other scheme throws w_2, and so does a file Uri with no path, since it falls through
        // to this check.
        if (!kotlin.text.StringsKt.equals("content", uri.getScheme(), true)) {
            throw new w_2("The image Uri must be either a file:// or content:// Uri");
        }
        GraphRequest.ParcelableResourceWithMimeType<Uri> attachment = new GraphRequest.ParcelableResourceWithMimeType<>(uri, null);
        Bundle parameters = new Bundle(1);
        parameters.putParcelable("file", attachment);
        return new GraphRequest(credentials, "me/staging_resources", parameters, method, callback);
    }

    public static final Cursor queryCursor(z_2 db, d0_2 query) {
        ad.e_2.f(db, "");
        return db.m(query, null);
    }

    /**
     * Returns the type arguments minus the last, and minus the first for a function type carrying
     * the gi.o_2.p annotation: [R, A, B, Ret] with it gives [A, B]. A type with no arguments makes
     * subList throw.
     */
    public static final List getValueParameters(g0_2 type) {
        ad.e_2.f(type, "<this>");
        isFunctionType(type);
        List typeArguments = type.y0();
        int firstIndex = isFunctionType(type)
                && type.c().b(gi.o_2.p) != null
                ? 1
                : 0;
        return typeArguments.subList(firstIndex, typeArguments.size() - 1);
    }

    /**
     * Returns the first type argument when the gi.o_2.p annotation is present, else null; with the
     * annotation but no arguments, first throws NoSuchElementException.
     */
    public static final g0_2 getExtensionReceiverType(g0_2 type) {
        ad.e_2.f(type, "<this>");
        isFunctionType(type);
        boolean hasExtensionAnnotation = type.c().b(gi.o_2.p) != null;
        return hasExtensionAnnotation
                ? ((w0_2) kotlin.collections.CollectionsKt.first(type.y0())).getType()
                : null;
    }

    /**
     * Null unless the gi.o_2.q annotation exists with exactly one argument, that argument is an
     * mj.v_2, and its string passes hj.f_2.f; the string is then converted with hj.f_2.e.
     */
    public static final hj.f_2 getJvmNameClassId(g0_2 type) {
        ki.c_2 annotation = type.c().b(gi.o_2.q);
        if (annotation == null) {
            return null;
        } else {
            Object value = kotlin.collections.CollectionsKt.singleOrNull((Iterable) annotation.b().values());
            mj.g_2 stringValue;
            if (value instanceof mj.v_2) {
                stringValue = (mj.v_2) value;
            } else {
                stringValue = null;
            }

            String name;
            if (stringValue == null) {
                name = null;
            } else {
                name = (String) stringValue.a;
            }

            String s = name != null && hj.f_2.f(name) ? name : null;
            return s == null
                    ? null
                    : hj.f_2.e(s);
        }
    }

    /**
     * API 23 and later use the public getter; older releases read the private mButtonDrawable
     * field by reflection, looked up once and cached. If a read is refused the field is cleared,
     * so later calls return null without retrying.
     */
    public static Drawable getButtonDrawable(CompoundButton button) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return button.getButtonDrawable();
        }
        final String mButtonDrawableFieldName = "mButtonDrawable";
        if (!buttonDrawableFieldResolved) {
            try {
                buttonDrawableField = CompoundButton.class.getDeclaredField(mButtonDrawableFieldName);
                buttonDrawableField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("CompoundButtonCompat", "Failed to retrieve " + mButtonDrawableFieldName + " field", e);
            }
            buttonDrawableFieldResolved = true;
        }
        if (buttonDrawableField != null) {
            try {
                return (Drawable) buttonDrawableField.get(button);
            } catch (IllegalAccessException e) {
                Log.i("CompoundButtonCompat", "Failed to get button drawable via reflection", e);
                buttonDrawableField = null;
            }
        }
        return null;
    }

    public static void walkParents(View view, EditorInfo outAttrs, InputConnection connection) {
        if (connection != null && outAttrs.hintText == null) {
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                // Nothing is done with the ancestors.
            }
        }
    }

    /**
     * Does nothing unless the elevation overlay is on; otherwise stores the summed elevation of
     * each ancestor View, stopping at the first non-View parent. Parents at 2 and 4 give 6; no
     * View parent gives 0.
     */
    public static void applyParentElevation(View view, com.google.android.material.shape.MaterialShapeDrawable drawable) {
        if (drawable.isElevationOverlayEnabled()) {
            ViewParent parent = view.getParent();
            float elevation = 0.0F;
            // Sum the elevations of all ancestor views.
            for (; parent instanceof View; parent = parent.getParent()) {
                View parentView = (View) parent;
                elevation += androidx.core.view.ViewCompat.getElevation(parentView);
            }
            drawable.setParentAbsoluteElevation(elevation);
        }
    }

    /** The renderer an int stands for: 0 none, 1 LEGACY, 2 LATEST. */
    private static MapsInitializer.Renderer rendererOf(int renderer) {
        // Any value other than 0, 1 or 2 makes the array lookup throw.
        return renderer == 0 ? null : MapsInitializer.Renderer.values()[renderer - 1];
    }

    /**
     * Initializes the Maps renderer once, returning 0 on success or the Play services error code
     * when they are unavailable. A null context throws NullPointerException, and later calls
     * ignore preferredRenderer and only report what is loaded.
     */
    public static synchronized int initializeRenderer(Context context, int preferredRenderer, ab.i_2 listener) {
        if (context == null) {
            throw new NullPointerException("Context is null");
        } else {
            Log.d("", "preferredRenderer: ".concat(String.valueOf(rendererOf(preferredRenderer))));
            // listener is only tested for null here and below; when present, the loaded renderer
            // goes to ql.b_2.a.b.
            if (initialized) {
                if (listener != null) {
                    int loadedRenderer = rendererType;
                    Object[] args = {rendererOf(loadedRenderer)};
                    ql.b_2.a.b("Got map renderer: %s", args);
                }
    
                return 0;
            } else {
                zzf creator;
    
                try {
                    creator = zzcc.zza(context, rendererOf(preferredRenderer));
                } catch (GooglePlayServicesNotAvailableException e) {
                    // Returns before initialized is set, so a later call tries again.
                    return e.errorCode;
                }
    
                try {
                    ICameraUpdateFactoryDelegate cameraFactory = creator.zze();
                    Preconditions.checkNotNull(cameraFactory);
                    CameraUpdateFactory.zza(cameraFactory);
                    zzi delegate = creator.zzj();
                    if (rendererDelegate == null) {
                        Preconditions.checkNotNull(delegate, "delegate must not be null");
                        rendererDelegate = delegate;
                        BitmapDescriptorFactory.zza(delegate);
                    }
                } catch (RemoteException e) {
                    // Leaves initialized false, so the next call repeats the setup; a bitmap
                    // delegate already stored is kept.
                    throw new RuntimeRemoteException(e);
                }
    
                // Set before the renderer query, so a RemoteException there is only logged and
                // does not undo initialization.
                initialized = true;
                int requestedRenderer;
                // 1 and 2 pass through unchanged and 0 stays 0; other values never get here
                // because rendererOf above throws for them.
                if (preferredRenderer != 0) {
                    int index = preferredRenderer - 1;
                    if (index == 0) {
                        requestedRenderer = 1;
                    } else if (index == 1) {
                        requestedRenderer = 2;
                    } else {
                        requestedRenderer = 0;
                    }
                } else {
                    requestedRenderer = 0;
                }
    
                try {
                    int loadedType = creator.zzd();
                    // rendererType only moves from 1 to 2; any other reported code keeps the
                    // stored value.
                    if (loadedType == 2) {
                        rendererType = 2;
                    }
    
                    IObjectWrapper contextWrapper = ObjectWrapper.wrap(context);
                    creator.zzl(contextWrapper, requestedRenderer);
                } catch (RemoteException e) {
                    Log.e("", "Failed to retrieve renderer type or log initialization.", e);
                }
    
                Log.d("", "loadedRenderer: ".concat(String.valueOf(rendererOf(rendererType))));
                if (listener != null) {
                    int loadedRenderer = rendererType;
                    Object[] args = {rendererOf(loadedRenderer)};
                    ql.b_2.a.b("Got map renderer: %s", args);
                }
    
                return 0;
            }
        }
    }
}
