/*
 * Stores profile album rows in a local SQLite table and reads them back one user at a time. Each
 * method opens the database through a new Store helper and closes it when done. All three public
 * methods are synchronized on the single instance, so their calls run one at a time. Store creates
 * the table on first open; on a version change it drops and recreates it, which discards the saved
 * rows.
 */
package com.db.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.db.database.entity.ProfileAlbum;
import com.library.common.App;

import java.util.ArrayList;
import java.util.List;

/**
 * The profile album rows in the app's own SQLite store, one table of each user's photos and
 * videos in the order they were added.
 */
public class ProfileAlbumManager {

    private static final String TABLE = "profile_album";
    private static final ProfileAlbumManager INSTANCE = new ProfileAlbumManager();

    public static ProfileAlbumManager getInstance() {
        return INSTANCE;
    }

    /**
     * Each call builds a new helper over App's context, so App.onCreate must have run first.
     */
    private SQLiteDatabase db() {
        return new Store(App.getContext()).getWritableDatabase();
    }

    /** Saves the rows: a saved row is replaced by its id, a new one gets its id. */
    public synchronized void insertOrReplace(List<ProfileAlbum> albums) {
        // The whole batch is written inside one transaction.
        try (SQLiteDatabase db = db()) {
            db.beginTransaction();
            for (ProfileAlbum album : albums) {
                ContentValues values = new ContentValues();
                values.put("id", album.getId());
                values.put("image_id", album.getImageId());
                values.put("path", album.getPath());
                values.put("is_video", album.getIsVideo());
                values.put("size", album.getSize());
                values.put("uid", album.getUid());
                // insertWithOnConflict returns the row id, or -1 on failure, and it is written
                // back into the album so a later delete can find the row.
                album.setId(db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE));
            }
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    public synchronized List<ProfileAlbum> queryByUid(String uid) {
        List<ProfileAlbum> albums = new ArrayList<>();
        try (SQLiteDatabase db = db();
             Cursor cursor = db.query(TABLE, null, "uid = ?", new String[]{uid}, null, null, "id")) {
            while (cursor.moveToNext()) {
                ProfileAlbum album = new ProfileAlbum();
                album.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                album.setImageId(cursor.getLong(cursor.getColumnIndexOrThrow("image_id")));
                album.setPath(cursor.getString(cursor.getColumnIndexOrThrow("path")));
                // The boolean was stored as an integer, so any non-zero value reads as true.
                album.setIsVideo(cursor.getInt(cursor.getColumnIndexOrThrow("is_video")) != 0);
                album.setSize(cursor.getLong(cursor.getColumnIndexOrThrow("size")));
                album.setUid(cursor.getString(cursor.getColumnIndexOrThrow("uid")));
                albums.add(album);
            }
        }
        return albums;
    }

    /** Removes a saved row; a row never saved has nothing to remove. */
    public synchronized void delete(ProfileAlbum album) {
        try (SQLiteDatabase db = db()) {
            // A null id becomes the text "null", which matches no integer id, so no row is
            // deleted.
            db.delete(TABLE, "id = ?", new String[]{String.valueOf(album.getId())});
        }
    }

    private static class Store extends SQLiteOpenHelper {

        Store(Context context) {
            super(context, "meeya.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, image_id INTEGER,"
                    + " path TEXT, is_video INTEGER, size INTEGER, uid TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
