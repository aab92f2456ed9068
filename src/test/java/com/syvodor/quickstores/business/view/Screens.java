package com.syvodor.quickstores.business.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvodor.quickstores.network.entity.UserEntity;

import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.network.api.UserApi;
import butterknife.internal.DebouncingOnClickListener;
import app.util.ActivityUtil;
import io.reactivex.observers.TestObserver;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Shared steps of the screens' tests: wait for the I/O, read the stand-in's SMS code, log in. */
final class Screens {

    /** Runs the main looper, with short sleeps for the I/O, until the condition holds (10 s at most). */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** The last code the stand-in sent to the phone for the purpose (0 register, 1 reset, 2 login). */
    static String smsCode(String phone, int type) throws IOException {
        String code = null;
        Pattern pattern = Pattern.compile("SMS code (\\d{6}) for " + phone + " type " + type);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("standin.log")), StandardCharsets.UTF_8)) {
            Matcher sms = pattern.matcher(line);
            code = sms.find() ? sms.group(1) : code;
        }
        return code;
    }

    /**
     * Clicks the view after the app's fast-double-click guard (800 ms) has passed.
     */
    static void tap(View view) throws Exception {
        Thread.sleep(850);
        click(view);
    }

    /**
     * Clicks the view at once. Butter Knife's click guard is re-armed by a runnable on the main
     * looper, which Robolectric drops between tests: it is re-armed here as that runnable would.
     */
    static void click(View view) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
    }

    /** An HTTP reply as OkHttp hands it to a callback. */
    static Response reply(int code, String type, String body) {
        return new Response.Builder().request(new Request.Builder().url("https://service.example/").build())
                .protocol(Protocol.HTTP_1_1).code(code).message("").body(ResponseBody.create(MediaType.parse(type), body)).build();
    }

    /** The text of the latest toast (ToastUtils shows it in its own view). */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Logs the phone in through the app's own calls (a new phone makes a new user) and stores the session as LoginActivity does. */
    static void logIn(String phone) throws Exception {
        ActivityUtil.sendVerifyCode(phone, 2, new Callback() {
            public void onFailure(Call call, IOException e) {
            }

            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
        until(() -> smsCodeOrNull(phone) != null);
        login(phone, smsCodeOrNull(phone));
    }

    /** Logs in with the code or password through the app's login call and stores the session as LoginActivity does. */
    static UserEntity.UserBean login(String phone, String code) throws InterruptedException {
        TestObserver<UserEntity> login = new TestObserver<>();
        new UserApi().login(phone, code, login);
        until(() -> login.valueCount() > 0);
        UserEntity.UserBean user = login.values().get(0).body;
        ActivityUtil.putString("TOKEN", user.getToken());
        ActivityUtil.putInt("USER_ID", user.getId());
        ActivityUtil.putString("USER_PHONE", user.getTelephone());
        ActivityUtil.putString("USER_INFO", new Gson().toJson(user));
        return user;
    }

    private static String smsCodeOrNull(String phone) {
        try {
            return smsCode(phone, 2);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
