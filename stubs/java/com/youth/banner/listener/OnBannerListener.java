// Stand-in for youth banner 1.4 (com.youth.banner:banner, not served here): the page click callback.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** Called with the index of the clicked image in the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
