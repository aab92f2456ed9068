// Stand-in for the HMS/HiAnalytics common helpers: argument checks, app id and version, the BI
// switch and map, and the reading of SafeParcel data (each field a header int with the field id
// in the low 16 bits and the size in the high 16, or 0xFFFF there and the size in the next int).
package analytics.framework.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;

public class CommonUtil {
    public static final int OBJECT_HEADER = 0x4F45;
    public static boolean biReportEnabled = true;

    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

    public static Map<String, String> buildBiMap(Context context, String apiName) {
        Map<String, String> map = new HashMap<>();
        map.put("package", context.getPackageName());
        map.put("service", apiName.split("\\.")[0]);
        map.put("apiName", apiName);
        map.put("callTime", String.valueOf(System.currentTimeMillis()));
        return map;
    }

    /**
     * The app is known by its package name.
     */
    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isBiReportEnabled() {
        return biReportEnabled;
    }

    /**
     * Reads the object header and returns the position where the object ends.
     */
    public static int readObjectEnd(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if ((header & 0xFFFF) != OBJECT_HEADER) {
            throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new IllegalArgumentException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static int readSize(Parcel parcel, int header) {
        if ((header & 0xFFFF0000) != 0xFFFF0000) {
            return header >>> 16;
        }
        return parcel.readInt();
    }

    public static int readInt(Parcel parcel, int header) {
        checkSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static void checkSize(Parcel parcel, int header, int expected) {
        int size = readSize(parcel, header);
        if (size != expected) {
            throw new IllegalArgumentException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")");
        }
    }

    public static void checkEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
    }
}
