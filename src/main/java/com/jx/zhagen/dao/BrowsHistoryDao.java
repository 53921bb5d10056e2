/*
 * Reads and writes JxBrowsHistory rows by reflection over the entity's Column fields, using the
 * table name and field list that JxDBHelper derives from its annotations. Callers open the
 * database with startReadableDatabase or startWritableDatabase before any query, insert or update,
 * and end with closeDatabase passing the same transaction flag, because every operation uses the
 * single db field. Dates are stored as millisecond longs, and the Id field is left out of written
 * values and serves as the key of updates.
 */
package com.jx.zhagen.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jx.zhagen.dao.db.orm.annotation.Column;
import com.jx.zhagen.dao.db.orm.annotation.Id;
import com.jx.zhagen.model.JxBrowsHistory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 本地浏览记录（表 jx_brows_history）
 */
public class BrowsHistoryDao {
	private JxDBHelper mDBHelper;
	private SQLiteDatabase db;
	private String mTableName = JxDBHelper.getTableName(JxBrowsHistory.class);
	/**
	 * Computed once per instance; getColumnFields has already made these fields accessible.
	 */
	private List<Field> mFields = JxDBHelper.getColumnFields(JxBrowsHistory.class);

	public BrowsHistoryDao(Context context) {
		mDBHelper = new JxDBHelper(context);
	}

	public void startReadableDatabase(boolean transaction) {
		db = mDBHelper.getReadableDatabase();
		if (transaction) {
			db.beginTransaction();
		}
	}

	public void startWritableDatabase(boolean transaction) {
		db = mDBHelper.getWritableDatabase();
		if (transaction) {
			db.beginTransaction();
		}
	}

	/**
	 * With transaction true the pending work is marked successful and committed before the helper
	 * closes; db becomes null so the next start call opens the database again.
	 */
	public void closeDatabase(boolean transaction) {
		if (db != null) {
			if (transaction) {
				db.setTransactionSuccessful();
				db.endTransaction();
			}
			mDBHelper.close();
			db = null;
		}
	}

	/**
	 * 按条件查询
	 */
	public List<JxBrowsHistory> queryList(String selection, String[] selectionArgs) {
		List<JxBrowsHistory> list = new ArrayList<JxBrowsHistory>();
		Cursor cursor = null;
		try {
			cursor = db.query(mTableName, null, selection, selectionArgs, null, null, null);
			while (cursor.moveToNext()) {
				JxBrowsHistory entity = new JxBrowsHistory();
				for (Field field : mFields) {
					// Only String, int and Date fields are filled. A NULL Date column leaves the
					// field at its default, and fields of other types are skipped.
					int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
					if (field.getType() == String.class) {
						field.set(entity, cursor.getString(index));
					} else if (field.getType() == int.class) {
						field.setInt(entity, cursor.getInt(index));
					} else if (field.getType() == Date.class && !cursor.isNull(index)) {
						field.set(entity, new Date(cursor.getLong(index)));
					}
				}
				list.add(entity);
			}
		} catch (IllegalAccessException e) {
			// A reflection failure stops the scan and returns the rows built so far, without the
			// one in progress.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	/** 按条件计数 */
	public int queryCount(String selection, String[] selectionArgs) {
		int count = 0;
		Cursor cursor = null;
		try {
			// COUNT(*) yields one row with one column, read at index 0; with no row the count
			// stays 0.
			cursor = db.query(mTableName, new String[] { "COUNT(*)" }, selection, selectionArgs, null, null, null);
			if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return count;
	}

	/** 插入一条记录，返回新行的 _id，失败为-1 */
	public long insert(JxBrowsHistory entity) {
		// The _id column is left out of the values, so SQLite assigns it.
		return db.insert(mTableName, null, getContentValues(entity));
	}

	/** 按 _id 更新，返回更新的行数 */
	public int updateList(List<JxBrowsHistory> entityList) {
		int rows = 0;
		for (JxBrowsHistory entity : entityList) {
			// Each entity's Id value, as text, selects its row and the returned counts are summed,
			// so two entities with the same id count that row twice.
			rows += db.update(mTableName, getContentValues(entity), "_id = ?", new String[] { getId(entity) });
		}
		return rows;
	}

	private String getId(JxBrowsHistory entity) {
		try {
			for (Field field : mFields) {
				if (field.isAnnotationPresent(Id.class)) {
					// String.valueOf turns an int id such as 7 into "7" for the where argument.
					return String.valueOf(field.get(entity));
				}
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}

	/** 除主键外的所有列 */
	private ContentValues getContentValues(JxBrowsHistory entity) {
		ContentValues values = new ContentValues();
		try {
			for (Field field : mFields) {
				if (field.isAnnotationPresent(Id.class)) {
					continue;
				}
				String column = field.getAnnotation(Column.class).name();
				Object value = field.get(entity);
				// A null field writes SQL NULL, int fields arrive boxed as Integer, and any other
				// type is stored through toString.
				if (value == null) {
					values.putNull(column);
				} else if (value instanceof Date) {
					values.put(column, ((Date) value).getTime());
				} else if (value instanceof Integer) {
					values.put(column, (Integer) value);
				} else {
					values.put(column, value.toString());
				}
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return values;
	}
}
