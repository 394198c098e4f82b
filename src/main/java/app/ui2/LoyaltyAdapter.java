/*
 * Feeds a loyalty detail screen's RecyclerView from the rows held in the inherited listeners list,
 * each a DetailRow whose position value doubles as its view type. onCreateViewHolder maps a view
 * type back to its DetailRow and builds the matching holder, falling back to a generic list item
 * holder. onBindViewHolder fills that holder from the fragment's loyalty scheme and displayable,
 * or from the host fragment for the header image. The transaction history row hosts a nested list
 * whose adapter is created on first bind and refilled on every bind. Most bind steps skip the fill
 * when the holder has an unexpected class or the data is missing.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.ConfigurableScrollRecyclerView;
import com.vallera.podifi.android.client.whitelabel.lib.utils.HeaderViewHolder;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.lib.resource.core.Transaction;

import java.util.Collection;
import java.util.List;

import collections.ListUtils;
import binders.CardBinder;
import logging.Log2;

public final class LoyaltyAdapter extends BaseItemAdapter {

  /**
   * Source of the header image URL, the user agent and the layout inflater used for the header
   * row.
   */
  public final LoyaltyDetailFragment hostFragment;
  /**
   * Source of the loyalty scheme, the title displayable and localized strings; it is also the
   * fragment passed to the base adapter.
   */
  public final LoyaltyDetailFragment fragment;

  public LoyaltyAdapter(LoyaltyDetailFragment hostFragment, LoyaltyDetailFragment fragment) {
    super(fragment);
    this.hostFragment = hostFragment;
    this.fragment = fragment;
  }

  @Override
  public int getItemViewType(int position) {
    // The view type is the row's position value, and onCreateViewHolder searches DetailRow for the
    // same value, so the two must stay in step; a non-DetailRow entry makes this cast throw.
    return ((DetailRow) listeners.get(position)).position;
  }

  @Override
  public void reload() {

  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Unlike getItemViewType, this lookup goes through getOrNull, and a null row ends in the
    // warning at the bottom.
    DetailRow section = (DetailRow) ListUtils.getOrNull(position, listeners);
    if (section != null) {
      switch (section) {
        case HEADER: {
          HeaderViewHolder imageViewHolder = holder instanceof HeaderViewHolder ? (HeaderViewHolder) holder : null;
          // The header image comes from the host fragment's displayable, and a null URL is passed
          // through when there is none.
          CardBinder.bindDetailImage(imageViewHolder,
              hostFragment.displayable != null ? hostFragment.displayable.getImageUrl2() : null,
              fragment, hostFragment.getWhiteLabelApplication().getUserAgentString());
          break;
        }
        case POINTS: {
          TotalViewHolder totalViewHolder = holder instanceof TotalViewHolder ? (TotalViewHolder) holder : null;
          // Points are shown only when the holder, the scheme and its points object are all
          // present; otherwise the row keeps whatever it showed before.
          if (totalViewHolder != null && fragment.loyaltyScheme != null
              && fragment.loyaltyScheme.getLoyaltyPoints() != null) {
            int total = fragment.loyaltyScheme.getLoyaltyPoints().getPointsTotal();
            if (totalViewHolder.total != null) {
              totalViewHolder.total.setText(String.valueOf(total));
            }
            if (totalViewHolder.totalLabel != null) {
              // The singular label is chosen only when the total is exactly 1, so totals of 0 or 2
              // both get the plural resource.
              totalViewHolder.totalLabel.setText(LibUtils.getStringResource(total == 1
                      ? totalViewHolder.itemView.getContext() : totalViewHolder.itemView.getContext(),
                  total == 1 ? R.string.EE_POINTS_CARD_POINT : R.string.EE_POINTS_CARD_POINTS));
            }
          }
          break;
        }
        case TITLE: {
          SectionHeaderViewHolder titleViewHolder = holder instanceof SectionHeaderViewHolder
              ? (SectionHeaderViewHolder) holder : null;

          if (titleViewHolder != null) {
            // The title comes from this fragment's displayable, not from the host fragment's
            // displayable used for the header image.
            titleViewHolder.setHeader(fragment.displayable != null ? fragment.displayable.getName() : null);
          }
          break;
        }
        case DESCRIPTION: {
          PointsDescriptionViewHolder detailViewHolder =
              holder instanceof PointsDescriptionViewHolder ? (PointsDescriptionViewHolder) holder : null;

          if (detailViewHolder != null) {

            // With no scheme the description is null, and that null is still passed to setText.
            String description = fragment.loyaltyScheme != null ? fragment.loyaltyScheme.getDescription() : null;

            if (detailViewHolder.descriptionView != null) {
              detailViewHolder.descriptionView.setText(description);
            }
          }
          break;
        }
        case TERMS_HEADER: {
          SectionHeaderViewHolder termsViewHolder = holder instanceof SectionHeaderViewHolder
              ? (SectionHeaderViewHolder) holder : null;

          if (termsViewHolder != null) {
            termsViewHolder.setHeader(fragment.getLocalizedString(R.string.EE_TS_AND_CS_TITLE));
          }
          break;
        }
        case TERMS: {
          PointsDescriptionViewHolder pointsTermViewHolder =
              holder instanceof PointsDescriptionViewHolder ? (PointsDescriptionViewHolder) holder : null;

          if (pointsTermViewHolder != null) {
            // Terms need both the scheme and its terms object; either missing yields null text.
            String termsAndConditions =
                fragment.loyaltyScheme != null && fragment.loyaltyScheme.getTermsAndConditions() != null
                    ? fragment.loyaltyScheme.getTermsAndConditions().getDetails() : null;
            if (pointsTermViewHolder.descriptionView != null) {
              pointsTermViewHolder.descriptionView.setText(termsAndConditions);
            }
          }
          break;
        }
        case TRANSACTION_HEADER: {
          SectionHeaderViewHolder transactionHeaderViewHolder =
              holder instanceof SectionHeaderViewHolder ? (SectionHeaderViewHolder) holder : null;

          if (transactionHeaderViewHolder != null) {
            transactionHeaderViewHolder.setHeader(
                fragment.getLocalizedString(R.string.EE_POINTS_CARD_TRANSACTION_HISTORY));
          }
          break;
        }
        case TRANSACTION_HISTORY: {
          TransactionsViewHolder transactionsViewHolder =
              holder instanceof TransactionsViewHolder ? (TransactionsViewHolder) holder : null;

          if (transactionsViewHolder != null) {
            List<Transaction> transactions =
                fragment.loyaltyScheme != null ? fragment.loyaltyScheme.getTransactionHistory() : null;
            // An empty history is treated like a missing one, so both show the "no transactions"
            // view instead of the list.
            boolean hasTransactions = transactions != null && !transactions.isEmpty();

            View noTransactionsView = transactionsViewHolder.noTransactions;
            ConfigurableScrollRecyclerView transactionsRecyclerView =
                transactionsViewHolder.transactions;

            if (hasTransactions) {
              if (noTransactionsView != null) {
                noTransactionsView.setVisibility(View.GONE);
              }
              if (transactionsRecyclerView != null) {
                transactionsRecyclerView.scrollEnabled = false;
                // Turning off nested scrolling leaves scrolling to the outer list, so the inner
                // list moves with the page.
                transactionsRecyclerView.setNestedScrollingEnabled(false);
                transactionsRecyclerView.setVisibility(View.VISIBLE);
              }

              RecyclerView.Adapter adapter = transactionsRecyclerView != null
                      ? transactionsRecyclerView.getAdapter()
                      : null;

              TransactionListAdapter transactionAdapter = adapter
                      instanceof TransactionListAdapter
                      ? (TransactionListAdapter) adapter
                      : null;

              // A new adapter and layout manager are attached only when the holder has none yet,
              // so a recycled holder reuses the adapter it already carries.
              if (transactionAdapter == null) {
                transactionAdapter = new TransactionListAdapter();
                if (transactionsRecyclerView != null) {
                  transactionsRecyclerView.setAdapter(transactionAdapter);
                }
                if (transactionsRecyclerView != null) {
                  transactionsRecyclerView.setLayoutManager(new LinearLayoutManager(
                      transactionsRecyclerView.getContext()));
                }
              }
              Collection<Transaction> transactionCollection = transactionAdapter.transactions;
              // The adapter's own collection is cleared and refilled in place;
              // notifyDataSetChanged afterwards redraws the nested list from it. For example,
              // rebinding with 3 transactions after 5 leaves exactly 3.
              transactionCollection.clear();
              if (transactions != null) {
                transactionCollection.addAll(transactions);
              }
              transactionAdapter.notifyDataSetChanged();

            } else {
              if (noTransactionsView != null) {
                noTransactionsView.setVisibility(View.VISIBLE);
              }
              if (transactionsRecyclerView != null) {
                transactionsRecyclerView.setVisibility(View.GONE);
              }
            }
          }
          break;
        }
        default:
          // Reached for a row that has no bind case here; the view is left as created.
          Log2.logger.warn("Tried to bind fow unknown position: %s", position);
          break;
      }
    } else {
      // Reached when no row exists at this position.
      Log2.logger.warn("Tried to bind fow unknown position: %s", position);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    RecyclerView parent = (RecyclerView) viewGroup;
    DetailRow position = null;
    // A linear search over every DetailRow maps the view type back to its row; a value that
    // matches none leaves position null and falls through to a generic ListItemViewHolder.
    for (DetailRow section : DetailRow.values()) {
      if (section.position == viewType) {
        position = section;
        break;
      }
    }
    RecyclerView.ViewHolder viewHolder;
    if (position != null) {

      switch (position) {
        case HEADER: {
          // Only the header is inflated here, with the host fragment's inflater; the other holders
          // are constructed from the parent alone.
          View itemView = hostFragment.layoutInflater.inflate(R.layout.detail_image, parent, false);
          viewHolder = new HeaderViewHolder(itemView);
          break;
        }
        // DESCRIPTION and TERMS share PointsDescriptionViewHolder, matching the casts their bind
        // cases make.
        case DESCRIPTION:
          viewHolder = new PointsDescriptionViewHolder(parent);
          break;
        case POINTS:
          viewHolder = new TotalViewHolder(parent);
          break;
        case TERMS:
          viewHolder = new PointsDescriptionViewHolder(parent);
          break;
        case TRANSACTION_HISTORY:
          viewHolder = new TransactionsViewHolder(parent);
          break;
        // TITLE, TERMS_HEADER and TRANSACTION_HEADER all use SectionHeaderViewHolder and differ
        // only in the header text set at bind time.
        case TITLE:
          viewHolder = new SectionHeaderViewHolder(parent);
          break;
        case TERMS_HEADER:
          viewHolder = new SectionHeaderViewHolder(parent);
          break;
        case TRANSACTION_HEADER:
          viewHolder = new SectionHeaderViewHolder(parent);
          break;
        default:
          viewHolder = new ListItemViewHolder(parent);
          break;
      }
    } else {
      viewHolder = new ListItemViewHolder(parent);
    }
    return viewHolder;
  }
}
