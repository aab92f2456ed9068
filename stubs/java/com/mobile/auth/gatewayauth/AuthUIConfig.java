// Stand-in for the Aliyun phone-number verification (one-key login) SDK, com.mobile.auth.gatewayauth,
// which no registry here serves: the look of the SDK's authorisation page. The stand-in shows no
// page, so the values are only kept.
package com.mobile.auth.gatewayauth;

/**
 * Keeps only the fields that these Builder setters fill. The SDK's Builder has many more options,
 * such as the slogan and login button texts, which this stub lacks.
 */
public class AuthUIConfig {

    public int statusBarColor;
    public boolean lightColor;
    public int navColor;
    public String navText;
    public int navTextColor;
    public int navTextSize;
    public String navReturnImgPath;
    public String logoImgPath;
    public int webNavColor;
    public int webNavTextColor;
    public String webNavReturnImgPath;
    public int webNavTextSize;
    public String[] authPageActIn;
    public String[] authPageActOut;
    public boolean privacyState;

    public static class Builder {
        private final AuthUIConfig config = new AuthUIConfig();

        public Builder setStatusBarColor(int color) {
            config.statusBarColor = color;
            return this;
        }

        public Builder setLightColor(boolean light) {
            config.lightColor = light;
            return this;
        }

        public Builder setNavColor(int color) {
            config.navColor = color;
            return this;
        }

        public Builder setNavText(String text) {
            config.navText = text;
            return this;
        }

        public Builder setNavTextColor(int color) {
            config.navTextColor = color;
            return this;
        }

        public Builder setNavTextSize(int size) {
            config.navTextSize = size;
            return this;
        }

        public Builder setNavReturnImgPath(String path) {
            config.navReturnImgPath = path;
            return this;
        }

        public Builder setLogoImgPath(String path) {
            config.logoImgPath = path;
            return this;
        }

        public Builder setWebNavColor(int color) {
            config.webNavColor = color;
            return this;
        }

        public Builder setWebNavTextColor(int color) {
            config.webNavTextColor = color;
            return this;
        }

        public Builder setWebNavReturnImgPath(String path) {
            config.webNavReturnImgPath = path;
            return this;
        }

        public Builder setWebNavTextSize(int size) {
            config.webNavTextSize = size;
            return this;
        }

        public Builder setAuthPageActIn(String in, String out) {
            config.authPageActIn = new String[]{in, out};
            return this;
        }

        public Builder setAuthPageActOut(String in, String out) {
            config.authPageActOut = new String[]{in, out};
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            config.privacyState = checked;
            return this;
        }

        public AuthUIConfig create() {
            return config;
        }
    }
}
