/*
 * Runs the login screen, which signs a user in either with a phone number plus an SMS code or
 * through the one-key flow of PhoneNumberAuthHelper. initView sets up the bars and a one-second
 * ticker that drives the resend-code countdown, then starts the one-key flow at once.
 * onViewClicked validates input and hands requests to the LoginPresenter's userApi, using
 * observers built on that presenter. handleLoginResult turns a returned user into stored
 * preferences, a registration report for new users and a switch to MainActivity. The countdown
 * fields and the pending flags are shared by the click handler, the ticker and the token
 * callbacks, which all run on the main thread.
 */
package com.syvodor.quickstores.business.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import app.common.util.MD5Utils;
import com.blankj.utilcode.util.KeyboardUtils;
import app.common.util.PrefStore;
import app.common.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import app.util.ActivityUtil;

import app.base.BaseActivity;
import app.mvp.presenter.BasePresenter;
import app.presenter.LoginActivityObserver;
import app.presenter.LoginPresenter;
import app.presenter.OneKeyLoginObserver;
import app.business.goods.listener.DeviceIdCallback;
import app.business.goods.listener.LoginResetTask;
import app.business.goods.listener.SendCodeCallback;
import pub.devrel.easypermissions.EasyPermissions;

import cn.udesk.AndroidBarUtils;
import cn.udesk.StatusBarUtils;

import com.alibaba.fastjson.JSON;
import com.syvodor.quickstores.R;
import com.syvodor.quickstores.application.AppApplication;
import com.syvodor.quickstores.business.bean.RegStatisticsBean;
import com.syvodor.quickstores.network.entity.UserEntity;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import androidx.core.content.ContextCompat;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.tv_btn_code)
    public TextView tvBtnCode;
    @BindView(R.id.tv_btn_user_protocol)
    public TextView tvBtnUserProtocol;
    @BindView(R.id.tv_btn_privacy)
    public TextView tvBtnPrivacy;
    @BindView(R.id.tvOneKeyLogin)
    public TextView tvOneKeyLogin;
    @BindView(R.id.tvVersion)
    public TextView tvVersion;

    /**
     * Seconds left before the code button comes back; the ticker shows this value, then decrements
     * it, and resets it to 30 once it reaches 0.
     */
    public int countdownSeconds = 30;
    /**
     * Gate for the ticker: while this is false each tick does nothing, so the countdown only moves
     * while it is true; onDestroy and the exit path clear it.
     */
    public boolean isCounting = false;
    /**
     * The one-second tick, disposed when the screen is destroyed.
     */
    public Disposable countdown;
    private static final String TAG = "LoginActivity";
    /**
     * Rebuilt on each startOneKeyLogin call, and used by handleLoginResult to close the auth page.
     */
    public PhoneNumberAuthHelper authHelper;
    public TokenResultListener tokenListener;
    /**
     * Token from the last success result with code 600000, sent to the server as accessToken.
     */
    public String authToken;
    /**
     * Only used to decide whether handleLoginResult may read the device id.
     */
    public String[] requiredPermissions = {
            "android.permission.READ_PHONE_STATE"};

    /**
     * Passed to setAuthSDKInfo before the environment check and the token request.
     */
    public String authSdkInfo = "32Hbh3n7hPoQN/CrQFasVZFrosF5SS8BcljCDVfIqUkbGy9e6j2oIVBfOnacId92wUKXd+PvqwuDomLM2iAUdHC279LoCjs5weqawpKmsX2QqetNDpfZtHb40yl+CWM3GIKrDNrpxO1si9MuPEpn93NpOzxCzsm1FD+MDwcnU+54r+beX0y98GaEkOAou/UDFTSxcrXVuk8QTljuFb0+SCp7XfGMCC+DwCzScwK+RDNsmySTaLqgjBM8OmQQlKa+U1aQEYlurVQ4hNhbFrkeJOJ/igIT0z6gtCn4M5Uw93G=";


    /**
     * Two event tags this screen subscribes to; a new list is built on each call.
     */
    @Override
    public ArrayList<String> getSubscribedTags() {
        ArrayList<String> list = new ArrayList<>();
        list.add("LOGIN_ACTIVITY_LOGIN");
        list.add("LOGIN_ACTIVITY_ONE_KEY_LOGIN");
        return list;
    }

    /**
     * Builds a fresh listener and helper, applies the auth page look, then asks for a login token
     * with a 3000 ms timeout. It is called once from initView and again on each one-key tap,
     * replacing authHelper and tokenListener each time.
     */
    public final void startOneKeyLogin() {
        tokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                // SDK callbacks are moved to the main thread because they touch views and activity
                // state.
                runOnUiThread(() -> {
                    Log.e(TAG, "onTokenSuccess:" + s);
                    // Shown on any success callback, before the result code is checked.
                    tvOneKeyLogin.setVisibility(View.VISIBLE);
                    TokenRet tokenRet = null;
                    // A body that fastjson cannot parse leaves tokenRet null, so nothing further
                    // happens.
                    try {
                        tokenRet = JSON.parseObject(s, TokenRet.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only code 600000 leads to a server call; any other success code is dropped
                    // here.
                    if (tokenRet != null && "600000".equals(tokenRet.getCode())) {
                        authToken = tokenRet.getToken();
                        LoginPresenter loginPresenter = (LoginPresenter) presenter;
                        // Skips the request if the presenter's view is already destroyed, so no
                        // result is delivered to a dead screen.
                        if (!ActivityUtil.isDestroyed(loginPresenter.view)) {
                            OneKeyLoginObserver observer = new OneKeyLoginObserver(loginPresenter);
                            HashMap<String, String> params = new HashMap<>();
                            params.put("accessToken", authToken);
                            // The body is the JSON object with the single key accessToken, built
                            // from the map.
                            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                    new JSONObject(params).toString());
                            // The request runs on the io scheduler and its result reaches
                            // OneKeyLoginObserver on the main thread.
                            loginPresenter.userApi.service.postUser("https://api.backend.example/api/access/numberAuthentication/login", body)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(observer);
                        }
                    }

                });
            }

            @Override
            public void onTokenFailed(String s) {
                runOnUiThread(() -> {
                    Log.e(TAG, "onTokenFailed:" + s);
                    TokenRet tokenRet = null;
                    try {
                        tokenRet = JSON.parseObject(s, TokenRet.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The toast for code 600008 appears only after a user tap has set
                    // isOneKeyLoginPending, and only once per tap because the flag is cleared; the
                    // automatic attempt from initView stays silent.
                    if (tokenRet != null && "600008".equals(tokenRet.getCode())) {
                        if(isOneKeyLoginPending) {
                            isOneKeyLoginPending = false;
                            ToastUtils.showShort("一键登录失败,需要打开数据流量");
                        }
                    }
                    // Runs for every failure, whatever the code or the parse result.
                    authHelper.hideLoginLoading();
                });
            }
        };
        authHelper = PhoneNumberAuthHelper.getInstance(this, tokenListener);
        authHelper.setLoggerEnable(true);
        AuthUIConfig config = new AuthUIConfig.Builder()
                .setStatusBarColor(Color.WHITE)
                .setLightColor(true)
                .setNavColor(Color.WHITE)
                .setNavText("一键登录")
                .setNavTextColor(Color.BLACK)
                .setNavTextSize(20)
                .setNavReturnImgPath("ic_back_black")
                .setLogoImgPath("ic_login_icon")
                .setWebNavColor(Color.WHITE)
                .setWebNavTextColor(Color.BLACK)
                .setWebNavReturnImgPath("ic_back_black")
                .setWebNavTextSize(20)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setPrivacyState(true)
                .create();
        authHelper.setAuthUIConfig(config);

        authHelper.setAuthSDKInfo(authSdkInfo);
        // The environment check comes before the token request on the same helper.
        authHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN);
        authHelper.getLoginToken(this, 3000);
    }

    @SuppressLint({"CheckResult", "DefaultLocale"})
    @Override
    public void initView() {
        AndroidBarUtils.setBarTranslucent(this);
        AndroidBarUtils.setBarDarkMode(this, true);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.white), 0);
        tvVersion.setText(String.format("v%s", AppUtils.getAppVersionName()));
        // The ticker runs from initView until onDestroy, and its value i is ignored. Example: with
        // isCounting true and 30 seconds, the ticks show 30s down to 1s, and the 31st tick
        // re-enables the button and resets the count to 30.
        countdown = Observable.interval(1, TimeUnit.SECONDS)  // 每秒发送一个递增的数字
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    if (isCounting) {
                        if (countdownSeconds > 0) {
                            // 更新倒计时显示
                            tvBtnCode.setText(String.format("重新获取(%ds)", countdownSeconds));
                            countdownSeconds--;
                        } else {         // 倒计时结束后的操作
                            isCounting = false;
                            tvBtnCode.setText("重新获取");
                            tvBtnCode.setEnabled(true);
                            tvBtnCode.setTextColor(getResources().getColor(R.color.colorPrimary));
                            countdownSeconds = 30;
                        }
                    }
                });

        tvBtnUserProtocol.setPaintFlags(tvBtnUserProtocol.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);   // 下划线
        tvBtnPrivacy.setPaintFlags(tvBtnPrivacy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);   // 下划线

        // Config is fetched only when none is stored; any non-empty stored value skips the load.
        String config = ActivityUtil.getString("CONFIG_INFO", "");
        if (TextUtils.isEmpty(config)) {
            loadConfigInfo();
        }

        // Starts the one-key flow without a tap, so isOneKeyLoginPending is still false at this
        // point.
        startOneKeyLogin();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onDestroy() {
        // Disposing the ticker stops it from touching views after the screen is destroyed.
        isCounting = false;
        countdown.dispose();
        super.onDestroy();
    }

    /**
     * Set by the first back press; a LoginResetTask holding this activity is scheduled for 2000 ms
     * later.
     */
    public boolean isExitPending = false;
    /**
     * Set by a one-key tap and cleared by the next 600008 failure.
     */
    public boolean isOneKeyLoginPending = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first press only sets the flag and shows a hint; a second press while the flag
            // is still set closes every activity and ends the process.
            if (!isExitPending) {
                // 第一次点击，显示提示信息
                isExitPending = true;
                ToastUtils.showShort("再按一次退出程序");

                // 启动一个定时器来重置状态
                Timer timer = new Timer();
                timer.schedule(new LoginResetTask(this), 2000);
            } else {
                // 第二次点击，退出程序
                isCounting = false;
                ActivityUtil.finishAll();
                finish();
                System.exit(0);
            }
        }
        // Returns false for every key, in both back-press branches too.
        return false;
    }

    /**
     * LoginActivity_ViewBinding attaches the listeners that route each of these clicks here.
     */
    @OnClick({2131297387, 2131296429, 2131297396, 2131297394, 2131297367})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login: {
                // Returns instead of breaking, so a fast repeat tap also skips hiding the
                // keyboard.
                if (DoubleUtils.isFastDoubleClick()) return;
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请输入手机号码");
                    break;
                } else if (!PhoneUtils.isPhoneNumber(phone)) {
                    ToastUtils.showShort("请输入正确的手机号码");
                    break;
                }
                // The checks run in order (phone empty, phone format, code empty); the first
                // failure shows its toast and stops.
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort("请输入短信验证码");
                    break;
                }
                //拼接参数并且调用登录方法
                LoginPresenter loginPresenter = (LoginPresenter) presenter;
                if (ActivityUtil.isDestroyed(loginPresenter.view)) break;
                // The loading dialog is created on the presenter's view, which has this activity's
                // type.
                LoginActivity activity = loginPresenter.view;
                activity.createLoadingDialog("登录中...");
                activity.loadingDialog.show();
                // The result of the SMS login goes to a LoginActivityObserver built on the same
                // presenter.
                loginPresenter.userApi.login(phone, code, new LoginActivityObserver(loginPresenter));
                break;
            }
            case R.id.tv_btn_code: {
                if (DoubleUtils.isFastDoubleClick()) break;
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请输入手机号码后再获取验证码");
                    break;
                } else if (!PhoneUtils.isPhoneNumber(phone)) {
                    ToastUtils.showShort("请输入正确的手机号码");
                    break;
                }
                // The button is disabled and grayed before the request so a second send cannot
                // start; in this class only the end of the countdown in the ticker re-enables it.
                tvBtnCode.setEnabled(false);
                tvBtnCode.setTextColor(getResources().getColor(R.color.colorGray));
                // 获取验证码
                ActivityUtil.sendVerifyCode(phone, 2, new SendCodeCallback(this));
                break;
            }
            case R.id.tv_btn_user_protocol:
                // 用户协议
                showAgreement(1);
                break;
            case R.id.tv_btn_privacy:
                // 隐私政策
                showAgreement(2);
                break;
            case R.id.tvOneKeyLogin:
                // Marks the attempt as started by the user, so a 600008 failure shows a toast.
                isOneKeyLoginPending = true;
                startOneKeyLogin();
                break;
            default:
                break;
        }
        // Runs after every case that breaks, validation failures included.
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * A null user only shows a failure toast. Otherwise the token, id, phone and the user as Gson
     * JSON are stored first, so they exist before MainActivity starts.
     */
    public void handleLoginResult(UserEntity.UserBean user) {
        if (user != null) {
            MobclickAgent.onProfileSignIn(user.getId() + "");
            // 保存token
            ActivityUtil.putString("TOKEN", user.getToken());
            ActivityUtil.putInt("USER_ID", user.getId());
            ActivityUtil.putString("USER_PHONE", user.getTelephone());
            ActivityUtil.putString("USER_INFO", new Gson().toJson(user));

            // 新用户上报注册统计
            if (user.getIsOldUser() == 0) {
                // The device id stays empty unless READ_PHONE_STATE is granted; when it is
                // granted, the id is the lowercase hex MD5 of the one from PrefStore.
                String deviceId = "";
                if (EasyPermissions.hasPermissions(AppApplication.instance, requiredPermissions))
                    deviceId = MD5Utils.md5(PrefStore.getDeviceId(this)).toLowerCase();

                RegStatisticsBean data = new RegStatisticsBean(deviceId, user.getId(), "1");

                // The same bean is reported twice, with type 0 and then 1, each with its own
                // callback.
                ActivityUtil.report(0, data, new DeviceIdCallback(this));
                ActivityUtil.report(1, data, new DeviceIdCallback(this));
                ToastUtils.showShort("注册成功！");
            } else {
                ToastUtils.showShort("登录成功！");
            }

            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            // Closes the auth page opened by startOneKeyLogin before this screen finishes.
            authHelper.quitLoginPage();
            finish();
        } else {
            ToastUtils.showShort("登录失败！");
        }
    }

}
