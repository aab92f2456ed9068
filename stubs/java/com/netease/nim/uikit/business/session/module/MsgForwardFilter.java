// Stand-in for the NIM UIKit's MsgForwardFilter: true keeps a message out of forwarding.
package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MsgForwardFilter {
    boolean shouldIgnore(IMMessage message);
}
