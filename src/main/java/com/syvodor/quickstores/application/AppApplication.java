/*
 * Process-wide setup that runs once when the application starts: it publishes the instance,
 * initialises the utility library and PrefStore, pre-initialises Umeng statistics, starts the
 * NetEase IM SDK and its UI kit with any saved login, and launches a public IP lookup. PrefStore
 * is initialised before getLoginInfo and getOptions run, since both read from it or write to it.
 */
package com.syvodor.quickstores.application;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.umeng.commonsdk.UMConfigure;

import app.common.util.PrefStore;
import app.session.ServiceChatLauncher;
import app.net.ipquery.IpQueryTask;

import java.util.Stack;

public class AppApplication extends Application {
    public static AppApplication instance;
    /**
     * Filled by BaseActivity: every live activity, in the order they were created.
     */
    public Stack<Activity> activityStack;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other setup, so anything reached from the calls below sees a non-null
        // instance.
        instance = this;
        Utils.init(this);
        PrefStore.init(this);
        // 友盟预初始化：appkey 与渠道为空时读取清单中的 UMENG_APPKEY / UMENG_CHANNEL
        UMConfigure.preInit(this, null, null);

        // 云信：已保存的账号随初始化自动登录
        NIMClient.init(this, getLoginInfo(), getOptions());
        NimUIKit.init(this);
        ServiceChatLauncher.init(this);

        // 查询公网IP，注册统计上报时读取 USER_IP
        new IpQueryTask().execute("jsonp", "", "");
    }

    /**
     * 上次登录保存的云信账号，没有时返回 null
     */
    private LoginInfo getLoginInfo() {
        String account = PrefStore.getAccount();
        String token = PrefStore.getToken();
        // Both values must be non-empty; an account saved without a token gives null, just like no
        // saved account at all.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            PrefStore.setAccount(account);
            return new LoginInfo(account, token);
        }
        return null;
    }

    private SDKOptions getOptions() {
        SDKOptions options = new SDKOptions();
        // 通知栏提醒的配置
        PrefStore.notifyConfig = new StatusBarNotificationConfig();
        options.statusBarNotificationConfig = PrefStore.notifyConfig;
        return options;
    }
}
