/*
 * Paged message list. loadMessages posts the page index and size as a JSON body through
 * AllMessagePresenter's service, and setData merges each answer into the shared messages list.
 * pageIndex is written when a request goes out and read again when its answer arrives, which is
 * how setData knows whether to replace or append. AllMessageRefreshListener handles both
 * pull-to-refresh and load-more, and initView requests the first page.
 */
package com.syvodor.quickstores.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.base.BaseActivity;
import app.business.goods.listener.AllMessageRefreshListener;
import app.mvp.presenter.BasePresenter;
import app.presenter.AllMessageObserver;
import app.presenter.AllMessagePresenter;
import app.ui.adapter.MessageAdapter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.MessageEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有消息：分页列表，下拉刷新，上拉加载更多
 */
public class AllMessageActivity extends BaseActivity {
    public static final String MESSAGE_LIST_URL = "https://api.shop.example/api/mine/message/list";

    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.swipe_target)
    public RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    public SmartRefreshLayout refreshLayout;

    public MessageAdapter adapter;
    /**
     * Handed to MessageAdapter and changed in place rather than replaced, so the adapter always
     * sees this same instance.
     */
    public final List<MessageEntity.MessageDataBean.MessageDataChildBean> messages = new ArrayList<>();
    public int pageIndex = 1;
    /**
     * Also the end-of-data threshold: any page with fewer than 20 records switches load-more off.
     */
    public int pageSize = 20;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_message;
    }

    @Override
    public BasePresenter createPresenter() {
        return new AllMessagePresenter();
    }

    @Override
    public ArrayList<String> getSubscribedTags() {
        ArrayList<String> tags = new ArrayList<>();
        tags.add("ALL_MESSAGE_ACTIVITY_GET");
        return tags;
    }

    @Override
    public void initView() {
        tvTitle.setText("所有消息");
        ivLeft.setImageResource(R.mipmap.ic_back);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares the messages list, so setData only has to call notifyDataSetChanged
        // after changing it.
        adapter = new MessageAdapter(R.layout.item_message, messages);
        swipeTarget.setAdapter(adapter);
        // A single listener serves both the refresh and the load-more gestures.
        refreshLayout.setOnRefreshLoadMoreListener(new AllMessageRefreshListener(this));
        loadMessages(1);
    }

    public void onViewClicked(View view) {
        finish();
    }

    /**
     * Asks for one page; the answer comes to setData through AllMessageObserver.
     */
    public void loadMessages(int page) {
        // Stored before sending because setData receives no page number of its own.
        pageIndex = page;
        JSONObject json = new JSONObject();
        try {
            json.put("pageIndex", page);
            json.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        // This cast holds because createPresenter returns an AllMessagePresenter.
        AllMessagePresenter messagePresenter = (AllMessagePresenter) presenter;
        // The request runs on the IO scheduler and its result is observed on the main thread, so
        // setData can touch views.
        messagePresenter.api.service.postMessage(MESSAGE_LIST_URL, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AllMessageObserver(messagePresenter));
    }

    /**
     * Page 1 replaces the list, later pages are added; a short page means there is no more.
     */
    public void setData(MessageEntity.MessageDataBean data) {
        if (pageIndex == 1) {
            messages.clear();
        }
        // A null page or a null record list counts as zero records: on page 1 this empties the
        // list, and on later pages nothing is added.
        int count = data == null || data.records == null ? 0 : data.records.size();
        if (count > 0) {
            messages.addAll(data.records);
        }
        adapter.notifyDataSetChanged();
        // With pageSize 20, a page of 20 records leaves load-more on, while a page of 7 records,
        // or of none, turns it off.
        refreshLayout.setNoMoreData(count < pageSize);
    }
}
