/*
 * Item decoration for the course list that adds 5 dp, converted to pixels for the screen density,
 * on the left and right of every item. Top and bottom offsets stay zero.
 */
package app.business.goods.listener;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvodor.quickstores.business.view.CourseFragment;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class CourseItemDecoration extends RecyclerView.ItemDecoration {

    public CourseItemDecoration(CourseFragment courseFragment) {

    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = ScreenUtil.dip2px(5);
        outRect.right = ScreenUtil.dip2px(5);
    }
}
