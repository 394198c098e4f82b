/*
 * Holds the header row's image view, its container and its value label, looked up once from the
 * row view when the holder is built, so an adapter can bind them later without searching the view
 * tree.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mbplc.mabdinewithus.R;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final FrameLayout imageContainer;
    public final TextView valueLabel;

    public HeaderViewHolder(View view) {
        super(view);
        // Each lookup is cast straight to its widget type; an id that is bound to another widget
        // type throws ClassCastException here.
        View findViewById = view.findViewById(R.id.header_image_view);
        this.imageView = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.value_header_text_label);
        this.valueLabel = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.viewholder_image_container);
        this.imageContainer = (FrameLayout) findViewById3;
    }
}
