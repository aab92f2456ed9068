/*
 * Network callback for requesting a registration verification code. A transport failure shows a
 * toast with the exception message. Otherwise the JSON body is parsed: code 200 sets the
 * activity's counting flag and shows the server's message, and any other code shows a generic
 * failure toast.
 */
package app.business.goods.listener;

import app.util.JsonUtils;
import com.blankj.utilcode.util.ToastUtils;

import com.syvodor.quickstores.business.view.RegisterActivity;
import com.syvodor.quickstores.network.entity.StringEntity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class VerifyCodeCallback implements Callback {
    public final RegisterActivity activity;

    public VerifyCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ToastUtils.showShort(JsonUtils.newBuilder("获取验证码失败，")
                .append(e.getMessage())
                .toString());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String result = response.body().string();
        StringEntity entity = JsonUtils.fromJson(result, StringEntity.class);
        // Only a 200 response sets counting; other codes leave the flag as it was.
        if (entity.code == 200) {
            activity.counting = true;
            ToastUtils.showShort(entity.message);
        } else {
            ToastUtils.showShort("验证码获取失败");
        }
    }
}
