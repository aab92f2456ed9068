/*
 * Binds goods into rows: image, name, five tag labels, the purchase price split into whole and
 * decimal parts, and a struck-through retail price. Each tag label takes its visibility from a
 * boolean on the item through setGone. That call shows the view when the flag is true and removes
 * it from layout when the flag is false. Every view is set on every bind, so a recycled row does
 * not keep tags or prices from a previous item.
 */
package app.ui.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.GoodsBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Locale;
import app.image.GlideApp;

public class GoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    public GoodsAdapter(int layoutResId, @Nullable List<GoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsBean item) {
        GlideApp.with(mContext)
                .load("http://images.example/app/" + item.getGoodsSamllImgUrl())
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty)
                .centerCrop()
                .into((RoundedImageView) helper.getView(R.id.riv_goods));
        // The price is split at the decimal point for separate styling: 9.9 becomes "9.90", shown
        // as "9" and ".90". Locale.US keeps '.' as the separator.
        String price = String.format(Locale.US, "%.2f",item.getPurchasePrice());
        // The retail line formats the marker price to two decimals after the ￥ sign; for example,
        // 19.9 reads 零售价：￥19.90.
        helper.setText(R.id.tv_goods_name,item.getGoodsName())
                .setGone(R.id.tv_tag_self, item.isZiYing())
                .setGone(R.id.tv_tag_hot, item.isHot())
                .setGone(R.id.tv_tag_new, item.isNew())
                .setGone(R.id.tv_tag_free_shipping, item.isBaoYou())
                .setGone(R.id.tv_tag_once_piece_shipping, item.isYjdf())
                .setText(R.id.tv_goods_money, price.substring(0, price.indexOf('.')))
                .setText(R.id.tv_goods_money_dot, price.substring(price.indexOf('.')))
                .setText(R.id.tv_goods_salt_price, String.format("零售价：￥%.2f", item.getMarkerPrice()));
        TextView tvGoodsSaltPrice = helper.getView(R.id.tv_goods_salt_price);
        // OR adds strike-through and keeps the view's other paint flags. Repeating it on each bind
        // changes nothing once the flag is set.
        tvGoodsSaltPrice.setPaintFlags(tvGoodsSaltPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
