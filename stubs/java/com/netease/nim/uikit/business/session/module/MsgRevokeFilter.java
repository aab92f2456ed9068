// Stand-in for the NIM UIKit's MsgRevokeFilter: true means a message offers no revoke.
package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MsgRevokeFilter {
    boolean shouldIgnore(IMMessage message);
}
