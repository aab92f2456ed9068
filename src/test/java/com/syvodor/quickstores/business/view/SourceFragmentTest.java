/*
 * Logs in, opens MainActivity on its second tab and checks the category screen the source fragment
 * builds from the backend's category tree. The fragment's linkage view is laid out by hand so that
 * both lists create rows. Its first child holds the primary list and a container whose first child
 * is the secondary list. Tapping a sub-category row starts GoodsActivity with that sub category's
 * id.
 */
package com.syvodor.quickstores.business.view;

import static com.syvodor.quickstores.business.view.Screens.login;
import static com.syvodor.quickstores.business.view.MyFragmentTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvodor.quickstores.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The supply-source tab of MainActivity against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SourceFragmentTest {

    @Test
    public void showsTheCategoryTreeAndASubCategoryOpensItsGoods() throws Exception {
        login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 1 is the source tab; its fragment is created and inflated asynchronously, so
        // the test waits for the inflated flag.
        main.selectTab(1);
        assertTrue(until(() -> main.sourceFragment != null && main.sourceFragment.inflated));
        View linkage = main.sourceFragment.linkage;
        // Without a measure and layout neither RecyclerView has child views to read or click.
        linkage.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        linkage.layout(0, 0, 1080, 2000);
        ViewGroup panes = (ViewGroup) ((ViewGroup) linkage).getChildAt(0);
        RecyclerView primary = (RecyclerView) panes.getChildAt(0);
        RecyclerView secondary = (RecyclerView) ((ViewGroup) panes.getChildAt(1)).getChildAt(0);
        // four categories on the left; on the right each one's header and its two sub categories
        assertEquals(4, primary.getAdapter().getItemCount());
        assertEquals("女装服饰", ((TextView) primary.getChildAt(0).findViewById(R.id.tv_group)).getText().toString());
        // Four categories each give one header and two sub categories, 4 × 3 = 12 rows, plus one
        // footer.
        assertEquals(12 + 1, secondary.getAdapter().getItemCount()); // and the footer
        // Position 0 is the first category's header and positions 1 and 2 are its sub categories,
        // so this is the first category's second sub category.
        View skirts = secondary.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("裙装", ((TextView) skirts.findViewById(R.id.tv_title)).getText().toString());

        skirts.performClick();
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), goods.getComponent().getClassName());
        // 212 is the id the backend gives that sub category; the 0 default would show the extra
        // was missing.
        assertEquals(212, goods.getIntExtra("CATEGORY_ID", 0));
    }
}
