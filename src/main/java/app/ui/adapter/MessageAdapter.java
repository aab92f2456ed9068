/*
 * Binds chat messages. A message whose sender equals the logged-in NimUIKit account shows on the
 * right, labelled 我. Any other message shows on the left, with the sender as its name. The time on
 * both sides is the item's formatted time, turned into a friendly span relative to now.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.MessageEntity;
import com.netease.nim.uikit.api.NimUIKit;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageEntity.MessageDataBean.MessageDataChildBean, BaseViewHolder> {


    public MessageAdapter(int layoutResId, @Nullable List<MessageEntity.MessageDataBean.MessageDataChildBean> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(BaseViewHolder helper, MessageEntity.MessageDataBean.MessageDataChildBean item) {
        // setGone shows a view when passed true and hides it when passed false, so exactly one of
        // the two sides is visible in each row.
        if (NimUIKit.getAccount().equals(item.getSend())) {
            helper.setGone(R.id.llRightContent, true);
            helper.setGone(R.id.llLeftContent, false);

            helper.setText(R.id.tvRightName, "我");
            helper.setText(R.id.tvRightTime, com.blankj.utilcode.util.TimeUtils.getFriendlyTimeSpanByNow(item.getFormatTime()));
            helper.setText(R.id.tvRightContent, item.getContent());
        } else {
            helper.setGone(R.id.llRightContent, false);
            helper.setGone(R.id.llLeftContent, true);

            helper.setText(R.id.tvLeftName, item.getSend());
            helper.setText(R.id.tvLeftTime, com.blankj.utilcode.util.TimeUtils.getFriendlyTimeSpanByNow(item.getFormatTime()));
            helper.setText(R.id.tvLeftContent, item.getContent());
        }
    }
    
    /**
     * Returning the position gives each row its own view type, so a row view is never reused for a
     * different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
