/*
 * Response wrapper whose body holds a list of apps, each with an applicationName and an
 * applicationLogo string.
 */
package com.syvodor.quickstores.network.entity;

import java.util.List;

public class AppEntity {

    public int code;
    public String message;
    /**
     * Null until assigned; getBody returns it as is, without checks.
     */
    public AppEntityBody body;

    public AppEntityBody getBody() {
        return body;
    }

    public static class AppEntityBody {

        public List<AppEntityBodyList> list;

        public static class AppEntityBodyList {

            public String applicationName;
            public String applicationLogo;

            public String getApplicationName() {
                return applicationName;
            }

            public String getApplicationLogo() {
                return applicationLogo;
            }
        }
    }
}
