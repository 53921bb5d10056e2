// Stand-in for LitePal (no registry serves it): opens the app's one SQLite database. Tables are
// made on first use by DataSupport.
package org.litepal.tablemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;

public class Connector {
	private static SQLiteDatabase sDatabase;
	private static Context sDatabaseContext;

	/** Opened again when the Application changes (a new test run in the same JVM). */
	public static synchronized SQLiteDatabase getDatabase() {
		Context context = LitePalApplication.getContext();
		if (sDatabase == null || sDatabaseContext != context || !sDatabase.isOpen()) {
			sDatabase = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
			sDatabaseContext = context;
		}
		return sDatabase;
	}
}
