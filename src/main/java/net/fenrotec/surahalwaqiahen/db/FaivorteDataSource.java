package net.fenrotec.surahalwaqiahen.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The favourite track titles, kept once each in the order they were added.
 * The constructor opens nothing, so it may run before the Context is attached.
 */
public class FaivorteDataSource extends SQLiteOpenHelper {

	public static String[] favMedia = new String[0];

	public FaivorteDataSource(Context context) {
		super(context, "favorites.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE favorites (title TEXT PRIMARY KEY)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void addFavorite(String title) {
		getWritableDatabase().execSQL("INSERT OR IGNORE INTO favorites (title) VALUES (?)",
				new Object[] { title });
		loadFavorites();
	}

	public void loadFavorites() {
		Cursor cursor = getReadableDatabase().rawQuery("SELECT title FROM favorites ORDER BY rowid", null);
		favMedia = new String[cursor.getCount()];
		for (int i = 0; cursor.moveToNext(); i++) {
			favMedia[i] = cursor.getString(0);
		}
		cursor.close();
		close();
	}
}
