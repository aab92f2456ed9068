/*
 * Pull-to-refresh handler for the course screen that asks the fragment's presenter to reload the
 * courses. The presenter must be a CoursePresenter, or the cast throws ClassCastException.
 */
package app.business.goods.listener;

import androidx.annotation.NonNull;

import app.presenter.CoursePresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.syvodor.quickstores.business.view.CourseFragment;

public class CourseRefreshListener implements OnRefreshListener {
    public final CourseFragment fragment;

    public CourseRefreshListener(CourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        ((CoursePresenter)fragment.presenter).loadCourses();
    }
}
