package app.common.util;

/**
 * [功能作用]网络变化监听
 */
public interface NetworkChangeListener {
    /**
     * 网络断开
     */
    void onDisconnected();

    /**
     * 网络变化
     */
    void onNetworkChanged(NetworkType networkType);
}
