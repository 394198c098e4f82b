/*
 * Receives the result of a promotion code request for a PromoCodeFragment. It ends the loading
 * state and hides the keyboard whatever the outcome. It then shows a toast with the localized
 * success text, or a failure toast from a string resource; any result type other than SUCCESS
 * counts as failure.
 */
package app.ui2;

import androidx.fragment.app.Fragment;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LoggingMessageListener;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.message.PromotionCodeResultMessage;

public final class PromotionCodeResultCallback extends LoggingMessageListener {
  public final PromoCodeFragment promotionFragment;

  public PromotionCodeResultCallback(PromoCodeFragment promotionFragment, Fragment fragment) {
    super(fragment, 0);
    this.promotionFragment = promotionFragment;
  }

  @Override  // com.vallera.podifi.android.client.whitelabel.lib.utils.LoggingMessageListener
  public void process(Object message) {
    PromotionCodeResultMessage resultMessage = (PromotionCodeResultMessage)message;
    PromoCodeFragment promotionFragment = this.promotionFragment;
    promotionFragment.hideLoading();
    promotionFragment.hideKeyboard();
    if(resultMessage.getType() == PromotionCodeResultMessage.Type.SUCCESS) {
      // Success text is resolved through getLocalizedString and shown with showToast. Failure
      // passes the resource id straight to showResourceToast.
      String successText = promotionFragment.getLocalizedString(R.string.EE_PROMOTION_CODE_SUCCESS);
      WhiteLabelViewUtils.showToast(promotionFragment.getContext(), successText);
      return;
    }
    WhiteLabelViewUtils.showResourceToast(promotionFragment.getContext(), R.string.EE_PROMOTION_CODE_FAILED);
  }
}
