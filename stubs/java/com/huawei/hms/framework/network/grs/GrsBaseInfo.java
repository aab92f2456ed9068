// Stand-in for Huawei GRS lookup settings: the app name and issue country of a lookup.
package com.huawei.hms.framework.network.grs;

public class GrsBaseInfo {
    public String appName;
    public String issueCountry;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setIssueCountry(String issueCountry) {
        this.issueCountry = issueCountry;
    }
}
