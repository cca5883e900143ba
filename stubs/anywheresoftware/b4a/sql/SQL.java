// Replacement of the B4A runtime class SQL (with CursorWrapper and ResultSetWrapper), written for this app (the original library is not served by any registry).
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

/** An SQLite database (android.database.sqlite); values always go in as parameters. */
public class SQL extends AbsObjectWrapper<SQLiteDatabase> {

	public void ExecNonQuery(String statement) {
		getObject().execSQL(statement);
	}

	public void ExecNonQuery2(String statement, List args) {
		getObject().execSQL(statement, toArray(args));
	}

	public Cursor ExecQuery(String query) {
		return getObject().rawQuery(query, null);
	}

	public String ExecQuerySingleResult2(String query, String[] args) {
		// A query with no row throws SQLiteDoneException in this stub, unlike B4A, which returns
		// Null.
		return android.database.DatabaseUtils.stringForQuery(getObject(), query, args);
	}

	private static Object[] toArray(List args) {
		Object[] a = new Object[args.getSize()];
		for (int i = 0; i < a.length; i++)
			a[i] = args.Get(i);
		return a;
	}

	/** Wraps an android.database.Cursor, read by position. */
	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
		public void setPosition(int position) {
			getObject().moveToPosition(position);
		}

		public int getRowCount() {
			return getObject().getCount();
		}

		public int getColumnCount() {
			return getObject().getColumnCount();
		}

		public String GetColumnName(int index) {
			return getObject().getColumnName(index);
		}

		public String GetString2(int index) {
			return getObject().getString(index);
		}

		public void Close() {
			getObject().close();
		}
	}

	/** Wraps an android.database.Cursor, read row after row. */
	public static class ResultSetWrapper extends AbsObjectWrapper<Cursor> {
		public boolean NextRow() {
			return getObject().moveToNext();
		}

		public String GetString(String columnName) {
			return getObject().getString(getObject().getColumnIndexOrThrow(columnName));
		}

		public void Close() {
			getObject().close();
		}
	}
}
