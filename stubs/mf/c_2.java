// Stands in for the request factory of Spring for Android's RestTemplate (not served), under the
// obfuscated name app.task.TaggedHolder (kind 18) sets on it. The app's RestClient opens the
// connections itself, so nothing is read from it.
package mf;

public class c_2 {
}
