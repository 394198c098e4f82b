// Stands in for protobuf-javalite's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker); the obfuscated member names match no public protobuf API, so this is a stand-in: CodedOutputStream. c = the writer linked to it;
// J = writeTag, H = writeInt32NoTag, K = writeUInt32NoTag, L = writeUInt64, F = writeFixed64,
// D = writeFixed32, A = write(byte), C = writeBytesNoTag.
package com.google.protobuf;

public abstract class j_2 {

    public Object c;

    public abstract void J(int fieldNumber, int wireType) throws java.io.IOException;

    public abstract void H(int value) throws java.io.IOException;

    public abstract void K(int value) throws java.io.IOException;

    public abstract void L(int fieldNumber, long value) throws java.io.IOException;

    public abstract void F(int fieldNumber, long value) throws java.io.IOException;

    public abstract void D(int fieldNumber, int value) throws java.io.IOException;

    public abstract void A(byte value) throws java.io.IOException;

    public abstract void C(h_2 value) throws java.io.IOException;
}
