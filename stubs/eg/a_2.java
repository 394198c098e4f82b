// Stands in for Urban Airship's JsonException (not served), under the obfuscated name the app
// catches.
package eg;

public class a_2 extends Exception {

    public a_2(String message) {
        super(message);
    }
}
