/*
 * Static helpers for a push client: per-package settings in shared preferences, tracking events,
 * file copying and deletion, signing and decoding data, and passing commands between processes.
 * Tracking runs through sendTrackerEvent, which builds a short-key map and hands it to an external
 * tracker service, and falls back to sendLogEvent, which turns that map into a TrackEvent and
 * queues it on the task executor. Commands go through sendCommand and then
 * startLinkProxyActivityOrService: the AIDL client is tried first, then an explicit intent that is
 * started as a service, routed through a proxy activity or broadcast. The preference helpers share
 * a few preference files whose keys are built from the package name, so each reader and writer
 * must use the same key pattern.
 */
package push.sdk.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.meizu.cloud.pushinternal.DebugLogger;
import com.meizu.cloud.pushsdk.notification.MPushMessage;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import push.sdk.notification.resource.ResourceReader;
import push.sdk.tracker.TrackerManager;
import push.sdk.tracker.client.TrackerClient;
import push.sdk.tracker.client.impl.TrackEventTask;
import push.sdk.tracker.client.impl.TrackerClientImpl;
import push.sdk.tracker.event.TrackEvent;
import push.sdk.tracker.json.JsonUtil;
import push.sdk.tracker.task.executor.TaskExecutor;
import push.sdk.util.reflect.InvokeResult;
import push.sdk.util.reflect.MethodInvoker;
import push.sdk.util.reflect.ReflectClass;
import vpush.AidlServiceClient;
import vpush.BundleWrapper;
import vpush.PushClientManager;
import vpush.PushCommand;
import vpush.command.ClientReportCommand;
import vpush.command.OperateCommand;
import vpush.suit.AppSuitInfo;
import vpush.suit.AppSuitManager;
import vpush.ui.LinkProxyClientActivity;
import vpush.ui.link.LinkProxyActivity;
import vpush.util.AppInfoUtil;
import vpush.util.CachedPreferences;
import vpush.util.DeviceUtil;
import vpush.util.LogUtil;
import vpush.util.PushPackageResolver;
import vpush.util.PushPreferences;

public class PushUtils {
    /**
     * Writes with apply(), so the value is visible in memory at once while the disk write happens
     * later.
     */
    public static void saveIntPreference(Context context, String prefsName, String key, int value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    /**
     * Uses commit(), so unlike the other setters here it writes to disk synchronously;
     * getNotifyIds reads the same key.
     */
    public static void setNotifyIds(Context context, String pkgName, Set<String> value){
        String key = pkgName + ".notify_id";
        context.getSharedPreferences("mz_push_preference", Context.MODE_PRIVATE).edit().putStringSet(key, value).commit();
    }

    /**
     * The key is the package name joined to pushId by an underscore; getPushId returns an empty
     * string when nothing was stored under it.
     */
    public static void setPushId(Context context, String pushId,String packageName) {
        String key = packageName + "_" + "pushId";
        context.getSharedPreferences("com.meizu.flyme.push", Context.MODE_PRIVATE).edit().putString(key, pushId).apply();
    }

    public static String getPushId(Context context,String packageName) {
        String key = packageName + "_" + "pushId";
        return context.getSharedPreferences("com.meizu.flyme.push", Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * Stored under the package name plus _pushId_expire_time in the same file as the push id;
     * getPushIdExpireTime reads it back and gives 0 when it is absent.
     */
    public static void setPushIdExpireTime(Context context, int pushIdExpireTime,String packageName) {
        saveIntPreference(context, "com.meizu.flyme.push", packageName + "_" + "pushId_expire_time", pushIdExpireTime);
    }

    public static int getPushIdExpireTime(Context context,String packageName) {
        String key = packageName + "_" + "pushId_expire_time";
        return context.getSharedPreferences("com.meizu.flyme.push", Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void reportIntentEvent(Context context, Intent intent, String pushInfo, int pushInfoType) {
        // Reports only when the intent yields a non-empty task id; getTaskId runs twice, once for
        // the check and once for the report, and each run reads the intent extras again.
        if (!TextUtils.isEmpty(getTaskId(intent))) {
            PushUtils.reportNotificationMessage(context, context.getPackageName(), intent.getStringExtra("statistics_imei_key"), getTaskId(intent), "3.6.3-SNAPSHOT", pushInfo, pushInfoType);
        }
    }

    public static int getNotificationId(Context context,String packageName) {
        return context.getSharedPreferences("mz_push_preference", Context.MODE_PRIVATE).getInt(packageName + ".notification_id", 0);
    }

    public static boolean isWifiConnected(Context context) {
        // True only for an active network that is connected and of Wi-Fi type; with no active
        // network the result is false.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity"))
                .getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static void setPushAlias(Context context,String packageName, String alias) {
        // The alias key puts the package name after a prefix, unlike the dot-suffixed keys used
        // elsewhere in the same file.
        String key = "push_alias_" + packageName;
        context.getSharedPreferences("mz_push_preference", Context.MODE_PRIVATE).edit().putString(key, alias).apply();
    }

    public static void setNotificationMessageEnabled(Context context, String packageName, boolean value) {
        String key = "switch_notification_message_" + packageName;
        context.getSharedPreferences("mz_push_preference", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static void setThroughMessageEnabled(Context context, String packageName, boolean value) {
        String key = "switch_through_message_" + packageName;
        context.getSharedPreferences("mz_push_preference", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /**
     * Both message switches default to true, so a package that was never written counts as
     * enabled.
     */
    public static boolean isNotificationMessageEnabled(Context context,String packageName) {
        String key = "switch_notification_message_" + packageName;
        return context.getSharedPreferences("mz_push_preference", Context.MODE_PRIVATE).getBoolean(key, true);
    }

    public static boolean isThroughMessageEnabled(Context context,String pkgName) {
        String key = "switch_through_message_" + pkgName;
        return context.getSharedPreferences("mz_push_preference", Context.MODE_PRIVATE).getBoolean(key, true);
    }

    /**
     * Returns null, not an empty set, when no ids were stored, so callers must check for null.
     */
    public static Set<String> getNotifyIds(Context context,String pkgName) {
        String key = pkgName + ".notify_id";
        return context.getSharedPreferences("mz_push_preference", Context.MODE_PRIVATE).getStringSet(key, null);
    }

    public static int getNotificationPushTaskId(Context context, String packageName) {
        return context.getSharedPreferences("mz_push_preference", Context.MODE_PRIVATE).getInt(packageName + ".notification_push_task_id", 0);
    }

    /**
     * Generic reader for the package-name-dot-key pattern; getNotificationId and
     * getNotificationPushTaskId read fixed keys of the same shape, and 0 means absent.
     */
    public static int getPackageInt(Context context, String packageName, String key) {
        String prefKey = packageName + "." + key;
        return context.getSharedPreferences("mz_push_preference", Context.MODE_PRIVATE).getInt(prefKey, 0);
    }

    /**
     * Builds the short-key payload (event name, task, device, timestamp in seconds, package, sdk
     * version and an optional sub-task) and tries to hand it to a tracker service; isSync matters
     * only on the fallback path, where it becomes sendLogEvent's waitEvent.
     */
    public static void sendTrackerEvent(Context context, boolean isSync, String packageName, String deviceId, String taskId,
                                        String subTaskId, String eventName, String timestamp) {
        Map<String, String> trackerContent = new HashMap<>();
        trackerContent.put("en", eventName);
        trackerContent.put("ti", taskId);
        trackerContent.put("di", deviceId);
        // A missing timestamp is replaced by the current time in whole seconds, e.g. 5,000,999 ms
        // becomes "5000".
        trackerContent.put("ts", TextUtils.isEmpty(timestamp) ? String.valueOf(System.currentTimeMillis() / 1000L) : timestamp);
        trackerContent.put("pn", packageName);
        trackerContent.put("pv", "3.6.3-SNAPSHOT");
        // The si key is left out entirely when empty; sendLogEvent later maps a missing si to an
        // empty sub-task id.
        if (!TextUtils.isEmpty(subTaskId)) {
            trackerContent.put("si", subTaskId);
        }

        boolean startServiceSuccess = false;
        Intent intent = new Intent("com.meizu.cloud.pushservice.action.PUSH_TRACKER_SERVICE");
        List<ResolveInfo> infos = context.getPackageManager().queryIntentServices(intent, 0);
        String logTracePackage = null;
        String logTraceClass = null;
        if (infos != null) {
            // prefer the tracker service of the system push package, else take the one of this app
            String ownPackage = context.getPackageName();
            for (ResolveInfo info : infos) {
                if ("com.meizu.cloud".equals(info.serviceInfo.packageName)) {
                    logTracePackage = info.serviceInfo.packageName;
                    logTraceClass = info.serviceInfo.name;
                    break;
                }
                // An own-package match is kept only while nothing has been chosen yet, and the
                // loop keeps going, so a later system push package entry still replaces it.
                if (TextUtils.isEmpty(logTraceClass) && ownPackage.equals(info.serviceInfo.packageName)) {
                    logTracePackage = info.serviceInfo.packageName;
                    logTraceClass = info.serviceInfo.name;
                }
            }
        }

        DebugLogger.i("UxIPUtils", "current process packageName " + logTracePackage);

        // Without a resolved service class nothing is started, and the event goes straight to the
        // local fallback.
        if (!TextUtils.isEmpty(logTraceClass)) {
            try {
                String content = JsonUtil.toJson(trackerContent).toString();
                Intent tracerIntent = new Intent();
                // The intent is made explicit by package only; the action picks the service inside
                // that package.
                tracerIntent.setPackage(logTracePackage);
                tracerIntent.setAction("com.meizu.cloud.pushservice.action.PUSH_TRACKER_SERVICE");
                tracerIntent.putExtra("extra_push_tracker", content);
                // Any exception from startService leaves startServiceSuccess false, so the event
                // is logged locally instead.
                context.startService(tracerIntent);
                DebugLogger.i("UxIPUtils", "Start tracker data in mz_tracker process " + content);
                startServiceSuccess = true;
            } catch (Exception e) {
                DebugLogger.e("UxIPUtils", "start RemoteService error " + e.getMessage());
            }
        }

        if (!startServiceSuccess) {
            sendLogEvent(context, isSync, eventName, trackerContent);
        }
    }

    /**
     * spm events are sent with isSync true and rpe events with false; the flag only changes how
     * the fallback queues the event.
     */
    public static void reportSpmEvent(Context context, String packageName, String deviceId, String taskId, String subTaskId, String ts) {
        PushUtils.sendTrackerEvent(context, true, packageName, deviceId, taskId, subTaskId, "spm", ts);
    }

    /**
     * Uses long keys rather than the short tracker keys, and sendLogEvent only logs events with
     * this name and queues nothing for them.
     */
    public static void reportNotificationMessage(Context context, String packageName, String deviceId, String taskId,
                                                 String pushsdkVersion, String pushInfo, int pushInfoType) {
        Map<String, String> message = new HashMap<>();
        message.put("taskId", taskId);
        message.put("deviceId", deviceId);
        message.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
        message.put("package_name", packageName);
        message.put("pushsdk_version", pushsdkVersion);
        message.put("push_info", pushInfo);
        message.put("push_info_type", String.valueOf(pushInfoType));
        PushUtils.sendLogEvent(context, false, "notification_service_message", message);
    }

    /**
     * Same as reportIntentEvent except that the task and device ids are passed in; an empty task
     * id reports nothing.
     */
    public static void reportTaskEvent(Context context, String pushInfo, int pushInfoType, String taskId, String deviceId) {
        if (!TextUtils.isEmpty(taskId)) {
            PushUtils.reportNotificationMessage(context, context.getPackageName(), deviceId, taskId, "3.6.3-SNAPSHOT", pushInfo, pushInfoType);
        }
    }

    public static void reportRpeEvent(Context context, String packageName, String deviceId, String taskId, String subTaskId, String ts) {
        PushUtils.sendTrackerEvent(context, false, packageName, deviceId, taskId, subTaskId, "rpe", ts);
    }

    /**
     * Expects the short keys written by sendTrackerEvent: ts must parse as a long, or Long.valueOf
     * throws NumberFormatException, and pn selects the per-package sequence counter.
     */
    public static void sendLogEvent(Context context, boolean waitEvent, String eventName, Map<String, String> properties) {
        DebugLogger.e("UxIPUtils", "onLogEvent eventName [" + eventName + "] properties = " + properties);
        if (!"notification_service_message".equals(eventName)) {
            TrackerClient traceClient = TrackerManager.getClient(context, null, null);
            TrackEvent.Builder builder = new TrackEvent.Builder(null);
            // The platform code is 1, 2 or 3 for three recognized device vendors, checked in that
            // order, and 0 otherwise.
            int trackPlatform = MzSystemUtils.isMeizu(context) ? 1 : (MzSystemUtils.isXiaoMi() ? 2 : (MzSystemUtils.isHuaWei() ? 3 : 0));
            builder.eventName = eventName;
            builder.platform = trackPlatform;
            builder.timestamp = Long.valueOf(properties.get("ts"));
            builder.reportTime = String.valueOf(System.currentTimeMillis() / 1000L);
            builder.deviceId = properties.get("di");
            builder.packageName = properties.get("pn");
            builder.pushsdkVersion = properties.get("pv");
            builder.taskId = properties.get("ti");
            builder.subTaskId = TextUtils.isEmpty(properties.get("si")) ? "" : properties.get("si");
            String packageName = properties.get("pn");
            // A per-package sequence counter that is read, incremented and stored, so a package's
            // first event gets seqId 1 and the next gets 2.
            int traceSeq = context.getSharedPreferences("mz_push_preference", Context.MODE_PRIVATE).getInt(packageName + ".message_seq", 0) + 1;
            PushUtils.saveIntPreference(context, "mz_push_preference", packageName + ".message_seq", traceSeq);
            DebugLogger.e("mz_push_preference", "current messageSeq " + traceSeq);
            builder.seqId = String.valueOf(traceSeq);
            TrackEvent event = new TrackEvent(builder);
            TrackerClientImpl trackerInstance = (TrackerClientImpl) traceClient;
            if (trackerInstance == null) {
                throw null;
            } else {
                // The event is sent on the executor, and waitEvent is passed to TrackEventTask
                // unchanged.
                TaskExecutor.execute(new TrackEventTask(trackerInstance, event, waitEvent));
            }
        }
    }

    /**
     * Deletes the directory's contents recursively and then the directory itself, stopping at the
     * first failed delete and returning false; a path that is missing or is not a directory also
     * returns false.
     */
    public static boolean deleteDirectory(String path) {
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }

        File dirFile = new File(path);
        if (dirFile.exists() && dirFile.isDirectory()) {
            boolean flag = true;
            File[] files = dirFile.listFiles();

            // Files are deleted directly and subdirectories are recursed into; after any failure
            // the loop breaks and the remaining entries stay in place.
            for (int i = 0; i < files.length; ++i) {
                if (files[i].isFile()) {
                    File file = new File(files[i].getAbsolutePath());
                    if (file.isFile() && file.exists()) {
                        flag = file.delete();
                    } else {
                        flag = false;
                    }

                    if (!flag) {
                        break;
                    }
                } else {
                    flag = deleteDirectory(files[i].getAbsolutePath());
                    if (!flag) {
                        break;
                    }
                }
            }

            // The directory itself is removed only when every entry was deleted, because deleting
            // a non-empty directory fails.
            if (!flag) {
                return false;
            } else {
                return dirFile.delete();
            }
        } else {
            return false;
        }
    }

    /**
     * Copies files and subdirectories recursively after creating newPath; any exception is printed
     * and ends the copy, leaving whatever was already copied.
     */
    public static void copyDirectory(String oldPath, String newPath) {
        try {
            File file = new File(newPath);
            file.mkdirs();
            String[] files = new File(oldPath).list();

            for (int i = 0; i < files.length; ++i) {
                File temp;
                // Both forms of oldPath, with or without a trailing separator, give the same child
                // path.
                if (oldPath.endsWith(File.separator)) {
                    temp = new File(oldPath + files[i]);
                } else {
                    temp = new File(oldPath + File.separator + files[i]);
                }

                if (temp.isFile()) {
                    FileInputStream input = new FileInputStream(temp);
                    FileOutputStream output = new FileOutputStream(newPath + "/" + temp.getName());
                    // Copies in 5120-byte chunks and writes only the len bytes each read returned,
                    // so a short final chunk is not padded.
                    byte[] b = new byte[5120];

                    int len;
                    while ((len = input.read(b)) != -1) {
                        output.write(b, 0, len);
                    }

                    output.flush();
                    output.close();
                    input.close();
                } else if (temp.isDirectory()) {
                    copyDirectory(oldPath + "/" + files[i], newPath + "/" + files[i]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The explicit task-id extra wins, and the serialized pushMessage extra is read only when it
     * is empty. A failed cast or deserialization gives a fixed placeholder text, and when neither
     * source is present the result is null or empty.
     */
    public static String getTaskId(Intent pushIntent) {
        String taskId = pushIntent.getStringExtra("extra_app_push_task_Id");
        if (TextUtils.isEmpty(taskId)) {
            try {
                MPushMessage message = (MPushMessage) pushIntent.getSerializableExtra("pushMessage");
                if (message != null) {
                    taskId = message.getTaskId();
                }
            } catch (Exception e) {
                DebugLogger.e("UxIPUtils", "paese MessageV2 error " + e.getMessage());
                taskId = "no push platform task";
            }
        }
        return taskId;
    }

    /**
     * Sorts the parameters by key, concatenates the key=value pairs with no separator, appends the
     * secret and returns the lowercase hex MD5. For example, {b=2, a=1} with secret s hashes the
     * string a=1b=2s. Returns null only if MD5 is unavailable.
     */
    public static String md5Sign(Map<String, String> params, String secret) {
        TreeMap<String, String> sortedParams = new TreeMap<>(params);
        Set<Map.Entry<String, String>> entries = sortedParams.entrySet();
        StringBuilder builder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = entries.iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            builder.append(entry.getKey());
            builder.append("=");
            builder.append(entry.getValue());
        }

        builder.append(secret);

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(builder.toString().getBytes());
            StringBuffer hex = new StringBuffer();

            for (byte value : hash) {
                // value & 255 maps the signed byte to 0..255, e.g. -1 becomes 255 and is written
                // ff; values under 16 get a leading 0 so each byte gives two hex digits, e.g. 10
                // becomes 0a.
                int unsigned = value & 255;
                if (unsigned < 16) {
                    hex.append(0);
                }

                hex.append(Integer.toHexString(unsigned));
            }

            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each of these getters looks up an id resource by name at run time through ResourceReader,
     * not through a compiled R constant.
     */
    public static int getBigTextDefaultViewId(Context context) {
        return ResourceReader.getInstance(context).getResourceId("push_big_bigtext_defaultView", "id");
    }

    public static int getBigNotificationIconId(Context context) {
        return ResourceReader.getInstance(context).getResourceId("push_big_notification_icon", "id");
    }

    public static int getBigViewDefaultViewId(Context context) {
        return ResourceReader.getInstance(context).getResourceId("push_big_bigview_defaultView", "id");
    }

    public static int getBigNotificationTitleId(Context context) {
        return ResourceReader.getInstance(context).getResourceId("push_big_notification_title", "id");
    }

    public static int getPureBigViewExpandedId(Context context) {
        return ResourceReader.getInstance(context).getResourceId("push_pure_bigview_expanded", "id");
    }

    public static int getBigNotificationDateId(Context context) {
        return ResourceReader.getInstance(context).getResourceId("push_big_notification_date", "id");
    }

    public static int getPureBigViewBannerId(Context context) {
        return ResourceReader.getInstance(context).getResourceId("push_pure_bigview_banner", "id");
    }

    /**
     * The UTF-8 bytes of the key string must be 16, 24 or 32 long,
     * and those of hexStr, used as the IV, must be 16 long.
     */
    public static byte[] aesDecrypt(String hexStr, String password, byte[] xorBytes) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(password.getBytes("utf-8"), "AES");
        // With CBC and PKCS5 padding, doFinal strips the padding and throws if the input length is
        // not a multiple of 16 or the padding does not check out, for example under a wrong key.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(hexStr.getBytes("utf-8")));
        return cipher.doFinal(xorBytes);
    }

    /**
     * Calls the static get(String) of the system properties class by reflection and returns null
     * when the reflective call fails.
     */
    public static String getSystemProperty(String key) {
        ReflectClass systemProperties = new ReflectClass("android.os.SystemProperties");
        InvokeResult result = new MethodInvoker(systemProperties, "get", new Class[]{String.class}).invoke(new Object[]{key});
        if (result.success) {
            return (String) result.value;
        }
        return null;
    }

    /**
     * Turns each byte into a char after XOR with 16, e.g. 0x51 becomes 0x41; bytes are
     * sign-extended before the XOR, so -1 becomes char 0xFFEF.
     */
    public static String xorBytesToString(byte[] bytes) {
        int length = bytes.length;
        char[] chars = new char[length];

        for (int i = 0; i < length; ++i) {
            chars[i] = (char) (bytes[i] ^ 16);
        }

        return new String(chars);
    }

    /**
     * Logs a warning with a stack trace only when debug logging is on and the caller runs on the
     * main looper; it never blocks or throws.
     */
    public static void warnIfMainThread(String operation) {
        if (LogUtil.debugEnabled && Looper.myLooper() == Looper.getMainLooper()) {
            Log.w("DebugUtil", "Operation: " + operation + " in main thread!", new Throwable());
        }

    }

    // returns 1001 when the operation exceeded its daily limit, else 0
    public static int checkOperateCount(OperateCommand command) {
        // Counts uses of each operate type within a one-day window that starts at the first use
        // after the previous window expired.
        CachedPreferences preferences = PushPreferences.getInstance();
        int operateType = command.operateType;
        long currentTimeMillis = System.currentTimeMillis();
        String countKey = "com.vivo.push_preferences.operate." + operateType + "OPERATE_COUNT";
        // The count is read from the in-memory int cache first; on a miss the preferences are
        // loaded, and a stored non-zero count is cached while a zero is not.
        Integer count = preferences.intCache.get(countKey);
        int countValue;
        if (count != null) {
            countValue = count;
        } else {
            preferences.ensureLoaded();
            if (preferences.preferences != null) {
                count = preferences.preferences.getInt(countKey, 0);
                if (!count.equals(0)) {
                    preferences.intCache.put(countKey, count);
                }
            }
            countValue = count;
        }

        // An elapsed time outside 0 to one day, including a negative value after a clock change or
        // a start time of 0 that was never stored, starts a new window with a count of 1.
        long elapsed = currentTimeMillis - preferences.getLong("com.vivo.push_preferences.operate." + operateType + "START_TIME", 0L);
        if (elapsed <= DateUtils.DAY_IN_MILLIS && elapsed >= 0L) {
            // Example: with maxCount 3, a stored count of 3 inside the window returns 1001 without
            // incrementing, while a count of 2 is raised to 3 and 0 is returned.
            if (countValue >= command.maxCount) {
                return 1001;
            }
            preferences.putInt("com.vivo.push_preferences.operate." + operateType + "OPERATE_COUNT", countValue + 1);
        } else {
            preferences.putLong("com.vivo.push_preferences.operate." + operateType + "START_TIME", System.currentTimeMillis());
            preferences.putInt("com.vivo.push_preferences.operate." + operateType + "OPERATE_COUNT", 1);
        }

        return 0;
    }

    /**
     * Sends a client report command carrying the message id and, when one resolves, the remote app
     * id; it returns true whether or not the send succeeds.
     */
    public static boolean reportClientMessage(Context context, long messageId, long reportType) {
        LogUtil.logDebug("ClientReportUtil", "report message: " + messageId + ", reportType: " + reportType);
        ClientReportCommand command = new ClientReportCommand(reportType);
        HashMap<String, String> params = new HashMap<>();
        params.put("messageID", String.valueOf(messageId));
        String remoteAppId = AppInfoUtil.getRemoteAppId(context, context.getPackageName());
        if (!TextUtils.isEmpty(remoteAppId)) {
            params.put("remoteAppId", remoteAppId);
        }

        command.reportParams = params;
        PushClientManager.getInstance().sendCommand(command);
        return true;
    }

    /**
     * Delivers a command to the push service package: over the AIDL client when the push package
     * resolves and is new enough, and otherwise, or when that send fails, by an explicit intent
     * passed to startLinkProxyActivityOrService.
     */
    public static void sendCommand(Context context, String pushPackage, PushCommand command) {
        boolean upstage = command.isUpstage();
        // Upstage commands use a separate AIDL service action and, on the intent path, a separate
        // service class.
        AidlServiceClient client = AidlServiceClient.getInstance(context, upstage ? "com.vivo.vms.upstageservice" : "com.vivo.vms.aidlservice");
        boolean supported;
        // The resolved push package name is stored on the shared client as a side effect; when it
        // is empty, client.supported keeps its previous value.
        if (TextUtils.isEmpty(client.pushPackageName = PushPackageResolver.resolvePushPackage(client.context))) {
            LogUtil.logToClient(client.context, "push pkgname is null");
            supported = false;
        } else {
            // the AIDL channel needs push service version 1260 or newer
            if (AppInfoUtil.getVersionCode(client.context, client.pushPackageName) >= 1260L) {
                supported = true;
            } else {
                supported = false;
            }
            client.supported = supported;
        }
        // A command without a package name is given the caller's own package before packing, so
        // both delivery paths carry it.
        if (TextUtils.isEmpty(command.packageName)) {
            command.packageName = context.getPackageName();
        }
        // Inside the push service package itself the AIDL path is skipped, so that process always
        // uses the intent path.
        if (supported && !"com.vivo.pushservice".equals(context.getPackageName())) {
            BundleWrapper wrapper = new BundleWrapper(command.packageName, pushPackage, new Bundle());
            command.packTo(wrapper);
            // Only a successful AIDL send returns early; a failed one falls through to the intent
            // path.
            if (client.send(wrapper.bundle)) {
                return;
            }
            LogUtil.logError("CommandBridge", "send command error by aidl");
            LogUtil.logToClient(context, "send command error by aidl");
        }
        Intent intent = new Intent("com.vivo.pushservice.action.METHOD");
        intent.setPackage(pushPackage);
        intent.setClassName(pushPackage,
                upstage ? "com.vivo.push.sdk.service.UpstageService" : "com.vivo.push.sdk.service.PushService");
        // If the intent cannot be wrapped, the command is not packed, but the bare intent is still
        // sent.
        BundleWrapper intentWrapper = BundleWrapper.fromIntent(intent);
        if (intentWrapper == null) {
            LogUtil.logError("PushCommand", "bundleWapper is null");
        } else {
            command.packTo(intentWrapper);
            Bundle extras = intentWrapper.bundle;
            if (extras != null) {
                intent.putExtras(extras);
            }
        }
        // Exceptions from the launch, including the one for a null context, are logged and
        // swallowed.
        try {
            startLinkProxyActivityOrService(context, intent, false);
        } catch (Exception e) {
            LogUtil.logException("CommandBridge", "CommandBridge startService exception: ", e);
        }
    }

    /**
     * Chooses how to deliver intent to its target package: either a direct service start, or a
     * proxy activity in the target package that carries the intent as the previous_intent extra.
     * Intents aimed at the caller's own package always take the service start.
     */
    public static void startLinkProxyActivityOrService(Context context, Intent intent, boolean useClientActivity) throws Exception {
        if (context == null) {
            LogUtil.logDebug("CommandBridge", "enter startLinkProxyActivityOrService context is null");
            throw new Exception("context is null");
        }
        String targetPackage = intent.getPackage();
        boolean startService = true;
        if (!context.getPackageName().equals(targetPackage)) {
            AppSuitInfo suitInfo = AppSuitManager.getInstance().query(context);
            String suitTag;
            if (suitInfo != null) {
                suitTag = suitInfo.getSuitTag();
                LogUtil.logDebug("CommandBridge", "get app suit Tag success");
            } else {
                LogUtil.logDebug("CommandBridge", "get app suit Tag is null");
                suitTag = null;
            }
            boolean useService;
            // Suit tag 1 forces the activity path and 0 forces the service path; any other value,
            // or missing suit info, falls through to the system-app and manufacturer checks.
            if ("1".equals(suitTag)) {
                useService = false;
            } else if ("0".equals(suitTag)) {
                useService = true;
            } else {
                boolean systemApp = false;
                // A system app here means the caller or the target package has a system flag set,
                // and finding one picks the service path.
                if (DeviceUtil.isSystemCheckEnabled()) {
                    PackageManager packageManager = context.getPackageManager();
                    if (packageManager != null) {
                        List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
                        if (installedApplications != null) {
                            String packageName = context.getPackageName();
                            for (ApplicationInfo info : installedApplications) {
                                String appPackage = info.packageName;
                                // 0x81: FLAG_SYSTEM | FLAG_UPDATED_SYSTEM_APP
                                if ((packageName.equals(appPackage) || targetPackage.equals(appPackage))
                                        && (info.flags & 0x81) != 0) {
                                    LogUtil.logDebug("Utility", " matching " + appPackage + " is system app");
                                    systemApp = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (systemApp) {
                    useService = true;
                } else {
                    boolean oppo;
                    // Otherwise the service path is used only when the manufacturer string
                    // contains a particular vendor name, ignoring case.
                    if (TextUtils.isEmpty(Build.MANUFACTURER)) {
                        LogUtil.logDebug("Device", "Build.MANUFACTURER is null");
                        oppo = false;
                    } else {
                        LogUtil.logDebug("Device", "Build.MANUFACTURER is " + Build.MANUFACTURER);
                        oppo = Build.MANUFACTURER.toLowerCase().contains("oppo");
                    }
                    useService = oppo;
                }
            }
            if (!useService) {
                // strip the version offsets before comparing against the proxy activity threshold
                long versionCode = AppInfoUtil.getVersionCode(context, targetPackage);
                // Example: 1150 lies outside 100..199 and 1150/1000 is odd, so it becomes 150 and,
                // being at least 50, picks the activity; 120 becomes 20 and keeps the service;
                // 2060 stays 2060.
                if (versionCode < 100L || versionCode >= 200L) {
                    if (versionCode / 1000L % 2L == 1L) {
                        versionCode -= 1000L;
                    }
                } else {
                    versionCode -= 100L;
                }
                if (versionCode >= 50L) {
                    startService = false;
                }
            }
        }
        // When the service start fails, the component is cleared and the intent is broadcast
        // instead, still limited to the package set on it.
        if (startService) {
            try {
                context.startService(intent);
                return;
            } catch (Exception e) {
                LogUtil.logException("CommandBridge", "start service error", e);
                intent.setComponent(null);
                context.sendBroadcast(intent);
                return;
            }
        }
        try {
            Intent proxyIntent = new Intent();
            // useClientActivity picks the client proxy activity class, otherwise the general one;
            // either class is addressed by name inside the target package.
            proxyIntent.setComponent(useClientActivity ? new ComponentName(targetPackage, LinkProxyClientActivity.class.getName())
                    : new ComponentName(targetPackage, LinkProxyActivity.class.getName()));
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-activity context.
            proxyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            proxyIntent.putExtra("previous_intent", intent);
            context.startActivity(proxyIntent);
        } catch (Exception e) {
            LogUtil.logDebug("CommandBridge", "start activity error");
            try {
                context.startService(intent);
            } catch (Exception e1) {
                LogUtil.logException("CommandBridge", "start service error", e1);
                intent.setComponent(null);
                context.sendBroadcast(intent);
            }
        }
    }

    /**
     * Copies every top-level key with its value as a string; getString turns non-string values
     * such as numbers or nested objects into their text form.
     */
    public static Map<String, String> jsonToMap(JSONObject object) throws JSONException {
        HashMap<String, String> map = new HashMap<>();
        Iterator<String> iterator = object.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            map.put(key, object.getString(key));
        }
        return map;
    }

    /**
     * True when at least one receiver in pkgName handles the action; an empty result or any query
     * exception yields false after logging an error.
     */
    public static boolean isReceiverAvailable(Context context, String action, String pkgName) {
        Intent intent = new Intent(action);
        intent.setPackage(pkgName);
        try {
            List<ResolveInfo> list = context.getPackageManager().queryBroadcastReceivers(intent, 576);
            if (list != null && list.size() > 0) {
                return true;
            }
            LogUtil.logError("CommandBridge", "action check error\uff1aaction>>" + action + ";pkgname>>" + pkgName);
            return false;
        } catch (Exception e) {
            LogUtil.logError("CommandBridge", "queryBroadcastReceivers error");
            return false;
        }
    }

}
