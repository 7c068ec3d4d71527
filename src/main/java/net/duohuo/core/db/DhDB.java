/*
 * Maps entity classes to SQLite tables by reflection: columns takes the public non-static fields
 * except id, and table creates the table once per class for this instance. save inserts a row and
 * writes the new row id back into the entity, queryFrist rebuilds one entity from the first
 * matching row, and delete removes by id. Every call opens its own database connection and closes
 * it, and the public methods are synchronized on this instance.
 */
package net.duohuo.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import net.duohuo.core.ioc.Ioc;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A small object store on SQLite: a table per entity class, named after it, with an "id" key
 * (an int field of the entity) and a column for each other public String/int/long field. Values
 * always go in as parameters. The database is opened for each call.
 */
public class DhDB {
    private final String name;
    /**
     * Classes whose CREATE TABLE has already run through this instance; a new DhDB runs it again,
     * which IF NOT EXISTS makes harmless.
     */
    private final Set<Class<?>> tables = new HashSet<>();

    public DhDB() {
        this("dhdb.db");
    }

    public DhDB(String name) {
        this.name = name;
        // Opens once at construction so the database file exists; it needs Ioc.init to have set
        // the application.
        open().close();
    }

    private SQLiteDatabase open() {
        return Ioc.getApplicationContext().openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
    }

    /**
     * getFields includes inherited public fields, so a base class's public fields become columns
     * too.
     */
    private static List<Field> columns(Class<?> type) {
        List<Field> columns = new ArrayList<>();
        for (Field field : type.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.getName().equals("id")) columns.add(field);
        }
        return columns;
    }

    private String table(SQLiteDatabase db, Class<?> type) {
        if (tables.add(type)) {
            // Columns are declared without types, and an existing table is never altered, so a
            // field added to a class later has no column.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + type.getSimpleName() + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(type)) sql.append(", ").append(field.getName());
            db.execSQL(sql.append(")").toString());
        }
        return type.getSimpleName();
    }

    /** Inserts the entity and sets its id. */
    public synchronized void save(Object entity) {
        try (SQLiteDatabase db = open()) {
            ContentValues values = new ContentValues();
            for (Field field : columns(entity.getClass())) {
                Object value = field.get(entity);
                // Values are stored as text, and null fields are left out so their columns stay
                // NULL.
                if (value != null) values.put(field.getName(), value.toString());
            }
            // insert returns -1 on failure, which then becomes the entity's id; the row id is cast
            // to int.
            entity.getClass().getField("id").setInt(entity, (int) db.insert(table(db, entity.getClass()), null, values));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first entity matching where (with ? for each arg), or null. */
    public synchronized <T> T queryFrist(Class<T> type, String where, Object... args) {
        String[] params = new String[args.length];
        // Each arg is passed as text, so 5 binds as "5".
        for (int i = 0; i < args.length; i++) params[i] = String.valueOf(args[i]);
        // A null where matches every row; the limit of 1 means only the first row is read.
        try (SQLiteDatabase db = open(); Cursor cursor = db.query(table(db, type), null, where, params, null, null, null, "1")) {
            if (!cursor.moveToFirst()) return null;
            // The entity class needs a no-argument constructor.
            T entity = type.getDeclaredConstructor().newInstance();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                // Every column, id included, must have a public field of the same name or this
                // throws.
                Field field = type.getField(cursor.getColumnName(i));
                if (field.getType() == int.class) field.setInt(entity, cursor.getInt(i));
                else if (field.getType() == long.class) field.setLong(entity, cursor.getLong(i));
                else field.set(entity, cursor.getString(i));
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void delete(Object entity) {
        try (SQLiteDatabase db = open()) {
            // Deletes the row whose id equals the entity's id field; nothing is deleted if the id
            // matches no row.
            db.delete(table(db, entity.getClass()), "id=?", new String[] {String.valueOf(entity.getClass().getField("id").get(entity))});
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
