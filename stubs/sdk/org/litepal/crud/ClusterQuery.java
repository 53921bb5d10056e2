// Stand-in for LitePal (no registry serves it): a query built from DataSupport.where or order.
package org.litepal.crud;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Only limit chains here, whereas LitePal's ClusterQuery also chains where and order.
 */
public class ClusterQuery {
	String[] conditions;
	String orderBy;
	private String mLimit;

	public ClusterQuery limit(int value) {
		mLimit = String.valueOf(value);
		return this;
	}

	public <T> List<T> find(Class<T> modelClass) {
		Cursor cursor = DataSupport.database(modelClass).query(DataSupport.tableName(modelClass), null,
				DataSupport.whereClause(conditions), DataSupport.whereArgs(conditions), null, null, orderBy, mLimit);
		List<T> models = new ArrayList<T>();
		try {
			while (cursor.moveToNext()) {
				models.add(DataSupport.read(cursor, modelClass));
			}
		} finally {
			cursor.close();
		}
		return models;
	}
}
