// Stands in for protobuf-javalite's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker); the obfuscated member names match no public protobuf API, so this is a stand-in: Schema; b = writeTo(message, writer).
package com.google.protobuf;

public interface f1_2 {

    void b(Object message, Object writer) throws java.io.IOException;
}
