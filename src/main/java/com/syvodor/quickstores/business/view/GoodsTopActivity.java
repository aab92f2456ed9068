package com.syvodor.quickstores.business.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.session.ServiceChatLauncher;
import app.base.BaseActivity;
import app.mvp.presenter.BasePresenter;
import app.ui.adapter.GoodsAdapter;
import app.business.goods.listener.GoodsTopItemClickListener;
import app.business.goods.listener.GoodsTopLoadMoreListener;
import app.business.goods.listener.GoodsTopRefreshListener;
import app.presenter.GoodsTopPresenter;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.GoodsBean;
import com.syvodor.quickstores.service.MessageService;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import q.rorbin.badgeview.QBadgeView;

public class GoodsTopActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.et_keywords)
    public EditText etKeywords;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.swipe_target)
    public RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    public SmartRefreshLayout refreshLayout;
    public int page;
    public List<GoodsBean> goodsList;
    public GoodsAdapter adapter;
    public int goodsType;
    public q.rorbin.badgeview.Badge badge;
    public MessageBadgeReceiver messageReceiver;

    @Override
    public BasePresenter createPresenter() {
        return new GoodsTopPresenter();
    }

    @Override
    public ArrayList<String> getSubscribedTags() {
        ArrayList<String> tags = new ArrayList<>();
        tags.add("GOODS_TOP_ACTIVITY_GET_GOODS");
        return tags;
    }

    @Override
    public void initView() {
        //获取定制商品类型
        if (!getIntent().hasExtra("Type")) {
            finish();
            return;
        }
        goodsType = getIntent().getIntExtra("Type", 0);
        String keyword = getIntent().getStringExtra("Keyword");
        // Only an empty string is skipped here. A missing keyword extra still reaches setText as
        // null.
        if (!"".equals(keyword)) {
            etKeywords.setText(keyword);
        }
        goodsList = new ArrayList<>();
        // The adapter wraps this same list instance. Later refreshes must change this list rather
        // than replace it.
        adapter = new GoodsAdapter(R.layout.item_goods, goodsList);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        swipeTarget.setAdapter(adapter);
        adapter.setOnItemClickListener(new GoodsTopItemClickListener(this));

        refreshLayout.setOnRefreshListener(new GoodsTopRefreshListener(this));

        refreshLayout.setOnLoadMoreListener(new GoodsTopLoadMoreListener(this));
        // Paging starts at 1, and the first load uses the trimmed keyword from the field.
        page = 1;
        ((GoodsTopPresenter) presenter).loadGoods(page, etKeywords.getText().toString().trim(), goodsType);

        //初始化acvitity_top的badgeView
        QBadgeView badgeView = new QBadgeView(GoodsTopActivity.this);
        badgeView.bindTarget(ivRight);
        badgeView.setBadgeTextColor(ContextCompat.getColor(GoodsTopActivity.this, R.color.colorFont));
        badgeView.setBadgeBackgroundColor(ContextCompat.getColor(GoodsTopActivity.this, R.color.colorBadge));
        badgeView.setBadgePadding(5.0F, true);
        badge = badgeView;
        // The badge shows the current unread count at start-up and is hidden when the count is
        // zero.
        if (MessageService.unreadCount > 0) {
            badgeView.setBadgeText("" + MessageService.unreadCount);
        } else {
            badgeView.hide(false);
        }
        //注册广播
        messageReceiver = new MessageBadgeReceiver();
        // One receiver is registered for two actions. The single unregister in onDestroy removes
        // it for both.
        LocalBroadcastManager.getInstance(GoodsTopActivity.this).registerReceiver(messageReceiver, new IntentFilter("com.example.action.UNCHECK_MESSAGE_ACTION"));
        LocalBroadcastManager.getInstance(GoodsTopActivity.this).registerReceiver(messageReceiver, new IntentFilter("com.example.action.CLEAR_UNCHECK_MESSAGE_ACTION"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is null when initView returned early, so the unregister is skipped in that
        // case.
        if (messageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_top;
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                ServiceChatLauncher.launch(this);
                break;
        }
    }

    public class MessageBadgeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean hasMessage = false;
            // A broadcast with no action throws here. Any other action falls through and hides the
            // badge.
            switch (Objects.requireNonNull(intent.getAction())) {
                case "com.example.action.UNCHECK_MESSAGE_ACTION":
                    //拥有消息
                    hasMessage = true;
                    break;
                case "com.example.action.CLEAR_UNCHECK_MESSAGE_ACTION":
                    //清除消息
                    hasMessage = false;
                    break;
            }
            if (hasMessage) {
                // The count is read from the shared counter at the moment of the broadcast, not
                // from the intent.
                badge.setBadgeText("" + MessageService.unreadCount);
            } else {
                badge.hide(false);
            }
        }
    }
}
