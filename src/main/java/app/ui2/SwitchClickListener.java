/*
 * Shared click listener whose three Object slots mean different things for each kind. Kind 0 opens
 * a hero image from a HeroCardAdapter, first showing an SMS or email verification dialog when the
 * hero requires it and the consumer is missing or unverified. Kind 1 expands a
 * LoyaltyDetailFragment2 card once to show the full terms text. Any other kind opens an offer's
 * location item with empty display attributes.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;

import app.core.TaggedHolder;
import binders.CardBinder;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;
import app.log.Log2;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ResourceCardViewHolder;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.model.Consumer;
import com.vallera.podifi.android.sdk.model.HeroImage;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;

public final class SwitchClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;
  public final Object data;
  public final Object holder;

  @Override
  public void onClick(View v) {
    switch (kind) {
      case 0: {
        HeroCardAdapter adapter = (HeroCardAdapter) target;
        HeroImage hero = (HeroImage) data;
        // If fragmentRef yields no fragment, the tap does nothing.
        FeedFragment fragment = (FeedFragment) adapter.fragmentRef.get();
        if (fragment != null) {
          Consumer consumer = fragment.getWhiteLabelApplication().currentConsumer();
          HeroImage.HeroVerificationMethod verificationMethod = hero.getVerificationMethod();
          // SMS is checked before email, and a null consumer counts as unverified. For example, an
          // EMAIL hero with an unverified email shows the dialog with true.
          if (verificationMethod == HeroImage.HeroVerificationMethod.SMS
              && (consumer == null || !consumer.getSmsVerified())) {
            WhiteLabelViewUtils.showVerificationDialog(false, fragment.getMainPresenter(),
                fragment.getWhiteLabelApplication(), fragment, fragment.getSdk(),
                fragment.getCacheListener());
          } else if (hero.getVerificationMethod() == HeroImage.HeroVerificationMethod.EMAIL
              && (consumer == null || !consumer.getEmailVerified())) {
            WhiteLabelViewUtils.showVerificationDialog(true, fragment.getMainPresenter(),
                fragment.getWhiteLabelApplication(), fragment, fragment.getSdk(),
                fragment.getCacheListener());
          } else {
            fragment.getMainPresenter().onHeroImage(hero);
          }
        }
        break;
      }
      case 1: {
        LoyaltyDetailFragment2 fragment = (LoyaltyDetailFragment2) data;
        CardBinder cardHolder = (CardBinder) holder;
        // refreshed is set after the first expansion, and the row's click listener is removed at
        // the end, so the card expands only once.
        if (!fragment.refreshed) {
          ((ResourceCardViewHolder) cardHolder.viewHolder).supportText.setMaxLines(Integer.MAX_VALUE);
          Object scheme = fragment.displayable.item;
          cardHolder.showSupportText(((LoyaltyScheme) scheme).getTermsAndConditions().getDetails());
          fragment.refreshed = true;
          fragment.recyclerView.findViewById(R.id.card_resource_more_button).setVisibility(View.GONE);
          fragment.adjustFooterHeight();
          View rootView = fragment.recyclerView;
          if (rootView != null) {
            View supportView = rootView.findViewById(R.id.card_resource_tv_content_support);
            if (supportView != null) {
              // MATCH_PARENT makes the expanded text span the full row width.
              ViewGroup.LayoutParams layoutParams = supportView.getLayoutParams();
              layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
              supportView.setLayoutParams(layoutParams);
            }
          }
          ((ResourceCardViewHolder) cardHolder.viewHolder).itemView.setOnClickListener(null);
        }
        break;
      }
      default: {
        // Here target holds the OfferDetailFragment and holder holds the Displayable, while data
        // is not read.
        OfferDetailFragment fragment = (OfferDetailFragment) target;
        Displayable displayable = (Displayable) holder;
        Log2.logger.debug("OnClick!");
        fragment.getMainPresenter().openLocationItem(displayable, DisplayAttributes.createEmpty());
      }
    }
  }

  /**
   * Argument roles depend on kind: kind 0 reads a (adapter) and b (hero), kind 1 reads b
   * (fragment) and c (CardBinder), and other kinds read a (fragment) and c (Displayable).
   */
  public SwitchClickListener(Object a, Object b, Object c, int kind) {
    this.kind = kind;
    target = a;
    data = b;
    holder = c;
  }
}
