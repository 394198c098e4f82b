/*
 * Restores geofences after the device boots, but only when the build enables background location
 * and, on API 30 or later, the user has granted background location permission. onReceive hands
 * restoreGeofences to application.runAsync and waits on a latch for up to five seconds before
 * returning. Other actions, a null context or a disabled flag are only logged.
 */
package com.vallera.podifi.android.client.whitelabel.lib.geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.mbplc.mabdinewithus.R
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication
import com.vallera.podifi.android.client.whitelabel.lib.utils.ActivityUiHelper
import com.vallera.podifi.android.client.whitelabel.lib.utils.VersionUtils
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import logging.Log2

/**
 * BroadcastReceiver for ACTION_BOOT_COMPLETED intent messages.
 *
 * Receives [Intent#ACTION_BOOT_COMPLETED] messages to perform geofence restore actions.
 */
class GeoFenceBootReceiver : BroadcastReceiver() {

  companion object {

    const val DEFAULT_STATE = 0
  }

  override fun onReceive(context: Context?, intent: Intent?) {
    val log = Log2.logger
    log.debug("BOOT RECEIVER CALLED")
    if (context == null) {
      log.debug("Context missing, cannot handle boot event")
      return
    }
    if (Intent.ACTION_BOOT_COMPLETED == intent?.action) {
      // A null result counts as disabled, because the check below tests for == true.
      val isBackgroundLocationEnabled = context.resources?.getBoolean(R.bool.background_location)
      log.debug("Background location: %s", isBackgroundLocationEnabled)
      if (isBackgroundLocationEnabled == true) {
        log.debug("Processing fences now")
        // Throws ClassCastException unless the application class is a WhiteLabelApplication.
        val application: WhiteLabelApplication = context.applicationContext as WhiteLabelApplication
        // Below API 30 the background permission check is skipped entirely.
        val IS_VERSION_OR_LATER: Boolean = VersionUtils.sdkVersion >= 30 // Android 11
        if (!(application.resources.getBoolean(R.bool.background_location))) {
          log.debug("Ignoring work request as background location disallowed in build")
        } else if (IS_VERSION_OR_LATER && !ActivityUiHelper(application).hasBackgroundLocationPermission()) {
          log.debug("Ignoring work request as running on Android 11 and missing background location permissions granted by user")
        } else {
          // Block until the fences are restored or 5 seconds have passed.
          val latch = CountDownLatch(1)
          application.runAsync {
            application.restoreGeofences()
            // If restoreGeofences throws, the latch is never counted down, and the wait below runs
            // its full five seconds.
            latch.countDown()
          }
          try {
            // The result of await is ignored, so after a timeout the receiver returns while the
            // restore may still be running.
            latch.await(5, TimeUnit.SECONDS)
          } catch (e: InterruptedException) {
            log.error(e, "Interrupted while waiting for geofence latch")
          }
        }
      } else {
        log.debug("Boot handling ignored, background location not enabled")
      }
    } else {
      log.debug("Unhandled intent with action: %s", intent?.action)
    }
    // This is logged on every path, including the ones that ignored the broadcast.
    log.debug("Boot receiver done restoring fences")
  }
}
