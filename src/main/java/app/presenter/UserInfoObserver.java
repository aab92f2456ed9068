package app.presenter;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.business.view.UserInfoActivity;
import com.syvodor.quickstores.network.entity.UserEntity;
import com.google.gson.Gson;

import app.util.JsonUtils;
import app.rx.DisposableManager;
import app.util.ActivityUtil;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Handles the user name update response for UserInfoActivity.
 */
public class UserInfoObserver implements Observer<UserEntity> {
    public final UserInfoPresenter presenter;

    public UserInfoObserver(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableManager manager = DisposableManager.getInstance();
        // Only the first subscription stored under this key is kept.
        if (manager.disposables.get(tag()) == null) {
            manager.disposables.put(tag(), d);
        }
    }

    /**
     * The key of this request's subscription in DisposableManager.
     */
    protected String tag() {
        return "USER_INFO_ACTIVITY_UPDATE_USER_NAME";
    }

    /**
     * Takes the updated field from the response into the user info.
     */
    protected void update(UserEntity.UserBean userBean, UserEntity.UserBean body) {
        userBean.setUserName(body.getUserName());
    }

    @Override
    public void onNext(UserEntity userEntity) {
        if (ActivityUtil.isDestroyed(presenter.view)) {
            return;
        }
        presenter.view.dismissDialog();
        switch (userEntity.code) {
            case 200:
                UserInfoActivity activity = presenter.view;
                UserEntity.UserBean body = userEntity.body;
                // The update is skipped when either the response body or the locally held user
                // info is null. Only the field that update copies is taken from the response.
                if (body != null && activity.userBean != null) {
                    update(activity.userBean, body);
                    // The whole updated user info is saved as JSON under USER_INFO, so later reads
                    // of that key see the new value.
                    ActivityUtil.putString("USER_INFO", new Gson().toJson(activity.userBean));
                    activity.loadUserInfo();
                }
                break;
            case -1:
                com.blankj.utilcode.util.ToastUtils.showShort(userEntity.message);
                break;
            case 999:
                com.blankj.utilcode.util.ToastUtils.showShort(userEntity.message);
                // Code 999 shows the message and then sends the user to log in again.
                ActivityUtil.reLogin(presenter.view);
                break;
            default:
                com.blankj.utilcode.util.ToastUtils.showLong(userEntity.message);
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        if (ActivityUtil.isDestroyed(presenter.view)) {
            return;
        }
        // A failure dismisses the dialog before showing the network error.
        presenter.view.dismissDialog();
        com.blankj.utilcode.util.ToastUtils.showLong(presenter.view.getString(R.string.network_error));
        JsonUtils.logError(e, new StringBuilder(), "", getClass().toString());
    }

    @Override
    public void onComplete() {

    }
}
