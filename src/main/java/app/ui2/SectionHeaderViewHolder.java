/*
 * Row holder for a section header inflated from default_section_header. setHeader paints the
 * header with the theme's cardBase colour and sets its text.
 */
package app.ui2;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.ThemeResolver;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor;

public final class SectionHeaderViewHolder extends InflatingViewHolder {
    public final TextView headerView;

    public SectionHeaderViewHolder(RecyclerView parent) {
        super(parent, R.layout.default_section_header);
        this.headerView = (TextView) this.itemView.findViewById(R.id.default_section_header_tv);
    }

    /**
     * Each step is skipped when the layout has no header TextView. The colour is looked up from
     * the theme on every call, so a recycled row is repainted with the current theme too.
     */
    public final void setHeader(String headerText) {
        TextView headerTv = this.headerView;
        if (headerTv != null) {
            Context context = headerTv.getContext();
            headerTv.setBackgroundColor(ThemeResolver.from(context).getColor(ThemeColor.cardBase));
        }
        TextView textView = this.headerView;
        if (textView != null) {
            textView.setText(headerText);
        }
    }
}
