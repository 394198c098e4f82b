package scanner;

import app.ui2.BaseFragment;
import com.google.android.gms.vision.CameraSource;

/**
 * The barcode scanner screen. Its detections are handled by
 * app.dispatch2.PasswordStrengthChecker.handleDetectedCode, which stops the camera source and pops
 * this fragment.
 */
public class BarcodeScannerFragment extends BaseFragment {

    public CameraSource cameraSource;
}
