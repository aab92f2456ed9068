/*
 * Binds keyword rows. The name is shown through HTML, with each occurrence of the current keyword
 * coloured. A copy button reports its clicks as child clicks of the adapter. A row of fire icons
 * shows one icon per unit of the item's num.
 */
package app.ui.adapter;

import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.KeywordsEntity;

import java.util.List;

public class KeywordAdapter extends BaseQuickAdapter<KeywordsEntity.KeywordsListBean.KeywordsBean, BaseViewHolder> {

    /**
     * Search text to highlight; null or empty turns highlighting off. Rows only pick up a new
     * value when they are bound again.
     */
    public String keyword;

    public KeywordAdapter(int layoutResId, @Nullable List<KeywordsEntity.KeywordsListBean.KeywordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, KeywordsEntity.KeywordsListBean.KeywordsBean item) {
        String name = item.getName();
        if (!TextUtils.isEmpty(keyword)) {
            // String.replace is literal and case-sensitive: the keyword "ab" in "abcab" becomes
            // two font tags, while "AB" matches nothing.
            name = name.replace(keyword, "<font color='#ff3366'>" + keyword + "</font>");
        }
        ((TextView) helper.getView(R.id.tv_keyword)).setText(Html.fromHtml(name));
        // 注册复制按钮的子控件点击
        helper.addOnClickListener(R.id.tv_btn_copy);

        LinearLayout ll_hot = helper.getView(R.id.ll_hot);
        // Clearing the container first stops a recycled row from keeping the previous item's
        // icons. A num of 0 or less leaves the container empty.
        ll_hot.removeAllViews();
        for (int i = 0; i < item.getNum(); i++) {
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 5dp in pixels, e.g. density 2.0 gives (int)(10 + 0.5) = 10 pixels.
            layoutParams.setMarginStart((int) (5 * Resources.getSystem().getDisplayMetrics().density + 0.5f));
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(R.mipmap.ic_fire);
            ll_hot.addView(imageView);
        }
    }
}
