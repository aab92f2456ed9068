/*
 * Request callback from the nimlib SDK that is given a MainPresenter when constructed. onResult
 * casts the result object to LoginInfo.
 */
package app.presenter;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class LoginInfoCallback extends RequestCallbackWrapper {

    public LoginInfoCallback(MainPresenter presenter) {

    }

    @Override
    public void onResult(int code, Object o, Throwable throwable) {
        LoginInfo info = (LoginInfo) o;


    }
}
