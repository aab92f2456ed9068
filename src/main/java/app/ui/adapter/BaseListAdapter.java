/*
 * ListView adapter base that holds the context, the item list and a row layout id. It recycles
 * rows through ViewHolder, which is stored as the row view's tag. getView binds every row as a
 * goods item: it casts itself to GoodsListAdapter and each item to GoodsBean, loads the small
 * image with GlideApp, and splits the price into whole and decimal parts.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.GoodsBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Locale;
import app.image.GlideApp;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    public Context context;
    public List<T> items;
    public int layoutId;

    public BaseListAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows and getItem is never reached.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout and tags it with its holder. A recycled row gets its
        // holder back from the tag and takes the new position.
        if (convertView == null) {
            holder = new ViewHolder(context, parent, layoutId, position);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.position = position;
        }
        // 条目按商品绑定，适配器须为 GoodsListAdapter
        GoodsListAdapter adapter = (GoodsListAdapter) this;
        GoodsBean goodsBean = (GoodsBean) items.get(position);
        RoundedImageView rivGoods = holder.findView(R.id.riv_goods);
        GlideApp.with(adapter.context)
                .load("http://images.example/app/" + goodsBean.getGoodsSamllImgUrl())
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty)
                .centerCrop()
                .into(rivGoods);

        holder.setText(R.id.tv_goods_name, goodsBean.getGoodsName());
        // For example, 12.5 formats as "12.50" and shows as "12" and ".50". Locale.US keeps the
        // '.' that indexOf splits on.
        String price = String.format(Locale.US, "%.2f", goodsBean.getPurchasePrice());
        holder.setText(R.id.tv_goods_money, price.substring(0, price.indexOf('.')))
                .setText(R.id.tv_goods_money_dot, price.substring(price.indexOf('.')));
        return holder.convertView;
    }

}
