// Stand-in for the vivo push device switches: whether a system app may take the service path.
package vpush.util;

public class DeviceUtil {
    public static boolean systemCheckEnabled = true;

    public static boolean isSystemCheckEnabled() {
        return systemCheckEnabled;
    }
}
