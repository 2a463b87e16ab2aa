/*
 * Redirects databases opened through this Context into dirPath: getDatabasePath builds the file
 * and creates missing parent folders, and openOrCreateDatabase opens it read-write, creating it
 * when absent.
 */
package com.brivorio;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

final class DatabaseContext extends ContextWrapper {
    private String dirPath;

    public DatabaseContext(Context base, String dirPath) {
        super(base);
        this.dirPath = dirPath;
    }


    @Override
    public final File getDatabasePath(String name) {
        // Plain concatenation needs dirPath to end in a separator: "/data/x/" plus "a.db" gives
        // /data/x/a.db.
        File result = new File(dirPath + name);
        if (!result.getParentFile().exists() && !result.getParentFile().isDirectory()) {
            result.getParentFile().mkdirs();
        }
        return result;
    }


    @Override
    public final SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        File database = getDatabasePath(name);
        return SQLiteDatabase.openDatabase(database.getAbsolutePath(), factory, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }
}
