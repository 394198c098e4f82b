/*
 * Shows a swipeable ViewPager2 of detail pages, starting at the page that matches a key and
 * transaction id. newInstance packs the arguments. onCreate reads the transition name, wallet flag
 * and display attributes. onViewCreated builds the pager, adapter and item source, then posts a
 * DeferredAction that selects the starting position. onResume copies the source's items into the
 * adapter and hooks the PagerSelectionRestorer to the source. onDestroyView releases these view
 * objects, and the next onViewCreated rebuilds them.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import app.core2.DeferredAction;
import app.log.Log2;
import app.navigation.SearchList;
import app.navigation.SearchListSource;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;

import java.util.ArrayList;

public class DetailPagerFragment extends BaseFragment {

    /**
     * Each key is the simple class name plus a suffix, for example "DetailPagerFragment.key".
     */
    public static final String ARG_KEY = DetailPagerFragment.class.getSimpleName() + ".key";
    public static final String ARG_TRANSACTION_ID = DetailPagerFragment.class.getSimpleName() + ".transactionId";
    public static final String ARG_TAG = DetailPagerFragment.class.getSimpleName() + ".tag";
    public static final String ARG_TRANSITION_NAME = DetailPagerFragment.class.getSimpleName() + ".transitionName";
    public static final String ARG_IS_WALLET = DetailPagerFragment.class.getSimpleName() + ".isWallet";
    public static final String ARG_DISPLAY_ATTRIBUTES = DetailPagerFragment.class.getSimpleName() + ".displayAttributes";
    public String transitionName;
    public String transactionId;
    public ViewPager2 pager;
    public PagerStateAdapter adapter;
    /**
     * Chosen by the wallet flag: a SearchList filtered by the tag argument, or a g_2 built from
     * the key argument.
     */
    public SearchListSource swipeModel;
    /**
     * Passed to swipeModel as its callback in onResume.
     */
    public PagerSelectionRestorer stateAdapter;
    public boolean isWallet;

    /**
     * Every value goes into the arguments Bundle, so it outlives the fragment instance. The
     * fragment reads the values back in onCreate and onViewCreated.
     */
    public static DetailPagerFragment newInstance(String key, String transactionId, String tag, String transitionName, boolean isWallet, DisplayAttributes displayAttributes) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_KEY, key);
        bundle.putString(ARG_TRANSACTION_ID, transactionId);
        bundle.putString(ARG_TAG, tag);
        bundle.putString(ARG_TRANSITION_NAME, transitionName);
        bundle.putBoolean(ARG_IS_WALLET, isWallet);
        bundle.putParcelable(ARG_DISPLAY_ATTRIBUTES, displayAttributes);

        Log2.logger.debug("Creating detail fragment with key: %s", key);

        DetailPagerFragment pagerFragment = new DetailPagerFragment();
        pagerFragment.setArguments(bundle);
        return pagerFragment;
    }

    @Override
    public Integer getStatusBarColor2() {
        // The host activity is cast to WhiteLabelMainActivity to resolve the transparent colour
        // resource.
        return androidx.core.content.ContextCompat.getColor(((WhiteLabelMainActivity)hostActivity), R.color.transparent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log2.logger.debug("onCreate()");

        stateAdapter = new PagerSelectionRestorer(this, this);

        Bundle args = LibUtils.orEmptyBundle(getArguments());
        transitionName = args.getString(ARG_TRANSITION_NAME);
        isWallet = args.getBoolean(ARG_IS_WALLET);
        // The display attributes are stored in the inherited appConfig field, not in a field of
        // this class.
        appConfig = args.getParcelable(ARG_DISPLAY_ATTRIBUTES);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_detail_pager, container, false);
        Log2.logger.debug("onCreateView()");
        return rootView;
   }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The adapter is detached from the pager and all view-bound references are dropped.
        // onViewCreated rebuilds each of them for the next view.
        adapter = null;
        if (swipeModel != null)
            swipeModel.clear();
        stateAdapter = null;
        if(pager != null) {
            pager.setAdapter(null);
            pager = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ((WhiteLabelMainActivity)hostActivity).restartTimer();
    }

    @Override
    public void onResume() {
        super.onResume();

        Log2.logger.debug("onResume()");

        Bundle args = LibUtils.orEmptyBundle(getArguments());
        String key = args.getString(ARG_KEY);
        // Depends on adapter and swipeModel from onViewCreated, which the fragment lifecycle runs
        // before onResume.
        PagerStateAdapter pagerStateAdapter = adapter;
        ArrayList items = swipeModel.getItems();

        ArrayList pagerModel = pagerStateAdapter.items;
        // Clearing before addAll means each resume replaces the pages rather than appending
        // duplicates.
        pagerModel.clear();
        pagerModel.addAll(items);

        pagerStateAdapter.refresh();
        // The callback is attached only after the adapter has the current items.
        swipeModel.setCallback(stateAdapter);

        // Here the position is only logged. The actual selection happens through the
        // DeferredAction posted in onViewCreated.
        int position = this.swipeModel.indexOfKey(key, transactionId);

        Log2.logger.debug("Swiping model position for key: " + key + " is:" + position);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        Log2.logger.debug("onViewCreated()");

        pager = v.findViewById(R.id.fragment_detail_pager);
        // ViewPager2 keeps up to five pages on each side of the current one created.
        pager.setOffscreenPageLimit(5);

        pager.registerOnPageChangeCallback(
                new androidx.viewpager2.adapter.c_2(this, 2));

        adapter = new PagerStateAdapter(this);
        pager.setAdapter(adapter);
        // Made again for each view: onDestroyView drops it, while onCreate runs only once.
        stateAdapter = new PagerSelectionRestorer(this, this);

        Bundle args = LibUtils.orEmptyBundle(getArguments());
        // Read before the lookup below, which needs it together with the key.
        transactionId = args.getString(ARG_TRANSACTION_ID);

        args = LibUtils.orEmptyBundle(getArguments());
        String key = args.getString(ARG_KEY);
        String searchTag = args.getString(ARG_TAG);

        // isWallet was set in onCreate, which runs before this method.
        if (!isWallet) {
            swipeModel = new SearchList(getWhiteLabelApplication(), searchTag);
        } else {
            swipeModel = new androidx.fragment.app.g_2(getWhiteLabelApplication(), key);
        }

        int position = this.swipeModel.indexOfKey(key, transactionId);
        // A missing key gives -1. If the key is at position 4, DeferredAction(4, 3, this) is
        // posted, and the main looper runs it after onViewCreated has returned and the adapter is
        // attached.
        if (position > -1) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new DeferredAction(position, 3, this));

            Log2.logger.debug("Set elected position to view pager now");

            // The last detail key is saved only when the key was found in the source.
            getWhiteLabelApplication().appPreferences.setLastDetailKey(key);
        } else {
            Log2.logger.warn("Ignoring selection update as position was not found, was -1");
        }
    }
}
