// Stands in for Urban Airship's reactive Subscription (not served), under the obfuscated name the
// app creates: the handle a source hands back to its observer; cancel() marks it cancelled.
package kg;

public class o_2 {

    public boolean cancelled;

    public o_2() {
    }

    public void cancel() {
        cancelled = true;
    }
}
