// Stands in for Urban Airship's reactive observer (not served), under the obfuscated name the app
// calls: b(value) hands it the next value, a() tells it that the source has completed.
package kg;

public interface l_2 {

    void b(Object value);

    void a();
}
