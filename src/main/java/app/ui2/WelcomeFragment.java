/*
 * Entry screen offering account creation, login, an optional app switch and terms and privacy
 * links over a paged carousel of hero images. onViewCreated calls setupViews, which reads the
 * configuration and the current consumer from the application holder to decide what is visible,
 * then builds the ViewPager2 with a WelcomeImageAdapter and a ViewPagerStateSaver. onResume starts
 * the saver's page callback and delayed auto-scroll, reloads the sorted image URLs into the
 * adapter and registers consumerListener. onPause stops auto-scroll, unregisters the callback and
 * removes the listener. The adapter and scroller fields are shared by these hooks and stay null
 * until setupViews builds them.
 */
package app.ui2;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.model.AppSwitch;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.ThemedButton;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.ThemedTextView;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor;
import com.vallera.podifi.android.client.whitelabel.lib.utils.VersionUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ViewPagerStateSaver;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WelcomeImageAdapter;
import com.vallera.podifi.android.sdk.model.Consumer;
import com.vallera.podifi.android.sdk.model.HeroImage;

import app.core.TaggedHolder;
import app.dispatch.UpdateTask;
import app.helpers.ThemeResolver;
import app.logging.Log2;
import com.google.android.material.tabs.TabLayoutMediator;
import app.sorting.ImagePositionComparator;
import app.tabs.TabTitleProvider;
import app.text.StringFormatter;
import app.ui.ClickHandler;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WelcomeFragment extends BaseFragment {
    /**
     * Current Consumer.
     */
    public Consumer consumer;
    /**
     * Built in setupViews; refreshWelcomeImages later replaces its URL list in place.
     */
    public WelcomeImageAdapter imageAdapter;
    /**
     * Created together with the pager and driven by onResume and onPause; remains null when there
     * was no host activity or pager setup threw.
     */
    public ViewPagerStateSaver pagerAutoScroller;
    public final UpdateTask
            consumerListener = new UpdateTask(this, 8);
    /**
     * Keys of the fragment arguments.
     */
    public static final String KEY_DISPLAY_ATTRIBUTES = WelcomeFragment.class.getName() + ".key.displayAttributes";
    public static final String KEY_MENU_IMAGE = WelcomeFragment.class.getName() + ".key.menuImageKey";

    public void setupViews(final View rootView) {
        // A null root view leaves everything, including the pager, unset.
        if (rootView == null) {
            return;
        }
        // Without a configuration the buttons, app-switch area and legal text stay as inflated and
        // consumer is not read; only the pager setup below runs.
        if (getWhiteLabelApplication().holder.hasConfiguration()) {
            consumer = getWhiteLabelApplication().currentConsumer();
            final ArrayList<AppSwitch> appSwitches = getWhiteLabelApplication().holder.getConfigurationOrDefault().getAppSwitches();
            // The app-switch area is shown only to a logged-out user when at least one switch is
            // configured, and only the first entry is used.
            if (!appSwitches.isEmpty() && getWhiteLabelApplication().currentConsumer() == null) {
                rootView.findViewById(R.id.appswitch_container).setVisibility(View.VISIBLE);
                final AppSwitch switchObject = appSwitches.get(0);
                final ThemedButton appSwitchButton = (ThemedButton) rootView.findViewById(R.id.appswitch_button);
                appSwitchButton.setText(switchObject.getTitle());
                appSwitchButton.setOnClickListener(new ClickHandler(4, this, switchObject));
            } else {
                rootView.findViewById(R.id.appswitch_container).setVisibility(View.GONE);
            }
            // The create-account button is shown in every configured state, whether or not a
            // consumer is logged in.
            final Button createButton = (Button) rootView.findViewById(R.id.fragment_welcome_create_account_button);
            createButton.setText(getLocalizedString(R.string.EE_CREATE_ACCOUNT_BUTTON_TITLE));
            createButton.setOnClickListener(new ButtonClickListener(this, 0));
            createButton.setVisibility(View.VISIBLE);

            final Button loginButton = (Button) rootView.findViewById(R.id.fragment_welcome_login_button);
            final View divider = rootView.findViewById(R.id.fragment_welcome_login_register_divider);
            // Once a consumer exists, the login button and its divider are hidden.
            if (consumer == null) {
                loginButton.setText(getLocalizedString(R.string.EE_LOGIN_TITLE));
                loginButton.setOnClickListener(new ButtonClickListener(this, 1));
                loginButton.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            } else {
                loginButton.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }

            final ThemedTextView termsPrivacy = (ThemedTextView) rootView.findViewById(R.id.fragment_welcome_terms_privacy_textview);
            final int linkColor = ThemeResolver.from(rootView.getContext()).getColor(ThemeColor.button);
            termsPrivacy.setTextColor(linkColor);

            // Each link is hidden only when its configuration value is exactly the empty string.
            // An absent key returns null, which differs from "", so it still counts as shown.
            final boolean showTerms = !"".equals(getWhiteLabelApplication().holder.getConfigurationOrDefault().configuration.getString("termsAndConditions", null));
            final boolean showPrivacy = !"".equals(getWhiteLabelApplication().holder.getConfigurationOrDefault().configuration.getString("privacy", null));
            // The legal text is offered only to logged-out users with at least one link to show.
            if ((showTerms || showPrivacy) && consumer == null) {
                final String termsTitle = getLocalizedString(R.string.EE_TS_AND_CS_TITLE);
                final String privacyTitle = getLocalizedString(R.string.EE_REGISTER_PRIVACY);
                final String conjuction = " " + getLocalizedString(R.string.EE_WELCOME_AGREE_TEXT_AND) + " ";
                String text = getLocalizedString(R.string.EE_WELCOME_AGREE_TEXT) + " ";

                // The conjunction is added only when both links show, giving agree text, terms
                // title, conjunction, privacy title. With one link, only its title follows the
                // agree text.
                if (showTerms) {
                    text = StringFormatter.append(text, termsTitle);
                    if (showPrivacy) {
                        text = StringFormatter.append(text, conjuction);
                    }
                }
                if (showPrivacy) {
                    text = StringFormatter.append(text, privacyTitle);
                }

                final SpannableString ss = new SpannableString(text);
                final LinkSpan termsSpan = new LinkSpan(this, 0);
                final LinkSpan privacySpan = new LinkSpan(this, 1);

                final int termsStart = text.indexOf(termsTitle);
                final int termsEnd = termsStart + termsTitle.length();

                final int privacyStart = text.indexOf(privacyTitle);
                final int privacyEnd = privacyStart + privacyTitle.length();

                if (showTerms) {
                    // Each shown link gets a click span and a color span over the same range;
                    // EXCLUSIVE_EXCLUSIVE keeps them from growing when text is inserted at their
                    // edges.
                    ss.setSpan(termsSpan, termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(linkColor), termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (showPrivacy) {
                    ss.setSpan(privacySpan, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(linkColor), privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                termsPrivacy.setText(ss);
                // LinkMovementMethod routes taps to the click spans; without it the links would be
                // colored but would not respond.
                termsPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

                termsPrivacy.setVisibility(View.VISIBLE);
            } else {
                termsPrivacy.setVisibility(View.GONE);
            }
        }
        // Any exception in pager setup is only logged, leaving imageAdapter and pagerAutoScroller
        // unchanged; onResume and refreshWelcomeImages both null-check them.
        try {
            final ViewPager2 pager
                    = rootView.findViewById(R.id.fragment_welcome_viewpager);
            final TabLayout tabs
                    = rootView.findViewById(R.id.fragment_welcome_viewpager_page_indicator);
            // ViewPager2 keeps up to five pages on each side of the current one alive.
            pager.setOffscreenPageLimit(5);
            if (hostActivity != null) {
                // URLs are taken here in holder order; refreshWelcomeImages, called from each
                // onResume, reorders them.
                final List<String> imageUrls = new ArrayList<String>();
                final List<HeroImage> welcomeImages
                        = getWhiteLabelApplication()
                        .holder
                        .getList("list.welcomeimages");
                for (final HeroImage welcomeImage : welcomeImages) {
                    imageUrls.add(welcomeImage.getImageUrl());
                }
                imageAdapter
                        = new WelcomeImageAdapter(
                        this,
                        imageUrls,
                        getWhiteLabelApplication()
                                .appConfiguration()
                );
                pager.setAdapter(imageAdapter);
                // The page indicator is attached only with more than one image; with one image the
                // tab layout stays empty.
                if (imageAdapter.getItemCount() > 1) {
                    new TabLayoutMediator(
                            tabs,
                            pager,
                            new TabTitleProvider(24)).attach();
                }
                // The scroller is only created here; onResume starts it.
                pagerAutoScroller = new ViewPagerStateSaver(pager, imageAdapter, getWhiteLabelApplication().appPreferences);
            }
        } catch (Exception e) {
            Log2.logger.error(e, "Exception while setting up background ViewPager");
        }
    }

    @Override
    public boolean hasActionBar() {
        return false;
    }

    public void refreshWelcomeImages() {
        final WhiteLabelApplication whiteLabelApplication = getWhiteLabelApplication();
        if (whiteLabelApplication != null) {
            final TaggedHolder taggedHolder = whiteLabelApplication.holder;
            if (taggedHolder != null) {
                final List<HeroImage> list = taggedHolder.getList("list.welcomeimages");
                Log2.logger.debug("Number of welcome images: %s", list.size());

                // Sorts the list returned by the holder itself with ImagePositionComparator before
                // copying out the URLs.
                Collections.sort(list, new ImagePositionComparator(7));

                final ArrayList<String> urls = new ArrayList<String>();
                for (final HeroImage item : list) {
                    urls.add(item.getImageUrl());
                }

                if (imageAdapter != null) {
                    Log2.logger.debug("Setting image urls to pager now");
                    final WelcomeImageAdapter adapter = imageAdapter;
                    // The list is cleared, refilled and the adapter notified while holding the
                    // adapter's monitor, so other code synchronized on the adapter never sees a
                    // half-replaced list.
                    synchronized (adapter) {
                        adapter.imageUrls.clear();
                        adapter.imageUrls.addAll(urls);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle bundle = LibUtils.orEmpty(getArguments());
        // Taken from the arguments as is, with no fallback when the entry is missing.
        appConfig = bundle.getParcelable(KEY_DISPLAY_ATTRIBUTES);
        searchQuery = bundle.getString(KEY_MENU_IMAGE);
        checkForKeyHash();
    }

    /**
     * Computes a SHA digest of each signing signature and Base64-encodes it with flag 0 (DEFAULT,
     * which ends the text with a line break); with several signatures the last one wins. Any
     * failure is logged as a warning and the hash keeps its initial value; the result is only
     * written to the log.
     */
    private void checkForKeyHash() {
        final WhiteLabelApplication app = getWhiteLabelApplication();
        final int versionCode = VersionUtils.sdkVersion;
        String keyHash = "";
        try {
            final PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SIGNATURES);
            for (final Signature signature : info.signatures) {
                final MessageDigest digest = MessageDigest.getInstance("SHA");
                digest.update(signature.toByteArray());
                keyHash = Base64.encodeToString(digest.digest(), 0);
            }
        } catch (Exception e) {
            Log2.logger.warn(e, "Could not get facebook hash");
        }
        Log2.logger.info("Key hash: " + keyHash + " for package name:" + getWhiteLabelApplication().getPackageName());
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log2.logger.debug("OnResume()");

        // Registers the page callback and starts auto scrolling.
        final ViewPagerStateSaver autoScroller = pagerAutoScroller;
        // The pageSelected flag, checked under the scroller's monitor, keeps the page callback
        // from being registered twice across repeated resumes; restoreRunnable then fires after
        // 5000 ms.
        if (autoScroller != null) {
            synchronized (autoScroller) {
                if (!autoScroller.pageSelected) {
                    autoScroller.pager.registerOnPageChangeCallback(autoScroller);
                    autoScroller.pageSelected = true;
                }
            }
            autoScroller.handler.postDelayed(autoScroller.restoreRunnable, 5000L);
        }

        // The back stack is logged only while a consumer is logged in.
        if (getWhiteLabelApplication().currentConsumer() != null) {
            ((WhiteLabelMainActivity) hostActivity).logBackStack();
        }
        Log2.logger.debug("Reloading welcome images now");
        // Runs on every resume, so images that arrived after setup appear, in sorted order.
        refreshWelcomeImages();
        getWhiteLabelApplication().holder.addListener(consumerListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto scrolling and unregisters the page callback.
        final ViewPagerStateSaver autoScroller = pagerAutoScroller;
        if (autoScroller != null) {
            // Marks a page change as pending and cancels the queued restoreRunnable so auto-scroll
            // stops while paused; the flag below guards against unregistering twice.
            autoScroller.pageChangePending = true;
            autoScroller.handler.removeCallbacks(autoScroller.restoreRunnable);
            synchronized (autoScroller) {
                if (autoScroller.pageSelected) {
                    autoScroller.pager.unregisterOnPageChangeCallback(autoScroller);
                    autoScroller.pageSelected = false;
                }
            }
        }
        Log2.logger.debug("onPause()");
        // Pairs with addListener in onResume, so consumerListener receives holder updates only
        // while resumed.
        getWhiteLabelApplication().holder.removeListener(consumerListener);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome, container, false);
    }

    @NonNull
    @Override
    public String getTitle() {
        // The title is empty, since this screen has no action bar.
        return "";
    }
}
