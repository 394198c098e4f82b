// Stands in for Play Services Vision (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker) (play-services-vision is not served): Barcode; k = its raw value.
package k9;

public class m_2 {

    public String k;
}
