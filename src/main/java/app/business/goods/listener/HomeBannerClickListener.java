/*
 * Opens a web page for a tapped home banner, passing the banner's title and link URL. The tap is
 * ignored if banners have not loaded, if the banner at that position is null, or if its link
 * starts with "###".
 */
package app.business.goods.listener;

import android.content.Intent;
import android.text.TextUtils;

import com.syvodor.quickstores.business.view.HomeFragment;
import com.syvodor.quickstores.business.view.WebViewActivity;
import com.syvodor.quickstores.network.entity.BannerEntity;
import com.youth.banner.listener.OnBannerListener;

public class HomeBannerClickListener implements OnBannerListener {
    public final HomeFragment fragment;

    public HomeBannerClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnBannerClick(int position) {
        if (fragment.bannerBeans == null || fragment.bannerBeans.size() <= 0) return;

        BannerEntity.BannerBean bean = fragment.bannerBeans.get(position);
        if (bean == null) return;
        // Only a non-empty link beginning with "###" stops navigation here; an empty link does
        // not.
        if (!TextUtils.isEmpty(bean.getLinkUrl()) && bean.getLinkUrl().startsWith("###")) return;

        Intent intent = new Intent(fragment.activity, WebViewActivity.class);
        intent.putExtra("title", bean.getTitle());
        intent.putExtra("url", bean.getLinkUrl());
        fragment.startActivity(intent);
    }
}
