// Stand-in for the Meizu push SDK reflection helper: a class looked up by name (null if absent).
package push.sdk.util.reflect;

public class ReflectClass {
    public final String className;
    public Class<?> clazz;

    public ReflectClass(String className) {
        this.className = className;
        try {
            this.clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            this.clazz = null;
        }
    }
}
