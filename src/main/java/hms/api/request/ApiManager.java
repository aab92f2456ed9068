/*
 * Sends API calls to remote service clients, doing all the work on one background handler thread.
 * A message with what 4 carries a RequestEnvelope; the API's options pick or create a
 * ClientConnection in clientMap. If the client is connected the request goes out at once; if not,
 * it is queued and a connect is started or a stored failure is replayed. Connection callbacks post
 * back to the handler thread, where queued requests are flushed on connect or answered with a
 * failure status on suspension or failure. After a suspension or failure the client is
 * disconnected and its map entry is removed. dispatchRequest turns each call into a JSON header
 * plus parcelable and hands them to a BaseAdapter, which sends them over AIDL.
 */
package hms.api.request;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hms.api.ConnectionResult;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.JsonUtils;
import client.api.request.ApiCallback;
import client.api.request.OptionHolder;
import client.common.Api;
import sdk.hms.base.common.internal.util.SdkUtils;
import sdk.hms.core.adapter.BaseAdapter;
import sdk.hms.core.adapter.RequestBody;
import sdk.hms.core.api.ApiInit;
import sdk.hms.core.service.client.ServiceClient;
import sdk.hms.core.service.client.ServiceClientBuilder;
import sdk.hms.core.support.api.client.RemoteClient;
import sdk.hms.core.support.log.SdkLog;
import sdk.hms.core.support.report.ReportManager;

public class ApiManager implements Handler.Callback {
    /**
     * Guards the lazy creation of the singleton in getInstance.
     */
    public static final Object lock = new Object();
    public static ApiManager instance;
    public final AtomicInteger requestCounter = new AtomicInteger(0);
    public final Handler handler;
    /**
     * The key is the API's options holder, so requests that resolve to the same key share one
     * connection. Entries are removed after a suspension or failure, so the next request builds a
     * fresh ClientConnection.
     */
    public final Map<OptionHolder<?>, ClientConnection<?>> clientMap = new ConcurrentHashMap<>(5, 0.75f, 1);

    public ApiManager(Looper looper) {
        // This class is the handler's callback, so handleMessage and every posted task run on the
        // given looper's thread.
        this.handler = new Handler(looper, this);
    }

    /**
     * The first call starts the handler thread, takes its looper, runs ApiInit.init once and
     * creates the instance. Later calls return that instance and do nothing with the context.
     */
    public static ApiManager getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                HandlerThread handlerThread = new HandlerThread("HuaweiApiManager");
                handlerThread.start();
                context.getApplicationContext();
                Looper looper = handlerThread.getLooper();
                ApiInit.init();
                instance = new ApiManager(looper);
            }
        }
        return instance;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Only message id 4 is handled. Any other id is logged and returns false, which tells the
        // Handler the message was not consumed.
        switch (message.what) {
            case 4:
                RequestEnvelope requestEnvelope = (RequestEnvelope) message.obj;
                client.api.ApiClient<?> apiClient = requestEnvelope.api;
                // The get and the put below are not atomic, but handleMessage always runs on the
                // single handler thread, so two connections cannot be created for one key this
                // way.
                ClientConnection clientConnection = clientMap.get(apiClient.options);
                if (clientConnection == null) {
                    clientConnection = new ClientConnection(apiClient);
                    clientMap.put(apiClient.options, clientConnection);
                }
                ApiTask apiTask = requestEnvelope.task;
                SdkLog.info("HuaweiApiManager", "sendRequest");
                SdkUtils.checkOnThread(handler);
                // The TaskCallback is the callback that dispatchRequest's local error responses
                // are sent to.
                PendingRequest pendingRequest = new PendingRequest(apiTask, new TaskCallback(clientConnection, apiTask));
                if (((BaseClient) clientConnection.hmsClient).isConnected()) {
                    clientConnection.dispatchRequest(pendingRequest);
                } else {
                    // The request is queued before the connect starts, so flushPending or
                    // failPending will find it whichever way the connect ends.
                    clientConnection.pendingRequests.add(pendingRequest);
                    ConnectionResult connectionResult = clientConnection.connectionResult;
                    // No recorded result, or a result whose error code is 0, means a connect can
                    // still be tried; otherwise the stored failure is replayed at once.
                    if (connectionResult == null || connectionResult.getErrorCode() == 0) {
                        clientConnection.connectIfNeeded();
                    }
                    else {
                        clientConnection.onConnectionFailed(connectionResult);
                    }
                }
                return true;
            default:
                SdkLog.warn("HuaweiApiManager", JsonUtils.newBuilder("Unknown message id: ").append(message.what).toString());
                return false;
        }
    }

    /**
     * One connection per options key. It owns the service client, the FIFO queue of requests
     * waiting for a connect and the last connection result, and it acts as the client's
     * connection-callbacks and failure listener.
     */
    public class ClientConnection<OptionsT extends Api.ApiOptions> implements BaseClient.ConnectionCallbacks, BaseClient.OnConnectionFailedListener {
        public final client.api.ApiClient<OptionsT> apiClient;
        public final ApiClient hmsClient;
        /**
         * LinkedList is not thread-safe. It is only read or changed in handleMessage and in the
         * flush, suspend and fail methods, and all of those run on the handler thread.
         */
        public final Queue<PendingRequest> pendingRequests = new LinkedList();
        public final OptionHolder apiKey;
        /**
         * handleMessage reads this to choose between connecting and replaying a failure.
         * flushPending and suspendPending clear it, and failPending sets it and then clears it at
         * its end.
         */
        public ConnectionResult connectionResult;

        public ClientConnection(client.api.ApiClient<OptionsT> apiInstance) {
            this.apiClient = apiInstance;
            ApiManager.this.handler.getLooper();
            ApiCallback<?, OptionsT> clientBuilder = this.apiClient.clientBuilder;
            Context context = this.apiClient.context;
            ClientSettings settings = new ClientSettings(context.getPackageName(), this.apiClient.context.getClass().getName(), Collections.emptyList(), this.apiClient.options, null, this.apiClient.appIdHolder);
            settings.clientInfo = this.apiClient.clientInfo;
            WeakReference<Activity> weakReference = this.apiClient.activityRef;
            // hasActivity is set whenever a reference was supplied, even when the activity was
            // already collected and the new weak reference holds null.
            if (weakReference != null) {
                Activity activity = weakReference.get();
                settings.activityRef = new WeakReference<Activity>(activity);
                settings.hasActivity = true;
            }
            // the builder must be a service client builder; its build step follows inline
            if ((ServiceClientBuilder) (Object) clientBuilder == null) {
                throw new NullPointerException();
            }
            // The API-name list is fixed to these two names, whatever API this connection serves.
            settings.apiNames = Arrays.asList(new String[]{"HuaweiPush.API", "Core.API"});
            // This object is passed twice, once as the connection callbacks and once as the
            // failure listener.
            this.hmsClient = new ServiceClient(context, settings, this, this);
            this.connectionResult = null;
            // This is the same options object used as the clientMap key in handleMessage, so the
            // remove calls in suspendPending and failPending drop this entry.
            this.apiKey = apiInstance.options;
        }

        /**
         * Calls connect only when the client is neither connected nor in status 5. Synchronizing
         * on the connection keeps two callers from both reaching connect.
         */
        public void connectIfNeeded() {
            synchronized (this) {
                SdkUtils.checkOnThread(ApiManager.this.handler);
                if (((BaseClient) this.hmsClient).isConnected()) {
                    SdkLog.debug("HuaweiApiManager", "client is connected");
                }
                else if (((BaseClient) this.hmsClient).connectionStatus.get() == 5) {
                    // status 5: a connection attempt is already running
                    SdkLog.debug("HuaweiApiManager", "client is isConnecting");
                }
                else {
                    ((BaseClient) this.hmsClient).connect();
                }
            }
        }

        /**
         * Builds a RequestHeader for the queued call, then checks in order: a missing callback,
         * missing arguments, then no connection. The first two failures answer through the
         * TaskCallback with an empty JSON body; a missing callback is only logged and the request
         * is dropped. Only a request that passes all three checks is sent through a BaseAdapter.
         */
        public final void dispatchRequest(PendingRequest pendingRequest) {
            String api = pendingRequest.task.apiCall.apiName;
            RequestHeader requestHeader = new RequestHeader();
            // The service name is the API name up to its first dot, so "Core.API" gives "Core". A
            // name with no dot is used whole.
            requestHeader.srvName = api.split("\\.")[0];
            requestHeader.apiName = api;
            // The two app ids are joined with a bar; for example, 123 and 456 give "123|456".
            requestHeader.appId = apiClient.appId + "|" + apiClient.appIdHolder.appId;
            requestHeader.pkgName = apiClient.context.getPackageName();
            requestHeader.sessionId = ((BaseClient) this.hmsClient).sessionId;
            ApiCall apiCall = pendingRequest.task.apiCall;
            String transactionId = apiCall.transactionId;
            // The call's own transaction id is kept when it is non-empty; otherwise one is
            // generated from the app id and the API name.
            if (TextUtils.isEmpty(transactionId)) {
                transactionId = SdkUtils.createTransactionId(apiClient.appId, api);
            }
            requestHeader.transactionId = transactionId;
            requestHeader.parcelable = apiCall.parcelable;
            requestHeader.kitSdkVersion = apiClient.apiVersion;
            String arguments = apiCall.arguments;
            ApiClient.Callback callback = pendingRequest.callback;
            HmsClient hmsClientImpl = (HmsClient) this.hmsClient;
            if (hmsClientImpl == null) {
                throw new NullPointerException();
            }
            if (callback == null) {
                SdkLog.error("HmsClient", "callback is invalid, discard.");
            }
            else if (arguments == null) {
                SdkLog.error("HmsClient", "arguments is invalid.");
                ((TaskCallback) callback).onResult(new ResponseHeader(1, 907135000, "Args is invalid"), new JSONObject().toString());
            }
            else if (!hmsClientImpl.isConnected()) {
                SdkLog.error("HmsClient", "post failed for no connected.");
                ((TaskCallback) callback).onResult(new ResponseHeader(1, 907135001, "Not Connected"), new JSONObject().toString());
            }
            else {
                SdkLog.info("HmsClient", "post msg " + requestHeader);
                WeakReference<Activity> weakReference = hmsClientImpl.settings.activityRef;
                Activity activity;
                // The adapter is built with the settings' activity only while that activity is
                // still reachable; otherwise the one-argument constructor is used.
                if (weakReference == null) {
                    activity = null;
                }
                else {
                    activity = weakReference.get();
                }
                BaseAdapter adapter;
                if (activity == null) {
                    adapter = new BaseAdapter(hmsClientImpl);
                }
                else {
                    adapter = new BaseAdapter(hmsClientImpl, activity);
                }
                JSONObject json = new JSONObject();
                try {
                    json.put("version", requestHeader.version);
                    json.put("srv_name", requestHeader.srvName);
                    json.put("api_name", requestHeader.apiName);
                    json.put("app_id", requestHeader.appId);
                    json.put("pkg_name", requestHeader.pkgName);
                    json.put("sdk_version", requestHeader.sdkVersion);
                    // session_id is written only when it is non-empty. The other keys are always
                    // written.
                    if (!TextUtils.isEmpty(requestHeader.sessionId)) {
                        json.put("session_id", requestHeader.sessionId);
                    }
                    json.put("transaction_id", requestHeader.transactionId);
                    json.put("kitSdkVersion", requestHeader.kitSdkVersion);
                } catch (JSONException e) {
                    SdkLog.error("RequestHeader", JsonUtils.newBuilder("toJson failed: ").append(
                            e.getMessage()).toString());
                }
                String headerJson = json.toString();
                Parcelable parcelable = requestHeader.parcelable;
                HmsClient.RequestCallback requestCallback = new HmsClient.RequestCallback(hmsClientImpl, callback);
                WeakReference<RemoteClient> clientRef = adapter.clientRef;
                // With no client reference, the adapter's error response for code -2 goes straight
                // back through requestCallback and nothing is sent.
                if (clientRef == null) {
                    SdkLog.error("BaseAdapter", "client is null");
                    requestCallback.onResponse(adapter.buildErrorResponse(-2));
                }
                else {
                    RemoteClient remoteClient = clientRef.get();
                    adapter.callback = requestCallback;
                    // The JSON header is parsed back into adapter.header, so the uri and
                    // transaction id checked below come from that round trip.
                    SdkUtils.fillHeaderFromJson(headerJson, adapter.header);
                    RequestBody requestBody = new RequestBody();
                    requestBody.parcelable = parcelable;
                    String uri = adapter.header.apiName;
                    if (TextUtils.isEmpty(uri)) {
                        SdkLog.error("BaseAdapter", "get uri null");
                        requestCallback.onResponse(adapter.buildErrorResponse(-5));
                    }
                    else if (TextUtils.isEmpty(adapter.transactionId = adapter.header.transactionId)) {
                        SdkLog.error("BaseAdapter", "get transactionId null");
                        requestCallback.onResponse(adapter.buildErrorResponse(-6));
                    }
                    else {
                        SdkLog.info("BaseAdapter",
                                JsonUtils.join("in baseRequest + uri is :", uri, ", transactionId is : ").append(adapter.transactionId)
                                .toString());
                        Context context = adapter.context;
                        RequestHeader header = adapter.header;
                        // A report map built from the header, marked as a request and tagged with
                        // the kit version, is reported before the AIDL call goes out.
                        HashMap<String, String> reportMap = (HashMap<String, String>) ReportManager.getInstance().buildReportMap(header);
                        reportMap.put("direction", "req");
                        reportMap.put("version", String.valueOf(header.kitSdkVersion));
                        ReportManager.getInstance().report(context, "HMS_SDK_BASE_CALL_AIDL", reportMap);
                        // The adapter's ResponseCallback handles the reply; the adapter's callback
                        // field was set to requestCallback above.
                        new BaseAdapter.AidlRequest(remoteClient, uri, requestBody).send(adapter.new ResponseCallback(null));
                    }
                }
            }
        }

        /**
         * Runs on the handler thread after a successful connect. Queued requests are dispatched in
         * FIFO order, and the queue is cleared only after the loop, because dispatchRequest does
         * not remove entries.
         */
        public final void flushPending() {
            SdkUtils.checkOnThread(ApiManager.this.handler);
            this.connectionResult = null;
            Iterator<PendingRequest> iterator = this.pendingRequests.iterator();
            while (iterator.hasNext()) {
                dispatchRequest(iterator.next());
            }
            this.pendingRequests.clear();
        }

        /**
         * Each queued call gets a "Connection Suspended" status carrying its transaction id and a
         * null body through its own execute, which completes its task. Then the queue is cleared,
         * the client is disconnected and the map entry is removed.
         */
        public final void suspendPending() {
            SdkUtils.checkOnThread(ApiManager.this.handler);
            Iterator<PendingRequest> iterator = this.pendingRequests.iterator();
            while (iterator.hasNext()) {
                final PendingRequest pendingRequest = iterator.next();
                ApiTask task = pendingRequest.task;
                ResponseHeader status = new ResponseHeader(1, 907135003, "Connection Suspended");
                ApiCall apiCall = task.apiCall;
                status.transactionId = apiCall.transactionId;
                apiCall.execute(this.hmsClient, status, null, task.completion);
            }
            this.pendingRequests.clear();
            this.connectionResult = null;
            ((BaseClient) this.hmsClient).disconnect();
            ApiManager.this.clientMap.remove(this.apiKey);
        }

        /**
         * Works like suspendPending but with the message "Connection Failed". The given result
         * stays stored while the queued calls are answered and is cleared afterwards.
         */
        public final void failPending(ConnectionResult result) {
            SdkUtils.checkOnThread(ApiManager.this.handler);
            this.connectionResult = result;
            Iterator<PendingRequest> iterator = this.pendingRequests.iterator();
            while (iterator.hasNext()) {
                final PendingRequest pendingRequest = iterator.next();
                ApiTask task = pendingRequest.task;
                ResponseHeader status = new ResponseHeader(1, 907135003, "Connection Failed");
                ApiCall apiCall = task.apiCall;
                status.transactionId = apiCall.transactionId;
                apiCall.execute(this.hmsClient, status, null, task.completion);
            }
            this.pendingRequests.clear();
            this.connectionResult = null;
            ((BaseClient) this.hmsClient).disconnect();
            ApiManager.this.clientMap.remove(this.apiKey);
        }

        /**
         * A connect that succeeded sends the queued requests on the handler thread.
         */
        public void onConnected() {
            SdkLog.info("HuaweiApiManager", "onConnected");
            ApiManager.this.handler.post(new ConnectionTask(this));
        }

        /**
         * A suspended connection fails the queued requests on the handler thread.
         */
        public void onConnectionSuspended(int reason) {
            SdkLog.info("HuaweiApiManager", "onConnectionSuspended");
            ApiManager.this.handler.post(new SuspendedTask(this, reason));
        }

        public void onConnectionFailed(final ConnectionResult result) {
            SdkLog.info("HuaweiApiManager", "onConnectionFailed");
            // When already on the handler thread, such as the replay path in handleMessage, the
            // queue is failed at once. Otherwise the work is posted, so the queue is only ever
            // touched on that thread.
            if (Looper.myLooper() == ApiManager.this.handler.getLooper()) {
                failPending(result);
            }
            else {
                ApiManager.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ClientConnection.this.failPending(result);
                    }
                });
            }
        }
    }

    /**
     * Pairs a task with the callback that receives dispatchRequest's responses for it.
     */
    public static class PendingRequest {
        public final ApiClient.Callback callback;
        public final ApiTask task;

        public PendingRequest(ApiTask apiTask, ApiClient.Callback callback) {
            this.task = apiTask;
            this.callback = callback;
        }
    }
}
