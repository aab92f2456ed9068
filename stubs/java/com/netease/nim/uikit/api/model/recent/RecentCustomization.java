// Stand-in for the NIM UIKit's RecentCustomization: the one-line digest of a conversation in the recent list.
package com.netease.nim.uikit.api.model.recent;

import com.netease.nimlib.sdk.msg.model.RecentContact;

public interface RecentCustomization {
    String getDefaultDigest(RecentContact recent);
}
