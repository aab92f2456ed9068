/*
 * Config response whose body groups six named entries: qrCode, weChatCode, servePhoneOne,
 * servePhoneTwo, userProtocolUrl and privatePolicyUrl. Each entry is wrapped in a DictionaryBean
 * whose dictionaryValue holds the string.
 */
package com.syvodor.quickstores.network.entity;

public class ConfigEntity {

    public int code;
    public String message;
    public ConfigListBean body;

    public static class ConfigListBean {

        /**
         * Each entry may be null on its own; reading a value takes two steps, for example
         * getQrCode().getDictionaryValue().
         */
        public DictionaryBean qrCode;
        public DictionaryBean weChatCode;
        public DictionaryBean servePhoneOne;
        public DictionaryBean servePhoneTwo;
        public DictionaryBean userProtocolUrl;
        public DictionaryBean privatePolicyUrl;

        public DictionaryBean getQrCode() {
            return qrCode;
        }

        public DictionaryBean getWeChatCode() {
            return weChatCode;
        }

        public DictionaryBean getServePhoneOne() {
            return servePhoneOne;
        }

        public DictionaryBean getServePhoneTwo() {
            return servePhoneTwo;
        }

        public DictionaryBean getUserProtocolUrl() {
            return userProtocolUrl;
        }

        public DictionaryBean getPrivatePolicyUrl() {
            return privatePolicyUrl;
        }

        public static class DictionaryBean {

            public String dictionaryValue;

            public String getDictionaryValue() {
                return dictionaryValue;
            }
        }
    }
}
