// Stand-in for the NIM UIKit's MsgViewHolderBase: one message row of the chat list (time, sender name, send status,
// and a bubble holding the subclass's content view), made and bound by MsgAdapter.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class MsgViewHolderBase {
    public MsgAdapter adapter;
    public Context context;
    // the whole row; the content views are inside it
    public View view;
    public IMMessage message;
    public TextView timeLabel;
    public TextView nameLabel;
    public LinearLayout bubbleRow;
    public FrameLayout contentContainer;
    public ProgressBar sendingProgress;
    public TextView alertButton;

    public MsgViewHolderBase(MsgAdapter adapter) {
        this.adapter = adapter;
    }

    public abstract int getContentResId();

    public abstract void inflateContentView();

    public abstract void bindContentView();

    public void onItemClick() {
    }

    public int leftBackground() {
        return 0;
    }

    public int rightBackground() {
        return 0;
    }

    /**
     * A middle item (a tip) has no bubble and no status.
     */
    public boolean isMiddleItem() {
        return false;
    }

    public MsgAdapter getMsgAdapter() {
        return adapter;
    }

    public boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(getContentResId(), parent, false);
    }

    /**
     * This stub builds the row in code and gives it no avatar views, whereas the NIM UIKit's
     * MsgViewHolderBase inflates its item layout, which shows the sender's avatar beside the
     * bubble.
     */
    public final View create(ViewGroup parent) {
        context = parent.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = ScreenUtil.dip2px(6);
        root.setPadding(padding, padding, padding, padding);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        timeLabel = new TextView(context);
        timeLabel.setGravity(Gravity.CENTER);
        timeLabel.setTextColor(Color.GRAY);
        root.addView(timeLabel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        nameLabel = new TextView(context);
        nameLabel.setTextColor(Color.GRAY);
        root.addView(nameLabel);

        bubbleRow = new LinearLayout(context);
        bubbleRow.setGravity(Gravity.CENTER_VERTICAL);
        sendingProgress = new ProgressBar(context);
        bubbleRow.addView(sendingProgress, new LinearLayout.LayoutParams(ScreenUtil.dip2px(20), ScreenUtil.dip2px(20)));
        alertButton = new TextView(context);
        alertButton.setText("!");
        alertButton.setTextColor(Color.RED);
        alertButton.setPadding(padding, 0, padding, 0);
        bubbleRow.addView(alertButton);
        contentContainer = new FrameLayout(context);
        contentContainer.setPadding(padding * 2, padding, padding * 2, padding);
        bubbleRow.addView(contentContainer);
        root.addView(bubbleRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        view = root;
        contentContainer.addView(createContentView(LayoutInflater.from(context), contentContainer));
        inflateContentView();

        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        contentContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (adapter.getEventListener() == null) {
                    return false;
                }
                adapter.getEventListener().onViewHolderLongClick(contentContainer, view, message);
                return true;
            }
        });
        alertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getEventListener() != null) {
                    adapter.getEventListener().onFailedBtnClick(message);
                }
            }
        });
        return root;
    }

    public final void bind(IMMessage message, boolean showTime) {
        this.message = message;
        timeLabel.setVisibility(showTime ? View.VISIBLE : View.GONE);
        timeLabel.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(message.getTime())));
        boolean received = isReceivedMessage();
        boolean middle = isMiddleItem();
        nameLabel.setVisibility(received && !middle && message.getSessionType() == SessionTypeEnum.Team ? View.VISIBLE : View.GONE);
        nameLabel.setText(message.getFromAccount());
        bubbleRow.setGravity(Gravity.CENTER_VERTICAL | (middle ? Gravity.CENTER_HORIZONTAL : received ? Gravity.START : Gravity.END));
        int background = middle ? 0 : received ? leftBackground() : rightBackground();
        if (background != 0) {
            contentContainer.setBackgroundResource(background);
        } else {
            contentContainer.setBackgroundColor(middle ? Color.TRANSPARENT : received ? Color.WHITE : Color.rgb(0xCF, 0xE8, 0xFF));
        }
        boolean sending = message.getStatus() == MsgStatusEnum.sending || message.getAttachStatus() == AttachStatusEnum.transferring;
        sendingProgress.setVisibility(!middle && !received && sending ? View.VISIBLE : View.GONE);
        alertButton.setVisibility(!middle && !received && message.getStatus() == MsgStatusEnum.fail ? View.VISIBLE : View.GONE);
        bindContentView();
    }
}
