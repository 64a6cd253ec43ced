package com.lidroid.xutils.db.b;

import com.lidroid.xutils.db.sqlite.Selector;

/**
 * Part of a small replacement of the xUtils DbUtils API over SQLite: the Selector under its
 * obfuscated name. a(Class) is Selector.from, a(column, op, value) adds a condition (AND).
 */
public class f extends Selector {

    private f(Class<?> entityType) {
        super(entityType);
    }

    public static f a(Class<?> entityType) {
        return new f(entityType);
    }

    public f a(String columnName, String op, Object value) {
        addCondition(columnName, op, value);
        return this;
    }
}
