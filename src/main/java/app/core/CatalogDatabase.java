/*
 * Keeps a local SQLite copy of a media catalogue in four tables (live channels, video items,
 * series and categories) behind one process-wide helper. Callers reach the shared instance through
 * getInstance, get or provider, write whole lists with the save methods, and read them back with
 * getChannels and getCategories. Each save replaces the stored rows for its table, or for one
 * category type, inside a single transaction. Null text is written as an empty string, which
 * getChannels turns back into null. hasContent reports whether any of the three content tables
 * holds a row.
 */
package app.core;

import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.renbelio.ottprous.data.model.CatalogItem;
import com.renbelio.ottprous.data.model.LiveChannel;
import com.renbelio.ottprous.data.model.XtreamCategory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CatalogDatabase extends SQLiteOpenHelper {
    /**
     * Volatile so the unlocked first read in getInstance sees either null or a fully constructed
     * helper.
     */
    public static volatile CatalogDatabase instance;
    /**
     * Stateless holder whose methods return the same singleton as getInstance.
     */
    public static final Accessor provider = new Accessor();

    /**
     * Double-checked locking: the first read skips the lock once the helper exists, and the second
     * read inside the lock stops two threads that both saw null from creating two helpers. Only
     * the application context is passed on, so the singleton never holds an activity.
     */
    public static CatalogDatabase getInstance(Context context) {
        CatalogDatabase db = instance;
        if (db == null) {
            synchronized (CatalogDatabase.class) {
                db = instance;
                if (db == null) {
                    // Fixed file name and schema version 1; raising the version makes
                    // SQLiteOpenHelper call onUpgrade, which discards all cached rows.
                    db = new CatalogDatabase(context.getApplicationContext(), "catalog.db", null, 1);
                    instance = db;
                }
            }
        }
        return db;
    }

    public static CatalogDatabase get(Context context) {
        return getInstance(context);
    }

    /** The same database for callers that reach it through {@link #provider}. */
    public static final class Accessor {
        public CatalogDatabase getDatabase(Context context) {
            return getInstance(context);
        }

        public CatalogDatabase openHelper(Context context) {
            return getInstance(context);
        }
    }

    public final boolean hasData() {
        return hasContent();
    }

    /**
     * Routes a list by its type string: "live" goes to channels, "series" goes to series, and any
     * other value, including null, goes to vods. The elements must match the cast used by the
     * target (LiveChannel or CatalogItem).
     */
    public final void saveItems(List list, String type) {
        if ("live".equals(type)) {
            saveChannels(list);
        } else if ("series".equals(type)) {
            saveSeries(list);
        } else {
            saveVods(list);
        }
    }

    public final boolean hasContent() {
        // One scalar query adds the three row counts; categories are not counted, so a database
        // holding only categories still reports no content.
        SQLiteStatement compileStatement = getReadableDatabase().compileStatement("SELECT (SELECT COUNT(*) FROM channels) + (SELECT COUNT(*) FROM vods) + (SELECT COUNT(*) FROM series)");
        try {
            return compileStatement.simpleQueryForLong() > 0;
        } finally {
            compileStatement.close();
        }
    }

    /**
     * IF NOT EXISTS lets onUpgrade reuse this after dropping the tables.
     */
    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase db) {
        // In channels, vods and series, id is INTEGER PRIMARY KEY and therefore aliases SQLite's
        // rowid.
        db.execSQL("CREATE TABLE IF NOT EXISTS channels (\n    id INTEGER PRIMARY KEY,\n    name TEXT NOT NULL,\n    icon TEXT,\n    category_id TEXT,\n    num INTEGER DEFAULT 0,\n    archive INTEGER DEFAULT 0,\n    archive_days INTEGER DEFAULT 0\n)");
        db.execSQL("CREATE TABLE IF NOT EXISTS vods (\n    id INTEGER PRIMARY KEY,\n    name TEXT NOT NULL,\n    cover TEXT,\n    category_id TEXT,\n    rating TEXT,\n    year TEXT,\n    extension TEXT\n)");
        db.execSQL("CREATE TABLE IF NOT EXISTS series (\n    id INTEGER PRIMARY KEY,\n    name TEXT NOT NULL,\n    cover TEXT,\n    category_id TEXT,\n    rating TEXT,\n    year TEXT\n)");
        // Category ids are unique per type only, so the same id may appear once for each type;
        // this table's rowid is separate from its text key.
        db.execSQL("CREATE TABLE IF NOT EXISTS categories (\n    category_id TEXT NOT NULL,\n    category_name TEXT NOT NULL,\n    type TEXT NOT NULL,\n    parent_id INTEGER DEFAULT 0,\n    PRIMARY KEY (category_id, type)\n)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_channels_cat ON channels(category_id)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_vods_cat ON vods(category_id)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_series_cat ON series(category_id)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_categories_type ON categories(type)");
    }

    /**
     * Any version change drops every table with its data and rebuilds the schema through onCreate,
     * so the catalogue must be fetched and saved again.
     */
    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS channels");
        db.execSQL("DROP TABLE IF EXISTS vods");
        db.execSQL("DROP TABLE IF EXISTS series");
        db.execSQL("DROP TABLE IF EXISTS categories");
        onCreate(db);
    }

    /**
     * Replaces the whole channels table with the list. An empty list returns before any
     * transaction starts and leaves the existing rows untouched, so an empty fetch never wipes the
     * cache.
     */
    public final void saveChannels(List list) {
        if (list.isEmpty()) {
            return;
        }
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        try {
            // The delete runs inside the transaction, so if any insert throws, endTransaction
            // rolls it back and the old channels survive.
            writableDatabase.execSQL("DELETE FROM channels");
            // OR REPLACE lets a repeated id keep the last element's values instead of failing: two
            // channels with id 7 leave one row holding the second.
            SQLiteStatement compileStatement = writableDatabase.compileStatement("INSERT OR REPLACE INTO channels (id, name, icon, category_id, num, archive, archive_days) VALUES (?, ?, ?, ?, ?, ?, ?)");
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                LiveChannel liveChannel = (LiveChannel) iterator.next();
                compileStatement.clearBindings();
                compileStatement.bindLong(1, liveChannel.getId());
                // The name is bound without substitution; a null name makes bindString throw
                // IllegalArgumentException, which ends the loop and rolls back the whole save.
                compileStatement.bindString(2, liveChannel.getName());
                String icon = liveChannel.getIcon();
                // Null optional text is stored as an empty string; getChannels maps blank values
                // back to null.
                if (icon == null) {
                    icon = "";
                }
                compileStatement.bindString(3, icon);
                String categoryId = liveChannel.getCategoryId();
                if (categoryId == null) {
                    categoryId = "";
                }
                compileStatement.bindString(4, categoryId);
                compileStatement.bindLong(5, liveChannel.getNum());
                // Stored as 1 or 0; getChannels treats only 1 as true.
                compileStatement.bindLong(6, liveChannel.getArchive() ? 1L : 0L);
                compileStatement.bindLong(7, liveChannel.getArchiveDays());
                compileStatement.executeInsert();
            }
            compileStatement.close();
            // Marks the transaction for commit; without this call, endTransaction would roll back
            // every row written above.
            writableDatabase.setTransactionSuccessful();
        } finally {
            writableDatabase.endTransaction();
        }
    }

    /**
     * Uses the same replace-all pattern as saveChannels for CatalogItem lists, mapping title to
     * name and imageUrl to cover; empty input leaves the table unchanged.
     */
    public final void saveVods(List vods) {
        if (vods.isEmpty()) {
            return;
        }
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        try {
            writableDatabase.execSQL("DELETE FROM vods");
            // Plain INSERT, unlike channels: a repeated id makes executeInsert throw a constraint
            // exception, the commit is skipped, and endTransaction restores the previous vods.
            SQLiteStatement compileStatement = writableDatabase.compileStatement("INSERT INTO vods (id, name, cover, category_id, rating, year, extension) VALUES (?, ?, ?, ?, ?, ?, ?)");
            Iterator iterator = vods.iterator();
            while (iterator.hasNext()) {
                CatalogItem catalogItem = (CatalogItem) iterator.next();
                compileStatement.clearBindings();
                compileStatement.bindLong(1, catalogItem.getId());
                compileStatement.bindString(2, catalogItem.getTitle());
                String imageUrl = catalogItem.getImageUrl();
                if (imageUrl == null) {
                    imageUrl = "";
                }
                compileStatement.bindString(3, imageUrl);
                String categoryId = catalogItem.getCategoryId();
                if (categoryId == null) {
                    categoryId = "";
                }
                compileStatement.bindString(4, categoryId);
                String rating = catalogItem.getRating();
                if (rating == null) {
                    rating = "";
                }
                compileStatement.bindString(5, rating);
                String year = catalogItem.getYear();
                if (year == null) {
                    year = "";
                }
                compileStatement.bindString(6, year);
                String extension = catalogItem.getExtension();
                if (extension == null) {
                    extension = "";
                }
                compileStatement.bindString(7, extension);
                compileStatement.executeInsert();
            }
            compileStatement.close();
            writableDatabase.setTransactionSuccessful();
        } finally {
            writableDatabase.endTransaction();
        }
    }

    /**
     * Works like saveVods without the extension column; a repeated id likewise fails the insert
     * and rolls the whole save back.
     */
    public final void saveSeries(List seriesList) {
        if (seriesList.isEmpty()) {
            return;
        }
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        try {
            writableDatabase.execSQL("DELETE FROM series");
            SQLiteStatement compileStatement = writableDatabase.compileStatement("INSERT INTO series (id, name, cover, category_id, rating, year) VALUES (?, ?, ?, ?, ?, ?)");
            Iterator iterator = seriesList.iterator();
            while (iterator.hasNext()) {
                CatalogItem catalogItem = (CatalogItem) iterator.next();
                compileStatement.clearBindings();
                compileStatement.bindLong(1, catalogItem.getId());
                compileStatement.bindString(2, catalogItem.getTitle());
                String imageUrl = catalogItem.getImageUrl();
                if (imageUrl == null) {
                    imageUrl = "";
                }
                compileStatement.bindString(3, imageUrl);
                String categoryId = catalogItem.getCategoryId();
                if (categoryId == null) {
                    categoryId = "";
                }
                compileStatement.bindString(4, categoryId);
                String rating = catalogItem.getRating();
                if (rating == null) {
                    rating = "";
                }
                compileStatement.bindString(5, rating);
                String year = catalogItem.getYear();
                if (year == null) {
                    year = "";
                }
                compileStatement.bindString(6, year);
                compileStatement.executeInsert();
            }
            compileStatement.close();
            writableDatabase.setTransactionSuccessful();
        } finally {
            writableDatabase.endTransaction();
        }
    }

    /**
     * Replaces only the categories of the given type and leaves the rows of other types in place;
     * empty input does nothing.
     */
    public final void saveCategories(List categories, String type) {
        if (categories.isEmpty()) {
            return;
        }
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        try {
            // The type is passed as a bound argument, not concatenated into the SQL.
            writableDatabase.execSQL("DELETE FROM categories WHERE type = ?", new String[]{type});
            // On a repeated id within one type, REPLACE deletes the earlier row and inserts the
            // new one with a fresh rowid, so the later entry wins and takes the later position.
            SQLiteStatement compileStatement = writableDatabase.compileStatement("INSERT OR REPLACE INTO categories (category_id, category_name, type, parent_id) VALUES (?, ?, ?, ?)");
            for (XtreamCategory xtreamCategory : (List<XtreamCategory>) categories) {
                String categoryId = xtreamCategory.getCategoryId();
                // Entries without an id are skipped because category_id is part of the primary key
                // and declared NOT NULL.
                if (categoryId == null) {
                    continue;
                }
                compileStatement.clearBindings();
                compileStatement.bindString(1, categoryId);
                compileStatement.bindString(2, xtreamCategory.getCategoryName());
                compileStatement.bindString(3, type);
                Integer parentId = xtreamCategory.getParentId();
                // A missing parent is stored as 0, matching the column default, so getCategories
                // returns 0, never null, for it.
                compileStatement.bindLong(4, parentId != null ? parentId.intValue() : 0L);
                compileStatement.executeInsert();
            }
            compileStatement.close();
            writableDatabase.setTransactionSuccessful();
        } finally {
            writableDatabase.endTransaction();
        }
    }

    /**
     * Rebuilds LiveChannel objects from every row. Because id aliases rowid, ORDER BY rowid sorts
     * by id and not by save order: saving ids 30, 5 and 12 reads back 5, 12, 30.
     */
    public final ArrayList<LiveChannel> getChannels() throws IOException {
        ArrayList channels = new ArrayList();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name, icon, category_id, num, archive, archive_days FROM channels ORDER BY rowid", null);
        try {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                int num = cursor.getInt(4);
                String name = cursor.getString(1);
                String icon = cursor.getString(2);
                // Blank as well as empty strings become null, undoing the empty-string
                // substitution made on save.
                if (icon == null || StringsKt.isBlank(icon)) {
                    icon = null;
                }
                String categoryId = cursor.getString(3);
                if (categoryId == null || StringsKt.isBlank(categoryId)) {
                    categoryId = null;
                }
                channels.add(new LiveChannel(id, num, name, icon, categoryId, cursor.getInt(5) == 1, cursor.getInt(6)));
            }
        } catch (Throwable th) {
            // On any failure, closeFinally closes the cursor and the original throwable is
            // rethrown; the normal path closes the cursor after the loop.
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(cursor, th);
            }
        }
        cursor.close();
        return channels;
    }

    /**
     * Returns the categories of one type in rowid order, which follows insertion order here
     * because this table's rowid is separate from its key; an unknown type yields an empty list.
     */
    public final ArrayList<XtreamCategory> getCategories(String type) {
        ArrayList categories = new ArrayList();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT category_id, category_name, parent_id FROM categories WHERE type = ? ORDER BY rowid", new String[]{type});
        try {
            while (cursor.moveToNext()) {
                categories.add(new XtreamCategory(cursor.getString(0), cursor.getString(1), Integer.valueOf(cursor.getInt(2))));
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(cursor, th);
            }
        }
        cursor.close();
        return categories;
    }

    /**
     * Accepts any file name and version; getInstance always passes catalog.db and 1.
     */
    public CatalogDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
