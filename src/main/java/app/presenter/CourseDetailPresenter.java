/*
 * Binds the course detail screen to a course service model, created once per presenter instance.
 */
package app.presenter;

import app.mvp.presenter.BasePresenter;
import app.network.api.CourseDetailApi;

import com.syvodor.quickstores.business.view.CourseDetailActivity;

public class CourseDetailPresenter extends BasePresenter<CourseDetailActivity> {

    public final CourseDetailApi model = new CourseDetailApi();

}
