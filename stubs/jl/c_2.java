// Stands in for a message converter of Spring for Android's RestTemplate (not served), under the
// obfuscated name app.task.TaggedHolder (kind 18) registers. The app's RestClient converts bodies
// with Jackson, so nothing is read from it.
package jl;

public class c_2 {
}
