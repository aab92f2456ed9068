/*
 * Serves as a base for screens that bind a layout, show a shared loading dialog and clean up when
 * torn down. onCreate sets the bar colors, inflates getLayoutId(), binds views with ButterKnife,
 * pushes the activity onto the application's activityStack, locks portrait and installs
 * NavBarInsetsListener, then calls initView(), so bound views are ready there. onDestroy disposes
 * each tag from getSubscribedTags() through DisposableManager, dismisses the dialog, unbinds and
 * removes the activity from the stack. loadConfigInfo caches the server config under CONFIG_INFO,
 * and showAgreement later reads that cache to open WebViewActivity.
 */
package app.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;

import cn.udesk.AndroidBarUtils;
import cn.udesk.StatusBarUtils;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.application.AppApplication;
import com.syvodor.quickstores.business.view.WebViewActivity;
import com.syvodor.quickstores.network.entity.ConfigEntity;
import com.syvodor.quickstores.service.MessageService;
import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.umeng.analytics.MobclickAgent;

import app.util.ActivityUtil;
import app.mvp.presenter.BasePresenter;
import app.net.HttpUtils;
import app.rx.DisposableManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Stack;

public abstract class BaseActivity<P extends BasePresenter> extends app.mvp.view.BaseActivity<P> {
    public Unbinder unbinder;
    public AppApplication app;
    public AlertDialog loadingDialog;

    //region Init Metadata

    public final void createLoadingDialog(CharSequence title) {

        // Each call builds a new non-cancelable dialog and replaces the field after dismissing
        // the previous one.
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
        // The LoadingDialog style is applied here; with setCancelable(false) below, a back press
        // will not close the dialog, so dismissDialog or onDestroy has to close it.
        this.loadingDialog = new AlertDialog.Builder(this, R.style.LoadingDialog).create();

        this.loadingDialog.setCancelable(false);

        View view = View.inflate(this, R.layout.dialog_base, null);

        TextView tipLabel = view.findViewById(R.id.tv_progress_tip);

        // With a null or empty title the label keeps whatever text the layout gives it, which
        // showLoading relies on by passing null.
        if (!TextUtils.isEmpty(title)) {

            tipLabel.setText(title);
        }

        this.loadingDialog.setView(view);
    }

    /**
     * Fetches the config asynchronously and stores only config.body, written back out as JSON,
     * under CONFIG_INFO. On a network failure, a non-200 code or a parse error nothing is written,
     * so an earlier cached value stays.
     */
    public void loadConfigInfo() {

        final String url = "https://service.example/api/general/config/info";

        HttpUtils.getWithTag(url, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // string() consumes the body, so it can be read only once per response.
                String content = response.body().string();

                if (!TextUtils.isEmpty(content)) {

                    try {
                        Gson gson = new Gson();

                        ConfigEntity config = gson.fromJson(content, ConfigEntity.class);

                        // For example, a reply with code 500, or one that parses to null, leaves
                        // the stored value unchanged.
                        if (config != null && config.code == 200) {

                            ActivityUtil.putString("CONFIG_INFO", gson.toJson(config.body));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }
        });
    }

    /**
     * 取消加载
     */
    public void dismissDialog() {
        // cancel() still closes the dialog; the non-cancelable flag only blocks the back key and
        // outside touches.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a tap that lands outside the focused EditText hides the
        // soft keyboard, while the event still reaches its normal target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            boolean hideKeyboard = false;
            if (v != null && (v instanceof EditText)) {
                int[] location = {0, 0};
                // The field's window position gives its bounds, which are compared with the touch
                // coordinates using strict inequalities. Example: an EditText at (40, 300) sized
                // 600x100 keeps the keyboard for a touch at (100, 350) but hides it for a touch at
                // (100, 420).
                v.getLocationInWindow(location);
                int left = location[0];
                int top = location[1];
                int bottom = top + v.getHeight();
                int right = left + v.getWidth();
                if (ev.getX() > left && ev.getX() < right
                        && ev.getY() > top && ev.getY() < bottom) {
                    hideKeyboard = false;
                } else {
                    hideKeyboard = true;
                }
            }

            // hideKeyboard becomes true only when v is a non-null EditText, so v cannot be null
            // here.
            if (hideKeyboard) {
                IBinder binder = v.getWindowToken();
                if (binder != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 显示加载
     */
    public void showLoading() {
        createLoadingDialog(null);
        loadingDialog.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.colorGradientBegin), 0);

        AndroidBarUtils.setBarDarkMode(this, false);

        // setContentView must come before ButterKnife.bind, which looks up views in the inflated
        // layout.
        setContentView(getLayoutId());

        unbinder = ButterKnife.bind(this);

        app = (AppApplication) getApplication();


        // Whichever activity starts first creates the shared stack. Every base activity is added
        // here and removed again in onDestroy.
        if (app.activityStack == null) {

            app.activityStack = new Stack<>();
        }

        app.activityStack.add(this);

        // Any exception from forcing portrait is printed and creation continues.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        /**适配全面屏手势**/
        int navBarHeight = AndroidBarUtils.getNavigationBarHeight(this);

        Window window = getWindow();

        View decorView = window.getDecorView();

        // The listener compares the bottom window inset against this measured height each time
        // insets are applied.
        NavBarInsetsListener listener = new NavBarInsetsListener(this, navBarHeight);

        decorView.setOnApplyWindowInsetsListener(listener);
        /**判断完毕*/

        initView();
    }

    /**
     * Layout resource inflated in onCreate before view binding.
     */
    public abstract int getLayoutId();

    /**
     * Runs last in onCreate, after binding, stack registration and the insets listener.
     */
    public abstract void initView();

    //endregion

    //region Release Metadata

    public abstract ArrayList<String> getSubscribedTags();

    @Override
    public void onDestroy() {
        // A null or empty tag list skips disposal; otherwise each tag's subscriptions are disposed
        // through DisposableManager.
        ArrayList<String> tags = getSubscribedTags();

        if (tags != null && tags.size() != 0) {

            //注销任务
            for (String subscribedTag : tags) {

                DisposableManager.getInstance().dispose(subscribedTag);
            }
        }

        // A dialog still showing when its activity is destroyed would leak its window, so it is
        // dismissed here.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {

                loadingDialog.dismiss();
            }
        }

        if (unbinder != null) {

            unbinder.unbind();
        }

        //销毁Activity栈
        app.activityStack.remove(this);

        finish();

        super.onDestroy();
    }

    //endregion

    //region Application Metadata

    @Override
    public void onPause() {

        // MobclickAgent page tracking is paired per activity: onPause here matches the onResume
        // call in onResume.
        super.onPause();
        //页面埋点
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {

        super.onResume();
        //页面埋点
        MobclickAgent.onResume(this);

        // The message service is started on every resume while a chat account is logged in, so
        // start() may run many times.
        if (NimUIKit.getAccount() != null) {
            //开启消息接收服务
            MessageService.start();
        }
    }

    //endregion

    public void showAgreement(int key) {
        // Reads the config cached by loadConfigInfo. If nothing is cached, a toast is shown and
        // nothing opens.
        String configString = ActivityUtil.getString("CONFIG_INFO", "");

        if (TextUtils.isEmpty(configString)) {

            ToastUtils.showShort("未获取到数据");

            return;
        }

        // The cache holds config.body written by Gson; it is read back here with fastjson as a
        // ConfigListBean.
        ConfigEntity.ConfigListBean bean = com.alibaba.fastjson.JSON.parseObject(configString, ConfigEntity.ConfigListBean.class);

        if (bean != null) {

            Intent intent = null;
            // Key 1 opens the user agreement and key 2 the privacy policy. Any other key opens
            // WebViewActivity with a null url and title.
            switch (key) {

                case 1:
                    // A missing entry for the chosen document shows the same toast and returns
                    // without navigating.
                    if (bean.getUserProtocolUrl() == null) {

                        ToastUtils.showShort("未获取到数据");

                        return;
                    }

                    intent = new Intent(BaseActivity.this, WebViewActivity.class)
                            .putExtra("url", bean.getUserProtocolUrl().getDictionaryValue())
                            .putExtra("title", "用户协议");
                    break;
                case 2:
                    if (bean.getPrivatePolicyUrl() == null) {

                        ToastUtils.showShort("未获取到数据");

                        return;
                    }

                    intent = new Intent(BaseActivity.this, WebViewActivity.class)
                            .putExtra("url", bean.getPrivatePolicyUrl().getDictionaryValue())
                            .putExtra("title", "隐私政策");
                    break;
                default:
                    intent = new Intent(BaseActivity.this, WebViewActivity.class)
                            .putExtra("url", (String) null)
                            .putExtra("title", (String) null);
                    break;
            }

            startActivity(intent);
        }
    }
}
