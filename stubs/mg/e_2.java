// Stands in for Urban Airship's remote-data payload (not served), under the obfuscated names
// app.task.TaggedHolder reads: c = the value a payload contributes.
package mg;

public final class e_2 {

    public final Object c;

    public e_2(Object c) {
        this.c = c;
    }
}
