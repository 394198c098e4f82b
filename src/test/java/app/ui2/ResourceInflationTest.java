/*
 * Checks that one of the app's view holders can inflate its layout under Robolectric with the
 * app's resources and theme.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** R, the resource apk and Robolectric together: a first-commit view holder inflates its layout. */
@RunWith(RobolectricTestRunner.class)
public class ResourceInflationTest {
    @Test
    public void totalViewHolderInflatesPointsTotalLayout() {
        Context context = RuntimeEnvironment.getApplication();
        // The app theme is set before inflating so that theme attributes in the layout resolve.
        context.setTheme(com.mbplc.mabdinewithus.R.style.AppTheme);
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));

        // The holder inflates into this parent; both of its views must be bound, and its root must
        // be a LinearLayout.
        TotalViewHolder holder = new TotalViewHolder(parent);

        assertNotNull(holder.total);
        assertNotNull(holder.totalLabel);
        assertEquals(LinearLayout.class, holder.itemView.getClass());
    }
}
