// Stands in for a country picker's country entry (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker): name, ISO code (e), dial prefix (n).
package o2;

public class n_2 {

    public final String name;

    public final String e;

    public final String n;

    public n_2(String name, String isoCode, String dialCode) {
        this.name = name;
        this.e = isoCode;
        this.n = dialCode;
    }
}
