// Stand-in for the NetEase IM service itself (sign-in and messaging host), which is not rebuilt: an in-memory host that
// keeps accounts, each account's conversations, messages and unread counts, copies sent files into a local store,
// and calls the observers and callbacks on the main Looper as the SDK does. NIMClient.getService hands it out.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NimHost implements AuthService, MsgService, MsgServiceObserve {
    // Result codes as the IM reports them.
    public static final int OK = 200;
    public static final int AUTH_FAILED = 302;
    public static final int NOT_FOUND = 404;
    public static final int BAD_REQUEST = 414;
    public static final int REVOKE_TIME_OUT = 508;
    public static final int NOT_LOGGED_IN = 1000;
    // A message can be revoked up to two minutes after it was sent.
    public static final long REVOKE_LIMIT = 2 * 60 * 1000L;

    private static final NimHost INSTANCE = new NimHost();

    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private String storageRoot;
    private String account;
    private final Map<String, String> tokens = new HashMap<>();
    // owner account -> session key -> conversation
    private final Map<String, Map<String, Conversation>> stores = new HashMap<>();
    // uuid -> upload in progress
    private final Map<String, Transfer> uploads = new HashMap<>();
    private String chattingAccount;
    private SessionTypeEnum chattingType;
    private MsgAttachmentParser parser;

    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<IMMessage>> statusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AttachmentProgress>> progressObservers = new CopyOnWriteArrayList<>();

    public static NimHost get() {
        return INSTANCE;
    }

    synchronized void init(Context context, SDKOptions options) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (options != null && !TextUtils.isEmpty(options.sdkStorageRootPath)) {
            storageRoot = options.sdkStorageRootPath;
        }
    }

    /**
     * A folder of the IM storage: the SDK root path if given, else "nim" in the app's cache.
     */
    public static File storageDir(String name) {
        String root = INSTANCE.storageRoot;
        if (root == null) {
            File base = INSTANCE.context != null ? INSTANCE.context.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
            root = new File(base, "nim").getPath();
        }
        File dir = new File(root, name);
        dir.mkdirs();
        return dir;
    }

    public static IMMessage newMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, long time) {
        return new Message(UUID.randomUUID().toString(), sessionId, sessionType, msgType, time);
    }

    //region auth

    /**
     * The first sign-in of an account registers it with its token; later ones must bring the same token.
     */
    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        Call<LoginInfo> call = new Call<>();
        String acc = info == null ? null : info.getAccount();
        String token = info == null ? null : info.getToken();
        synchronized (this) {
            String known = acc == null ? null : tokens.get(acc);
            if (TextUtils.isEmpty(acc) || TextUtils.isEmpty(token) || (known != null && !known.equals(token))) {
                call.finish(AUTH_FAILED, null, null);
                return call;
            }
            tokens.put(acc, token);
            account = acc;
            chattingAccount = null;
        }
        call.finish(OK, info, null);
        return call;
    }

    @Override
    public synchronized void logout() {
        account = null;
        chattingAccount = null;
    }

    //endregion

    //region messages

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        final Call<Void> call = new Call<>();
        final Message msg = (Message) message;
        Conversation conv;
        synchronized (this) {
            if (account == null) {
                msg.status = MsgStatusEnum.fail;
                notifyStatus(msg);
                call.finish(NOT_LOGGED_IN, null, null);
                return call;
            }
            msg.fromAccount = account;
            msg.direct = MsgDirectionEnum.Out;
            msg.status = MsgStatusEnum.sending;
            conv = conversation(account, msg.sessionId, msg.sessionType);
            conv.put(msg);
        }
        notifyStatus(msg);
        notifyRecent(Collections.<RecentContact>singletonList(conv));
        if (msg.attachment instanceof FileAttachment && TextUtils.isEmpty(((FileAttachment) msg.attachment).getUrl())) {
            upload(msg, (FileAttachment) msg.attachment, call);
        } else {
            // the IM answers later, as the SDK does: observers see "sending" before "success"
            main.post(new Runnable() {
                @Override
                public void run() {
                    deliver(msg, call);
                }
            });
        }
        return call;
    }

    /**
     * Copies the file into the IM store on a worker thread, reporting progress; cancelUploadAttachment stops it.
     */
    private void upload(final Message msg, final FileAttachment file, final Call<Void> call) {
        final Transfer transfer = new Transfer();
        synchronized (this) {
            uploads.put(msg.uuid, transfer);
            msg.attachStatus = AttachStatusEnum.transferring;
        }
        notifyStatus(msg);
        final File target = new File(storageDir("file"), msg.uuid + (file.getExtension().isEmpty() ? "" : "." + file.getExtension()));
        new Thread(new Runnable() {
            @Override
            public void run() {
                final IOException error = copy(new File(file.getPath()), target, msg.uuid, transfer);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (NimHost.this) {
                            uploads.remove(msg.uuid);
                        }
                        if (error != null || transfer.cancelled) {
                            target.delete();
                            msg.attachStatus = AttachStatusEnum.fail;
                            msg.status = MsgStatusEnum.fail;
                            notifyStatus(msg);
                            call.finish(BAD_REQUEST, null, error);
                            return;
                        }
                        file.setUrl(target.getPath());
                        msg.attachStatus = AttachStatusEnum.transferred;
                        deliver(msg, call);
                    }
                });
            }
        }, "nim-upload").start();
    }

    /**
     * The message is sent: it goes into the receiver's conversation (P2P; the host keeps no team members), whose
     * unread count grows unless the receiver is signed in here and chatting with the sender.
     */
    private void deliver(Message msg, Call<Void> call) {
        List<RecentContact> changed = new ArrayList<>();
        List<IMMessage> received = new ArrayList<>();
        synchronized (this) {
            String sender = msg.fromAccount;
            msg.status = MsgStatusEnum.success;
            changed.add(conversation(sender, msg.sessionId, msg.sessionType));
            if (msg.sessionType == SessionTypeEnum.P2P && !msg.sessionId.equals(sender)) {
                Message copy = msg.copyFor(msg.sessionId, sender);
                copy.attachment = receivedAttachment(msg.attachment);
                Conversation conv = conversation(msg.sessionId, sender, SessionTypeEnum.P2P);
                conv.put(copy);
                boolean here = msg.sessionId.equals(account);
                boolean chatting = here && sender.equals(chattingAccount) && chattingType == SessionTypeEnum.P2P;
                if (!chatting && (msg.config == null || msg.config.enableUnreadCount)) {
                    conv.unread++;
                }
                if (here) {
                    received.add(copy);
                    changed.add(conv);
                }
            }
        }
        notifyStatus(msg);
        notifyRecent(changed);
        if (!received.isEmpty()) {
            notifyEvent(receiveObservers, received);
        }
        call.finish(OK, null, null);
    }

    private MsgAttachment receivedAttachment(MsgAttachment attachment) {
        if (attachment instanceof FileAttachment) {
            FileAttachment sent = (FileAttachment) attachment;
            FileAttachment copy = new FileAttachment();
            copy.setDisplayName(sent.getDisplayName());
            copy.setSize(sent.getSize());
            copy.setUrl(sent.getUrl());
            return copy;
        }
        if (attachment != null && parser != null) {
            return parser.parse(attachment.toJson(true));
        }
        return attachment;
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        Call<Void> call = new Call<>();
        Message msg = (Message) message;
        Conversation conv;
        synchronized (this) {
            if (account == null) {
                call.finish(NOT_LOGGED_IN, null, null);
                return call;
            }
            if (msg.fromAccount == null) {
                msg.fromAccount = account;
            }
            if (msg.status == MsgStatusEnum.draft) {
                msg.status = MsgStatusEnum.success;
            }
            conv = conversation(account, msg.sessionId, msg.sessionType);
            conv.put(msg);
        }
        if (notify) {
            notifyEvent(receiveObservers, Collections.<IMMessage>singletonList(msg));
        }
        notifyRecent(Collections.<RecentContact>singletonList(conv));
        call.finish(OK, null, null);
        return call;
    }

    /**
     * A page of up to limit messages older (QUERY_OLD) or newer (QUERY_NEW) than the anchor; an anchor that is not
     * stored counts by its time, and time 0 with QUERY_OLD means from the newest. asc: oldest first.
     */
    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        Call<List<IMMessage>> call = new Call<>();
        List<IMMessage> page = new ArrayList<>();
        synchronized (this) {
            Conversation conv = account == null ? null : find(account, anchor.getSessionId(), anchor.getSessionType());
            if (conv != null) {
                List<Message> all = conv.messages;
                int index = conv.indexOf(anchor.getUuid());
                long time = anchor.getTime();
                if (direction == QueryDirectionEnum.QUERY_OLD) {
                    int end = index;
                    if (end < 0) {
                        end = 0;
                        while (end < all.size() && (time == 0 || all.get(end).time <= time)) {
                            end++;
                        }
                    }
                    page.addAll(all.subList(Math.max(0, end - limit), end));
                } else {
                    int start = index + 1;
                    if (index < 0) {
                        start = 0;
                        while (start < all.size() && all.get(start).time <= time) {
                            start++;
                        }
                    }
                    page.addAll(all.subList(start, Math.min(all.size(), start + limit)));
                }
            }
        }
        if (!asc) {
            Collections.reverse(page);
        }
        call.finish(OK, page, null);
        return call;
    }

    /**
     * Only a sent message of one's own, within REVOKE_LIMIT of its sending, is revoked: it leaves every conversation.
     */
    @Override
    public InvocationFuture<Void> revokeMessageEx(IMMessage message, String postscript, Map<String, Object> pushPayload) {
        Call<Void> call = new Call<>();
        List<RecentContact> changed = new ArrayList<>();
        synchronized (this) {
            if (account == null) {
                call.finish(NOT_LOGGED_IN, null, null);
                return call;
            }
            MsgStatusEnum status = message.getStatus();
            if (message.getDirect() != MsgDirectionEnum.Out || !account.equals(message.getFromAccount())
                    || (status != MsgStatusEnum.success && status != MsgStatusEnum.read && status != MsgStatusEnum.unread)) {
                call.finish(BAD_REQUEST, null, null);
                return call;
            }
            if (System.currentTimeMillis() - message.getTime() > REVOKE_LIMIT) {
                call.finish(REVOKE_TIME_OUT, null, null);
                return call;
            }
            for (Map.Entry<String, Map<String, Conversation>> store : stores.entrySet()) {
                for (Conversation conv : store.getValue().values()) {
                    if (conv.remove(message.getUuid()) && store.getKey().equals(account)) {
                        changed.add(conv);
                    }
                }
            }
        }
        notifyRecent(changed);
        call.finish(OK, null, null);
        return call;
    }

    @Override
    public void deleteChattingHistory(IMMessage message) {
        Conversation conv;
        synchronized (this) {
            conv = account == null ? null : find(account, message.getSessionId(), message.getSessionType());
            if (conv == null || !conv.remove(message.getUuid())) {
                return;
            }
        }
        notifyRecent(Collections.<RecentContact>singletonList(conv));
    }

    @Override
    public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        Conversation conv;
        synchronized (this) {
            conv = this.account == null ? null : find(this.account, account, sessionType);
            if (conv == null) {
                return;
            }
            conv.messages.clear();
            conv.unread = 0;
        }
        notifyRecent(Collections.<RecentContact>singletonList(conv));
    }

    @Override
    public InvocationFuture<Void> cancelUploadAttachment(IMMessage message) {
        Call<Void> call = new Call<>();
        Transfer transfer;
        synchronized (this) {
            transfer = uploads.get(message.getUuid());
        }
        if (transfer == null) {
            call.finish(BAD_REQUEST, null, null);
        } else {
            transfer.cancelled = true;
            call.finish(OK, null, null);
        }
        return call;
    }

    /**
     * Copies a received file from the IM store to its getPathForSave() on a worker thread.
     */
    @Override
    public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        final Call<Void> call = new Call<>();
        final Message msg = (Message) message;
        if (!(msg.attachment instanceof FileAttachment)) {
            call.finish(BAD_REQUEST, null, null);
            return call;
        }
        final FileAttachment file = (FileAttachment) msg.attachment;
        final File source = TextUtils.isEmpty(file.getUrl()) ? null : new File(file.getUrl());
        if (source == null || !source.exists()) {
            call.finish(NOT_FOUND, null, null);
            return call;
        }
        final Transfer transfer = call.transfer;
        msg.attachStatus = AttachStatusEnum.transferring;
        notifyStatus(msg);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File target = new File(file.getPathForSave());
                final IOException error = copy(source, target, msg.uuid, transfer);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        boolean ok = error == null && !transfer.cancelled;
                        if (!ok) {
                            target.delete();
                        }
                        msg.attachStatus = ok ? AttachStatusEnum.transferred : AttachStatusEnum.fail;
                        notifyStatus(msg);
                        call.finish(ok ? OK : BAD_REQUEST, null, error);
                    }
                });
            }
        }, "nim-download").start();
        return call;
    }

    private IOException copy(File source, File target, String uuid, Transfer transfer) {
        long total = source.length();
        long done = 0;
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while (!transfer.cancelled && (read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
                done += read;
                notifyEvent(progressObservers, new AttachmentProgress(uuid, done, total));
            }
            return null;
        } catch (IOException e) {
            return e;
        }
    }

    @Override
    public void updateIMMessageStatus(IMMessage message) {
        synchronized (this) {
            Conversation conv = account == null ? null : find(account, message.getSessionId(), message.getSessionType());
            int index = conv == null ? -1 : conv.indexOf(message.getUuid());
            if (index >= 0) {
                Message stored = conv.messages.get(index);
                stored.status = message.getStatus();
                stored.attachStatus = message.getAttachStatus();
            }
        }
    }

    //endregion

    //region recent contacts

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        Call<List<RecentContact>> call = new Call<>();
        List<Conversation> list = new ArrayList<>();
        synchronized (this) {
            if (account != null && stores.containsKey(account)) {
                for (Conversation conv : stores.get(account).values()) {
                    if (!conv.messages.isEmpty()) {
                        list.add(conv);
                    }
                }
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        call.finish(OK, new ArrayList<RecentContact>(list), null);
        return call;
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int count = 0;
        if (account != null && stores.containsKey(account)) {
            for (Conversation conv : stores.get(account).values()) {
                count += conv.unread;
            }
        }
        return count;
    }

    @Override
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        Conversation conv;
        synchronized (this) {
            conv = this.account == null ? null : find(this.account, account, sessionType);
            if (conv == null || conv.unread == 0) {
                return;
            }
            conv.unread = 0;
        }
        notifyRecent(Collections.<RecentContact>singletonList(conv));
    }

    /**
     * The open conversation: its unread count is cleared and does not grow while it stays open (null: none).
     */
    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        synchronized (this) {
            chattingAccount = account;
            chattingType = sessionType;
        }
        if (account != null) {
            clearUnreadCount(account, sessionType);
        }
    }

    @Override
    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    //endregion

    /**
     * Who the signed-in account can write to: for P2P every other account known to the host and its P2P
     * conversations, for Team its team conversations; sorted.
     */
    public synchronized List<String> contacts(SessionTypeEnum type) {
        TreeSet<String> ids = new TreeSet<>();
        if (account == null) {
            return new ArrayList<>();
        }
        if (type == SessionTypeEnum.P2P) {
            ids.addAll(tokens.keySet());
        }
        Map<String, Conversation> store = stores.get(account);
        if (store != null) {
            for (Conversation conv : store.values()) {
                if (conv.type == type) {
                    ids.add(conv.contactId);
                }
            }
        }
        ids.remove(account);
        return new ArrayList<>(ids);
    }

    //region observers

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        observe(receiveObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        observe(statusObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        observe(recentObservers, observer, register);
    }

    @Override
    public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
        observe(progressObservers, observer, register);
    }

    private static <T> void observe(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    private <T> void notifyEvent(final List<Observer<T>> observers, final T event) {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (Observer<T> observer : observers) {
                    observer.onEvent(event);
                }
            }
        });
    }

    private void notifyStatus(IMMessage message) {
        notifyEvent(statusObservers, message);
    }

    private void notifyRecent(List<RecentContact> changed) {
        if (!changed.isEmpty()) {
            notifyEvent(recentObservers, new ArrayList<>(changed));
        }
    }

    //endregion

    private Conversation find(String owner, String sessionId, SessionTypeEnum type) {
        Map<String, Conversation> store = stores.get(owner);
        return store == null ? null : store.get(type + "/" + sessionId);
    }

    private Conversation conversation(String owner, String sessionId, SessionTypeEnum type) {
        Map<String, Conversation> store = stores.get(owner);
        if (store == null) {
            store = new HashMap<>();
            stores.put(owner, store);
        }
        Conversation conv = store.get(type + "/" + sessionId);
        if (conv == null) {
            conv = new Conversation(sessionId, type);
            store.put(type + "/" + sessionId, conv);
        }
        return conv;
    }

    static final class Transfer {
        volatile boolean cancelled;
    }

    /**
     * The outcome of one call, handed to the callback on the main Looper once both are there.
     */
    static final class Call<T> implements AbortableFuture<T> {
        final Transfer transfer = new Transfer();
        private RequestCallback<T> callback;
        private boolean done;
        private int code;
        private T result;
        private Throwable error;

        synchronized void finish(int code, T result, Throwable error) {
            if (done) {
                return;
            }
            done = true;
            this.code = code;
            this.result = result;
            this.error = error;
            deliver();
        }

        @Override
        public synchronized void setCallback(RequestCallback<T> callback) {
            this.callback = callback;
            deliver();
        }

        @Override
        public synchronized boolean abort() {
            transfer.cancelled = true;
            return !done;
        }

        private void deliver() {
            if (!done || callback == null) {
                return;
            }
            final RequestCallback<T> target = callback;
            callback = null;
            INSTANCE.main.post(new Runnable() {
                @Override
                public void run() {
                    if (error != null) {
                        target.onException(error);
                    } else if (code == OK) {
                        target.onSuccess(result);
                    } else {
                        target.onFailed(code);
                    }
                }
            });
        }
    }

    /**
     * One conversation of an account: its messages, oldest first, and its unread count.
     */
    static final class Conversation implements RecentContact {
        final String contactId;
        final SessionTypeEnum type;
        final List<Message> messages = new ArrayList<>();
        int unread;

        Conversation(String contactId, SessionTypeEnum type) {
            this.contactId = contactId;
            this.type = type;
        }

        int indexOf(String uuid) {
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).uuid.equals(uuid)) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Adds the message in time order, or replaces the one with its uuid.
         */
        void put(Message message) {
            int index = indexOf(message.uuid);
            if (index >= 0) {
                messages.set(index, message);
                return;
            }
            int at = messages.size();
            while (at > 0 && messages.get(at - 1).time > message.time) {
                at--;
            }
            messages.add(at, message);
        }

        /**
         * Removes the message; one among the last unread ones lowers the unread count.
         */
        boolean remove(String uuid) {
            int index = indexOf(uuid);
            if (index < 0) {
                return false;
            }
            if (index >= messages.size() - unread) {
                unread--;
            }
            messages.remove(index);
            return true;
        }

        private Message last() {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return type;
        }

        @Override
        public int getUnreadCount() {
            return unread;
        }

        @Override
        public String getRecentMessageId() {
            return last() == null ? null : last().uuid;
        }

        @Override
        public String getFromAccount() {
            return last() == null ? null : last().fromAccount;
        }

        @Override
        public String getContent() {
            return last() == null ? null : last().content;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return last() == null ? MsgTypeEnum.undef : last().msgType;
        }

        @Override
        public MsgStatusEnum getMsgStatus() {
            return last() == null ? MsgStatusEnum.draft : last().status;
        }

        @Override
        public MsgAttachment getAttachment() {
            return last() == null ? null : last().attachment;
        }

        @Override
        public long getTime() {
            return last() == null ? 0 : last().time;
        }
    }

    static final class Message implements IMMessage {
        final String uuid;
        final String sessionId;
        final SessionTypeEnum sessionType;
        final MsgTypeEnum msgType;
        final long time;
        String content;
        String fromAccount;
        MsgDirectionEnum direct = MsgDirectionEnum.Out;
        volatile MsgStatusEnum status = MsgStatusEnum.draft;
        volatile AttachStatusEnum attachStatus = AttachStatusEnum.def;
        MsgAttachment attachment;
        CustomMessageConfig config;

        Message(String uuid, String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, long time) {
            this.uuid = uuid;
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.msgType = msgType;
            this.time = time;
        }

        /**
         * The receiver's copy: same uuid and time, in the conversation with the sender.
         */
        Message copyFor(String receiver, String sender) {
            Message copy = new Message(uuid, sender, sessionType, msgType, time);
            copy.content = content;
            copy.fromAccount = fromAccount;
            copy.direct = MsgDirectionEnum.In;
            copy.status = MsgStatusEnum.success;
            copy.config = config;
            return copy;
        }

        @Override
        public String getUuid() {
            return uuid;
        }

        @Override
        public boolean isTheSame(IMMessage message) {
            return message != null && uuid.equals(message.getUuid());
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return msgType;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public String getFromAccount() {
            return fromAccount;
        }

        @Override
        public void setFromAccount(String account) {
            this.fromAccount = account;
        }

        @Override
        public MsgDirectionEnum getDirect() {
            return direct;
        }

        @Override
        public void setDirect(MsgDirectionEnum direct) {
            this.direct = direct;
        }

        @Override
        public MsgStatusEnum getStatus() {
            return status;
        }

        @Override
        public void setStatus(MsgStatusEnum status) {
            this.status = status;
        }

        @Override
        public AttachStatusEnum getAttachStatus() {
            return attachStatus;
        }

        @Override
        public void setAttachStatus(AttachStatusEnum status) {
            this.attachStatus = status;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }

        @Override
        public void setAttachment(MsgAttachment attachment) {
            this.attachment = attachment;
        }

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public CustomMessageConfig getConfig() {
            return config;
        }

        @Override
        public void setConfig(CustomMessageConfig config) {
            this.config = config;
        }
    }
}
