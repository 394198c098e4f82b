/*
 * Builds a horizontal row of hero image menu items inside a LinearLayout and tracks which one is
 * selected. updateHeroImages rebuilds the row from a list sorted by screen, gives each item an
 * equal share of the width, and wires each item's click to dispatchClick. dispatchClick offers the
 * clicked hero image to the registered ActionHost listeners, newest first, and marks the item
 * selected only when none of them consumes the click. selectedKey outlives rebuilds so the
 * previous selection comes back, and updateHeroImages depends on onViewCreated having already set
 * rootView.
 */
package app.heroimage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.mbplc.mabdinewithus.R
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.ActivityCallback
import com.vallera.podifi.android.sdk.model.HeroImage
import com.vallera.podifi.android.sdk.model.HeroImageScreen
import app.helpers.ThemeResolver
import java.util.concurrent.CopyOnWriteArrayList
import logging.Log2
import app.ui2.BaseFragment

class HeroImageMenuFragment : BaseFragment(), HeroImageMenu {

  companion object {

    const val DEFAULT_INDEX = 0
  }

  /**
   * Items in display order, rebuilt from scratch by each updateHeroImages call.
   */
  private val menuItems: MutableList<HeroImageMenuItem> =
    CopyOnWriteArrayList<HeroImageMenuItem>()

  private val clickListeners: MutableList<ActionHost> = CopyOnWriteArrayList()

  /**
   * Key of the last selected item, kept across rebuilds so it can be re-selected; it stays null
   * until something is selected.
   */
  private var selectedKey: String? = null

  private lateinit var rootView: LinearLayout

  /**
   * A listener returning true, or throwing, ends handling without changing the selection. For
   * example, if A is added and then B, B is asked first, and if B returns true then A is never
   * asked.
   */
  fun dispatchClick(item: HeroImageMenuItem) {
    val hero = item.heroImage
    if (clickListeners.isEmpty()) {
      // No listeners, just select the item
      setSelectedKey(item.key)
      return
    }

    // Listeners registered last are asked first
    val list: List<ActionHost> = if (clickListeners.size > 1) clickListeners
      .toList()
      .reversed() else
      clickListeners.toList()

    for (listener in list) {
      try {
        if (listener.onMenuClick(hero)) {
          // Stop event
          return
        }
      } catch (e: Exception) {
        Log2.logger.error(
          e,
          "Exception thrown by listener when handling menu click, stopping menu click handling"
        )
        return
      }
    }

    setSelectedKey(item.key)
    // The wallet badge is reset only on this path, after every listener has declined, and not on
    // the no-listener path above.
    if (hero.screen == HeroImageScreen.WALLET) setWalletBadgeCount(0)
  }

  @Synchronized
  override fun isHeroImageSelected(hero: HeroImage): Boolean {
    // Matches by heroImageKey rather than by object, and gives false when no item has that key.
    return menuItems.find { it.heroImage.heroImageKey == hero.heroImageKey }?.isSelected
      ?: false
  }

  override fun addClickListener(listener: ActionHost) {
    clickListeners += listener
  }

  /**
   * Returns the [HeroImage] of the selected menu item, or null if no menu item is selected.
   */
  @Synchronized
  override fun getSelectedHeroImage(): HeroImage? {
    return menuItems.firstOrNull { it.isSelected }?.heroImage
  }

  @Synchronized
  override fun setSelectedKey(key: String?) {
    // A null key leaves the selection untouched. An unknown key deselects every item and sets
    // selectedKey to null, because it is cleared before the loop and set again only on a match.
    if (key != null) {
      selectedKey = null
      for (item in menuItems) {
        item.isSelected = (item.key == key)
        if (item.isSelected) selectedKey = key
      }
    }
  }

  @Synchronized
  override fun setWalletBadgeCount(count: Int): Boolean {
    // Only the first wallet item gets the badge, and false tells the caller that no wallet item
    // exists.
    return menuItems
      .filter { m: HeroImageMenuItem -> m.heroImage.screen == HeroImageScreen.WALLET }
      .firstOrNull()
      ?.let {
        it.setBadgeCount(count)
        true
      }
      ?: false
  }

  /**
   * Goes through dispatchClick, so listeners can consume the selection, unlike a direct
   * setSelectedKey call.
   */
  override fun selectHeroImage(hero: HeroImage) {
    menuItems
      .firstOrNull { it.heroImage.heroImageKey == hero.heroImageKey }
      ?.let { dispatchClick(it) }
  }

  override fun onAttach(ctx: Context) {
    super.onAttach(ctx)
    // Registers this fragment as the activity's current host, and onDetach clears it again.
    if (ctx is ActivityCallback) {
      (ctx as? ActivityCallback)?.setCurrentHost(this)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The layout's root must be a LinearLayout, otherwise this cast throws ClassCastException.
    return inflater.inflate(R.layout.fragment_b_menu, container, false) as LinearLayout
  }

  override fun onDetach() {
    super.onDetach()
    if (activity is ActivityCallback) {
      (activity as? ActivityCallback)?.setCurrentHost(null)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    rootView = view as LinearLayout
  }

  @Synchronized
  override fun updateHeroImages(heroImages: List<HeroImage>) {
    if (!isAdded) {
      Log2.logger.warn("Ignoring update as %s is not attached", HeroImageMenuFragment::class.java.toString())
      return
    }

    rootView.removeAllViews()
    menuItems.clear()

    // Compute views for each hero image, ordered by screen
    heroImages
      .sortedWith(compareBy<HeroImage> { it.screen })
      .forEach { image: HeroImage ->
        val item = HeroImageMenuItem(rootView.context, image)
          .apply {
            setOnClickListener {
              dispatchClick(this)
            }
          }
        menuItems += item
        rootView.addView(item)
      }
    rootView.requestLayout()

    // Equally distribute menu item widths
    for (item in menuItems) {
      // Zero width with weight 1 on every item splits the row equally, for example four items take
      // a quarter each.
      val lp = LinearLayout.LayoutParams(
        0,
        LinearLayout.LayoutParams.MATCH_PARENT,
        1f /* weight */
      )
      item.layoutParams = lp
    }

    // Re-select last selected key
    if (selectedKey == null && menuItems.isNotEmpty()) {
      // Nothing selected yet: select the first item and relay that selection to the
      // click listeners.
      val item = menuItems.first()
      selectedKey = item.heroImage.heroImageKey
      // The item is selected before dispatch, so it stays selected even if a listener consumes the
      // click.
      setSelectedKey(selectedKey)
      dispatchClick(item)
    } else {
      setSelectedKey(selectedKey)
    }
  }

  @Synchronized
  override fun selectScreen(screen: HeroImageScreen) {
    // Calculate key from screen type and notify of selection
    setSelectedKey(menuItems.firstOrNull { it.heroImage.screen == screen }?.heroImage?.heroImageKey)
  }

  override fun setAccessibility(importance: Int) {
    // Does nothing while the fragment has no view.
    view?.importantForAccessibility = importance
  }

  override fun removeClickListener(listener: ActionHost) {
    clickListeners -= listener
  }
}
