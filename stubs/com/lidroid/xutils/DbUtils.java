package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Foreign;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A small replacement of the xUtils DbUtils API over SQLite. Beans are mapped by reflection over
 * their declared fields (static, transient, @Foreign fields and types other than text, numbers and
 * booleans are skipped): the table is @Table's name or the class name, a column is @Column's name
 * or the field name, the @Id field (else a field named id or _id) is the primary key, generated
 * for int/long ids. b(String) runs a string of statements.
 */
public class DbUtils {

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private static final Map<Class<?>, Mapping> mappings = new HashMap<Class<?>, Mapping>();

    private final SQLiteDatabase database;
    private boolean allowTransaction;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /** Opens the database; on a version change runs the listener (or drops all tables). */
    public static DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        DbUtils db = new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
        int oldVersion = db.database.getVersion();
        if (oldVersion != dbVersion) {
            if (oldVersion != 0) {
                if (listener != null) {
                    listener.onUpgrade(db, oldVersion, dbVersion);
                } else {
                    try {
                        db.dropDb();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
            db.database.setVersion(dbVersion);
        }
        return db;
    }

    /** Saving or deleting a list runs in one transaction. */
    public synchronized DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    public synchronized boolean tableIsExist(Class<?> entityType) throws DbException {
        return tableExists(mapping(entityType).table);
    }

    /** Runs one statement. */
    public synchronized void execNonQuery(String sql) throws DbException {
        try {
            database.execSQL(sql);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** Runs each statement of a string of statements that end in ';'. */
    public synchronized void b(String sqls) throws DbException {
        for (String sql : sqls.split(";")) {
            if (sql.trim().length() > 0) {
                execNonQuery(sql.trim());
            }
        }
    }

    /** Inserts the bean; a generated id is set on it. */
    public synchronized void save(Object entity) throws DbException {
        Mapping m = mapping(entity.getClass());
        createTableIfNotExist(m);
        insert(m, entity);
    }

    public synchronized void saveAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        begin();
        try {
            for (Object entity : entities) {
                save(entity);
            }
            commit();
        } finally {
            end();
        }
    }

    /** Writes the named columns (all when none are named) of the bean's row. */
    public synchronized void update(Object entity, String... columnNames) throws DbException {
        Mapping m = mapping(entity.getClass());
        if (!tableExists(m.table)) {
            return;
        }
        List<String> names = Arrays.asList(columnNames);
        StringBuilder sql = new StringBuilder("UPDATE ").append(quote(m.table)).append(" SET ");
        List<Object> args = new ArrayList<Object>();
        for (int i = 0; i < m.fields.size(); i++) {
            if (names.isEmpty() || names.contains(m.columns.get(i))) {
                sql.append(args.isEmpty() ? "" : ", ").append(quote(m.columns.get(i))).append(" = ?");
                args.add(get(m.fields.get(i), entity));
            }
        }
        if (args.isEmpty()) {
            return;
        }
        sql.append(" WHERE ").append(quote(m.idColumn)).append(" = ?");
        args.add(idOf(m, entity));
        execute(sql.toString(), args);
    }

    /** Removes the bean's row. */
    public synchronized void delete(Object entity) throws DbException {
        Mapping m = mapping(entity.getClass());
        if (tableExists(m.table)) {
            execute("DELETE FROM " + quote(m.table) + " WHERE " + quote(m.idColumn) + " = ?",
                    Arrays.asList(idOf(m, entity)));
        }
    }

    /** Removes the beans' rows. */
    public synchronized void deleteAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        begin();
        try {
            for (Object entity : entities) {
                delete(entity);
            }
            commit();
        } finally {
            end();
        }
    }

    /** Removes every row of the bean's table. */
    public synchronized void deleteAll(Class<?> entityType) throws DbException {
        Mapping m = mapping(entityType);
        if (tableExists(m.table)) {
            execute("DELETE FROM " + quote(m.table), new ArrayList<Object>());
        }
    }

    /** Drops every table. */
    public synchronized void dropDb() throws DbException {
        List<String> tables = new ArrayList<String>();
        Cursor cursor = query("SELECT name FROM sqlite_master WHERE type = ? AND name NOT IN (?, ?)",
                new String[] { "table", "android_metadata", "sqlite_sequence" });
        try {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String table : tables) {
            execNonQuery("DROP TABLE " + quote(table));
        }
    }

    /** The rows of the bean's table, or null when the table does not exist yet. */
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }


    /** The rows the selector matches, or null when the table does not exist yet. */
    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> findAll(Selector selector) throws DbException {
        Mapping m = mapping(selector.getEntityType());
        if (!tableExists(m.table)) {
            return null;
        }
        String where = selector.getWhere();
        Cursor cursor = query("SELECT * FROM " + quote(m.table) + (where == null ? "" : " WHERE " + where),
                selector.getWhereArgs());
        List<T> result = new ArrayList<T>();
        try {
            while (cursor.moveToNext()) {
                Object entity = m.constructor.newInstance();
                if (m.idField != null) {
                    read(cursor, m.idColumn, m.idField, entity);
                }
                for (int i = 0; i < m.fields.size(); i++) {
                    read(cursor, m.columns.get(i), m.fields.get(i), entity);
                }
                result.add((T) entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    private void createTableIfNotExist(Mapping m) throws DbException {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(m.table)).append(" (")
                .append(quote(m.idColumn));
        if (m.autoId) {
            sql.append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        } else {
            sql.append(' ').append(sqlType(m.idField.getType())).append(" PRIMARY KEY");
        }
        for (int i = 0; i < m.fields.size(); i++) {
            sql.append(", ").append(quote(m.columns.get(i))).append(' ').append(sqlType(m.fields.get(i).getType()));
        }
        execNonQuery(sql.append(')').toString());
    }

    private void insert(Mapping m, Object entity) throws DbException {
        List<String> columns = new ArrayList<String>(m.columns);
        List<Object> values = new ArrayList<Object>();
        for (Field field : m.fields) {
            values.add(get(field, entity));
        }
        if (!m.autoId) {
            columns.add(m.idColumn);
            values.add(get(m.idField, entity));
        }
        StringBuilder sql = new StringBuilder("INSERT INTO ").append(quote(m.table));
        if (columns.isEmpty()) {
            sql.append(" DEFAULT VALUES");
        } else {
            StringBuilder marks = new StringBuilder();
            sql.append(" (");
            for (int i = 0; i < columns.size(); i++) {
                sql.append(i == 0 ? "" : ", ").append(quote(columns.get(i)));
                marks.append(i == 0 ? "?" : ", ?");
            }
            sql.append(") VALUES (").append(marks).append(')');
        }
        try {
            SQLiteStatement statement = database.compileStatement(sql.toString());
            try {
                bind(statement, values);
                long rowId = statement.executeInsert();
                if (m.autoId && m.idField != null) {
                    Class<?> type = m.idField.getType();
                    m.idField.set(entity, type == int.class || type == Integer.class ? (Object) (int) rowId : (Object) rowId);
                }
            } finally {
                statement.close();
            }
        } catch (SQLException e) {
            throw new DbException(e);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    private void execute(String sql, List<Object> args) throws DbException {
        try {
            SQLiteStatement statement = database.compileStatement(sql);
            try {
                bind(statement, args);
                statement.executeUpdateDelete();
            } finally {
                statement.close();
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    private Cursor query(String sql, String[] args) throws DbException {
        try {
            return database.rawQuery(sql, args);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    private boolean tableExists(String table) throws DbException {
        Cursor cursor = query("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
                new String[] { "table", table });
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private void begin() {
        if (allowTransaction) {
            database.beginTransaction();
        }
    }

    private void commit() {
        if (allowTransaction) {
            database.setTransactionSuccessful();
        }
    }

    private void end() {
        if (allowTransaction) {
            database.endTransaction();
        }
    }

    private static void bind(SQLiteStatement statement, List<Object> values) {
        for (int i = 0; i < values.size(); i++) {
            Object value = values.get(i);
            if (value == null) {
                statement.bindNull(i + 1);
            } else if (value instanceof Boolean) {
                statement.bindLong(i + 1, (Boolean) value ? 1 : 0);
            } else if (value instanceof Double || value instanceof Float) {
                statement.bindDouble(i + 1, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                statement.bindLong(i + 1, ((Number) value).longValue());
            } else {
                statement.bindString(i + 1, value.toString());
            }
        }
    }

    private static Object get(Field field, Object entity) throws DbException {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    private static Object idOf(Mapping m, Object entity) throws DbException {
        if (m.idField == null) {
            throw new DbException("no id field in " + entity.getClass().getName());
        }
        return get(m.idField, entity);
    }

    private static void read(Cursor cursor, String column, Field field, Object entity) throws IllegalAccessException {
        int index = cursor.getColumnIndex(column);
        if (index < 0 || cursor.isNull(index)) {
            return;
        }
        Class<?> type = field.getType();
        Object value;
        if (type == String.class) {
            value = cursor.getString(index);
        } else if (type == int.class || type == Integer.class) {
            value = cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            value = cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            value = cursor.getShort(index);
        } else if (type == byte.class || type == Byte.class) {
            value = (byte) cursor.getInt(index);
        } else if (type == boolean.class || type == Boolean.class) {
            value = cursor.getInt(index) != 0;
        } else if (type == float.class || type == Float.class) {
            value = cursor.getFloat(index);
        } else {
            value = cursor.getDouble(index);
        }
        field.set(entity, value);
    }

    private static String quote(String name) {
        return '"' + name + '"';
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        if (type.isPrimitive() && type != char.class && type != void.class || type == Integer.class
                || type == Long.class || type == Short.class || type == Byte.class || type == Boolean.class) {
            return "INTEGER";
        }
        return null;
    }

    private static synchronized Mapping mapping(Class<?> entityType) throws DbException {
        Mapping m = mappings.get(entityType);
        if (m == null) {
            m = new Mapping(entityType);
            mappings.put(entityType, m);
        }
        return m;
    }

    /** How one bean class is stored. */
    private static final class Mapping {
        final String table;
        final Constructor<?> constructor;
        /** Null when the bean has no id field: then a hidden generated "id" column is the key. */
        final Field idField;
        final String idColumn;
        final boolean autoId;
        /** The stored fields other than the id, with their columns. */
        final List<Field> fields = new ArrayList<Field>();
        final List<String> columns = new ArrayList<String>();

        Mapping(Class<?> type) throws DbException {
            Table tableAnnotation = type.getAnnotation(Table.class);
            table = tableAnnotation != null && tableAnnotation.name().length() > 0
                    ? tableAnnotation.name() : type.getName().replace('.', '_');
            try {
                constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new DbException(e);
            }
            Field id = null;
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || field.isAnnotationPresent(Foreign.class) || sqlType(field.getType()) == null) {
                        continue;
                    }
                    field.setAccessible(true);
                    if (field.isAnnotationPresent(Id.class)) {
                        id = field;
                    }
                    Column column = field.getAnnotation(Column.class);
                    fields.add(field);
                    columns.add(column != null && column.column().length() > 0 ? column.column() : field.getName());
                }
            }
            if (id == null) {
                int named = columns.indexOf("id") >= 0 ? columns.indexOf("id") : columns.indexOf("_id");
                id = named >= 0 ? fields.get(named) : null;
            }
            if (id != null) {
                int index = fields.indexOf(id);
                idColumn = columns.remove(index);
                fields.remove(index);
                Class<?> idType = id.getType();
                autoId = idType == int.class || idType == Integer.class || idType == long.class || idType == Long.class;
            } else {
                idColumn = "id";
                autoId = true;
            }
            idField = id;
        }
    }
}
