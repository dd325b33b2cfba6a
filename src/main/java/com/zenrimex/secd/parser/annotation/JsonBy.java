/*
 * Marks a field with the JSON key and value type it maps to. Runtime retention lets reflection
 * read it, and it can be placed only on fields.
 */
package com.zenrimex.secd.parser.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段与JSON键的对应：key 为键名，type 为值类型
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonBy {

    String key();

    Type type();

    enum Type {
        INT, INTEGER, STRING, DOUBLE, BOOLEAN, OBJECT, JSONOBJECT, JSONARRAY, LONG
    }
}
