// Stand-in for RapidORM (com.wangjie.rapidorm), which no registry serves.
// Reflection helpers of the mapper.
package com.wangjie.rapidorm.util;

import java.lang.reflect.Field;

public final class ReflectUtil {

    public interface FieldCallback {
        void onField(Field field) throws Exception;
    }

    private ReflectUtil() {
    }

    /**
     * Calls back for every field the class and its superclasses declare, the class's own first.
     */
    public static void forEachField(Class<?> clazz, FieldCallback callback) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                try {
                    callback.onField(field);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
