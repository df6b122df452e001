// Stand-in for RapidORM (com.wangjie.rapidorm), which no registry serves.
// Marks an entity field that is stored in a table column.
package com.wangjie.rapidorm.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
}
