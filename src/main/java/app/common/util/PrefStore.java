/*
 * Holds app-wide static state and helpers: the application context, the current account,
 * preference reads and writes, device and package identifiers, and RxJava-style error and
 * scheduler hooks. init must run before any preference method, since each of them dereferences
 * appContext. getPreferences opens a per-account file whose name is built from "Demo." and the
 * account field at call time, so calling setAccount switches which file it uses. getAccount,
 * getToken and putPref instead always use the fixed "Demo" file.
 */
package app.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.Utils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import io.reactivex.Scheduler;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import java.util.concurrent.Callable;

import app.util.JsonUtils;

public final class PrefStore {
    public static Context appContext;
    public static String account;
    public static StatusBarNotificationConfig notifyConfig;

    public static void setAccount(String account) {
        PrefStore.account = account;
        // Hands the same account to NimUIKit so both stay in step.
        NimUIKit.setAccount(account);
    }

    public static void init(Context context) {
        // Keeping the application context rather than the one passed in avoids holding on to an
        // Activity.
        PrefStore.appContext = context.getApplicationContext();
    }

    public static SharedPreferences getPreferences() {
        return PrefStore.appContext
                .getSharedPreferences(JsonUtils.newBuilder("Demo.")
                        .append(PrefStore.account).toString(), Context.MODE_PRIVATE);
    }

    public static String getAccount() {
        // Reads the stored "account" key, not the static account field, so it returns what was
        // saved through putPref and null if nothing was.
        SharedPreferences preferences = appContext.getSharedPreferences("Demo", Context.MODE_PRIVATE);
        return preferences.getString("account", null);
    }

    public static String getToken() {
        SharedPreferences preferences = appContext.getSharedPreferences("Demo", Context.MODE_PRIVATE);
        return preferences.getString("token", null);
    }

    // 通知栏提醒开关，默认开启
    public static boolean isNotifyEnabled() {
        // Read from the per-account file, so each account keeps its own toggle.
        return getPreferences().getBoolean("sb_notify_toggle", true);
    }

    public static void putPref(String key, String value) {
        SharedPreferences preferences = appContext.getSharedPreferences("Demo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes synchronously, blocking the caller until the value is stored.
        editor.commit();
    }

    /**
     * 获取设备IMEI，获取失败时返回空字符串
     */
    @SuppressLint("MissingPermission")
    public final static String getDeviceId(Context context) {
        String imei = "";
        try {
            TelephonyManager mTelephony = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            // A null id is mapped to the empty string below, as is any exception such as a missing
            // permission, so callers never get null.
            imei = mTelephony.getDeviceId();
            if (imei != null) {
                return imei;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String getAppId() {
        // The package name of the application that Utils was initialised with.
        return Utils.getApp().getPackageName();
    }

    /**
     * Volatile so a handler set on one thread is seen by reportError on another; reportError
     * copies it to a local once, so a concurrent clear cannot null it mid-call.
     */
    @Nullable
    public static volatile io.reactivex.functions.Consumer<? super Throwable> errorHandler;

    /**
     * Reports an undeliverable error to the global handler, or else to the thread's uncaught exception handler.
     */
    public static void reportError(@NonNull Throwable error) {
        io.reactivex.functions.Consumer<? super Throwable> handler = errorHandler;
        // A null error is replaced by a NullPointerException so delivery below never sees null.
        if (error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            // errors that do not indicate a bug get wrapped before delivery
            if (!(error instanceof io.reactivex.exceptions.OnErrorNotImplementedException
                    || error instanceof io.reactivex.exceptions.MissingBackpressureException
                    || error instanceof IllegalStateException
                    || error instanceof NullPointerException
                    || error instanceof IllegalArgumentException
                    || error instanceof io.reactivex.exceptions.CompositeException)) {
                // Types outside this list are wrapped in UndeliverableException; the listed ones
                // are passed on as they are.
                error = new io.reactivex.exceptions.UndeliverableException(error);
            }
        }

        if (handler != null) {
            try {
                // On success, delivery ends here.
                handler.accept(error);
                return;
            } catch (Throwable e) {
                e.printStackTrace(); // NOPMD
                // If the handler itself throws, that exception goes to the thread's uncaught
                // handler. Control then falls through, and the original error is reported the same
                // way.
                Thread thread = Thread.currentThread();
                thread.getUncaughtExceptionHandler().uncaughtException(thread, e);
            }
        }

        error.printStackTrace(); // NOPMD
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }

    /**
     * Sets the global error handler for undeliverable errors.
     * The method may be called with a {@code null} argument to clear any previously set handler.
     * @param errorHandler the error handler or {@code null} to clear any custom handlers
     */
    public static void setErrorHandler(@Nullable io.reactivex.functions.Consumer<? super Throwable> errorHandler) {
        PrefStore.errorHandler = errorHandler;
    }

    /**
     * Calls the given callable and returns the scheduler it produces.
     * @param defaultValue the callable producing the scheduler
     * @return the non-null scheduler
     */
    @NonNull
    public static Scheduler initScheduler(@NonNull Callable<Scheduler> defaultValue) {
        try {
            // An exception from call, or a null result, comes out through
            // ExceptionHelper.wrapOrThrow.
            Scheduler scheduler = defaultValue.call();
            io.reactivex.internal.functions.ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null");
            return scheduler;
        } catch (Throwable ex) {
            throw io.reactivex.internal.util.ExceptionHelper.wrapOrThrow(ex);
        }
    }

    @NonNull
    public static <T> io.reactivex.Observable<T> onAssembly(@NonNull io.reactivex.Observable<T> source) {
        // Returns the source unchanged; no assembly hook is applied.
        return source;
    }
}
