/*
 * A Runnable that appends one formatted log line to a per-day, per-process file, using the
 * directory and naming held in LogUtils' config. run builds the file path from the current day.
 * When that file does not yet exist, run creates its parent folders, prunes expired day files
 * through deleteDueLogs, creates the file and writes a device and app head through
 * printDeviceInfo, and only then appends the line. The date format is built lazily and shared by
 * every instance.
 */
package app.common.util;

import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LogWriteTask implements Runnable {

    // LogUtils keeps its level letters, line separator and time format private: the same values here.
    public static final String[] LEVEL_LETTERS = {"V", "D", "I", "W", "E", "A"};

    public static final String LINE_SEP = System.getProperty("line.separator");

    /**
     * Built on the first run and reused afterwards; its first ten characters are the day and the
     * characters after the space are the time.
     */
    public static SimpleDateFormat sdf;

    /**
     * An Android log priority; run indexes LEVEL_LETTERS with priority - 2, so 2 (VERBOSE) gives V
     * and 7 (ASSERT) gives A.
     */
    public final int priority;

    // [0] the tag, [1] the file head.
    public final String[] tagInfo;

    public final String message;

    public LogWriteTask(final int priority, final String[] tagInfo, final String message) {
        this.priority = priority;
        this.tagInfo = tagInfo;
        this.message = message;
    }

    @Override
    public void run() {
        final int p = priority;
        final String tag = tagInfo[0];
        final String head = tagInfo[1];
        final String msg = message;

        // 获取文件名.
        if (sdf == null) {
            sdf = new SimpleDateFormat("yyyy_MM_dd HH:mm:ss.SSS ", Locale.getDefault());
        }
        String nowStr = sdf.format(new Date(System.currentTimeMillis()));
        // The yyyy_MM_dd part is exactly ten characters, so time skips the space after it and
        // keeps the trailing space that separates it from the level letter.
        String date = nowStr.substring(0, 10);
        String time = nowStr.substring(11);
        // The path is dir, prefix, "_", day, "_", process name with colons turned into
        // underscores, and extension. Each process therefore gets its own file per day, and a null
        // process name leaves that segment empty.
        String fullPath =
                (LogUtils.getConfig().getDir() + LogUtils.getConfig().getFilePrefix() + "_" + date + "_" + (LogUtils.getConfig().getProcessName() != null ? LogUtils.getConfig().getProcessName().replace(":", "_") : "")
                        + LogUtils.getConfig().getFileExtension());
        boolean isCreateSuccess = false;
        File file = new File(fullPath);
        // An existing path counts only if it is a regular file; a directory with that name stops
        // the write.
        if (file.exists()) {
            isCreateSuccess = file.isFile();// 存在且是文件返回true
        } else {
            File parentFile = file.getParentFile();// 判断父文件夹是否存在, 若不存在, 则创建父文件夹.
            boolean isCreateParentSuccess = false;
            // A path without a parent leaves isCreateParentSuccess false, so nothing is written.
            if (parentFile != null) {
                if (parentFile.exists()) {
                    isCreateParentSuccess = parentFile.isDirectory();
                } else {
                    isCreateParentSuccess = parentFile.mkdirs();
                }
            }
            if (isCreateParentSuccess) {
                try {
                    // 若文件不存在, 则根据保存文件数目, 验证创建文件是否可行.
                    deleteDueLogs(date);
                    isCreateSuccess = file.createNewFile();
                    if (isCreateSuccess) {
                        // The head is written only when this call created the file, so an existing
                        // file never gets a second head.
                        printDeviceInfo(fullPath, date);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // On failure the message goes only to logcat and is dropped.
        if (!isCreateSuccess) {
            Log.e("LogUtils", "create " + fullPath + " failed!");
            return;
        }
        // The file gets time, level letter, "/", tag, head, message and separator; the final true
        // makes FileIOUtils append rather than overwrite.
        String content = time + LEVEL_LETTERS[p - 2] + "/" + tag + head + msg + LINE_SEP;
        FileIOUtils.writeFileFromString(fullPath, content, true);
    }

    /**
     * Deletes the log files dated more than the configured save days before the given date.
     */
    public static void deleteDueLogs(String date) {
        int saveDays = LogUtils.getConfig().getSaveDays();
        // Zero or negative save days keeps every file.
        if (saveDays <= 0) {
            return;
        }
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy_MM_dd", Locale.getDefault());
        try {
            // The cutoff is the start of the given day minus saveDays whole days. With saveDays 3,
            // a file dated three days earlier is deleted and one dated two days earlier stays.
            long dueMillis = dayFormat.parse(date).getTime() - saveDays * 86400000L;
            for (File log : LogUtils.getLogFiles()) {
                // Only the first yyyy_MM_dd-shaped run in a file name is read; names without one
                // are skipped.
                Matcher matcher = Pattern.compile("[0-9]{4}_[0-9]{2}_[0-9]{2}").matcher(log.getName());
                if (matcher.find() && dayFormat.parse(matcher.group()).getTime() <= dueMillis) {
                    log.delete();
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the log head (date, device and app versions) at the top of a new log file.
     */
    public static void printDeviceInfo(String filePath, String date) {
        // The head is appended, so it lands at the top only when this is called right after the
        // file is created, as run does.
        String head = "************* Log Head ****************" + LINE_SEP
                + "Date of Log        : " + date + LINE_SEP
                + "Device Manufacturer: " + DeviceUtils.getManufacturer() + LINE_SEP
                + "Device Model       : " + DeviceUtils.getModel() + LINE_SEP
                + "Android Version    : " + DeviceUtils.getSDKVersionName() + LINE_SEP
                + "Android SDK        : " + DeviceUtils.getSDKVersionCode() + LINE_SEP
                + "App VersionName    : " + AppUtils.getAppVersionName() + LINE_SEP
                + "App VersionCode    : " + AppUtils.getAppVersionCode() + LINE_SEP
                + "************* Log Head ****************" + LINE_SEP + LINE_SEP;
        FileIOUtils.writeFileFromString(filePath, head, true);
    }
}
