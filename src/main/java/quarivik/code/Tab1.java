/*
 * Shows a map centred on the device's GPS position with a pin drawn at that spot, puts the rounded
 * altitude in a text view, and fills the public static locationFound array with address, locality,
 * postal code, country, altitude, latitude and longitude through reverse geocoding. onCreate fills
 * that array with placeholders, hooks the satellite and traffic checkboxes to the map and adds the
 * pin overlay. onResume registers the GPS listener and onPause removes it, so fixes reach
 * setCurrentLocation only while the activity is in the foreground. A news dialog appears on the
 * first launch of a higher version code, and a second dialog offers the location settings when GPS
 * is off.
 */
package quarivik.code;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.Projection;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class Tab1 extends MapActivity {

	// Set constants
	private static final String PRIVATE_PREF = "myapp";
	/**
	 * Holds the last version code for which the news dialog was shown; it reads as 0 when it has
	 * never been written.
	 */
	private static final String VERSION_KEY = "version_number";

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tab1);

		init();

		/** Costruisco i campi per l'archiviazione su DB */
		for (int i=0 ; i<7 ; i++) {
			// Slots 0–6 are the address lines, locality, postal code, country, altitude, latitude
			// and longitude, and each starts as the "no location" text until a fix arrives.
			locationFound[i] = getString(R.string.noLocationFound);
		}
		// Slots 7–10 start empty and nothing in this class writes to them again.
		for (int i=7 ; i<11 ; i++) {
			locationFound[i] = "";
		}

		//get views
		mapView = (MapView)findViewById(R.id.mapView);
		satellite = (CheckBox)findViewById(R.id.satellite);
		traffic = (CheckBox)findViewById(R.id.traffic);

		//setup
		mapView.setSatellite(satellite.isChecked());
		mapView.setTraffic(traffic.isChecked());
		mapView.setClickable(true);
		mapView.setBuiltInZoomControls(true);

		txtQuarivik = (TextView) findViewById (R.id.txtQuarivik);
		
		// Probe for GPS
		if (!isGPSenabled()) {
			buildAlertMessageNoGps();
		}
		
		//check boxes
		satellite.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mapView.setSatellite(isChecked);
			}
		});

		traffic.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mapView.setTraffic(isChecked);
			}
		});

		// Set current position controller and overlay
		mapController = mapView.getController();
		mapController.setZoom(10);
		// The overlay reads currentPosition on every draw, so no pin appears until the first fix.
		mapView.getOverlays().add(new CurrentPositionOverlay());
	}



	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}


	@Override
	protected void onResume() {
		super.onResume();
		LocationManager locationManager =
		        (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		LocationProvider locationProvider = 
		        locationManager.getProvider(providerId);
		// getProvider gives null when the device has no GPS provider; in that case no listener is
		// registered and the map stays where it is.
		if (locationProvider != null) {
		    // Register for updates 
		    if(locationManager.isProviderEnabled(providerId)) {
		        Location lastLocation =
		                locationManager.getLastKnownLocation(providerId);
		        if (lastLocation != null) {
		            // Uses the cached fix straight away so the map and fields are filled before
		            // the first live update.
		            setCurrentLocation(lastLocation);
		        }

		        // A minimum time of 1 ms and a distance of 1 m ask for updates about as often as
		        // the provider sends them.
		        locationManager.requestLocationUpdates(
		                providerId, 1, 1, myLocationListener);
		    }
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		LocationManager locationManager =
		  (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// This removal must match the registration in onResume, or GPS updates would keep arriving
		// while the activity is paused.
		locationManager.removeUpdates(myLocationListener);
	}

	private MapView mapView = null;
	private CheckBox satellite = null;
	private CheckBox traffic = null;
	private TextView txtQuarivik = null;
	
	private String providerId = LocationManager.GPS_PROVIDER;
	private LocationListener myLocationListener = new LocationListener() {

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			System.out.println("onSttusChanged");
		}

		@Override
		public void onProviderEnabled(String provider) {
			System.out.println("onProviderEnabled");
		}

		@Override
		public void onProviderDisabled(String provider) {
			System.out.println("onProviderDisabled");
		}

		@Override
		public void onLocationChanged(Location location) {
			System.out.println("onLocationChanged");
			setCurrentLocation(location);
		}
	};


	private GeoPoint currentPosition;
	private MapController mapController;
	/**
	 * Public and static so other classes can read the last fix; index positions follow the layout
	 * set in onCreate.
	 */
	public static String[] locationFound = new String[11];

	private void setCurrentLocation(Location location) {
		if (location != null) {

			double valAltitude = location.getAltitude();
			
			// For example, 123.456 becomes 123.46, and that rounded value is both shown and stored
			// in slot 4.
			double valAltitudeRound = round2(valAltitude);
			
	        txtQuarivik.setText(String.valueOf(valAltitudeRound));

	        // Middle map on current position
			double latitude  = location.getLatitude(); 
			double longitude = location.getLongitude();
			// Converts degrees to the integer microdegrees that GeoPoint needs, for example
			// 45.46421234 × 1E6 = 45464212.34, floored to 45464212.
			int latitudeInt  = (int)Math.floor(latitude  * 1E6);
			int longitudeInt = (int)Math.floor(longitude * 1E6);
			GeoPoint point = new GeoPoint(latitudeInt, longitudeInt);
			mapController.setCenter(point);

			// Repeint overlay
			currentPosition =  point;

			// Coordinates and altitude are stored before geocoding, so an IOException from the
			// geocoder still leaves them current.
			locationFound[4] = Double.toString(valAltitudeRound);
			locationFound[5] = Double.toString(latitude);
			locationFound[6] = Double.toString(longitude);

			// Update infos
			try {
				// If getFromLocation throws IOException, the catch is empty and slots 0–3 keep
				// their earlier values.
				Geocoder gcd = new Geocoder(this, Locale.getDefault());
				List<Address> addresses =
			      gcd.getFromLocation(latitude, longitude, 10);
				// Up to 10 results may come back, but only the first is used.
				if (addresses.size() > 0) {
					Address address = addresses.get(0);
					// Slot 0 is cleared and then each address line is added with a newline after
					// it, so the text always ends in a newline.
					locationFound[0] = ""; 
					for (int i=0; i<= address.getMaxAddressLineIndex();i++){
						locationFound[0] += address.getAddressLine(i)+"\n";
					}
					//add if to check if that exist for example Provincia in Italy
					if (address.getLocality() != null) {
						// When locality, postal code or country is null, that slot keeps its value
						// from the previous fix.
						locationFound[1] = address.getLocality();
					}
					if (address.getPostalCode() != null) {
						locationFound[2] = address.getPostalCode();
					}
					if (address.getCountryName() != null) {
						locationFound[3] = address.getCountryName();
					}
				}
			} catch (IOException e) {

			}
		}
		else {
	        // Only slots 0–6 go back to the placeholder; slots 7–10 are left as they were.
	        txtQuarivik.setText(R.string.noLocationFound);
			for (int i=0 ; i<7 ; i++) {
				locationFound[i] = getString(R.string.noLocationFound);
			}
		}
	}



	private class CurrentPositionOverlay extends Overlay {

		/**
		 * Decoded once for each overlay instance, not on every draw.
		 */
		private Bitmap youarehere =
			BitmapFactory.decodeResource(getResources(), R.drawable.pushpin);

		public CurrentPositionOverlay() {

		}

		public void draw(Canvas canvas, MapView mapView, boolean shadow) {
			// Skipping the shadow pass means the pin is drawn once per frame.
			if((!shadow) && (currentPosition != null)) {        
				Point screenPoint = new Point();
				Projection projection = mapView.getProjection();
				projection.toPixels(currentPosition, screenPoint);
				// Centres the pin horizontally and puts its bottom edge on the point: a 32×40
				// bitmap at screen point (100,200) is drawn at (84,160).
				float x = screenPoint.x-(youarehere.getWidth() / 2);
				float y = screenPoint.y-youarehere.getHeight();
				canvas.drawBitmap(youarehere, x, y, null);
			}
		}

	}

	private void buildAlertMessageNoGps() {
	    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle(R.string.state);
	    // Not cancelable, so the user has to pick one of the two buttons to close it.
	    builder.setMessage(R.string.msgGPS)
	           .setCancelable(false)
	           .setPositiveButton(R.string.positive, new DialogInterface.OnClickListener() {
	               public void onClick(final DialogInterface dialog, final int id) {
	            	   launchGPSOptions();
	               }
	           })
	           .setNegativeButton(R.string.negative, new DialogInterface.OnClickListener() {
	               public void onClick(final DialogInterface dialog, final int id) {
	                    dialog.cancel();
	               }
	           });
	    final AlertDialog alert = builder.create();
	    alert.show();
	}

	static final private int REQUEST_CODE = 0;

	private void launchGPSOptions() {
		final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		startActivityForResult(intent, Tab1.REQUEST_CODE);
	}

	private boolean isGPSenabled() {
		final LocationManager manager = (LocationManager)getSystemService( Context.LOCATION_SERVICE );
		System.out.println(manager.isProviderEnabled(LocationManager.GPS_PROVIDER));
		  return manager.isProviderEnabled( LocationManager.GPS_PROVIDER );
	}
	
	
	/**
	 * Math.round rounds halves upward, so -1.125 becomes -112.5, which rounds to -112, giving
	 * -1.12.
	 */
	public static double round2(double num) { // arrotonda a due decimali
		double z=num*100; // avere lo scostamento di due decimali
		z=Math.round(z); // arrotonda lo scostamento senza decimali
		z=z/100; // ritornare con lo scostamento di due decimali
		return z;
	}
	
	
	private void init() {
        // mostra le novità al primo avvio di una nuova versione
        SharedPreferences settings = getSharedPreferences(PRIVATE_PREF, MODE_PRIVATE);
        int currentVersionNumber=0;
        // The default is 0, so on a fresh install any positive version code shows the dialog.
        int savedVersionNumber=settings.getInt(VERSION_KEY, 0);
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            // If the lookup throws, currentVersionNumber stays 0, so no dialog is shown and
            // nothing is saved.
            currentVersionNumber = pi.versionCode;
        } catch (Exception e) { }
        
        if(currentVersionNumber>savedVersionNumber){
            showWhatsNewDialog();
            SharedPreferences.Editor editor = settings.edit();
            // Saving the current code means the dialog appears only once for each new version.
            editor.putInt(VERSION_KEY, currentVersionNumber);
            editor.commit();
        }
	}

    private void showWhatsNewDialog() {
 
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent because the dialog supplies the container through setView.
        View content = inflater.inflate(R.layout.dialog_news, null);
 
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(content).setTitle(R.string.titleDialog).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
   
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
   
        builder.create().show();
    }	

	
} // end class
