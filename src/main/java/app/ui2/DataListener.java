package app.ui2;

/**
 * Listener notified when data is ready.
 */
public interface DataListener {

    /**
     * Carries no data, so listeners must read what they need themselves.
     */
    void onDataReady();

}
