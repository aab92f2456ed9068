package com.syvodor.quickstores.business.bean;

import app.base.device.PhoneDialer;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import common.data.security.hash.HashUtils;
import common.helper.storage.ActivityUtil;

import com.blankj.utilcode.util.Utils;

import java.util.Calendar;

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
        this.androidid = HashUtils.hash("".equals(android_id) || android_id == null ? "" : android_id).toLowerCase();
        this.imei = imei;
        String macAddress = PhoneDialer.getMacAddress((String[]) null);
        if (macAddress.equals("")){
            WifiManager wifiManager = (WifiManager) Utils.getApp().getSystemService(Context.WIFI_SERVICE);
            if ((wifiManager == null ?  true :  !wifiManager.isWifiEnabled())){
               // Switch Wi-Fi on and off, then read the MAC address again
               PhoneDialer.setWifiEnabled(true);
               PhoneDialer.setWifiEnabled(false);
               macAddress = PhoneDialer.getMacAddress((String[]) null);
            }
        }
        this.mac = HashUtils.hash(macAddress.replace(":", "").toUpperCase()).toLowerCase();
        this.ip = ActivityUtil.getString("USER_IP" , PhoneDialer.getIpAddress(true));
        this.timestamp = getTimestamp();
        this.event_type = event_type;
    }


    public String getTimestamp(){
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
