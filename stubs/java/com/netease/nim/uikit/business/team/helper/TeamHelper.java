// Stand-in for the NIM UIKit's TeamHelper: a team member's shown name. The in-memory IM keeps no nicknames, so it is "我" or the account.
package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.api.NimUIKit;

public class TeamHelper {

    public static String getTeamMemberDisplayName(String tid, String account) {
        if (account != null && account.equals(NimUIKit.getAccount())) {
            return "我";
        }
        return account;
    }
}
