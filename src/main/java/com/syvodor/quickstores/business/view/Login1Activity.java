/*
 * Phone-and-password login screen, marked deprecated. Its one click handler opens the
 * forget-password and register screens. For the login button it checks the inputs in order before
 * starting a request. The request goes through the inherited presenter cast to Login1Presenter. It
 * shows a loading dialog on the presenter's view, then calls the presenter's login model with a
 * Login1Observer that wraps the presenter.
 */
package com.syvodor.quickstores.business.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import app.common.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import app.presenter.Login1Observer;
import app.presenter.Login1Presenter;
import app.base.BaseActivity;
import app.mvp.presenter.BasePresenter;
import app.util.JsonUtils;
import app.util.ActivityUtil;

import cn.udesk.AndroidBarUtils;
import cn.udesk.StatusBarUtils;

import com.syvodor.quickstores.R;

import java.util.ArrayList;

@Deprecated
public class Login1Activity extends BaseActivity {
    @BindView(R.id.action_bar)
    public View actionBar;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_password)
    public EditText etPassword;

    @OnClick({R.id.tv_btn_forget, R.id.tv_btn_register, R.id.btn_login})
    public void onViewClicked(View view) {
        // One Intent is made per click; only the two link cases use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_btn_forget:
                intent.setClass(Login1Activity.this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_btn_register:
                intent.setClass(Login1Activity.this, RegisterActivity.class);
                startActivity(intent);
                // Register finishes this screen, while forget password leaves it on the back
                // stack.
                finish();
                break;
            case R.id.btn_login:
                String phone = JsonUtils.getText(etPhone);
                // The checks stop at the first failure and show a toast: empty phone, then phone
                // format via PhoneUtils, then empty password. For example, a valid phone with an
                // empty password shows only the password prompt.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请输入手机号码");
                } else if (!PhoneUtils.isPhoneNumber(phone)) {
                    ToastUtils.showShort("请输入正确的手机号码");
                } else {
                    String password = JsonUtils.getText(etPassword);
                    if (TextUtils.isEmpty(password)) {
                        ToastUtils.showShort("请输入密码");
                    } else {
                        Login1Presenter loginPresenter = (Login1Presenter) presenter;
                        // Only start the login request while the attached screen is still alive
                        if (!ActivityUtil.isDestroyed(loginPresenter.view)) {
                            // The presenter's view shows the loading dialog before the request
                            // starts.
                            BaseActivity activity = loginPresenter.view;
                            activity.createLoadingDialog("登录中...");
                            activity.loadingDialog.show();
                            loginPresenter.loginModel.login(phone, password, new Login1Observer(loginPresenter));
                        }
                    }
                }
                // Runs after every login tap, whether a check failed, the request started, or the
                // view was already destroyed.
                KeyboardUtils.hideSoftInput(this);
                break;
        }
    }

    @Override
    public ArrayList<String> getSubscribedTags() {
        return JsonUtils.getStringList("LOGIN_ACTIVITY_LOGIN");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login1;
    }

    @Override
    public BasePresenter createPresenter() {
        return new Login1Presenter();
    }

    @Override
    public void initView() {

        // Sets dark status-bar content and paints the bar white, so the icons stay visible on it.
        AndroidBarUtils.setBarDarkMode(this, true);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.white), 0);
    }

}
