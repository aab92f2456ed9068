/*
 * Shows the recent conversations as a list and keeps that list current. initViews wires the
 * adapter and asks MessageCenterPresenter to load conversations. The list is loaded again when the
 * fragment is shown or when either of two local broadcasts arrives. setConversations fills two
 * parallel lists, contacts and messages, index by index, so the row at position i belongs to
 * contacts.get(i). The receiver is registered in initViews and unregistered in onDestroy.
 */
package com.syvodor.quickstores.business.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.base.BaseFragment;
import app.business.goods.listener.ConversationItemClickListener;
import app.mvp.presenter.BasePresenter;
import app.presenter.MessageCenterPresenter;
import app.ui.adapter.UserMessageAdapter;

import com.blankj.utilcode.util.TimeUtils;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.syvodor.quickstores.R;
import com.syvodor.quickstores.business.bean.MessageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心（第3个标签）：云信的最近会话和未读数，点击进入会话
 */
public class MessageCenter1Fragment extends BaseFragment {
    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.swipe_target)
    public RecyclerView swipeTarget;

    public UserMessageAdapter adapter;
    /**
     * Row models handed to the adapter; the adapter holds this same final list, so it is cleared
     * and refilled in place and never replaced.
     */
    public final List<MessageModel> messages = new ArrayList<>();
    /**
     * The conversations in the order of the rows.
     */
    public final List<RecentContact> contacts = new ArrayList<>();
    /**
     * Null until initViews runs, which is why onDestroy checks it.
     */
    public ConversationReceiver receiver;

    @Override
    public BasePresenter createPresenter() {
        return new MessageCenterPresenter();
    }

    @Override
    public ArrayList<String> getSubscribedTags() {
        return new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_center;
    }

    @Override
    public void initViews(View rootView) {
        tvTitle.setText("消息");
        ivLeft.setVisibility(View.GONE);
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new UserMessageAdapter(R.layout.item_user_message, messages);
        adapter.setOnItemClickListener(new ConversationItemClickListener(this));
        swipeTarget.setAdapter(adapter);

        // 消息服务统计未读数后发出的广播，收到即刷新会话列表
        receiver = new ConversationReceiver();
        // The same receiver is registered for two actions; the single unregisterReceiver call in
        // onDestroy removes both registrations.
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, new IntentFilter("com.example.action.UNCHECK_MESSAGE_ACTION"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, new IntentFilter("com.example.action.CLEAR_UNCHECK_MESSAGE_ACTION"));
        ((MessageCenterPresenter) presenter).loadConversations();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again reloads the list, while hiding it does nothing.
        if (!hidden && presenter != null) {
            ((MessageCenterPresenter) presenter).loadConversations();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
        }
    }

    /**
     * One row per conversation: the account, the digest of its last message, the time and the
     * unread count.
     */
    public void setConversations(List<RecentContact> recents) {
        // Both lists are cleared together so their indices stay aligned, and an empty input leaves
        // an empty list.
        contacts.clear();
        messages.clear();
        for (RecentContact recent : recents) {
            contacts.add(recent);
            MessageModel model = new MessageModel(recent.getContactId(),
                    NimUIKitImpl.getRecentCustomization().getDefaultDigest(recent), recent.getUnreadCount());
            // The time is formatted relative to now, so it is fixed when the list is built and
            // changes only on the next reload.
            model.time = TimeUtils.getFriendlyTimeSpanByNow(recent.getTime());
            messages.add(model);
        }
        // A full refresh, since any row may have changed.
        adapter.notifyDataSetChanged();
    }

    /**
     * Ignores the intent's action and extras, so either broadcast triggers the same reload.
     */
    public class ConversationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (presenter != null) {
                ((MessageCenterPresenter) presenter).loadConversations();
            }
        }
    }
}
