/*
 * Runs the dictionary's queries on the thesaurus table through a DbUtil-opened SQLite database:
 * prefix word lists for search, exact-word and id lookups, and alphabetical next/previous
 * navigation. A caller must call open() before any query and close() when done, because every
 * query reads the database field that open() fills. Most queries that throw run a MirrorData task
 * on the database path once and retry the same query. On a second failure the stack trace is
 * printed and an empty list or empty WordData is returned.
 */
package com.evrodex.studentenglishdictionary.l29627827872;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.evrodex.studentenglishdictionary.l2349624292783789.AllConstants;
import com.evrodex.studentenglishdictionary.l42987933279822.WordData;
import com.evrodex.studentenglishdictionary.l7298632788272.MirrorData;

import java.util.ArrayList;

public class QueryHelper {

	// Name of the database file
	public static String dbname = "sdntdictionary.db";

	// Declear variable to open, close and perform query operations
	private SQLiteDatabase database;
	/**
	 * Created in open(); close() closes it, which also releases the database handle.
	 */
	private DbUtil dbhelper;
	private Context ourcontext;

	// Constructor
	public QueryHelper(Context c) {
		ourcontext = c;
	}

	// Handle user access to Database
	public QueryHelper open() throws SQLException {
		dbhelper = new DbUtil(ourcontext);
		// getWritableDatabase makes SQLiteOpenHelper call DbUtil.onCreate when no database exists
		// yet, or onUpgrade when its stored version differs from DATABASE_VERSION.
		database = dbhelper.getWritableDatabase();
		return this;
	}


	public void close() {
		dbhelper.close();

	}

	// Reads the meaning stored for the word "az"
	public String readEntry() {

		String[] columns = new String[]{DbUtil.MEMBER_ID, DbUtil.WORD, DbUtil.MEANINGS};

		// The lookup word is fixed, and getMeaning reads column 2 of the first row, which is the
		// meanings column in the projection above.
		Cursor c = database.query(DbUtil.TABLE_MEMBER, columns, DbUtil.WORD + "= ?", new String[]{"az"}, null, null, null);

		if (c != null) {
			c.moveToFirst();
		}

		return getMeaning(c);


	}


	private String getMeaning(Cursor c) {
		return c.getString(2);
	}


	public ArrayList fetchWordListAccToPattern(String newText, int offset) {

		ArrayList all_wrd = new ArrayList();
		Cursor c = null;

		try {

			// Matches words starting with the lowercased text, in alphabetical order; SQLite reads
			// "offset,count" as skip-then-take, so offset 40 skips 40 rows and returns the next
			// SHOW_LIMIT, which lets callers page through results.
			c = database.query(DbUtil.TABLE_MEMBER, new String[]{DbUtil.MEMBER_ID, DbUtil.WORD}, DbUtil.WORD + " like ?", new String[]{newText.toLowerCase() + "%"}, null, null, DbUtil.WORD,
					offset + "," + AllConstants.SHOW_LIMIT);

		} catch (Exception e) {
			try {
				new MirrorData(ourcontext.getDatabasePath(dbname), dbhelper).execute(dbname);
				c = database.query(DbUtil.TABLE_MEMBER, new String[]{DbUtil.MEMBER_ID,
								DbUtil.WORD}, DbUtil.WORD + " like ?", new String[]{newText.toLowerCase() + "%"}, null, null,
						DbUtil.WORD, offset + "," + AllConstants.SHOW_LIMIT);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}

		if (c != null) {
			c.moveToFirst();
		}

		if (c != null) {
			// An empty result leaves the cursor after the last row, so the loop is skipped and an
			// empty list is returned.
			while (!c.isAfterLast()) {
				all_wrd.add(c.getString(1));
				c.moveToNext();
			}
			c.close();
		}
		return all_wrd;
	}


	public WordData fetchWordData(String word) {
		WordData wrddata = new WordData();

		Cursor c = null;

		try {
			// The limit "1" means the loop below runs at most once; with no match no setter is
			// called and the caller gets a blank WordData.
			c = database.query(DbUtil.TABLE_MEMBER, new String[]{DbUtil.MEMBER_ID, DbUtil.WORD, DbUtil.MEANINGS}, DbUtil.WORD + " = ?", new String[]{word.toLowerCase()},
					null, null, null, "1");
		} catch (Exception e) {
			try {
				new MirrorData(ourcontext.getDatabasePath(dbname), dbhelper).execute(dbname);
				c = database.query(DbUtil.TABLE_MEMBER, new String[]{DbUtil.MEMBER_ID, DbUtil.WORD, DbUtil.MEANINGS}, DbUtil.WORD + " = ?", new String[]{word.toLowerCase()},
						null, null, null, "1");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}

		if (c != null) {
			c.moveToFirst();
		}

		if (c != null) {
			while (!c.isAfterLast()) {
				wrddata.setWord(c.getString(1));
				wrddata.setMeaning_eng(c.getString(2));
				c.moveToNext();
			}
			c.close();
		}
		return wrddata;
	}

	public WordData fetchWordDataFromId(int wordId) {
		WordData wrddata = new WordData();

		Cursor c = null;

		try {
			// Uses ">=" rather than "=", so an id with no row still gives the first row SQLite
			// returns with a larger _ID; the id actually found is stored through setWordId.
			c = database.query(DbUtil.TABLE_MEMBER, new String[]{DbUtil.MEMBER_ID, DbUtil.WORD, DbUtil.MEANINGS}, DbUtil.MEMBER_ID + ">=?", new String[]{wordId + ""},
					null, null, null, "1");
		} catch (Exception e) {
			try {
				new MirrorData(ourcontext.getDatabasePath(dbname), dbhelper).execute(dbname);
				c = database.query(DbUtil.TABLE_MEMBER, new String[]{DbUtil.MEMBER_ID, DbUtil.WORD, DbUtil.MEANINGS}, DbUtil.MEMBER_ID + ">=?", new String[]{wordId + ""},
						null, null, null, "1");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}

		if (c != null) {
			c.moveToFirst();
		}

		if (c != null) {
			while (!c.isAfterLast()) {
				wrddata.setWord(c.getString(1));
				wrddata.setMeaning_eng(c.getString(2));
				wrddata.setWordId(c.getInt(0));
				c.moveToNext();
			}
			c.close();
		}
		return wrddata;
	}


	public WordData fetchNextPrevWord(String curWord, int type) {
		WordData wrddata = new WordData();

		Cursor c = null;

		// Type 1 asks for the first word alphabetically after curWord; any other value asks for
		// the last word before it, ordered descending with limit 1.
		if (type == 1)

			try {
				c = database.query(DbUtil.TABLE_MEMBER, new String[]{DbUtil.MEMBER_ID, DbUtil.WORD, DbUtil.MEANINGS}, DbUtil.WORD + " > ?", new String[]{curWord.toLowerCase()},
						null, null, DbUtil.WORD + " ASC", "1");
			} catch (Exception e) {
				if (type == 1)
					try {
						new MirrorData(ourcontext.getDatabasePath(dbname), dbhelper).execute(dbname);
						c = database.query(DbUtil.TABLE_MEMBER, new String[]{DbUtil.MEMBER_ID, DbUtil.WORD, DbUtil.MEANINGS}, DbUtil.WORD + " > ?", new String[]{curWord.toLowerCase()},
								null, null, DbUtil.WORD + " ASC", "1");
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				else {
					new MirrorData(ourcontext.getDatabasePath(dbname), dbhelper).execute(dbname);
					c = database.query(DbUtil.TABLE_MEMBER, new String[]{DbUtil.MEMBER_ID, DbUtil.WORD, DbUtil.MEANINGS}, DbUtil.WORD + " < ?", new String[]{curWord.toLowerCase()},
							null, null, DbUtil.WORD + " DESC", "1");
				}
			}

		else
			c = database.query(DbUtil.TABLE_MEMBER, new String[]{DbUtil.MEMBER_ID, DbUtil.WORD, DbUtil.MEANINGS}, DbUtil.WORD + " < ?", new String[]{curWord.toLowerCase()},
					null, null, DbUtil.WORD + " DESC", "1");


		if (c != null) {
			c.moveToFirst();
		}

		if (c != null) {
			while (!c.isAfterLast()) {
				wrddata.setWord(c.getString(1));
				wrddata.setMeaning_eng(c.getString(2));
				c.moveToNext();
			}
			c.close();
		}
		return wrddata;
	}
}
