/*
 * Groups several unrelated jobs behind two untyped fields, primary and secondary, whose meaning is
 * set by the constructor that built the instance. Each method casts those fields to the types it
 * needs, so a method works only on an instance built for its role. One role turns HTTP responses
 * into ParsedResponse objects and sends Airship analytics events. Another resolves class
 * descriptors through package fragments, and another builds Airship push notifications and action
 * buttons or routes a push to the SDK or the foreground activity. Others create empty EnumSets for
 * Gson, persist an installation record as JSON, track beacon zone entries and blackouts, and
 * compute Reed-Solomon error correction symbols over a Galois field.
 */
package app.push;

import ids.NotificationIds;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;

import androidx.core.app.NotificationCompat;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.bt.BeaconScanningService;
import com.vallera.podifi.android.client.whitelabel.lib.push.PushStylePayload;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.JsonMapperConfig;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelSdkDelegate;
import com.vallera.podifi.android.sdk.model.Beacon;
import com.vallera.podifi.android.sdk.model.DwellTime;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushMessage;

import parsing.ParsedResponse;

import resolve.ResolverCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import notify.ActionButtonGroup;
import notify.NotificationArguments;
import notify.PushNotificationProvider;

import descriptors.Classifier;
import descriptors.ResolvedClass;

import org.json.JSONException;
import org.json.JSONObject;

import reflection.ReflectedClass;

import zones.BeaconRecord;
import zones.ZoneEntry;

import fragments.ClassResolver;
import fragments.JavaPackageFragment;

import app.push2.PushDisplayTask;
import app.push2.PushEventType;
import app.push2.PushHandler;
import app.push2.PushHolder;

import app.helpers.ItemMapper;

import galois.GaloisField;
import galois.GaloisPoly;

import logging.Log;
import logging.Logger;

import notification.NotificationHelper;

import wire.BasicResponse;
import wire.RawResponse;

import converter.BodyConverter;
import converter.ResponseConverter;
import converter.ResponseSpec;

import registry.PushActionRegistry;

import appcontext.AppContextHolder;

import builders.EntryBuilder;

import names.QualifiedName;
import names.SimpleName;

import scopes.ClassScope;

import lookup.LookupSource;

import packages.PackageFragmentProvider;

import collections.CollectionHelpers;

import caches.ResolverCaches;

import config.RuntimeConfig;

import json.JsonValues;

import requests.HttpRequest;
import requests.HttpResponse;

import logs.AirshipLog;

import parsers.ResponseParser;

import strings.StringConversions;

import result.NotificationResult;

/**
 * Implements Gson's ObjectConstructor, the Airship notification provider contract and a response
 * converter, all served by the same pair of fields, so which interface methods are usable depends
 * on the constructor used.
 */
public final class PushNotificationHandler implements ObjectConstructor, PushNotificationProvider, ResponseConverter {

    /**
     * Set by every constructor; holds the main collaborator of the chosen role, such as the
     * response spec, resolver cache, SDK delegate, notification arguments, context holder, runtime
     * config or generator-polynomial cache.
     */
    public final Object primary;

    /**
     * Second collaborator, left null by the no-argument and AppContextHolder constructors; in the
     * AppContextHolder role getInstallationFile fills it lazily, making it the only field that
     * changes after construction.
     */
    public Object secondary;

    /**
     * Builds the response-converter role: a BodyConverter is kept only when the spec declares a
     * body type other than Void, and convert tests secondary for null to decide whether a body is
     * included.
     */
    public PushNotificationHandler(ResponseSpec source) {
        primary = source;
        if (!Void.class.equals(source.bodyType)) {
            secondary = new BodyConverter(source.bodyType);
        } else {
            secondary = null;
        }
    }

    /**
     * Both branches read the status by casting the raw response to BasicResponse, so any other
     * RawResponse type fails with ClassCastException. With a converter the converted body travels
     * with headers and status; without one only headers and status are kept. IOExceptions from the
     * converter propagate to the caller.
     */
    @Override
    public final Object convert(RawResponse request) throws IOException {
        ParsedResponse resp;
        BodyConverter apiWrapper = (BodyConverter) secondary;
        if (apiWrapper != null) {
            Object respBodyData = apiWrapper.convert(request);
            resp = new ParsedResponse(
                    respBodyData, request.getHeaders(), ((BasicResponse) request).getStatus());
        }
        else {
            resp = new ParsedResponse(
                    request.getHeaders(), ((BasicResponse) request).getStatus());
        }
        return resp;
    }


    /**
     * Builds the class-resolution role; findClassDescriptor reads the provider back from secondary
     * to list package fragments.
     */
    public PushNotificationHandler(PackageFragmentProvider provider) {
        ResolverCache cache = ResolverCaches.DEFAULT;
        secondary = provider;
        primary = cache;
    }


    /**
     * Resolves a reflected class to its descriptor, returning null when any lookup step fails. A
     * top-level class is looked up by simple name in its parent package; a nested class first
     * resolves its outer class by recursion, then searches that class's inner-class scope. For
     * Outer.Inner, the recursion resolves Outer through its package, then finds "Inner" among
     * Outer's inner classes. The argument must be a ReflectedClass.
     */
    public final ResolvedClass findClassDescriptor(JavaClassModel javaClass) {

        ReflectedClass reflected = (ReflectedClass) javaClass;

        QualifiedName fqName = reflected.qualifiedName();
        ReflectedClass outer = reflected.outerClass();

        Class klass = reflected.type;

        // Only the first fragment the provider returns for the parent package is consulted; when
        // there is none the method falls through to return null.
        if (outer == null) {
            PackageFragmentProvider provider = (PackageFragmentProvider) secondary;
            JavaPackageFragment aPackage = (JavaPackageFragment) CollectionHelpers.firstOrNull(provider.fragments(fqName.parent()));
            if (aPackage != null) {
                ClassResolver memberScope = aPackage.components.classResolver;
                String canonicalName = klass.getSimpleName();
                SimpleName simpleName = SimpleName.of(canonicalName);
                ResolvedClass clazz = memberScope.resolveClass(simpleName, javaClass);
                return clazz;
            }
        }
        else {
            ResolvedClass outerClass = findClassDescriptor(outer);
            if (outerClass != null) {

                ClassScope outerClassScope =
                        outerClass.innerClassesScope();

                if (outerClassScope != null) {
                    String canonicalName = klass.getSimpleName();
                    SimpleName simpleName = SimpleName.of(canonicalName);

                    // The lookup must yield a ResolvedClass; any other classifier kind found under
                    // that name is treated as not found.
                    Classifier clazzMaybe = outerClassScope.findClassifier(simpleName, LookupSource.FROM_JAVA_LOADER);

                    if (clazzMaybe instanceof ResolvedClass) {
                        return (ResolvedClass) clazzMaybe;
                    }
                }
            }
        }
        return null;
    }


    @Override
    public final void onNotificationCreated(Context context, Notification notification, NotificationArguments arguments) {
        Logger logger = Log.logger;
        Object[] args = new Object[] { notification };
        logger.debug("Created notification: %s", args);
    }


    @Override
    public final NotificationArguments createArguments(Context context, PushMessage message) {
        HashMap extras = message.e;
        NotificationArguments builder = new NotificationArguments(message);

        String string1 = (String) extras.get("com.urbanairship.notification_channel");
        if (string1 == null) {
            string1 = "com.urbanairship.default";
        }

        builder.channelId = string1;

        String tag = (String) extras.get("com.urbanairship.notification_tag");

        builder.tag = tag;

        builder.notificationId = NotificationIds.next();

        return new NotificationArguments(builder);
    }


    @Override
    public final NotificationResult createNotification(Context context, NotificationArguments arguments) throws java.io.IOException {
        // RESUMED is the highest lifecycle state, so compareTo >= 0 is true only while the
        // application's lifecycle registry is exactly RESUMED; this flag chooses between a system
        // notification and in-app display.
        boolean resumed = ((WhiteLabelApplication) secondary).lifecycleRegistry.getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0;

        WhiteLabelSdkDelegate delegate = (WhiteLabelSdkDelegate) this.primary;

        PushMessage push = arguments.message;

        Logger logger = Log.logger;

        logger.debug("push actions payload: %s", (String) push.e.get("com.urbanairship.interactive_actions"));
        logger.debug("push alert: %s", push.getAlert());
        logger.debug("push public notif: %s", (String) push.e.get("com.urbanairship.public_notification"));
        logger.debug("push style: %s", (String) push.e.get("com.urbanairship.style"));
        logger.debug("push summary: %s", (String) push.e.get("com.urbanairship.summary"));
        logger.debug("push bundle: %s", push.getPushBundle());
        logger.debug("push bundle action: %s", push.getPushBundle().getString("action"));
        logger.debug("push bundle screen: %s", push.getPushBundle().getString("screen"));

        String alert = push.getAlert();

        BaseBundle pushBundle = (BaseBundle) push.getPushBundle();

        String action = pushBundle.getString("action");

        String screen1 = pushBundle.getString("screen");
        String resource = pushBundle.getString("resource");
        String title1 = pushBundle.getString("title");

        String screenTitle1 = pushBundle.getString("screenTitle");

        // A missing "post" key yields "false", and Boolean.parseBoolean accepts only "true"
        // ignoring case, so any other text also gives false.
        String postString = pushBundle.getString("post", "false");
        boolean postBool = (postString != null) ? Boolean.parseBoolean(postString) : false;

        // Points and badge count stay null when their key is absent, so later code can tell a
        // missing badge from a badge of zero.
        String pointsStringTemp = pushBundle.getString("pointsTotal");
        Integer points1 = (pointsStringTemp != null) ? StringConversions.toIntOrNull(pointsStringTemp) : null;

        String siteKey1 = pushBundle.getString("siteKey");

        String badgeStringTemp = pushBundle.getString("badgeCount");
        Integer badge1 = (badgeStringTemp != null) ? StringConversions.toIntOrNull(badgeStringTemp) : null;

        String title2 = (title1 != null) ? title1 : "";

        String resource2 = (resource != null) ? resource : "";

        // The screen name is lowercased with the default locale; a missing screen stays null,
        // while a missing title or resource becomes an empty string.
        String lowerCase = null;
        if (screen1 != null) {
            Locale locale = Locale.getDefault();
            lowerCase = screen1.toLowerCase(locale);
        }
        String screen2 = lowerCase;

        String style2 = (String) push.e.get("com.urbanairship.style");

        // The style string is read as JSON into PushStylePayload by the shared mapper; an
        // exception from readValue propagates out of the method before any of the three paths
        // runs.
        PushStylePayload style3 = (style2 != null) ?
                (PushStylePayload) JsonMapperConfig.mapper.readValue(style2, PushStylePayload.class) :
                null;

        PushHolder holder = new PushHolder(
                screen2, action, title2, screenTitle1, resource2, alert, badge1, points1, siteKey1, postBool, false, 1, style3
        );

        logger.debug("push holder: %s", holder);

        // The action matches a PushEventType by constant name ignoring case, so an action "foo"
        // would select a constant named FOO; no match, or no action at all, leaves pet null and
        // sends the push down the display paths.
        PushEventType pet = null;
        String _action = holder.action;
        if (_action != null) {
            PushEventType[] values = PushEventType.values();
            for (int i = 0, len = values.length; i < len; i++) {
                PushEventType type = values[i];
                String typeName = type.name();
                if (typeName.equalsIgnoreCase(_action)) {
                    pet = type;
                    break;
                }
            }
        }

        WhiteLabelApplication app = delegate.app;

        Notification notification = null;

        // Event pushes are handled in place: any exception from the SDK conversion, PushHandler or
        // the badge update is logged and the method still returns without a notification.
        if (pet != null) {
            Object[] args = new Object[0];

            logger.debug("Handling new offer now", args);

            try {
                logger.debug("Passing to sdk for handling...");
                com.vallera.podifi.android.sdk.model.PushMessage pushMessage2 =
                        com.vallera.podifi.android.sdk.model.PushMessage.get(push);

                new PushHandler(app, pushMessage2, pet).process();

                // The unread count is updated only when the user allows notifications and the push
                // carried a non-null badge count.
                if (app.appPreferences.areNotificationsAllowed()) {
                    Integer badge = holder.badgeCount;
                    if (badge != null) {
                        logger.debug("New offer prefs and badge updated successfully: %s", app.updateUnreadWalletCountPushEnabled(badge));
                    }
                }
            } catch (Exception e) {
                Object[] _args = new Object[0];
                Log.logger.error(e, "Could not handle new offer event, exception", _args);
            }
        }
        else if (!resumed) {
            NotificationHelper helper = new NotificationHelper(app);
            String channel = (String) push.e.get("com.urbanairship.notification_channel");
            Notification notification2;

            if (holder.isBigPicture()) {
                notification2 = NotificationHelper.buildNotification(helper,
                        PushHolder.copy(holder, null, null, true, 7167), channel);
            } else {
                notification2 = NotificationHelper.buildNotification(helper, ItemMapper.map(holder), channel);
            }

            notification = notification2;
        }
        else {
            Object[] args8 = new Object[0];
            Log.logger.debug("isRunning() launching activity and showing dialog", args8);

            PushHolder temp2 = PushHolder.copy(holder, null, null, true, 7167);

            // The current activity is held through a Reference, so both a null reference and a
            // cleared referent lead to starting the activity instead of posting to it.
            Reference ref = app.getCurrentActivityRef();
            WhiteLabelMainActivity activity;
            if (ref != null) {
                activity = (WhiteLabelMainActivity) ref.get();
            } else {
                activity = null;
            }

            if (activity != null) {
                // The display task is posted to the activity's UI thread rather than run on the
                // thread that called createNotification.
                activity.runOnUiThread(new PushDisplayTask(activity, temp2, 0));
            } else {
                String key = WhiteLabelMainActivity.PUSH_HOLDER_EXTRA;
                Intent i = new Intent(app, WhiteLabelMainActivity.class);
                i.putExtra(key, temp2);

                // NEW_TASK is required because the activity is started from the application
                // context rather than from an activity; CLEAR_TOP closes any activities above an
                // existing main activity in the task.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                app.startActivity(i);
            }
        }

        // Status code 0 is returned with the notification only when one was built; the event and
        // foreground paths both end with code 2 and no notification.
        return notification != null ? new NotificationResult(0, notification) : new NotificationResult(2, null);
    }


    /**
     * Builds the action-button role for extend, keeping the application context rather than the
     * context passed in.
     */
    public PushNotificationHandler(Context context, NotificationArguments arguments) {
        secondary = context.getApplicationContext();
        primary = arguments;
    }


    /**
     * Adds the action buttons of the Airship action group named by the push's interactive type.
     * With no interactive type, or no group registered under it, the builder is returned
     * unchanged. Otherwise the group creates its actions from the interactive-actions payload,
     * null entries are skipped, and the rest are appended straight to the builder's action list
     * after any actions it already holds.
     */
    public final NotificationCompat.Builder extend(NotificationCompat.Builder builder) {

        NotificationArguments arguments = (NotificationArguments) primary;

        String interactiveType = (String) arguments.message.e.get(
                "com.urbanairship.interactive_type"
        );

        PushActionRegistry registry = UAirship.f().f;
        ActionButtonGroup action = null;
        if (interactiveType != null) {
            action = (ActionButtonGroup) registry.actionGroups.get(interactiveType);
        }

        if (action == null) {
            return builder;
        }

        Context context = (Context) secondary;

        ArrayList<NotificationCompat.Action> actionButtons = (ArrayList<NotificationCompat.Action>) action.createActions(context, arguments,
                (String) arguments.message.e.get(
                        "com.urbanairship.interactive_actions"
                )
        );

        for (NotificationCompat.Action it : actionButtons) {
            if (it != null) {
                builder.mActions.add(it);
            }
        }

        return builder;
    }


    /**
     * secondary stays null here, so construct can only succeed on an instance whose secondary was
     * set to the EnumSet type through another constructor.
     */
    public PushNotificationHandler() {
        primary = new Object();
    }


    @Override
    public final Object construct() {

        Object type = secondary;
        if (!(type instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumSet type: " + secondary.toString());
        }
        Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];

        if (!(elementType instanceof Class)) {
            throw new JsonIOException("Invalid EnumSet type: " + secondary.toString());
        }
        EnumSet ret = EnumSet.noneOf((Class) elementType);

        return ret;
    }


    /**
     * Builds the installation file path once, using double-checked locking on this instance so
     * concurrent first calls create a single File, while later calls return the cached value
     * without locking. The name embeds the holder's persistence key, so a key of "abc" gives
     * PersistedInstallation.abc.json in the app's files directory. Requires the AppContextHolder
     * constructor.
     */
    public final File getInstallationFile() {
        if (secondary == null) {

            synchronized (this) {

                if (secondary == null) {

                    AppContextHolder holder = (AppContextHolder) primary;
                    holder.ensureActive();
                    Context ctx = holder.context;

                    File filesDir = ctx.getFilesDir();

                    String fileName =
                    "PersistedInstallation." + ((AppContextHolder) primary).getPersistenceKey() + ".json";

                    File f = new File(filesDir, fileName);

                    secondary = f;
                }
            }
        }

        return (File) secondary;
    }


    /**
     * Reads the whole installation file in 16 KB chunks and parses it as JSON; a missing,
     * unreadable or malformed file is treated as an empty object, so every field takes its
     * default: null strings, status ordinal 0 and zero times. The keys must match those used by
     * writeInstallationEntry.
     */
    public final InstallationEntry readInstallationEntry() {

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] temp = new byte[16384];
        int bytesRead;

        JSONObject object;

        try (FileInputStream file = new FileInputStream(getInstallationFile())) {
            // read returns -1 only at end of file, which ends the loop; each chunk is appended to
            // the buffer before the next read.
            while ((bytesRead = file.read(temp, 0, temp.length)) >= 0) {
                buffer.write(temp, 0, bytesRead);
            }
            object = new JSONObject(buffer.toString());
        } catch (IOException | JSONException exception) {
            object = new JSONObject();
        }

        String fid = object.optString("Fid", null);
        int statusCode = object.optInt("Status", 0);
        String authToken = object.optString("AuthToken", null);
        String refreshToken = object.optString("RefreshToken", null);
        long tokenCreationTime = object.optLong("TokenCreationEpochInSecs", 0);
        long expiresInSecs = object.optLong("ExpiresInSecs", 0);
        String fisError = object.optString("FisError", null);

        int marker = InstallationEntry.DEFAULT_MARKER;
        EntryBuilder builder = new EntryBuilder(8);
        builder.tokenCreationEpochInSecs = 0L;
        builder.setStatus(InstallationStatus.ATTEMPT_MIGRATION);
        builder.expiresInSecs = 0L;
        builder.fid = fid;
        // Status is stored as an enum ordinal, so the number must lie within
        // InstallationStatus.values(); an out-of-range number throws
        // ArrayIndexOutOfBoundsException out of this method. This call replaces the
        // ATTEMPT_MIGRATION status set a few lines above.
        builder.setStatus(InstallationStatus.values()[statusCode]);
        builder.authToken = authToken;
        builder.refreshToken = refreshToken;
        builder.tokenCreationEpochInSecs = tokenCreationTime;
        builder.expiresInSecs = expiresInSecs;
        builder.fisError = fisError;
        return builder.build();
    }


    /**
     * Serializes the entry with the keys the reader expects, status as its ordinal, writes the
     * JSON as UTF-8 to a temp file in the files directory and then renames it onto the
     * installation file. JSONObject.put drops keys whose value is null, and optString then returns
     * null on read. A failed rename raises IOException, which, like any JSON or I/O failure, lands
     * in an empty catch block, so the method returns normally either way.
     */
    public final void writeInstallationEntry(InstallationEntry prefs) {

        try {
            JSONObject object = new JSONObject();
            object.put("Fid", prefs.fid);
            object.put("Status", prefs.status.ordinal());
            object.put("AuthToken", prefs.authToken);
            object.put("RefreshToken", prefs.refreshToken);
            object.put("TokenCreationEpochInSecs", prefs.tokenCreationEpochInSecs);
            object.put("ExpiresInSecs", prefs.expiresInSecs);
            object.put("FisError", prefs.fisError);

            AppContextHolder ctx = (AppContextHolder) this.primary;
            ctx.ensureActive();
            File tmpFile =
            File.createTempFile(
                    "PersistedInstallation",
                    "tmp", ctx.context.getFilesDir());

            FileOutputStream fos = new FileOutputStream(tmpFile);
            try {
                byte[] _object = object.toString().getBytes("UTF-8");
                fos.write(_object);
            } finally {
                // Closing in finally releases the temp file's handle even when the write throws.
                fos.close();
            }

            boolean renamed = tmpFile.renameTo(getInstallationFile());

            if (!renamed) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException e) {
        } catch (IOException e) {
        }
    }


    /**
     * Handles one scan hit for the beacon service held weakly in secondary. A hit counts only when
     * the service still exists, a target UUID is set and the discovered UUID equals it ignoring
     * case. Each accepted hit is recorded in zoneRecords; then, unless a blackout is still running
     * for the beacon, a new blackout is set and an ENTRY or ZONE dwell-time event is reported,
     * chosen by the service's isOutsideZone check.
     */
    public final void onBeaconScanResult(String beaconUUID, String uuid, String major, String minor) {

        BeaconScanningService service = (BeaconScanningService) ((WeakReference) secondary).get();

        if (service != null && beaconUUID != null) {
            if (beaconUUID.equalsIgnoreCase(uuid)) {

                Beacon validBeacon = Beacon.get(uuid, major, minor);

                // Blackouts are looked up by the beacon's major and minor combined; the stored
                // value is the time in milliseconds until which the beacon is not checked.
                Long inBlackoutUntilMs = (Long) service.beaconBlackouts.get(validBeacon.getMajor() + validBeacon.getMinor());
                boolean inBlackout = false;

                if (inBlackoutUntilMs != null) {
                    // Check whether the blackout is still running
                    long nowMs = System.currentTimeMillis();

                    // While the blackout runs, scanning stops and a wake-up is scheduled: a
                    // blackout ending at 4000 ms seen at 1000 ms gives a 3000 ms delay. The
                    // handler message 1 is replaced only when the planned start is later than the
                    // blackout end, so an earlier wake-up already scheduled is kept.
                    if (nowMs < inBlackoutUntilMs) {
                        long delayMs = inBlackoutUntilMs - nowMs;

                        Object[] args = new Object[0];
                        Log.logger.debug("In blackout, will wake" + " up in:" + delayMs + " ms", args);

                        service.stopBtLeScan();

                        inBlackout = true;

                        if (service.lastStartTime > inBlackoutUntilMs.longValue()) {
                            service.handler.removeMessages(1);

                            service.lastStartTime = inBlackoutUntilMs.longValue();

                            Handler handler1 = service.handler;
                            handler1.sendMessageDelayed(handler1.obtainMessage(1), delayMs);
                        }
                    } else {
                        Object[] args = new Object[0];
                        Log.logger.debug("Blackout has expired!", args);
                    }
                }

                // Record and entry maps are keyed by uuid, major and minor concatenated as text,
                // so uuid "U", major "1" and minor "2" give the key "U12".
                Beacon beacon = Beacon.get(uuid, major, minor);

                // Keep records of beacon
                service.zoneRecords.put(
                        beacon.getUuid() + beacon.getMajor() + beacon.getMinor(),
                        new BeaconRecord(beacon, System.currentTimeMillis())
                );

                // Outside a blackout, a new blackout is set for the beacon before the zone check
                // runs.
                if (!inBlackout) {
                    BeaconScanningService.setBeaconBlackout(service, beacon);

                    // When the service reports the beacon as outside its zone, the hit counts as
                    // an entry: the entry time is stored and an ENTRY dwell-time event with empty
                    // minutes is reported.
                    if (((BeaconScanningService) ((WeakReference) secondary).get()).isOutsideZone(beacon)) {
                        if (service.isOutsideZone(beacon)) {
                            // Register as zone entry and store the timestamp
                            Object[] args = new Object[0];
                            Log.logger.debug("User enters a zone", args);

                            service.zoneEntries.put(
                                    beacon.getUuid() + beacon.getMajor() + beacon.getMinor(),
                                    new ZoneEntry(System.currentTimeMillis())
                            );

                            DwellTime.Builder dwellTimeBuilder = new DwellTime.Builder();
                            dwellTimeBuilder.setUuid(beacon.getUuid());
                            dwellTimeBuilder.setMajor(beacon.getMajor());
                            dwellTimeBuilder.setMinor(beacon.getMinor());
                            dwellTimeBuilder.setEventType("ENTRY");
                            dwellTimeBuilder.setMinutes("");
                            DwellTime dwellTime = dwellTimeBuilder.build();

                            service.sdk.reportDwellTime(service.serviceHelper, dwellTime);
                        }

                        // Keep records of beacon
                        service.zoneRecords.put(
                                beacon.getUuid() + beacon.getMajor() + beacon.getMinor(),
                                new BeaconRecord(beacon, System.currentTimeMillis())
                        );

                        // Start rescan timer to keep tabs on zones if not started yet
                        synchronized (service.timerLock) {
                            // Checked under timerLock so concurrent hits create at most one rescan
                            // timer; its task runs immediately and then repeats with 10000 ms
                            // between runs.
                            if (service.rescanTimer == null) {
                                service.rescanTimer = new Timer();
                                service.rescanTimer.schedule(
                                        new ScanTimerTask(service, 3),
                                        0L, 10000L);
                            }
                        }

                    } else {
                        // Otherwise the beacon is treated as staying in its zone: the entry time
                        // is overwritten with now and a ZONE event is reported.
                        Object[] args = new Object[0];
                        Log.logger.debug("User stays in a zone", args);

                        // This is a dwell time call
                        service.zoneEntries.put(
                                beacon.getUuid() + beacon.getMajor() + beacon.getMinor(),
                                new ZoneEntry(System.currentTimeMillis())
                        );

                        DwellTime.Builder dwellTimeBuilder = new DwellTime.Builder();
                        dwellTimeBuilder.setUuid(beacon.getUuid());
                        dwellTimeBuilder.setMajor(beacon.getMajor());
                        dwellTimeBuilder.setMinor(beacon.getMinor());
                        dwellTimeBuilder.setEventType("ZONE");
                        dwellTimeBuilder.setMinutes("");
                        DwellTime dwellTime = dwellTimeBuilder.build();

                        service.sdk.reportDwellTime(service.serviceHelper, dwellTime);

                        service.zoneRecords.put(
                                beacon.getUuid() + beacon.getMajor() + beacon.getMinor(),
                                new BeaconRecord(beacon, System.currentTimeMillis())
                        );
                    }

                }   else {
                    // A beacon still in blackout is recorded above but produces no zone event.
                    Object[] args = new Object[0];
                    Log.logger.debug("Not executing check as in blackout for the beacon!", args);
                }

            } else {
                // A UUID mismatch is logged and the hit is otherwise ignored.
                String arg0 = "Discovered beacon uuid does not match, looking for: "
                        + beaconUUID + " got:" + uuid;
                Object[] args = new Object[0];
                Log.logger.debug(arg0, args);
            }

        } else {
            // A collected service or a null target UUID discards the whole result.
            Object[] args = new Object[0];
            Log.logger.debug("Discarding scan results as beacon uuid to search for is null", args);
        }
    }


    /**
     * Builds the notification-provider role: secondary holds the application whose lifecycle,
     * preferences and current activity createNotification reads, and primary holds a delegate over
     * the same application.
     */
    public PushNotificationHandler(WhiteLabelApplication app) {
        secondary = app;
        primary = new WhiteLabelSdkDelegate(app);
    }


    /**
     * Posts a batch of events as a compressed JSON body to the configured analytics URL with
     * "warp9/" appended, stamping X-UA-Sent-At with the send time in seconds. Without an analytics
     * URL the request URL is null and the request is still executed. Client headers are added
     * after applyConfig, so any header of the same name already in the map is replaced. Requires
     * primary to be a RuntimeConfig.
     */
    public final HttpResponse sendAnalyticsEvents(ArrayList events, HashMap clientHeaders) {

        RuntimeConfig aConfig = (RuntimeConfig) primary;

        String launchUrl = aConfig.getUrlConfig().analyticsUrl;

        Uri.Builder eventUrlBuilder;

        if (launchUrl != null) {
            eventUrlBuilder = Uri.parse(launchUrl).buildUpon();
        }
        else {
            eventUrlBuilder = null;
        }

        if (eventUrlBuilder != null) {
            // appendEncodedPath adds the segment without escaping and keeps the trailing slash, so
            // a base path of /api becomes /api/warp9/.
            eventUrlBuilder.appendEncodedPath("warp9/");
        }

        Uri eventUri = (eventUrlBuilder != null) ? eventUrlBuilder.build() : null;

        String eventsBody = JsonValues.wrap(events).toString();

        double sentAtSeconds = ((double) System.currentTimeMillis()) / 1000.0;

        HttpRequest request = new HttpRequest();

        String method = "POST";
        request.method = method;
        request.url = eventUri;
        request.body = eventsBody;
        String mediaType = "application/json";
        request.contentType = mediaType;
        request.compressBody = true;

        String format = "%.3f";

        Object[] _args = new Object[] { Double.valueOf(sentAtSeconds) };
        // Locale.US keeps a dot as decimal separator whatever the device locale; for example 12345
        // ms gives "12.345".
        String sentAt = String.format(Locale.US, format, _args);

        HashMap requestHeaders = request.headers;
        if (sentAt == null) {
            requestHeaders.remove("X-UA-Sent-At");
        } else {
           String key = "X-UA-Sent-At";
           requestHeaders.put(key, sentAt);
        }

        request.applyConfig(aConfig);

        requestHeaders.putAll(clientHeaders);

        Object[] args = new Object[] { request, events };

        AirshipLog.debug("Sending analytics events. Request: %s Events: %s", args);

        ResponseParser parser = new ResponseParser(this, 13);
        HttpResponse response = request.execute(parser);

        Object[] args8 = new Object[] { response };
        AirshipLog.debug("Analytics event response: %s", args8);

        return response;
    }


    /**
     * Generic form for roles without their own constructor; the first value goes to secondary and
     * the second to primary.
     */
    public PushNotificationHandler(Object obj, Object obj2, int i){
        this.secondary = obj;
        this.primary = obj2;
    }


    /**
     * Same as the three-argument form but in the opposite order: the first value becomes primary.
     */
    public PushNotificationHandler(Object obj, Object obj2){
        this.primary = obj;
        this.secondary = obj2;
    }


    /**
     * Builds the installation-file role; secondary starts null so getInstallationFile computes the
     * file on first use.
     */
    public PushNotificationHandler(AppContextHolder holder) {
        this.primary = holder;
    }


    /**
     * Builds the error-correction role with a cache of generator polynomials indexed by degree,
     * seeded with the constant polynomial 1 of degree 0; encode extends the cache on demand and
     * reuses it across calls on the same instance.
     */
    public PushNotificationHandler(GaloisField field) {
        List list = new ArrayList();

        this.primary = list;
        this.secondary = field;

        int[] coefficients = new int[1];
        coefficients[0] = 1;

        GaloisPoly poly = new GaloisPoly(field, coefficients);

        list.add(poly);
    }

    /**
     * Reed-Solomon encodes in place: received holds the data symbols followed by ecBytes slots
     * that this method overwrites with parity. The data, shifted up by ecBytes degrees, is divided
     * by the generator polynomial of degree ecBytes, and the remainder becomes the parity. For
     * received of length 10 and ecBytes 4, entries 0 through 5 are data and entries 6 through 9
     * receive the remainder.
     */
    public final void encode(int ecBytes, int[] received) {

        GaloisField field = (GaloisField) this.secondary;

        if (ecBytes == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }

        int dataBytes = received.length - ecBytes;

        // A non-positive count means received has no room for data beyond the parity slots.
        if (dataBytes <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }

        List list = (List) this.primary;

        int isize = list.size();

        // Extend the cached generator polynomials up to the requested degree
        if (ecBytes >= isize) {

            // Cache index equals degree, so the cache grows only when degree ecBytes is not yet
            // present; each new degree d multiplies the previous generator by x plus the field
            // element at exponent d - 1 + generatorBase. With base 0 and only [1] cached, ecBytes
            // 2 multiplies in (x + exp[0]) and then (x + exp[1]).
            isize = list.size() - 1;
            GaloisPoly last = (GaloisPoly) list.get(isize);
            for (int d = list.size(); d <= ecBytes; d++) {

                int gfOffset = (d - 1) + field.generatorBase;
                int gfVal = field.expTable[gfOffset];

                int[] arr = new int[2];
                arr[0] = 1;
                arr[1] = gfVal;

                GaloisPoly next = new GaloisPoly(field, arr);

                GaloisField lastField = last.field;
                if (!lastField.equals(field)) {
                    throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                }
                if (!last.isZero() && !next.isZero()) {
                    int[] lastCoefficients = last.coefficients;
                    int lastLength = lastCoefficients.length;
                    int[] nextCoefficients = next.coefficients;
                    int nextLength = nextCoefficients.length;
                    // Schoolbook product: coefficients add by XOR, so each pairwise product from
                    // the field's multiply is XORed into position i + j, and the product has
                    // lastLength + nextLength - 1 coefficients.
                    int[] product = new int[lastLength + nextLength - 1];
                    for (int i = 0; i < lastLength; i++) {
                        int coefficient = lastCoefficients[i];
                        for (int j = 0; j < nextLength; j++) {
                            product[i + j] ^= lastField.multiply(coefficient, nextCoefficients[j]);
                        }
                    }
                    last = new GaloisPoly(lastField, product);
                } else {
                    // A zero factor makes the product the field's zero polynomial.
                    last = lastField.zero;
                }
                list.add(last);
            }
        }

        // Entry ecBytes is the generator of degree ecBytes, present now because the cache reaches
        // at least that index.
        GaloisPoly generator = (GaloisPoly) list.get(ecBytes);

        int[] destPos = new int[dataBytes];

        System.arraycopy(received, 0, destPos, 0, dataBytes);

        GaloisPoly info = new GaloisPoly(field, destPos);

        // Multiplying by x^ecBytes with coefficient 1 shifts the data up, leaving ecBytes zero
        // low-order coefficients for the remainder to occupy.
        GaloisPoly b = info.multiplyByMonomial(ecBytes, 1);

        // Divide by the generator; the remainder holds the error correction bytes
        GaloisField generatorField = generator.field;
        GaloisField remainderField = b.field;
        if (!remainderField.equals(generatorField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (generator.isZero()) {
            throw new IllegalArgumentException("Divide by 0");
        }
        int[] generatorCoefficients = generator.coefficients;
        int generatorDegree = generatorCoefficients.length - 1;
        // Coefficients run from the highest degree down, so index length - 1 - degree is 0, the
        // leading coefficient.
        int leading = generatorCoefficients[generatorCoefficients.length - 1 - generatorDegree];
        if (leading == 0) {
            throw new ArithmeticException();
        }
        // The inverse comes from the tables: a times exp[size - 1 - log a] equals exp[size - 1],
        // which is 1; for size 256 and log a of 3, the inverse is exp[252].
        int leadingLog = remainderField.logTable[leading];
        int inverseIndex = remainderField.size - leadingLog - 1;
        int inverseLeading = remainderField.expTable[inverseIndex];

        GaloisPoly quotient;
        GaloisPoly zero = quotient = remainderField.zero;
        int[] remainder;
        // Long division: each pass scales the generator so its leading term cancels the
        // remainder's, shifts it by the degree gap and subtracts it with addOrSubtract; the loop
        // ends once the remainder's degree drops below the generator's or the remainder is zero.
        while (true) {
            remainder = b.coefficients;
            if (remainder.length - 1 < generatorCoefficients.length - 1 || b.isZero()) {
                break;
            }
            int degreeDifference = remainder.length - 1 - (generatorCoefficients.length - 1);
            int remainderDegree = remainder.length - 1;
            int[] current = b.coefficients;
            int scale = remainderField.multiply(current[current.length - 1 - remainderDegree], inverseLeading);
            GaloisPoly term = generator.multiplyByMonomial(degreeDifference, scale);
            if (degreeDifference < 0) {
                throw new IllegalArgumentException();
            }
            GaloisPoly monomial;
            if (scale == 0) {
                monomial = zero;
            } else {
                int[] monomialCoefficients = new int[degreeDifference + 1];
                monomialCoefficients[0] = scale;
                monomial = new GaloisPoly(remainderField, monomialCoefficients);
            }
            quotient = quotient.addOrSubtract(monomial);
            b = b.addOrSubtract(term);
        }

        // The remainder may have fewer than ecBytes coefficients; the gap is zero-filled and the
        // remainder right-aligned. With ecBytes 4 and a 3-coefficient remainder, off is 1, slot
        // dataBytes gets 0 and the remainder fills the last three slots.
        int off = ecBytes - remainder.length;

        for (int i = 0; i < off; i++) {
            received[dataBytes + i] = 0;
        }

        System.arraycopy(remainder, 0,
                received, dataBytes + off,
                remainder.length);
    }
}
