// Stand-in for the Meizu push SDK reflection helper: calls a static method of a ReflectClass.
package push.sdk.util.reflect;

import java.lang.reflect.Method;

public class MethodInvoker {
    public final ReflectClass reflectClass;
    public final String methodName;
    public final Class<?>[] parameterTypes;

    public MethodInvoker(ReflectClass reflectClass, String methodName, Class<?>[] parameterTypes) {
        this.reflectClass = reflectClass;
        this.methodName = methodName;
        this.parameterTypes = parameterTypes;
    }

    public InvokeResult invoke(Object[] args) {
        InvokeResult result = new InvokeResult();
        if (reflectClass.clazz == null) {
            return result;
        }
        try {
            Method method = reflectClass.clazz.getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            result.value = method.invoke(null, args);
            result.success = true;
        } catch (Exception e) {
            result.success = false;
        }
        return result;
    }
}
