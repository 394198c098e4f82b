package beacon;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.bt.BeaconScanningService;

import logging.Log2;

/**
 * Registered by BeaconScanningService for SCREEN_ON and Bluetooth STATE_CHANGED. Scans without
 * filters pause while the screen is off and end when Bluetooth goes off, so the screen turning on
 * or Bluetooth coming on starts a new scan window (message 1), and Bluetooth going off stops
 * scanning (message 2).
 */
public final class ScreenStateReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        BeaconScanningService service = appContext instanceof WhiteLabelApplication ? ((WhiteLabelApplication) appContext).beaconService : null;
        if (service == null) {
            return;
        }
        String action = intent.getAction();
        Log2.logger.debug("Beacon scanner got %s", action);
        int what;
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            what = 1;
        } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (state == BluetoothAdapter.STATE_ON) {
                what = 1;
            } else if (state == BluetoothAdapter.STATE_OFF) {
                what = 2;
            } else {
                return;
            }
        } else {
            return;
        }
        service.handler.removeMessages(what);
        service.handler.sendMessage(Message.obtain(service.handler, what));
    }
}
