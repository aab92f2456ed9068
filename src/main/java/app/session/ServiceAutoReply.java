/*
 * Requests a server-side auto reply when the UIKit asks for one. It packs the service account and
 * the app user account into a JSON body and posts it through the shared NimHttpClient singleton.
 */
package app.session;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.common.http.NimHttpClient;

/**
 * 自动回复逻辑
 *
 */
public final class ServiceAutoReply implements SessionCustomization.AutoReply {

    @Override
    public void autoReply(final String serviceAccount, final String userAccount) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("serviceUserAccount", serviceAccount);
        jsonObject.put("appUserAccount", userAccount);

        // init runs with the UIKit context before each execute, so the singleton client is set up
        // before this request goes out.
        NimHttpClient.getInstance().init(NimUIKit.getContext());
        NimHttpClient.getInstance().execute("https://im.shop.example/Im/autoReply", null,jsonObject, new NimHttpClient.NimHttpCallback() {

            @Override
            public void onResponse(String response, int callbackCode, Throwable exception) {
            }
        });
    }
}
