// Stand-in for the HMS sub-app info: the sub-app id a call is made for ("" for none).
package client.support.api.entity;

public class AppIdInfo {
    public String appId;

    public AppIdInfo(String appId) {
        this.appId = appId;
    }
}
