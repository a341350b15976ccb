/*
 * Shows a fixed list of twelve rows, each with its own layout, and opens a web link for the row
 * the user taps. onCreate fills MyCustomAdapter with twelve labels, getView picks the row layout
 * from the position, and onListItemClick picks the link from the same position. These three places
 * are tied only by index order 0 to 11, so adding, removing or reordering a row means changing all
 * three.
 */
package quarivik.code;

import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class Tab4 extends ListActivity implements DialogInterface.OnClickListener {
	/**
	 * Holds the row labels; the labels are never drawn, since every row's content comes from its
	 * own layout.
	 */
	private MyCustomAdapter mAdapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAdapter = new MyCustomAdapter();
		// The number after each label is the position that getView and onListItemClick use for
		// that row.
		mAdapter.addItem("INTERNET 0");
		mAdapter.addItem("TRAFFIC 1");
		mAdapter.addItem("DF 2");
		mAdapter.addItem("PHONE 3");
		mAdapter.addItem("WHERE 4");
		mAdapter.addItem("RING 5");
		mAdapter.addItem("BLUE 6");
		mAdapter.addItem("WIFI 7");
		mAdapter.addItem("CFFREE 8");
		mAdapter.addItem("CF 9");
		mAdapter.addItem("IMUFREE 10");
		mAdapter.addItem("IMU 11");
		// setListAdapter makes the activity's ListView show these rows and route taps to
		// onListItemClick.
		setListAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
	}
	
	protected void onListItemClick(ListView l, View v, int position, long id) {
	    // Each check is independent; a position outside 0 to 11 opens nothing and only reaches the
	    // super call.
	    if (position==0) { 
	    	// INTERNET 
	    	screenUrl("https://play.google.com/store/apps/details?id=apn.code&feature=search_result#?t=W251bGwsMSwxLDEsImFwbi5jb2RlIl0.");
		}
	    if (position==1) { 
	    	// TRAFFIC
	    	screenUrl("https://play.google.com/store/apps/details?id=trafficodati.code&feature=search_result#?t=W251bGwsMSwxLDEsInRyYWZmaWNvZGF0aS5jb2RlIl0.");
		}
    	if (position==2) { 
	    	// DF
	    	screenUrl("https://play.google.com/store/apps/details?id=displayoff.code#?t=W251bGwsMSwxLDIxMiwiZGlzcGxheW9mZi5jb2RlIl0.");
    	}
    	if (position==3) { 
    		// PHONE 
    		screenUrl("https://play.google.com/store/apps/details?id=phoneoff.code#?t=W251bGwsMSwxLDIxMiwicGhvbmVvZmYuY29kZSJd");
    	}
    	if (position==4) { 
    		// WHERE
    		screenUrl("https://play.google.com/store/apps/details?id=whereare.code&feature=search_result#?t=W251bGwsMSwxLDEsIndoZXJlYXJlLmNvZGUiXQ..");
    	}
    	if (position==5) { 
    		// RING
    		screenUrl("https://play.google.com/store/apps/details?id=silentmode.code#?t=W251bGwsMSwxLDIxMiwic2lsZW50bW9kZS5jb2RlIl0.");
    	}
    	if (position==6) { 
    		// BLUE
    		screenUrl("https://play.google.com/store/apps/details?id=bluetoothonoff.code#?t=W251bGwsMSwxLDIxMiwiYmx1ZXRvb3Rob25vZmYuY29kZSJd");
    	}
    	if (position==7) { 
    		// WIFI
    		screenUrl("https://play.google.com/store/apps/details?id=wifionoff.code#?t=W251bGwsMSwxLDIxMiwid2lmaW9ub2ZmLmNvZGUiXQ..");
    	}
    	if (position==8) { 
    		// CF FREE
    		screenUrl("https://play.google.com/store/apps/details?id=androidProjectBase.code#?t=W251bGwsMSwxLDIxMiwiYW5kcm9pZFByb2plY3RCYXNlLmNvZGUiXQ..");
    	}
    	if (position==9) { 
    		// CF
    		screenUrl("https://play.google.com/store/apps/details?id=androidProject.code#?t=W251bGwsMSwxLDIxMiwiYW5kcm9pZFByb2plY3QuY29kZSJd");
    	}
    	if (position==10) { 
    		// IMU free
    		screenUrl("https://play.google.com/store/apps/details?id=IMUFree.code#?t=W251bGwsMSwxLDIxMiwiSU1VRnJlZS5jb2RlIl0.");
    	}
    	if (position==11) { 
    		// IMU
    		screenUrl("https://play.google.com/store/apps/details?id=imu.code#?t=W251bGwsMSwxLDIxMiwiaW11LmNvZGUiXQ..");
    	}
    	// Passing the click to the superclass keeps ListActivity's default click handling after
    	// the link is opened.
    	super.onListItemClick(l, v, position, id);
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
	
	public void screenUrl(String url){
		// ACTION_VIEW with an https link lets the system choose which installed app handles it.
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(myIntent);
	}
	
	
	/**
	 * Serves the twelve labels as items and the position as the item id; the row views themselves
	 * come from per-position layouts.
	 */
	private class MyCustomAdapter extends BaseAdapter {
		
		private ArrayList<String> mData = new ArrayList<String>(); 
		public MyCustomAdapter() {
		
		}
		
		/**
		 * Each addition notifies observers, so rows added after setListAdapter would also appear.
		 */
		public void addItem(final String item) {
			mData.add(item);
			notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			// The count follows the labels added in onCreate, so it decides how many positions
			// getView is asked for.
			return mData.size();
		}
		
		@Override
		public String getItem(int position) {
			return mData.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			// The position doubles as the id passed to onListItemClick.
			return position;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView serves only as a fallback. Every position from 0 to 11 inflates a fresh
			// row, because a recycled view may carry another position's layout. Any other position
			// returns convertView unchanged.
			View v = convertView;
			LayoutInflater vi = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
            switch(position){
			// Passing parent with false applies the parent's layout parameters without attaching
			// the row; the ListView adds the row itself.
			case 0:  v=vi.inflate(R.layout.row_listview_internet,parent, false);
			   break;
			case 1:  v=vi.inflate(R.layout.row_listview_trafic,parent, false);
			   break;
			case 2:  v=vi.inflate(R.layout.row_listview_df,parent, false);
			   break;
			case 3:  v=vi.inflate(R.layout.row_listview_phone,parent, false);
			   break;	
			case 4:  v=vi.inflate(R.layout.row_listview_where,parent, false);
			   break;
			case 5:  v=vi.inflate(R.layout.row_listview_ring,parent, false);
			   break;
			case 6:  v=vi.inflate(R.layout.row_listview_blue,parent, false);
			   break;
			case 7:  v=vi.inflate(R.layout.row_listview_wifi,parent, false);
			   break;	
			case 8:  v=vi.inflate(R.layout.row_listview_cffree,parent, false);
			   break;
			case 9:  v=vi.inflate(R.layout.row_listview_cf,parent, false);
			   break;
			case 10:  v=vi.inflate(R.layout.row_listview_imufree,parent, false);
			   break;
			case 11:  v=vi.inflate(R.layout.row_listview_imu,parent, false);
			   break;	   
			   }
			
			// These lookups go through the activity's view tree, not through v, so they can only
			// reach a label already attached to the list; when none is found the null check skips
			// it.
			switch(position){	
			case 0:  TextView txtInternet = (TextView) findViewById(R.id.labelInternet);
					 if (txtInternet!=null) {txtInternet.setText(getText(R.string.TitleInternet));}
			       break;
			case 1:  TextView txtTraffic = (TextView) findViewById(R.id.LabelTraffic);
					 if (txtTraffic!=null) {txtTraffic.setText(getText(R.string.TitleTraffic));}
			       break;
			case 2:  TextView txtDF = (TextView) findViewById(R.id.labelDF);
					 if (txtDF!=null) {txtDF.setText(getText(R.string.TitleSC));}
			       break;
			case 3:  TextView txtPhone = (TextView) findViewById(R.id.labelPhone);
				 	 if (txtPhone!=null) {txtPhone.setText(getText(R.string.TitlePhone));}
					 break;
			case 4:  TextView txtWhere = (TextView) findViewById(R.id.labelWhere);
			 	 	 if (txtWhere!=null) {txtWhere.setText(getText(R.string.TitleWhere));}
					 break;
			case 5:  TextView txtRing = (TextView) findViewById(R.id.LabelRing);
		 	 	 	 if (txtRing!=null) {txtRing.setText(getText(R.string.TitleRing));}
					 break;
			case 6:  TextView txtBlue = (TextView) findViewById(R.id.LabelBlue);
	 	 	 	 	 if (txtBlue!=null) {txtBlue.setText(getText(R.string.TitleBlue));}
					 break;
		    case 7:  TextView txtWiFi = (TextView) findViewById(R.id.LabelWiFi);
	 	 	 	 	 if (txtWiFi!=null) {txtWiFi.setText(getText(R.string.TitleWiFi));}
					 break;
			case 8:  TextView txtCFFree = (TextView) findViewById(R.id.labelCFFree);
	 	 	 	 	 if (txtCFFree!=null) {txtCFFree.setText(getText(R.string.TitleCFFree));}
					 break;
			case 9:  TextView txtCF = (TextView) findViewById(R.id.labelCF);
	 	 	 	 	 if (txtCF!=null) {txtCF.setText(getText(R.string.TitleCF));}
					 break;
			case 10: TextView txtIMUFree = (TextView) findViewById(R.id.LabelIMUFree);
	 	 	 	 	 if (txtIMUFree!=null) {txtIMUFree.setText(getText(R.string.TitleIMUFree));}
					 break;		
			case 11: TextView txtIMU = (TextView) findViewById(R.id.labelIMU);
	 	 	 	 	 if (txtIMU!=null) {txtIMU.setText(getText(R.string.TitleIMU));}
					 break;			 		 
		    }
		return v;
	 }
  }
}
