/*
 * Shows a push notification as a dialog holding a card with a title, a message and a picture. The
 * constructor inflates the card into this transparent frame and routes a click on the card to a
 * ClickDispatcher built with this view. show() wraps the frame in an AlertDialog, keeps the
 * callback and the dialog in fields, fills both texts from the PushHolder and starts the image
 * load. The card is made invisible before the dialog opens, and the image target receives the
 * card, this frame's parent and the image view.
 */
package app.push.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.push.PushStylePayload;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ActionCallback;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.NotificationImageTarget;

import app.push2.PushHolder;
import imageload.LoadOptions;
import listeners.ClickDispatcher;
import logging.Log2;

public final class BigPictureNotificationView
        extends FrameLayout {

    public View root;

    public TextView title;

    public TextView subtitle;

    public ImageView image;

    /**
     * Set by show() together with dialog; both stay null until the first call.
     */
    public ActionCallback listener;

    public AlertDialog dialog;


    public BigPictureNotificationView(WhiteLabelMainActivity view) {

        super(view);

        setBackgroundColor(Color.TRANSPARENT);

        final ViewGroup container = this;

        // Inflated without attaching (false) so that addView below is the only attach; attaching
        // here as well would make addView throw, since the card would already have a parent.
        root = LayoutInflater.from(getContext()).inflate(R.layout.big_picture_notification, container, false);

        root.setOnClickListener(new ClickDispatcher(this, 14));

        this.title = root.findViewById(R.id.notification_big_picture_title);
        this.subtitle = root.findViewById(R.id.notification_big_picture_subtitle);
        this.image = root.findViewById(R.id.notification_big_picture_image);

        Log2.logger.debug("Adding view root");

        container.addView(root);
    }


    public final void show(PushHolder ph, ActionCallback listener) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        // The card starts invisible; root is then handed to the image target in setImage().
        root.setVisibility(View.INVISIBLE);

        builder.setView(this);

        final AlertDialog dialog = builder.create();

        this.listener = listener;
        this.dialog = dialog;

        dialog.show();

        {
            // Read after show(), when the window exists; the transparent background removes the
            // default dialog panel so only the card is seen.
            final Window w = this.dialog.getWindow();

            if ( null != w )
                w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        setTitle(ph.title);
        setSubtitle(ph.message);

        final String big_picture_url;
        {
            final PushStylePayload sp = ph.style;

            // A push without a style payload gives a null URL, which still goes to setImage().
            big_picture_url = ( null != sp ) ? sp.getBigPicture() : null;
        }

        setImage(big_picture_url);
    }


    private void setTitle(String title) {
        this.title.setText(title);
    }


    private void setSubtitle(String subtitle) {
        this.subtitle.setText(subtitle);
    }


    private void setImage(String url) {
        // isGifUrl picks the decoder: true gives an animated GIF request and target mode 0, false
        // a bitmap request and mode 1.
        final boolean is_url = LibUtils.isGifUrl(url);

        // URL strings use the first loader chain with mode 0. Anything else, including null, uses
        // the second chain with mode 1. Both deliver their results on the main thread.
        if ( is_url ) {
            final Context ctx = getContext();
            final View rv = this.root;
            // getParent() is read here, so the frame must already sit in the dialog; show() calls
            // this only after dialog.show().
            final View pv = (View) getParent();
            final ImageView iv = this.image;

            final RequestBuilder rbl2 = Glide.with(ctx).asGif().load(url).apply(new LoadOptions().build());
            final NotificationImageTarget it = new NotificationImageTarget(url, rv, pv, iv, 0);

            rbl2.into(it);
        }
        else {
            final Context ctx = getContext();
            final View rv = this.root;
            final View pv = (View) getParent();
            final ImageView iv = this.image;

            final RequestBuilder rbl2 = Glide.with(ctx).asBitmap().load(url).apply(new LoadOptions().build());
            final NotificationImageTarget it = new NotificationImageTarget(url, rv, pv, iv, 1);

            rbl2.into(it);
        }
    }

}
