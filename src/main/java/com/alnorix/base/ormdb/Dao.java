package com.alnorix.base.ormdb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alnorix.base.ormdb.annotation.DBField;
import com.alnorix.base.ormdb.annotation.DBTable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes the rows of one @DBTable class. Columns are its @DBField fields (String,
 * int, long, boolean, double, float or enum); all values are bound as parameters.
 */
public class Dao<T, ID> {
    private final DBManager mManager;
    private final Class<T> mCls;
    private final String mTable;
    private final Map<String, Field> mColumns = new LinkedHashMap<>();
    private Field mIdField;
    private String mIdColumn;
    private boolean mTableReady;

    Dao(DBManager manager, Class<T> cls) {
        mManager = manager;
        mCls = cls;
        DBTable table = cls.getAnnotation(DBTable.class);
        if (table == null) {
            throw new IllegalArgumentException(cls + " has no @DBTable");
        }
        mTable = table.useVersion() ? table.name() + "_v" + table.version() : table.name();
        for (Field f : cls.getDeclaredFields()) {
            DBField col = f.getAnnotation(DBField.class);
            if (col == null) {
                continue;
            }
            f.setAccessible(true);
            mColumns.put(col.name(), f);
            if (col.id()) {
                mIdField = f;
                mIdColumn = col.name();
            }
        }
        if (mIdField == null) {
            throw new IllegalArgumentException(cls + " has no id field");
        }
    }

    public ConditionBuilder newCondBuilder() {
        return new ConditionBuilder(this);
    }

    boolean hasColumn(String column) {
        return mColumns.containsKey(column);
    }

    public void insert(T obj) {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, Field> e : mColumns.entrySet()) {
            if (e.getValue() == mIdField && isAutoId() && ((Number) get(e.getValue(), obj)).longValue() == 0) {
                continue;
            }
            put(values, e.getKey(), get(e.getValue(), obj));
        }
        long rowId = db().insertOrThrow(q(mTable), null, values);
        if (isAutoId() && ((Number) get(mIdField, obj)).longValue() == 0) {
            set(mIdField, obj, mIdField.getType() == int.class ? (Object) (int) rowId : (Object) rowId);
        }
    }

    public T queryById(ID id) {
        List<T> rows = query(q(mIdColumn) + " = ?", new String[]{String.valueOf(id)});
        return rows.isEmpty() ? null : rows.get(0);
    }

    public boolean existsRecByID(ID id) {
        return count(q(mIdColumn) + " = ?", new String[]{String.valueOf(id)}) > 0;
    }

    public void deleteById(ID id) {
        db().delete(q(mTable), q(mIdColumn) + " = ?", new String[]{String.valueOf(id)});
    }

    public List<T> queryAll() {
        return query(null, null);
    }

    public List<T> queryByCondition(ConditionBuilder cond) {
        return query(cond.getWhere(), cond.getArgs());
    }

    public int getRecNumByCondition(ConditionBuilder cond) {
        return count(cond.getWhere(), cond.getArgs());
    }

    public void deleteByCondition(ConditionBuilder cond) {
        db().delete(q(mTable), cond.getWhere(), cond.getArgs());
    }

    /** Writes the given columns of obj into the row with this id. */
    public void updateByID(T obj, ID id, String[] columns) {
        ContentValues values = new ContentValues();
        for (String column : columns) {
            Field f = mColumns.get(column);
            if (f == null) {
                throw new IllegalArgumentException("no such column: " + column);
            }
            put(values, column, get(f, obj));
        }
        db().update(q(mTable), values, q(mIdColumn) + " = ?", new String[]{String.valueOf(id)});
    }

    // ------------------------------------------------------------------

    private List<T> query(String where, String[] args) {
        List<T> rows = new ArrayList<>();
        try (Cursor c = db().query(q(mTable), null, where, args, null, null, null)) {
            while (c.moveToNext()) {
                rows.add(read(c));
            }
        }
        return rows;
    }

    private int count(String where, String[] args) {
        String sql = "SELECT COUNT(*) FROM " + q(mTable) + (where == null ? "" : " WHERE " + where);
        try (Cursor c = db().rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private T read(Cursor c) {
        T obj;
        try {
            Constructor<T> ctor = mCls.getDeclaredConstructor();
            ctor.setAccessible(true);
            obj = ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (Map.Entry<String, Field> e : mColumns.entrySet()) {
            int idx = c.getColumnIndex(e.getKey());
            if (idx < 0 || c.isNull(idx)) {
                continue;
            }
            Class<?> type = e.getValue().getType();
            Object val;
            if (type == String.class) {
                val = c.getString(idx);
            } else if (type == int.class || type == Integer.class) {
                val = c.getInt(idx);
            } else if (type == long.class || type == Long.class) {
                val = c.getLong(idx);
            } else if (type == boolean.class || type == Boolean.class) {
                val = c.getInt(idx) != 0;
            } else if (type == double.class || type == Double.class) {
                val = c.getDouble(idx);
            } else if (type == float.class || type == Float.class) {
                val = c.getFloat(idx);
            } else if (type.isEnum()) {
                val = Enum.valueOf((Class<Enum>) type, c.getString(idx));
            } else {
                throw new IllegalStateException("unsupported column type " + type);
            }
            set(e.getValue(), obj, val);
        }
        return obj;
    }

    /** Column names are quoted, since they may hold characters such as '-'. */
    private void put(ContentValues values, String name, Object val) {
        String column = q(name);
        if (val == null) {
            values.putNull(column);
        } else if (val instanceof Boolean) {
            values.put(column, (Boolean) val ? 1 : 0);
        } else if (val instanceof Integer) {
            values.put(column, (Integer) val);
        } else if (val instanceof Long) {
            values.put(column, (Long) val);
        } else if (val instanceof Double) {
            values.put(column, (Double) val);
        } else if (val instanceof Float) {
            values.put(column, (Float) val);
        } else if (val instanceof Enum) {
            values.put(column, ((Enum<?>) val).name());
        } else {
            values.put(column, String.valueOf(val));
        }
    }

    private boolean isAutoId() {
        Class<?> t = mIdField.getType();
        return t == int.class || t == long.class;
    }

    private SQLiteDatabase db() {
        SQLiteDatabase db = mManager.db();
        synchronized (this) {
            if (!mTableReady) {
                db.execSQL(createSql());
                mTableReady = true;
            }
        }
        return db;
    }

    private String createSql() {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(q(mTable)).append(" (");
        boolean first = true;
        for (Map.Entry<String, Field> e : mColumns.entrySet()) {
            if (!first) {
                sb.append(", ");
            }
            first = false;
            sb.append(q(e.getKey())).append(' ').append(sqlType(e.getValue().getType()));
            if (e.getValue() == mIdField) {
                sb.append(isAutoId() ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        return sb.append(')').toString();
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == long.class || t == boolean.class
                || t == Integer.class || t == Long.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == double.class || t == float.class || t == Double.class || t == Float.class) {
            return "REAL";
        }
        return "TEXT";
    }

    private static String q(String name) {
        return '"' + name + '"';
    }

    private static Object get(Field f, Object obj) {
        try {
            return f.get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object obj, Object val) {
        try {
            f.set(obj, val);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
