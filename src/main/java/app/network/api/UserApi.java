/*
 * Builds the login request for a phone number and SMS code as JSON and posts it to the login URL.
 * The call runs on the io scheduler, and the UserEntity is handed to the given observer on the
 * main thread.
 */
package app.network.api;

import app.mvp.model.BaseModel;
import app.net.RetrofitHolder;

import com.syvodor.quickstores.network.entity.UserEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserApi extends BaseModel {
    public final app.network.api2.UserApi service = RetrofitHolder.getInstance().retrofit.create(app.network.api2.UserApi.class);

    /**
     * 登录
     */
    public void login(String telephone, String code, Observer<UserEntity> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("telephone", telephone);
        map.put("smsCode", code);
        // The timestamp is the device clock in milliseconds, sent as a decimal string, so each
        // login body differs even for the same phone and code.
        map.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        service.postUser("https://api.shop.example/api/access/user/login", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
