package com.syvodor.quickstores.application;

import android.app.Activity;
import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.umeng.commonsdk.UMConfigure;

import app.common.util.PrefStore;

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
        instance = this;
        Utils.init(this);
        PrefStore.init(this);
        // 友盟预初始化：appkey 与渠道为空时读取清单中的 UMENG_APPKEY / UMENG_CHANNEL
        UMConfigure.preInit(this, null, null);
    }
}
