/*
 * Shows the signed-in user's profile, parsed from the JSON string stored under "USER_INFO", and
 * lets the user change the avatar, name and address. initView fills the views through loadUserInfo
 * and closes the screen when no profile parses. Name edits go to EditTextActivity under request
 * code 10013 and come back through onActivityResult, which sends the new name through the
 * presenter's service. An avatar tap passes the storage and camera permission check, then opens
 * the image picker, whose result under code 10001 is uploaded as a file. An address tap opens a
 * province dialog whose AddressPickListener is handed this activity, and updateAddress sends the
 * chosen address.
 */
package com.syvodor.quickstores.business.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import pub.devrel.easypermissions.EasyPermissions;

import com.bumptech.glide.signature.ObjectKey;
import app.util.JsonUtils;
import app.base.BaseActivity;
import app.mvp.presenter.BasePresenter;
import app.business.goods.listener.AddressPickListener;
import app.business.goods.listener.AvatarImageEngine;
import app.business.goods.listener.AvatarUploadCallback;
import app.network.api.UserApi;
import app.presenter.UserAddressObserver;
import app.presenter.UserInfoObserver;
import app.presenter.UserInfoPresenter;
import app.net.HttpUtils;
import app.util.ActivityUtil;

import cn.udesk.AndroidBarUtils;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.business.bean.AreaDataManager;
import com.syvodor.quickstores.network.entity.UserEntity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import app.image.GlideApp;

public class UserInfoActivity extends BaseActivity implements PermissionCallbacks {

    @BindView(R.id.action_bar)
    public View actionBar;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.riv_avatar)
    public RoundedImageView rivAvatar;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    public TextView tvUserPhone;
    @BindView(R.id.tv_user_address)
    public TextView tvUserAddress;
    /**
     * Parsed from the stored JSON in loadUserInfo and null until then; onActivityResult compares a
     * returned name with its user name so an unchanged name is not sent.
     */
    public UserEntity.UserBean userBean;
    //图片使用
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Shared singleton; loadData is called on every address tap before its options1Items feed the
     * province dialog.
     */
    public AreaDataManager areaManager = AreaDataManager.getInstance();

    @Override
    public BasePresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public ArrayList<String> getSubscribedTags() {
        // A new list is built on each call, holding the two tags this screen subscribes to.
        ArrayList<String> tags = new ArrayList<>();
        tags.add("USER_INFO_ACTIVITY_UPDATE_INFO");//更新个人信息
        tags.add("USER_INFO_ACTIVITY_UPDATE_USER_NAME");
        return tags;
    }

    /**
     * Reads the stored profile string, parses it into userBean and fills the avatar, name, address
     * and phone views. It returns false, leaving the views untouched, when the string is empty or
     * parses to null. The Glide signature is the current time, so each call uses a new cache key
     * and the avatar is fetched again rather than served from cache. An avatar replaced under the
     * same path therefore shows up on the next call.
     */
    public final boolean loadUserInfo() {
        String userInfo = ActivityUtil.getString("USER_INFO", "");
        if (!TextUtils.isEmpty(userInfo)) {
            userBean = JsonUtils.fromJson(userInfo, UserEntity.UserBean.class);
            if (userBean != null) {
                //头像
                GlideApp.with(this)
                        .load("http://res.example/app/" + userBean.getAvatar())
                        .placeholder(R.mipmap.default_avatar)
                        .error(R.mipmap.default_avatar)
                        .signature(new ObjectKey(System.currentTimeMillis()))
                        .into(rivAvatar);
                tvUserName.setText(userBean.getUserName());
                tvUserAddress.setText(userBean.getRegiAddre());
                String telephone = userBean.getTelephone();
                // A null or empty phone number is shown as the masked placeholder instead of a
                // blank field.
                if (TextUtils.isEmpty(telephone)) {
                    telephone = "***********";
                }
                tvUserPhone.setText(telephone);
                return true;
            }
        }
        return false;
    }


    @Override
    public void initView() {
        AndroidBarUtils.setBarTranslucent(this);
        AndroidBarUtils.setBarPaddingTop(this, actionBar);
        tvTitle.setText("个人资料");
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.GONE);
        // Closing here when no profile parses keeps the click handlers, which read userBean, from
        // running while it is null.
        if (!loadUserInfo()) {
            finish();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10013 matches the request code used when EditTextActivity is started from the name row
        // in onViewClicked.
        if (requestCode == 10013) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String value = data.getStringExtra("EXTRA_KEY_RESULT_VALUE");
                    // A missing extra, or a name equal to the current one, sends nothing:
                    // returning "abc" when userBean already holds "abc" skips the request.
                    if (value != null && (!value.equals(userBean.getUserName()))) {
                        UserInfoPresenter userInfoPresenter = (UserInfoPresenter) presenter;
                        // Nothing is shown or subscribed when the presenter's view is already
                        // destroyed.
                        if (!ActivityUtil.isDestroyed(userInfoPresenter.view)) {
                            userInfoPresenter.view.showLoading();
                            UserApi model = userInfoPresenter.userService;
                            UserInfoObserver observer = new UserInfoObserver(userInfoPresenter);
                            // The request runs on the IO scheduler, and its response is delivered
                            // on the main thread to UserInfoObserver, which holds the presenter.
                            model.service.loginByUserName("https://api.example/api/mine/userInfo/update", value)
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(observer);
                        }
                    }
                }
            }
        } else if (requestCode == 10001) { //用户头像上传
            // Only the first item is used; maxSelectNum(1) in openGallery makes it the only one.
            // The compressed file is preferred when the picker produced one, and nothing is
            // uploaded when the file is missing on disk.
            if (resultCode == Activity.RESULT_OK) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                // The picked list is kept so openGallery can pass it back through selectionMedia
                // the next time the picker opens.
                selectedMedia = result;
                if (result.size() > 0) {
                    LocalMedia media = result.get(0);
                    String path;
                    if (media.isCompressed()) {
                        path = media.getCompressPath();
                    } else {
                        path = media.getPath();
                    }
                    File file = new File(path);
                    if (file.exists()) {
                        // The dialog is built with its message first and shown on the next line,
                        // before the upload starts.
                        createLoadingDialog("头像上传中");
                        loadingDialog.show();
                        userBean.getId();
                        AvatarUploadCallback callback = new AvatarUploadCallback(this);
                        HashMap<String, String> params = new HashMap<>();
                        // Besides the file, the only form field is the current time in
                        // milliseconds, written as a decimal string.
                        params.put("timestamp",System.currentTimeMillis()+"");
                        // The file is sent under the form field name "file" with its own file
                        // name, and AvatarUploadCallback, which is given this activity, receives
                        // the outcome.
                        HttpUtils.uploadFile("https://api.example/api/mine/userAvatar/upload",params,"file",file,file.getName(),callback);
                    }
                }
            }
        }
    }

    /**
     * The generated binding wires all four rows to this method. Back reports RESULT_OK to the
     * caller whether or not anything was changed.
     */
    @OnClick({R.id.iv_left, R.id.rl_avatar, R.id.rl_username, R.id.rl_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.rl_avatar:
                // The avatar row does not open the picker directly; it first goes through the
                // permission check.
                requestPermissions();
                break;
            case R.id.rl_username:
                Intent intent = new Intent(this, EditTextActivity.class);
                intent.putExtra("EXTRA_KEY_TITLE", "姓名");
                // The current name is passed as the starting value, and the edited value returns
                // in onActivityResult under 10013.
                intent.putExtra("EXTRA_KEY_VALUE", userBean.getUserName());
                startActivityForResult(intent, 10013);
                break;
            case R.id.rl_address:
                // 省、市、区三级选择，选完后保存
                areaManager.loadData(this);
                new AlertDialog.Builder(this)
                        .setTitle("选择省份")
                        .setItems(AreaDataManager.names(areaManager.options1Items), new AddressPickListener(this, -1, -1))
                        .show();
                break;
            default:
                break;
        }
    }

    @AfterPermissionGranted(1)
    private void requestPermissions() {
        String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA"};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "请打开权限使应用能正常运行", 1, perms);
        } else {
            openGallery();
        }
    }

    //图片选择
    public final void openGallery() {
        // Opens the picker for a single image, with camera capture, free-style cropping and
        // compression turned on. The result returns to onActivityResult under request code 10001.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(new AvatarImageEngine())
                .theme(R.style.picture_primary_style)
                .maxSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .imageFormat(".JPEG")
                .isZoomAnim(true)
                .setOutputCameraPath("/AvatarImages")
                .enableCrop(true)
                .compress(true)
                .hideBottomControls(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(true)
                .selectionMedia(selectedMedia)
                .minimumCompressSize(100)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .forResult(10001);
    }

    /**
     * 保存选择的地址
     */
    public void updateAddress(String address) {
        // Sends the address as a JSON body with a single key: "A B C" becomes {"regiAddre":"A B
        // C"}. The body goes through the presenter's service on the IO scheduler, and
        // UserAddressObserver receives the response on the main thread. Nothing is sent when the
        // presenter's view is destroyed.
        UserInfoPresenter userInfoPresenter = (UserInfoPresenter) presenter;
        if (!ActivityUtil.isDestroyed(userInfoPresenter.view)) {
            showLoading();
            HashMap<String, String> params = new HashMap<>();
            params.put("regiAddre", address);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    new JSONObject(params).toString());
            userInfoPresenter.userService.service.updateUser("https://api.example/api/mine/userInfo/update", body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UserAddressObserver(userInfoPresenter));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions lets it call onPermissionsGranted or
        // onPermissionsDenied and re-run the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The picker is opened by requestPermissions, which runs again once all three are granted.
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The settings dialog appears only when a permission was denied permanently. After a plain
        // denial nothing happens, and tapping the avatar row asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }


}
