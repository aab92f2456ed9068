/*
 * Takes the result of the GRS lookup started in ApiClient.init and uses it to configure analytics
 * reporting. A failure is only logged; a null or empty URL does nothing. A non-empty URL is set as
 * the collect address for both config types, device identifiers are switched off, and a tagged
 * AnalyticsInstance with those configs is built, registered, and backed by freshly initialized
 * data and analytics managers using the client's context. It ends by storing a checked app id in
 * the ConfigManager configuration.
 */
package client.api;

import android.content.Context;
import android.text.TextUtils;

import analytics.api.AnalyticsConfigBuilder;
import analytics.api.AnalyticsInstanceRegistry;
import analytics.framework.common.config.data.ConfigManager;
import analytics.framework.common.config.data.ReportConfig;
import analytics.framework.common.log.AnalyticsLog;
import analytics.framework.instance.AnalyticsDataManager;
import analytics.framework.instance.AnalyticsInstance;
import analytics.framework.instance.AnalyticsManager;
import app.util.JsonUtils;

import com.huawei.hms.framework.network.grs.IQueryUrlCallBack;

import java.util.regex.Pattern;

import sdk.hms.core.support.log.SdkLog;

/**
 * 异步获取BI上报url接口的返回结果回调。
 */
public class BiUrlCallback implements IQueryUrlCallBack {
  /**
   * Provides the context passed to the analytics builder.
   */
  public final ApiClient client;

  public BiUrlCallback(ApiClient client) {
    this.client = client;
  }

  @Override
  public void onCallBackFail(int errCode) {
    // No retry happens here, so analytics stays unconfigured after a failed lookup.
    SdkLog.error("HuaweiApi", "get grs failed, the errorcode is " + errCode);
  }

  @Override
  public void onCallBackSuccess(String grsUrl) {
    // A null or empty URL skips all configuration, and even the final log line.
    if (!TextUtils.isEmpty(grsUrl)) {
      AnalyticsConfigBuilder builder = new AnalyticsConfigBuilder(client.context);

      // 两类配置均关闭 IMEI 上报
      AnalyticsLog.info("hmsSdk", "Builder.setEnableImei(boolean isReportAndroidImei) is execute.");
      // IMEI, UDID and SN are each turned off in both the operation and maintenance configs before
      // any instance is built.
      // Stays 0 unless the appId matches the pattern below, and 0 means fall back to the package
      // name.
      int appIdValid = 0;
      builder.operConfig.deviceIdConfig.imeiEnabled = false;
      builder.maintConfig.deviceIdConfig.imeiEnabled = false;

      // 两类配置均关闭 UDID 上报
      AnalyticsLog.info("hmsSdk", "Builder.setEnableUDID(boolean isReportUDID) is execute.");
      builder.operConfig.deviceIdConfig.udidEnabled = false;
      builder.maintConfig.deviceIdConfig.udidEnabled = false;

      // 两类配置均关闭 SN 上报
      AnalyticsLog.info("hmsSdk", "Builder.setEnableSN(boolean isReportSN) is execute.");
      builder.operConfig.deviceIdConfig.snEnabled = false;
      builder.maintConfig.deviceIdConfig.snEnabled = false;

      // 两类数据均使用 GRS 返回的上报地址
      builder.setCollectUrl(0, grsUrl);
      // Slots 0 and 1 stand for the two config types, and both receive the same URL.
      builder.setCollectUrl(1, grsUrl);

      AnalyticsLog.info("hmsSdk", "Builder.setAppID is execute");
      // This fixed id matches the pattern checked further down, so it, not the package name, is
      // what ends up in ConfigManager.
      builder.appId = "com.huawei.hwid";

      // builder.context comes from the client; when it is null no instance is built, but the URL
      // is still logged at the end.
      if (builder.context == null) {
        AnalyticsLog.error("hmsSdk", "analyticsConf create(): context is null,create failed!");
      } else {
        AnalyticsLog.info("hmsSdk", "Builder.create() is execute.");
        // The instance receives both report configs built from the builder before it is
        // registered.
        AnalyticsInstance instance = new AnalyticsInstance("_hms_config_tag");
        ReportConfig operConf = new ReportConfig(builder.operConfig);
        AnalyticsLog.info("hmsSdk",
            JsonUtils.newBuilder("HiAnalyticsInstanceImpl.setOperConf() is executed.TAG: ").append(instance.tag)
                .toString());
        instance.configs.operConf = operConf;
        ReportConfig maintConf = new ReportConfig(builder.maintConfig);
        AnalyticsLog.info("hmsSdk",
            JsonUtils.newBuilder("HiAnalyticsInstanceImpl.setMaintConf() is executed.TAG : ").append(instance.tag)
                .toString());
        instance.configs.maintConf = maintConf;
        // The data manager singleton is created lazily, so it must exist before init is called on
        // it.
        if (AnalyticsDataManager.instance == null) {
          AnalyticsDataManager.create();
        }
        AnalyticsDataManager.instance.init(builder.context);
        AnalyticsManager.getInstance().init(builder.context);
        // Assigning the holder's instance replaces any instance registered there earlier.
        AnalyticsInstanceRegistry.holder.instance = instance;
        if (AnalyticsDataManager.instance == null) {
          AnalyticsDataManager.create();
        }
        AnalyticsDataManager dataManager = AnalyticsDataManager.instance;
        String appId = builder.appId;
        if (dataManager == null) {
          throw null;
        }
        AnalyticsLog.info("hmsSdk", "HiAnalyticsDataManager.setAppid(String appid) is execute.");
        // This context comes from the init call above; when it is null the app id is not stored.
        Context dataContext = dataManager.context;
        if (dataContext == null) {
          AnalyticsLog.warn("hmsSdk", "sdk is not init");
        } else {
          // appId 为空或格式不合法时改用包名
          String packageName = dataContext.getPackageName();
          // An empty id falls back to the package name straight away.
          if (TextUtils.isEmpty(appId)) {
            AnalyticsLog.warn("hmsSdk",
                new StringBuilder()
                    .append("checkStrParameter() Parameter verification failure! Parameter:")
                    .append("appID").toString());
            appId = packageName;
          } else {
            StringBuilder message;
            String prefix;
            if (TextUtils.isEmpty(appId)) {
              message = new StringBuilder();
              prefix = "checkString() Parameter is null! Parameter:";
              AnalyticsLog.warn("hmsSdk", message.append(prefix).append("appID").toString());
            } else if (Pattern.compile("[a-zA-Z0-9_][a-zA-Z0-9. _-]{0,255}").matcher(appId).matches()) {
              // Reached only when the whole id is 1 to 256 characters, starts with a letter, digit
              // or underscore, and continues with letters, digits, dots, spaces, underscores or
              // hyphens; "my app-1" passes, "-app" fails on its first character.
              appIdValid = 1;
            } else {
              message = new StringBuilder();
              prefix = "checkString() Parameter verification failure! Parameter:";
              AnalyticsLog.warn("hmsSdk", message.append(prefix).append("appID").toString());
            }
            // Any id that failed the pattern is replaced by the package name.
            if (appIdValid == 0) {
              appId = packageName;
            }
          }
          // Whichever id survived the checks is written into the shared ConfigManager
          // configuration.
          ConfigManager.getInstance().config.appId = appId;
        }
      }
      SdkLog.info("HuaweiApi", "BI URL is " + grsUrl);
    }
  }
}
