/*
 * Shows up to HISTORY_LIMIT stored messages of one conversation, read from the instant-messaging
 * SDK's message service. initView reads the account and session type from the intent and queries
 * with an empty anchor message. The result goes to a MessageHistoryObserver built with this
 * activity, and setData turns a message list into rows for MessageAdapter. No presenter is
 * created.
 */
package com.syvodor.quickstores.business.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.base.BaseActivity;
import app.business.goods.listener.BackClickListener;
import app.mvp.presenter.BasePresenter;
import app.presenter.MessageHistoryObserver;
import app.ui.adapter.MessageAdapter;

import com.blankj.utilcode.util.TimeUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.MessageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天记录：一个会话在本机保存的消息，自己发的在右边，对方的在左边
 */
public class MyMessageHistoryActivity extends BaseActivity {
    /**
     * Intent extra keys: the caller passes the account as a String and the session type as a
     * serializable SessionTypeEnum.
     */
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_TYPE = "type";
    /**
     * Upper bound for the single query; no paging is done, so messages beyond this count are not
     * loaded.
     */
    public static final int HISTORY_LIMIT = 500;

    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.swipe_target)
    public RecyclerView swipeTarget;

    public MessageAdapter adapter;
    /**
     * Rows shared with the adapter and rebuilt in place by setData.
     */
    public final List<MessageEntity.MessageDataBean.MessageDataChildBean> messages = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_message_history;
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
        tvTitle.setText("聊天记录");
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivLeft.setOnClickListener(new BackClickListener(this));
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(R.layout.item_message, messages);
        swipeTarget.setAdapter(adapter);

        String account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        // A missing type extra falls back to a one-to-one (P2P) session.
        SessionTypeEnum sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_TYPE);
        // An empty message with time 0 serves only as the query's starting point for this account
        // and type; it is passed to the query and never sent.
        IMMessage anchor = MessageBuilder.createEmptyMessage(account, sessionType == null ? SessionTypeEnum.P2P : sessionType, 0);
        // The query returns a future, and results arrive later through the callback, so the list
        // stays empty until then.
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, HISTORY_LIMIT, true)
                .setCallback(new MessageHistoryObserver(this));
    }

    /**
     * Each message becomes a row: its sender, its time as "yyyy-MM-dd HH:mm:ss" and its text (or
     * the digest of a file).
     */
    public void setData(List<IMMessage> history) {
        // Replaces all rows, and an empty history leaves an empty list.
        messages.clear();
        for (IMMessage message : history) {
            MessageEntity.MessageDataBean.MessageDataChildBean row = new MessageEntity.MessageDataBean.MessageDataChildBean();
            row.send = message.getFromAccount();
            row.formatTime = TimeUtils.millis2String(message.getTime());
            // Any FileAttachment subtype gets the file marker and its display name, and other
            // messages use getContent. Example: a file named report.pdf becomes "[文件] report.pdf".
            row.content = message.getAttachment() instanceof FileAttachment
                    ? "[文件] " + ((FileAttachment) message.getAttachment()).getDisplayName() : message.getContent();
            messages.add(row);
        }
        adapter.notifyDataSetChanged();
    }
}
