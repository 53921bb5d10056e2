/*
 * Marks a field as a persisted column and gives its column name; it is kept at runtime so
 * reflection can read it.
 */
package com.jx.zhagen.dao.db.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 列名，只有带此注解的字段会保存
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
	String name();
}
