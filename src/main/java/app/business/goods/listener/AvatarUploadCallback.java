/*
 * Handles the HTTP result of an avatar upload for the user-info screen. Both onFailure and
 * onResponse first close the screen's progress dialog. A non-empty JSON body with code 200 moves
 * to the UI thread, where the body's upload flag decides success. On success the new avatar suffix
 * goes into the screen's user bean, the bean is saved as JSON under USER_INFO, an event is posted
 * and the screen reloads its user info. Every other outcome shows the same upload-failed toast.
 */
package app.business.goods.listener;

import android.text.TextUtils;

import app.util.ActivityUtil;
import app.net.model.PlaceholderModel;

import com.blankj.utilcode.util.ToastUtils;

import com.syvodor.quickstores.business.view.UserInfoActivity;
import com.syvodor.quickstores.network.entity.UploadEntity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class AvatarUploadCallback implements Callback {
    public final UserInfoActivity activity;

    public AvatarUploadCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.dismissDialog();
        e.printStackTrace();
        ToastUtils.showShort("头像上传失败");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        activity.dismissDialog();
        // OkHttp lets a response body be read only once, so the text is kept in json for both the
        // empty check and parsing.
        String json = response.body().string();
        if (!TextUtils.isEmpty(json)) {
            final Gson gson = new Gson();
            final UploadEntity upload;
            // A body that is not JSON, such as an error page, is a failed upload too.
            try {
                upload = gson.fromJson(json, UploadEntity.class);
            } catch (JsonSyntaxException e) {
                ToastUtils.showShort("头像上传失败");
                return;
            }
            // A null parse result or any code other than 200 counts as a failed upload.
            if (upload != null && upload.code == 200) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (upload.getBody().isUploadResult()) {
                            ToastUtils.showShort("头像上传成功");
                            // The bean is updated before it is saved, so the stored USER_INFO
                            // already holds the new avatar when the event is posted and the screen
                            // reloads.
                            activity.userBean.setAvatar(upload.getBody().getAvatarUrlSuffix());
                            ActivityUtil.putString("USER_INFO", gson.toJson(activity.userBean));
                            org.greenrobot.eventbus.EventBus.getDefault().post(new PlaceholderModel());
                            activity.loadUserInfo();
                        } else {
                            ToastUtils.showShort("头像上传失败");
                        }
                    }
                });
            } else {
                ToastUtils.showShort("头像上传失败");
            }
        } else {
            ToastUtils.showShort("头像上传失败");
        }
    }
}
