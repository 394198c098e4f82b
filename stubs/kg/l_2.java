// Stands in for Urban Airship's reactive observer (not served), under the obfuscated name the app
// calls: a() tells it that the source has completed.
package kg;

public interface l_2 {

    void a();
}
