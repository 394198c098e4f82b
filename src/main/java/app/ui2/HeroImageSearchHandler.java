/*
 * Handles the result message of a hero image search on behalf of a HeroImagesFragment. process
 * stops the fragment's refresh indicators for every outcome. On success with a non-empty list it
 * stores the images in the application's holder. An empty list, a failure or any other type leaves
 * the stored images unchanged, and a lost connection also shows a toast.
 */
package app.ui2;

import androidx.fragment.app.Fragment;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LoggingMessageListener;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.message.SearchResultMessage;
import com.vallera.podifi.android.sdk.model.HeroImage;

import java.util.List;

import logging.Log2;

/**
 * Triggered when searching new hero images.
 */
final public class HeroImageSearchHandler extends LoggingMessageListener {

    public final HeroImagesFragment host;

    public HeroImageSearchHandler(final HeroImagesFragment hostFragment, final Fragment fragment) {
        super(fragment, 0);
        host = hostFragment;
    }

    @Override
    public final void process(final Object event) {
        // The event must be a SearchResultMessage, or this cast throws.
        final SearchResultMessage resultMessage = (SearchResultMessage) event;
        final Object msgType = resultMessage.getType();
        Log2.logger.debug("search hero images msg:%s", msgType);

        final HeroImagesFragment img = host;

        // Stop animating
        img.stopSwipeRefresh();
        img.setRefreshing(false);

        // Handle message type
        switch (resultMessage.getType()) {
            case SUCCESS:
                final List<HeroImage> images = resultMessage.getResult().getHeroImages();

                // Null and empty results are treated alike, so previously stored hero images are
                // kept rather than cleared.
                if (images != null && !images.isEmpty()) {
                    Log2.logger.debug("Successfully fetched hero images count:%s", images.size());
                    // Reaches the application through the fragment, which returns null once the
                    // fragment is detached.
                    host.getWhiteLabelApplication().holder.setHeroImages(images);
                } else {
                    Log2.logger.debug("Fetched hero images is empty");
                    break;
                }

                break;
            case FAILED:
                Log2.logger.debug("Failed to fetch hero images");
                break;
            case FAILED_NO_CONNECTION:
                Log2.logger.debug("Failed to fetch hero images!");
                WhiteLabelViewUtils.showResourceToast(img.getContext(), R.string.EE_HERO_IMAGES_REFRESH_FAILED);
                // After the toast the refreshing indicator stays hidden for the no-connection
                // case.
                img.setRefreshing(false);
                break;
            default:
                break;
        }
    }
}
