/*
 * Opens the course detail screen for the tapped course, passing its id as "course_id" and its type
 * name as "course_name". The position indexes fragment.courses, so that list must match what the
 * adapter displays.
 */
package app.business.goods.listener;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvodor.quickstores.business.view.CourseDetailActivity;
import com.syvodor.quickstores.business.view.CourseFragment;

public class CourseListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CourseFragment fragment;

    public CourseListItemClickListener(CourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(fragment.getContext(), CourseDetailActivity.class);
        intent.putExtra("course_id", fragment.courses.get(position).getId());
        intent.putExtra("course_name", fragment.courses.get(position).getTypeName());
        fragment.startActivity(intent);
    }
}
