// Stand-in for LitePal (no registry serves it): stores models in SQLite. A model class gets the
// table named after it (lower case), with an auto id column plus one column for each of its
// non-static, non-transient fields of a supported type; a field named id reads that id column.
// Tables are created on first use.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DataSupport {

	public DataSupport() {
	}

	/** Inserts this model as a new row and sets its id field, if it has one. */
	public boolean save() {
		// Each call inserts a new row, even for a model saved before, whereas LitePal updates the
		// row of an already saved model.
		try {
			ContentValues values = new ContentValues();
			Field idField = null;
			for (Field field : columns(getClass())) {
				if (field.getName().equalsIgnoreCase("id")) {
					idField = field;
				} else {
					put(values, field.getName(), field.get(this));
				}
			}
			long id = database(getClass()).insert(tableName(getClass()), null, values);
			if (id != -1 && idField != null) {
				if (idField.getType() == long.class || idField.getType() == Long.class) {
					idField.set(this, id);
				} else {
					idField.set(this, (int) id);
				}
			}
			return id != -1;
		} catch (IllegalAccessException e) {
			// LitePal's save() reports a failure as false; here an access failure throws instead.
			throw new RuntimeException(e);
		}
	}

	public static ClusterQuery order(String column) {
		ClusterQuery query = new ClusterQuery();
		query.orderBy = column;
		return query;
	}

	/** conditions[0] is the where clause, the rest its '?' arguments. */
	public static ClusterQuery where(String... conditions) {
		ClusterQuery query = new ClusterQuery();
		query.conditions = conditions;
		return query;
	}

	public static int deleteAll(Class<?> modelClass, String... conditions) {
		return database(modelClass).delete(tableName(modelClass), whereClause(conditions), whereArgs(conditions));
	}

	public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
		return database(modelClass).update(tableName(modelClass), values, whereClause(conditions), whereArgs(conditions));
	}

	static String tableName(Class<?> modelClass) {
		return modelClass.getSimpleName().toLowerCase(Locale.US);
	}

	static String whereClause(String[] conditions) {
		return conditions == null || conditions.length == 0 ? null : conditions[0];
	}

	static String[] whereArgs(String[] conditions) {
		return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
	}

	/** The database, with the model's table created if it is missing. */
	static SQLiteDatabase database(Class<?> modelClass) {
		// This stub runs CREATE TABLE IF NOT EXISTS on every call, whereas LitePal builds its
		// tables from the classes mapped in litepal.xml.
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(modelClass))
				.append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field field : columns(modelClass)) {
			if (!field.getName().equalsIgnoreCase("id")) {
				sql.append(", ").append(field.getName()).append(" ").append(columnType(field.getType()));
			}
		}
		SQLiteDatabase db = Connector.getDatabase();
		db.execSQL(sql.append(")").toString());
		return db;
	}

	static <T> T read(Cursor cursor, Class<T> modelClass) {
		try {
			Constructor<T> constructor = modelClass.getDeclaredConstructor();
			constructor.setAccessible(true);
			T model = constructor.newInstance();
			for (Field field : columns(modelClass)) {
				int index = cursor.getColumnIndex(field.getName());
				if (index != -1 && !cursor.isNull(index)) {
					field.set(model, value(cursor, index, field.getType()));
				}
			}
			return model;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static List<Field> columns(Class<?> modelClass) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : modelClass.getDeclaredFields()) {
			int modifiers = field.getModifiers();
			if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && columnType(field.getType()) != null) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	/**
	 * Only these types become columns here, so char, short and byte fields are stored by LitePal
	 * but skipped in this stub.
	 */
	private static String columnType(Class<?> type) {
		if (type == String.class) {
			return "TEXT";
		}
		if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
			return "REAL";
		}
		if (type == int.class || type == Integer.class || type == long.class || type == Long.class
				|| type == boolean.class || type == Boolean.class || type == Date.class) {
			return "INTEGER";
		}
		return null;
	}

	private static void put(ContentValues values, String column, Object value) {
		if (value == null) {
			values.putNull(column);
		} else if (value instanceof Date) {
			values.put(column, ((Date) value).getTime());
		} else if (value instanceof Boolean) {
			values.put(column, ((Boolean) value) ? 1 : 0);
		} else {
			values.put(column, value.toString());
		}
	}

	private static Object value(Cursor cursor, int index, Class<?> type) {
		if (type == String.class) {
			return cursor.getString(index);
		}
		if (type == int.class || type == Integer.class) {
			return cursor.getInt(index);
		}
		if (type == long.class || type == Long.class) {
			return cursor.getLong(index);
		}
		if (type == float.class || type == Float.class) {
			return cursor.getFloat(index);
		}
		if (type == double.class || type == Double.class) {
			return cursor.getDouble(index);
		}
		if (type == boolean.class || type == Boolean.class) {
			return cursor.getInt(index) != 0;
		}
		return new Date(cursor.getLong(index));
	}
}
