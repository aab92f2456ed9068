/*
 * Item-click listener for the My tab's menu grid: the clicked item's link and title are passed to
 * WebViewActivity, with the xiapi extra set to true, and that screen is opened.
 */
package app.business.goods.listener;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvodor.quickstores.business.view.MyFragment;
import com.syvodor.quickstores.business.view.WebViewActivity;
import com.syvodor.quickstores.network.entity.MyMenusEntity;

public class MyMenuItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final MyFragment fragment;

    public MyMenuItemClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's items must be MyMenusBean, or this cast throws.
        MyMenusEntity.MyMenusBean bean = (MyMenusEntity.MyMenusBean) adapter.getItem(position);
        Intent intent = new Intent(fragment.activity, WebViewActivity.class);
        intent.putExtra("url", bean.getLinkUrl());
        intent.putExtra("title", bean.getToolTitle());
        intent.putExtra("xiapi", true);
        fragment.startActivity(intent);
    }
}
