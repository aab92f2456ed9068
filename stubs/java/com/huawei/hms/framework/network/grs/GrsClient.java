// Stand-in for the Huawei GRS client. GRS, Huawei's routing server, can't be reached from here:
// every lookup answers on the main thread with the network error code.
package com.huawei.hms.framework.network.grs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GrsClient {
    public static final int ERROR_NETWORK = -1;
    public final Context context;
    public final GrsBaseInfo info;

    public GrsClient(Context context, GrsBaseInfo info) {
        this.context = context;
        this.info = info;
    }

    public void ayncGetGrsUrl(String serviceName, String key, final IQueryUrlCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onCallBackFail(ERROR_NETWORK);
            }
        });
    }
}
