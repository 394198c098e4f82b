// Stands in for protobuf-javalite's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker); the obfuscated member names match no public protobuf API, so this is a stand-in: Internal, whose static instance a is touched before a writer is linked.
package com.google.protobuf;

public final class b0_2 {

    public static final b0_2 a = new b0_2();

    private b0_2() {
    }
}
