// Stand-in for LitePal (org.litepal): SQLite tables from assets/litepal.xml and the entities' fields.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LitePal {
    private static Context context;
    private static SQLiteDatabase db;

    public static void initialize(Context c) {
        context = c.getApplicationContext();
        db = null;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (db != null) return db;
        try {
            String name = "litepal";
            List<Class<?>> classes = new ArrayList<>();
            XmlPullParser p = Xml.newPullParser();
            p.setInput(context.getAssets().open("litepal.xml"), "UTF-8");
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                if (e != XmlPullParser.START_TAG) continue;
                String value = p.getAttributeValue(null, "value");
                if (p.getName().equals("dbname")) name = value;
                else if (p.getName().equals("mapping")) classes.add(Class.forName(p.getAttributeValue(null, "class")));
            }
            db = context.openOrCreateDatabase(name + ".db", Context.MODE_PRIVATE, null);
            for (Class<?> c : classes) {
                String table = table(c);
                // Tables are only created and given new columns here; the version in litepal.xml
                // is ignored and no column is ever dropped, whereas LitePal rebuilds the schema
                // when that version rises.
                db.execSQL("create table if not exists " + table + " (id integer primary key autoincrement)");
                Cursor cur = db.rawQuery("select * from " + table + " limit 0", null);
                for (Field f : fields(c).values()) {
                    if (cur.getColumnIndex(f.getName()) < 0) {
                        db.execSQL("alter table " + table + " add column \"" + f.getName() + "\" " + sqlType(f.getType()));
                    }
                }
                cur.close();
            }
            return db;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return getDatabase().update(table(modelClass), values, "id=?", new String[]{String.valueOf(id)});
    }

    public static int delete(Class<?> modelClass, long id) {
        return getDatabase().delete(table(modelClass), "id=?", new String[]{String.valueOf(id)});
    }

    /** Inserts the model; returns the row id or -1. Used by LitePalSupport.save(). */
    public static long save(LitePalSupport model) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(model.getClass()).values()) {
                Object v = f.get(model);
                String n = f.getName();
                if (v == null) values.putNull(n);
                else if (v instanceof String) values.put(n, (String) v);
                else if (v instanceof Date) values.put(n, ((Date) v).getTime());
                else values.put(n, ((Number) v).longValue());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return getDatabase().insert(table(model.getClass()), null, values);
    }

    static String table(Class<?> c) {
        return c.getSimpleName().toLowerCase();
    }

    /**
     * Only String, int, long and Date fields get a column type here, so fields() skips every other
     * type and it is never stored; LitePal also maps boolean, float and double fields, among
     * others.
     */
    static String sqlType(Class<?> t) {
        if (t == String.class) return "text";
        if (t == int.class || t == long.class || t == Date.class) return "integer";
        return null;
    }

    /** The stored fields of an entity (the id aside), by name. */
    static Map<String, Field> fields(Class<?> c) {
        Map<String, Field> map = new LinkedHashMap<>();
        for (; c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || f.getName().equalsIgnoreCase("id")
                        || sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                map.put(f.getName(), f);
            }
        }
        return map;
    }

    static <T> List<T> find(Class<T> c, String where, String[] args, String order) {
        List<T> list = new ArrayList<>();
        Cursor cur = getDatabase().query(table(c), null, where, args, null, null, order);
        try {
            Map<String, Field> fields = fields(c);
            Constructor<T> k = c.getDeclaredConstructor();
            Field idField = LitePalSupport.class.getDeclaredField("id");
            idField.setAccessible(true);
            while (cur.moveToNext()) {
                T model = k.newInstance();
                idField.setLong(model, cur.getLong(cur.getColumnIndex("id")));
                for (Field f : fields.values()) {
                    int i = cur.getColumnIndex(f.getName());
                    Class<?> t = f.getType();
                    Object v;
                    if (cur.isNull(i)) v = null;
                    else if (t == String.class) v = cur.getString(i);
                    else if (t == Date.class) v = new Date(cur.getLong(i));
                    else if (t == int.class) v = cur.getInt(i);
                    else v = cur.getLong(i);
                    if (v != null || !t.isPrimitive()) f.set(model, v);
                }
                list.add(model);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            cur.close();
        }
        return list;
    }
}
