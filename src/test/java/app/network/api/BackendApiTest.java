package app.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.gson.Gson;
import com.syvodor.quickstores.network.entity.GoodsBean;
import com.syvodor.quickstores.network.entity.GoodsListEntity;
import com.syvodor.quickstores.network.entity.StringEntity;
import com.syvodor.quickstores.network.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.ActivityUtil;
import io.reactivex.observers.TestObserver;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The app's Retrofit models and HttpUtils against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendApiTest {
    static final String USER_INFO = "https://api.shop.example/api/mine/user/info";

    /** Runs the main looper until the model's observer has its answer. */
    static <T> T await(TestObserver<T> observer) throws InterruptedException {
        for (int i = 0; i < 1000 && observer.valueCount() == 0 && observer.errorCount() == 0; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    @Test
    public void goodsListPagesAndFilters() throws Exception {
        TestObserver<GoodsListEntity> page3 = new TestObserver<>();
        new GoodsListApi().getGoodsList(3, 5, "", 4, page3);
        // 14 recommended goods, 5 a page: the third page holds the last 4
        assertEquals(4, await(page3).getBody().getList().size());

        TestObserver<GoodsListEntity> filtered = new TestObserver<>();
        new GoodsListApi().getGoodsList(1, 12, "裙", 4, filtered);
        List<GoodsBean> list = await(filtered).getBody().getList();
        assertEquals(2, list.size());
        for (GoodsBean goods : list) {
            assertTrue(goods.getGoodsName().contains("裙"));
        }
    }

    @Test
    public void codeLoginAndTheTokenOfTheUsersOwnEndpoints() throws Exception {
        String phone = "13800000002";
        CompletableFuture<String> sent = new CompletableFuture<>();
        ActivityUtil.sendVerifyCode(phone, 2, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sent.completeExceptionally(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                sent.complete(response.body().string());
            }
        });
        assertEquals(200, new Gson().fromJson(sent.get(10, TimeUnit.SECONDS), StringEntity.class).code);
        // the code the stand-in made, from the last such line of its log
        String code = null;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("standin.log")), StandardCharsets.UTF_8)) {
            Matcher sms = Pattern.compile("SMS code (\\d{6}) for " + phone + " type 2").matcher(line);
            code = sms.find() ? sms.group(1) : code;
        }
        assertNotNull(code);

        UserApi userApi = new UserApi();
        TestObserver<UserEntity> wrong = new TestObserver<>();
        userApi.login(phone, code.equals("000000") ? "111111" : "000000", wrong);
        assertEquals(-1, await(wrong).code);

        TestObserver<UserEntity> right = new TestObserver<>();
        userApi.login(phone, code, right);
        UserEntity.UserBean user = await(right).body;
        assertNotNull(user.getToken());

        ActivityUtil.putString("TOKEN", "");
        TestObserver<UserEntity> anonymous = new TestObserver<>();
        userApi.service.getUserInfo(USER_INFO).subscribe(anonymous);
        assertEquals(999, await(anonymous).code);

        ActivityUtil.putString("TOKEN", user.getToken());
        TestObserver<UserEntity> signedIn = new TestObserver<>();
        userApi.service.getUserInfo(USER_INFO).subscribe(signedIn);
        assertEquals(phone, await(signedIn).body.getTelephone());
    }
}
