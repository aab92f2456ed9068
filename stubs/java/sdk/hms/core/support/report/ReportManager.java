// Stand-in for the HMS SDK's BI reporter. HiAnalytics, the collector it reports to, is a Huawei
// server that can't be had: once analytics is set up, each event is logged with the collect URL
// instead of being uploaded.
package sdk.hms.core.support.report;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import analytics.api.AnalyticsInstanceRegistry;
import analytics.framework.common.util.CommonUtil;
import analytics.framework.instance.AnalyticsInstance;
import hms.api.request.RequestHeader;
import sdk.hms.core.support.log.SdkLog;

public class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public Map<String, String> buildReportMap(RequestHeader header) {
        HashMap<String, String> map = new HashMap<>();
        map.put("transId", header.transactionId);
        map.put("appid", header.appId);
        map.put("service", header.srvName);
        map.put("apiName", header.apiName);
        map.put("package", header.pkgName);
        map.put("callTime", String.valueOf(System.currentTimeMillis()));
        return map;
    }

    public void report(Context context, String eventId, Map<String, String> map) {
        AnalyticsInstance instance = AnalyticsInstanceRegistry.holder.instance;
        if (instance == null || !CommonUtil.isBiReportEnabled()) {
            return;
        }
        SdkLog.info("ReportManager", eventId + " to " + instance.configs.operConf.collectUrl + ": " + map);
    }
}
