/*
 * Dispatches the clicks of a RegistrationFragment's controls. Before the terms or privacy page
 * opens, the link kinds set the static shouldRestoreState flag and save the form. The photo kind
 * creates a temporary JPEG in a cache subfolder and gets a FileProvider URI for it. It then builds
 * one explicit IMAGE_CAPTURE intent per camera activity and passes the URI and intents to a
 * ResultCallback. When camera apps exist but the CAMERA permission is missing, it requests that
 * permission first.
 */
package app.ui2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import app.common.BoundCallback;
import app.log.Log2;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.ActivityCallback;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.MainActivityCallback;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ActivityUiHelper;
import com.vallera.podifi.android.client.whitelabel.lib.utils.FileUriProvider;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ImageDecoder2;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ResultCallback;
import com.vallera.podifi.android.client.whitelabel.lib.utils.VersionUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * kind 0 and 1 follow the primary or secondary link, 2 starts Google sign-in, 3 captures a photo, and any
 * other value submits the form.
 */
public final class FragmentClickListener implements View.OnClickListener {
  public final int kind;
  public final RegistrationFragment fragment;

  @Override
  public void onClick(View v) {
    if (kind == 0) {
      // The form is marked for restoring and its contents saved before the presenter navigates
      // away.
      RegistrationFragment.shouldRestoreState = true;
      RegistrationFragment.saveFormState(fragment);
      Log2.logger.debug("Should restore fragment state: %s", RegistrationFragment.shouldRestoreState);
      fragment.getMainPresenter().openTerms();
    } else if (kind == 1) {
      RegistrationFragment.shouldRestoreState = true;
      RegistrationFragment.saveFormState(fragment);
      Log2.logger.debug("Should restore fragment state: %s", RegistrationFragment.shouldRestoreState);
      fragment.getMainPresenter().openPrivacy();
    } else if (kind == 2) {
      WhiteLabelMainActivity activity = (WhiteLabelMainActivity) fragment.hostActivity;
      // A null hostActivity, for example when the fragment is detached, makes this click do
      // nothing.
      if (activity != null) {
        // Offline, a connection message is shown instead of starting the sign-in.
        if (activity.isNetworkConnected()) {
          activity.viewController.startSignIn();
        } else {
          fragment.checkConnection();
        }
      }
    } else if (kind == 3) {
      // The media helper supplies the context, the URI provider, the cache subfolder name, the
      // permission checker and the activity used for the permission request.
      ImageDecoder2 mediaHelper = fragment.formSubmitter;
      MainActivityCallback activityCallback = new MainActivityCallback(this, 1);
      ResultCallback resultCallback = new ResultCallback(0, mediaHelper, activityCallback);
      FileUriProvider uriProvider = mediaHelper.mediaHelper;
      Context providerContext = mediaHelper.context;
      String directory = mediaHelper.source;
      Uri uri;
      try {
        // The timestamp runs down to milliseconds. createTempFile also adds its own random part,
        // so two quick taps still get different files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(new Date());
        File dir = new File(providerContext.getCacheDir(), directory);
        // mkdir creates only the last folder level. If it fails, createTempFile throws, and the
        // catch below leaves uri null.
        if (!dir.exists()) {
          dir.mkdir();
        }
        File tempFile = File.createTempFile(timeStamp, ".jpg", dir);
        // The FileProvider authority is the app's package name followed by ".fileprovider".
        String authority = providerContext.getPackageName() + ".fileprovider";
        uri = uriProvider.getUri(providerContext, tempFile, authority);
      } catch (Exception ex) {
        // Any failure here leads to the onResult(null, empty list) call at the end.
        Log2.logger.error(ex, "Error creating image file");
        uri = null;
      }
      kotlin.collections.EmptyList emptyList = kotlin.collections.EmptyList.INSTANCE;
      kotlin.Unit result;
      if (uri != null) {
        Context context = mediaHelper.context;
        List list;
        // Without a camera feature the list stays empty. No permission is requested, and onResult
        // gets the URI with no intents.
        if (!context.getPackageManager().hasSystemFeature("android.hardware.camera")) {
          list = emptyList;
        } else {
          Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
          ArrayList<Intent> captureIntents = new ArrayList<>();
          // API 33 added the ResolveInfoFlags overload of queryIntentActivities, and older
          // versions take int flags. Both branches build the same list.
          if (VersionUtils.sdkVersion >= 33) {
            List<ResolveInfo> activities = context.getPackageManager()
                .queryIntentActivities(intent, android.content.pm.PackageManager.ResolveInfoFlags.of(0L));
            for (ResolveInfo info : activities) {
              // Each copy is pinned to one activity by component and package, so every candidate
              // camera app is addressed directly.
              Intent captureIntent = new Intent(intent);
              ActivityInfo activityInfo = info.activityInfo;
              captureIntent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
              captureIntent.setPackage(info.activityInfo.packageName);
              captureIntents.add(captureIntent);
            }
          } else {
            List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 0);
            for (ResolveInfo info : activities) {
              Intent captureIntent = new Intent(intent);
              ActivityInfo activityInfo = info.activityInfo;
              captureIntent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
              captureIntent.setPackage(info.activityInfo.packageName);
              captureIntents.add(captureIntent);
            }
          }
          Iterable iterable = (Iterable) kotlin.collections.CollectionsKt.toList(captureIntents);
          for (Intent captureIntent : (Iterable<Intent>) iterable) {
            // "output" is the MediaStore EXTRA_OUTPUT key, so the camera app writes the full image
            // to the temporary file's URI.
            captureIntent.putExtra("output", uri);
          }
          list = (List) iterable;
        }
        // Ask for the camera permission first when a camera app is available but not yet allowed
        if (!list.isEmpty() && !mediaHelper.permissionUtils.hasPermission("android.permission.CAMERA")) {
          BoundCallback permissionCallback = new BoundCallback(resultCallback, uri, list, 9);
          ActivityCallback registryProvider = mediaHelper.activity;
          ActivityUiHelper.requestPermissions(((WhiteLabelMainActivity) registryProvider)
              .getActivityResultRegistry(), permissionCallback, "android.permission.CAMERA");
        } else {
          // Reached when the permission is already granted or when the list is empty.
          resultCallback.onResult(uri, list);
        }
        result = kotlin.Unit.INSTANCE;
      } else {
        result = null;
      }
      // result is null only when no URI could be made, so the failure is reported once, with a
      // null URI and no intents.
      if (result == null) {
        resultCallback.onResult(null, emptyList);
      }
    } else {
      // Any kind other than 0 to 3 submits the registration form.
      fragment.submitRegistration();
    }
  }

  public FragmentClickListener(RegistrationFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }
}
