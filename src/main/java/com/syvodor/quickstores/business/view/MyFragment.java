/*
 * Shows the user's tab: avatar, phone number, version label, complaint phone and a three-column
 * grid of tool menus, with pull-to-refresh. initViews sets up the grid and refresh layout, then
 * asks MyFragmentPresenter for user info and menus; setUserData and setMenusList display those
 * results. The fragment is registered with EventBus from onCreate to onDestroy and reloads user
 * info on each PlaceholderModel event. Calling the complaint phone needs CALL_PHONE, requested
 * through EasyPermissions. The call is made at once when the permission is held, and otherwise
 * from onPermissionsGranted.
 */
package com.syvodor.quickstores.business.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.AndroidBarUtils;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.ConfigEntity;
import com.syvodor.quickstores.network.entity.MyMenusEntity;
import com.syvodor.quickstores.network.entity.UserEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.base.BaseFragment;
import app.business.goods.listener.MyFragmentItemDecoration;
import app.business.goods.listener.MyFragmentRefreshListener;
import app.business.goods.listener.MyMenuItemClickListener;
import app.image.GlideApp;
import app.net.model.PlaceholderModel;
import app.presenter.MyFragmentPresenter;
import app.session.ServiceChatLauncher;
import app.ui.adapter.MyMenusAdapter;
import app.util.ActivityUtil;
import app.util.JsonUtils;
import pub.devrel.easypermissions.EasyPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的：用户信息、我的工具、联系客服、投诉、工具箱和退出登录
 */
public class MyFragment extends BaseFragment<MyFragmentPresenter> implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.action_bar)
    public View actionBar;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.riv_avatar)
    public RoundedImageView rivAvatar;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_complaint_phone)
    public TextView tvComplaintPhone;
    @BindView(R.id.tv_version_type)
    public TextView tvVersionType;
    @BindView(R.id.rv_menus)
    public RecyclerView rvMenus;
    @BindView(R.id.tv_kaidian)
    public TextView tv_kaidian;
    @BindView(R.id.swipeToLoadLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * The adapter holds this same list, so setMenusList edits it in place.
     */
    public List<MyMenusEntity.MyMenusBean> menus;
    public MyMenusAdapter adapter;

    @Override
    public MyFragmentPresenter createPresenter() {
        return new MyFragmentPresenter();
    }

    @Override
    public ArrayList<String> getSubscribedTags() {
        ArrayList<String> tags = new ArrayList<>();
        tags.add("MY_FRAGMENT_GET_USER_INFO");
        tags.add("MY_FRAGMENT_GET_MENUS");
        return tags;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 头像上传成功后会发出刷新通知
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread whatever thread posted the event; the event's content is ignored and
     * user info is fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserChanged(PlaceholderModel event) {
        presenter.loadUserInfo();
    }

    @Override
    public void initViews(View rootView) {
        AndroidBarUtils.setBarPaddingTop(activity, actionBar);

        menus = new ArrayList<>();
        // 每行三个工具
        rvMenus.setLayoutManager(new GridLayoutManager(activity, 3));
        // With nested scrolling off, the grid takes no part in a parent's nested scrolling.
        rvMenus.setNestedScrollingEnabled(false);
        rvMenus.addItemDecoration(new MyFragmentItemDecoration(this));
        adapter = new MyMenusAdapter(R.layout.item_my_menu, menus);
        adapter.setOnItemClickListener(new MyMenuItemClickListener(this));
        rvMenus.setAdapter(adapter);

        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new MyFragmentRefreshListener(this));

        // Read from the cached config once per initViews, so a later change to the cache shows
        // only after the view is set up again.
        tvComplaintPhone.setText(getComplaintPhone());
        presenter.loadUserInfo();
        presenter.loadMenus();
    }

    /**
     * 显示用户头像、手机号和版本
     */
    public void setUserData(UserEntity.UserBean userBean) {
        // A null user leaves the previous avatar, phone and label on screen.
        if (userBean == null) {
            return;
        }
        // The user's avatar path is appended to a fixed base address, and the default avatar shows
        // while loading and on failure.
        GlideApp.with(this)
                .load("http://res.example/app/" + userBean.getAvatar())
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .centerCrop()
                .into(rivAvatar);
        tvPhone.setText(userBean.getTelephone());
        String[] versionTypes = getResources().getStringArray(R.array.version_types);
        int level = userBean.getVersionStatus();
        // A level inside the array picks that entry, and anything else picks the last one. Example
        // with three entries: level 1 shows versionTypes[1], while level 3 or -1 shows
        // versionTypes[2].
        tvVersionType.setText(level >= 0 && level < versionTypes.length ? versionTypes[level] : versionTypes[versionTypes.length - 1]);
    }

    /**
     * 显示我的工具
     */
    public void setMenusList(List<MyMenusEntity.MyMenusBean> list) {
        // A null list clears the grid rather than keeping the old menus.
        menus.clear();
        if (list != null) {
            menus.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 配置里的投诉电话，优先第一个
     */
    public final String getComplaintPhone() {
        // The config is a JSON string stored under CONFIG_INFO; an empty or absent value gives an
        // empty phone.
        String configCache = ActivityUtil.getString("CONFIG_INFO", "");
        if (TextUtils.isEmpty(configCache)) {
            return "";
        }
        ConfigEntity.ConfigListBean configListBean = JsonUtils.fromJson(configCache, ConfigEntity.ConfigListBean.class);
        // The second phone is used only if the first entry is missing or its value is empty.
        // Example: first value "" and second "B" returns "B"; both empty returns "".
        if (configListBean.getServePhoneOne() != null && !TextUtils.isEmpty(configListBean.getServePhoneOne().getDictionaryValue())) {
            return configListBean.getServePhoneOne().getDictionaryValue();
        }
        if (configListBean.getServePhoneTwo() != null && !TextUtils.isEmpty(configListBean.getServePhoneTwo().getDictionaryValue())) {
            return configListBean.getServePhoneTwo().getDictionaryValue();
        }
        return "";
    }

    /**
     * Only an empty number is checked here; callers reach this either after hasPermissions
     * succeeds in onViewClicked or from onPermissionsGranted.
     */
    @SuppressLint("MissingPermission")
    public final void callComplaintPhone() {
        String phone = getComplaintPhone();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("未找到客服电话");
            return;
        }
        // PhoneUtils.call places the call directly rather than opening the dialer, which is why
        // CALL_PHONE must be held.
        PhoneUtils.call(phone);
    }

    @OnClick({R.id.iv_right, R.id.riv_avatar, R.id.tv_phone, R.id.iv_refresh, R.id.ll_contact_us, R.id.ll_tools_box,
            R.id.tv_btn_contact_us, R.id.ll_complaint, R.id.tv_btn_logout})
    public void onViewClicked(View view) {
        // Several ids share a branch: avatar and phone both open user info, and the two contact-us
        // views both open the service chat.
        int id = view.getId();
        if (id == R.id.iv_right) {
            startActivity(new Intent(activity, SettingsActivity.class));
        } else if (id == R.id.riv_avatar || id == R.id.tv_phone) {
            startActivity(new Intent(activity, UserInfoActivity.class));
        } else if (id == R.id.iv_refresh) {
            // The refresh icon reloads the same two things initViews loads.
            presenter.loadMenus();
            presenter.loadUserInfo();
        } else if (id == R.id.ll_contact_us || id == R.id.tv_btn_contact_us) {
            ServiceChatLauncher.launch(activity);
        } else if (id == R.id.ll_tools_box) {
            startActivity(new Intent(activity, ToolsBoxActivity.class));
        } else if (id == R.id.ll_complaint) {
            String[] perms = {Manifest.permission.CALL_PHONE};
            if (EasyPermissions.hasPermissions(activity, perms)) {
                callComplaintPhone();
            } else {
                // 10000 is the request code, and the answer comes back through
                // onRequestPermissionsResult below.
                EasyPermissions.requestPermissions(this, "需要授权拨号功能，以便联系客服！", 10000, perms);
            }
        } else if (id == R.id.tv_btn_logout) {
            ActivityUtil.reLogin(activity);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The request code is not checked, so any granted request places the complaint call.
        callComplaintPhone();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }
}
