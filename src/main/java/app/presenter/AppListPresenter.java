/*
 * Ties the app list screen to an app list model, created once per presenter.
 */
package app.presenter;

import app.mvp.presenter.BasePresenter;
import app.network.api.AppListApi;

import com.syvodor.quickstores.business.view.AppListActivity;

public class AppListPresenter extends BasePresenter<AppListActivity> {
    public final AppListApi api = new AppListApi();
}
