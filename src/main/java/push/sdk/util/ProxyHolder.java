/*
 * Wraps a required value of type T and rejects a null one at construction with a RuntimeException.
 */
package push.sdk.util;

public class ProxyHolder<T> {
    public T proxy;
    public ProxyHolder(T proxy) {
        if (proxy==null){
            throw new RuntimeException("proxy must be has a default implementation");
        }
        this.proxy = proxy;
    }
}
