// Stands in for Spring for Android's HttpMethod (not served), under the obfuscated name
// app.task.TaggedHolder looks methods up in by name (the methods the app's RestClient sends).
package gl;

public enum e_2 {
    GET, POST, PUT, DELETE
}
