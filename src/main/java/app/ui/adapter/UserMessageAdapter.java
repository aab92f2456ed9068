/*
 * Binds conversation rows: user name, latest message text, time, an avatar loaded with GlideApp,
 * and an unread-count badge.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvodor.quickstores.R;
import com.syvodor.quickstores.business.bean.MessageModel;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import app.image.GlideApp;

public class UserMessageAdapter extends BaseQuickAdapter<MessageModel,BaseViewHolder> {
    public UserMessageAdapter(int layoutResId, @Nullable List<MessageModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MessageModel item) {
        helper.setText(R.id.tv_user_name,item.userName);
        helper.setText(R.id.tv_msg_content,item.newMsg);
        helper.setText(R.id.tv_time,item.time);
        // The badge is visible only when unreadNum is above 0. Otherwise setVisible makes it
        // invisible but keeps its space. The count text is still set, so 0 puts "0" on the hidden
        // badge.
        helper.setVisible(R.id.unread_number, item.unreadNum > 0);
        helper.setText(R.id.unread_number,""+item.unreadNum);
        GlideApp.with(mContext)
                .load("http://images.example/app/" + item.userImage)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .centerCrop()
                .into((RoundedImageView) helper.getView(R.id.iv_icon));
    }
}
