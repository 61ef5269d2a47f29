// Stand-in for the maker's embedded-database base class. It opens the app's SQLite database
// "interakcje.db", built on first use from the asset script interakcje.sql. Adverts and promoted
// products come from the maker's servers: plain stand-ins here (none).
package com.weldanor.utils.db.embeded;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weldanor.utils.db.model.Banner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;

public class DB {

    public static final String DATABASE_NAME = "interakcje.db";
    public static final String SCRIPT_ASSET = "interakcje.sql";

    private static DB lastInstance;

    protected final Database db;

    protected DB(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        db = new Database(new ScriptOpenHelper(appContext).getWritableDatabase());
        lastInstance = this;
    }

    /** @return the database instance built last, or null before the first one */
    public static DB getLastInstance() {
        return lastInstance;
    }

    protected Cursor execute(Context context, String sql) {
        return db.sqlite.rawQuery(sql, null);
    }

    /** The date of the refund list; the app's subclass reads it from its data. */
    public String getRefundDate(Context context) {
        return null;
    }

    /** Advert stand-in: there is no banner. */
    public Banner getSmallAdvert(Context context) {
        return null;
    }

    /** Promoted products stand-in: there are none. */
    public Collection<Integer> getSpecialGids(Context context) {
        return new ArrayList<>();
    }

    /** The open SQLite database. */
    public static final class Database {

        private final SQLiteDatabase sqlite;

        Database(SQLiteDatabase sqlite) {
            this.sqlite = sqlite;
        }

        public boolean isTableExists(String tableName) {
            try (Cursor cursor = sqlite.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{tableName})) {
                return cursor.moveToFirst();
            }
        }
    }

    /** Creates the database from the asset script; onCreate runs inside one transaction. */
    private static final class ScriptOpenHelper extends SQLiteOpenHelper {

        private final Context context;

        ScriptOpenHelper(Context context) {
            super(context, DATABASE_NAME, null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            // A statement ends with ';' at the end of a line; whole lines starting with "--" are
            // comments.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(SCRIPT_ASSET), StandardCharsets.UTF_8))) {
                StringBuilder statement = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    String trimmed = line.trim();
                    if (trimmed.startsWith("--")) {
                        continue;
                    }
                    statement.append(line).append('\n');
                    if (trimmed.endsWith(";")) {
                        database.execSQL(statement.toString());
                        statement.setLength(0);
                    }
                }
                if (!statement.toString().trim().isEmpty()) {
                    database.execSQL(statement.toString());
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        }
    }
}
