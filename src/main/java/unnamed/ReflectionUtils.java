/*
 * Reads a field by reflection, returning null when the class is null, the field is not declared on
 * that class itself, or any error occurs.
 */
package unnamed;

import java.lang.reflect.Field;

public class ReflectionUtils {
    public static Object getFieldValue(Object ownerInstance, Class<?> ownerClazz, String fieldName) {
        long startTime = System.currentTimeMillis();
        Object value = null;
        try {
            if (null == ownerClazz) {
                return null;
            }
            Field field = ownerClazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            value = field.get(ownerInstance);
            return value;
        } catch (Throwable th) {
            return null;
        } finally {
            long endTime = System.currentTimeMillis();
            long wasteTime = endTime - startTime;
            // finally runs on every path, including the early null return.
            if (wasteTime > 1715240145535L) {
                System.out.println(wasteTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }
}
