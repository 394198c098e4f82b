/*
 * Inflates the barcode card, then fills it in onViewCreated from the signed-in consumer.
 * bindBarcodeView gets either the localized not-available text with no format, or the membership
 * number with a format and formatting flag taken from configuration.
 */
package barcode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.ui2.BaseFragment;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.model.Consumer;

/**
 * The BARCODE screen of the bottom menu (MainNavigator.openBarcode): the signed-in consumer's
 * membership number as a barcode card, in the format the configuration names ("barcode": "QR"
 * gives a QR code, anything else Code 128, as on the membership card). Without a membership
 * number the card says so.
 */
public class BarcodeFragment extends BaseFragment {

    public static final String MENU_IMAGE_KEY = BarcodeFragment.class.getName() + ".menuImageKey";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The menu image key argument is kept in searchQuery; with the key absent, getString
        // returns null.
        this.searchQuery = LibUtils.orEmpty(getArguments()).getString(MENU_IMAGE_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.card_barcode, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WhiteLabelApplication application = getWhiteLabelApplication();
        Consumer consumer = application != null ? application.currentConsumer() : null;
        String membershipNumber = consumer != null ? consumer.getMembershipNumber() : null;
        int color = ContextCompat.getColor(view.getContext(), R.color.barcode_text_color);
        // A missing application, consumer or number all end here, since each leaves
        // membershipNumber null.
        if (membershipNumber == null) {
            WhiteLabelViewUtils.bindBarcodeView(view,
                    getLocalizedString(R.string.EE_SETTINGS_MEMBERSHIP_NUMBER_NOT_AVAILABLE), color, null, null,
                    false, false, getMainPresenter());
            return;
        }
        // Reaching this line means application was non-null. Only an exact "QR" selects qr; a
        // missing key or any other value gives ean128.
        String format = "QR".equals(application.appConfiguration().configuration.getString("barcode", null)) ? "qr" : "ean128";
        // formatBarcode is false unless the configuration, or its default, sets it.
        WhiteLabelViewUtils.bindBarcodeView(view, membershipNumber, color, format, null,
                application.holder.getConfigurationOrDefault().configuration.getBoolean("formatBarcode", false),
                false, getMainPresenter());
    }
}
