package beacon;

import android.os.Binder;

import com.vallera.podifi.android.client.whitelabel.lib.bt.BeaconScanningService;

/**
 * The binder BeaconScanningService hands to the clients that bind it (in-process only), through
 * which they reach the service.
 */
public final class ServiceBinder extends Binder {

    public final BeaconScanningService service;

    public ServiceBinder(BeaconScanningService service) {
        this.service = service;
    }

    public final BeaconScanningService getService() {
        return service;
    }
}
