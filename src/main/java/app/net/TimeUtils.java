/*
 * Turns an epoch-millisecond timestamp into a relative label: minutes, hours or days ago when the
 * difference is under a week, and an absolute date beyond that.
 */
package app.net;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    // 格式化相对时间
    public static String formatRelativeTime(long timestamp) {
        // Zero means no time and yields an empty string. A future timestamp gives a negative diff,
        // which takes the first branch.
        if (timestamp == 0) return "";

        long now = System.currentTimeMillis();
        long diff = now - timestamp;

        if (diff < 60 * 1000) { // 一分钟内
            return "刚刚";
        } else if (diff < 60 * 60 * 1000) { // 一小时内
            // Integer division truncates: a diff of 150000 ms gives 150000 / 60000 = 2 minutes.
            long minutes = diff / (60 * 1000);
            return (minutes < 1 ? 1 : minutes) + "分钟前";
        } else if (diff < 24 * 60 * 60 * 1000) { // 一天内
            long hours = diff / (60 * 60 * 1000);
            return (hours < 1 ? 1 : hours) + "小时前";
        } else if (diff < 7 * 24 * 60 * 60 * 1000) { // 一周内
            long days = diff / (24 * 60 * 60 * 1000);
            return (days < 1 ? 1 : days) + "天前";
        } else {
            // SimpleDateFormat built this way uses the device's default locale and time zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(timestamp));
        }
    }
}
