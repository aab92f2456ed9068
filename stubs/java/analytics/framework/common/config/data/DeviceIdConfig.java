// Stand-in for the HiAnalytics device-id switches.
package analytics.framework.common.config.data;

public class DeviceIdConfig {
    public boolean imeiEnabled = true;
    public boolean udidEnabled = true;
    public boolean snEnabled = true;
}
