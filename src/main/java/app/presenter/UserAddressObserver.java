/*
 * Applies the answer to an address update to the cached user, copying only the registered address.
 */
package app.presenter;

import com.syvodor.quickstores.network.entity.UserEntity;

/**
 * Handles the address update response for UserInfoActivity.
 */
public class UserAddressObserver extends UserInfoObserver {

    public UserAddressObserver(UserInfoPresenter presenter) {
        super(presenter);
    }

    @Override
    protected String tag() {
        // A fixed tag string handed to the base observer.
        return "USER_INFO_ACTIVITY_UPDATE_INFO";
    }

    @Override
    protected void update(UserEntity.UserBean userBean, UserEntity.UserBean body) {
        // Only the registered address is copied from the response body; every other field of the
        // user bean stays as it was.
        userBean.regiAddre = body.getRegiAddre();
    }
}
