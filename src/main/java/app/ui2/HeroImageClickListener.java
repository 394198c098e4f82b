/*
 * Handles a click on a hero image view. It reads the HeroImage stored as the view's tag and then
 * either asks for SMS or email verification or passes the image to the main presenter. The
 * fragment is held through a weak reference, so a click after it has been collected does nothing.
 * A view without a tag only logs that the click was not passed on.
 */
package app.ui2;

import android.view.View;

import com.vallera.podifi.android.sdk.model.Consumer;
import com.vallera.podifi.android.sdk.model.HeroImage;

import java.lang.ref.WeakReference;

import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import logging.Log2;

public final class HeroImageClickListener implements View.OnClickListener {
  public final WeakReference fragmentRef;

  public HeroImageClickListener(HeroImagesFragment heroImagesFragment) {
    this.fragmentRef = new WeakReference(heroImagesFragment);
  }

  @Override  // android.view.View$OnClickListener
  public void onClick(View view) {
    HeroImagesFragment fragment = (HeroImagesFragment)fragmentRef.get();
    if(fragment == null) {
      return;
    }
    Object[] args = new Object[0];
    Log2.logger.info("Clicked!", args);
    HeroImage heroImage = (HeroImage)view.getTag();
    Log2.logger.info("Hero image:%s", heroImage);
    if(heroImage != null) {
      Log2.logger.info("HeroImage screen:%s", heroImage.getScreen());
      Consumer consumer = fragment.getWhiteLabelApplication().currentConsumer();
      // Verification is demanded when the image requires SMS or email and there is no current
      // consumer or that consumer is not yet verified for that channel. The first argument to
      // showVerificationDialog is false for SMS and true for email; otherwise the presenter
      // receives the image.
      if(heroImage.getVerificationMethod() == HeroImage.HeroVerificationMethod.SMS && (consumer == null || !consumer.getSmsVerified()))
        WhiteLabelViewUtils.showVerificationDialog(false, fragment.getMainPresenter(), fragment.getWhiteLabelApplication(), fragment, fragment.getSdk(), fragment.refreshListener);
      else if(heroImage.getVerificationMethod() == HeroImage.HeroVerificationMethod.EMAIL && (consumer == null || !consumer.getEmailVerified()))
        WhiteLabelViewUtils.showVerificationDialog(true, fragment.getMainPresenter(), fragment.getWhiteLabelApplication(), fragment, fragment.getSdk(), fragment.refreshListener);
      else
        fragment.getMainPresenter().onHeroImage(heroImage);
    }
    else
      Log2.logger.info("Hero image is null, not propagating click event!");
  }

}
