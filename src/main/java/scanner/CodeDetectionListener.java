package scanner;

/** A screen that waits for the code BarcodeScannerFragment detects. */
public interface CodeDetectionListener {
    void onCodeDetected(String code);
}
