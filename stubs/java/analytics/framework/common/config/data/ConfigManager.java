// Stand-in for the HiAnalytics global config: the app id that reports carry.
package analytics.framework.common.config.data;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    public final Config config = new Config();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public static class Config {
        public String appId;
    }
}
