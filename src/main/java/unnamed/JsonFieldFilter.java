/*
 * Implements a fastjson property pre-filter that decides, property by property, whether a given
 * ReportBean class gets that property written. The constructor builds a whitelist from the
 * JSONField names declared on that class. apply checks the source object first, then the exclude
 * set, then the whitelist. Both sets are returned live by their getters, so callers can change
 * what is written after construction.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class JsonFieldFilter implements PropertyPreFilter {
    /**
     * Filled from the name() of each JSONField annotation; if it stays empty, every non-excluded
     * property is written.
     */
    private final Set<String> includeNames = new HashSet<>();
    private final Set<String> excludeNames = new HashSet<>();
    private final Class<?> targetClass;

    public JsonFieldFilter(Class<? extends ReportBean> targetClass) {
        this.targetClass = targetClass;
        // getDeclaredFields covers only fields declared in targetClass itself, so annotated fields
        // of its superclasses or subclasses never enter the whitelist.
        Field[] fields = targetClass.getDeclaredFields();
        for (Field field : fields) {
            JSONField jsonField = field.getAnnotation(JSONField.class);
            if (jsonField != null) {
                includeNames.add(jsonField.name());
            }
        }
    }

    @Override
    public boolean apply(JSONSerializer serializer, Object source, String name) {
        long currentTimeMillis = System.currentTimeMillis();
        // 空对象不过滤
        if (source == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715240145729L) {
                System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // 只过滤目标类的字段
        if (targetClass != null && !targetClass.isInstance(source)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715240145729L) {
                System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // 特别声明不需要导出的字段
        if (excludeNames.contains(name)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715240145729L) {
                System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // 按需导出的字段
        if (includeNames.size() != 0 && !includeNames.contains(name)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715240145729L) {
                System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145729L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns the live set; names added here are skipped in every later serialization that uses
     * this filter.
     */
    public Set<String> getExcludeNames() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145729L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return excludeNames;
    }

    /**
     * Returns the live whitelist; adding to it narrows output, and clearing it lets every
     * non-excluded property through.
     */
    public Set<String> getIncludeNames() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145729L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return includeNames;
    }

    public Class<?> getTargetClass() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145729L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return targetClass;
    }
}
