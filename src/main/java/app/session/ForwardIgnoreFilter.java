/*
 * Provides the forward filter that the session UI asks about each message; shouldIgnore answers
 * true unconditionally.
 */
package app.session;

import com.netease.nim.uikit.business.session.module.MsgForwardFilter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 自定义消息转发过滤器
 */
public final class ForwardIgnoreFilter implements MsgForwardFilter {

    @Override
    public boolean shouldIgnore(IMMessage message) {
        // 过滤掉所有消息，使转发为空
        return true;
    }
}
