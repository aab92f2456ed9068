// Stand-in for the Meizu push SDK reflection result: whether the call worked and what it returned.
package push.sdk.util.reflect;

public class InvokeResult {
    public boolean success;
    public Object value;
}
