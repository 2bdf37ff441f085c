// Stand-in for the SQLite driver's statement: binds arguments to one SQL text and steps through its rows on a framework SQLiteDatabase.
package c5;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Locale;

public class c_2 {
    public final SQLiteDatabase db;
    public final String sql;
    public final ArrayList<Object> args = new ArrayList<>();
    public Cursor cursor;

    public c_2(SQLiteDatabase db, String sql) {
        this.db = db;
        this.sql = sql;
    }

    public void bind(int index, Object value) {
        while (args.size() < index) {
            args.add(null);
        }
        args.set(index - 1, value);
    }

    public void bindLong(int index, long value) {
        bind(index, value);
    }

    public void bindDouble(int index, double value) {
        bind(index, value);
    }

    public void bindText(int index, String value) {
        bind(index, value);
    }

    public void bindNull(int index) {
        bind(index, null);
    }

    public void bindTo(SQLiteProgram program) {
        for (int i = 0; i < args.size(); i++) {
            Object v = args.get(i);
            if (v == null) {
                program.bindNull(i + 1);
            } else if (v instanceof Long) {
                program.bindLong(i + 1, (Long) v);
            } else if (v instanceof Double) {
                program.bindDouble(i + 1, (Double) v);
            } else {
                program.bindString(i + 1, v.toString());
            }
        }
    }

    /**
     * Unlike the driver, which asks SQLite whether a prepared statement returns rows, this stub
     * guesses from the leading keyword, so a statement such as INSERT ... RETURNING is executed
     * without giving back its rows.
     */
    public boolean isRowStatement() {
        String head = sql.trim().toUpperCase(Locale.ROOT);
        return head.startsWith("SELECT") || head.startsWith("PRAGMA") || head.startsWith("WITH");
    }

    /** Steps to the next row; a statement without rows runs once and reports no row. */
    public boolean I() {
        if (!isRowStatement()) {
            SQLiteStatement statement = db.compileStatement(sql);
            try {
                bindTo(statement);
                statement.execute();
            } finally {
                statement.close();
            }
            return false;
        }
        if (cursor == null) {
            cursor = db.rawQueryWithFactory((database, driver, editTable, query) -> {
                bindTo(query);
                return new SQLiteCursor(driver, editTable, query);
            }, sql, null, null);
        }
        return cursor.moveToNext();
    }

    public long getLong(int column) {
        return cursor.getLong(column);
    }

    public int getInt(int column) {
        return cursor.getInt(column);
    }

    public double getDouble(int column) {
        return cursor.getDouble(column);
    }

    public String getText(int column) {
        return cursor.getString(column);
    }

    public boolean isNull(int column) {
        return cursor.isNull(column);
    }

    public int getColumnCount() {
        return cursor.getColumnCount();
    }

    public String getColumnName(int column) {
        return cursor.getColumnName(column);
    }

    public int getColumnIndex(String name) {
        return cursor.getColumnIndexOrThrow(name);
    }

    public void reset() {
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }

    public void close() {
        reset();
    }
}
