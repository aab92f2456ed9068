/*
 * Measures a directory's total size in bytes by recursing into its subdirectories. It also formats
 * a byte count as text in Byte, KB, MB, GB or TB, rounded half-up to two decimals.
 */
package app.image;

import java.io.File;
import java.math.BigDecimal;

public class FileSizeUtils {
    public static FileSizeUtils INSTANCE = new FileSizeUtils();

    /**
     * Sums file lengths depth-first, recursing for each subdirectory. If listing or reading fails,
     * for example when listFiles returns null for an unreadable path, the exception is printed and
     * the sum gathered so far is returned. For an unreadable directory that sum is 0.
     */
    public final long getDirSize(File dir) throws Exception {
        long dirSize = 0;
        try {
            for (File file : dir.listFiles()) {
                if (file.isDirectory()) {
                    dirSize += getDirSize(file);
                } else {
                    dirSize += file.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dirSize;
    }

    /**
     * Divides by 1024 at most four times, stopping once the value is below 1024. Example: 1536
     * becomes 1.5, which prints as 1.50KB. Values under 1024 are printed as the raw double, so 512
     * gives 512.0Byte.
     */
    public static String formatFileSize(double fileSize) {
        double size;
        String fileSizeString;
        double unit = 1024;
        if (fileSize < unit) {
            fileSizeString = fileSize + "Byte";
        } else {
            size = fileSize / unit;
            if (size < unit) {
                fileSizeString = new BigDecimal(Double.toString(size)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
            } else {
                size /= unit;
                if (size < unit) {
                    fileSizeString = new BigDecimal(Double.toString(size)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
                } else {
                    size /= unit;
                    if (size < unit) {
                        fileSizeString = new BigDecimal(Double.toString(size)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
                    } else {
                        size /= unit;
                        fileSizeString = new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
                    }
                }
            }
        }
        return fileSizeString;
    }
}
