/*
 * Lets the user attach a title, notes, a star rating and a date to the place held in the shared
 * Tab1.locationFound array, and store it. Each time the screen comes back to the front, onResume
 * copies slots 0 to 6 of that array into read-only fields. The save button then writes slots 7 to
 * 10 from the inputs and hands the whole array to GestioneCodice.salvaDati. The array is read and
 * written in place, so it must hold at least eleven entries.
 */
package quarivik.code;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

public class Tab2 extends Activity {
	/**
	 * Kept as the activity itself because, inside the anonymous click listeners below, this refers
	 * to the listener rather than the activity.
	 */
	Context context;
	EditText address=null,locality=null,postalCode=null,countryName=null,altitude=null,latitude=null,longitude=null;
	TextView title=null,notes=null;
	Spinner rating;
	DatePicker date;
	String[] dataRating=null;
	ArrayAdapter<String> autoRating;
	Button save,sendMail,sendSMS,clear;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
        setContentView(R.layout.main_tab2);
        
        address=(EditText)findViewById(R.id.txtAddress);         //Address
        locality=(EditText)findViewById(R.id.txtLocality);       //Locality
        postalCode=(EditText)findViewById(R.id.txtPostalCode);   //PostalCode
        countryName=(EditText)findViewById(R.id.txtCountryName); //CountryName
        altitude=(EditText)findViewById(R.id.txtAltitude);   	 //Altitude	
        
        title=(TextView)findViewById(R.id.txtTitle); 			 //TITLE
        latitude=(EditText)findViewById(R.id.txtLatitude);       //Latitude	
        longitude=(EditText)findViewById(R.id.txtLongitude);     //Longitude
        notes=(TextView)findViewById(R.id.txtNotes);     		 //Notes
        date=(DatePicker)findViewById(R.id.date);
        rating=(Spinner)findViewById(R.id.txtRating);
        // These five labels are both the spinner entries and the values saved, so the selected
        // position indexes straight into this array when saving.
        dataRating=new String[] {getString(R.string.star1),getString(R.string.star2),getString(R.string.star3),getString(R.string.star4),getString(R.string.star5)};
	    autoRating = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,dataRating);
	    autoRating.setDropDownViewResource(R.layout.spinner_item);
	    rating.setAdapter(autoRating);
        
        
		// Buttons
        save=(Button)findViewById(R.id.btnSave);
		save.setOnClickListener(save_Click);
		sendMail=(Button)findViewById(R.id.btnSendMail);
		sendMail.setOnClickListener(sendMail_Click);
		sendSMS=(Button)findViewById(R.id.btnSendSMS);
		sendSMS.setOnClickListener(sendSMS_Click);
		clear=(Button)findViewById(R.id.btnClear);
		clear.setOnClickListener(clear_Click);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// mostro il luogo attuale di Tab1 a ogni ritorno sulla scheda
        // Any exception while copying Tab1.locationFound, such as an array shorter than seven
        // slots, leaves the fields as laid out and still editable.
        try
        {
        // Disattivo le caselle di testo per la visualizzazione dei dati
        address.setText(Tab1.locationFound[0]); address.setEnabled(false);
		locality.setText(Tab1.locationFound[1]); locality.setEnabled(false);
		postalCode.setText(Tab1.locationFound[2]); postalCode.setEnabled(false);
		countryName.setText(Tab1.locationFound[3]); countryName.setEnabled(false);
		altitude.setText(Tab1.locationFound[4]); altitude.setEnabled(false);
		latitude.setText(Tab1.locationFound[5]);latitude.setEnabled(false);
		longitude.setText(Tab1.locationFound[6]);longitude.setEnabled(false);
        }
		catch (Exception e){}
	}
	
	// ---- Buttons
	private View.OnClickListener sendSMS_Click=new View.OnClickListener() {
	public void onClick(View v) {
		Toast.makeText(getBaseContext(),R.string.noFunction,  Toast.LENGTH_SHORT).show();
		}
		};

	private View.OnClickListener sendMail_Click=new View.OnClickListener() {
	public void onClick(View v) {
		Toast.makeText(getBaseContext(),R.string.noFunction, Toast.LENGTH_SHORT).show();
		}
		};

   private View.OnClickListener save_Click=new View.OnClickListener() {
	public void onClick(View v) {
		// ok turns true as soon as any of slots 0 to 6 differs from the no-location text, so
		// saving needs at least one real location field.
		boolean ok=false;  
		for (int k=0;k<7;k++){
		    if (Tab1.locationFound[k].compareTo(getString(R.string.noLocationFound))!=0){ok=true;}
		    }
		// Slots 7 to 10 are written into the shared array before the title and location checks, so
		// they stay there even when nothing is saved.
		Tab1.locationFound[9]=dataRating[rating.getSelectedItemPosition()];
		Tab1.locationFound[7]=title.getText().toString();
		Tab1.locationFound[10]=notes.getText().toString();
	    String _day =""; String _month =""; String _year ="";
	    // DatePicker months are zero-based, hence the +1 below; day and month are zero-padded, so
	    // day 5 of month index 2 becomes 05 and 03 and the stored string reads year/03/05.
	    if (date.getDayOfMonth()<10) {_day = "0"+Integer.toString(date.getDayOfMonth());}
	    else {_day = Integer.toString(date.getDayOfMonth());}	
	    if ((date.getMonth()+1)<10) {_month = "0"+Integer.toString(date.getMonth()+1);}
	    else {_month = Integer.toString(date.getMonth()+1);}
	    _year = Integer.toString(date.getYear());
	    Tab1.locationFound[8] =_year+"/"+_month+"/"+_day;
	    GestioneCodice gc= new GestioneCodice();
	    // With a title but no location, nothing is saved and no message is shown; only an empty
	    // title gets the insertTitle toast.
	    if (Tab1.locationFound[7].compareTo("")!=0) {
	    	if(ok){gc.salvaDati(context,Tab1.locationFound);
	    		   Toast.makeText(getBaseContext(),R.string.saveData, Toast.LENGTH_SHORT).show();
	               // The inputs are reset only after a successful save, and the location fields
	               // are left as they are.
	               clear();
	    		  }
	    	}
	    else{ Toast.makeText(getBaseContext(),R.string.insertTitle, Toast.LENGTH_SHORT).show();}
	   }
	  };
	  	
	  private View.OnClickListener clear_Click=new View.OnClickListener() {
		public void onClick(View v) {
	       clear();
		}
	  };
	  
	private void clear(){	
		title.setText("");
		notes.setText("");
		// Setting the same adapter again moves the spinner back to its first entry.
		rating.setAdapter(autoRating);
		Calendar c=Calendar.getInstance();
		// Calendar.MONTH is zero-based like the DatePicker, so the values pass through without
		// adjustment.
		date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH));
		}
}
