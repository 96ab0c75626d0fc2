/*
 * Keeps the app's quotes in one SQLite database, built on first open by running each statement of
 * a bundled SQL script. Screens call open, then the quote and author queries, then closeDatabase.
 * Every query passes through first, which runs it on the connection stored in database and returns
 * the cursor already on its first row. open must run before any query or setFavorite, because both
 * use that field.
 */
package com.elteren.anaqa;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.Scanner;

/**
 * The quotes database: created on first open from assets/quotes.sql. Every quote cursor comes
 * back on its first row.
 */
public class DAO extends SQLiteOpenHelper {
    /**
     * Rows per page: page index 2 skips 20 rows.
     */
    static final int PAGE_SIZE = 10;
    /**
     * The trailing space lets callers append WHERE or ORDER BY directly.
     */
    static final String QUOTES = "SELECT _quid, qu_text, qu_favorite, au_name, au_picture, au_picture_sdcard, au_web_id"
            + " FROM quotes JOIN authors ON qu_author = _auid ";
    Context context;
    SQLiteDatabase database;

    public DAO(Context context) {
        // Raising this version from 1 would call onUpgrade, which as written changes nothing.
        super(context, "quotes.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // Each token is one statement without its semicolon; a semicolon inside a string
            // literal in the script would also split there.
            Scanner sql = new Scanner(context.getAssets().open("quotes.sql"), "UTF-8").useDelimiter(";\\s*");
            while (sql.hasNext()) {
                db.execSQL(sql.next());
            }
            sql.close();
        } catch (IOException e) {
            // android.database.SQLException is unchecked, so this surfaces from
            // getWritableDatabase in open.
            throw new SQLException("quotes.sql could not be read", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Opens the database, or keeps the connection that is already open. */
    public void open() {
        // SQLiteOpenHelper hands back the already-open connection, so repeated calls are harmless.
        database = getWritableDatabase();
    }

    public void closeDatabase() {
        // The database field still points at the closed connection until open runs again.
        close();
    }

    /** One page of quotes; start is the page index. */
    public Cursor getQuotes(String start) {
        // Page index "1" gives offset 10, the rows after the first ten by _quid; non-numeric input
        // throws NumberFormatException.
        int offset = Integer.parseInt(start) * PAGE_SIZE;
        return first(QUOTES + "ORDER BY _quid LIMIT ? OFFSET ?", String.valueOf(PAGE_SIZE), String.valueOf(offset));
    }

    public Cursor getFavoriteQuotes() {
        return first(QUOTES + "WHERE qu_favorite = 1 ORDER BY _quid");
    }

    public Cursor getAuthorQuotes(String authorId) {
        return first(QUOTES + "WHERE qu_author = ? ORDER BY _quid", authorId);
    }

    public Cursor getQuote(String quoteId) {
        return first(QUOTES + "WHERE _quid = ?", quoteId);
    }

    public Cursor getAuthors() {
        // LEFT JOIN keeps authors with no quotes, and COUNT(_quid) skips their null row, giving 0.
        return first("SELECT _auid, au_name, au_picture, au_picture_sdcard, COUNT(_quid) AS quotes_num"
                + " FROM authors LEFT JOIN quotes ON qu_author = _auid GROUP BY _auid ORDER BY au_name");
    }

    public void setFavorite(String quoteId, boolean favorite) {
        database.execSQL("UPDATE quotes SET qu_favorite = ? WHERE _quid = ?", new Object[] {favorite ? 1 : 0, quoteId});
    }

    private Cursor first(String sql, String... args) {
        Cursor c = database.rawQuery(sql, args);
        // On an empty result this returns false, leaving the cursor after the last row.
        c.moveToFirst();
        return c;
    }
}
