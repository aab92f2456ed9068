package app.presenter;

import com.syvodor.quickstores.business.view.MessageCenterFragment;

import app.mvp.presenter.BasePresenter;
import app.net.RetrofitHolder;
import app.network.api2.UserApi;

/**
 * Presenter for the message center fragment.
 */
public class MessageCenterPresenter extends BasePresenter<MessageCenterFragment>  {

    public MessageCenterPresenter(){
        // The api2 UserApi is created here but lives only in a local variable.
        UserApi messageModel = RetrofitHolder.getInstance().retrofit.create(UserApi.class);
    }

}
