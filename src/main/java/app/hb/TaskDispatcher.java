/*
 * Wraps a task kind, a target object and an argument into a Runnable, so any of these small jobs
 * can be posted as one object to whatever thread or executor the caller picks. run() switches on
 * kind, casts target and argument to the types that case expects, and does one action. The jobs
 * complete result holders and futures, set up thread priority and StrictMode before running work,
 * schedule a transport event, open preferences and record traces, route deep links and
 * location-permission requests, refresh list adapters and fragment views, and turn verification
 * replies into toasts. The three fields are final and set only in the constructor, so a dispatcher
 * holds no state that changes between runs.
 */
package app.hb;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.StrictMode;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.activity.result.ActivityResultRegistry;
import androidx.appcompat.widget.a3_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;


import kotlin.jvm.internal.Intrinsics;
import checks.StringFormatter;

import collections.Defaults;
import collections.ListUtils;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.ActivityCallback;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.CustomPasswordEditor;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ActivityUiHelper;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AnalyticsEvent;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LoggingMessageListener;
import com.vallera.podifi.android.client.whitelabel.lib.utils.VersionUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.message.VerifyConsumerMessage;
import com.vallera.podifi.android.sdk.model.HeroImage;
import com.vallera.podifi.android.sdk.model.HeroImageScreen;
import com.vallera.podifi.android.sdk.model.Site;

import app.shared.MultiDispatcher;

import app.config.PrefsWriter;

import core.AppState;
import core.AppStateBuilder;
import app.helpers.ThemeResolver;
import core.Transition;

import com.google.android.datatransport.Priority;

import app.dialog.DialogEnums;

import executors.Receiver;
import executors.ThreadConfig;

import app.ui2.ActionRunnable;
import app.ui2.BaseDetailFragment;
import app.ui2.BaseFragment;
import app.ui2.BaseItemAdapter;
import app.ui2.BasePagingAdapter;
import app.ui2.BasePagingListFragment;
import app.ui2.FeedFragment;
import app.ui2.HeroImagesFragment;
import app.ui2.InviteFragment;
import app.ui2.ListDialogFragment;
import app.ui2.NoticeDialogFragment;
import app.ui2.OfferDetailFragment;
import app.ui2.RefreshRunnable;
import app.ui2.RegistrationFragment;
import app.ui2.SiteLocatorFragment;
import app.ui2.WalletFragment;

import futures.SettableResult;

import snack.SnackQueue;

import intents.IntentHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import logging.Log2;

import monitoring.Logger;

import app.navigation.MainNavigator;
import app.navigation.VerifyConsumerListener;

import permissions.RationaleChecker;

import providers.Result;
import providers.ResultSink;

import results.ResultCallback;

import scheduling.LatchTask;

import app.util.StringUtils;

import support.OfferConverter;
import support.TokenProvider;

import app.dispatch.SyncSearchListener;

import tasks.PermissionFlow;
import tasks.TaskCompletion;

import timing.Key;

import tracking.Pair;
import tracking.Tracker;

import transport.Backend;
import transport.Event;
import transport.TransportImpl;

import app.task.TaggedHolder;

/**
 * Runs one of several small tasks, selected by {@code kind}, on a target object with an argument.
 */
public final class TaskDispatcher implements Runnable {
    /**
     * Picks the branch in run(). Any value without its own case, such as 2, a negative number or
     * anything above 28, falls through to the default listener branch.
     */
    public final int kind;
    /**
     * The object the chosen case acts on. Its runtime type must match the cast at the top of that
     * case, or run() fails with ClassCastException before doing any work.
     */
    public final Object target;
    /**
     * The second input for the case. Some cases accept null here: case 9 skips opening
     * preferences, case 12 routes a null Uri, and case 22 skips selecting a hero image.
     */
    public final Object argument;

    /**
     * Used for kind 1. Inside the holder's monitor it either parks the raw Result in pending while
     * values is still null, or unwraps it with get() and appends the value. Keeping the null check
     * and the add under one lock means no other code that locks the same holder can see values
     * change between the check and the add.
     */
    private final void deliverResult() {
        CardWhenViewHolder holder = (CardWhenViewHolder) this.target;
        Result result = (Result) argument;
        synchronized (holder) {
            if (holder.values == null) {
                holder.pending.add(result);
            } else {
                holder.values.add(result.get());
            }
        }
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Starts at 1 and is cleared only by case 12, so case 13 still reads 1 when it checks for
        // SDK 29.
        int ok = 1;
        // Only case 25 sets this, and only when a consumer is logged in.
        boolean hasSiteFavorite = false;
        switch (kind) {
            // Hands a Result to a request once and then passes it on to the request's sink.
            case 0:
                {
                    NotificationRequestAction request = (NotificationRequestAction) this.target;
                    Result result = (Result) argument;
                    // A second delivery throws here, because the first delivery replaced the UNSET
                    // marker with the result.
                    if (request.result != NotificationRequestAction.UNSET) {
                        throw new IllegalStateException("provide() can be called only once.");
                    }

                    ResultSink sink;
                    // Taking the sink and storing the result under one lock means the sink is
                    // cleared and the result recorded as a single step for any code that also
                    // locks the request.
                    synchronized (request) {
                        sink = request.sink;
                        request.sink = null;
                        request.result = result;
                    }

                    // The sink is called after the lock is released, so its callback does not run
                    // while holding the request's monitor.
                    sink.accept(result);
                    return;
                }
            case 1:
                this.deliverResult();
                return;
            // Prepares the current thread and then runs the given task on it, without starting a
            // new thread.
            case 3:
                {
                    ThreadConfig config = (ThreadConfig) this.target;
                    Runnable task = (Runnable) argument;
                    // Process.setThreadPriority with a single argument changes the calling thread,
                    // so the priority applies to whichever thread runs this dispatcher.
                    android.os.Process.setThreadPriority(config.priority);
                    StrictMode.ThreadPolicy policy = config.policy;
                    if (policy != null) {
                        // A null policy leaves the thread's current StrictMode policy unchanged.
                        // Only priority and policy are set before the task runs.
                        StrictMode.setThreadPolicy(policy);
                    }

                    task.run();
                    return;
                }
            // Runs a Callable and completes the Receiver held in the tagged holder with either its
            // value or its exception.
            case 4:
                {
                    Callable callable = (Callable) this.target;
                    TaggedHolder holder = (TaggedHolder) argument;
                    try {
                        Object o = callable.call();
                        SettableResult receiver = (Receiver) holder.value;
                        int flags = Receiver.flags;
                        // A normal return sets the value. Any checked or unchecked Exception from
                        // call() goes to setException below, so the receiver is completed either
                        // way for those cases.
                        receiver.set(o);
                    } catch (Exception e2) {
                        SettableResult failReceiver = (Receiver) holder.value;
                        int flags = Receiver.flags;
                        failReceiver.setException(e2);
                    }
                    return;
                }
            // Schedules the latch task's transport event at the highest priority, then releases
            // whoever waits on the CountDownLatch.
            case 5:
                {
                    LatchTask latch = (LatchTask) this.target;
                    CountDownLatch done = (CountDownLatch) argument;
                    latch.getClass();
                    try {
                        TransportImpl transport = latch.transport;
                        Priority priority = Priority.HIGHEST;
                        // Any transport that is not a TransportImpl is rejected with
                        // IllegalArgumentException. That exception is not caught here, so it
                        // leaves run() before countDown is reached.
                        if (!(transport instanceof TransportImpl)) {
                            throw new IllegalArgumentException("Expected instance of TransportImpl.");
                        }
                        // The event is rebuilt with Priority.HIGHEST before being given to the
                        // backend's scheduler.
                        Event event = transport.a.withPriority(priority);
                        Backend.getInstance().scheduler.schedule(event, 1);
                    } catch (SQLException ignored) {
                        // a failed store access only skips the scheduling
                    }

                    // Reached after a successful schedule or a caught SQLException, so a waiter is
                    // released in both of those cases.
                    done.countDown();
                    return;
                }
            // Passes the Intent to the static IntentHandler.handle.
            case 6:
                {
                    IntentHandler handler = (IntentHandler) this.target;
                    Intent intent = (Intent) argument;
                    // getClass() is called only so that a null handler throws NullPointerException
                    // before the intent is passed on.
                    handler.getClass();
                    IntentHandler.handle(intent);
                    return;
                }
            // Fetches the Firebase Messaging token and completes the TaskCompletion with it.
            case 7:
                {
                    FirebaseMessaging messaging = (FirebaseMessaging) this.target;
                    TaskCompletion completion = (TaskCompletion) argument;
                    messaging.getClass();

                    try {
                        // Tasks.await blocks the running thread until the token task finishes. Any
                        // failure, including an interrupted wait, goes to setException.
                        completion.setResult(com.google.android.gms.tasks.Tasks.await(messaging.getToken()));
                    } catch (Exception e2) {
                        completion.setException(e2);
                    }
                    return;
                }
            // Same pattern as case 7, but the token comes from the TokenProvider's fetchToken
            // call.
            case 8:
                {
                    TokenProvider provider = (TokenProvider) this.target;
                    TaskCompletion tokenCompletion = (TaskCompletion) argument;
                    provider.getClass();

                    try {
                        tokenCompletion.setResult(provider.fetchToken());
                    } catch (Exception e2) {
                        tokenCompletion.setException(e2);
                    }
                    return;
                }
            // Opens the Firebase Performance shared preferences file once and caches it on the
            // writer.
            case 9:
                {
                    PrefsWriter prefsHolder = (PrefsWriter) this.target;
                    Context context = (Context) argument;
                    // Runs only while prefs is still null, so later runs keep the first handle. A
                    // null context leaves prefs null, and a later run can try again.
                    if (prefsHolder.prefs == null && context != null) {
                        // Mode 0 is Context.MODE_PRIVATE.
                        prefsHolder.prefs = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                    }
                    return;
                }
            // Builds an AppState from the builder and passes it to the start trace together with
            // the FOREGROUND_BACKGROUND transition.
            case 10:
                {
                    AppStartTrace trace = (AppStartTrace) this.target;
                    com.google.protobuf.s_2 builder = (AppStateBuilder) argument;
                    Key key = AppStartTrace.P;
                    trace.getClass();
                    // The builder's g() result is cast to AppState before it is handed to the
                    // trace's e field.
                    AppState state = (AppState) builder.g();
                    Transition transition = Transition.FOREGROUND_BACKGROUND;
                    trace.e.c(state, transition);
                    return;
                }
            // Records the pair's two values on the tracker.
            case 11:
                {
                    Tracker tracker = (Tracker) this.target;
                    Pair pair = (Pair) argument;
                    Logger logger = Tracker.LOGGER;
                    tracker.getClass();
                    // The null check from getClass() comes first, so a null tracker fails before
                    // record is called.
                    tracker.record(pair.first, pair.second);
                    return;
                }
            // Routes a deep link from the main activity, or shows the account screen when login is
            // required and the link may not bypass it.
            case 12:
                {
                    WhiteLabelMainActivity activity = (WhiteLabelMainActivity) this.target;
                    Uri uri = (Uri) argument;
                    // The gate applies only when the app requires login at startup and no consumer
                    // is logged in. Otherwise every Uri, null included, goes straight to
                    // handleDeepLink.
                    if (activity.application.shouldLoginAtStartup() && activity.application.currentConsumer() == null) {
                        if (uri != null && uri.getPathSegments() != null) {
                            List<String> pathSegments = uri.getPathSegments();
                            // Needs at least three path segments. For example, a path
                            // /app/reset_password/abc gives segments [app, reset_password, abc],
                            // size 3, so the check continues.
                            if (pathSegments.size() > 2) {
                                String segment = pathSegments.get(1);
                                // Segment 1 must equal the RESET_PASSWORD screen name, ignoring
                                // case, and segment 2 must be present. In the example,
                                // reset_password matches, so ok stays 1 and the link is routed.
                                if (pathSegments.get(2) == null
                                        || !segment.equalsIgnoreCase(HeroImageScreen.RESET_PASSWORD.name())) {
                                    ok = 0;
                                }
                            } else {
                                ok = 0;
                            }
                        } else {
                            ok = 0;
                        }

                        // With ok still 1, only a password-reset link reaches the deep link router
                        // while logged out.
                        if (ok != 0) {
                            activity.deepLinkRouter.handleDeepLink(uri);
                        } else {
                            // Every other case while logged out hides the bottom menu and shows
                            // the account screen instead of following the link.
                            activity.hideBottomMenu();
                            activity.presenter.showAccountScreen();
                        }
                    } else {
                        activity.deepLinkRouter.handleDeepLink(uri);
                    }
                    return;
                }
            // Requests location permission at most once per application run, then stops the flow's
            // handler thread.
            case 13:
                {
                    PermissionFlow flow = (PermissionFlow) this.target;
                    WhiteLabelMainActivity activity = (WhiteLabelMainActivity) argument;
                    flow.getClass();
                    android.support.v4.media.b_2 permission = activity.dialogTracker;
                    // Three conditions are needed: permissions not yet requested, Marshmallow or
                    // later, and a logged-in consumer. The tracker's a field is cast to the
                    // application for each check.
                    if (!((WhiteLabelApplication) permission.a).permissionsRequested
                            && VersionUtils.isMarshmallowOrLater()
                            && ((WhiteLabelApplication) permission.a).currentConsumer() != null) {
                        ((WhiteLabelApplication) permission.a).permissionsRequested = true;
                        // The tracker's d field is taken as the completion callback and checked
                        // for null before any branch can invoke it.
                        kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) permission.d;
                        Intrinsics.checkNotNullParameter(callback, "completion");
                        // When location permission is already granted, no request is made and the
                        // callback gets TRUE.
                        if (!((WhiteLabelApplication) permission.a).uiHelper.hasLocationPermission()) {
                            ActivityUiHelper uiHelper = ((WhiteLabelApplication) permission.a).uiHelper;
                            WhiteLabelMainActivity rationaleActivity = (WhiteLabelMainActivity) (ActivityCallback) permission.b;
                            rationaleActivity.getClass();
                            uiHelper.getClass();
                            // If the system says a rationale should be shown for either coarse or
                            // fine location, only a toast is shown and the callback gets TRUE,
                            // with no permission request.
                            if ((!RationaleChecker.shouldShowRationale(rationaleActivity, "android.permission.ACCESS_COARSE_LOCATION")
                                    && !RationaleChecker.shouldShowRationale(rationaleActivity, "android.permission.ACCESS_FINE_LOCATION") ? 0 : 1) != 0) {
                                String message = LibUtils.getString((WhiteLabelApplication) permission.a,
                                        R.string.EE_PERMISSIONS_LOCATION_REQUEST);
                                Log2.logger.debug("checkPermissions() showing rationale...");
                                WhiteLabelViewUtils.showToast((WhiteLabelApplication) permission.a, message);
                                callback.invoke(Boolean.TRUE);
                            } else {
                                // Otherwise the permissions are requested through the activity's
                                // result registry, and the result reaches the callback through
                                // ResultCallback.
                                Log2.logger.debug("Requesting permissions now");
                                WhiteLabelApplication application = (WhiteLabelApplication) permission.a;
                                ActivityUiHelper uiHelper1 = application.uiHelper;
                                ActivityCallback registryProvider = (ActivityCallback) permission.b;
                                // A boolean resource decides whether background location may be
                                // requested at all.
                                boolean backgroundLocation = application.getResources().getBoolean(R.bool.background_location);
                                ResultCallback resultCallback = new ResultCallback(callback, 4);
                                uiHelper1.getClass();
                                Intrinsics.checkNotNullParameter(registryProvider, "activityResultRegistryProvider");
                                ArrayList list = new ArrayList<>();
                                list.add("android.permission.ACCESS_COARSE_LOCATION");
                                list.add("android.permission.ACCESS_FINE_LOCATION");
                                // Background location is added only when that resource is true and
                                // the SDK version is exactly 29, since ok is still 1 here.
                                if (backgroundLocation && (VersionUtils.sdkVersion != 29 ? 0 : ok) != 0) {
                                    list.add("android.permission.ACCESS_BACKGROUND_LOCATION");
                                }

                                ActivityResultRegistry activityResultRegistry = ((WhiteLabelMainActivity) registryProvider)
                                        .getActivityResultRegistry();
                                // The list is turned into a String array before being passed to
                                // requestPermissions.
                                String[] permissions = (String[]) ((Collection) ListUtils.toList(list)).toArray(new String[0]);
                                ActivityUiHelper.requestPermissions(activityResultRegistry, resultCallback,
                                        Arrays.copyOf(permissions, permissions.length));
                            }
                        } else {
                            callback.invoke(Boolean.TRUE);
                        }
                    } else if (!VersionUtils.isMarshmallowOrLater()) {
                        // Before Marshmallow, the tracker's b() is called. On Marshmallow or
                        // later, when permissions were already requested or no consumer is logged
                        // in, nothing is called.
                        permission.b();
                    }

                    // The handler thread is held through a WeakReference, so it may already be
                    // gone. quitSafely lets messages that are already due finish and drops later
                    // ones.
                    HandlerThread thread = (HandlerThread) ((WeakReference) flow.threadRef).get();
                    if (thread != null) {
                        thread.quitSafely();
                    }
                    return;
                }
            // Shows the result of a verification request in the feed as a toast.
            case 14:
                {
                    VerifyConsumerMessage message = (VerifyConsumerMessage) this.target;
                    FeedFragment UI1 = (FeedFragment) argument;
                    Intrinsics.checkNotNullParameter(message, "$aMessage");
                    Intrinsics.checkNotNullParameter(UI1, "this$0");
                    // On success the SMS-sent text is shown. On failure the server's error message
                    // is preferred, and the stage-1 error string is used only when that message is
                    // null.
                    if (message.getType() == VerifyConsumerMessage.Type.SUCCESS) {
                        String text = UI1.getLocalizedString(R.string.EE_VERIFY_OFFER_SMS_SENT_MESSAGE);
                        WhiteLabelViewUtils.showToast(UI1.getContext(), text);
                    } else {
                        String errorMessage = message.errorMessage;
                        if (errorMessage != null) {
                            WhiteLabelViewUtils.showToast(UI1.getContext(), errorMessage);
                        } else {
                            String text = UI1.getLocalizedString(R.string.EE_VERIFY_OFFER_ERROR_STAGE_1);
                            WhiteLabelViewUtils.showToast(UI1.getContext(), text);
                        }
                    }
                    return;
                }
            // Replaces a paging list's items with a new list and switches between the list view
            // and the empty view.
            case 15:
                {
                    BasePagingListFragment UI2 = (BasePagingListFragment) this.target;
                    List<Displayable> list = (List) argument;
                    BasePagingAdapter adapter = UI2.adapter;
                    // Without an adapter nothing happens, including the empty-state update.
                    if (adapter != null) {
                        // The adapter receives the converted list, but the trace lines below and
                        // the empty-state test further down use the original list.
                        List list1 = OfferConverter.convert(list);
                        StringBuilder builder = (new StringBuilder("Base adapter updated with list of size:"))
                                .append(list1.size()).append(" is on ui thread:");
                        SnackQueue snackExecutor = WhiteLabelViewUtils.snackExecutor;
                        String text = builder.append(Thread.currentThread() == Looper.getMainLooper().getThread())
                                .toString();
                        Object[] args = new Object[0];
                        Log2.logger.trace(text, args);
                        Iterator iterator = list.iterator();

                        while (iterator.hasNext()) {
                            Object[] args1 = new Object[] {(Displayable) iterator.next()};
                            Log2.logger.trace("Update >> %s", args1);
                        }

                        // The old items are cleared before refilling, so the adapter holds only
                        // the new batch.
                        ArrayList adapterItems = adapter.items;
                        adapterItems.clear();
                        if (adapter.showAll) {
                            adapterItems.addAll(list1);
                        } else {
                            // When the adapter does not show everything, only items that
                            // filterNewDisplayables keeps are added. If the owning fragment has
                            // been collected, the adapter is left empty.
                            BaseFragment owner = (BasePagingListFragment) adapter.fragmentRef.get();
                            if (owner != null) {
                                adapterItems.addAll(LibUtils.filterNewDisplayables(owner.getApp(), list1));
                            }
                        }

                        // The adapter is notified after clearing and refilling, so it redraws from
                        // the final contents.
                        adapter.notifyDataSetChanged();
                        // The empty-state choice uses the size of the original list. A non-empty
                        // list whose items were all filtered out still calls updateEmptyState
                        // instead of showing the empty view.
                        if (list.size() > 0) {
                            UI2.updateEmptyState();
                        } else {
                            View view = UI2.recyclerView;
                            if (view != null) {
                                // 8 is View.GONE and 0 is View.VISIBLE, so an empty list hides the
                                // recycler and shows the empty view.
                                view.setVisibility(8);
                            }

                            View view1 = UI2.emptyView;
                            if (view1 != null) {
                                view1.setVisibility(0);
                            }
                        }
                    }
                    return;
                }
            // Replaces a detail fragment's adapter listeners with the given list and refreshes the
            // adapter.
            case 16:
                {
                    BaseDetailFragment UI3 = (BaseDetailFragment) this.target;
                    List<Displayable> list = (List) argument;

                    BaseItemAdapter adapter1 = UI3.adapter;
                    if (adapter1 != null) {
                        // The listeners list is a CopyOnWriteArrayList, so code iterating it
                        // during clear and addAll sees a consistent snapshot.
                        CopyOnWriteArrayList listeners = adapter1.listeners;
                        listeners.clear();
                        listeners.addAll(list);
                        // The ActionRunnable is posted to the main thread, while
                        // notifyDataSetChanged on the next line runs on the current thread right
                        // away.
                        WhiteLabelViewUtils.runOnMainThread(new ActionRunnable(adapter1, 1));
                        adapter1.notifyDataSetChanged();
                    }
                    return;
                }
            // Moves accessibility focus to the notice dialog's text once that view exists.
            case 17:
                {
                    NoticeDialogFragment noticeDialog = (NoticeDialogFragment) this.target;
                    WhiteLabelApplication application = (WhiteLabelApplication) argument;
                    View focusView = noticeDialog.contentTextView;
                    if (focusView != null) {
                        application.accessibilityHelper.getClass();
                        // Event type 8 is AccessibilityEvent.TYPE_VIEW_FOCUSED. A null text view
                        // means no event is sent.
                        focusView.sendAccessibilityEvent(8);
                    }
                    return;
                }
            // Shows the result of sending a message from the hero images screen as a toast.
            case 18:
                {
                    HeroImagesFragment UI4 = (HeroImagesFragment) this.target;
                    VerifyConsumerMessage verifyMessage = (VerifyConsumerMessage) argument;
                    String attributesKey = HeroImagesFragment.DISPLAY_ATTRIBUTES_KEY;
                    UI4.getClass();
                    // On success the message-sent text is shown. On failure the server error is
                    // shown if present, otherwise the sending-failed string.
                    if (verifyMessage.getType() == VerifyConsumerMessage.Type.SUCCESS) {
                        String text = UI4.getLocalizedString(R.string.EE_MESSAGE_SENT);
                        WhiteLabelViewUtils.showToast(UI4.getContext(), text);
                    } else {
                        String errorMessage = verifyMessage.errorMessage;
                        if (errorMessage != null) {
                            WhiteLabelViewUtils.showToast(UI4.getContext(), errorMessage);
                        } else {
                            String text = UI4.getLocalizedString(R.string.EE_SENDING_FAILED);
                            WhiteLabelViewUtils.showToast(UI4.getContext(), text);
                        }
                    }
                    return;
                }
            // Focuses the invite input field and opens the soft keyboard.
            case 19:
                {
                    View input = (EditText) this.target;
                    BaseFragment UI5 = (InviteFragment) argument;
                    int position = InviteFragment.DEFAULT_POSITION;
                    Intrinsics.checkNotNullParameter(UI5, "this$0");
                    // Focus is requested even when there is no host activity. In that case only
                    // the keyboard toggle is skipped.
                    input.requestFocus();
                    Context hostActivity = (WhiteLabelMainActivity) UI5.hostActivity;
                    // 2 and 1 are InputMethodManager.SHOW_FORCED and HIDE_IMPLICIT_ONLY, so the
                    // keyboard is forced to show.
                    if (hostActivity != null) {
                        ((InputMethodManager) hostActivity.getSystemService("input_method")).toggleSoftInput(2, 1);
                    }
                    return;
                }
            // Handles a verification result in the wallet. On success it confirms the result and
            // reloads from the server, and on failure it shows an error.
            case 20:
                {
                    WalletFragment wallet = (WalletFragment) this.target;
                    VerifyConsumerMessage walletMessage = (VerifyConsumerMessage) argument;
                    String typeClassKey = WalletFragment.TYPE_CLASS_KEY;
                    wallet.getClass();
                    if (walletMessage.getType() == VerifyConsumerMessage.Type.SUCCESS) {
                        // Only EMAIL and PHONE_NUMBER confirmations get a toast. Any other
                        // verification type still syncs but shows nothing.
                        switch (walletMessage.getVerificationType()) {
                            case EMAIL:
                                WhiteLabelViewUtils.showResourceToast(wallet.getContext(), R.string.EE_VERIFY_EMAIL_CONFIRMED_MESSAGE);
                                break;
                            case PHONE_NUMBER:
                                WhiteLabelViewUtils.showResourceToast(wallet.getContext(), R.string.EE_VERIFY_PHONE_NUMBER_CONFIRMED_MESSAGE);
                                break;
                            default:
                                break;
                        }

                        Object args[] = new Object[0];
                        logging.Logger logger = Log2.logger;
                        logger.debug("Executing reloadFromServer()", args);
                        WhiteLabelApplication application = wallet.getApp();
                        // Starts a sync with the server. The SyncSearchListener receives the
                        // application.
                        application.sdk.syncWithServer(new SyncSearchListener(application));
                        logger.trace("Starting swipe refreshing");
                        // The refresh indicator is started on the main thread only when the
                        // fragment has a SwipeRefreshLayout. The sync above runs either way.
                        if (wallet.swipeRefreshLayout != null) {
                            WhiteLabelViewUtils.runOnMainThread(new RefreshRunnable(wallet, 0));
                        }
                    } else {
                        // Failures do not sync. They show the server error, or the stage-2 error
                        // string when that is null.
                        String errorMessage = walletMessage.errorMessage;
                        if (errorMessage != null) {
                            WhiteLabelViewUtils.showToast(wallet.getContext(), errorMessage);
                        } else {
                            WhiteLabelViewUtils.showResourceToast(wallet.getContext(), R.string.EE_VERIFY_OFFER_ERROR_STAGE_2);
                        }
                    }
                    return;
                }
            // Same toast logic as case 14, for the offer detail screen.
            case 21:
                {
                    OfferDetailFragment offerUI = (OfferDetailFragment) this.target;
                    VerifyConsumerMessage verifyMessage1 = (VerifyConsumerMessage) argument;
                    String displayableKey = OfferDetailFragment.displayableKey;
                    offerUI.getClass();
                    if (verifyMessage1.getType() == VerifyConsumerMessage.Type.SUCCESS) {
                        String text = offerUI.getLocalizedString(R.string.EE_VERIFY_OFFER_SMS_SENT_MESSAGE);
                        WhiteLabelViewUtils.showToast(offerUI.getContext(), text);
                    } else {
                        String errorMessage = verifyMessage1.errorMessage;
                        if (errorMessage != null) {
                            WhiteLabelViewUtils.showToast(offerUI.getContext(), errorMessage);
                        } else {
                            String text = offerUI.getLocalizedString(R.string.EE_VERIFY_OFFER_ERROR_STAGE_1);
                            WhiteLabelViewUtils.showToast(offerUI.getContext(), text);
                        }
                    }
                    return;
                }
            // Cancels registration, leaves the screen, and may open a hero image.
            case 22:
                {
                    RegistrationFragment UI6 = (RegistrationFragment) this.target;
                    HeroImage image = (HeroImage) argument;
                    boolean registrationActive = RegistrationFragment.shouldRestoreState;
                    UI6.getClass();
                    // Static registration state is reset first, so a later registration does not
                    // restore the cancelled one.
                    RegistrationFragment.resetStaticState();
                    WhiteLabelApplication application1 = UI6.getApp();
                    if (application1 != null) {
                        // The cancellation is logged only when the fragment can still reach its
                        // application.
                        application1.analyticsTracker.logEvent(AnalyticsEvent.REGISTRATION_CANCELLED, null);
                    }

                    WhiteLabelMainActivity activity1 = (WhiteLabelMainActivity) UI6.hostActivity;
                    if (activity1 != null) {
                        // popBackStackImmediate removes the registration screen synchronously,
                        // before the hero image is selected.
                        activity1.getSupportFragmentManager().popBackStackImmediate();
                        // A null image, or one with no screen, only closes registration. Otherwise
                        // this fragment is removed as a click listener before the image is
                        // selected, so it gets no click for that selection.
                        if (image != null && image.getScreen() != null) {
                            activity1.getHostOrDefault().removeClickListener(UI6);
                            activity1.getHostOrDefault().selectHeroImage(image);
                        }
                    }
                    return;
                }
            // Shows whether a registration message was sent.
            case 23:
                {
                    RegistrationFragment UI7 = (RegistrationFragment) this.target;
                    VerifyConsumerMessage verifyMessage2 = (VerifyConsumerMessage) argument;
                    boolean registrationActive = RegistrationFragment.shouldRestoreState;
                    UI7.getClass();
                    if (verifyMessage2.getType() == VerifyConsumerMessage.Type.SUCCESS) {
                        String text = UI7.getLocalizedString(R.string.EE_MESSAGE_SENT);
                        WhiteLabelViewUtils.showToast(UI7.getContext(), text);
                    } else {
                        // Failures are left to showMessageOrError, which receives the
                        // sending-failed string id and the message.
                        WhiteLabelViewUtils.showMessageOrError(R.string.EE_SENDING_FAILED, verifyMessage2, UI7.getContext());
                    }
                    return;
                }
            // Shows the chosen site in the locator's details view and then on its map.
            case 24:
                {
                    SiteLocatorFragment siteLocator = (SiteLocatorFragment) this.target;
                    Site site = (Site) argument;
                    String useSavedLocationKey = SiteLocatorFragment.USE_SAVED_LOCATION_KEY;
                    siteLocator.showSite(site);
                    siteLocator.showSiteOnMap(site);
                    return;
                }
            // Opens the dialog for choosing a favourite site from the given list, unless it is
            // already showing.
            case 25:
                {
                    MainNavigator navigator = (MainNavigator) this.target;
                    List list = (List) argument;
                    FragmentActivity activity2 = navigator.mainActivity;
                    // The dialog's tag is checked first, so a second run while it is open does
                    // nothing.
                    if (activity2.getSupportFragmentManager().findFragmentByTag("CHOOSE_FAVORITE_SITE") == null) {
                        boolean registrationActive = RegistrationFragment.shouldRestoreState;
                        WhiteLabelApplication app = navigator.app;
                        // The consumer is looked up twice, so this check and the show check below
                        // each test for null on their own.
                        if (app.currentConsumer() != null) {
                            hasSiteFavorite = app.currentConsumer().getFavoriteTypes().contains("site");
                        }

                        StringFormatter.checkValue(2, "type");
                        Bundle bundle = new Bundle();
                        ArrayList items = new ArrayList();
                        ArrayList selectedItems = new ArrayList();
                        // The list starts with the default items and then gets one item per site
                        // from the argument, so the defaults come before the sites.
                        items.addAll(Defaults.DEFAULT_ITEMS);
                        bundle.putInt("items_before_editor", 12);
                        bundle.putString("dialog_type", DialogEnums.typeName(2));
                        bundle.putString("dialog_title", ThemeResolver.from(app).getString(R.string.EE_POPUP_ALERT_TITLE));
                        bundle.putString("dialog_message", ThemeResolver.from(app).getString(R.string.EE_POPUP_ALERT_TEXT));
                        items.addAll(StringUtils.toListItems(app, list));
                        bundle.putString("dialog_action_primary", ThemeResolver.from(app).getString(R.string.EE_ACTION_TITLE_SELECT));
                        bundle.putString("dialog_selection_mode", "SELECT_ROW");
                        // A consumer who already has a site favourite can close the dialog.
                        // Everyone else, including users who are not logged in, gets a
                        // non-cancellable dialog with no close action.
                        boolean cancellable = hasSiteFavorite;
                        bundle.putString("dialog_label", "CHOOSE_FAVORITE_SITE");
                        if (hasSiteFavorite) {
                            bundle.putString("dialog_action_secondary", ThemeResolver.from(app).getString(R.string.EE_DIALOG_CLOSE));
                        }

                        // The dialog is shown only when there are sites and a consumer is logged
                        // in. Otherwise the bundle is built and then discarded.
                        if (!list.isEmpty() && app.currentConsumer() != null) {
                            ListDialogFragment listDialog = new ListDialogFragment();
                            // Cancellable is set on the fragment and also on its dialog if one
                            // exists, so both agree.
                            listDialog.setCancelable(cancellable);
                            Dialog dialog = listDialog.getDialog();
                            if (dialog != null) {
                                dialog.setCancelable(cancellable);
                            }

                            // The selected-items list is always empty here, so the dialog opens
                            // with no row selected.
                            bundle.putParcelableArrayList("list_contents", new ArrayList(items));
                            bundle.putParcelableArrayList("list_contents_selected", new ArrayList(selectedItems));
                            // The arguments get a copy of the bundle, so the fragment does not
                            // share the local instance.
                            listDialog.setArguments(new Bundle(bundle));
                            listDialog.show(activity2.getSupportFragmentManager(), "CHOOSE_FAVORITE_SITE");
                        }
                    }
                    return;
                }
            // Shows whether a verification message was sent, using the main activity as context.
            case 26:
                {
                    VerifyConsumerMessage sentMessage = (VerifyConsumerMessage) this.target;
                    WhiteLabelMainActivity context1 = (WhiteLabelMainActivity) argument;
                    // On success the message-sent string is shown. On failure the server error is
                    // used if present, otherwise the sending-failed string.
                    if (sentMessage.getType() == VerifyConsumerMessage.Type.SUCCESS) {
                        WhiteLabelViewUtils.showToast(context1, LibUtils.getString(context1, R.string.EE_MESSAGE_SENT));
                    } else {
                        String errorMessage = sentMessage.errorMessage;
                        if (errorMessage != null) {
                            WhiteLabelViewUtils.showToast(context1, errorMessage);
                        } else {
                            WhiteLabelViewUtils.showToast(context1, LibUtils.getString(context1, R.string.EE_SENDING_FAILED));
                        }
                    }
                    return;
                }
            // Turns a verification result into a toast through the navigator's application
            // context, without a sync.
            case 27:
                {
                    VerifyConsumerListener listener = (VerifyConsumerListener) this.target;
                    VerifyConsumerMessage listenerMessage = (VerifyConsumerMessage) argument;
                    listener.getClass();
                    VerifyConsumerMessage.Type type = listenerMessage.getType();
                    VerifyConsumerMessage.Type success = VerifyConsumerMessage.Type.SUCCESS;
                    MainNavigator owner = listener.owner;
                    // Only EMAIL and PHONE_NUMBER successes show a toast. Other types on success
                    // show nothing.
                    if (type == success) {
                        switch (listenerMessage.getVerificationType()) {
                            case EMAIL:
                                WhiteLabelViewUtils.showResourceToast(owner.app.getApplicationContext(), R.string.EE_VERIFY_EMAIL_CONFIRMED_MESSAGE);
                                break;
                            case PHONE_NUMBER:
                                WhiteLabelViewUtils.showResourceToast(owner.app.getApplicationContext(), R.string.EE_VERIFY_PHONE_NUMBER_CONFIRMED_MESSAGE);
                                break;
                            default:
                                break;
                        }
                    } else {
                        // On failure the server's error text is preferred, and stage-2 is the
                        // fallback.
                        String errorMessage = listenerMessage.errorMessage;
                        if (errorMessage != null) {
                            WhiteLabelViewUtils.showToast(owner.app.getApplicationContext(), errorMessage);
                        } else {
                            WhiteLabelViewUtils.showResourceToast(owner.app.getApplicationContext(), R.string.EE_VERIFY_OFFER_ERROR_STAGE_2);
                        }
                    }
                    return;
                }
            // Recomputes password strength from the typed text and updates the editor.
            case 28:
                {
                    a3_2 watcher = (a3_2) this.target;
                    CharSequence text = (CharSequence) argument;
                    CustomPasswordEditor editor = (CustomPasswordEditor) watcher.e;
                    // The watcher's e field is cast to the editor, and the score computed from the
                    // text is passed back to that same editor.
                    CustomPasswordEditor.updatePasswordStrength(editor, editor.calculateScore(text));
                    return;
                }
            // Any kind without its own case lands here, and target must then be a
            // LoggingMessageListener.
            default:
                {
                    LoggingMessageListener listener = (LoggingMessageListener) this.target;
                    // The message is passed on only while the listener's fragment is added. A
                    // detached fragment gets a warning log instead, and the message is dropped.
                    if (((Fragment) listener.listener).isAdded()) {
                        listener.process(argument);
                    } else {
                        Object[] args = new Object[0];
                        Log2.logger.warn("not propagating message to fragment as not added anymore!", args);
                    }
                    return;
                }
        }
    }

    /**
     * Only stores the three values. No case runs until run() is called.
     */
    public TaskDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
