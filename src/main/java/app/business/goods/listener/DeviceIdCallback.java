/*
 * OkHttp callback for a device-id request made from the login screen: on a 200 response it saves
 * the body's cid under the CID key through ActivityUtil, and a network failure is only printed.
 */
package app.business.goods.listener;

import app.util.ActivityUtil;

import com.syvodor.quickstores.business.view.LoginActivity;
import com.syvodor.quickstores.network.entity.DeviceEntity;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class DeviceIdCallback implements Callback {

    public DeviceIdCallback(LoginActivity activity) {

    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // With no response or no body nothing is parsed and the stored CID stays as it was.
        if (response != null && response.body() != null) {
            String jsonRes = response.body().string();
            Gson gson = new Gson();
            DeviceEntity deviceEntity = gson.fromJson(jsonRes, DeviceEntity.class);
            if (deviceEntity.code == 200) {
                ActivityUtil.putString("CID", deviceEntity.body.getCid());
            }
        }
    }
}
