/*
 * One class plays many unrelated roles. The int `kind` chosen by the constructor tags the role,
 * and the single `target` field holds the object that role works on. Each method casts `target` to
 * the type it expects, so only the methods that match how an instance was built will work on it.
 * The roles are a chunked parser for long decimal strings, breadcrumb and telemetry forwarding,
 * task-result relays, window-inset and swipe-dismiss handlers, a synchronized map of per-token
 * event queues, trace-to-record conversion, shared preferences that are wiped after a backup
 * restore, and routing of measurement log levels.
 */
package app.shared;

import accessibility.ViewCommand;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.view.View;

import appbar.InsetsAppBar;

import appevents.AppEvent;
import appevents.AppTokenPair;
import appevents.DeviceIds;
import appevents.EventBatch;
import appevents.EventQueue;

import breadcrumbs.BreadcrumbSource;

import checks.Require;

import com.google.android.gms.common.api.internal.q_2;
import com.google.android.gms.common.api.internal.u;
import com.google.android.gms.common.internal.c_2;
import com.google.android.gms.common.internal.d_2;
import com.google.android.gms.common.internal.f_2;
import com.google.android.gms.common.internal.w_2;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.internal.measurement.zzr;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.firebase.perf.metrics.Trace;

import compat.ContextHelper;

import counters.Counter;

import crashlog.BreadcrumbTask;
import crashlog.CrashController;
import crashlog.CrashCore;
import crashlog.EventReceiver;

import dynamic.DelegateHost;
import dynamic.PendingAction;

import gmsstatus.ConnectionStatus;

import identity.DeviceIdentifiers;

import inject.InstanceFactory;

import insets.InsetsPaddingView;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lifecycle.DeferredLifecycle;
import lifecycle.LifecycleDelegate;

import logging.LogChannel;

import lookup.IdentifierLookup;

import measurement.HubComponent;
import measurement.MeasurementHub;
import measurement.MeasurementLogger;
import measurement.NetworkCallback;
import measurement.NetworkClient;

import objects.ObjectUtils;

import org.json.JSONException;
import org.json.JSONObject;

import perfproto.SessionRecord;
import perfproto.TraceRecord;
import perfproto.TraceRecordBuilder;

import safety.FailureGuard;

import sdk.SdkState;

import sessions.PerfSession;

import state.StateStore;

import tasks.CancelListener;
import tasks.ContinuationStep;
import tasks.PendingTask;
import tasks.SuccessStep;
import tasks.TaskHandle;
import tasks.TaskLink;
import tasks.TaskSource;
import tasks.ValueListener;

import taskutil.SafeParcelReader;

import telemetry.TelemetryClient;
import telemetry.TelemetryService;

import textstyle.TextHelper;

import textutil.DialogEnums;

import timing.Timer;

import viewcompat.FitsWindows;
import viewcompat.InsetsCompat;
import viewcompat.InsetsListener;
import viewcompat.LayoutDirections;
import viewcompat.ViewHelpers;

/**
 * Calling a method on an instance built for another role fails with ClassCastException, because
 * that method's cast of target does not match.
 */
public final class MultiDispatcher
        implements InstanceFactory, d_2, u, c_2, zzr, NetworkCallback, ValueListener, InsetsListener, ViewCommand, fonts.OptInHandler, BreadcrumbSource, analytics.OptInHandler, ContinuationStep, SuccessStep
{
    /**
     * The constructors set this, and setEventReceiver may replace it later. It stays null for kind
     * 3 and for the constructors that never assign it.
     */
    public Object target;
    /**
     * Only dispatchResult, onApplyWindowInsets and then branch on this value. Every other method
     * ignores it and relies on target having the right type.
     */
    public final int kind;

    /**
     * Leaves target null and ignores the second argument.
     */
    public MultiDispatcher(int kind, int unused)
    {
        this.kind = kind;
    }

    public MultiDispatcher(int i)
    {
        kind = i;
        // Kind 3 starts with no target, kind 14 with a StateStore, and every other kind with the
        // HashMap that the token-queue methods cast target to.
        if (i != 3)
        {
            if (i != 14)
            {
                target = new HashMap();
                return;
            }
            target = new StateStore();
            return;
        } else
        {
            target = null;
            return;
        }
    }

    public MultiDispatcher(Context context)
    {
        kind = 28;
        // Target must be assigned before clearStateIfRestored runs, because that method reads the
        // preferences through target.
        target = context.getSharedPreferences("com.google.android.gms.appid", 0);
        clearStateIfRestored(context);
    }

    public MultiDispatcher(DelegateHost host)
    {
        kind = 9;
        // Rejects a null host before storing it, so a later cast of target never sees null from
        // this constructor.
        Require.notNull(host);
        target = host;
    }

    /**
     * This general form is what parseBigDecimal uses with a char array and kind 2, and what
     * buildTraceRecord uses with a subtrace and kind 29.
     */
    public MultiDispatcher(Object obj, int i)
    {
        kind = i;
        target = obj;
    }

    public MultiDispatcher(SwipeDismissBehavior swipeDismissBehavior)
    {
        kind = 21;
        // Configures the behavior's fade distances and sets swipe direction 0, but stores nothing
        // in target.
        swipeDismissBehavior.setStartAlphaSwipeDistance(0.1F);
        swipeDismissBehavior.setEndAlphaSwipeDistance(0.6F);
        swipeDismissBehavior.setSwipeDirection(0);
    }

    public MultiDispatcher(CancelListener cancelListener)
    {
        kind = 13;
        target = cancelListener;
    }

    // Splits long digit runs in half recursively so large inputs are not parsed in one pass.
    public final BigDecimal parseChunk(int offset, int length, int scale, int splitLength)
    {
        // Chunks longer than splitLength are halved. The high half gets its scale raised by the
        // low half's length. For "123456" with scale 0 and split 4, half is 3, so "123" moves
        // right 3 places to 123000 and is added to 456.
        if (length > splitLength)
        {
            int half = length / 2;
            return parseChunk(offset, half, (scale + length) - half, splitLength).add(parseChunk(offset + half, length - half, scale, splitLength));
        }
        // A zero-length span is possible, such as the empty integer part of ".5" or the empty
        // fraction of "5.", and adds nothing.
        if (length == 0)
        {
            return BigDecimal.ZERO;
        } else
        {
            // Target must be the char array. The span goes to the BigDecimal constructor, which
            // throws NumberFormatException on any stray character, and a negative scale shifts the
            // point left.
            return (new BigDecimal((char[]) target, offset, length)).movePointRight(scale);
        }
    }

    public static BigDecimal parseBigDecimal(char[] chars)
    {
        int length = chars.length;
        try
        {
            // Inputs under 500 characters go straight to the BigDecimal constructor. Longer ones
            // use the chunked parser with a split length of a tenth of the input, so 1,000
            // characters split into runs of at most 100.
            if (length < 500)
            {
                return new BigDecimal(chars);
            }
            return (new MultiDispatcher(chars, 2)).parseDecimal(length / 10);
        }
        catch (NumberFormatException numberFormatException)
        {
            String message = numberFormatException.getMessage();
            String reason = message;
            // A failure without its own message gets a generic reason, so the rebuilt text never
            // contains "null".
            if (message == null)
            {
                reason = "Not a valid number representation";
            }
            String value;
            // Input of up to 1,000 characters is quoted whole. Longer input is cut to its first
            // 1,000 characters, and the full length is appended.
            if (chars.length <= 1000)
            {
                value = new String(chars);
            } else
            {
                StringBuilder builder = new StringBuilder();
                builder.append(new String(Arrays.copyOfRange(chars, 0, 1000)));
                builder.append("(truncated, full length is ");
                value = DialogEnums.appendTail(builder, chars.length, " chars)");
            }
            // The rethrown exception combines the quoted value and the reason into one message.
            StringBuilder builder = new StringBuilder("Value \"");
            builder.append(value);
            builder.append("\" can not be represented as `java.math.BigDecimal`, reason: ");
            builder.append(reason);
            throw new NumberFormatException(builder.toString());
        }
    }

    /**
     * A single scan records the positions of the sign, decimal point and exponent marker and
     * counts the fraction digits. Digit validation is left to parseChunk.
     */
    public final BigDecimal parseDecimal(int splitLength)
    {
        int end = ((char[]) target).length;
        int exponentIndex = -1;
        int scale = 0;
        int dotIndex = -1;
        boolean numberSigned = false;
        boolean exponentSigned = false;
        int start = 0;
        boolean negative = false;
        for (int index = 0; index < end; index++)
        {
            char c = ((char[]) target)[index];
            switch (c)
            {
            case '+':
            case '-':
                // A sign before any exponent marker belongs to the number. Parsing of the mantissa
                // starts after it, and the sign itself is applied at the end.
                if (exponentIndex < 0)
                {
                    if (numberSigned)
                    {
                        throw new NumberFormatException("Multiple signs in number");
                    }
                    start = index + 1;
                    numberSigned = true;
                    if (c == '-')
                    {
                        negative = true;
                    }
                } else
                {
                    // The exponent's own sign is left in the text for Integer.parseInt to read. It
                    // is checked here only to reject a second one.
                    if (exponentSigned)
                    {
                        throw new NumberFormatException("Multiple signs in exponent");
                    }
                    exponentSigned = true;
                }
                break;

            case 'E':
            case 'e':
                if (exponentIndex >= 0)
                {
                    throw new NumberFormatException("Multiple exponent markers");
                }
                exponentIndex = index;
                break;

            case '.':
                if (dotIndex >= 0)
                {
                    throw new NumberFormatException("Multiple decimal points");
                }
                dotIndex = index;
                break;

            default:
                // Digits after the decimal point and before any exponent add to the scale.
                if (dotIndex >= 0 && exponentIndex == -1)
                {
                    scale++;
                }
                break;
            }
        }
        int exponent;
        // The exponent lowers the target scale. The subtraction is done in long and range-checked,
        // because an exponent near Integer.MIN_VALUE would otherwise overflow int. The end index
        // then moves back to the marker, so the mantissa chunks exclude the exponent.
        if (exponentIndex >= 0)
        {
            exponent = Integer.parseInt(new String((char[]) target, exponentIndex + 1, end - exponentIndex - 1));
            long exponentValue = exponent;
            long adjusted = scale - exponentValue;
            if (adjusted > Integer.MAX_VALUE || adjusted < Integer.MIN_VALUE)
            {
                throw new NumberFormatException("Scale out of range: " + adjusted + " while adjusting scale " + scale
                        + " to exponent " + exponentValue);
            }
            scale = (int) adjusted;
            end = exponentIndex;
        } else
        {
            exponent = 0;
        }
        BigDecimal result;
        // For "1.25e3": the scale is 2 and the exponent 3. The integer "1" moves right 3 places to
        // 1000, and the fraction "25" moves right 3-2=1 place to 250. The sum is 1250, which is
        // then given scale -1.
        if (dotIndex >= 0)
        {
            BigDecimal integerPart = parseChunk(start, dotIndex - start, exponent, splitLength);
            int fractionLength = end - dotIndex - 1;
            result = integerPart.add(parseChunk(dotIndex + 1, fractionLength, exponent - fractionLength, splitLength));
        } else
        {
            result = parseChunk(start, end - start, exponent, splitLength);
        }
        // Setting the counted scale keeps the literal's precision. For "1.50", 1 + 0.50 gives
        // scale 2, and that scale is kept.
        if (scale != 0)
        {
            result = result.setScale(scale);
        }
        // The sign is applied last, because every chunk was parsed from after it.
        return negative ? result.negate() : result;
    }

    /**
     * Produces {"name":...,"parameters":{...}} from every bundle key. JSONObject.put throws
     * JSONException for a NaN or infinite number, and recordBreadcrumb catches that.
     */
    public static String buildEventJson(Bundle bundle, String name) throws JSONException
    {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet())
        {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    @Override
    public final void recordBreadcrumb(Bundle bundle, String name)
    {
        EventReceiver receiver = (EventReceiver) target;
        // Events arriving before setEventReceiver registers a receiver are dropped silently.
        if (receiver == null)
        {
            return;
        }
        try
        {
            String breadcrumb = "$A$:" + buildEventJson(bundle, name);
            CrashCore core = receiver.core;
            // The breadcrumb's time is milliseconds since the crash core's start time. The write
            // is submitted to the controller's worker instead of being done on the calling thread.
            long elapsed = System.currentTimeMillis() - core.startTime;
            CrashController controller = core.controller;
            BreadcrumbTask task = new BreadcrumbTask(controller, elapsed, breadcrumb);
            controller.worker.submit(task);
        }
        catch (JSONException jsonException)
        {
            // A serialization failure only logs a warning, so one bad event never reaches the
            // caller.
            Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
        }
    }

    public final void dispatchResult(PendingTask task)
    {
        // Kind 24 discards the task outcome. Every other kind expects target to be a TaskLink,
        // whose source gets the task's result on success or its error on failure.
        switch (kind)
        {
        case 24:
            return;

        default:
            if (task.isSuccessful())
            {
                ((TaskSource) ((TaskLink) target).source).succeed(task.result());
                return;
            } else
            {
                ((TaskSource) ((TaskLink) target).source).fail(task.error());
                return;
            }
        }
    }

    @Override
    public final void accept(Object obj, Object obj1)
    {
        try
        {
            // Target is the data that zac.zac writes into the parcel from service.zaa. That parcel
            // is sent with code 1, and the source succeeds with null only after the send returns.
            w_2 telemetryData = (w_2) target;
            f_2 client = (TelemetryClient) obj;
            TaskSource source = (TaskSource) obj1;
            TelemetryService service = (TelemetryService) client.getService();
            Parcel parcel = service.zaa();
            zac.zac(parcel, telemetryData);
            service.zad(1, parcel);
            source.succeed(null);
        }
        catch (Throwable thrown)
        {
            // Rethrow always throws, so this outer throw is never reached. It only lets the catch
            // block end in a throw statement.
            throw rethrow(thrown);
        }
    }

    @Override
    public final Object get()
    {
        // Target supplies the Context whose package name is returned. A null name is turned into
        // an exception, as the provider contract requires.
        String packageName = ((Context) ((providers.OptInHandler) target).get()).getPackageName();
        if (packageName == null)
        {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else
        {
            return packageName;
        }
    }

    @Override
    public final void log(String s, int i, Throwable throwable, byte[] bytes, Map map)
    {
        ((NetworkClient) target).onResult(s, i, throwable, bytes, map);
    }

    @Override
    public final InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets)
    {
        switch (kind)
        {
        case 15:
        {
            InsetsAppBar appBar = (InsetsAppBar) target;
            InsetsCompat newInsets;
            // The insets are kept only when the bar fits system windows. Otherwise null is
            // recorded in their place.
            if (FitsWindows.fitsSystemWindows(appBar))
            {
                newInsets = insets;
            } else
            {
                newInsets = null;
            }
            // Work is done only when the stored insets change. Drawing is enabled only if a
            // status-bar foreground exists and the top inset is positive, and then a new layout is
            // requested.
            if (!ObjectUtils.equal(appBar.lastInsets, newInsets))
            {
                appBar.lastInsets = newInsets;
                appBar.setWillNotDraw(!(appBar.statusBarForeground != null && appBar.getTopInset() > 0));
                appBar.requestLayout();
            }
            // Both branches return the insets unconsumed, so child views still receive them.
            return insets;
        }

        // Only the left, top and right insets are copied. The bottom inset is never passed to the
        // padding view.
        default:
            ((InsetsPaddingView) target).insetLeft = insets.left();
            ((InsetsPaddingView) target).insetTop = insets.top();
            ((InsetsPaddingView) target).insetRight = insets.right();
            ((InsetsPaddingView) target).applyInsetPadding();
            return insets;
        }
    }

    @Override
    public final void onCancel(Object obj)
    {
        ((CancelListener) target).onCanceled();
    }

    @Override
    public final void onConnectionFailed(ConnectionStatus status)
    {
        ((q_2) target).onConnectionFailed(status);
    }

    @Override
    public final void j(ConnectionStatus status)
    {
        // Code 0 takes the success path and requests the remote service with a null first argument
        // and the client's scopes. Any other code is passed on to the failure listener from
        // f_2.zzc, or dropped when that is null.
        if (status.code == 0)
        {
            f_2 client = (f_2) target;
            client.getRemoteService(null, client.getScopes());
            return;
        }
        if (f_2.zzc((f_2) target) != null)
        {
            f_2.zzc((f_2) target).onConnectionFailed(status);
        }
    }

    @Override
    public final boolean perform(View view)
    {
        // Views the behavior refuses to dismiss return false, and nothing about them changes.
        if (((SwipeDismissBehavior) target).canSwipeDismissView(view))
        {
            // A layout direction of 1 is right-to-left.
            boolean rtl = LayoutDirections.of(view) == 1;
            int direction = com.google.android.material.behavior.SwipeDismissFields.swipeDirection((SwipeDismissBehavior) target);
            // Direction 0 slides toward the start edge in RTL, direction 1 toward it in LTR.
            boolean towardStart = direction == 0 && rtl || direction == 1 && !rtl;
            int width = view.getWidth();
            // The view is pushed one full width off-screen and made fully transparent, with no
            // animation. In LTR with direction 1 and a width of 300, it moves by -300.
            ViewHelpers.offsetHorizontally(view, towardStart ? -width : width);
            view.setAlpha(0.0F);
            SwipeDismissBehavior.OnDismissListener listener = ((SwipeDismissBehavior) target).getListener();
            if (listener != null)
            {
                listener.onDismiss(view);
            }
            return true;
        } else
        {
            return false;
        }
    }

    public final synchronized void recordEvents(EventBatch batch)
    {
        Set set;
        // Reading the batch goes through FailureGuard. If access is disabled or throws, the
        // throwable is handed to the guard and the whole batch is skipped.
        if (!FailureGuard.isDisabled(batch))
        {
            try
            {
                set = batch.events.entrySet();
            }
            catch (Throwable throwable)
            {
                FailureGuard.handle(batch, throwable);
                set = null;
            }
        } else
        {
            set = null;
        }
        if (set == null)
        {
            return;
        }
        for (Map.Entry entry : (Set<Map.Entry>) set)
        {
            // Token pairs for which no queue can be created lose their events.
            EventQueue queue = getOrCreateTokenState((AppTokenPair) entry.getKey());
            if (queue != null)
            {
                for (AppEvent event : (List<AppEvent>) entry.getValue())
                {
                    queue.add(event);
                }
            }
        }
    }

    public final TraceRecord buildTraceRecord()
    {
        TraceRecordBuilder builder = TraceRecord.newBuilder();
        builder.setName(((Trace) target).n);
        // Start time is the start timer's wall-clock micros. Duration is the difference of the two
        // timers' elapsed micros, so a start of 1000 and an end of 4500 give 3500.
        builder.setStartMicros(((Trace) target).D.wallMicros);
        Trace trace = (Trace) target;
        Timer start = trace.D;
        Timer end = trace.E;
        builder.setDurationMicros(end.elapsedMicros - start.elapsedMicros);
        for (Counter counter : (Collection<Counter>) ((Trace) target).p.values())
        {
            builder.putCounter(counter.name, counter.count.get());
        }
        ArrayList subtraces = ((Trace) target).t_3;
        if (!subtraces.isEmpty())
        {
            for (Trace subtrace : (ArrayList<Trace>) subtraces)
            {
                // Each subtrace is converted recursively by wrapping it in a kind-29 instance.
                builder.addSubtrace(new MultiDispatcher(subtrace, 29).buildTraceRecord());
            }
        }
        Map<String, String> attributes = ((Trace) target).getAttributes();
        // copyOnWrite is called before each direct change to builder.instance, so the change lands
        // on the builder's own copy.
        builder.copyOnWrite();
        TraceRecord.attributesOf((TraceRecord) builder.instance).putAll(attributes);
        Trace owner = (Trace) target;
        List sessions;
        // The session list is copied under its own lock, and null entries are skipped. When
        // toProtos returns null, no sessions are added.
        synchronized (owner.r)
        {
            ArrayList nonNullSessions = new ArrayList<>();
            for (PerfSession session : (List<PerfSession>) owner.r)
            {
                if (session != null)
                {
                    nonNullSessions.add(session);
                }
            }
            sessions = Collections.unmodifiableList(nonNullSessions);
        }
        SessionRecord[] sessionRecords = PerfSession.toProtos(sessions);
        if (sessionRecords != null)
        {
            List sessionList = Arrays.asList(sessionRecords);
            builder.copyOnWrite();
            TraceRecord.addSessions((TraceRecord) builder.instance, sessionList);
        }
        return (TraceRecord) builder.build();
    }

    public final void clearStateIfRestored(Context context)
    {
        File noBackupFilesDir = ContextHelper.getNoBackupFilesDir(context);
        File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
        // The marker file is in the no-backup directory, which Android excludes from backup. A
        // missing marker next to non-empty preferences therefore means the preferences came back
        // through a restore.
        if (file.exists())
        {
            return;
        }
        try
        {
            // If the marker cannot be created, nothing is cleared.
            if (file.createNewFile())
            {
                boolean empty;
                synchronized (this)
                {
                    // The preferences are read under the same lock that clearState takes.
                    empty = ((SharedPreferences) target).getAll().isEmpty();
                }
                if (!empty)
                {
                    Log.i("FirebaseMessaging", "App restored, clearing state");
                    clearState();
                }
            }
        }
        catch (IOException ioException)
        {
            // A failure to create the marker is logged only at debug level and otherwise ignored.
            if (Log.isLoggable("FirebaseMessaging", 3))
            {
                Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + ioException.getMessage());
            }
        }
    }

    public final synchronized void clearState()
    {
        ((SharedPreferences) target).edit().clear().commit();
    }

    public final synchronized EventQueue getTokenState(AppTokenPair accessTokenAppIdPair)
    {
        // Returns null for a pair that has no queue yet.
        return (EventQueue) ((HashMap) target).get(accessTokenAppIdPair);
    }

    public final synchronized int totalEventCount()
    {
        int total = 0;
        for (EventQueue queue : (Collection<EventQueue>) ((HashMap) target).values())
        {
            // Counts every queued event across all token pairs.
            total += queue.size();
        }
        return total;
    }

    public final synchronized EventQueue getOrCreateTokenState(AppTokenPair pair)
    {
        // An existing queue is put back unchanged. A new one is created only when device
        // identifiers can be fetched, and nothing is stored when they cannot.
        EventQueue queue = (EventQueue) ((HashMap) target).get(pair);
        if (queue == null)
        {
            Context context = SdkState.context();
            DeviceIdentifiers identifiers = IdentifierLookup.fetch(context);
            if (identifiers != null)
            {
                queue = new EventQueue(identifiers, DeviceIds.INSTANCE.anonymousId(context));
            }
        }
        if (queue == null)
        {
            return null;
        }
        ((HashMap) target).put(pair, queue);
        return queue;
    }

    public final synchronized Set tokenPairs()
    {
        // Returns the map's live key view, so it reflects pairs added later.
        return ((HashMap) target).keySet();
    }

    @Override
    public final TaskHandle succeedWithTrue(Object obj)
    {
        // Always completes with TRUE, whatever the argument.
        return SafeParcelReader.completedWith(Boolean.TRUE);
    }

    @Override
    public final void applyTypeface(Typeface typeface)
    {
        TextHelper textHelper = (TextHelper) target;
        // The text is refreshed only when applying the typeface reports a change.
        if (textHelper.applyTypeface(typeface))
        {
            textHelper.refresh(false);
        }
    }

    @Override
    public final void setEventReceiver(EventReceiver receiver)
    {
        // From here on, recordBreadcrumb forwards events to this receiver.
        target = receiver;
        if (Log.isLoggable("FirebaseCrashlytics", 3))
        {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    public final void resetWith(LifecycleDelegate delegate)
    {
        DeferredLifecycle lifecycle = (DeferredLifecycle) target;
        // The delegate is set first so the queued actions run against it. They run in queue order,
        // and then the queue and the saved state are cleared.
        lifecycle.delegate = delegate;
        for (PendingAction action : (LinkedList<PendingAction>) lifecycle.pendingActions)
        {
            action.run();
        }
        ((DeferredLifecycle) target).pendingActions.clear();
        ((DeferredLifecycle) target).savedState = null;
    }

    @Override
    public final Object then(PendingTask task)
    {
        // Both branches forward to dispatchResult, so the continuation always yields null.
        switch (kind)
        {
        case 24:
            dispatchResult(task);
            return null;

        default:
            dispatchResult(task);
            return null;
        }
    }

    @Override
    public final void zza(int level, String message, List args, boolean fromService, boolean monitored)
    {
        LogChannel channel;
        MeasurementLogger logger = ((MeasurementHub) ((HubComponent) target).hub).logger;
        // The logger is checked before any of its channels are read.
        MeasurementHub.checkInitialized(logger);
        // After the decrement, input level 1 maps to verbose, 2 to error, 4 to info and 5 to
        // warning, and anything else goes to debug. For errors and warnings, fromService takes
        // precedence over monitored.
        level += -1;
        if (level != 0)
        {
            if (level != 1)
            {
                if (level != 3)
                {
                    if (level != 4)
                    {
                        channel = logger.debug;
                    } else
                    if (fromService)
                    {
                        channel = logger.serviceWarning;
                    } else
                    if (!monitored)
                    {
                        channel = logger.warning;
                    } else
                    {
                        channel = logger.monitoredWarning;
                    }
                } else
                {
                    channel = logger.info;
                }
            } else
            if (fromService)
            {
                channel = logger.serviceError;
            } else
            if (!monitored)
            {
                channel = logger.error;
            } else
            {
                channel = logger.monitoredError;
            }
        } else
        {
            channel = logger.verbose;
        }
        // One to three arguments use the matching overload, and the three-argument form takes the
        // message first. Any other count, including zero, logs only the message.
        int size = args.size();
        if (size == 1)
        {
            channel.logWithArg(args.get(0), message);
            return;
        }
        if (size == 2)
        {
            channel.logWithTwoArgs(args.get(0), args.get(1), message);
            return;
        }
        if (size != 3)
        {
            channel.log(message);
            return;
        } else
        {
            channel.logWithThreeArgs(message, args.get(0), args.get(1), args.get(2));
            return;
        }
    }

    // Rethrows checked exceptions from the binder call without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // T is inferred at the call site, so this cast is unchecked and the original throwable
        // propagates unchanged, checked or not.
        throw (T) thrown;
    }
}
