// Stand-in for the NIM UIKit's AbsNimLog: IM log lines, written to Android's log.
package com.netease.nim.uikit.common.util.log.sdk.wrapper;

import android.util.Log;

public abstract class AbsNimLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
