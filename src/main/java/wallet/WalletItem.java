package wallet;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.vallera.podifi.android.lib.resource.fortifi.LoyaltySchemeBalanceResource;
import com.vallera.podifi.android.lib.resource.fortifi.LoyaltySchemeResource;
import com.vallera.podifi.android.lib.resource.incentifi.OfferDeliveryResource;
import com.vallera.podifi.android.lib.resource.util.WalletResource;

import app.ui2.OfferWrapper;

/**
 * One entry of the consumer's wallet, in the same JSON form as WalletResource. payload is the
 * entry's content: an OfferDeliveryResource for an issued offer or a LoyaltySchemeBalanceResource
 * for a joined loyalty scheme.
 * <p>
 * Keys: an offer is identified by its transaction id (its token key), a loyalty membership by its
 * scheme key (its card key); getKey gives whichever the entry has.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WalletItem extends WalletResource {

    @JsonIgnore
    public Object payload;

    /** The scheme of a loyalty entry once toModel has unlinked it from the balance. */
    @JsonIgnore
    private LoyaltySchemeResource detachedScheme;

    public WalletItem() {
    }

    public WalletItem(OfferDeliveryResource offerDelivery) {
        setType(TYPE_OFFER);
        setOfferDelivery(offerDelivery);
    }

    public WalletItem(LoyaltySchemeBalanceResource loyaltySchemeBalance) {
        setType(TYPE_LOYALTY_SCHEME);
        setLoyaltySchemeBalance(loyaltySchemeBalance);
    }

    /** The wallet entry a server answer carries. */
    public WalletItem(WalletResource resource) {
        if (resource != null) {
            setType(resource.getType());
            setOfferDelivery(resource.getOfferDelivery());
            setLoyaltySchemeBalance(resource.getLoyaltySchemeBalance());
        }
    }

    @Override
    public void setOfferDelivery(OfferDeliveryResource offerDelivery) {
        super.setOfferDelivery(offerDelivery);
        if (offerDelivery != null) {
            payload = offerDelivery;
        }
    }

    @Override
    public void setLoyaltySchemeBalance(LoyaltySchemeBalanceResource loyaltySchemeBalance) {
        super.setLoyaltySchemeBalance(loyaltySchemeBalance);
        detachedScheme = null;
        if (loyaltySchemeBalance != null) {
            payload = loyaltySchemeBalance;
        }
    }

    @JsonIgnore
    public boolean isOffer() {
        return payload instanceof OfferDeliveryResource;
    }

    @JsonIgnore
    public boolean isLoyaltyScheme() {
        return payload instanceof LoyaltySchemeBalanceResource;
    }

    /** The scheme key of a loyalty entry, the transaction id of an offer entry. */
    @JsonIgnore
    public String getKey() {
        return isLoyaltyScheme() ? getCardKey() : getTokenKey();
    }

    /** The loyalty scheme key of a loyalty entry; null for an offer. */
    @JsonIgnore
    public String getCardKey() {
        if (!isLoyaltyScheme()) {
            return null;
        }
        LoyaltySchemeResource scheme = schemeOf((LoyaltySchemeBalanceResource) payload);
        return scheme != null ? scheme.getLoyaltySchemeKey() : null;
    }

    public boolean hasCardKey() {
        return getCardKey() != null;
    }

    /** The transaction id of an offer entry; null for a loyalty scheme. */
    @JsonIgnore
    public String getTokenKey() {
        return isOffer() ? ((OfferDeliveryResource) payload).getTransactionId() : null;
    }

    public boolean hasTokenKey() {
        return getTokenKey() != null;
    }

    /**
     * The entry as the app shows it: an Offer for an issued offer, the LoyaltyScheme (carrying this
     * balance as its loyalty points) for a membership, or null for an empty entry.
     */
    public Object toModel() {
        if (isOffer()) {
            return new OfferWrapper((OfferDeliveryResource) payload);
        }
        if (isLoyaltyScheme()) {
            LoyaltySchemeBalanceResource balance = (LoyaltySchemeBalanceResource) payload;
            LoyaltySchemeResource scheme = schemeOf(balance);
            if (scheme == null) {
                return null;
            }
            // As when a scheme is joined: the scheme points to the balance and the balance no
            // longer points back, so the two do not reference each other.
            scheme.setLoyaltyPoints(balance);
            balance.setLoyaltyScheme(null);
            detachedScheme = scheme;
            return scheme;
        }
        return null;
    }

    /** The balance's scheme, or the one this entry kept after unlinking it. */
    private LoyaltySchemeResource schemeOf(LoyaltySchemeBalanceResource balance) {
        LoyaltySchemeResource scheme = balance.getLoyaltyScheme();
        return scheme != null ? scheme : detachedScheme;
    }

    @Override
    public String toString() {
        return "WalletItem{type=" + getType() + ", key=" + getKey() + "}";
    }
}
