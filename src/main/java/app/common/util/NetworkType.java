/*
 * Connection kinds reported to NetworkChangeListener, including none and unknown.
 */
package app.common.util;

/**
 * [功能作用]网络类型
 */
public enum NetworkType {
    NETWORK_ETHERNET,
    NETWORK_WIFI,
    NETWORK_4G,
    NETWORK_3G,
    NETWORK_2G,
    NETWORK_UNKNOWN,
    NETWORK_NO
}
