/*
 * Provides the revoke filter consulted for each message; shouldIgnore returns true for every
 * message it receives.
 */
package app.session;

import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 自定义消息撤回过滤器
 */
public final class RevokeIgnoreFilter implements MsgRevokeFilter {

    @Override
    public boolean shouldIgnore(IMMessage message) {
        // 过滤掉所有消息
        return true;
    }
}
