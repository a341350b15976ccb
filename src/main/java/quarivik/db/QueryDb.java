/*
 * Runs inserts, queries and deletes on the Location table of a database the caller has already
 * opened. Each method catches failures from the database call, prints a message and returns null
 * or 0 instead of throwing. Callers must check for that result and close any cursor they get back.
 */
package quarivik.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

public class QueryDb {
	
	/**
	 * locationFound needs at least eleven elements. A null element makes replaceAll throw before
	 * the try, so that error is not caught. Index 7 is the title, indexes 0 to 6 fill address
	 * through longitude, 8 is the date, 10 goes to notes and 9 to rating.
	 */
	public void scriviStorico(SQLiteDatabase db, String[] locationFound) throws SQLiteException {
		// Single quotes are doubled to escape them inside the SQL string literals
		String sql = "INSERT INTO Location (" +
				"title, " +
				"address, " +
				"locality, " +
				"postalCode, " +
				"countryName, " +
				"altitude, " +
				"latitude, " +
				"longitude, " +
				"date, " +
				"notes, " +
				"rating) VALUES (" +
				"'" + locationFound[7].replaceAll("'", "''") + "'";
		// For example, Lake's edge is written into the SQL as 'Lake''s edge'.
		sql += ",'" + locationFound[0].replaceAll("'", "''") + "'";
		sql += ",'" + locationFound[1].replaceAll("'", "''") + "'";
		sql += ",'" + locationFound[2].replaceAll("'", "''") + "'";
		sql += ",'" + locationFound[3].replaceAll("'", "''") + "'";
		sql += ",'" + locationFound[4].replaceAll("'", "''") + "'";
		sql += ",'" + locationFound[5].replaceAll("'", "''") + "'";
		sql += ",'" + locationFound[6].replaceAll("'", "''") + "'";
		sql += ",'" + locationFound[8].replaceAll("'", "''") + "'";
		sql += ",'" + locationFound[10].replaceAll("'", "''") + "'";
		sql += ",'" + locationFound[9].replaceAll("'", "''") + "'";
		sql += ")";
		try {
			db.execSQL(sql);
		} catch (Exception e) {
			System.out.println("Errore nell'inserimento del record");
		}
	}
	
	/**
	 * Reads _id and title from every row, in no set order, and returns null if the query fails.
	 */
	public Cursor storicoTitle(SQLiteDatabase db) throws SQLiteException {
		boolean distinct = false;
		final String tabella = "Location";
		final String[] campiSelezionati = new String[] { "_id", "title" };
		final String clausolaWhere = null;
		final String[] argomentiWhere = null;
		final String groupBy = null;
		final String having = null;
		final String orderBy = null;
		final String limite = null;
		Cursor cursor = null;
		try {
			cursor = db.query(distinct, tabella, campiSelezionati, clausolaWhere, argomentiWhere, groupBy, having,
					orderBy, limite);
		} catch (Exception e) {
			System.out.println("Errore nella lettura della tabella " + tabella + " Exception " + e);
		}
		return cursor;
	}
	
	/**
	 * Reads only the _id of every row, in no set order.
	 */
	public Cursor storicoId(SQLiteDatabase db) throws SQLiteException {
		boolean distinct = false;
		final String tabella = "Location";
		final String[] campiSelezionati = new String[] { "_id" };
		final String clausolaWhere = null;
		final String[] argomentiWhere = null;
		final String groupBy = null;
		final String having = null;
		final String orderBy = null;
		final String limite = null;
		Cursor cursor = null;
		try {
			cursor = db.query(distinct, tabella, campiSelezionati, clausolaWhere, argomentiWhere, groupBy, having,
					orderBy, limite);
		} catch (Exception e) {
			System.out.println("Errore nella lettura della tabella " + tabella + " Exception " + e);
		}
		return cursor;
	}
	
	/**
	 * id fills the single ? placeholder, so it should hold exactly one value. The result is the
	 * count of deleted rows: 1 when the id matches, and 0 when it does not match or the delete
	 * fails.
	 */
	public int eliminaDato(SQLiteDatabase db, String[] id) throws SQLiteException {
		final String tabella = "Location";
		final String clausolaWhere = "_id = ?";
		final String[] argomentiWhere = id;
		int r = 0;
		try {
			r = db.delete(tabella, clausolaWhere, argomentiWhere);
		} catch (Exception e) {
			System.out.println("Errore nella scrittura della tabella " + tabella + " Exception " + e);
		}
		return r;
	}
	
	public Cursor estraiDettagliDati(SQLiteDatabase db, String[] id) throws SQLiteException {
		boolean distinct = false;
		final String tabella = "Location";
		// A null column list selects every column. Because _id is the primary key, the cursor
		// holds at most one row.
		final String[] campiSelezionati = null;
		final String clausolaWhere = "_id = ?";
		final String[] argomentiWhere = id;
		final String groupBy = null;
		final String having = null;
		final String orderBy = null;
		final String limite = null;
		Cursor cursor = null;
		try {
			cursor = db.query(distinct, tabella, campiSelezionati, clausolaWhere, argomentiWhere, groupBy, having,
					orderBy, limite);
		} catch (Exception e) {
			System.out.println("Errore nella lettura della tabella " + tabella + " Exception " + e);
		}
		return cursor;
	}
	
}
