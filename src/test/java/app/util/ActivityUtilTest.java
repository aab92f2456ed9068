/*
 * Checks two paths of ActivityUtil under Robolectric. A token stored with putString must reach
 * requests from the shared OkHttp client as a token header, beside an os header. reLogin must
 * remove the user's keys, finish each activity on the application's stack and start the login
 * screen once.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.syvodor.quickstores.application.AppApplication;
import com.syvodor.quickstores.business.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Stack;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class ActivityUtilTest {

    @Test
    public void savedTokenGoesOutWithTheOsHeader() throws Exception {
        // The token is stored before the client is fetched and the call is made, so the header
        // below has a value to compare.
        ActivityUtil.putString("TOKEN", "t-123");
        AtomicReference<Request> sent = new AtomicReference<>();
        // a network interceptor sees the request as the app's interceptors left it
        OkHttpClient client = ActivityUtil.getOkHttpClient().newBuilder()
                .addNetworkInterceptor(chain -> {
                    // Kept for the header checks after the call; proceed then sends that same
                    // request on.
                    sent.set(chain.request());
                    return chain.proceed(chain.request());
                }).build();
        try (Response response = client.newCall(new Request.Builder()
                .url("https://service.example/api/general/config/info").build()).execute()) {
            assertEquals(200, response.code());
        }
        assertEquals("t-123", sent.get().header("token"));
        assertEquals("0", sent.get().header("os"));
    }

    @Test
    public void reLoginClearsTheUserClosesTheStackAndOpensLogin() {
        ActivityUtil.putString("TOKEN", "t-123");
        ActivityUtil.putInt("USER_ID", 7);
        ActivityUtil.putString("CONFIG_INFO", "{}");
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        // A fresh stack holding only these two, so reLogin finishes exactly these and nothing left
        // over from another test.
        AppApplication.instance.activityStack = new Stack<>();
        AppApplication.instance.activityStack.add(first);
        AppApplication.instance.activityStack.add(second);

        ActivityUtil.reLogin(second);

        // TOKEN and USER_ID read back as their defaults, so reLogin removed them, while
        // CONFIG_INFO keeps its value and is left alone.
        assertEquals("", ActivityUtil.getString("TOKEN", ""));
        assertEquals(0, ActivityUtil.getInt("USER_ID", 0));
        assertEquals("{}", ActivityUtil.getString("CONFIG_INFO", ""));
        assertTrue(first.isFinishing() && second.isFinishing());
        // getNextStartedActivity consumes the intent it returns, so the null on the next call
        // shows that reLogin started exactly one activity, from the one passed in.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(second).getNextStartedActivity());
    }
}
