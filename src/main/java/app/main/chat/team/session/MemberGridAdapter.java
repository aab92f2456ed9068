/*
 * Feeds team members to the UI kit's TAdapter, which builds each grid cell through the delegate.
 * Each item carries only a team id and a member account; the cell view is the holder class the
 * delegate names.
 */
package app.main.chat.team.session;

import android.content.Context;

import app.team.member.TeamMemberViewHolder;

import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.common.adapter.TViewHolder;

import java.util.List;

/**
 * 群成员网格：每个成员一格，显示头像和群昵称
 */
public class MemberGridAdapter extends TAdapter<MemberGridAdapter.MemberItem> {

    public MemberGridAdapter(Context context, List<MemberItem> items) {
        // Each adapter creates its own delegate, which holds no state.
        super(context, items, new MemberDelegate());
    }

    /**
     * One cell's data: the team id and the member's account.
     */
    public static class MemberItem {
        public String tid;
        public String account;

        public MemberItem(String tid, String account) {
            this.tid = tid;
            this.account = account;
        }
    }

    /**
     * Every cell is a TeamMemberViewHolder, and every cell can be tapped.
     */
    public static class MemberDelegate implements TAdapterDelegate {

        @Override
        public int getViewTypeCount() {
            // A single view type, matching viewHolderAtPosition returning the same class for every
            // position.
            return 1;
        }

        @Override
        public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
            return TeamMemberViewHolder.class;
        }

        @Override
        public boolean enabled(int position) {
            return true;
        }
    }
}
