package com.syvodor.quickstores.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.presenter.UnreadCountObserver;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息接收服务：按云信最近联系人统计未读消息，角标随之更新
 */
public class MessageService extends Service {
    /**
     * Unread messages over all conversations.
     */
    public static int unreadCount;
    /**
     * Conversations that have unread messages.
     */
    public static int uncheckedCount;

    public final Map<String, Integer> unreadByContact = new HashMap<>();
    public final UnreadCountObserver observer = new UnreadCountObserver(this);

    /**
     * Started on every resume of a screen while an IM account is logged in; a running service
     * recounts.
     */
    public static void start() {
        Context context = NimUIKit.getContext();
        context.startService(new Intent(context, MessageService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(observer, true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        unreadByContact.clear();
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(observer);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(observer, false);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Takes the unread counts of the changed conversations, recounts, and tells the screens: the
     * "unchecked" action while a conversation has unread messages, else the "clear" action.
     */
    public void update(List<RecentContact> contacts) {
        for (RecentContact contact : contacts) {
            unreadByContact.put(contact.getSessionType() + "/" + contact.getContactId(), contact.getUnreadCount());
        }
        int unread = 0;
        int unchecked = 0;
        for (int count : unreadByContact.values()) {
            unread += count;
            if (count > 0) {
                unchecked++;
            }
        }
        unreadCount = unread;
        uncheckedCount = unchecked;
        String action = unchecked > 0 ? "com.example.action.UNCHECK_MESSAGE_ACTION" : "com.example.action.CLEAR_UNCHECK_MESSAGE_ACTION";
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(action));
    }
}
