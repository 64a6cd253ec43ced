package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of a small replacement of the xUtils DbUtils API over SQLite: a query for the rows of one
 * bean class; conditions are joined with AND and their values are passed as parameters.
 */
public class Selector {

    private final Class<?> entityType;
    private final StringBuilder where = new StringBuilder();
    private final List<String> whereArgs = new ArrayList<String>();

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String columnName, String op, Object value) {
        where.setLength(0);
        whereArgs.clear();
        addCondition(columnName, op, value);
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        addCondition(columnName, op, value);
        return this;
    }

    private void addCondition(String columnName, String op, Object value) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('"').append(columnName).append('"');
        if (value == null) {
            where.append("=".equals(op) ? " IS NULL" : " IS NOT NULL");
        } else {
            where.append(' ').append(op).append(" ?");
            whereArgs.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
        }
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The WHERE clause without the keyword, or null when there is no condition. */
    public String getWhere() {
        return where.length() == 0 ? null : where.toString();
    }

    public String[] getWhereArgs() {
        return whereArgs.toArray(new String[whereArgs.size()]);
    }
}
