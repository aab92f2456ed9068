/*
 * Opens the in-app customer service chat and sets up how IM sessions look and behave. launch shows
 * a loading dialog, builds a name from the cached user and phone number, and posts a distribution
 * registration whose answer goes to DistributeObserver; start(context) skips this when an IM
 * account is logged in and a service account is already known. The two static fields are shared
 * state: serviceId is written by start(context, id) and read by start(context) and clearCache, and
 * loadingActivity holds the screen whose dialog dismissLoading closes. The remaining methods build
 * session customizations, the options menu and the clear-history confirmation.
 */
package app.session;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupMenu;

import app.base.BaseActivity;
import app.business.goods.listener.ChatOptionsItemClickListener;
import app.business.goods.listener.ConditionalClearClickListener;
import app.business.goods.listener.ConfirmClearClickListener;
import app.network.api.UserApi;
import app.presenter.DistributeObserver;
import app.session.action.FileSendAction;
import app.session.action.TipSendAction;
import app.session.attachment.CustomAttachParser;
import app.team.member.FileMessageViewHolder;
import app.util.ActivityUtil;
import app.util.JsonUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.syvodor.quickstores.R;
import com.syvodor.quickstores.business.view.ChatActivity;
import com.syvodor.quickstores.network.entity.UserEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 客服会话：分销注册取得客服帐号，登录云信，打开与客服的会话
 */
public final class ServiceChatLauncher {
    public static final String DISTRIBUTE_URL = "https://api.shop.example/api/mine/distribute/register";

    /**
     * The service account of the last chat opened; clearCache clears this conversation.
     */
    public static String serviceId;
    /**
     * The screen whose loading dialog launch showed, until dismissLoading closes it.
     */
    public static BaseActivity loadingActivity;

    /**
     * 会话定制：在 Application.onCreate 的云信初始化之后调用，注册文件消息、自定义附件、转发/撤回过滤和最近联系人摘要。
     */
    public static void init(Context context) {
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        NimUIKit.registerMsgItemViewHolder(FileAttachment.class, FileMessageViewHolder.class);
        NimUIKit.setMsgForwardFilter(new ForwardIgnoreFilter());
        NimUIKit.setMsgRevokeFilter(new RevokeIgnoreFilter());
        NimUIKit.setRecentCustomization(new RecentDigestCustomization());
    }

    /**
     * 联系客服：先做分销注册，应答里的云信帐号登录成功后由 LoginCallback 打开会话
     */
    public static void launch(Context context) {
        // Only a BaseActivity can show the loading dialog; with any other context the request runs
        // without one and loadingActivity keeps its earlier value.
        if (context instanceof BaseActivity) {
            loadingActivity = (BaseActivity) context;
            loadingActivity.showLoading();
        }
        String userCache = ActivityUtil.getString("USER_INFO", "");
        // With no cached user JSON the bean is null, and the name below falls back to the phone
        // number.
        UserEntity.UserBean user = TextUtils.isEmpty(userCache) ? null : JsonUtils.fromJson(userCache, UserEntity.UserBean.class);
        String mobile = ActivityUtil.getString("USER_PHONE", "");
        // A user without a name registers under the phone number.
        String name = user == null || TextUtils.isEmpty(user.getUserName()) ? mobile : user.getUserName();
        // A missing user id is sent as "0"; the request runs on the IO scheduler and its result is
        // delivered on the main thread, where DistributeObserver can touch the UI.
        new UserApi().service.registerDistribute(DISTRIBUTE_URL, "" + ActivityUtil.getInt("USER_ID", 0), name, mobile, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DistributeObserver(context));
    }

    /**
     * 联系客服：已登录云信且已知客服帐号时直接打开会话，否则同 launch
     */
    public static void start(Context context) {
        // Both are needed: a logged-in IM account and a service account remembered from an earlier
        // start; on a first call after launch, serviceId is still null, so the full registration
        // path runs.
        if (NimUIKit.getAccount() != null && serviceId != null) {
            start(context, serviceId);
        } else {
            launch(context);
        }
    }

    public static void dismissLoading() {
        // The field is cleared after dismissing, so a second call does nothing and the finished
        // screen is not held.
        if (loadingActivity != null) {
            loadingActivity.dismissDialog();
            loadingActivity = null;
        }
    }

    /**
     * 打开与客服的会话
     */
    public static void start(Context context, String serviceId) {
        // Remembered so a later start(context) can reopen this chat directly and clearCache knows
        // whose history to clear.
        ServiceChatLauncher.serviceId = serviceId;
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(ChatActivity.EXTRA_ACCOUNT, serviceId);
        intent.putExtra(ChatActivity.EXTRA_CUSTOMIZATION, createP2PCustomization());
        // Starting an activity from a context that is not an Activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The service chat: all-messages, rating and options buttons, file and tip actions, auto reply.
     */
    public static SessionCustomization createP2PCustomization() {
        // Each call builds a new customization and a new button list, so sessions never share
        // button objects; the buttons appear in the order they are added.
        SessionCustomization customization = new ChatCustomization();
        customization.actions = createActions();
        customization.buttons = new ArrayList<>();
        AllMessagesButton allMessagesButton = new AllMessagesButton();
        allMessagesButton.iconId = R.drawable.ic_chat_all_messages;
        customization.buttons.add(allMessagesButton);
        DialogOptionsButton ratingButton = new DialogOptionsButton();
        ratingButton.iconId = R.drawable.ic_chat_rating;
        customization.buttons.add(ratingButton);
        P2POptionsButton optionsButton = new P2POptionsButton();
        optionsButton.iconId = R.drawable.ic_chat_options;
        customization.buttons.add(optionsButton);
        customization.autoReply = new ServiceAutoReply();
        return customization;
    }

    /**
     * 群聊定制：文件和提醒
     */
    public static SessionCustomization createCustomization(String teamId) {
        // Team chats get the same two actions but no buttons and no auto reply.
        SessionCustomization customization = new TeamCreateCustomization();
        customization.actions = createActions();
        return customization;
    }

    public static ArrayList<BaseAction> createActions() {
        // A new list on each call, holding the file action first and then the tip action.
        ArrayList<BaseAction> actions = new ArrayList<>();
        actions.add(new FileSendAction());
        actions.add(new TipSendAction());
        return actions;
    }

    /**
     * 本地发送检查：空白的文字消息不发送
     */
    public static boolean canSendMessage(IMMessage message) {
        // Any non-text message passes. A text message passes only if its trimmed content is
        // non-empty: "hi " passes, while "   " or null content is blocked.
        return message.getMsgType() != MsgTypeEnum.text || !TextUtils.isEmpty(message.getContent() == null ? null : message.getContent().trim());
    }

    /**
     * 会话右上角的更多菜单：聊天记录、清空聊天记录
     */
    public static void showOptionsMenu(Context context, View view, String sessionId, SessionTypeEnum sessionType) {
        PopupMenu popupMenu = new PopupMenu(context, view);
        // The item ids come from ChatOptionsItemClickListener, so the listener can tell the two
        // entries apart; the order values keep history above clear.
        popupMenu.getMenu().add(0, ChatOptionsItemClickListener.ITEM_HISTORY, 0, "聊天记录");
        popupMenu.getMenu().add(0, ChatOptionsItemClickListener.ITEM_CLEAR, 1, "清空聊天记录");
        popupMenu.setOnMenuItemClickListener(new ChatOptionsItemClickListener(context, sessionId, sessionType));
        popupMenu.show();
    }

    /**
     * 清空聊天记录前确认
     */
    public static void confirmClear(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage("确定清空聊天记录？")
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();
        // The buttons exist only after show(). Setting listeners on the buttons themselves
        // replaces the builder's auto-dismiss, so each listener gets the dialog and decides when
        // it closes.
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ConfirmClearClickListener(context, dialog));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new ConditionalClearClickListener(false, dialog, context));
    }

    /**
     * 清空与客服的聊天记录；打开着的会话界面同时清空列表
     */
    public static void clearCache(Context context) {
        // Before any service chat has been opened there is no account to clear.
        if (serviceId == null) {
            return;
        }
        NIMClient.getService(MsgService.class).clearChattingHistory(serviceId, SessionTypeEnum.P2P);
        // Only an open chat screen showing this same service account has its visible list emptied;
        // in every other case only the stored history is cleared.
        if (context instanceof ChatActivity && serviceId.equals(((ChatActivity) context).sessionId)) {
            ((ChatActivity) context).chatFragment.clearMessages();
        }
    }
}
