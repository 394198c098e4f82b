// Stands in for Play Services Vision's CameraSource (play-services-vision is not served), with the
// members the barcode scanner reaches: a = the frame lock, b = the pending frame processor,
// c = the processing runnable, whose zzc() releases it.
package com.google.android.gms.vision;

public class CameraSource {

    public final Object a = new Object();

    public Object b;

    public Processing c;

    public interface Processing {

        void zzc();
    }
}
