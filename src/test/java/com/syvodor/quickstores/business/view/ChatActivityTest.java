/*
 * Drives the service chat the way a user reaches it: log in, tap the ranking screen's right icon,
 * and open the ChatActivity that the tap starts. openChat waits until the history loader has
 * finished with the server. The helpers send text, long-press a message, pick a menu item by title
 * from the latest dialog, and read a conversation's stored messages from MsgService. The tests
 * cover sending, the menu's copy, delete, forward, revoke, resend, cancel upload and voice items,
 * paging of local history, clearing the chat and MessageService's counts.
 */
package com.syvodor.quickstores.business.view;

import static com.syvodor.quickstores.business.view.Screens.login;
import static com.syvodor.quickstores.business.view.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.business.goods.listener.ChatFragment;
import app.business.goods.listener.ChatOptionsItemClickListener;
import app.business.goods.listener.ForwardToTeamClickListener;
import app.business.goods.listener.ForwardToUserClickListener;
import app.business.goods.listener.HistoryResponseCallback;
import app.business.goods.listener.RevokeMessageClickListener;
import app.util.ActivityUtil;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimHost;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.syvodor.quickstores.R;
import com.syvodor.quickstores.service.MessageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The customer-service chat as the app opens it: the ranking screen's service button
 * (ServiceChatLauncher: distribution registration with the backend stand-in, IM login), the chat
 * screen, its long-press menu and the unread count of MessageService.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /** The ranking screen whose service button opens the chat. */
    static Activity rankingScreen() {
        // The screen is started with a Type extra of 0; its right icon is the button the tests
        // tap.
        return Robolectric.buildActivity(GoodsTopActivity.class, new Intent().putExtra("Type", 0)).setup().get();
    }

    /** Logs in, taps the service button and opens the chat screen it starts, history loaded. */
    static ChatActivity openChat() throws InterruptedException {
        // Login comes first; without a token the same tap leads to the login screen, as a test
        // below shows.
        login("13800000001", "123456");
        Activity host = rankingScreen();
        host.findViewById(R.id.iv_right).performClick();
        Intent started = nextStarted(host);
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started).setup().get();
        // Waits until historyLoader.remote is false and items are shown, so callers get a chat
        // with its history in place.
        until(() -> !chat.chatFragment.historyLoader.remote && chat.chatFragment.items.size() > 0);
        return chat;
    }

    static Intent nextStarted(Activity host) throws InterruptedException {
        AtomicReference<Intent> started = new AtomicReference<>();
        until(() -> {
            // The intent is kept once found, because getNextStartedActivity consumes it and a
            // later poll would return null.
            if (started.get() == null) started.set(shadowOf(host).getNextStartedActivity());
            return started.get() != null;
        });
        return started.get();
    }

    static IMMessage send(ChatActivity chat, String text) throws InterruptedException {
        // The send button reads the text box; the message appended last is the one returned.
        chat.etMessage.setText(text);
        chat.findViewById(R.id.tv_btn_send).performClick();
        IMMessage last = last(chat);
        // Polls the same message object, whose status changes in place once the send completes.
        until(() -> last.getStatus() == MsgStatusEnum.success);
        return last;
    }

    static IMMessage last(ChatActivity chat) {
        List<IMMessage> items = chat.chatFragment.items;
        // Throws on an empty list; callers only use it after a send or on a chat with history.
        return items.get(items.size() - 1);
    }

    /** Long-presses the message as its row does and returns the menu's item titles. */
    static List<String> longPress(ChatActivity chat, IMMessage message) {
        // Calls the adapter's listener directly with null view arguments, as the row would on a
        // long press.
        chat.chatFragment.messageAdapter.getEventListener().onViewHolderLongClick(null, null, message);
        // The menu is the latest dialog, whose content view holds a ListView of string titles as
        // its first child.
        ListView list = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add((String) list.getAdapter().getItem(i));
        }
        return titles;
    }

    static void clickMenu(String title) {
        ListView list = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(list.getAdapter().getItem(i))) {
                // Position and id are both the index; a title not in the list fails with its name.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    static List<String> contents(List<IMMessage> messages) {
        List<String> texts = new ArrayList<>();
        for (IMMessage message : messages) {
            texts.add(message.getContent());
        }
        return texts;
    }

    /** The IM's stored messages of a conversation of the signed-in account, oldest first. */
    static List<IMMessage> stored(String account, SessionTypeEnum type) {
        AtomicReference<List<IMMessage>> page = new AtomicReference<>();
        // Queries up to 1000 messages going older from an empty message of the account.
        NIMClient.getService(MsgService.class).queryMessageListEx(MessageBuilder.createEmptyMessage(account, type, 0),
                QueryDirectionEnum.QUERY_OLD, 1000, true).setCallback(new com.netease.nimlib.sdk.RequestCallbackWrapper<List<IMMessage>>() {
            public void onResult(int code, List<IMMessage> result, Throwable e) { page.set(result); }
        });
        // The callback arrives through the main looper, so this idle must run before the result is
        // read, or it is still null.
        shadowOf(Looper.getMainLooper()).idle();
        return page.get();
    }

    @Test
    public void serviceButtonRegistersLogsInAndOpensTheChatWithItsHistory() throws Exception {
        ChatActivity chat = openChat();
        // The session is the service account, and the IM is signed in as user 1.
        assertEquals("kefu01", chat.sessionId);
        assertEquals("1", NimUIKit.getAccount());
        // the server's history, the user's own line on the right
        List<String> texts = contents(chat.chatFragment.items);
        assertTrue(texts.contains("您好！我是云铺的官方客服。"));
        // The user's own line from the history is an outgoing message.
        assertEquals(MsgDirectionEnum.Out, chat.chatFragment.items.get(texts.indexOf("请问一件代发怎么开通？")).getDirect());
        // Other tests use buttons 0 and 2 (all messages, options) and actions 0 and 1 (file, tip).
        assertEquals(3, chat.llButtons.getChildCount());
        assertEquals(2, chat.llActions.getChildCount());
    }

    @Test
    public void serviceButtonWithoutLoginGoesToLogin() throws Exception {
        // An empty token counts as signed out.
        ActivityUtil.putString("TOKEN", "");
        Activity host = rankingScreen();
        host.findViewById(R.id.iv_right).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(host).getComponent().getClassName());
    }

    @Test
    public void sentTextShowsAndBlankTextIsNotSent() throws Exception {
        ChatActivity chat = openChat();
        int before = chat.chatFragment.items.size();
        IMMessage message = send(chat, "发一条消息");
        assertEquals(before + 1, chat.chatFragment.items.size());
        assertEquals("发一条消息", message.getContent());
        // A sent text clears the input box.
        assertEquals("", chat.etMessage.getText().toString());

        chat.etMessage.setText("   ");
        chat.findViewById(R.id.tv_btn_send).performClick();
        // Butter Knife's click debounce is lifted by a post to the main looper
        shadowOf(Looper.getMainLooper()).idle();
        // The blank text added no message.
        assertEquals(before + 1, chat.chatFragment.items.size());
    }

    @Test
    public void tipAndFileActionsSendTheirMessages() throws Exception {
        ChatActivity chat = openChat();
        // The second action sends a tip message at once, with no picker.
        chat.llActions.getChildAt(1).performClick();
        assertEquals("一条Tip测试消息", last(chat).getContent());

        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "单据.pdf");
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // A 1000 byte file, which the upload finishes.
            out.setLength(1000);
        }
        chat.llActions.getChildAt(0).performClick();
        // The file action opens the file browser for a result; answering with the path sends a
        // file message.
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals("com.syvodor.nim.file.browser.FileBrowserActivity", picker.getComponent().getClassName());
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("EXTRA_DATA_PATH", file.getPath()));
        IMMessage sent = last(chat);
        until(() -> sent.getStatus() == MsgStatusEnum.success);
        // Attachment status transferred means the upload finished.
        assertEquals(AttachStatusEnum.transferred, sent.getAttachStatus());
    }

    @Test
    public void menuCopiesAndDeletesButOffersNoForwardOrRevoke() throws Exception {
        ChatActivity chat = openChat();
        IMMessage message = send(chat, "复制我");
        List<String> titles = longPress(chat, message);
        assertTrue(titles.contains("复制") && titles.contains("删除"));
        assertFalse(titles.contains("转发到个人") || titles.contains("撤回"));

        clickMenu("复制");
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("复制我", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        longPress(chat, message);
        clickMenu("删除");
        // Index -1 means the message is gone from the list; it is gone from the store as well.
        assertEquals(-1, chat.chatFragment.findMessageIndex(message.getUuid()));
        assertFalse(contents(stored("kefu01", SessionTypeEnum.P2P)).contains("复制我"));
    }

    @Test
    public void forwardGoesToThePickedPersonAndTeam() throws Exception {
        ChatActivity chat = openChat();
        IMMessage message = send(chat, "转发我");
        // The adapter's event listener is the fragment's MessageActions; the forward and revoke
        // listeners act on it directly, since the menu does not offer them.
        ChatFragment.MessageActions actions = (ChatFragment.MessageActions) chat.chatFragment.messageAdapter.getEventListener();

        new ForwardToUserClickListener(actions, message).onClick();
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add("2");
        // The contact picker returns the chosen ids under RESULT_DATA; here one person, 2.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ContactSelectActivity.RESULT_DATA, picked));
        until(() -> contents(stored("2", SessionTypeEnum.P2P)).contains("转发我"));

        new ForwardToTeamClickListener(actions, message).onClick();
        picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The same list is reused with a team id for the team forward.
        picked.set(0, "team1");
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ContactSelectActivity.RESULT_DATA, picked));
        until(() -> contents(stored("team1", SessionTypeEnum.Team)).contains("转发我"));
    }

    @Test
    public void revokeRemovesASentMessageAndToastsWithoutNetworkOrWhenRefused() throws Exception {
        ChatActivity chat = openChat();
        IMMessage message = send(chat, "撤回我");
        ChatFragment.MessageActions actions = (ChatFragment.MessageActions) chat.chatFragment.messageAdapter.getEventListener();
        new RevokeMessageClickListener(actions, message).onClick();
        // The revoked message leaves the list and the stored conversation.
        until(() -> chat.chatFragment.findMessageIndex(message.getUuid()) < 0);
        assertFalse(contents(stored("kefu01", SessionTypeEnum.P2P)).contains("撤回我"));

        // the user's line in the server's history is older than the revoke limit
        IMMessage old = chat.chatFragment.items.get(contents(chat.chatFragment.items).indexOf("请问一件代发怎么开通？"));
        // Revoking this old message is refused, and the revoke failed text is shown.
        new RevokeMessageClickListener(actions, old).onClick();
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(chat.getString(R.string.revoke_failed), ShadowToast.getTextOfLatestToast());

        ConnectivityManager manager = (ConnectivityManager) chat.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the revoke stops with the no network toast after one idle.
        shadowOf(manager).setActiveNetworkInfo(null);
        new RevokeMessageClickListener(actions, old).onClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(chat.getString(R.string.network_is_not_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedMessageIsResentAfterAsking() throws Exception {
        ChatActivity chat = openChat();
        // Signed out, the send fails at once, so the message is already marked failed.
        NIMClient.getService(AuthService.class).logout();
        chat.etMessage.setText("重发我");
        chat.findViewById(R.id.tv_btn_send).performClick();
        IMMessage failed = last(chat);
        assertEquals(MsgStatusEnum.fail, failed.getStatus());
        shadowOf(Looper.getMainLooper()).idle();
        // Signs back in with the saved token so the resend can succeed.
        NIMClient.getService(AuthService.class).login(new LoginInfo("1", ActivityUtil.getString("TOKEN", "")));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(longPress(chat, failed).contains("重发"));
        clickMenu("重发");
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog's button is found by its text in the view tree.
        clickText(confirm.getWindow().getDecorView(), "确定");
        until(() -> failed.getStatus() == MsgStatusEnum.success);
        // The resent message keeps its uuid and stays last, so no second copy was added.
        assertEquals(failed.getUuid(), last(chat).getUuid());
    }

    /**
     * Searches the tree depth first for a TextView with exactly this text and clicks the first
     * found, returning performClick's result; returns false when nothing matches.
     */
    static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void uploadIsCancelledFromTheMenu() throws Exception {
        ChatActivity chat = openChat();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "大文件.zip");
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // 4 << 20 bytes, 4 MiB; the menu check below expects the upload still running.
            out.setLength(4 << 20);
        }
        // Sent through the activity directly rather than through the file picker.
        chat.sendMessage(MessageBuilder.createFileMessage("kefu01", SessionTypeEnum.P2P, file, file.getName()));
        IMMessage uploading = last(chat);
        assertTrue(longPress(chat, uploading).contains("取消上传"));
        clickMenu("取消上传");
        // Cancelling fails both the message and its attachment.
        until(() -> uploading.getStatus() == MsgStatusEnum.fail);
        assertEquals(AttachStatusEnum.fail, uploading.getAttachStatus());
    }

    @Test
    public void voiceMessageTurnsToTextAndSwitchesEarPhoneMode() throws Exception {
        ChatActivity chat = openChat();
        // An incoming unread audio message, saved locally with the second argument true, after
        // which the open chat shows it last.
        IMMessage voice = NimHost.newMessage("kefu01", SessionTypeEnum.P2P, MsgTypeEnum.audio, System.currentTimeMillis());
        voice.setFromAccount("kefu01");
        voice.setDirect(MsgDirectionEnum.In);
        voice.setStatus(MsgStatusEnum.unread);
        voice.setContent("语音转成的文字");
        NIMClient.getService(MsgService.class).saveMessageToLocal(voice, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(voice.getUuid(), last(chat).getUuid());

        List<String> titles = longPress(chat, voice);
        assertTrue(titles.contains("转文字"));
        clickMenu("转文字");
        // Turning voice into text shows the transcription dialog and marks the message read.
        assertTrue(chat.chatFragment.voiceTrans.isDialogShowing());
        assertEquals(MsgStatusEnum.read, voice.getStatus());

        // The current mode picks which title the menu shows, so the test works from either stored
        // setting.
        boolean earPhone = UserPreferences.isEarPhoneModeEnable();
        longPress(chat, voice);
        clickMenu(earPhone ? "切换成扬声器播放" : "切换成听筒播放");
        assertEquals(!earPhone, UserPreferences.isEarPhoneModeEnable());
    }

    @Test
    public void aRefusedServerHistoryTurnsToTheLocalOne() throws Exception {
        ChatFragment.HistoryLoader loader = openChat().chatFragment.historyLoader;
        // Put back into remote mode before a refused reply with code -1 is fed in.
        loader.remote = true;
        // The loader is passed as both arguments of the callback.
        new HistoryResponseCallback(loader, loader).onResponse(null,
                Screens.reply(200, "application/json", "{\"code\":-1,\"message\":\"缺少客服或用户账号\"}"));
        // The refused reply makes the loader leave remote mode.
        until(() -> !loader.remote);
    }

    @Test
    public void historyPagesThroughAllLocalMessages() throws Exception {
        ChatActivity chat = openChat();
        List<String> sent = new ArrayList<>();
        // Twenty-five sends, so the reopened chat must page through local history to show them
        // all.
        for (int i = 0; i < 25; i++) {
            sent.add(send(chat, "第" + i + "条").getContent());
        }
        chat.finish();
        // Reopened with the same intent, the new screen loads its history again.
        ChatActivity again = Robolectric.buildActivity(ChatActivity.class, chat.getIntent()).setup().get();
        until(() -> contents(again.chatFragment.items).containsAll(sent));
        List<String> texts = contents(again.chatFragment.items);
        // The sent lines appear in order, with nothing between them.
        assertEquals(sent, texts.subList(texts.indexOf("第0条"), texts.indexOf("第24条") + 1));
        // Every stored message of the conversation is shown.
        assertTrue(texts.containsAll(contents(stored("kefu01", SessionTypeEnum.P2P))));
    }

    @Test
    public void optionsMenuClearsTheChatAfterConfirming() throws Exception {
        ChatActivity chat = openChat();
        send(chat, "清空我");
        // The third button opens the options popup.
        chat.llButtons.getChildAt(2).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The clear item goes through the popup's own listener, then the confirm dialog's positive
        // button.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(ChatOptionsItemClickListener.ITEM_CLEAR));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Both the list and the stored conversation are empty afterwards.
        assertEquals(0, chat.chatFragment.items.size());
        assertTrue(stored("kefu01", SessionTypeEnum.P2P).isEmpty());
    }

    @Test
    public void unreadCountFollowsTheServiceMessagesAndClearsInTheChat() throws Exception {
        ChatActivity chat = openChat();
        chat.finish();
        AuthService auth = NIMClient.getService(AuthService.class);
        // Signs in as the service account to send user 1 one message, then back in as user 1 with
        // the saved token.
        auth.login(new LoginInfo("kefu01", "kefu-token"));
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage("1", SessionTypeEnum.P2P, "有新消息"), false);
        shadowOf(Looper.getMainLooper()).idle();
        auth.login(new LoginInfo("1", ActivityUtil.getString("TOKEN", "")));
        shadowOf(Looper.getMainLooper()).idle();

        // a screen's resume starts the service, which counts the recent contacts
        Activity host = rankingScreen();
        // Resuming the ranking screen started MessageService; the test then creates the service
        // from that intent.
        Intent service = shadowOf(host).getNextStartedService();
        assertNotNull(service);
        MessageService running = Robolectric.buildService(MessageService.class, service).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        // uncheckedCount is 1 and unreadCount is at least 1 after the service counts the recent
        // contacts.
        assertEquals(1, MessageService.uncheckedCount);
        assertTrue(MessageService.unreadCount >= 1);

        Robolectric.buildActivity(ChatActivity.class, chat.getIntent()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the chat again brings both counts back to zero.
        assertEquals(0, MessageService.unreadCount);
        assertEquals(0, MessageService.uncheckedCount);
    }
}
