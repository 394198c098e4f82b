/*
 * A multipurpose record whose public fields kind, payload, value and extra take different meanings
 * depending on kind, which every constructor sets. Instance methods assume the field layout of one
 * kind and cast payload and extra to match, so calling one on a holder of another kind fails with
 * a ClassCastException. Layouts used here include parsed HTTP status lines (11), complex colors
 * from XML (0), a geofence list builder (6), a counter with a list (the default of the int
 * constructor), a stack-trace trimmer (7), a name/value block reader over an inflating source
 * (10), and action or notification data (13, 14, 15). toString and equals switch on kind and
 * otherwise fall back to Object behaviour.
 */
package app.core2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Xml;

import androidx.lifecycle.ValueInitializer;

import app.bundle.BundleModel;

import app.styleable.StyleableIds;

import com.google.android.gms.internal.location.zzek;
import com.mbplc.mabdinewithus.R;
import com.urbanairship.push.PushMessage;

import app.adapter.RunnableAdapter;

import okhttp3.Protocol;

import java.io.IOException;
import java.lang.reflect.Array;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.observer.ObserverAdapter;

import app.headers.HeaderPair;
import app.headers.InvokeTarget;
import app.headers.SyncConfig;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.google.android.gms.common.internal.Preconditions;

import app.stackfilter.StackFilter;
import app.stacklimit.StackTraceLimiter;
import com.google.android.gms.location.Geofence;
import app.geofence.GeofencingRequest;
import app.types.TypeCheck;
import app.keymap.KeyMap;
import app.io.BufferedInput;
import app.io.ByteBlock;
import app.io.InflatingSource;
import app.io.PeekSource;
import app.action.ActionValue;
import app.scheduling.Scheduler;
import app.source.Source;
import app.holder.ValueHolder;
import app.runtime.StringFormatter;

public final class ResultHolder implements StackFilter
{
    public int kind;
    public Object payload;
    public int value;
    public Object extra;

    public ResultHolder(Context context)
    {
        // The chain runs through the (Context, Object) constructor, which ignores its second
        // argument and passes R.font.custom_font as value; kind is already 12 when the chain
        // returns.
        this(context, null);
        this.kind = 12;
    }

    public ResultHolder(Context context, int i)
    {
        this.kind = 12;
        this.payload = context;
        this.value = i;
        ValueInitializer initializer = new ValueInitializer(this, 9);
        extra = new ValueHolder(initializer);
    }

    public ResultHolder(Context context, Object o)
    {
        this(context, R.font.custom_font);
    }

    /**
     * The two four-argument constructors differ only in order: this one takes value before extra,
     * and the next takes extra before value; both take kind last.
     */
    public ResultHolder(Object payload, int value, Object extra, int kind)
    {
        this.kind = kind;
        this.payload = payload;
        this.value = value;
        this.extra = extra;
    }

    public ResultHolder(Object payload, Object extra, int value, int kind)
    {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
        this.value = value;
    }

    /**
     * Kind 14 with a null exception, a fresh default ActionValue in extra and value 1.
     */
    public static ResultHolder empty()
    {
        return new ResultHolder(null, null, 1);
    }

    /**
     * Same layout as empty(), but extra holds the given ActionValue, or a new one if it is null.
     */
    public static ResultHolder ofResult(ActionValue actionValue)
    {
        return new ResultHolder(actionValue, null, 1);
    }

    /**
     * Reads a color XML whose root is <selector> or <gradient>. A selector gives kind 0 with a
     * null payload, the ColorStateList in extra and its default color in value. A gradient gives
     * kind 0 with a Shader in payload and null extra. A missing root, any other root tag or an
     * incomplete item throws XmlPullParserException, and the finally block closes the parser on
     * every path.
     */
    public static ResultHolder parseColorResource(Resources resources, int id, Resources.Theme theme) throws IOException, XmlPullParserException {
        XmlResourceParser parser = resources.getXml(id);
        try {
        AttributeSet attributeSet = Xml.asAttributeSet(parser);

        int next;
        while (true) {
            // Skips text and other events up to the first start tag; reaching the end of the
            // document first means the file has no root element.
            next = parser.next();
            if (next == XmlPullParser.START_TAG || next == XmlPullParser.END_DOCUMENT) {
                break;
            }
        }

        if (next != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }

        String name = parser.getName();
        switch (name) {
            case "gradient":
                break;
            case "selector":
                ColorStateList stateList = ColorStateListLoader.load(resources, parser, attributeSet, theme);
                return new ResultHolder(
                        null,
                        stateList,
                        stateList.getDefaultColor(),
                        0
                );
            default:
                throw new XmlPullParserException(parser.getPositionDescription() + ": unsupported complex color tag " + name);
        }

        String name2 = parser.getName();
        if (!name2.equals("gradient")) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid gradient color tag " + name2);
        }

        TypedArray array = BundleModel.obtainStyledAttributes(resources, theme, attributeSet, StyleableIds.GRADIENT);

        float startX = BundleModel.getFloatAttribute(array, parser, "startX", 8, 0f);
        float startY = BundleModel.getFloatAttribute(array, parser, "startY", 9, 0f);
        float endX = BundleModel.getFloatAttribute(array, parser, "endX", 10, 0f);
        float endY = BundleModel.getFloatAttribute(array, parser, "endY", 11, 0f);
        float centerX = BundleModel.getFloatAttribute(array, parser, "centerX", 3, 0f);
        float centerY = BundleModel.getFloatAttribute(array, parser, "centerY", 4, 0f);
        int type = BundleModel.getIntAttribute(array, parser, "type", 2, 0);
        // A color is taken from the styled array only when the tag names that attribute; otherwise
        // it stays 0, fully transparent in ARGB.
        int startColor = BundleModel.hasAttribute(parser, "startColor") ? array.getColor(0, 0) : 0;
        boolean hasCenterColor = BundleModel.hasAttribute(parser, "centerColor");
        int centerColor = BundleModel.hasAttribute(parser, "centerColor") ? array.getColor(7, 0) : 0;
        int endColor = BundleModel.hasAttribute(parser, "endColor") ? array.getColor(1, 0) : 0;
        int tileMode = BundleModel.getIntAttribute(array, parser, "tileMode", 6, 0);
        float gradientRadius = BundleModel.getFloatAttribute(array, parser, "gradientRadius", 5, 0f);

        array.recycle();

        // Only start tags exactly one level below <gradient> count as stops; deeper tags and
        // children with other names are ignored.
        int innerDepth = parser.getDepth() + 1;
        ArrayList<Float> offset = new ArrayList<>(20);
        ArrayList<Integer> colors = new ArrayList<>(20);

        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.END_DOCUMENT) {
                break;
            }

            int depth = parser.getDepth();
            // Leaving this depth through an end tag means </gradient> was reached, which ends the
            // stop list.
            if (depth < innerDepth && event == XmlPullParser.END_TAG) {
                break;
            }

            if (event == XmlPullParser.START_TAG && depth <= innerDepth) {
                if (parser.getName().equals("item")) {
                    // attributeSet wraps the parser, so it now reports the attributes of the
                    // current <item> tag.
                    TypedArray itemArray = BundleModel.obtainStyledAttributes(resources, theme, attributeSet, StyleableIds.ITEM);
                    boolean hasValue = itemArray.hasValue(0);
                    boolean hasValue2 = itemArray.hasValue(1);

                    boolean hasColor = hasValue;
                    // A stop needs both color (index 0) and offset (index 1); one missing
                    // attribute aborts the whole parse.
                    if (hasColor && hasValue2) {
                        int color = itemArray.getColor(0, 0);
                        float itemOffset = itemArray.getFloat(1, 0f);
                        itemArray.recycle();

                        colors.add(color);
                        offset.add(itemOffset);
                    } else {
                        throw new XmlPullParserException(parser.getPositionDescription() + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                    }
                }
            }
        }

        KeyMap keyMap;
        if (colors.size() > 0) {
            // Explicit stops take precedence: two items give a KeyMap of colors [c0, c1] and
            // offsets [o0, o1], and startColor, centerColor and endColor go unused.
            keyMap = new KeyMap(2, colors, offset);
        } else {
            keyMap = null;
        }

        if (keyMap == null) {
            if (hasCenterColor) {
                keyMap = new KeyMap(startColor, centerColor, endColor);
            } else {
                keyMap = new KeyMap(startColor, endColor);
            }
        }

        Shader shader;

        // Type 1 is radial, 2 is sweep, and any other value, including the default 0, is linear.
        // tileMode 1 maps to REPEAT, 2 to MIRROR and anything else to CLAMP; the sweep shader
        // takes no tile mode.
        switch (type) {
            case 1:
                // Radial Gradient
                if (gradientRadius <= 0f) {
                    throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
                }

                shader = new RadialGradient(
                        centerX,
                        centerY,
                        gradientRadius,
                        (int[]) keyMap.colors,
                        (float[]) keyMap.positions,
                        tileMode != 1 ? (tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR) : Shader.TileMode.REPEAT
                );
                break;
            case 2:
                // Sweep Gradient
                shader = new SweepGradient(
                        centerX,
                        centerY,
                        (int[]) keyMap.colors,
                        (float[]) keyMap.positions
                );
                break;
            default:
                // Linear Gradient
                shader = new LinearGradient(
                        startX,
                        startY,
                        endX,
                        endY,
                        (int[]) keyMap.colors,
                        (float[]) keyMap.positions,
                        tileMode != 1 ? (tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR) : Shader.TileMode.REPEAT
                );
                break;
        }

        return new ResultHolder(shader, null, 0, 0);
        } finally {
            parser.close();
        }
    }

    // Parses an HTTP status line such as "HTTP/1.1 200 OK" or "ICY 200 OK".
    public static ResultHolder parseStatusLine(String line)
    {
        try
        {
            // Example: for "HTTP/1.1 200 OK", index 8 is a space, the digit at index 7 gives
            // HTTP_1_1, indices 9 to 12 give code 200 and the message is "OK".
            boolean startsWith = line.startsWith("HTTP/1.");
            Protocol protocol = Protocol.HTTP_1_0;
            int codeStart;

            if (startsWith)
            {
                int length = line.length();
                codeStart = 9;

                if (length < 9 || line.charAt(8) != ' ')
                {
                    throw new ProtocolException("Unexpected status line: ".concat(line));
                }

                // Subtracting 48 turns the ASCII digit into its value; only 0 and 1 are accepted.
                int minorVersion = line.charAt(7) - 48;

                if (minorVersion != 0)
                {
                    if (minorVersion != 1)
                    {
                        throw new ProtocolException("Unexpected status line: ".concat(line));
                    }

                    protocol = Protocol.HTTP_1_1;
                }
            }
            else
            {
                if (!line.startsWith("ICY "))
                {
                    throw new ProtocolException("Unexpected status line: ".concat(line));
                }

                // An ICY line has no version, keeps HTTP_1_0 and has its code right after "ICY ".
                codeStart = 4;
            }

            int length = line.length();
            int codeEnd = codeStart + 3;

            // Exactly three characters form the code; a shorter line or text that Integer.parseInt
            // rejects ends in ProtocolException.
            if (length < codeEnd)
            {
                throw new ProtocolException("Unexpected status line: ".concat(line));
            }

            int code;

            try
            {
                code = Integer.parseInt(line.substring(codeStart, codeEnd));
            }
            catch (NumberFormatException e)
            {
                throw new ProtocolException("Unexpected status line: ".concat(line));
            }

            String message;

            // The code may be followed only by a space and a message; a line that ends right after
            // the code gets an empty message.
            if (line.length() > codeEnd)
            {
                if (line.charAt(codeEnd) != ' ')
                {
                    throw new ProtocolException("Unexpected status line: ".concat(line));
                }

                message = line.substring(codeStart + 4);
            }
            else
            {
                message = "";
            }

            // Kind 11 layout: protocol in payload, code in value, message in extra, which toString
            // puts back together.
            return new ResultHolder(protocol, code, message, 11);
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * A null or empty list is ignored and null entries are skipped. Each other entry must be a
     * zzek, checked before it is added to the payload list.
     */
    public final void addGeofences(List list)
    {
        if (list != null && !list.isEmpty())
        {
            Iterator iterator = list.iterator();

            while (iterator.hasNext())
            {
                // An element of any other type throws ClassCastException here, before the zzek
                // check.
                Geofence geofence = (Geofence)iterator.next();

                if (geofence != null)
                {
                    Preconditions.checkArgument(geofence instanceof zzek, "Geofence must be created using Geofence.Builder.");

                    ((List)payload).add((zzek)geofence);
                }
            }

        }
    }

    /**
     * Expects the kind 6 layout: the list in payload, an int in value (5 from the int constructor)
     * and a String in extra (empty by default). These go to GeofencingRequest with a null last
     * argument. An empty list fails the check with IllegalArgumentException.
     */
    public final GeofencingRequest buildGeofencingRequest()
    {
        int value = this.value;
        Object payload = this.payload;
        boolean hasGeofences = false;

        if (!((List)payload).isEmpty()) {
            hasGeofences = true;
        }

        Preconditions.checkArgument(hasGeofences, "No geofence has been added to this request.");

        Object extra = this.extra;

        GeofencingRequest geofencingRequest = new GeofencingRequest((List)payload, value, (String)extra, null);

        return geofencingRequest;
    }

    /**
     * Shares the monitor with acquire; the counter starts at 0 in the default layout, so this is
     * true once acquire has run.
     */
    public final synchronized boolean isActive()
    {
        return value > 0;
    }

    /**
     * Kind 3 compares this holder against an array: payload is the expected Class, extra the
     * reference array and value its length. The other object must pass TypeCheck.isAssignable,
     * have exactly value elements, and match extra element by element by identity or equals(); a
     * null element matches only null. Every other kind uses identity.
     */
    @Override
    public final boolean equals(Object object)
    {
        switch (this.kind)
        {
            case 3:
                if (object != this)
                {
                    if (!TypeCheck.isAssignable((Class)payload, object) || Array.getLength(object) != value)
                    {
                        return false;
                    }

                    for (int i = 0; i < value; i++)
                    {
                        Object object2 = Array.get(extra, i);
                        Object object3 = Array.get(object, i);

                        if (object2 != object3 && (object2 == null || !object2.equals(object3)))
                        {
                            return false;
                        }
                    }
                }

                return true;
        }
        return super.equals(object);
    }

    /**
     * Returns quietly on an empty payload list; otherwise passes the first element to
     * StringFormatter.report, and if report returns, throw null raises a NullPointerException.
     */
    public final void validateRequests()
    {
        Iterator iterator = ((List)payload).iterator();
        if (iterator.hasNext())
        {
            StringFormatter.report(iterator.next());

            throw null;
        }
    }

    /**
     * Color layout only: looks up the color for the given states in the ColorStateList in extra,
     * falling back to its default color, and stores it in value. Returns true only when the stored
     * color changed.
     */
    public final boolean updateColorState(int[] ints)
    {
        if (isStateful2())
        {
            ColorStateList colorStateList = (ColorStateList)extra;

            int newColor = colorStateList.getColorForState(ints, colorStateList.getDefaultColor());

            if (newColor != value)
            {
                value = newColor;

                return true;
            }
        }

        return false;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T
    {
        throw (T)th;
    }

    /**
     * Kind 10 only: extra is the buffered input and payload the InflatingSource beneath it; i is
     * first added to value. The block holds a pair count from 0 to 1024, then that many
     * size-prefixed names and values, and an empty name is an error. Example: a count of 1 with a
     * 4-byte name and a 2-byte value gives one HeaderPair.
     */
    public final ArrayList readNameValueBlock(int i) throws IOException {
        value += i;

        int numberOfPairs = ((BufferedInput) extra).readInt();

        if (numberOfPairs < 0) {
            throw new IOException(app.text.StringFormatter.format("numberOfPairs < 0: ", numberOfPairs));
        }

        if (numberOfPairs > 1024) {
            throw new IOException(app.text.StringFormatter.format("numberOfPairs > 1024: ", numberOfPairs));
        }

        ArrayList<HeaderPair> entries = new ArrayList<>(numberOfPairs);

        int j = 0;
        while (j < numberOfPairs) {
            int nameSize = ((BufferedInput) extra).readInt();

            ByteBlock name = ((BufferedInput) extra).readBytes(nameSize).copy();

            int valueSize = ((BufferedInput) extra).readInt();
            ByteBlock value = ((BufferedInput) extra).readBytes(valueSize);

            ++j;
            if (name.size() == 0) {
                throw new IOException("name.size == 0");
            }

            HeaderPair entry = new HeaderPair(name, value);
            entries.add(entry);
        }

        // Outside the loop, value again names the int field, not the local ByteBlock. If the field
        // is still positive, the inflating source is finished, and a field that is still nonzero
        // afterwards raises IOException.
        if (value > 0) {
            ((InflatingSource) payload).finish();
            if (value != 0) {
                throw new IOException("compressedLimit > 0: " + value);
            }
        }

        return entries;
    }

    /**
     * Only the step from 0 to 1 runs validateRequests; later calls just count.
     */
    public final synchronized void acquire()
    {
        ++value;
        if (value == 1)
        {
            validateRequests();
        }
    }

    /**
     * True only for a color without a shader whose ColorStateList varies by state; gradients and
     * fixed colors give false.
     */
    public final boolean isStateful2()
    {
        if ((Shader)payload == null)
        {
            Object ext;

            if ((ColorStateList)(ext = extra) != null && ((ColorStateList)ext).isStateful())
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Kind 7 only: value is the frame limit (1024 from the StackFilter[] constructor). A trace
     * within the limit comes back unchanged. Otherwise the filters in payload are called in array
     * order on the incoming array, stopping once a result fits. A result still over the limit goes
     * to the StackTraceLimiter in extra; for example, 1500 frames with no filters go straight to
     * the limiter.
     */
    @Override
    public final StackTraceElement[] filterStackTrace(StackTraceElement[] arr)
    {
        if (arr.length <= value)
        {
            return arr;
        }

        StackTraceElement[] stackTraceElements = arr;

        for (StackFilter stackFilter : (StackFilter[])payload)
        {
            if (stackTraceElements.length <= value)
            {
                break;
            }

            stackTraceElements = stackFilter.filterStackTrace(arr);
        }

        if (stackTraceElements.length > value)
        {
            stackTraceElements = ((StackTraceLimiter)extra).filterStackTrace(stackTraceElements);
        }

        return stackTraceElements;
    }

    @Override
    public final String toString() {
        // Kind 11 rebuilds a status line, e.g. "HTTP/1.1 404 Not Found"; a parsed ICY line prints
        // as HTTP/1.0 because only the protocol is stored. Kinds 13 and 15 print their fields.
        switch (this.kind) {
            case 11:
                StringBuilder result = new StringBuilder();
                result.append((Protocol) payload == Protocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1");
                result.append(' ');
                result.append(value);
                if ((String) extra != null) {
                    result.append(' ');
                    result.append((String) extra);
                }
                return result.toString();
            case 13:
                return "ActionArguments { situation: " + value + ", value: " + payload + ", metadata: " + extra + " }";
            case 15:
                return StringFormatter.appendWithSuffix(
                        new StringBuilder("NotificationInfo{alert=")
                                .append(((PushMessage) payload).getAlert())
                                .append(", notificationId=")
                                .append(this.value)
                                .append(", notificationTag='"),
                        (String) extra, "'}");
        }
        return super.toString();
    }

    /**
     * Kind 14: a null ActionValue is replaced by a new default one, so extra is non-null after
     * construction.
     */
    public ResultHolder(ActionValue actionValue, Exception exception, int value)
    {
        kind = 14;
        extra = (actionValue == null) ? new ActionValue() : actionValue;
        this.payload = exception;
        this.value = value;
    }

    /**
     * Kind 7: the frame limit and the limiter both use 1024.
     */
    public ResultHolder(StackFilter[] filters)
    {
        kind = 7;
        value = 1024;
        this.payload = filters;
        extra = new StackTraceLimiter(1024, 2);
    }

    /**
     * Kind 5 sets nothing else. Kind 6 gets an empty list, value 5 and an empty extra string.
     * Every other kind gets an empty list, an ObserverAdapter over this holder and value 0.
     */
    public ResultHolder(int dupemode)
    {
        kind = dupemode;
        switch (dupemode) {
            case 5:
                break;
            case 6:
                payload = new ArrayList < > ();
            value = 5;
            extra = "";
            break;

        default:
            payload = new ArrayList < > ();
            extra = new ObserverAdapter(this);
            value = 0;
            break;
    }
    }

    /**
     * Kind 10 stacks the readers: the source goes into SyncConfig together with this holder, then
     * a PeekSource, then an InflatingSource with an InvokeTarget, then an outer PeekSource.
     * readNameValueBlock reads from the outer PeekSource and finishes the InflatingSource.
     */
    public ResultHolder(BufferedInput source) {
        kind = 10;
        SyncConfig syncConfig = new SyncConfig(this, source, 0);
        InvokeTarget invokeTarget = new InvokeTarget();
        InflatingSource inflatingSource = new InflatingSource(new PeekSource(syncConfig), invokeTarget);
        this.payload = inflatingSource;
        extra = new PeekSource(inflatingSource);
    }

    /**
     * Kind 13: value holds the situation, a null ActionValue becomes a default one, and extra is a
     * new Bundle built from the given one.
     */
    public ResultHolder(int situation, ActionValue actionValue, Bundle bundle) {
        kind = 13;
        this.value = situation;
        payload = (actionValue == null) ? new ActionValue() : actionValue;
        extra = new Bundle(bundle);
    }

    /**
     * Kind 2: extra is set from Scheduler.schedule with 150 and a RunnableAdapter over this
     * holder, before payload is assigned.
     */
    public ResultHolder(Source source)
    {
        kind = 2;
        extra = Scheduler.schedule(150, new RunnableAdapter(this, 23));
        payload = source;
    }

    public ResultHolder(Object obj, int i) {
        kind = 4;
        payload = obj;
        value = i;
    }

}
