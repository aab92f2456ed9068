// Stand-in for the NIM UIKit's MsgAdapter: the chat list's RecyclerView adapter. It keeps the messages in list order,
// which of them show their time, the transfer progress of attachments, and makes each row's MsgViewHolderBase
// (chosen by NimUIKitImpl.getViewHolder).
package com.netease.nim.uikit.business.session.module.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.Holder> {
    // a time label shows when five minutes or more lie between a message and the last one that showed it
    private static final long SHOW_TIME_INTERVAL = 5 * 60 * 1000L;

    public interface ViewHolderEventListener {
        void onViewHolderLongClick(View clickView, View viewHolderView, IMMessage item);

        void onFailedBtnClick(IMMessage resendMessage);
    }

    public final Container container;
    private final List<IMMessage> data;
    private final List<Class<? extends MsgViewHolderBase>> holderTypes = new ArrayList<>();
    private final Set<String> timedItems = new HashSet<>();
    private final Map<String, Float> progresses = new HashMap<>();
    private IMMessage lastShowTimeItem;
    private ViewHolderEventListener eventListener;
    private boolean loadMoreEnd;

    public MsgAdapter(List<IMMessage> data, Container container) {
        this.data = data;
        this.container = container;
    }

    public List<IMMessage> getData() {
        return data;
    }

    public ViewHolderEventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(ViewHolderEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Adds a page at the end of the list.
     */
    public void appendData(List<IMMessage> items) {
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /**
     * Adds the last page at the end; nothing more is to be loaded.
     */
    public void loadMoreEnd(List<IMMessage> items, boolean gone) {
        loadMoreEnd = true;
        appendData(items);
    }

    /**
     * Adds an older page at the head of the list.
     */
    public void fetchMoreComplete(List<IMMessage> items) {
        data.addAll(0, items);
        notifyItemRangeInserted(0, items.size());
    }

    public boolean isLoadMoreEnd() {
        return loadMoreEnd;
    }

    /**
     * Marks which of the items show their time, going from the start or from the last item that showed it;
     * update keeps the last marked item for the next call.
     */
    public void updateShowTimeItem(List<IMMessage> items, boolean fromStart, boolean update) {
        IMMessage anchor = fromStart ? null : lastShowTimeItem;
        for (IMMessage message : items) {
            if (anchor == null || Math.abs(message.getTime() - anchor.getTime()) >= SHOW_TIME_INTERVAL) {
                timedItems.add(message.getUuid());
                anchor = message;
            } else {
                timedItems.remove(message.getUuid());
            }
        }
        if (update) {
            lastShowTimeItem = anchor;
        }
    }

    public int getItemIndex(String uuid) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getUuid().equals(uuid)) {
                return i;
            }
        }
        return -1;
    }

    public void deleteItem(IMMessage message) {
        int index = getItemIndex(message.getUuid());
        if (index >= 0) {
            data.remove(index);
            timedItems.remove(message.getUuid());
            notifyItemRemoved(index);
        }
    }

    public float getProgress(IMMessage message) {
        Float progress = progresses.get(message.getUuid());
        return progress == null ? 0 : progress;
    }

    public void putProgress(IMMessage message, float progress) {
        progresses.put(message.getUuid(), progress);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> type = NimUIKitImpl.getViewHolder(data.get(position));
        int index = holderTypes.indexOf(type);
        if (index < 0) {
            holderTypes.add(type);
            index = holderTypes.size() - 1;
        }
        return index;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        MsgViewHolderBase base = newHolder(holderTypes.get(viewType));
        base.adapter = this;
        return new Holder(base.create(parent), base);
    }

    private MsgViewHolderBase newHolder(Class<? extends MsgViewHolderBase> type) {
        try {
            Constructor<? extends MsgViewHolderBase> constructor;
            try {
                constructor = type.getDeclaredConstructor(MsgAdapter.class);
                constructor.setAccessible(true);
                return constructor.newInstance(this);
            } catch (NoSuchMethodException e) {
                constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + type, e);
        }
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        IMMessage message = data.get(position);
        holder.base.bind(message, timedItems.contains(message.getUuid()));
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final MsgViewHolderBase base;

        Holder(View itemView, MsgViewHolderBase base) {
            super(itemView);
            this.base = base;
        }
    }
}
