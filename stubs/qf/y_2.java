// Stands in for Urban Airship's privacy-manager feature helper (not served), under the obfuscated
// name WhiteLabelApplication.startPushManager uses: b(features) combines feature flags into one value.
package qf;

public final class y_2 {

    private y_2() {
    }

    public static int b(int[] features) {
        int combined = 0;
        for (int feature : features) {
            combined |= feature;
        }
        return combined;
    }
}
