// Stand-in for RapidORM (com.wangjie.rapidorm), which no registry serves.
// Global settings of the mapper.
package com.wangjie.rapidorm.config;

public final class OrmSettings {

    /**
     * When on, each EntityMapper links its columns to the entity's {@code @Column} fields by reflection.
     */
    public static boolean reflectionEnabled = true;

    private OrmSettings() {
    }
}
