package com.syvodor.quickstores.network.entity;

public class UserEntity {

    public int code;
    public String message;
    public UserBean body;

    public static class UserBean {

        public int id;
        public String token;
        public String telephone;
        public String userName;
        public String avatar;
        public String regiAddre;
        public int isOldUser;
        public int isApprove;
        public int versionStatus;

        public int getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getRegiAddre() {
            return regiAddre;
        }

        public int getIsOldUser() {
            return isOldUser;
        }

        public int getIsApprove() {
            return isApprove;
        }

        public int getVersionStatus() {
            return versionStatus;
        }
    }
}
