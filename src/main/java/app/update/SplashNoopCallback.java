/*
 * Request callback that discards the outcome: failures are only printed, and each response is
 * closed unread so its resources are released.
 */
package app.update;

import com.syvodor.quickstores.SplashActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class SplashNoopCallback implements Callback {
    public SplashNoopCallback(SplashActivity activity) {

    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        response.close();
    }
}
