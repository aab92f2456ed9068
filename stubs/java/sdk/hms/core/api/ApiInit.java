// Stand-in for the HMS base SDK's one-time start-up; the stand-ins here keep no state that needs it.
package sdk.hms.core.api;

public class ApiInit {
    public static void init() {
    }
}
