/*
 * Supplies per-item spacing for the home grid. Each position gets a fresh ColorSection, and
 * positions at or past the span count get a top gap of dp_10. With 2 spans, positions 0 and 1 get
 * no gap and position 2 onward does.
 */
package app.business.goods.listener;

import androidx.recyclerview.widget.GridLayoutManager;

import app.layout.SectionDecoration;

import com.chad.library.R;
import com.syvodor.quickstores.business.view.HomeFragment;

public class HomeGridSpaceProvider extends SectionDecoration {
    public final HomeFragment fragment;
    public final GridLayoutManager layoutManager;

    public HomeGridSpaceProvider(HomeFragment fragment, GridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public Section getSection(int position) {
        Section section = new ColorSection();
        // every item below the first row gets a top gap
        if (position >= layoutManager.getSpanCount())
        section.top = fragment.getContext().getResources().getDimensionPixelSize(R.dimen.dp_10);
        // Every call returns a new section, so no spacing state is shared between positions.
        return section;
    }
}
