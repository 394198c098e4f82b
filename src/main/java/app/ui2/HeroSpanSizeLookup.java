/*
 * Tells a GridLayoutManager how many columns each hero-image cell spans, based on the layout
 * variant of the owning adapter's current HeroImageBinder. Every width comes from the
 * hero_image_total_span integer resource, used either whole or halved by integer division.
 */
package app.ui2;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import app.push.ui.HeroImageBinder;

import com.mbplc.mabdinewithus.R;

public final class HeroSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final HeroImageAdapter owner;

    @Override
    public final int getSpanSize(final int position) {
        // The binder is read on every call, so a style change takes effect on the next layout
        // pass.
        final HeroImageBinder binder = (HeroImageBinder) this.owner.currentStyle;
        final int layoutStyle = binder.variant;
        final Context context = binder.context;
        // With a total of 4, variants 0 and 1 give 4 to position 0 and 2 to the rest. Variant 2
        // gives 4 to positions 0, 3, 6 and 2 to the others, so one wide cell is followed by two
        // halves. Variant 4 gives 2 everywhere, and all other variants give 4. An odd total such
        // as 5 halves to 2, which leaves one column empty beside two halves.
        switch (layoutStyle){
            case 0:{
                int lookup =  context.getResources().getInteger(R.integer.hero_image_total_span);
                if(position != 0){
                    lookup = lookup/2;
                }
                return lookup;
            }
            case 1:{
                int lookup =  context.getResources().getInteger(R.integer.hero_image_total_span);
                if(position != 0){
                    lookup = lookup/2;
                }
                return lookup;
            }
            case 2:{
                int lookup =  context.getResources().getInteger(R.integer.hero_image_total_span);
                if(position != 0 && position%3 !=0){
                    lookup = lookup/2;
                }
                return lookup;
            }
            case 3:
                return  context.getResources().getInteger(R.integer.hero_image_total_span);
            case 4:
                return  context.getResources().getInteger(R.integer.hero_image_total_span)/2;
            default:
                return  context.getResources().getInteger(R.integer.hero_image_total_span);
        }
    }

    public HeroSpanSizeLookup(final HeroImageAdapter owner)
    {
        super();
        this.owner = owner;
    }
}
