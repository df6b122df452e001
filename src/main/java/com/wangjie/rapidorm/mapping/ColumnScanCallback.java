/*
 * Binds each @Column-annotated field of an entity class to the ColumnInfo registered under the
 * same field name in the mapper's lookup map.
 */
package com.wangjie.rapidorm.mapping;

import com.wangjie.rapidorm.api.annotation.Column;
import com.wangjie.rapidorm.util.ReflectUtil;

import java.lang.reflect.Field;

class ColumnScanCallback implements ReflectUtil.FieldCallback {
    final EntityMapper mapper;

    ColumnScanCallback(EntityMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public void onField(Field field) throws Exception {
        Column annotation = field.getAnnotation(Column.class);
        // Unannotated fields are skipped, and so are annotated fields with no registered column.
        if (annotation == null) {
            return;
        }
        // The cast is needed because the map is read through a raw EntityMapper reference.
        ColumnInfo columnInfo = (ColumnInfo) mapper.columnMap.get(field.getName());
        if (columnInfo != null) {
            columnInfo.setField(field);
        }
    }
}
