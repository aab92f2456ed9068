/*
 * Provides an input-panel action that sends a tip message with fixed test text to the current
 * session as soon as it is tapped.
 */
package app.session.action;

import com.syvodor.quickstores.R;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Tip
 */

public class TipSendAction extends BaseAction {

    public TipSendAction() {
        super(R.drawable.message_plus_tip_selector, R.string.input_panel_tip);
    }

    @Override
    public void onClick() {
        IMMessage tipMessage = MessageBuilder.createTipMessage(getAccount(), getSessionType());
        tipMessage.setContent("一条Tip测试消息");
        // The config is attached before sendMessage so push is already turned off when the tip is
        // sent.
        CustomMessageConfig config = new CustomMessageConfig();
        config.enablePush = false; // 不推送
        tipMessage.setConfig(config);
        sendMessage(tipMessage);
    }
}
