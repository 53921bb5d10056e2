/*
 * Opens the local SQLite database at version 1 and, on first creation, builds the browse-history
 * table from the annotations on JxBrowsHistory. The static helpers read those annotations and are
 * shared with the DAO, so the created columns and the fields the DAO maps come from the same list.
 */
package com.jx.zhagen.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jx.zhagen.dao.db.orm.annotation.Column;
import com.jx.zhagen.dao.db.orm.annotation.Id;
import com.jx.zhagen.dao.db.orm.annotation.Table;
import com.jx.zhagen.model.JxBrowsHistory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 本地数据库，表结构由实体类的 Table/Column/Id 注解生成。
 * int 存 INTEGER，String 存 TEXT，Date 存毫秒数（INTEGER）。
 */
public class JxDBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "jx_zhagen.db";
	private static final int DB_VERSION = 1;

	public JxDBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(getCreateTableSql(JxBrowsHistory.class));
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** 带 Column 注解的字段 */
	public static List<Field> getColumnFields(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		// getDeclaredFields skips inherited fields, so only fields declared on the class itself
		// become columns; setAccessible lets private fields be read and written.
		for (Field field : clazz.getDeclaredFields()) {
			if (field.isAnnotationPresent(Column.class)) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	public static String getTableName(Class<?> clazz) {
		// The class must carry a Table annotation; otherwise getAnnotation returns null and this
		// throws a NullPointerException.
		return clazz.getAnnotation(Table.class).name();
	}

	private static String getCreateTableSql(Class<?> clazz) {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + getTableName(clazz) + " (");
		List<Field> fields = getColumnFields(clazz);
		for (int i = 0; i < fields.size(); i++) {
			Field field = fields.get(i);
			if (i > 0) {
				sql.append(", ");
			}
			sql.append(field.getAnnotation(Column.class).name());
			// For example, fields _id (Id), url (String) and time (Date) give CREATE TABLE IF NOT
			// EXISTS t (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, time INTEGER); a field of
			// any other type gets no declared type.
			if (field.isAnnotationPresent(Id.class)) {
				sql.append(" INTEGER PRIMARY KEY AUTOINCREMENT");
			} else if (field.getType() == String.class) {
				sql.append(" TEXT");
			} else if (field.getType() == int.class || field.getType() == Date.class) {
				sql.append(" INTEGER");
			}
		}
		return sql.append(")").toString();
	}
}
