/*
 * Drives the home screen. initViews sets up a banner carousel, a five-column category grid and a
 * goods grid with pull-to-refresh and load-more, and asks HomePresenter for banners, categories
 * and the first page of goods. It also attaches an unread-count badge to the right header button.
 * Header and shortcut buttons all land in onViewClicked, which opens the ranking, search or chat
 * screens, switches the host's tab, or contacts support by phone or WeChat using the cached
 * CONFIG_INFO JSON. The phone path goes through EasyPermissions, whose callbacks end in
 * callServicePhone. The badge text comes from the shared MessageService.unreadCount and is read
 * again on each visibility change.
 */
package com.syvodor.quickstores.business.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseFragment;
import com.blankj.utilcode.util.ToastUtils;
import app.image.GlideImageLoader;
import app.util.JsonUtils;
import app.layout.ScalePageTransformer;
import app.mvp.presenter.BasePresenter;
import com.blankj.utilcode.util.PhoneUtils;
import app.presenter.HomePresenter;
import app.rx.DisposableManager;
import app.session.ServiceChatLauncher;
import app.util.ActivityUtil;
import app.ui.adapter.GoodsListAdapter;
import app.ui.adapter.HomeCategoryAdapter;
import app.business.goods.listener.ConfirmClearClickListener;
import app.business.goods.listener.CopyTextClickListener;
import app.business.goods.listener.CyclingTextClickListener;
import app.business.goods.listener.DialogDismissClickListener;
import app.business.goods.listener.HomeBannerClickListener;
import app.business.goods.listener.HomeCategoryClickListener;
import app.business.goods.listener.HomeGoodsItemClickListener;
import app.business.goods.listener.HomeGridSpaceProvider;
import app.business.goods.listener.HomeLoadMoreListener;
import app.business.goods.listener.HomeRefreshListener;
import app.business.goods.listener.LoginDialogDismissListener;
import pub.devrel.easypermissions.EasyPermissions;

import cn.udesk.AndroidBarUtils;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.BannerEntity;
import com.syvodor.quickstores.network.entity.ConfigEntity;
import com.syvodor.quickstores.network.entity.GoodsBean;
import com.syvodor.quickstores.network.entity.HomeCategoryEntity;
import com.syvodor.quickstores.network.entity.UserEntity;
import com.syvodor.quickstores.service.MessageService;
import com.syvodor.quickstores.view.NoScrollGridView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AppSettingsDialog;
import app.image.GlideApp;
import app.common.util.SpUtils;

/**
 * createPresenter supplies the HomePresenter that initViews casts presenter back to, and
 * getLayoutId names the layout whose views are bound to the fields below.
 */
public class HomeFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.banner)
    public Banner mBanner;
    @BindView(R.id.gvGoods)
    public NoScrollGridView gvGoods;
    @BindView(R.id.rv_category)
    public RecyclerView rvCategory;
    @BindView(R.id.action_bar)
    public LinearLayout actionBar;
    @BindView(R.id.swipeToLoadLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Passed to loadCategories as the requested count; goods loads in this class pass page and
     * goodsType instead.
     */
    public int pageSize = 10;
    /**
     * Null until initViews builds it. onHiddenChanged and onVisibleChanged both dereference it, so
     * they rely on initViews having run first.
     */
    public q.rorbin.badgeview.Badge badgeView;

    public List<BannerEntity.BannerBean> bannerBeans;
    public boolean loading = false;

    /**
     * Goods page number, starting at 1; initViews resets it to 1 before the first loadGoods.
     */
    public int page = 1;
    /**
     * Passed unchanged as the type argument of loadGoods.
     */
    public int goodsType = 4;
    public List<HomeCategoryEntity.HomeCategoryBean> categoryBeans = null;
    // 类目末尾追加"货源类目"入口（id 0，点击切到货源页）
    public boolean showExtraCategory = true;
    /**
     * Backing list handed to GoodsListAdapter in initViews; null before that.
     */
    public List<GoodsBean> goodsBeans = null;
    public HomeCategoryAdapter categoryAdapter;
    public GoodsListAdapter goodsAdapter;

    @Override
    public BasePresenter createPresenter() {
        return new HomePresenter();
    }

    /**
     * A new list is built on each call. The last tag is also the key under which initViews
     * registers its one-second message-dialog timer with DisposableManager.
     */
    @Override
    public ArrayList<String> getSubscribedTags() {
        ArrayList<String> subscribedTags = new ArrayList<>();
        subscribedTags.add("HOME_FRAGMENT_GET_BAMMER_LIST");
        subscribedTags.add("HOME_FRAGMENT_GET_CATEGORY");
        subscribedTags.add("HOME_FRAGMENT_GET_GOODS");
        subscribedTags.add("HOME_FRAGMENT_SHOW_MESSAGES");
        return subscribedTags;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
    }

    /**
     * The interface declares no methods, so this check only enforces the host's type. A host that
     * does not implement it makes attaching throw, and the cast result is not kept.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            OnFragmentInteractionListener mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The badge is refreshed only when the fragment becomes shown: a count string if
        // unreadCount is above 0, otherwise hide(false).
        if (!hidden){

            if (MessageService.unreadCount>0){
                badgeView.setBadgeText("" + MessageService.unreadCount);
            }else {
                badgeView.hide(false);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        //停止轮播
        mBanner.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        mBanner.startAutoPlay();
    }

    @OnClick({R.id.iv_month_top, R.id.iv_hot_top, R.id.iv_week_top, R.id.iv_prev_month_top, R.id.iv_phone_complaint, R.id.iv_wx_complaint,R.id.iv_btn_xiapi, R.id.tvSearch, R.id.iv_right,R.id.iv_btn_custom_service})
    public void onViewClicked(View view) {
        // Every id handled here is one listed in @OnClick; any other id falls to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_btn_xiapi:
                // The cast assumes the host is MainActivity and throws ClassCastException
                // otherwise; tab index 4 is passed as it is.
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.selectTab(4);
                break;
            case R.id.iv_btn_custom_service:
            case R.id.iv_right:
                ServiceChatLauncher.launch(this.activity);
                break;
            // Each ranking button opens GoodsTopActivity with an int "Type" extra: month 0, week
            // 1, previous month 2, hot 3.
            case R.id.iv_month_top:
                Intent monthIntent = new Intent(activity, GoodsTopActivity.class);
                monthIntent.putExtra("Type", 0);
                startActivity(monthIntent);
                break;
            case R.id.iv_week_top:
                Intent weekIntent = new Intent(activity, GoodsTopActivity.class);
                weekIntent.putExtra("Type", 1);
                startActivity(weekIntent);
                break;
            case R.id.iv_prev_month_top:
                Intent prevMonthIntent = new Intent(activity, GoodsTopActivity.class);
                prevMonthIntent.putExtra("Type", 2);
                startActivity(prevMonthIntent);
                break;
            case R.id.iv_hot_top:
                Intent hotIntent = new Intent(activity, GoodsTopActivity.class);
                hotIntent.putExtra("Type", 3);
                startActivity(hotIntent);
                break;
            case R.id.iv_phone_complaint:
                String[] perms = {Manifest.permission.CALL_PHONE};
                // Before Android M, permissions are granted at install time, so the call is placed
                // directly without a runtime request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (EasyPermissions.hasPermissions(activity, perms)) {
                        callServicePhone();
                    } else {
                        // When not yet granted, a request goes out with code 10000;
                        // onPermissionsGranted then calls callServicePhone, and onPermissionsDenied
                        // may send the user to app settings.
                        EasyPermissions.requestPermissions(this, "需要授权拨号功能，以便联系客服！", 10000, perms);
                    }
                } else {
                    callServicePhone();
                }
                break;
            case R.id.iv_wx_complaint:
                // Reads the same CONFIG_INFO cache as callServicePhone; an empty string means
                // nothing is cached.
                String configJson = ActivityUtil.getString("CONFIG_INFO", "");
                if (TextUtils.isEmpty(configJson)) {
                    ToastUtils.showShort("未找到客服微信号");
                    return;
                }
                ConfigEntity.ConfigListBean configListBean = JsonUtils.fromJson(configJson, ConfigEntity.ConfigListBean.class);
                // As on the phone path, a config without these entries has no WeChat id to show.
                if (configListBean.getQrCode() == null || configListBean.getWeChatCode() == null) {
                    ToastUtils.showShort("未找到客服微信号");
                    return;
                }
                String qrCode = configListBean.getQrCode().getDictionaryValue();
                final String weChat = configListBean.getWeChatCode().getDictionaryValue();

                // The dialog is not cancelable, so it closes only through the listeners that are
                // handed the dialog below.
                final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.LoadingDialog).setCancelable(false).create();
                final View wechatView = LayoutInflater.from(activity).inflate(R.layout.dialog_wechat, null);
                ImageView ivQRCode = wechatView.findViewById(R.id.iv_qr_code);
                TextView tvWechat = wechatView.findViewById(R.id.tv_wechat);
                // The QR image name is appended to a fixed base path, and ic_empty is shown both
                // while loading and on failure.
                GlideApp.with(activity).load("http://cdn.example/app/" + qrCode).placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty).into(ivQRCode);
                tvWechat.setText(weChat);
                // The copy button's listener receives the WeChat id and the dialog, while the
                // close icon's listener receives only the dialog.
                wechatView.findViewById(R.id.tv_msg_copy_wechat).setOnClickListener(new CopyTextClickListener(activity, weChat, dialog));
                wechatView.findViewById(R.id.iv_msg_close).setOnClickListener(new LoginDialogDismissListener(dialog));
                // The inflated layout is set on the window after show, replacing the AlertDialog's
                // own content; the unread-message dialog uses the same order.
                dialog.show();
                Objects.requireNonNull(dialog.getWindow()).setContentView(wechatView);
                break;
            case R.id.tvSearch:
                Intent intent = new Intent(activity, GoodsActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @SuppressLint("MissingPermission")
    public final void callServicePhone() {
        // Phone one is preferred, and phone two is dialed only when phone one is missing or empty.
        // If both are unusable, nothing happens and no toast appears, because the toast covers
        // only an empty cache. Suppressing MissingPermission relies on callers having CALL_PHONE,
        // as both the direct path in onViewClicked and onPermissionsGranted do.
        String configCache = ActivityUtil.getString("CONFIG_INFO", "");
        if (!TextUtils.isEmpty(configCache)) {
            ConfigEntity.ConfigListBean configListBean = JsonUtils.fromJson(configCache, ConfigEntity.ConfigListBean.class);
            if (configListBean.getServePhoneOne() != null && !TextUtils.isEmpty(configListBean.getServePhoneOne().getDictionaryValue())) {
                PhoneUtils.call(configListBean.getServePhoneOne().getDictionaryValue());
            } else if (configListBean.getServePhoneTwo() != null && !TextUtils.isEmpty(configListBean.getServePhoneTwo().getDictionaryValue())) {
                PhoneUtils.call(configListBean.getServePhoneTwo().getDictionaryValue());
            }
        } else {
            ToastUtils.showShort("未找到客服电话");
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void initViews(View view) {

        AndroidBarUtils.setBarPaddingTop(activity, actionBar);
        // The banner rotates every 3000 ms with a scaling transition and keeps up to 10 offscreen
        // pages alive.
        mBanner.setDelayTime(3000).setPageTransformer(true, new ScalePageTransformer()).
                setOffscreenPageLimit(10).setImageLoader(new GlideImageLoader());
        mBanner.setOnBannerListener(new HomeBannerClickListener(this));
        ((HomePresenter) presenter).loadBanners();

        // The category list starts empty. The grid has five columns, and nested scrolling is off
        // so the grid moves with the surrounding page.
        categoryBeans = new ArrayList<>();
        final GridLayoutManager grid = new GridLayoutManager(activity, 5);
        rvCategory.setLayoutManager(grid);
        rvCategory.setNestedScrollingEnabled(false);
        categoryAdapter = new HomeCategoryAdapter(R.layout.item_home_category, categoryBeans);
        //设置间距
        rvCategory.addItemDecoration(new HomeGridSpaceProvider(this, grid));
        categoryAdapter.setOnItemClickListener(new HomeCategoryClickListener(this));
        rvCategory.setAdapter(categoryAdapter);
        ((HomePresenter) presenter).loadCategories(pageSize);

        goodsBeans = new ArrayList<>();
        goodsAdapter = new GoodsListAdapter(activity, goodsBeans, R.layout.item_home_goods);
        gvGoods.setAdapter(goodsAdapter);
        gvGoods.setOnItemClickListener(new HomeGoodsItemClickListener(this));

        //刷新
        refreshLayout.setOnRefreshListener(new HomeRefreshListener(this));
        //加载更多
        refreshLayout.setOnLoadMoreListener(new HomeLoadMoreListener(this));
        // The first goods load always asks for page 1 with an empty keyword and goodsType 4, even
        // if initViews runs again on a new view.
        page = 1;
        ((HomePresenter) presenter).loadGoods(page, "", goodsType);

        //初始化未回复消息提示对话框
        String userCache = ActivityUtil.getString("USER_INFO", "");
        // The message dialog is scheduled only for a cached user whose isApprove is 0; no cached
        // user, or any other value, skips it.
        if (!TextUtils.isEmpty(userCache)) {
            UserEntity.UserBean userBean = JsonUtils.fromJson(userCache, UserEntity.UserBean.class);
            if (userBean.getIsApprove() == 0) {
                // The timer fires once after one second and is observed on the main thread, so the
                // dialog can touch views. It is registered with DisposableManager under the
                // HOME_FRAGMENT_SHOW_MESSAGES tag.
                DisposableManager.getInstance().add("HOME_FRAGMENT_SHOW_MESSAGES", io.reactivex.Observable.timer(1L, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    String content = "您好！我是云铺的官方客服。\r\n" +
                            "云铺专业提供淘宝开店咨询，在线为您解答开店难题。";
                    final List<String> msgList = JsonUtils.getStringList(content);
                    final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.LoadingDialog).setCancelable(false).create();
                    final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_message, null);
                    TextView tvTitle = dialogView.findViewById(R.id.tv_msg_title);
                    final TextView tvContent = dialogView.findViewById(R.id.tv_msg_content);
                    final TextView tvNext = dialogView.findViewById(R.id.tv_btn_next_msg);
                    // The title count is the parsed list size; for example, two entries give "2".
                    tvTitle.setText(String.format("您有 %d 条未回复消息", msgList.size()));
                    tvContent.setText(msgList.get(0));
                    // The tag starts at 0 before the cycling listener, which gets the content view
                    // and the list, is attached. The next button is visible only when there are at
                    // least two messages.
                    tvNext.setTag(0);
                    if (msgList.size() <= 1) {
                        tvNext.setVisibility(View.GONE);
                    } else {
                        tvNext.setVisibility(View.VISIBLE);
                    }
                    tvNext.setOnClickListener(new CyclingTextClickListener(tvContent, msgList));
                    dialogView.findViewById(R.id.tv_msg_reply).setOnClickListener(new DialogDismissClickListener(activity, dialog));
                    dialogView.findViewById(R.id.iv_msg_close).setOnClickListener(new ConfirmClearClickListener(activity, dialog));
                    dialog.show();
                    Objects.requireNonNull(dialog.getWindow()).setContentView(dialogView);

                    // After the dialog is shown, IS_SHOWN_DIALLOG is set to true in the private
                    // "config" preferences, and apply writes it asynchronously. This method does
                    // not read the flag back.
                    SpUtils.getInstance("config", Context.MODE_PRIVATE).sp.edit().putBoolean("IS_SHOWN_DIALLOG", true).apply();
                }));
            }
        }

        //初始化未读消息提示计数显示
        q.rorbin.badgeview.QBadgeView badge = new q.rorbin.badgeview.QBadgeView(activity);
        // Binds to ivRight, so that view must already be bound when initViews runs.
        badge.bindTarget(ivRight);
        badge.setBadgeGravity(Gravity.TOP | Gravity.END);
        badge.setBadgeTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorFont));
        badge.setBadgeBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorBadge));
        badge.setBadgePadding(5.0f, true);
        // Assigned before the onHiddenChanged call below, which dereferences badgeView.
        badgeView = badge;

        // Applies the shown-state badge update at once, so the count appears without waiting for a
        // visibility change.
        onHiddenChanged(false);
    }

    @Override
    public void onVisibleChanged(boolean visible) {

        // Unlike onHiddenChanged, this sets the count text even when unreadCount is 0, and calls
        // hide(true) when hidden.
        if (visible){

            badgeView.setBadgeText("" + MessageService.unreadCount);
        }else {
            badgeView.hide(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    //EasyPermission
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Whatever the request code, this goes straight to callServicePhone.
        callServicePhone();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (pub.devrel.easypermissions.helper.PermissionHelper.newInstance(this).somePermissionPermanentlyDenied(perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
}
