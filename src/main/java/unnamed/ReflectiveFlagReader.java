/*
 * Reads a boolean flag by reflection: it loads a class by decoded name, calls a static no-argument
 * accessor to get an instance, then calls a second no-argument method on that instance. An API
 * level below 21, a null instance, a non-Boolean result or any thrown error all give false.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Method;

public class ReflectiveFlagReader {
    public static boolean readBooleanFlag() {
        try {
            if (Build.VERSION.SDK_INT < 21) return false;
            Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Static accessor that returns the instance to query
            Method instanceGetter = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (instanceGetter == null) return false;
            Object instance = instanceGetter.invoke(null);
            if (instance == null) return false;
            Method flagGetter = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (flagGetter == null) return false;
            Object result = flagGetter.invoke(instance);
            if (result instanceof Boolean) return (Boolean) result;
        } catch (Throwable e) {
            if (DebugConfig.isDebugEnabled()) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
