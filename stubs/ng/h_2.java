// Stands in for Urban Airship's HTTP status helpers (not served), under the obfuscated name the
// app's merged classes call: m(status) tells whether the status is in the 2xx success range.
package ng;

public final class h_2 {

    private h_2() {
    }

    public static boolean m(int status) {
        return status >= 200 && status < 300;
    }
}
