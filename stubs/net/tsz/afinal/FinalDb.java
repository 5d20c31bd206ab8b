/*
 * Stand-in for the afinal library's FinalDb (outside code no registry serves), written from the
 * app's calls: entities map onto SQLite tables through android.database.sqlite. The table name
 * comes from @Table, the key from the @Id field, and each field is a column of the same name.
 */
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class FinalDb {

	private static final String DB_NAME = "afinal.db";

	private final String path;

	private FinalDb(String path) {
		this.path = path;
	}

	public static FinalDb create(Context context) {
		return new FinalDb(context.getDatabasePath(DB_NAME).getPath());
	}

	public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
		return findAllByWhere(clazz, strWhere, null);
	}

	public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere, String orderBy) {
		SQLiteDatabase db = open(clazz);
		try {
			return read(clazz, db.query(tableName(clazz), null, strWhere, null, null, null, orderBy));
		} finally {
			db.close();
		}
	}

	public <T> T findById(Object id, Class<T> clazz) {
		SQLiteDatabase db = open(clazz);
		try {
			List<T> found = read(clazz, db.query(tableName(clazz), null, idField(clazz).getName() + " = ?",
					new String[] { String.valueOf(id) }, null, null, null));
			return found.isEmpty() ? null : found.get(0);
		} finally {
			db.close();
		}
	}

	public void save(Object entity) {
		SQLiteDatabase db = open(entity.getClass());
		try {
			ContentValues values = new ContentValues();
			for (Field field : columns(entity.getClass())) {
				Object value = field.get(entity);
				values.put(field.getName(), value == null ? null : value.toString());
			}
			db.insertOrThrow(tableName(entity.getClass()), null, values);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} finally {
			db.close();
		}
	}

	public void deleteById(Class<?> clazz, Object id) {
		SQLiteDatabase db = open(clazz);
		try {
			db.delete(tableName(clazz), idField(clazz).getName() + " = ?", new String[] { String.valueOf(id) });
		} finally {
			db.close();
		}
	}

	private SQLiteDatabase open(Class<?> clazz) {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(path, null);
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(clazz)).append(" (");
		String key = idField(clazz).getName();
		for (Field field : columns(clazz)) {
			sql.append(field.getName()).append(field.getName().equals(key) ? " TEXT PRIMARY KEY, " : " TEXT, ");
		}
		sql.setLength(sql.length() - 2);
		db.execSQL(sql.append(")").toString());
		return db;
	}

	private static String tableName(Class<?> clazz) {
		Table table = clazz.getAnnotation(Table.class);
		return table != null ? table.name() : clazz.getSimpleName();
	}

	private static Field idField(Class<?> clazz) {
		for (Field field : columns(clazz)) {
			if (field.isAnnotationPresent(Id.class)) {
				return field;
			}
		}
		throw new IllegalArgumentException(clazz.getName() + " has no @Id field");
	}

	private static List<Field> columns(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : clazz.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers())) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	private static <T> List<T> read(Class<T> clazz, Cursor cursor) {
		List<T> rows = new ArrayList<T>();
		try {
			while (cursor.moveToNext()) {
				T row = clazz.getDeclaredConstructor().newInstance();
				for (Field field : columns(clazz)) {
					int column = cursor.getColumnIndex(field.getName());
					if (column >= 0) {
						// Each value is set as the raw String from getString, so only String
						// fields can be filled in this stub. afinal itself converts the text to
						// the field's type, such as int or long.
						field.set(row, cursor.getString(column));
					}
				}
				rows.add(row);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return rows;
	}
}
