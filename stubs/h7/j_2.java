// Stands in for Firebase Crashlytics' settings provider (not served), under the obfuscated name
// app.task.TaggedHolder hands on with an uncaught exception. No member is called.
package h7;

public interface j_2 {
}
