// Stand-in for the Meizu push tracker JSON helper.
package push.sdk.tracker.json;

import org.json.JSONObject;

import java.util.Map;

public class JsonUtil {
    public static JSONObject toJson(Map<String, String> map) {
        return new JSONObject(map);
    }
}
