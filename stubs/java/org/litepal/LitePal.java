/*
 * Stand-in for LitePal (org.litepal), which no registry serves: a small working replacement over
 * android.database.sqlite. One table per model class, named after it, a column per field.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {
    private static SQLiteDatabase database;
    private static final Set<String> tables = new HashSet<>();

    public static void initialize(Context context) {
        database = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        tables.clear();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return database.delete(table(modelClass), clause(conditions), args(conditions));
    }

    /** The column fields of a model: its own and inherited ones, neither static nor transient. */
    public static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || f.isSynthetic()
                        || f.getName().equals("id") || sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == boolean.class || t == Boolean.class) return "INTEGER";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        return null;
    }

    public static String table(Class<?> modelClass) {
        String name = modelClass.getSimpleName().toLowerCase();
        if (tables.add(name)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(modelClass)) sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
            database.execSQL(sql.append(')').toString());
        }
        return name;
    }

    public static SQLiteDatabase getDatabase() {
        return database;
    }

    public static ContentValues values(Object model) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field f : fields(model.getClass())) {
            Object v = f.get(model);
            if (v == null) values.putNull(f.getName());
            else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
            else values.put(f.getName(), v.toString());
        }
        return values;
    }

    static <T> T read(Cursor c, Class<T> modelClass) throws Exception {
        T model = modelClass.getDeclaredConstructor().newInstance();
        for (Field f : fields(modelClass)) {
            int i = c.getColumnIndex(f.getName());
            if (i < 0 || c.isNull(i)) continue;
            Class<?> t = f.getType();
            if (t == String.class) f.set(model, c.getString(i));
            else if (t == int.class || t == Integer.class) f.set(model, c.getInt(i));
            else if (t == long.class || t == Long.class) f.set(model, c.getLong(i));
            else if (t == boolean.class || t == Boolean.class) f.set(model, c.getInt(i) != 0);
            else if (t == double.class || t == Double.class) f.set(model, c.getDouble(i));
            else f.set(model, c.getFloat(i));
        }
        if (model instanceof LitePalSupport) ((LitePalSupport) model).assignBaseObjId(c.getLong(c.getColumnIndex("id")));
        return model;
    }

    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    public static class FluentQuery {
        private final String[] conditions;

        FluentQuery(String[] conditions) {
            this.conditions = conditions;
        }

        public <T> List<T> find(Class<T> modelClass) {
            List<T> list = new ArrayList<>();
            try (Cursor c = database.query(table(modelClass), null, clause(conditions), args(conditions), null, null, "id")) {
                while (c.moveToNext()) list.add(read(c, modelClass));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return list;
        }
    }
}
