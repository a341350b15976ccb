/*
 * Shows every stored record as an expandable list, with one group per title and ten detail rows
 * beneath it, and lets the user delete a record from a long-press menu. onCreate and removeCF both
 * read three parallel data sets through GestioneCodice (ids, titles and a flat details array) and
 * build the adapter from them. A long click saves the flat list position in currentPosition; the
 * context menu, the confirm dialog and removeCF then all act on that saved position. Group index i
 * must line up with id[i], title[i] and the i-th block of eleven entries in detailsDati.
 */
package quarivik.code;

import quarivik.db.DatabaseHelper;

import android.app.AlertDialog;
import android.app.ExpandableListActivity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Tab3 extends ExpandableListActivity {
	/**
	 * Flat position of the last long-clicked row, where expanded child rows count as well as group
	 * rows.
	 */
	public static int currentPosition = 0;
	DatabaseHelper databaseHelper;
	/**
	 * Title of the record chosen for deletion; DialogBox sets it and removeCF's success message
	 * reuses it.
	 */
	String keyword=null;
	
	public Integer[] id=null;
	public String[]title=null;
	public String[] detailsDati=null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
 
	    //leggi i dati dal database
	    GestioneCodice gestioneCodice = new GestioneCodice();
	    id=gestioneCodice.leggiId(this);      // vettore di Integer
	    title=gestioneCodice.leggiTitle(this); 
	    detailsDati=gestioneCodice.leggiDettagliDati(this);
	    	
	    // costruisco l'expandableListView
	    SimpleExpandableListAdapter expListAdapter =
	    new SimpleExpandableListAdapter(
	    this,
	    createGroupList(),                                   // capo-tabella
	    R.layout.group_row,
	    new String[] { "TITLE" },
	    new int[] { R.id.groupname },
	    
	    createChildList(),                                   // dettagli-tabella
	    R.layout.child_row,
	    new String[] { "Campo" },
	    new int[] { R.id.childname }
	    );
	          
	    setListAdapter( expListAdapter);
	    getExpandableListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
	    		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
	    			try {
	    			// catturo la posizione della voce (click prolungato) attivata 
	    			currentPosition = 0;
	    			currentPosition = position;
	    			// Registering here and then returning false, so the long click is not
	    			// consumed, lets the same press go on to open the context menu.
	    			registerForContextMenu(parent);
	    			} catch (Exception e) {}
	    			return false;
	    		}
	    		
	    	});
	}


	// Per i menu
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo menuInfo) {
	super.onCreateContextMenu(menu, v, menuInfo);
	try {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.layout.menu, menu);
	   } catch (Exception e) {}
	}
				
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean f=true;
		String keyword = "";
		try{
		// Group rows are maps keyed TITLE and child rows are keyed Campo; on a child row get
		// returns null, toString throws, and the catch shows the warning instead of running any
		// action.
		HashMap<String, String> mapCheck =(HashMap<String, String>) getExpandableListView().getItemAtPosition(currentPosition);
		keyword = mapCheck.get("TITLE").toString();
			switch (item.getItemId()) {
			case R.id.SMS:
							   Toast.makeText(getBaseContext(), R.string.noFunction, Toast.LENGTH_SHORT).show();
							   break;
			case R.id.MAIL:
							   Toast.makeText(getBaseContext(), R.string.noFunction, Toast.LENGTH_SHORT).show();
							   break;
			case R.id.DELETE:       
							   // Deletion waits for the dialog's yes button; nothing is removed
							   // here.
							   DialogBox(currentPosition);                                   
							   break;
							
			default:  f=super.onContextItemSelected(item);
						break;
			}
		} catch (Exception e){
			Toast.makeText(getBaseContext(),"Seleziona il CODICE FISCALE per questa operazione",Toast.LENGTH_SHORT).show();
			f=super.onContextItemSelected(item);
		   }
       return f;
	   }
	
					
	private List createGroupList() {
		// -------- Tabella contenente TITLE
		ArrayList<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();	   
		// Builds one single-entry map per title; the TITLE key must match the group key given to
		// the adapter and the key read back in onContextItemSelected and DialogBox.
		for( int i = 0 ; i < title.length; ++i ) {
	    HashMap<String, String> m =new HashMap<String, String>();
		m.put( "TITLE", title[i] );
		result.add( m );
		}
	    return result;
	}   
    
    
	private List createChildList() {
	   // -------- Costruisco la tabella contenente i dati relativi al database
	   ArrayList result = new ArrayList();
	   // Each record fills eleven consecutive entries, so record n starts at 11*n: the second
	   // record starts at 11, its address is entry 12 and its note is entry 20. Entry 0 of each
	   // block is not displayed, and a length that is not a multiple of eleven runs past the end
	   // on the last block.
	   for( int i = 0 ; i < detailsDati.length; i=i+11 ) {
		  //Dati della singola voce
		   ArrayList secList = new ArrayList();
		   HashMap<String, String> child1 = new HashMap<String,String>();
		   child1.put( "Campo", getText(R.string.address)+" "+detailsDati[i+1]);
		   HashMap<String, String> child2 = new HashMap<String, String>();
		   child2.put( "Campo", getText(R.string.locality)+" "+detailsDati[i+2]);
		   HashMap<String, String> child3 = new HashMap<String, String>();
		   child3.put( "Campo", getText(R.string.postalCode)+" "+detailsDati[i+3]);
		   HashMap<String, String> child4 = new HashMap<String, String>();
		   child4.put( "Campo", getText(R.string.countryName)+" "+detailsDati[i+4]);
		   HashMap<String, String> child5 = new HashMap<String, String>();
		   child5.put( "Campo", getText(R.string.quarivik)+" "+detailsDati[i+5]);
		   HashMap<String, String> child6 = new HashMap<String, String>();
		   child6.put( "Campo", getText(R.string.latitude)+" "+detailsDati[i+6]);
		   HashMap<String, String> child7 = new HashMap<String, String>();
		   child7.put( "Campo", getText(R.string.longitude)+" "+detailsDati[i+7]);
		   HashMap<String, String> child8 = new HashMap<String, String>();
		   child8.put( "Campo", getText(R.string.date)+" "+detailsDati[i+8]);
		   HashMap<String, String> child9 = new HashMap<String, String>();
		   // The rating at offset 10 is listed before the note at offset 9, so the order shown
		   // differs from the order stored.
		   child9.put( "Campo", getText(R.string.rating)+" "+detailsDati[i+10]);
		   HashMap<String, String> child10 = new HashMap<String, String>();
		   child10.put( "Campo", getText(R.string.note)+" "+detailsDati[i+9]);
		   secList.add( child1 );
		   secList.add( child2 );
		   secList.add( child3 );
		   secList.add( child4 );
		   secList.add( child5 );
		   secList.add( child6 );
		   secList.add( child7 );
		   secList.add( child8 );
		   secList.add( child9 );
		   secList.add( child10 );
		   result.add( secList );
	   }
	   return result;
	 }

   public void DialogBox(int position)
	    {
	    keyword = "";
	    // Reads the title of the row at the flat position; like onContextItemSelected, this
	    // expects a group row.
	    HashMap<String, String> mapCheck =(HashMap<String, String>) getExpandableListView().getItemAtPosition(position);
	    keyword = mapCheck.get("TITLE").toString();
	    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
	     @Override
	     public void onClick(DialogInterface dialog, int which) {
	       switch (which){
	       case DialogInterface.BUTTON_POSITIVE:
	    	                                    // Yes button clicked
	    	                                     removeCF(currentPosition);
	    	                                     break;
	       case DialogInterface.BUTTON_NEGATIVE:
	                                            // No button clicked
	                                            break;
	       }
	     }
	    };
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle("Info");
	    builder.setMessage(getText(R.string.confirm)+" "+keyword+"?")
	     .setPositiveButton(getText(R.string.yes), dialogClickListener)
	     .setNegativeButton(getText(R.string.no), dialogClickListener).show();
	     }

   public void removeCF(int position) {
	    GestioneCodice gestioneCodice = new GestioneCodice();
	    // la posizione nella lista include i figli espansi: ricavo l'indice del gruppo
	    int group = ExpandableListView.getPackedPositionGroup(getExpandableListView().getExpandableListPosition(position));
	    // eliminaDato reports success as a boolean; on failure the arrays and the list stay as
	    // they were.
	    if (gestioneCodice.eliminaDato(this,id[group])) {
	    	Toast.makeText(this , getText(R.string.msgOk)+" "+keyword, Toast.LENGTH_LONG).show();
	    	//leggi i dati dal database
		    id=gestioneCodice.leggiId(this);      // vettore di Integer
		    title=gestioneCodice.leggiTitle(this); 
		    detailsDati=gestioneCodice.leggiDettagliDati(this);
		    	
		    // costruisco l'expandableListView
		    SimpleExpandableListAdapter expListAdapter =
		    new SimpleExpandableListAdapter(
		    this,
		    createGroupList(),                                   // capo-tabella
		    R.layout.group_row,
		    new String[] { "TITLE" },
		    new int[] { R.id.groupname },
		    
		    createChildList(),                                   // dettagli-tabella
		    R.layout.child_row,
		    new String[] { "Campo" },
		    new int[] { R.id.childname }
		    );
		          
		    setListAdapter( expListAdapter);
	     }
	   else { Toast.makeText(this, getText(R.string.error), Toast.LENGTH_LONG).show(); } 
	}
	  

}
