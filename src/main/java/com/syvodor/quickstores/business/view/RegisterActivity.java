/*
 * Registers an account by phone number, password and SMS code; the class is marked deprecated.
 * initView starts a one-second tick that runs the code button's countdown while counting is true.
 * It also watches the phone field, so an 11-character entry triggers a check of whether the number
 * is registered. The register button validates inputs in order, shows a loading dialog and posts
 * them to the register endpoint. setBtnAvailable toggles the register button, startMainActivity
 * saves a returned user and opens MainActivity, and onDestroy stops the tick.
 */
package com.syvodor.quickstores.business.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import app.common.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import app.util.ActivityUtil;
import app.network.api.UserApi;
import app.presenter.RegisterObserver;
import app.presenter.RegisterPhoneObserver;
import app.presenter.RegisterPresenter;
import app.business.goods.listener.VerifyCodeCallback;
import app.base.BaseActivity;
import app.mvp.presenter.BasePresenter;
import app.util.JsonUtils;

import cn.udesk.AndroidBarUtils;
import cn.udesk.StatusBarUtils;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.UserEntity;
import com.google.gson.Gson;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 注册
 * 废弃
 */
@Deprecated
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.tv_btn_code)
    public TextView tvBtnCode;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.action_bar)
    public View actionBar;
    // 计数
    public int countdownSeconds = 60;
    /**
     * Gates the tick: while false, the interval keeps firing but changes nothing.
     */
    public boolean counting = false;
    /**
     * The one-second tick, disposed when the screen is destroyed.
     */
    public Disposable countdown;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public BasePresenter createPresenter() {
        return new RegisterPresenter();
    }

    @SuppressLint({"CheckResult", "DefaultLocale"})
    @Override
    public void initView() {
        AndroidBarUtils.setBarDarkMode(RegisterActivity.this,true);
        StatusBarUtils.setColor(RegisterActivity.this, ContextCompat.getColor(RegisterActivity.this, R.color.white),0);

        // The interval first fires one second after subscribing, then every second, observed on
        // the main thread so the button can be updated. With counting true from 60, ticks show 60,
        // 59 … 1, decrementing each time. The tick after 1 finds 0, ends counting, re-enables the
        // button, restores its text and color and resets the count to 60. A full run therefore
        // spans 61 ticks.
        countdown = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (counting) {
                        if (countdownSeconds>0) {
                            tvBtnCode.setText(String.format("%d秒后重新获取",countdownSeconds));
                            tvBtnCode.setEnabled(false);
                            tvBtnCode.setTextColor(getResources().getColor(R.color.colorGray));
                            countdownSeconds--;
                        } else {
                            counting = false;
                            tvBtnCode.setText("获取验证码");
                            tvBtnCode.setEnabled(true);
                            tvBtnCode.setTextColor(getResources().getColor(R.color.colorPrimary));
                            countdownSeconds = 60;
                        }
                    }
                });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = s.toString().trim();
                // Only a trimmed value of exactly 11 characters is checked, so each edit that
                // leaves the field at 11 characters sends another lookup.
                if (phone.length()==11) {
                    // 查询手机号是否已注册
                    RegisterPresenter registerPresenter = (RegisterPresenter) presenter;
                    UserApi model = registerPresenter.model;
                    RegisterPhoneObserver observer = new RegisterPhoneObserver(registerPresenter);
                    // The lookup runs on an io thread and reports to RegisterPhoneObserver on the
                    // main thread.
                    model.service.loginByTelephone("https://api.example/Api/User/IsPhoneRegist", phone)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observer);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onDestroy() {
        // 停止倒计时，关闭后不再更新按钮
        counting = false;
        // Disposing stops the interval, so no tick touches the button once the screen is
        // destroyed.
        countdown.dispose();
        super.onDestroy();
    }

    @Override
    public ArrayList<String> getSubscribedTags() {
        // Returns a new list on each call, holding the register and phone-check tags.
        ArrayList<String> tags = new ArrayList<>();
        tags.add("REGISTER_ACTIVITY_REGISTER");
        tags.add("REGISTER_ACTIVITY_IS_PHONE_REGIST");
        return tags;
    }

    @OnClick({R.id.btn_register, R.id.tv_btn_code, R.id.tv_btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_login:
                // Finishes after opening login so that back does not return to registration.
                startActivity(new Intent(this, Login1Activity.class));
                finish();
                break;
            case R.id.tv_btn_code:
                String phoneCode = JsonUtils.getText(etPhone);
                // Stops at the first failure: empty input, then bad phone format. The keyboard is
                // hidden whatever the outcome.
                if (TextUtils.isEmpty(phoneCode)) {
                    ToastUtils.showShort("请输入手机号码后再获取验证码");
                } else if (!PhoneUtils.isPhoneNumber(phoneCode)) {
                    ToastUtils.showShort("请输入正确的手机号码");
                } else {
                    //发送验证码
                    ActivityUtil.sendVerifyCode(phoneCode, 0,new VerifyCodeCallback(this));
                }
                KeyboardUtils.hideSoftInput(this);
                break;
            case R.id.btn_register:
                String phone = JsonUtils.getText(etPhone);
                // Checks run in this order, and only the first failure is reported: empty phone,
                // bad phone format, empty password, password under 6 characters, empty code. A
                // 5-character password is rejected; 6 passes.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请输入手机号码");
                } else if (!PhoneUtils.isPhoneNumber(phone)) {
                    ToastUtils.showShort("请输入正确的手机号码");
                } else {
                    String password = JsonUtils.getText(etPassword);
                    if (TextUtils.isEmpty(password)) {
                        ToastUtils.showShort("请输入密码");
                    } else if (password.length() < 6) {
                        ToastUtils.showShort("密码必须大于6位");
                    } else {
                        String code = JsonUtils.getText(etCode);
                        if (TextUtils.isEmpty(code)) {
                            ToastUtils.showShort("请输入验证码");
                        } else {
                            RegisterPresenter registerPresenter = (RegisterPresenter) presenter;
                            // If the presenter's view is destroyed, no dialog is shown and no
                            // request is sent.
                            if (!ActivityUtil.isDestroyed(registerPresenter.view)) {
                                BaseActivity activity = registerPresenter.view;
                                activity.createLoadingDialog("注册中...");
                                activity.loadingDialog.show();
                                UserApi model = registerPresenter.model;
                                RegisterObserver observer = new RegisterObserver(registerPresenter);
                                // The three values are sent as form fields under these keys;
                                // RegisterObserver gets the result on the main thread.
                                HashMap<String, String> params = new HashMap<>();
                                params.put("telephone", phone);
                                params.put("password", password);
                                params.put("smsCode", code);
                                model.service.updateFormFields("https://api.example/Api/User/Regist", params)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(observer);
                            }
                        }
                    }
                }
                // Hidden whether or not validation passed.
                KeyboardUtils.hideSoftInput(this);
                break;
        }
    }

    /**
     * 手机号已注册时禁用注册按钮
     */
    public void setBtnAvailable(boolean available) {
        // Looked up by id on each call, since the register button has no bound field.
        findViewById(R.id.btn_register).setEnabled(available);
    }

    /**
     * 注册成功：保存用户信息并进入首页
     */
    public void startMainActivity(UserEntity.UserBean user) {
        // A null user means registration failed: show a toast and stay on this screen.
        if (user == null) {
            ToastUtils.showShort("注册失败！");
            return;
        }
        // Token, id and phone are stored separately, and the whole user as Gson JSON under
        // USER_INFO, before the screen is left.
        ActivityUtil.putString("TOKEN", user.getToken());
        ActivityUtil.putInt("USER_ID", user.getId());
        ActivityUtil.putString("USER_PHONE", user.getTelephone());
        ActivityUtil.putString("USER_INFO", new Gson().toJson(user));
        ToastUtils.showShort("注册成功！");
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes registration from the back stack, so back from the main screen does
        // not return here.
        finish();
    }
}
