/*
 * Gathers device and user details into public fields when constructed for an event of the given
 * type. The constructor reads build fields, MD5-hashes the Android ID and the MAC address, and
 * takes an IP from ActivityUtil, passing the current IPv4 address as the fallback. It then stamps
 * the time, and desc renders the fields as lines of text.
 */
package com.syvodor.quickstores.business.bean;

import com.blankj.utilcode.util.DeviceUtils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import app.common.util.MD5Utils;
import app.util.ActivityUtil;

import com.blankj.utilcode.util.Utils;

import java.util.Calendar;
import com.blankj.utilcode.util.NetworkUtils;

public class RegStatisticsBean {

    public int userId;
    public String imei;
    public String androidid;
    public String mac;
    public String ip;
    public String timestamp;
    public String event_type;
    public String manufacturer;
    public String model;
    public String androidVersion;

    public RegStatisticsBean(String imei, int userId, String event_type) {
        this.userId = userId;
        this.manufacturer = Build.MANUFACTURER;
        this.model = Build.MODEL == null ? "" : Build.MODEL.trim().replaceAll("", "");
        this.androidVersion = Build.VERSION.RELEASE;
        String android_id = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty Android ID is hashed as an empty string, and the hex digest is
        // lowercased.
        this.androidid = MD5Utils.md5("".equals(android_id) || android_id == null ? "" : android_id).toLowerCase();
        this.imei = imei;
        String macAddress = DeviceUtils.getMacAddress((String[]) null);
        // Retries only when no MAC was found and Wi-Fi is off or its manager is missing; if Wi-Fi
        // is already on, the empty address is kept.
        if (macAddress.equals("")){
            WifiManager wifiManager = (WifiManager) Utils.getApp().getSystemService(Context.WIFI_SERVICE);
            if ((wifiManager == null ?  true :  !wifiManager.isWifiEnabled())){
               // Switch Wi-Fi on and off, then read the MAC address again
               NetworkUtils.setWifiEnabled(true);
               NetworkUtils.setWifiEnabled(false);
               macAddress = DeviceUtils.getMacAddress((String[]) null);
            }
        }
        // Colons are stripped and letters uppercased before hashing, so "aa:bb:cc" and "AABBCC"
        // produce the same digest.
        this.mac = MD5Utils.md5(macAddress.replace(":", "").toUpperCase()).toLowerCase();
        this.ip = ActivityUtil.getString("USER_IP" , NetworkUtils.getIPAddress(true));
        this.timestamp = getTimestamp();
        this.event_type = event_type;
    }


    public String getTimestamp(){
        // Returns whole seconds since the epoch as text; integer division drops the milliseconds,
        // so 1500 ms gives "1".
        return String.valueOf(Calendar.getInstance().getTimeInMillis() / 1000);
    }

    public String desc() {
        return "userId = " + userId + "\n" +
                "imei = " + imei + "\n" +
                "androidid = " + androidid + "\n" +
                "mac = " + mac + "" +
                ip + "\n" +
                "timestamp = " + timestamp + "\n" +
                "event_type = " + event_type + "\n" +
                "manufacturer = " + manufacturer + "\n" +
                "model = " + model + "\n" +
                "androidVersion = " + androidVersion;
    }
}
