// Stands in for YubiKit's UsbOtpConnection: close releases the claimed interface and closes the USB connection.
package qg;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;

public class d_2 implements ug.a_2 {

    private final UsbDeviceConnection connection;

    private final UsbInterface usbInterface;

    public d_2(UsbDeviceConnection connection, UsbInterface usbInterface) {
        this.connection = connection;
        this.usbInterface = usbInterface;
    }

    @Override
    public void close() throws java.io.IOException {
        connection.releaseInterface(usbInterface);
        connection.close();
    }
}
