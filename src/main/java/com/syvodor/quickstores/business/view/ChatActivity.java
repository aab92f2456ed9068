/*
 * One-to-one chat screen built on the NetEase IM UI kit. initView reads the peer account and an
 * optional SessionCustomization from the intent, builds a Container for the P2P session, adds one
 * view for each customization button and action, and adds ChatFragment to show the messages. The
 * activity is also the ModuleProxy the Container reports back to, so sending, input-panel and
 * long-click behaviour go through sendMessage and the other proxy methods. onResume and onPause
 * set and clear the current chatting account with the SDK, and onActivityResult routes each result
 * to the fragment, an action or the customization according to its request code.
 */
package com.syvodor.quickstores.business.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.base.BaseActivity;
import app.business.goods.listener.ChatFragment;
import app.mvp.presenter.BasePresenter;

import com.blankj.utilcode.util.KeyboardUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.syvodor.quickstores.R;

import java.util.ArrayList;

/**
 * 客服会话界面：标题栏按钮、消息列表（ChatFragment）、更多操作和输入框
 */
public class ChatActivity extends BaseActivity implements ModuleProxy, View.OnClickListener {
    /**
     * Intent extra holding the peer account, used both as the session id and as the title.
     */
    public static final String EXTRA_ACCOUNT = "account";
    /**
     * Intent extra holding a Serializable SessionCustomization; when it is absent, a default
     * instance is used.
     */
    public static final String EXTRA_CUSTOMIZATION = "customization";

    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.ll_buttons)
    public LinearLayout llButtons;
    @BindView(R.id.ll_actions)
    public LinearLayout llActions;
    @BindView(R.id.et_message)
    public EditText etMessage;

    public String sessionId;
    public SessionCustomization customization;
    public Container container;
    public ChatFragment chatFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public ArrayList<String> getSubscribedTags() {
        return new ArrayList<>();
    }

    @Override
    public void initView() {
        sessionId = getIntent().getStringExtra(EXTRA_ACCOUNT);
        // getSerializableExtra returns null when the extra is absent, and the cast would throw
        // ClassCastException for any other Serializable type.
        customization = (SessionCustomization) getIntent().getSerializableExtra(EXTRA_CUSTOMIZATION);
        if (customization == null) {
            // A default instance keeps every later customization access non-null, including those
            // in sendMessage and onActivityResult.
            customization = new SessionCustomization();
        }
        ivLeft.setImageResource(R.mipmap.ic_back);
        tvTitle.setText(sessionId);
        // The container ties the session to this activity as its ModuleProxy, and both the actions
        // and the fragment receive it.
        container = new Container(this, sessionId, SessionTypeEnum.P2P, this);

        // 标题栏按钮
        if (customization.buttons != null) {
            for (SessionCustomization.OptionsButton button : customization.buttons) {
                ImageView view = new ImageView(this);
                view.setImageResource(button.iconId);
                // The tag lets the shared onClick tell which button or action was pressed, so one
                // listener serves every added view.
                view.setTag(button);
                view.setOnClickListener(this);
                llButtons.addView(view);
            }
        }
        // 更多操作：文件、提醒
        if (customization.actions != null) {
            for (int i = 0; i < customization.actions.size(); i++) {
                BaseAction action = customization.actions.get(i);
                action.setContainer(container);
                // This position is what onActivityResult later recovers from a request code as
                // (requestCode >> 8) - 1.
                action.setIndex(i);
                TextView view = new TextView(this);
                view.setText(action.getTitleId());
                // The icon is drawn above the title.
                view.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
                view.setTag(action);
                view.setOnClickListener(this);
                llActions.addView(view);
            }
        }

        chatFragment = new ChatFragment();
        // Assigned before the transaction is committed, so the fragment already holds the
        // container when it attaches.
        chatFragment.container = container;
        getSupportFragmentManager().beginTransaction().add(R.id.fl_chat, chatFragment).commit();

        if (customization.autoReply != null) {
            // Runs on every initView call, with the peer account and the account logged in to the
            // UI kit.
            customization.autoReply.autoReply(sessionId, NimUIKit.getAccount());
        }
    }

    /**
     * A title-bar button or an action of the customization.
     */
    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof SessionCustomization.OptionsButton) {
            ((SessionCustomization.OptionsButton) tag).onClick(this, view, sessionId);
        } else if (tag instanceof BaseAction) {
            ((BaseAction) tag).onClick();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_btn_send:
                String text = etMessage.getText().toString();
                // Whitespace-only input is ignored, but the untrimmed text is what gets sent.
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                // Going through sendMessage means the customization's send rule also applies to
                // typed text.
                sendMessage(MessageBuilder.createTextMessage(sessionId, SessionTypeEnum.P2P, text));
                etMessage.setText("");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The account stays registered only while this screen is in the foreground, because
        // onPause replaces it with null and SessionTypeEnum.None.
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, SessionTypeEnum.P2P);
    }

    @Override
    public void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(null, SessionTypeEnum.None);
    }

    //region ModuleProxy

    /**
     * A message the customization does not allow stays in the list as failed, unsent.
     */
    @Override
    public boolean sendMessage(IMMessage message) {
        if (customization.isAllowSendMessage(message)) {
            NIMClient.getService(MsgService.class).sendMessage(message, false);
        } else {
            message.setStatus(MsgStatusEnum.fail);
            NIMClient.getService(MsgService.class).saveMessageToLocal(message, false);
        }
        // The fragment is told in both branches, so a refused message still appears in the list,
        // marked as failed.
        chatFragment.onMsgSend(message);
        // Reports true even when the customization refused the message.
        return true;
    }

    @Override
    public void onInputPanelExpand() {
        chatFragment.scrollToBottom();
    }

    @Override
    public void shouldCollapseInputPanel() {
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public boolean isLongClickEnabled() {
        return true;
    }

    //endregion

    /**
     * Forward picks (request codes 1 and 2) go to the message list; an action's request code
     * (see BaseAction.makeRequestCode) goes to that action; the rest go to the customization.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Action request codes are at least 256, so they never equal 1 or 2 and never reach this
        // branch.
        if (requestCode == 1 || requestCode == 2) {
            chatFragment.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // Example: requestCode 0x0203 gives index 2 - 1 = 1, the second action, which then
        // receives 0x03; any code below 256 gives index -1 and falls through to the customization.
        int index = (requestCode >> 8) - 1;
        if (customization.actions != null && index >= 0 && index < customization.actions.size()) {
            // The action receives only the low eight bits of the request code.
            customization.actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
            return;
        }
        customization.onActivityResult(this, requestCode, resultCode, data);
    }
}
