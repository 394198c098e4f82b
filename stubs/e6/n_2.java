// Stands in for an obfuscated Kotlin-runtime class taken by one constructor (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker).
package e6;

public class n_2 {

    /** Also merged here: the HTTP method name of app.task.TaggedHolder's method numbers (those of rest.RestClient). */
    public static String w(int method) {
        return rest.RestClient.methodName(method);
    }
}
