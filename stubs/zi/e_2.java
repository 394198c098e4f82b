// Stands in for kotlin-reflect's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker; dead for the app): JavaTypeQualifiers. a = nullability, b = mutability,
// c = definitely not null, d = the nullability was given by a warning-level annotation.
package zi;

public class e_2 {

    public final h_2 a;

    public final f_2 b;

    public final boolean c;

    public final boolean d;

    public e_2(h_2 nullability, f_2 mutability, boolean definitelyNotNull, boolean fromWarning) {
        this.a = nullability;
        this.b = mutability;
        this.c = definitelyNotNull;
        this.d = fromWarning;
    }
}
