/*
 * Shows one team member in a grid. inflate finds the avatar and name views, and refresh binds a
 * MemberItem: it sets the member's display name in its team, loads the avatar and attaches a click
 * listener for that item.
 */
package app.team.member;

import android.widget.TextView;

import app.main.chat.team.session.MemberGridAdapter;

import com.syvodor.quickstores.R;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public class TeamMemberViewHolder extends TViewHolder {
    public HeadImageView avatar;
    public MemberGridAdapter.MemberItem item;

    public TextView nameLabel;

    @Override
    public TAdapter getAdapter() {
        return (MemberGridAdapter) super.getAdapter();
    }

    @Override
    public void inflate() {

        this.avatar = view.findViewById(R.id.imageViewHeader);
        this.nameLabel = view.findViewById(R.id.textViewName);
    }

    @Override
    public void refresh(Object o) {
        MemberGridAdapter.MemberItem item = (MemberGridAdapter.MemberItem) o;

        this.item = item;

        // The avatar is reset before the new member's avatar loads.
        avatar.resetImageView();
        nameLabel.setText(TeamHelper.getTeamMemberDisplayName(item.tid, item.account));
        avatar.loadBuddyAvatar(item.account);
        // A new listener is made on every refresh, so clicks always use the item bound most
        // recently.
        avatar.setOnClickListener(new TeamMemberClickListener(this, item));


    }

    @Override
    public int getResId() {
        return R.layout.ack_msg_detail_item;
    }
}
