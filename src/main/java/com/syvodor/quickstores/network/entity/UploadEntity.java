package com.syvodor.quickstores.network.entity;

public class UploadEntity {

    public int code;
    public String message;
    public UploadBean body;

    public UploadBean getBody() {
        return body;
    }

    public static class UploadBean {

        public boolean uploadResult;
        public String avatarUrlSuffix;

        public boolean isUploadResult() {
            return uploadResult;
        }

        public String getAvatarUrlSuffix() {
            return avatarUrlSuffix;
        }
    }
}
