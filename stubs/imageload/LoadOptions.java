// Stands in for the helper of the merged image-loading code that gives Glide its request options
// (BigPictureNotificationView): plain RequestOptions of the served Glide.
package imageload;

import com.bumptech.glide.request.RequestOptions;

public final class LoadOptions {

    public RequestOptions build() {
        return new RequestOptions();
    }
}
