package beacon;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.util.SparseArray;

import com.vallera.podifi.android.client.whitelabel.lib.bt.BeaconScanningService;

import java.lang.ref.WeakReference;
import java.util.List;

import app.push.PushNotificationHandler;
import logging.Log2;

/**
 * The LE scan callback of BeaconScanningService. It reads iBeacon advertisements (manufacturer
 * data 0x02 0x15, a 16-byte proximity uuid, a 2-byte major and a 2-byte minor, both big-endian) and
 * hands each to the handler's onBeaconScanResult with the beacon uuid configured for the channel.
 */
public final class LeScanCallback extends ScanCallback {

    public final PushNotificationHandler handler;

    public LeScanCallback(PushNotificationHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onScanResult(int callbackType, ScanResult result) {
        ScanRecord record = result != null ? result.getScanRecord() : null;
        if (record == null) {
            return;
        }
        SparseArray<byte[]> manufacturerData = record.getManufacturerSpecificData();
        if (manufacturerData == null) {
            return;
        }
        for (int i = 0; i < manufacturerData.size(); i++) {
            byte[] data = manufacturerData.valueAt(i);
            if (data == null || data.length < 22 || data[0] != 0x02 || data[1] != 0x15) {
                continue;
            }
            char[] hex = new char[32];
            for (int j = 0; j < 16; j++) {
                int b = data[2 + j] & 0xFF;
                hex[j * 2] = BeaconScanningService.HEX_DIGITS[b >>> 4];
                hex[j * 2 + 1] = BeaconScanningService.HEX_DIGITS[b & 0x0F];
            }
            String uuid = BeaconScanningService.formatUuid(new String(hex));
            String major = String.valueOf(((data[18] & 0xFF) << 8) | (data[19] & 0xFF));
            String minor = String.valueOf(((data[20] & 0xFF) << 8) | (data[21] & 0xFF));
            handler.onBeaconScanResult(configuredUuid(), uuid, major, minor);
        }
    }

    @Override
    public final void onBatchScanResults(List<ScanResult> results) {
        for (ScanResult result : results) {
            onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    @Override
    public final void onScanFailed(int errorCode) {
        Log2.logger.warn("Beacon scan failed: %s", errorCode);
    }

    /** The beaconUuid of the channel configuration, or "" when the service is gone or has none. */
    public final String configuredUuid() {
        Object ref = handler.secondary;
        BeaconScanningService service = ref instanceof WeakReference ? (BeaconScanningService) ((WeakReference) ref).get() : null;
        String configured = null;
        if (service != null && service.appConfig != null) {
            configured = service.appConfig.getConfigurationOrDefault().configuration.getString("beaconUuid", null);
        }
        return configured != null ? configured : "";
    }
}
