/*
 * Shows one chat session's messages in a RecyclerView whose MsgAdapter is built on the items list.
 * On creation it registers three NIM observers and starts HistoryLoader, which pages the server's
 * history over HTTP and then the IM's local store. setupMessages, given a page, drops messages
 * already listed and posts the loader again while pages come back full. Incoming, status and
 * progress events are matched to rows by uuid through the adapter. MessageActions builds the
 * long-press menu and resends failed messages, and onActivityResult forwards pendingForwardMessage
 * to the picked contacts or teams.
 */
package app.business.goods.listener;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.mvp.presenter.BasePresenter;
import app.presenter.AttachmentProgressObserver;
import app.presenter.IncomingMessageObserver;
import app.presenter.MessageStatusObserver;
import app.util.ActivityUtil;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.session.activity.VoiceTrans;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.syvodor.quickstores.R;

import okhttp3.FormBody;
import okhttp3.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 会话的消息列表：服务器上的历史消息和本地消息，收发消息，长按菜单
 */
public class ChatFragment extends BaseFragment {
    /**
     * Posted to by HistoryLoader.load as a form carrying both accounts, the page index and the
     * page size.
     */
    public static final String HISTORY_URL = "https://im.shop.example/Im/history";

    /**
     * Set by the host before the fragment is added: the screen, the session and its ModuleProxy.
     */
    public Container container;
    public RecyclerView messageListView;
    public MsgAdapter messageAdapter;
    /**
     * The list the adapter is given; onMessageStatus and onAttachmentProgress index it with
     * positions from the adapter's getItemIndex.
     */
    public final List<IMMessage> items = new ArrayList<>();
    public HistoryLoader historyLoader;
    /**
     * The message a contact pick (request code 1 or 2) forwards.
     */
    public IMMessage pendingForwardMessage;
    public VoiceTrans voiceTrans;
    /**
     * Kept as fields so observe(false) removes the very instances observe(true) added.
     */
    public final IncomingMessageObserver incomingMessageObserver = new IncomingMessageObserver(this);
    public final MessageStatusObserver messageStatusObserver = new MessageStatusObserver(this);
    public final AttachmentProgressObserver attachmentProgressObserver = new AttachmentProgressObserver(this);

    @Override
    public BasePresenter createPresenter() {
        // No presenter: the fragment talks to the NIM services and OkHttp directly.
        return null;
    }

    @Override
    public ArrayList<String> getSubscribedTags() {
        return new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    public void initViews(View rootView) {
        messageListView = rootView.findViewById(R.id.rv_messages);
        messageListView.setLayoutManager(new LinearLayoutManager(activity));
        messageAdapter = new MsgAdapter(items, container);
        messageAdapter.setEventListener(new MessageActions(this));
        messageListView.setAdapter(messageAdapter);
        messageListView.addOnScrollListener(new ScrollCollapseListener(this));
        // Observers go in before the first history load, so messages arriving during loading are
        // appended too; setupMessages later drops their duplicates by uuid.
        observe(true);
        // 先取服务器上的历史消息，取完后接着取本地消息
        historyLoader = new HistoryLoader(this);
        historyLoader.load();
    }

    @Override
    public void onDestroy() {
        // Unregistering mirrors initViews, so the NIM service no longer holds or calls this
        // fragment after it is gone.
        observe(false);
        super.onDestroy();
    }

    /**
     * true adds and false removes all three observers in one call.
     */
    public void observe(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingMessageObserver, register);
        service.observeMsgStatus(messageStatusObserver, register);
        service.observeAttachmentProgress(attachmentProgressObserver, register);
    }

    /**
     * Callers treat a negative result as not listed.
     */
    public int findMessageIndex(String uuid) {
        return messageAdapter.getItemIndex(uuid);
    }

    /**
     * A message belongs here only when both its session type and session id match the container's.
     */
    public boolean isThisSession(IMMessage message) {
        return container.sessionType == message.getSessionType() && container.account.equals(message.getSessionId());
    }

    /**
     * A page of history before it is shown: messages already in the list are left out, and the
     * next page is asked for (the server's history first, then the IM's own messages) while pages
     * come back full.
     */
    public void setupMessages(List<IMMessage> messages) {
        // count is taken before duplicates are removed, so a page that came back full still counts
        // as full even if some of it was already shown.
        int count = messages.size();
        // For local pages the last message of the raw page becomes the anchor of the next local
        // query.
        if (!historyLoader.remote && count > 0) {
            historyLoader.queryAnchor = messages.get(count - 1);
        }
        for (Iterator<IMMessage> iterator = messages.iterator(); iterator.hasNext(); ) {
            if (findMessageIndex(iterator.next().getUuid()) >= 0) {
                iterator.remove();
            }
        }
        // Example with pageSize 20: a remote page of 20 raises pageIndex to 2 and posts the
        // loader; a remote page of 7 switches to local and posts again; a local page of 7 stops
        // here.
        if (count >= historyLoader.pageSize) {
            historyLoader.pageIndex++;
        } else if (historyLoader.remote) {
            historyLoader.remote = false;
        } else {
            return;
        }
        // Posting runs the next load later on the view's message queue, after this result is
        // handled, instead of recursing inside the callback.
        messageListView.post(historyLoader);
    }

    /**
     * A message sent here or received goes to the end of the list.
     */
    public void onMsgSend(IMMessage message) {
        // Also used for incoming messages; the time label is worked out for the single message
        // before it is appended.
        List<IMMessage> messages = Collections.singletonList(message);
        messageAdapter.updateShowTimeItem(messages, false, true);
        messageAdapter.appendData(messages);
        scrollToBottom();
    }

    public void onIncomingMessages(List<IMMessage> messages) {
        for (IMMessage message : messages) {
            // Messages from other sessions or already listed by uuid are ignored, so a message
            // seen twice is listed once.
            if (isThisSession(message) && findMessageIndex(message.getUuid()) < 0) {
                onMsgSend(message);
            }
        }
    }

    public void onMessageStatus(IMMessage message) {
        int index = findMessageIndex(message.getUuid());
        if (index >= 0) {
            // The row is replaced by the new object so the adapter redraws with the new status.
            items.set(index, message);
            messageAdapter.notifyItemChanged(index);
        }
    }

    public void onAttachmentProgress(AttachmentProgress progress) {
        int index = findMessageIndex(progress.getUuid());
        // A total of zero is skipped, which also avoids dividing by zero; e.g. 512 of 2048
        // transferred gives 0.25.
        if (index >= 0 && progress.getTotal() > 0) {
            messageAdapter.putProgress(items.get(index), progress.getTransferred() / (float) progress.getTotal());
            messageAdapter.notifyItemChanged(index);
        }
    }

    public void scrollToBottom() {
        // An empty list has no last position to scroll to.
        if (!items.isEmpty()) {
            messageListView.scrollToPosition(items.size() - 1);
        }
    }

    /**
     * Empties only the shown list; stored history is not touched here.
     */
    public void clearMessages() {
        items.clear();
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * 删除消息；relocateTime 时重新计算哪些消息显示时间
     */
    public void deleteItem(IMMessage message, boolean relocateTime) {
        // Removed from the IM's local store first, then from the adapter.
        NIMClient.getService(MsgService.class).deleteChattingHistory(message);
        messageAdapter.deleteItem(message);
        // notifyDataSetChanged redraws every row because the recomputed time labels can change
        // several rows at once.
        if (relocateTime) {
            messageAdapter.updateShowTimeItem(items, true, true);
            messageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Deletes the message locally through deleteItem and does nothing else.
     */
    public static void recallMessage(ChatFragment chatFragment, IMMessage message, boolean relocateTime) {
        chatFragment.deleteItem(message, relocateTime);
    }

    /**
     * 转发：选中的联系人（请求码1）或群（请求码2）各收到一条转发的消息
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are not forward picks and leave pendingForwardMessage as it is.
        if (requestCode != 1 && requestCode != 2) {
            return;
        }
        // A cancelled pick or missing data sends nothing but still clears pendingForwardMessage
        // below.
        if (resultCode == Activity.RESULT_OK && data != null && pendingForwardMessage != null) {
            SessionTypeEnum sessionType = requestCode == 1 ? SessionTypeEnum.P2P : SessionTypeEnum.Team;
            ArrayList<String> selected = data.getStringArrayListExtra(ContactSelectActivity.RESULT_DATA);
            // A null selection list is treated as empty.
            for (String sessionId : selected == null ? new ArrayList<String>() : selected) {
                IMMessage message = MessageBuilder.createForwardMessage(pendingForwardMessage, sessionId, sessionType);
                // A forward into the open session goes through the container's proxy; any other
                // session gets it straight from MsgService with resend false.
                if (isThisSession(message)) {
                    container.proxy.sendMessage(message);
                } else {
                    NIMClient.getService(MsgService.class).sendMessage(message, false);
                }
            }
        }
        // Cleared after every code 1 or 2 result so a later pick cannot forward an old message.
        pendingForwardMessage = null;
    }

    /**
     * 消息的长按菜单和发送失败的重发
     */
    public static class MessageActions implements MsgAdapter.ViewHolderEventListener {
        public final ChatFragment chatFragment;

        public MessageActions(ChatFragment chatFragment) {
            this.chatFragment = chatFragment;
        }

        @Override
        public void onViewHolderLongClick(View clickView, View viewHolderView, IMMessage item) {
            // The proxy can switch the whole menu off.
            if (!chatFragment.container.proxy.isLongClickEnabled()) {
                return;
            }
            CustomAlertDialog dialog = new CustomAlertDialog(chatFragment.container.activity);
            MsgStatusEnum status = item.getStatus();
            boolean out = item.getDirect() == MsgDirectionEnum.Out;
            // forward and revoke are offered only for messages whose status is success or read.
            boolean sent = status == MsgStatusEnum.success || status == MsgStatusEnum.read;
            // Resend only for failed outgoing messages; copy needs text content; delete is offered
            // for every message.
            if (out && status == MsgStatusEnum.fail) {
                dialog.addItem("重发", new ResendItemClickListener(this, item));
            }
            if (!TextUtils.isEmpty(item.getContent())) {
                dialog.addItem("复制", new CopyMessageClickListener(this, item));
            }
            dialog.addItem("删除", new RecallMessageClickListener(this, item));
            // Audio messages get an earphone/speaker toggle whose label names the mode it switches
            // to, plus speech-to-text.
            if (item.getMsgType() == MsgTypeEnum.audio) {
                String earPhoneText = UserPreferences.isEarPhoneModeEnable() ? "切换成扬声器播放" : "切换成听筒播放";
                dialog.addItem(earPhoneText, new EarPhoneModeClickListener(this, earPhoneText));
                dialog.addItem("转文字", new VoiceToTextClickListener(this, item));
            }
            // Cancel upload only while an outgoing attachment is still transferring.
            if (out && item.getAttachStatus() == AttachStatusEnum.transferring) {
                dialog.addItem("取消上传", new CancelUploadClickListener(this, item));
            }
            // A null filter excludes nothing; otherwise the filter can hide forwarding for this
            // message.
            if (sent && (NimUIKitImpl.getMsgForwardFilter() == null || !NimUIKitImpl.getMsgForwardFilter().shouldIgnore(item))) {
                dialog.addItem("转发到个人", new ForwardToUserClickListener(this, item));
                dialog.addItem("转发到群组", new ForwardToTeamClickListener(this, item));
            }
            // Revoke also needs the message to be outgoing, and has its own filter.
            if (out && sent && (NimUIKitImpl.getMsgRevokeFilter() == null || !NimUIKitImpl.getMsgRevokeFilter().shouldIgnore(item))) {
                dialog.addItem("撤回", new RevokeMessageClickListener(this, item));
            }
            dialog.show();
        }

        @Override
        public void onFailedBtnClick(IMMessage resendMessage) {
            // The failure button goes through the same ResendItemClickListener as the menu's
            // resend item.
            new ResendItemClickListener(this, resendMessage).onClick();
        }

        /**
         * The failed message moves to the end of the list as sending and is sent again.
         */
        public void resendMessage(IMMessage message) {
            // A listed message is marked sending, deleted locally with time labels recomputed,
            // then appended at the end of the list.
            int index = chatFragment.findMessageIndex(message.getUuid());
            if (index >= 0) {
                IMMessage item = chatFragment.items.get(index);
                item.setStatus(MsgStatusEnum.sending);
                chatFragment.deleteItem(item, true);
                chatFragment.onMsgSend(item);
            }
            // Sent with resend true whether or not it was found in the list.
            NIMClient.getService(MsgService.class).sendMessage(message, true);
        }
    }

    /**
     * 历史消息分页加载：服务器上的（remote）按页取，取完后取本地的
     */
    public static class HistoryLoader extends RequestCallbackWrapper<List<IMMessage>> implements Runnable {
        public final ChatFragment chatFragment;
        public final MessageHistoryCallback pageCallback;
        /**
         * True while server pages are loaded; once false, loads query the IM's local store, and
         * nothing here sets it back to true.
         */
        public boolean remote = true;
        public boolean reversed = false;
        public boolean firstLoad = true;
        public IMMessage anchorMessage;
        /**
         * Page size for both sources; a page with fewer messages marks the end of that source.
         */
        public int pageSize = 20;
        /**
         * 1-based page number sent to the server; local loads use queryAnchor instead.
         */
        public int pageIndex = 1;
        /**
         * The last local message loaded; the next local page starts after it.
         */
        public IMMessage queryAnchor;

        public HistoryLoader(ChatFragment chatFragment) {
            this.chatFragment = chatFragment;
            this.pageCallback = new MessageHistoryCallback(this);
        }

        public void load() {
            Container container = chatFragment.container;
            if (remote) {
                FormBody body = new FormBody.Builder()
                        .add("serviceUserAccount", container.account)
                        .add("appUserAccount", NimUIKit.getAccount())
                        .add("pageIndex", "" + pageIndex)
                        .add("pageSize", "" + pageSize)
                        .build();
                Request request = new Request.Builder().url(HISTORY_URL).post(body).build();
                // Enqueued, so load returns at once and the page arrives later through
                // HistoryResponseCallback.
                ActivityUtil.getOkHttpClient().newCall(request).enqueue(new HistoryResponseCallback(this, this));
            } else {
                // Without an anchor, an empty message with time 0 in this session is the start, so
                // QUERY_NEW reads from the oldest message onward.
                IMMessage anchor = queryAnchor != null ? queryAnchor
                        : MessageBuilder.createEmptyMessage(container.account, container.sessionType, 0);
                NIMClient.getService(MsgService.class)
                        .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_NEW, pageSize, true)
                        .setCallback(pageCallback);
            }
        }

        /**
         * A server page goes to the list; when the server's history cannot be had, the local
         * messages are loaded instead.
         */
        @Override
        public void onResult(int code, List<IMMessage> messages, Throwable exception) {
            // Only a 200 with a list is handed to pageCallback as a page.
            if (code == 200 && messages != null) {
                pageCallback.onResult(code, messages, exception);
            } else if (remote) {
                remote = false;
                load();
            }
        }

        @Override
        public void run() {
            // Runnable form of load, used when setupMessages posts the next page.
            load();
        }
    }
}
