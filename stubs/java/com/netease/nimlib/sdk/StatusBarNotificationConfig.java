// Stand-in for the NetEase IM SDK's StatusBarNotificationConfig: status-bar notice settings (the in-memory IM shows no notices).
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public boolean ring = true;
    public boolean vibrate = true;
}
