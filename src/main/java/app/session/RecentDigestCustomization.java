/*
 * Customizes recent-contact digests by returning the default digest from
 * DefaultRecentCustomization unchanged, adding no behavior of its own.
 */
package app.session;

import com.netease.nim.uikit.impl.customization.DefaultRecentCustomization;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * 最近联系人消息摘要自定义
 *
 */
public final class RecentDigestCustomization extends DefaultRecentCustomization {

    @Override
    public String getDefaultDigest(RecentContact recent) {
        return super.getDefaultDigest(recent);
    }
}
