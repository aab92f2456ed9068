/*
 * Static helpers shared across the app: reading and writing one SharedPreferences store, a lazily
 * built OkHttpClient, lifecycle checks for activities and fragments, closing every screen and
 * returning to login when the session ends, form posts for SMS codes and device reports, and a
 * simple tip dialog.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.Utils;
import com.syvodor.quickstores.application.AppApplication;
import com.syvodor.quickstores.business.bean.RegStatisticsBean;
import com.syvodor.quickstores.business.view.LoginActivity;

import app.common.util.SpUtils;
import app.net.HeaderInterceptor;
import app.net.HttpUtils;

import okhttp3.Callback;
import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 应用的公共帮助方法：本地存储、网络客户端、页面状态、登录失效、验证码与统计上报、提示对话框
 */
public final class ActivityUtil {
    /**
     * Built once and shared, so every request carries the headers of HeaderInterceptor.
     */
    public static OkHttpClient client;

    /**
     * One store for every key (TOKEN, USER_ID, USER_PHONE, USER_INFO, CONFIG_INFO, CID, USER_IP...).
     */
    private static SharedPreferences getPreferences() {
        return SpUtils.getInstance("", Context.MODE_PRIVATE).sp;
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    /**
     * synchronized so two threads making the first call cannot build two clients; every later call
     * returns the same instance.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(new HeaderInterceptor())
                    .build();
        }
        return client;
    }

    /**
     * 页面为空、正在关闭或已销毁
     */
    public static boolean isDestroyed(Activity activity) {
        // Callbacks use this to drop work meant for a screen that is null, finishing or already
        // destroyed.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * 页面为空、未添加或其Activity已失效
     */
    public static boolean isDestroyed(Fragment fragment) {
        // A fragment also counts as gone when it is detached or when its activity is finishing or
        // destroyed.
        return fragment == null || !fragment.isAdded() || isDestroyed(fragment.getActivity());
    }

    /**
     * 关闭所有页面
     */
    public static void finishAll() {
        AppApplication app = AppApplication.instance;
        // Before the application instance or its stack exists there is nothing to close.
        if (app == null || app.activityStack == null) {
            return;
        }
        // A copy, since each activity leaves the stack in its own onDestroy.
        for (Activity activity : new ArrayList<>(app.activityStack)) {
            activity.finish();
        }
    }

    /**
     * 登陆失效：清除用户信息，关闭所有页面，重新登录
     */
    public static void reLogin(Activity activity) {
        // Only these four login keys are removed; every other stored value stays.
        getPreferences().edit()
                .remove("TOKEN")
                .remove("USER_ID")
                .remove("USER_PHONE")
                .remove("USER_INFO")
                .apply();
        finishAll();
        // Without an activity, the application context starts the login screen.
        Context context = activity != null ? activity : Utils.getApp();
        Intent intent = new Intent(context, LoginActivity.class);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity. The login
        // screen is started after finishAll, so it is not in the closed list.
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 发送短信验证码，type：0 注册，1 找回密码，2 登录
     */
    public static void sendVerifyCode(String phone, int type, Callback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("telephone", phone);
        // The type is sent as its decimal string, for example "2" for login.
        params.put("type", String.valueOf(type));
        HttpUtils.postForm("https://api.shop.example/api/access/smsCode/send", params, callback);
    }

    /**
     * 上报注册统计，type 区分上报渠道
     */
    public static void report(int type, RegStatisticsBean bean, Callback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        // Each bean field is posted as a form string; userId is converted with String.valueOf.
        params.put("userId", String.valueOf(bean.userId));
        params.put("imei", bean.imei);
        params.put("androidid", bean.androidid);
        params.put("mac", bean.mac);
        params.put("ip", bean.ip);
        params.put("timestamp", bean.timestamp);
        params.put("event_type", bean.event_type);
        params.put("manufacturer", bean.manufacturer);
        params.put("model", bean.model);
        params.put("androidVersion", bean.androidVersion);
        HttpUtils.postForm("https://api.shop.example/api/access/device/report", params, callback);
    }

    /**
     * 权限提示对话框，message 为空时显示默认提示
     */
    public static void showTipDialog(Activity activity, String message) {
        // A null message shows the default permission text; the single button only closes the
        // dialog.
        new AlertDialog.Builder(activity)
                .setMessage(message != null ? message : "您目前的权限无法使用此功能，请联系客服")
                .setPositiveButton("确定", null)
                .show();
    }
}
