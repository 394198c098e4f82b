// Stands in for a message converter of Spring for Android's RestTemplate (not served), under the
// obfuscated name app.task.TaggedHolder (kind 18) registers with a mode number (kept as given).
// The app's RestClient converts bodies with Jackson, so nothing is read from it.
package jl;

public class b_2 {

    public final int mode;

    public b_2(int mode) {
        this.mode = mode;
    }
}
