// Stands in for protobuf-javalite's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker); the obfuscated member names match no public protobuf API, so this is a stand-in: CodedOutputStream.OutOfSpaceException.
package com.google.protobuf;

public class k_2 extends java.io.IOException {

    public k_2(String message) {
        super(message);
    }
}
