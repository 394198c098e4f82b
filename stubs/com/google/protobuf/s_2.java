// Stands in for protobuf-javalite's message builder (the R8-merged copy inside the Firebase
// Performance code of TaskDispatcher kind 10); the obfuscated member names match no public
// protobuf API: g = build.
package com.google.protobuf;

public abstract class s_2 {

    public abstract Object g();
}
