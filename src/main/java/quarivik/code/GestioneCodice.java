package quarivik.code;

import quarivik.db.DatabaseHelper;
import quarivik.db.QueryDb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

/**
 * Wraps access to the local history database; each public method opens its own connection and
 * closes it before returning.
 */
public class GestioneCodice {


	/** Metodi per la gestione del DB */

	/** Open read/write */
	public SQLiteDatabase openDbWrite(Context ctx) throws SQLiteException {
		// per accedere in scrittura al database
		dbHelper = new DatabaseHelper(ctx);
		// Stays null when the helper cannot open the database; the caller gets null instead of an
		// exception.
		SQLiteDatabase db = null;
		try {
			// Creates dbHelper again on every call, so the field always refers to the helper from
			// the most recent open.
			db = dbHelper.getWritableDatabase();
		}
		catch (Exception ex) {
			System.out.println("Database non esistente, codice exception: " + ex);
		}
		return db;
	}

	/** Open read only */
	public SQLiteDatabase openDbRead(Context ctx) throws SQLiteException {
		// per accedere in lettura al database
		dbHelper = new DatabaseHelper(ctx);
		// As in openDbWrite, null is returned when opening fails.
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
		}
		catch (Exception ex) {
			System.out.println("Database non esistente, codice exception: " + ex);
		}
		return db;
	}

	/** Helper del database */
	DatabaseHelper dbHelper;
	
	
	
	
	/** SALVA DATI */
	public void salvaDati(Context ctx, String[] locationFound) {
		
		// istanzio le classi
		QueryDb queryDb = new QueryDb();
		
		// richiedo l'accesso al database in scrittura
		SQLiteDatabase db = openDbWrite(ctx);
		
		// salvo i dati
		queryDb.scriviStorico(db, locationFound);
			
		// chiudo la connessione
		db.close();
		
	}
	
	
	/** LEGGI TITOLI */
	public String[] leggiTitle(Context ctx) {
		
		// variabili
		String lista[] = new String[1];
		lista[0] = "Lista vuota";

		// istanzio le classi
		QueryDb queryDb = new QueryDb();

		// richiedo l'accesso al database in lettura
		SQLiteDatabase db = openDbRead(ctx);

		// recupero i dati
		Cursor cursor = queryDb.storicoTitle(db);
		
		// creo la lista
		lista = new String[cursor.getCount()];
		
		// punto al primo record
		cursor.moveToFirst();
		
		// aggiungo il record alla lista
		if (cursor != null) {
		    for(int i = 0 ; i < cursor.getCount() ; i++) {
		    	// Column 1 of each row becomes the title; the array keeps the order of the cursor.
		    	lista[i] = cursor.getString(1);
		    	// punto al prossimo record
				cursor.moveToNext();
		    }
		}

		// chiudo il cursore
		cursor.close();

		// chiudo la connessione
		db.close();
		
		// ritorno la lista
		return lista;
		
	}
	
	
	/** LEGGI ID */
	public Integer[] leggiId(Context ctx) {
		
		// istanzio le classi
		QueryDb queryDb = new QueryDb();

		// richiedo l'accesso al database in lettura
		SQLiteDatabase db = openDbRead(ctx);

		// recupero i dati
		Cursor cursor = queryDb.storicoId(db);
		
		// creo la lista
		Integer[] lista = new Integer[cursor.getCount()];
		
		// punto al primo record
		cursor.moveToFirst();
		
		// aggiungo il record alla lista
		if (cursor != null) {
		    for(int i = 0 ; i < cursor.getCount() ; i++) {
		    	// Column 0 of each row becomes the id, in the same order that storicoTitle uses
		    	// for titles.
		    	lista[i] = cursor.getInt(0);
		    	// punto al prossimo record
				cursor.moveToNext();
		    }
		}
		
		// chiudo il cursore
		cursor.close();

		// chiudo la connessione
		db.close();
		
		// ritorno la lista
		return lista;
		
	}

	
	/** LEGGI DETTAGLI */
	public String[] leggiDettagliDati(Context ctx) {
		
		// istanzio le classi
		QueryDb queryDb = new QueryDb();

		// richiedo l'accesso al database in lettura
		SQLiteDatabase db = openDbRead(ctx);
		
		// recupero i dati
		Cursor cursor = queryDb.storicoTitle(db);
		
		// variabili
		int cont = cursor.getCount() * 11;
		// Each record takes 11 consecutive slots: the title, then ten detail fields. With 3
		// records there are 33 entries, and the second record starts at index 11.
		String[] lista = new String[cont];
		// A one-element argument array for estraiDettagliDati, reused for every record.
		String[] array = new String[1];

		// punto al primo record
		cursor.moveToFirst();
		
		// creo la lista
		if (cursor != null) {
		    // The step of 11 keeps i on the first slot of each record's block.
		    for(int i = 0; i < cont; i = i+11) {

			    	// Slot 0 of the block holds column 1 of the title cursor.
			    	lista[i + 0] = cursor.getString(1);
			    	// Column 0 of the title row is the key that selects that record's detail rows.
			    	array[0] = cursor.getString(0);
			    	Cursor cursorDetails = queryDb.estraiDettagliDati(db, array);
			    		cursorDetails.moveToFirst();
			    		
				    	for(int j = 0; j < cursorDetails.getCount(); j++) {
				    			
					    	// Detail columns 2 to 11 fill slots 1 to 10. Column offsets must
					    	// change here if the details query changes.
					    	lista[i + 1] = cursorDetails.getString(2);
					    	lista[i + 2] = cursorDetails.getString(3);
					    	lista[i + 3] = cursorDetails.getString(4);
					    	lista[i + 4] = cursorDetails.getString(5);
					    	lista[i + 5] = cursorDetails.getString(6);
					    	lista[i + 6] = cursorDetails.getString(7);
					    	lista[i + 7] = cursorDetails.getString(8);
					    	lista[i + 8] = cursorDetails.getString(9);
					    	lista[i + 9] = cursorDetails.getString(10);
					    	lista[i + 10] = cursorDetails.getString(11);
					    	
					    	// chiudo il cursore
							cursorDetails.close();
				    	}
				    	
				    	// punto al prossimo record
						cursor.moveToNext();
		    }
		}
		
		// chiudo il cursore
		cursor.close();
		
		// chiudo la connessione
		db.close();
		
		// ritorno la lista
		return lista;
	}
	
	
	
	
	/** ELIMINA DATO */
	public boolean eliminaDato(Context ctx, int id) {
		
		boolean check = false;
		
		// istanzio le classi
		QueryDb queryDb = new QueryDb();
		
		// richiedo l'accesso al database in scrittura
		SQLiteDatabase db = openDbWrite(ctx);
		
		// elimino i dati
		String[] identify = { Integer.toString(id) };
		
		// The returned value is treated as the number of rows removed.
		int r = queryDb.eliminaDato(db, identify);
		if (r > 0) {
			check = true;
		}
			
		// chiudo la connessione
		db.close();
		
		// False when no row matched the id.
		return check;
	}
}
