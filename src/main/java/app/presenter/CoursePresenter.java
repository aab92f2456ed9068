/*
 * Fetches the course type list on an IO thread and delivers it on the Android main thread to the
 * bound CourseFragment, reached through the inherited view field. The response code picks the
 * outcome: 200 replaces the fragment's course list and refreshes its adapter, -1 and unknown codes
 * show the server message as a toast, and 999 also calls ActivityUtil.reLogin with the fragment's
 * activity. Every outcome, including a network error, first finishes the fragment's refresh
 * layout, unless the view is already destroyed.
 */
package app.presenter;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.business.view.CourseFragment;
import com.syvodor.quickstores.network.entity.CourseBean;
import com.syvodor.quickstores.network.entity.CourseEntity;

import app.util.JsonUtils;
import app.mvp.presenter.BasePresenter;
import app.network.api.CourseDetailApi;
import app.rx.DisposableManager;
import app.util.ActivityUtil;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CoursePresenter extends BasePresenter<CourseFragment> {
    public final CourseDetailApi model = new CourseDetailApi();

    public void loadCourses() {
        model.service.getCourses("https://api.store.example/api/course/type/list")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CourseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                DisposableManager manager = DisposableManager.getInstance();
                // The subscription is stored under this fixed key only when no entry is found for
                // it, so while an earlier disposable is still stored the new one is not recorded.
                if (manager.disposables.get("COURSE_FRAGMENT_GET_COURSE") == null) {
                    manager.disposables.put("COURSE_FRAGMENT_GET_COURSE", d);
                }
            }

            @Override
            public void onNext(CourseEntity courseEntity) {
                // Responses arriving after the fragment is destroyed are dropped before any view
                // field is touched.
                if (ActivityUtil.isDestroyed(view)) {
                    return;
                }
                view.refreshLayout.finishRefresh();
                switch (courseEntity.code) {
                    case 200:
                        CourseFragment fragment = view;
                        List<CourseBean> body = courseEntity.body;
                        // The list is cleared even when the body is null or empty. The adapter is
                        // notified either way.
                        fragment.courses.clear();
                        if (body != null && body.size() > 0) {
                            fragment.courses.addAll(body);
                        }
                        fragment.adapter.notifyDataSetChanged();
                        break;
                    case -1:
                        com.blankj.utilcode.util.ToastUtils.showShort(courseEntity.message);
                        break;
                    case 999:
                        com.blankj.utilcode.util.ToastUtils.showShort(courseEntity.message);
                        ActivityUtil.reLogin(view.getActivity());
                        break;
                    // Any code other than 200, -1 or 999 lands here; for example, 500 shows the
                    // server message as a long toast, not a short one.
                    default:
                        com.blankj.utilcode.util.ToastUtils.showLong(courseEntity.message);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                if (ActivityUtil.isDestroyed(view)) {
                    return;
                }
                view.refreshLayout.finishRefresh();
                // The toast text comes from a fixed string resource. The throwable goes to the
                // error log with the class name of this anonymous observer.
                com.blankj.utilcode.util.ToastUtils.showLong(view.getString(R.string.network_error));
                JsonUtils.logError(e, new StringBuilder(), "", getClass().toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
