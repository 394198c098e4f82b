// Stands in for Urban Airship's reactive Function (not served), under the obfuscated name the
// app's merged classes implement: apply maps one value to another.
package kg;

public interface b_2 {

    Object apply(Object value);
}
