/*
 * Drives ApiClient.doWrite under Robolectric: the request is queued on the client's dispatcher
 * thread, which connects to the core service and completes the returned Task through the call's
 * execute. settle pumps the dispatcher's looper and the main looper in turn, because work passes
 * between them. setUp clears two static singletons before building a new client, so no manager or
 * analytics instance carries over from another test. The last test checks that BiUrlCallback sets
 * up analytics from a collection URL.
 */
package client.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import analytics.api.AnalyticsInstanceRegistry;
import analytics.framework.common.config.data.ConfigManager;
import analytics.framework.instance.AnalyticsInstance;
import client.common.Api;
import hms.api.request.ApiCall;
import hms.api.request.ApiManager;
import hms.api.request.BaseClient;
import hms.api.request.RequestArgs;
import hms.api.request.ResponseHeader;
import sdk.hms.core.service.client.ServiceClientBuilder;
import sdk.hms.core.support.api.client.RemoteClient;
import tasks.core.Task;
import tasks.core.TaskSource;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiClientTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiClient<Api.ApiOptions> client;

    /** Completes with the reply, or fails with "errorCode errorReason". */
    static class PushCall extends ApiCall<BaseClient, String> {
        PushCall(String arguments) {
            // The fixed transaction id is what the reply's transaction_id is compared with.
            super("HuaweiPush.getToken", arguments, "tx-1");
        }

        @Override
        public void execute(BaseClient client, RequestArgs status, String response, TaskSource<String> completion) {
            // The status comes in as the base RequestArgs type; the cast only works when the
            // client passes a ResponseHeader, and any other type throws.
            ResponseHeader header = (ResponseHeader) status;
            if (header.statusCode == 0) {
                completion.setResult(response);
            } else {
                // Code and reason are joined by one space, which is the exact text the tests
                // compare, such as "907135003 Connection Failed".
                completion.setException(new Exception(header.errorCode + " " + header.errorReason));
            }
        }
    }

    @Before
    public void setUp() {
        // Both fields are static and outlive a test, so they are cleared before the client is
        // built.
        ApiManager.instance = null;
        AnalyticsInstanceRegistry.holder.instance = null;
        client = new ApiClient<>(app, new Api<Api.ApiOptions>("HuaweiPush.API"), null, new ServiceClientBuilder());
    }

    private void settle() {
        // Three rounds let work posted from one looper to the other and back run to the end; a
        // longer chain of hops would need more rounds.
        for (int i = 0; i < 3; i++) {
            shadowOf(client.dispatcher.handler.getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void doWriteConnectsSendsHeaderAndCompletesWithReply() throws Exception {
        // Resolves the core action intent for the core package to a RemoteClient binder, so
        // binding succeeds; the next test registers nothing and the bind fails.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(BaseClient.CORE_ACTION).setPackage(BaseClient.CORE_PACKAGE),
                new ComponentName(BaseClient.CORE_PACKAGE, "CoreService"), new RemoteClient());
        Task<String> task = client.doWrite(new PushCall("{}"));
        // A null argument string is still sent, and the reply's non-zero status is turned into an
        // exception by PushCall.
        Task<String> noArgs = client.doWrite(new PushCall(null));
        settle();

        JSONObject reply = new JSONObject(task.getResult());
        assertEquals("HuaweiPush", reply.getString("srv_name"));
        assertEquals("HuaweiPush.getToken", reply.getString("api_name"));
        // The app id is the package name followed by a pipe with nothing after it.
        assertEquals(app.getPackageName() + "|", reply.getString("app_id"));
        assertEquals("tx-1", reply.getString("transaction_id"));
        assertFalse(reply.getString("session_id").isEmpty());
        assertEquals("907135000 Args is invalid", noArgs.getException().getMessage());
    }

    @Test
    public void doWriteFailsWithTheStatusOfEachFailure() {
        // A null call fails at once, before any looper is idled.
        assertEquals("8: ", client.doWrite(null).getException().getMessage());

        // no HMS Core on the device
        Task<String> failed = client.doWrite(new PushCall("{}"));
        // With no binding registered the bind fails and the queued request completes with that
        // failure.
        settle();
        assertEquals("907135003 Connection Failed", failed.getException().getMessage());

        // HMS Core goes away while the request waits for the connection
        Task<String> suspended = client.doWrite(new PushCall("{}"));
        // Only the dispatcher looper runs here, so the bind has been tried but the request still
        // waits on the connection.
        shadowOf(client.dispatcher.handler.getLooper()).idle();
        assertFalse(suspended.isComplete());
        java.util.List<android.content.ServiceConnection> connections = shadowOf(app).getBoundServiceConnections();
        // The latest bound connection belongs to this request; disconnecting it fails the waiting
        // task.
        connections.get(connections.size() - 1).onServiceDisconnected(new ComponentName(BaseClient.CORE_PACKAGE, "CoreService"));
        settle();
        assertEquals("907135003 Connection Suspended", suspended.getException().getMessage());
    }

    @Test
    public void biUrlCallbackSetsUpAnalyticsFromUrl() {
        // Only the URL is passed; the tag, both collect URLs and the app id checked below are set
        // from it or by the callback itself.
        new BiUrlCallback(client).onCallBackSuccess("https://collect.example/");

        AnalyticsInstance instance = AnalyticsInstanceRegistry.holder.instance;
        assertEquals("_hms_config_tag", instance.tag);
        assertEquals("https://collect.example/", instance.configs.operConf.collectUrl);
        assertEquals("https://collect.example/", instance.configs.maintConf.collectUrl);
        // Collection of the device identifiers stays off in both configurations.
        assertFalse(instance.configs.operConf.imeiEnabled || instance.configs.maintConf.udidEnabled || instance.configs.maintConf.snEnabled);
        assertEquals("com.huawei.hwid", ConfigManager.getInstance().config.appId);
        assertTrue(analytics.api.AnalyticsState.isInitialized());
    }
}
