package app.business.goods.listener;

import com.blankj.utilcode.util.ConvertUtils;
import app.layout.SectionDecoration;

import com.syvodor.quickstores.business.view.MyFragment;

/**
 * Adds 7 on the left and right of each menu item, with a smaller bottom gap on the last row.
 */
public class MyFragmentItemDecoration extends SectionDecoration {
    public final MyFragment fragment;

    public MyFragmentItemDecoration(MyFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public Section getSection(int position) {
        Section section = new ColorSection();
        section.left = ConvertUtils.dp2px(7f);
        section.right = ConvertUtils.dp2px(7f);
        // With three items per row, the row of the last menu gets a bottom of 1 and all others 15:
        // 7 menus, (7-1)/3 = 2, so positions 6 to 8; 6 menus, positions 3 to 5.
        if (position / 3 == (fragment.menus.size() - 1) / 3) {
            section.bottom = ConvertUtils.dp2px(1f);
        } else {
            section.bottom = ConvertUtils.dp2px(15f);
        }
        return section;
    }
}
