package app.net.ipquery;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.util.ActivityUtil;

@RunWith(RobolectricTestRunner.class)
public class IpQueryTaskTest {

    @Test
    public void theAppStartStoresThePublicIp() throws Exception {
        // AppApplication starts the query; the stand-in answers with the caller's address
        for (int i = 0; i < 500 && ActivityUtil.getString("USER_IP", "").isEmpty(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("127.0.0.1", ActivityUtil.getString("USER_IP", ""));
    }
}
