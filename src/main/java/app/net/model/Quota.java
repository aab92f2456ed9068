/*
 * Holds a mutable integer limit and an enabled flag, both set together.
 */
package app.net.model;

public class Quota {
    public int limit;
    public boolean enabled;

    public Quota(int limit, boolean enabled) {
        this.limit = limit;
        this.enabled = enabled;
    }
}
