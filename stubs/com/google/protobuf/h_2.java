// Stands in for protobuf-javalite's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker); the obfuscated member names match no public protobuf API, so this is a stand-in: ByteString.
package com.google.protobuf;

public abstract class h_2 {

    public abstract int size();
}
