package beacon;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vallera.podifi.android.client.whitelabel.lib.bt.BeaconScanningService;

import java.lang.ref.WeakReference;

import logging.Log2;

/**
 * Runs the scan cycles of BeaconScanningService on the main thread.
 * <ul>
 * <li>1: starts a scan window (restarting a running scan, so the scan mode follows the foreground
 * flag) and queues 3 after scanTimeMs.</li>
 * <li>2: stops scanning and drops the pending cycle.</li>
 * <li>3: ends the window: stops the scan and queues the next 1 after scanIntervalMs, unless one is
 * already queued. lastStartTime then holds the time of that next start.</li>
 * </ul>
 */
public final class ScanHandler extends Handler {

    public final WeakReference<BeaconScanningService> serviceRef;

    public ScanHandler(BeaconScanningService service) {
        super(Looper.getMainLooper());
        this.serviceRef = new WeakReference<>(service);
    }

    @Override
    public final void handleMessage(Message msg) {
        BeaconScanningService service = serviceRef.get();
        if (service == null) {
            return;
        }
        switch (msg.what) {
            case 1: {
                removeMessages(1);
                removeMessages(3);
                if (service.scanning) {
                    service.stopBtLeScan();
                }
                service.startBtLeScan();
                service.scanning = true;
                service.lastStartTime = System.currentTimeMillis();
                sendMessageDelayed(obtainMessage(3), service.scanTimeMs);
                return;
            }
            case 2: {
                removeMessages(1);
                removeMessages(3);
                service.stopBtLeScan();
                return;
            }
            case 3: {
                service.stopBtLeScan();
                if (!hasMessages(1)) {
                    service.lastStartTime = System.currentTimeMillis() + service.scanIntervalMs;
                    sendMessageDelayed(obtainMessage(1), service.scanIntervalMs);
                }
                return;
            }
            default:
                Log2.logger.warn("Unknown scan message: %s", msg.what);
        }
    }
}
