package app.ui2.forms;

import android.view.View;
import android.widget.TextView;

/**
 * The editors of a built registration form, in the order setupFields finds them. A field that is
 * not on the form may be null.
 */
public final class RegistrationFormViews {

    public final View username;
    public final View email;
    public final View password;
    public final View fullName;
    public final View dateOfBirth;
    public final View monthOfBirth;
    public final View site;
    public final View promotionCode;
    public final View terms;
    public final View privacy;
    public final View membershipNumber;

    public RegistrationFormViews(View username, View email, View password, View fullName, View dateOfBirth,
            View monthOfBirth, View site, View promotionCode, View terms, View privacy, View membershipNumber) {
        this.username = username;
        this.email = email;
        this.password = password;
        this.fullName = fullName;
        this.dateOfBirth = dateOfBirth;
        this.monthOfBirth = monthOfBirth;
        this.site = site;
        this.promotionCode = promotionCode;
        this.terms = terms;
        this.privacy = privacy;
        this.membershipNumber = membershipNumber;
    }

    /** True for a missing view and for one whose text is empty or only blanks. */
    public static boolean isEmpty(TextView view) {
        return view == null || view.getText() == null || view.getText().toString().trim().length() == 0;
    }
}
