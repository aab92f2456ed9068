// Stand-in for the NetEase IM SDK's NIMClient: entry point that hands out the services of the in-memory IM host (NimHost).
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {

    /**
     * Keeps the context for the IM file storage and, as the SDK does, signs in a saved account.
     */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimHost.get().init(context, options);
        if (info != null) {
            NimHost.get().login(info);
        }
    }

    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(NimHost.get());
    }
}
