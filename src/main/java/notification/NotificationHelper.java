/*
 * Builds Android notifications from push payloads and beacons, posts them, and offers a few
 * package and reflection helpers. A beacon is first turned into a PushHolder. buildNotification
 * then fills a NotificationCompat builder with the payload's title and message, plus either a
 * downloaded big picture or big text. It also attaches a PendingIntent that opens
 * WhiteLabelMainActivity with the payload. postNotification makes sure the notification's channel
 * exists and hands it to the NotificationManager; the instance methods all read the shared context
 * field set by a constructor.
 */
package notification;

import ids.NotificationIds;

import kotlin.jvm.internal.Intrinsics;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;

import android.app.PendingIntent;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.bumptech.glide.module.GlideModule;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.push.PushStylePayload;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.VersionUtils;
import com.vallera.podifi.android.sdk.model.Beacon;

import app.helpers.ItemMapper;
import app.push2.PushHolder;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import logging.Log2;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.common.wrappers.InstantApps;

public final class NotificationHelper {
    /**
     * Context used for resources, the package manager, system services and the PendingIntent; it
     * is public and can be replaced after construction.
     */
    public Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Rejects a null application through checkNotNullParameter, while the other constructor stores
     * whatever context it is given.
     */
    public NotificationHelper(WhiteLabelApplication ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        this.context = ctx;
    }

    /**
     * The channel id passed on is the text of the default beacon title resource, so
     * postNotification will create a channel with that text as both id and name if none exists.
     */
    public final Notification createBeaconNotification(Beacon beacon) {
        return buildNotification(this, ItemMapper.fromBeacon(beacon),
                LibUtils.getStringResource(context, R.string.EE_CHECK_BEACON_DEFAULT_TITLE));
    }

    /**
     * Static, and only helper.context is read from the helper; a null channelId falls back to a
     * fixed default channel id.
     */
    public static Notification buildNotification(NotificationHelper helper, PushHolder data, String channelId) {
        String title;
        String message;

        Context context;
        Intent intent;
        ArrayList<Intent> intentList;
        int flags;

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(helper.context,
                channelId == null ? "com.urbanairship.default" : channelId);

        notificationBuilder.setSmallIcon(R.drawable.ic_stat_notify_podifi);

        title = data.title;
        notificationBuilder.setContentTitle(title);

        message = data.message;
        notificationBuilder.setContentText(message);

        // Priority only matters below Android 8; from there the channel's importance decides how
        // the notification is shown.
        notificationBuilder.setPriority(Notification.PRIORITY_LOW);

        try {
            // Any exception from the picture path, including ones setBigPictureStyle does not
            // catch itself, ends in the same big-text style as a plain message.
            if (data.isBigPicture()) {
                PushStylePayload style = data.style;
                // With no style or no picture URL, image is null; new URL(null) then throws
                // MalformedURLException, which setBigPictureStyle catches as an IOException and
                // turns into big text.
                String bigPicture = style != null ? style.getBigPicture() : null;
                setBigPictureStyle(message, bigPicture, notificationBuilder);
            } else {
                NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
                textStyle.bigText(message);
                notificationBuilder.setStyle(textStyle);
            }
        }
        catch (Exception e) {
            Log2.logger.d(e, "Exception when processing big picture style");
            NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
            textStyle.bigText(message);
            notificationBuilder.setStyle(textStyle);
        }

        context = helper.context;
        intent = new Intent(context, WhiteLabelMainActivity.class);

        // The whole PushHolder goes in as an extra, so the activity can read the payload when the
        // notification is tapped.
        intent.putExtra(WhiteLabelMainActivity.PUSH_HOLDER_EXTRA, data);

        intentList = new ArrayList<>();
        intentList.add(intent);


        // On Marshmallow or later a second bit is ORed in, giving 134217728 | 67108864 =
        // 201326592.
        flags = 134217728;
        if (VersionUtils.isMarshmallowOrLater()) {
            flags = 134217728 | 67108864;
        }

        // PendingIntent.getActivities needs at least one intent; the list here holds exactly the
        // one built above.
        if (intentList.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
        }
        // The first intent is copied before flags are added, so the intent stored in the list
        // keeps its own flags.
        Intent[] intents = intentList.toArray(new Intent[0]);
        // new task, clear task, task on home
        intents[0] = new Intent(intents[0]).addFlags(268484608);

        // The request code is taken from the current time, so each notification built here gets
        // its own PendingIntent. The flags above decide how an existing matching PendingIntent is reused.
        notificationBuilder.setContentIntent(PendingIntent.getActivities(context, (int) System.currentTimeMillis(),
                intents,
                flags, null));

        // Auto-cancel removes the notification once the user taps it.
        notificationBuilder.setAutoCancel(true);

        Notification notification = notificationBuilder.build();
        // Throws a NullPointerException with this message if build() returned null, so callers
        // always get a non-null Notification.
        Intrinsics.checkNotNullExpressionValue(notification, "builder.build()");
        return notification;
    }


    /**
     * Replaces any style already on n with either a picture style or, when the download fails with
     * an IOException, a big-text style holding message.
     */
    public static void setBigPictureStyle(String message, String image, NotificationCompat.Builder n){

        try {
            URL url = new URL(image);
            // The connection is wrapped for Firebase Performance network monitoring; the stream is
            // closed in the finally block even if decoding throws.
            InputStream in = ((URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection())).getInputStream();
            Bitmap bmp;
            try {
                bmp = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle();
            IconCompat icon;
            // decodeStream returns null when the data is not a decodable image; the icon is built
            // only to test for that, and with a null bitmap the picture style is still set, just
            // without a picture.
            if (bmp == null) {
                icon = null;
            } else {
                icon = IconCompat.createWithBitmap(bmp);
            }
            pictureStyle.bigPicture(icon != null ? bmp : null);
            n.setStyle(pictureStyle);
        } catch(IOException e) {
            // Reached for a malformed or null URL as well as a failed connection or read.
            Log2.logger.d(e, "Failed to build big picture style, falling back");
            NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
            textStyle.bigText(message);
            n.setStyle(textStyle);
        }
    }

    /**
     * The flags argument goes straight to the package manager, and an unknown package name raises
     * NameNotFoundException.
     */
    public final ApplicationInfo findApplicationInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public final PackageInfo findPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * Tells whether the app making the current binder call is an instant app. If the caller's uid
     * is this process's own, the answer is about this app. Otherwise, on Android O or later, the
     * caller's uid is resolved to a package name and the package manager is asked. Before O, or
     * when the uid has no name, the result is false.
     */
    public final boolean isCallingInstantApp() {
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantApps.isInstantApp(context);
        }

        if (PlatformVersion.isAtLeastO()) {
            String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }

    public final void postNotification(Notification notification) {
        NotificationManager manager = null;
        // The service is looked up by name and checked by type, so a missing or unexpected service
        // means nothing is posted and no error is raised.
        Object systemService = context.getSystemService("notification");
        if (systemService instanceof NotificationManager) {
            manager = (NotificationManager) systemService;
        }
        if (manager != null) {
            // The channel the notification names is created if it does not exist yet, otherwise
            // Android 8 and later would drop the notification.
            String channelId = Build.VERSION.SDK_INT >= 26 ? notification.getChannelId() : null;
            if (channelId != null && manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
            }
            // The id comes from NotificationIds.next(); posting with an id that is already showing
            // replaces that notification.
            manager.notify(NotificationIds.next(), notification);
        }
    }

    /**
     * Loads a Glide module by class name through its no-argument constructor. A missing class
     * becomes IllegalArgumentException, a failing or inaccessible constructor becomes
     * RuntimeException via throwGlideModuleError, and an object that is not a GlideModule also
     * fails with RuntimeException.
     */
    public static GlideModule createGlideModule(String className) {
        Class<?> clazz;
        Object module;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        try {
            Constructor<?> constructor;
            constructor = clazz.getDeclaredConstructor();
            module = constructor.newInstance();
        } catch (InstantiationException e) {
            // throwGlideModuleError never returns; the throw after it lets the compiler see that
            // module is assigned whenever execution goes on.
            throwGlideModuleError(clazz, e);
            throw null;
        } catch (IllegalAccessException e) {
            throwGlideModuleError(clazz, e);
            throw null;
        } catch (NoSuchMethodException e) {
            throwGlideModuleError(clazz, e);
            throw null;
        } catch (InvocationTargetException e) {
            throwGlideModuleError(clazz, e);
            throw null;
        }

        if (!(module instanceof GlideModule)) {
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
        }

        return (GlideModule) module;
    }

    /**
     * Always throws, keeping the reflective cause attached; its void return type is why callers
     * add their own throw.
     */
    public static void throwGlideModuleError(Class<?> clazz, ReflectiveOperationException requested) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, requested);
    }



}
