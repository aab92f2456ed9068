/*
 * Wraps one API's options and the caller's app identity, and hands API calls to a shared
 * ApiManager for asynchronous execution. Both constructors reduce their argument to the
 * application context and call init, which looks up the dispatcher, records the package name as
 * the default app id, and, while analytics is not yet initialized and reporting is enabled, may
 * start an asynchronous GRS lookup whose result BiUrlCallback applies. doWrite reports a "called"
 * event for each request, then posts the call with a fresh TaskSource to the dispatcher's handler
 * and returns that source's task, which completes later on the handler's side.
 */
package client.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import analytics.api.AnalyticsState;
import analytics.framework.common.util.CommonUtil;
import hms.api.request.ApiCall;
import client.api.request.ApiCallback;
import hms.api.request.ApiManager;
import hms.api.request.ApiTask;
import hms.api.request.BaseClient;
import client.api.request.OptionHolder;
import hms.api.request.RequestEnvelope;
import client.common.Api;
import client.support.api.entity.AppIdInfo;
import tasks.core.Task;
import tasks.core.TaskSource;
import tasks.core.impl.TaskImpl;

import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.GrsClient;
import com.huawei.hms.support.api.client.Status;

import sdk.hms.core.support.log.SdkLog;
import sdk.hms.core.support.report.ReportManager;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 封装 API 调用：记录调用埋点后交给 ApiManager 异步执行。
 */

public class ApiClient<O extends Api.ApiOptions> {
    /**
     * Shared ApiManager looked up in init from the application context; doWrite reads its handler
     * and request counter.
     */
    public ApiManager dispatcher;
    public OptionHolder<O> options;
    /**
     * Set only by the Activity constructor and null otherwise; the weak reference lets the
     * activity be collected while this client still exists.
     */
    public WeakReference<Activity> activityRef;
    public Context context;
    /**
     * Defaults to the package name; doWrite reports it whenever appIdHolder holds an empty app id.
     */
    public String appId;
    public String appVersion;
    public String packageName;
    public ApiCallback<?, O> clientBuilder;
    /**
     * Both constructors pass 0, so requests report "version" as "0" unless init is called again
     * with another value.
     */
    public int apiVersion;
    /**
     * Starts with an empty app id, so doWrite falls back to appId until this holder is replaced.
     */
    public AppIdInfo appIdHolder;
    public String clientInfo;

    /**
     * Rejects a null activity before anything is stored, then keeps only a weak reference to it
     * and passes its application context to init.
     */
    public ApiClient(Activity activity, Api<O> huaweiApi, O option, ApiCallback clientBuilder) {
        CommonUtil.checkNotNull(activity, "Null activity is not permitted.");
        this.activityRef = new WeakReference(activity);
        init(activity.getApplicationContext(), huaweiApi, option, clientBuilder, 0);
    }

    /**
     * Same as the Activity constructor except that activityRef stays null.
     */
    public ApiClient(Context context, Api<O> huaweiApi, O option, ApiCallback clientBuilder) {
        CommonUtil.checkNotNull(context, "Null context is not permitted.");
        init(context.getApplicationContext(), huaweiApi, option, clientBuilder, 0);
    }

    /**
     * 上报调用埋点后，把 API 调用交给 ApiManager 异步执行并返回对应任务。
     * apiCall 为空时返回一个已失败的任务。
     */
    public <TResult, TClient extends BaseClient> Task<TResult> doWrite(
            final ApiCall<TClient, TResult> apiCall) {
        if (apiCall == null) {
            SdkLog.error("HuaweiApi", "in doWrite:taskApiCall is null");
            TaskImpl<TResult> failTask = new TaskImpl<>();
            failTask.setException(new ApiException(Status.FAILURE));
            return failTask;
        }

        //确认appId
        String procAppId;
        // Example: holder app id "" and package "com.example.app" give "com.example.app" as the
        // reported appid; a non-empty holder id always wins.
        if (TextUtils.isEmpty(this.appIdHolder.appId)) {
            procAppId = this.appId;
        } else {
            procAppId = this.appIdHolder.appId;
        }

        //发送埋点消息
        Context context = this.context;
        String apiName = apiCall.apiName;
        String transId = apiCall.transactionId;
        String procApiVersion = String.valueOf(this.apiVersion);
        // The map returned for this API name is extended with app id, transaction id, a "req"
        // direction and the version before the event is reported.
        Map<String, String> map = CommonUtil.buildBiMap(context, apiName);
        map.put("appid", procAppId);
        map.put("transId", transId);
        map.put("direction", "req");
        if (!TextUtils.isEmpty(procApiVersion)) {
            map.put("version", procApiVersion);
        }
        ReportManager.getInstance().report(context, "HMS_SDK_BASE_API_CALLED", map);

        // The caller gets this source's task right away; the dispatcher completes it once it has
        // run the ApiTask.
        TaskSource<TResult> completionSource = new TaskSource<TResult>();

        ApiManager dispatcher = this.dispatcher;
        if (dispatcher == null) {
            throw null;
        }
        ApiTask task = new ApiTask(apiCall, completionSource);
        Handler handler = dispatcher.handler;
        // The counter is raised once per request, before the message is queued, so it already
        // counts requests still waiting on the handler.
        dispatcher.requestCounter.getAndIncrement();
        // Message code 4 carries a RequestEnvelope that pairs the task with this client; the
        // handler processes it later, so doWrite never waits for the result.
        handler.sendMessage(
                handler.obtainMessage(4, new RequestEnvelope(task, this)));
        return completionSource.task;
    }

    /**
     * Must run before doWrite: it sets context, dispatcher, options and appIdHolder, which doWrite
     * reads without further checks.
     */
    public final void init(Context context, Api<O> huaweiApi, O option, ApiCallback builder,
                      int apiVersion) {
        this.context = context;

        //初始化
        dispatcher = ApiManager.getInstance(context);
        options = new OptionHolder(huaweiApi, option);
        clientBuilder = builder;
        packageName = CommonUtil.getAppId(context);
        appId = packageName;
        appVersion = CommonUtil.getAppVersion(context);
        appIdHolder = new AppIdInfo("");
        this.apiVersion = apiVersion;

        // Once analytics reports itself initialized, the manifest check and the GRS query below
        // are both skipped.
        boolean biInitFlag = AnalyticsState.isInitialized();
        SdkLog.info("HuaweiApi", "Builder->biInitFlag :" + biInitFlag);
        if (biInitFlag) {
            return;
        }

        if (CommonUtil.isBiReportEnabled()) {
            //检查是否开BI开关
            boolean biSetting = false;
            // Every failure path below (null context, no PackageManager, unknown package, missing
            // meta-data) leaves biSetting false, which leads to the GRS query.
            Context biCntxt = this.context;
            if (biCntxt == null) {
                SdkLog.error("Util", "In getBiSetting, context is null.");
            } else {
                PackageManager packageManager = biCntxt.getPackageManager();
                if (packageManager == null) {
                    SdkLog.error("Util", "In getBiSetting, Failed to get 'PackageManager' instance.");
                } else {
                    try {
                        ApplicationInfo appInfo = packageManager
                                .getApplicationInfo(biCntxt.getPackageName(), PackageManager.GET_META_DATA);
                        if (appInfo == null || appInfo.metaData == null) {
                            SdkLog.info("Util", "In getBiSetting, Failed to read meta data bisetting.");
                        } else {
                            // Bundle.getBoolean returns false when the key is absent, so a missing
                            // flag also counts as off.
                            biSetting = appInfo.metaData.getBoolean("com.huawei.hms.client.bi.setting");
                        }
                    } catch (PackageManager.NameNotFoundException exp) {
                        SdkLog.error("Util", "In getBiSetting, Failed to read meta data bisetting.");
                    }
                }
            }
            SdkLog.info("HuaweiApi", "Builder->biSetting :" + biSetting);
            // The reporting URL is fetched only when the manifest flag is false; a true flag skips
            // it.
            if (!biSetting) {
                GrsBaseInfo grsBaseInfo = new GrsBaseInfo();
                grsBaseInfo.setAppName("opensdkservice");
                grsBaseInfo.setIssueCountry("CN");
                GrsClient grsClient = new GrsClient(biCntxt, grsBaseInfo);
                // The lookup is asynchronous: init returns at once, and BiUrlCallback later
                // receives the URL for the given service key and "ROOT" route, or an error code.
                grsClient.ayncGetGrsUrl("com.huawei.cloud.hianalytics.issue", "ROOT", new BiUrlCallback(this));
            }
        }
    }
}
