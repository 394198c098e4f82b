/*
 * Shows one loyalty scheme in the base detail layout, with a row set that depends on whether the
 * item is in the user's own stored collection. newInstance packs the displayable, transition name,
 * menu key and display attributes into arguments under fixed keys. onCreate and getTransitionName
 * read them back by the same keys. On each resume the displayable is swapped for the matching
 * entry from the holder's stored collection when one exists, the scheme is taken from it, and the
 * bottom buttons and primary click listener are refreshed.
 */
package app.ui2

import android.os.Bundle
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils
import com.vallera.podifi.android.sdk.model.LoyaltyScheme
import androidx.recyclerview.widget.RecyclerView
import app.click.DetailClickListener
import app.util.CollectionUtils

/**
 * Displays the details of a loyalty scheme.
 *
 */
class LoyaltyDetailFragment : BaseDetailFragment<DetailRow>() {
    @JvmField
    var displayable: Displayable? = null
    @JvmField
    var loyaltyScheme: LoyaltyScheme? = null

    override fun createItemDecorations(): List<RecyclerView.ItemDecoration> {
        return CollectionUtils.toList(GridSpacingDecoration(this))
    }

    override fun getSections(): ArrayList<DetailRow> {
        val sectionsList = DetailRow.values().toMutableList()
        // rows 2, 4 and 5 only apply to items held in the user's own collection.
        if (!containsDisplayable()) {
            // Removing from the highest index down keeps the lower targets in place; removing 2
            // first would shift the rows at 4 and 5 down by one. With six rows numbered 0 to 5,
            // the result is rows 0, 1 and 3.
            sectionsList.removeAt(5)
            sectionsList.removeAt(4)
            sectionsList.removeAt(2)
        }
        return ArrayList(sectionsList)
    }

    fun containsDisplayable(): Boolean {
        // Linear scan by hasSameKey. An empty collection yields false, which strips the
        // collection-only rows in getSections.
        val myStuff = app.holder!!.getMyStuff()
        for (u in myStuff) {
            if (u.hasSameKey(displayable)) {
                return true
            }
        }

        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        displayable = LibUtils.bundleToDisplayable(args?.getBundle("javaClass.disp"))
        appConfig = arguments?.getParcelable("javaClass.displayAttributes")
        searchQuery = arguments?.getString("javaClass.menuImageKey")
    }

    override fun onPause() {
        super.onPause()
        (act as WhiteLabelMainActivity).restartTimer()
    }

    override fun onResume() {
        super.onResume()

        val myStuff = app.holder!!.getMyStuff()
        // Falls back to the instance unpacked from the arguments when no stored entry shares its
        // key, so the screen still shows items outside the collection.
        displayable = myStuff.firstOrNull { it.hasSameKey(displayable) } ?: displayable
        // The nullable cast gives null when displayable or its item is null.
        loyaltyScheme = displayable?.item as LoyaltyScheme?
        updateBottomButtons(displayable)
        primaryButton.setOnClickListener(DetailClickListener(this, 11))
    }

    /**
     * Creates a new adapter to show this fragments data
     * @return a new detail adapter
     */
    override fun createAdapter(): LoyaltyAdapter {
        return LoyaltyAdapter(this, this)
    }

    override fun getBackdropImageUrl(): String {
        return displayable?.imageUrl2.orEmpty()
    }

    override fun getTransitionName(): String {
        // A null transition name passed to newInstance comes back here as an empty string.
        return arguments?.getString("javaClass.transition").orEmpty()
    }

    override fun getTitle(): String {
        return displayable?.name.orEmpty()
    }

    companion object {
        /**
         * Creates a new instance of a [LoyaltyDetailFragment] to show.
         *
         * @param displayable      the displayable to show.
         * @param transitionName  the transition from the previous screen.
         * @param displayAttributes  the app configuration.
         */
        @JvmStatic
        fun newInstance(
            displayable: Displayable,
            transitionName: String?,
            displayAttributes: DisplayAttributes,
            menuKey: String
        ): LoyaltyDetailFragment {
            val f = LoyaltyDetailFragment()
            val args = Bundle()
            args.putBundle("javaClass.disp", LibUtils.displayableToBundle(displayable))
            args.putString("javaClass.transition", transitionName)
            args.putString("javaClass.menuImageKey", menuKey)
            args.putParcelable("javaClass.displayAttributes", displayAttributes)
            f.arguments = args
            return f
        }
    }
}
