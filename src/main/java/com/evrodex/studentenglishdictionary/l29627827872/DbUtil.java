package com.evrodex.studentenglishdictionary.l29627827872;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

import com.evrodex.studentenglishdictionary.l4235435613955.Uses;
import com.evrodex.studentenglishdictionary.l7298632788272.MirrorData;

import java.io.File;

/**
 * Open helper for the dictionary database file; creation and upgrade both start a MirrorData task
 * on the file path instead of creating tables here.
 */
public class DbUtil extends SQLiteOpenHelper {

	// Static initializing the SQLite database version
	public static int DATABASE_VERSION = 25;

	// Defines the name of table where the data will be stored
	public static final String TABLE_MEMBER = "tbl_thesaurus";
	public static final String MEMBER_ID = BaseColumns._ID;
	public static final String MEANINGS = "meanings";
	public static final String WORD = "word";


	// Define Application Context.
	private Context myContext;

	// Database helper class constructor
	public DbUtil(Context context) {
		// The same name is used by every getDatabasePath call, so QueryHelper.dbname must name the
		// file this helper opens.
		super(context, QueryHelper.dbname, null, DATABASE_VERSION);
		myContext = context;

	}

	public Context getMyContext() {
		return myContext;
	}

	// Called when the database is created
	@Override
	public void onCreate(SQLiteDatabase db) {
		File fileDbPath = myContext.getDatabasePath(QueryHelper.dbname);
		Uses.fileDbPath = fileDbPath;
		new MirrorData(fileDbPath, this).execute();
		copyDB(QueryHelper.dbname);

	}

	// Called when the database needs to be upgraded
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		File fileDbPath = myContext.getDatabasePath(QueryHelper.dbname);
		if (newVersion > oldVersion) {
			Uses.fileDbPath = fileDbPath;
			new MirrorData(fileDbPath, this).execute();

		}

	}

	// Checks whether the database file exists and mirrors it if it does not
	private void copyDB(String dbString) {
		File dbFile = myContext.getDatabasePath(dbString);
		Log.d("CordovaLog", "Inside Plugin");
		// A toast is shown in both branches, so the user sees one on every onCreate.
		if (dbFile.exists())
			Uses.showShortToast(myContext, "Db Exists");
		else {
			Uses.showShortToast(myContext, "Db Not Exists");
			new MirrorData(dbFile, this).execute();

		}


	}
}
