// Stand-in for the NIM UIKit's P2PMessageActivity: the chat screen of a session. It shows the messages (pages of
// history loaded upward), sends text and the customization's actions, shows its title-bar buttons, resends failed
// messages, offers copy/delete/forward/revoke on a long press (as the forward and revoke filters allow), follows
// the IM's message, status and progress observers, and marks the session as being read while it is open.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.helper.MessageHelper;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class P2PMessageActivity extends Activity implements ModuleProxy {
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_CUSTOMIZATION = "customization";
    public static final String EXTRA_ANCHOR = "anchor";
    private static final int PAGE_SIZE = 20;
    private static final int REQUEST_FORWARD_USER = 1;
    private static final int REQUEST_FORWARD_TEAM = 2;

    protected String sessionId;
    protected SessionTypeEnum sessionType;
    protected SessionCustomization customization;
    protected Container container;
    protected MsgAdapter adapter;
    protected RecyclerView recyclerView;
    protected EditText input;
    private final List<IMMessage> items = new ArrayList<>();
    private boolean loading;
    private boolean noOlder;
    private IMMessage forwardMessage;

    protected SessionTypeEnum getSessionType() {
        return SessionTypeEnum.P2P;
    }

    private static MsgService msgService() {
        return NIMClient.getService(MsgService.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = getIntent().getStringExtra(EXTRA_ACCOUNT);
        sessionType = getSessionType();
        customization = (SessionCustomization) getIntent().getSerializableExtra(EXTRA_CUSTOMIZATION);
        if (customization == null) {
            customization = new SessionCustomization();
        }
        container = new Container(this, sessionId, sessionType, this);
        setTitle(sessionId);
        setContentView(createViews());
        observe(true);

        IMMessage anchor = (IMMessage) getIntent().getSerializableExtra(EXTRA_ANCHOR);
        loadOlder(anchor != null ? anchor : MessageBuilder.createEmptyMessage(sessionId, sessionType, 0), anchor);

        if (sessionType == SessionTypeEnum.P2P && customization.autoReply != null) {
            customization.autoReply.autoReply(sessionId, NimUIKit.getAccount());
        }
    }

    private View createViews() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleBar = new LinearLayout(this);
        TextView title = new TextView(this);
        title.setText(sessionId);
        title.setTextSize(18);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (customization.buttons != null) {
            for (final SessionCustomization.OptionsButton button : customization.buttons) {
                ImageButton view = new ImageButton(this);
                if (button.iconId != 0) {
                    view.setImageResource(button.iconId);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        button.onClick(P2PMessageActivity.this, v, sessionId);
                    }
                });
                titleBar.addView(view);
            }
        }
        root.addView(titleBar);

        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MsgAdapter(items, container);
        adapter.setEventListener(new MsgAdapter.ViewHolderEventListener() {
            @Override
            public void onViewHolderLongClick(View clickView, View viewHolderView, IMMessage item) {
                showLongClickMenu(item);
            }

            @Override
            public void onFailedBtnClick(IMMessage resendMessage) {
                confirmResend(resendMessage);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    shouldCollapseInputPanel();
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy < 0 && !view.canScrollVertically(-1) && !loading && !noOlder && !items.isEmpty()) {
                    loadOlder(items.get(0), null);
                }
            }
        });
        root.addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        if (customization.actions != null) {
            LinearLayout actionBar = new LinearLayout(this);
            for (int i = 0; i < customization.actions.size(); i++) {
                final BaseAction action = customization.actions.get(i);
                action.setContainer(container);
                action.setIndex(i);
                Button view = new Button(this);
                view.setText(action.getTitleId());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        action.onClick();
                    }
                });
                actionBar.addView(view);
            }
            root.addView(actionBar);
        }

        LinearLayout inputBar = new LinearLayout(this);
        input = new EditText(this);
        inputBar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                if (sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, text))) {
                    input.setText("");
                }
            }
        });
        inputBar.addView(send);
        root.addView(inputBar);
        return root;
    }

    /**
     * Loads the page before the anchor to the head of the list; a given anchor message is shown after its page.
     */
    private void loadOlder(final IMMessage anchor, final IMMessage shownAnchor) {
        loading = true;
        msgService().queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, PAGE_SIZE, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                loading = false;
                if (code != 200 || result == null) {
                    return;
                }
                noOlder = result.size() < PAGE_SIZE;
                boolean first = items.isEmpty();
                List<IMMessage> page = new ArrayList<>(result);
                if (shownAnchor != null) {
                    page.add(shownAnchor);
                }
                adapter.fetchMoreComplete(page);
                adapter.updateShowTimeItem(items, true, true);
                adapter.notifyDataSetChanged();
                if (first) {
                    scrollToBottom();
                }
            }
        });
    }

    private void addItems(List<IMMessage> messages) {
        adapter.updateShowTimeItem(messages, false, true);
        adapter.appendData(messages);
        scrollToBottom();
    }

    private void scrollToBottom() {
        if (!items.isEmpty()) {
            recyclerView.scrollToPosition(items.size() - 1);
        }
    }

    private boolean isThisSession(IMMessage message) {
        return sessionType == message.getSessionType() && sessionId != null && sessionId.equals(message.getSessionId());
    }

    private final Observer<List<IMMessage>> incomingObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            List<IMMessage> added = new ArrayList<>();
            for (IMMessage message : messages) {
                if (isThisSession(message) && adapter.getItemIndex(message.getUuid()) < 0) {
                    added.add(message);
                }
            }
            if (!added.isEmpty()) {
                addItems(added);
            }
        }
    };

    private final Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            int index = adapter.getItemIndex(message.getUuid());
            if (index >= 0) {
                items.set(index, message);
                adapter.notifyItemChanged(index);
            }
        }
    };

    private final Observer<AttachmentProgress> progressObserver = new Observer<AttachmentProgress>() {
        @Override
        public void onEvent(AttachmentProgress progress) {
            int index = adapter.getItemIndex(progress.getUuid());
            if (index >= 0 && progress.getTotal() > 0) {
                adapter.putProgress(items.get(index), progress.getTransferred() / (float) progress.getTotal());
                adapter.notifyItemChanged(index);
            }
        }
    };

    private void observe(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingObserver, register);
        service.observeMsgStatus(statusObserver, register);
        service.observeAttachmentProgress(progressObserver, register);
    }

    @Override
    protected void onResume() {
        super.onResume();
        msgService().setChattingAccount(sessionId, sessionType);
    }

    @Override
    protected void onPause() {
        super.onPause();
        msgService().setChattingAccount(null, SessionTypeEnum.None);
    }

    @Override
    protected void onDestroy() {
        observe(false);
        super.onDestroy();
    }

    //region ModuleProxy

    /**
     * A message the customization does not allow stays in the list as failed, unsent.
     */
    @Override
    public boolean sendMessage(IMMessage message) {
        if (customization.isAllowSendMessage(message)) {
            // Outgoing messages here get no push content or payload from the
            // CustomPushContentProvider, unlike the UIKit's message fragment, which sets both on
            // each message before it sends it.
            msgService().sendMessage(message, false);
        } else {
            // When the customization refuses a message, this stub keeps the message itself, marked
            // as failed. The UIKit instead saves a local tip message in its place, saying that the
            // message cannot be sent.
            message.setStatus(MsgStatusEnum.fail);
            msgService().saveMessageToLocal(message, false);
        }
        addItems(Collections.singletonList(message));
        return true;
    }

    @Override
    public void onInputPanelExpand() {
        scrollToBottom();
    }

    @Override
    public void shouldCollapseInputPanel() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && input != null) {
            manager.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    @Override
    public boolean isLongClickEnabled() {
        return true;
    }

    //endregion

    private void confirmResend(final IMMessage message) {
        EasyAlertDialogHelper.createOkCancelDiolag(this, null, "确定重发该消息？", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {
            }

            @Override
            public void doOkAction() {
                msgService().sendMessage(message, true);
            }
        }).show();
    }

    private void showLongClickMenu(final IMMessage message) {
        // This menu has only copy, delete, forward and revoke. The UIKit's menu also has entries
        // such as the ear-phone/speaker toggle for audio messages.
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        if (!TextUtils.isEmpty(message.getContent())) {
            dialog.addItem("复制", new CustomAlertDialog.onSeparateItemClickListener() {
                @Override
                public void onClick() {
                    ClipboardUtil.clipboardCopyText(P2PMessageActivity.this, message.getContent());
                }
            });
        }
        dialog.addItem("删除", new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                msgService().deleteChattingHistory(message);
                adapter.deleteItem(message);
            }
        });
        boolean sent = message.getStatus() == MsgStatusEnum.success || message.getStatus() == MsgStatusEnum.read;
        if (sent && (NimUIKitImpl.getMsgForwardFilter() == null || !NimUIKitImpl.getMsgForwardFilter().shouldIgnore(message))) {
            dialog.addItem("转发到个人", new CustomAlertDialog.onSeparateItemClickListener() {
                @Override
                public void onClick() {
                    startForward(message, ContactSelectActivity.ContactSelectType.BUDDY, REQUEST_FORWARD_USER);
                }
            });
            dialog.addItem("转发到群组", new CustomAlertDialog.onSeparateItemClickListener() {
                @Override
                public void onClick() {
                    startForward(message, ContactSelectActivity.ContactSelectType.TEAM, REQUEST_FORWARD_TEAM);
                }
            });
        }
        if (sent && message.getDirect() == MsgDirectionEnum.Out
                && (NimUIKitImpl.getMsgRevokeFilter() == null || !NimUIKitImpl.getMsgRevokeFilter().shouldIgnore(message))) {
            dialog.addItem("撤回", new CustomAlertDialog.onSeparateItemClickListener() {
                @Override
                public void onClick() {
                    revoke(message);
                }
            });
        }
        dialog.show();
    }

    private void startForward(IMMessage message, ContactSelectActivity.ContactSelectType type, int requestCode) {
        forwardMessage = message;
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.title = type == ContactSelectActivity.ContactSelectType.TEAM ? "选择转发的群" : "选择转发的人";
        option.type = type;
        option.multi = false;
        option.maxSelectNum = 1;
        NimUIKit.startContactSelector(this, option, requestCode);
    }

    private void revoke(final IMMessage message) {
        CustomPushContentProvider provider = NimUIKitImpl.getCustomPushContentProvider();
        Map<String, Object> payload = provider == null ? null : provider.getPushPayload(message);
        msgService().revokeMessageEx(message, "撤回一条消息", payload).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                adapter.deleteItem(message);
                MessageHelper.getInstance().onRevokeMessage(message, NimUIKit.getAccount());
            }

            @Override
            public void onFailed(int code) {
                ToastHelper.showToast(P2PMessageActivity.this, code == 508 ? "发送时间超过2分钟的消息，不能被撤回" : "revoke msg failed, code:" + code);
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    /**
     * Forward picks come back here; an action's request code (see BaseAction.makeRequestCode) goes to that action;
     * the rest go to the customization.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FORWARD_USER || requestCode == REQUEST_FORWARD_TEAM) {
            if (resultCode == RESULT_OK && data != null && forwardMessage != null) {
                SessionTypeEnum type = requestCode == REQUEST_FORWARD_USER ? SessionTypeEnum.P2P : SessionTypeEnum.Team;
                ArrayList<String> ids = data.getStringArrayListExtra(ContactSelectActivity.RESULT_DATA);
                for (String id : ids == null ? new ArrayList<String>() : ids) {
                    IMMessage forward = MessageBuilder.createForwardMessage(forwardMessage, id, type);
                    if (isThisSession(forward)) {
                        sendMessage(forward);
                    } else {
                        msgService().sendMessage(forward, false);
                    }
                }
            }
            forwardMessage = null;
            return;
        }
        int index = (requestCode >> 8) - 1;
        if (customization.actions != null && index >= 0 && index < customization.actions.size()) {
            customization.actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
            return;
        }
        customization.onActivityResult(this, requestCode, resultCode, data);
    }
}
