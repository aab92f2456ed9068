/*
 * Opens the member info screen for the account and team id of the item bound at creation when the
 * view is clicked.
 */
package app.team.member;

import android.app.Activity;
import android.view.View;

import app.main.chat.team.session.MemberGridAdapter;

import com.netease.nim.uikit.business.team.activity.AdvancedTeamMemberInfoActivity;

public class TeamMemberClickListener implements View.OnClickListener {
    public final TeamMemberViewHolder holder;
    public final MemberGridAdapter.MemberItem memberInfo;

    public TeamMemberClickListener(TeamMemberViewHolder holder, MemberGridAdapter.MemberItem memberInfo) {
        this.holder = holder;
        this.memberInfo = memberInfo;
    }

    @Override
    public void onClick(View v) {
        // The holder's context is cast to Activity, so the holder must be created with an Activity
        // context.
        AdvancedTeamMemberInfoActivity.startActivityForResult((Activity) this.holder.context, this.memberInfo.account, this.memberInfo.tid);
    }
}
