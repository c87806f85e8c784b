/*
 * Background task that copies the dictionary asset named by QueryHelper.dbname to a temporary
 * ".shipped" file beside dbFile. It attaches that file to the helper's writable database and
 * rebuilds the member table from the shipped schema and rows in one transaction. It then detaches
 * and deletes the copy. The result is true when everything ran, or false after any exception, with
 * the stack trace printed.
 */
package com.evrodex.studentenglishdictionary.l7298632788272;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.evrodex.studentenglishdictionary.l29627827872.DbUtil;
import com.evrodex.studentenglishdictionary.l29627827872.QueryHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

// Mirrors the dictionary shipped in the assets into the database that DbUtil opens.
public class MirrorData extends AsyncTask<String, Void, Boolean> {
    private File dbFile;
    private DbUtil dbUtil;

    public MirrorData(File dbFile, DbUtil dbUtil) {
        this.dbFile = dbFile;
        this.dbUtil = dbUtil;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // The temporary copy sits next to the real database file, so it is on the same storage and
        // in a directory the app can write.
        File shipped = new File(dbFile.getPath() + ".shipped");
        try {
            InputStream in = dbUtil.getMyContext().getAssets().open(QueryHelper.dbname);
            OutputStream out = new FileOutputStream(shipped);
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the stream, which ends the loop; each pass writes only
            // the bytes actually read.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.close();

            // the helper's own connection, which QueryHelper keeps open: the words must reach it
            SQLiteDatabase db = dbUtil.getWritableDatabase();
            // The path is bound as a parameter, so characters in it need no quoting.
            db.execSQL("ATTACH DATABASE ? AS shipped", new Object[]{shipped.getPath()});
            try {
                // Drop, create and insert run as one unit. If any step throws, endTransaction
                // rolls them all back and the previous table stays as it was.
                db.beginTransaction();
                db.execSQL("DROP TABLE IF EXISTS main." + DbUtil.TABLE_MEMBER);
                // Replays every stored CREATE statement for the table from the shipped file.
                // Descending type puts "table" ahead of "index", so the table exists before its
                // indexes. Rows with NULL sql, such as automatic indexes, are skipped.
                Cursor c = db.rawQuery("SELECT sql FROM shipped.sqlite_master WHERE tbl_name = ? AND sql IS NOT NULL ORDER BY type DESC",
                        new String[]{DbUtil.TABLE_MEMBER});
                while (c.moveToNext()) {
                    db.execSQL(c.getString(0));
                }
                c.close();
                // SELECT * matches column for column because the table was just created from the
                // shipped file's own statement.
                db.execSQL("INSERT INTO main." + DbUtil.TABLE_MEMBER + " SELECT * FROM shipped." + DbUtil.TABLE_MEMBER);
                db.setTransactionSuccessful();
            } finally {
                // endTransaction commits only if setTransactionSuccessful was reached. The detach
                // comes after it, so it never runs while the transaction is open.
                db.endTransaction();
                db.execSQL("DETACH DATABASE shipped");
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on success and on failure, so no temporary copy is left behind.
            shipped.delete();
        }
    }
}
