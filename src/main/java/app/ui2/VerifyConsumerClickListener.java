/*
 * Dialog button handler that reads a code from the text field and sends a consumer verification to
 * the SDK, with results going to the fragment's syncListener.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.EditText;

import com.vallera.podifi.android.sdk.model.ConsumerVerification;

public final class VerifyConsumerClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String key = OfferDetailFragment.displayableKey;
        OfferDetailFragment fragment = this.owner;
        fragment.showProgress();
        String code = this.inputField.getText().toString();
        // A phone verification with the stored country code is built first. It is replaced by an
        // email verification when the app uses email verification, so countryCode only matters in
        // the phone case.
        ConsumerVerification verification = ConsumerVerification.usingPhoneNumber(code, this.countryCode);
        boolean usesEmail = fragment.getApp().usesEmailVerification();
        if(usesEmail) {
            verification = ConsumerVerification.usingEmail(code);
        }
        fragment.getSdk().verifyConsumer(fragment.syncListener, verification);
    }

    public VerifyConsumerClickListener(OfferDetailFragment offerCardFragment, EditText editText, String countryCode) {
        this.owner = offerCardFragment;
        this.inputField = editText;
        this.countryCode = countryCode;
    }

    public final OfferDetailFragment owner;
    public final EditText inputField;
    public final String countryCode;

}
