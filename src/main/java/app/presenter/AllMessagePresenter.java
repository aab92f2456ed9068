/*
 * Binds the message list screen to a message service model created with each presenter.
 */
package app.presenter;

import app.mvp.presenter.BasePresenter;
import app.network.api.MessageApi;

import com.syvodor.quickstores.business.view.AllMessageActivity;

public class AllMessagePresenter extends BasePresenter<AllMessageActivity> {

    public final MessageApi api = new MessageApi();
}
