package com.cyneno.huge_mysteries_pack.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyneno.huge_mysteries_pack.model.Competition;
import com.cyneno.huge_mysteries_pack.model.MysteriesTitleModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The bundled database mysteries_db.db: creates its empty file for MainActivity to copy the asset
 * over, opens it, and runs the queries of the screens.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "mysteries_db.db";

    private Context context;

    public DataBaseHelper(Context context) {
        // Version 1, with empty onCreate and onUpgrade. The schema and rows come only from the
        // copied asset.
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    /**
     * Returns true when the database is already installed. Otherwise creates the empty database
     * at the context's database path and returns false.
     */
    public boolean createDataBase() {
        // Only the file's existence is checked, not its contents.
        if (context.getDatabasePath(DB_NAME).exists()) {
            return true;
        }
        // Opening creates the file and its directory, so the asset copy has a target. Closing
        // releases it before the copy overwrites it.
        getReadableDatabase();
        close();
        return false;
    }

    /**
     * The bundled database asset, to copy over the empty one.
     */
    public InputStream returnOpenedBD() throws IOException {
        return context.getAssets().open(DB_NAME);
    }

    /**
     * One connection shared by all screens. This class never closes it.
     */
    private static SQLiteDatabase connection;

    /**
     * The open database, shared by the screens; opened again when the app's database path differs.
     */
    public static synchronized SQLiteDatabase getSqlLiteConnection(Context context) {
        String path = context.getDatabasePath(DB_NAME).getPath();
        // Reopened when it was closed or when the context's database path is different from the
        // open one.
        if (connection == null || !connection.isOpen() || !connection.getPath().equals(path)) {
            connection = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        }
        return connection;
    }

    public static MysteriesTitleModel[] getMysteries(SQLiteDatabase db) {
        List<MysteriesTitleModel> mysteries = new ArrayList<>();
        // Rows come in _id order, so list positions follow ids. Any nonzero is_read counts as
        // read.
        try (Cursor cursor = db.rawQuery("SELECT _id, title, preview, is_read FROM mysteries ORDER BY _id", null)) {
            while (cursor.moveToNext()) {
                mysteries.add(new MysteriesTitleModel(cursor.getInt(0), cursor.getString(1),
                                                      cursor.getString(2), cursor.getInt(3) != 0
                ));
            }
        }
        return mysteries.toArray(new MysteriesTitleModel[mysteries.size()]);
    }

    public static List<Competition> getCompetitions(SQLiteDatabase db, int mysteryId) {
        List<Competition> competitions = new ArrayList<>();
        // The id is bound as a parameter. An id with no entries gives an empty list.
        try (Cursor cursor = db.rawQuery("SELECT title, competition FROM competitions WHERE mystery_id = ? ORDER BY _id",
                                         new String[]{String.valueOf(mysteryId)}
        )) {
            while (cursor.moveToNext()) {
                competitions.add(new Competition(cursor.getString(0), cursor.getString(1)));
            }
        }
        return competitions;
    }

    public static void markRead(SQLiteDatabase db, int mysteryId) {
        ContentValues values = new ContentValues();
        values.put("is_read", 1);
        // An id that matches no row updates nothing and raises no error.
        db.update("mysteries", values, "_id = ?", new String[]{String.valueOf(mysteryId)});
    }

    /**
     * Left empty: the tables arrive with the copied asset.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
