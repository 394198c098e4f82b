package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.internal.FacebookInitProvider;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.SplashScreenActivity;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.sdk.model.Configuration;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/**
 * Runs the app as the launcher does, under Robolectric, against the backend stand-in started on the
 * port of the app's own setting (R.string.sdk_server_url).
 */
public final class AppDriver {
    public final WhiteLabelApplication app = (WhiteLabelApplication) RuntimeEnvironment.getApplication();
    public final BackendServer server;
    public ActivityController<WhiteLabelMainActivity> controller;
    public WhiteLabelMainActivity activity;

    public AppDriver() throws IOException {
        // The platform creates the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.mbplc.mabdinewithus.FacebookInitProvider");
        installPlayServices();
        server = BackendServer.start(URI.create(app.getString(R.string.sdk_server_url)).getPort());
    }

    /**
     * The device's Google Play services and Play Store, as a phone that has them holds them: current,
     * enabled and signed with the certificate the real GoogleApiAvailability checks them against
     * (play-services-basement keeps the certificates it accepts in zzm.zza; zzj.zzf() gives one's bytes).
     */
    private void installPlayServices() {
        Signature signature;
        try {
            Field certificates = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza");
            certificates.setAccessible(true);
            Method bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf");
            bytes.setAccessible(true);
            signature = new Signature((byte[]) bytes.invoke(((Object[]) certificates.get(null))[0]));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        for (String name : new String[] {"com.google.android.gms", "com.android.vending"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.versionCode = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            info.signatures = new Signature[] {signature};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    /** The operator has the channel sign consumers in through Azure B2C, with its client configuration. */
    public void useAzureSignIn() {
        server.setConfiguration("channel-main", "identityService", "AZURE");
        server.setConfiguration("channel-main", "azureConfig", "{\"client_id\":\"b2c-client\",\"scopes\":[\"openid\"]}");
    }

    /** The launcher activity, then the main activity it starts; waits for the first screen. */
    public WhiteLabelMainActivity start() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Application application = app;
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(application).getNextStartedActivity()) != null);
        controller = Robolectric.buildActivity(WhiteLabelMainActivity.class, next[0]).setup();
        activity = controller.get();
        // The bottom menu selects its first item once it has items, which opens that screen.
        waitUntil(() -> screen() != null && app.searchCompleted && menuSettled());
        return activity;
    }

    private boolean menuSettled() {
        View menu = activity.findViewById(R.id.bottom_fragment_container);
        return app.holder.getMenuImages().isEmpty() || menu == null || menu.getVisibility() != View.VISIBLE
                || !texts(menu).isEmpty();
    }

    public Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The screen on top: one added over the main container (login, dialogs' screens) or the main one. */
    public Fragment top() {
        Fragment added = activity.getSupportFragmentManager().findFragmentById(R.id.added_fragment_container);
        return added != null ? added : screen();
    }

    /** Waits until a screen of this type is on top and resumed. */
    public <T extends Fragment> T waitFor(Class<T> type) {
        waitUntil(() -> type.isInstance(top()) && top().isResumed());
        return type.cast(top());
    }

    /** Runs the main looper (and its clock) until the condition holds; background threads get time too. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("Condition not met in 20 s");
    }

    /** The texts the view tree shows. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out;
    }

    /** The operator's settings for the channel, on the server and in the app at once. */
    public void configure(String... settings) {
        Map<String, Object> map = new HashMap<>(app.holder.getConfigurationOrDefault().configuration.asMap());
        for (int i = 0; i < settings.length; i += 2) {
            server.setConfiguration("channel-main", settings[i], settings[i + 1]);
            map.put(settings[i], settings[i + 1]);
        }
        app.holder.setConfiguration(Configuration.get(map));
    }

    public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }
}
