package app.common.util;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Builds the path and line for one log entry, and returns without writing if the file can't be
 * used.
 */
public final class LogWriteTask implements Runnable {

    public final int priority;

    public final LogUtils.g_2 tagInfo;

    public final String fileSuffix;

    public LogWriteTask(final int priority, final LogUtils.g_2 tagInfo, final String fileSuffix) {
        this.priority = priority;
        this.tagInfo = tagInfo;
        this.fileSuffix = fileSuffix;
    }

    @Override
    public void run() {
        final int p = priority;
        final String tag = tagInfo.a;
        final String head = tagInfo.c;
        // fileSuffix is used as the message body, not as part of the path.
        final String msg = fileSuffix;

        // 获取文件名.
        if (LogUtils.e == null) {
            // The trailing space in the pattern stays in time and separates it from the level
            // text.
            LogUtils.e = new SimpleDateFormat("yyyy_MM_dd HH:mm:ss.SSS ", Locale.getDefault());
        }
        String nowStr = LogUtils.e.format(new Date(System.currentTimeMillis()));
        // yyyy_MM_dd is 10 chars, so date is chars 0-9 and time starts after the space at index
        // 10.
        String date = nowStr.substring(0, 10);
        String time = nowStr.substring(11);
        String fullPath =
                (LogUtils.d.a + LogUtils.d.b + "_" + date + "_" + (LogUtils.d.q != null ? LogUtils.d.q.replace(":", "_") : "")
                        + LogUtils.d.c_4);
        boolean isCreateSuccess = false;
        File file = new File(fullPath);
        // An existing directory at this path counts as failure.
        if (file.exists()) {
            isCreateSuccess = file.isFile();// 存在且是文件返回true
        } else {
            File parentFile = file.getParentFile();// 判断父文件夹是否存在, 若不存在, 则创建父文件夹.
            boolean isCreateParentSuccess = false;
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
                    LogUtils.a(fullPath, date);
                    isCreateSuccess = file.createNewFile();
                    if (isCreateSuccess) {
                        // Runs only when this call actually created the file, not when it already
                        // existed.
                        LogUtils.c(fullPath, date);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (!isCreateSuccess) {
            Log.e("LogUtils", "create " + fullPath + " failed!");
            return;
        }
        // Index p - 2 requires a priority of at least 2, or the array access throws.
        String content = time + LogUtils.a[p - 2] + "/" + tag + head + msg + LogUtils.c_4;
        LogUtils.b(content, fullPath);
    }
}
