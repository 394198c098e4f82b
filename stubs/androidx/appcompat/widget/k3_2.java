// Stands in for an obfuscated library listener interface that the R8-merged copy inside app.dispatch2.PasswordStrengthChecker implements;
// no member of it is called.
package androidx.appcompat.widget;

public interface k3_2 {
}
