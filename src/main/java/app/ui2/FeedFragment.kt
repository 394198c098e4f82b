/*
 * Shows a single-column list of hero image cards read from the application's cache holder and
 * keeps it current. onCreate reads display attributes from the arguments, records the display
 * width and builds the cache observer. onStart and onStop add and remove that observer, so it is
 * registered only while the fragment is started. onViewCreated wires the RecyclerView to an
 * adapter that shares the items list, and onResume reloads that list from the cache and selects
 * the home screen's hero image key on the host activity.
 */
package app.ui2

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.mbplc.mabdinewithus.R
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.CustomGridLayoutManager
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable
import com.vallera.podifi.android.client.whitelabel.lib.utils.HeroImageUtils
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils
import com.vallera.podifi.android.sdk.model.HeroImageScreen
import app.decoration.FeedItemDecoration
import app.dispatch.UpdateTask
import app.push2.PushMessageDispatcher

/**
 * Displays hero image feed.
 *
 */
open class FeedFragment : BaseFragment() {
    /**
     * Handed by reference to HeroCardAdapter in onViewCreated, so loadHeroImages changes the
     * adapter's data in place rather than building a new adapter.
     */
    val items: MutableList<Any?> = ArrayList()
    /**
     * Must be assigned in onCreate before onStart registers it, or the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var displayableCacheObserverAdapter: UpdateTask
    val cacheListener = PushMessageDispatcher(this, 1)
    /**
     * Prefixed with the fully qualified class name so it does not collide with keys other
     * fragments put in the same Bundle.
     */
    @JvmField
    val dispAttributesKey = FeedFragment::class.java.name + ".dispAttributes"

    /** The same key for Java callers that read it through a getter. */
    fun getDispAttributesKey(): String = dispAttributesKey

    var feedList: RecyclerView? = null
    /**
     * Width of the default display in pixels, measured once in onCreate.
     */
    @JvmField
    var screenWidth: Int = 0
    var itemDecoration: FeedItemDecoration? = null
    /**
     * Updates the list against the local cache
     */
    fun loadHeroImages() {
        // Clearing first makes the reload a full replace, so two calls in a row leave one copy of
        // each cached entry, not two.
        items.clear()
        val heroImages = app.holder!!.getList("list.heroimages")
        // add to the data set.
        items.addAll(heroImages)
        // refresh the list if it is showing
        feedList?.adapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appConfig = LibUtils.orEmptyBundle(arguments)
            .getParcelable(dispAttributesKey)

        val size = Point()
        (context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay.getSize(size)
        screenWidth = size.x

        // Created in onCreate, registered in onStart and removed in onStop.
        displayableCacheObserverAdapter = UpdateTask(this, 2)
    }

    override fun onStart() {
        super.onStart()
        val cache = app.holder!!
        cache.addListener(displayableCacheObserverAdapter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_activity_feed, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the view is gone, the null reference makes a later loadHeroImages call skip the
        // notify through its null-safe chain instead of touching a detached list.
        feedList?.adapter = null
        feedList = null
    }

    override fun onResume() {
        super.onResume()

        loadHeroImages()

        val screen = HeroImageScreen.HOME
        val key: String? = HeroImageUtils.getHeroImageKeyForScreen(screen, app)
        // only show a hero image when one is configured for the home screen
        if (!key.isNullOrEmpty()) {
            (act as WhiteLabelMainActivity).hostOrDefault.setSelectedKey(key)
        }
    }
    override fun onStop() {
        super.onStop()
        val cache = app.holder!!
        cache.removeListener(displayableCacheObserverAdapter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = act as WhiteLabelMainActivity
        val recyclerView = activity.findViewById<RecyclerView>(R.id.feed)
        recyclerView.setHasFixedSize(true)

        val layoutManager = CustomGridLayoutManager(activity, 1)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = HeroCardAdapter(items, this)
        feedList = recyclerView
        // A decoration kept from an earlier pass is removed first, so repeated view creation does
        // not stack two decorations on the same list.
        itemDecoration?.let { recyclerView.removeItemDecoration(it) }
        if (app != null) {
            itemDecoration = FeedItemDecoration(app,
                app.holder!!.getConfigurationOrDefault().getHomeScreenBorder())
            feedList?.addItemDecoration(itemDecoration!!)
        }

    }
}
