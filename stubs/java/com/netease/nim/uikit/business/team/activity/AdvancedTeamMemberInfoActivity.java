// Stand-in for the NIM UIKit's AdvancedTeamMemberInfoActivity: shows a team member's name, account and team.
package com.netease.nim.uikit.business.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class AdvancedTeamMemberInfoActivity extends Activity {
    public static final int REQ_CODE_REMOVE_MEMBER = 11;
    private static final String EXTRA_ID = "EXTRA_ID";
    private static final String EXTRA_TID = "EXTRA_TID";

    public static void startActivityForResult(Activity activity, String account, String tid) {
        Intent intent = new Intent(activity, AdvancedTeamMemberInfoActivity.class);
        intent.putExtra(EXTRA_ID, account);
        intent.putExtra(EXTRA_TID, tid);
        activity.startActivityForResult(intent, REQ_CODE_REMOVE_MEMBER);
    }

    /**
     * Never sets a result, so the REQ_CODE_REMOVE_MEMBER request always returns canceled; the
     * UIKit screen can remove the member and report it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = getIntent().getStringExtra(EXTRA_ID);
        String tid = getIntent().getStringExtra(EXTRA_TID);
        setTitle(TeamHelper.getTeamMemberDisplayName(tid, account));
        TextView info = new TextView(this);
        int padding = ScreenUtil.dip2px(16);
        info.setPadding(padding, padding, padding, padding);
        info.setText("帐号：" + account + "\n群：" + tid);
        setContentView(info);
    }
}
