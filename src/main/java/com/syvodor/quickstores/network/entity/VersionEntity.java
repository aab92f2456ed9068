package com.syvodor.quickstores.network.entity;

public class VersionEntity {

    public int code;
    public String message;
    public VersionBean body;

    public static class VersionBean {

        public int versionCode;
        public String versionName;
        public String downloadUrl;
        public int updateInstall;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public int getUpdateInstall() {
            return updateInstall;
        }
    }
}
