/*
 * Supplies MessageCenter1Fragment with recent IM conversations. If the fragment is destroyed,
 * nothing happens. If no IM account is logged in, the fragment gets an empty list. Otherwise
 * recent contacts are queried, and the result goes to a ConversationListCallback built with this
 * presenter.
 */
package app.presenter;

import com.syvodor.quickstores.business.view.MessageCenter1Fragment;

import app.mvp.presenter.BasePresenter;
import app.net.RetrofitHolder;
import app.network.api2.UserApi;
import app.util.ActivityUtil;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;

public class MessageCenterPresenter extends BasePresenter<MessageCenter1Fragment>  {

    public MessageCenterPresenter(){
        UserApi messageModel = RetrofitHolder.getInstance().retrofit.create(UserApi.class);
    }

    /**
     * 最近会话：未登录云信时为空
     */
    public void loadConversations() {
        if (ActivityUtil.isDestroyed(view)) return;
        // A null account means no one is logged in to IM. The fragment is still given an empty
        // list, so it always receives a list on this path.
        if (NimUIKit.getAccount() == null) {
            view.setConversations(new ArrayList<RecentContact>());
            return;
        }
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new ConversationListCallback(this));
    }

}
