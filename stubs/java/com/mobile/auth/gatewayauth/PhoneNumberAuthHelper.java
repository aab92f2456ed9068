// Stand-in for the Aliyun phone-number verification (one-key login) SDK, com.mobile.auth.gatewayauth,
// which no registry here serves. The real SDK asks the carrier gateway over mobile data for the
// SIM's phone number and hands back a token that the app's backend redeems. Here the SIM's number
// is the system property "gatewayauth.phone": with it set, the gateway answers with the token the
// backend stand-in accepts ("onekey:" + phone); without it, it fails as with mobile data off
// (600008). Answers arrive on a worker thread as JSON, like the SDK's. No authorisation page is
// shown: getLoginToken answers at once as if the user had confirmed it.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {

    public static final int SERVICE_TYPE_AUTH = 1;
    public static final int SERVICE_TYPE_LOGIN = 2;

    /** 获取token成功 */
    public static final String CODE_SUCCESS = "600000";
    /** 终端支持认证 */
    public static final String CODE_ENV_OK = "600024";
    /** 移动网络未开启 */
    public static final String CODE_NO_MOBILE_NETWORK = "600008";

    private static PhoneNumberAuthHelper instance;

    private TokenResultListener listener;
    private boolean loggerEnable;
    private String authSDKInfo;
    private AuthUIConfig authUIConfig;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        authUIConfig = config;
    }

    public void setAuthSDKInfo(String info) {
        authSDKInfo = info;
    }

    public void checkEnvAvailable(int serviceType) {
        answer(CODE_ENV_OK, "终端支持认证", false);
    }

    public void getLoginToken(Context context, int timeout) {
        answer(CODE_SUCCESS, "获取token成功", true);
    }

    /** The SDK's authorisation page; the stand-in has none to hide or close. */
    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    private void answer(String code, String msg, boolean withToken) {
        final TokenResultListener target = listener;
        String phone = System.getProperty("gatewayauth.phone");
        final boolean ok = phone != null && !phone.isEmpty();
        final JSONObject ret = new JSONObject();
        try {
            ret.put("code", ok ? code : CODE_NO_MOBILE_NETWORK);
            ret.put("msg", ok ? msg : "移动网络未开启");
            if (ok && withToken) {
                ret.put("token", "onekey:" + phone);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (loggerEnable) {
            Log.d("PhoneNumberAuthHelper", ret.toString());
        }
        new Thread(() -> {
            if (ok) {
                target.onTokenSuccess(ret.toString());
            } else {
                target.onTokenFailed(ret.toString());
            }
        }, "gatewayauth").start();
    }
}
