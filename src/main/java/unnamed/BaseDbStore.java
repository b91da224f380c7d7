package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.frame.library.FrameApplication;

import java.util.List;

import cn.velrovo.rxnet.utils.Logger;

/**
 * Base of the SQLite stores. All stores share one database file; each keeps its own table, which
 * is created from createTable() the first time the store touches the database.
 */
public abstract class BaseDbStore {

    private static final String DB_NAME = "shop_store.db";

    private static final int DB_VERSION = 1;

    private static SQLiteOpenHelper helper;

    protected Logger logger = new Logger(getClass().getSimpleName());

    private SQLiteDatabase database;

    protected abstract String getTableName();

    /**
     * The statement that creates the table, written as "create table if not exists ...".
     */
    protected abstract String createTable();

    private static synchronized SQLiteOpenHelper getHelper() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(FrameApplication.getInstance(), DB_NAME, null, DB_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper;
    }

    private synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            database = getHelper().getWritableDatabase();
            database.execSQL(createTable());
        }
        return database;
    }

    /**
     * Runs one statement with its values bound in order. Returns false when the statement fails.
     */
    protected boolean execValues(String sql, List<String> bindArgs) {
        try {
            getDatabase().execSQL(sql, bindArgs.toArray());
            return true;
        } catch (SQLException e) {
            logger.e(getTableName() + ": " + sql, e);
            return false;
        }
    }

    protected boolean execValues(String sql) {
        try {
            getDatabase().execSQL(sql);
            return true;
        } catch (SQLException e) {
            logger.e(getTableName() + ": " + sql, e);
            return false;
        }
    }

    /**
     * Returns null when the query fails.
     */
    protected Cursor selectValues(String sql, String[] selectionArgs) {
        try {
            return getDatabase().rawQuery(sql, selectionArgs);
        } catch (SQLException e) {
            logger.e(getTableName() + ": " + sql, e);
            return null;
        }
    }
}
