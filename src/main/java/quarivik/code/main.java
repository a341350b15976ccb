/*
 * Builds the app's top-level screen as four tabs, each running its own activity: Tab1, Tab2, Tab3
 * and Tab4, in that order. Every tab gets a text label from resources and an icon. The order of
 * the addTab calls sets the order on screen, and the first tab added is the one shown at start.
 */
package quarivik.code;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;

public class main extends TabActivity  {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
	      setContentView(R.layout.tab);

	      TabHost tabHost = (TabHost)findViewById(android.R.id.tabhost);
	      
	      // The tags only have to be distinct within this host; the TabHost uses them to name each
	      // tab.
	      TabHost.TabSpec Tab1Spec = tabHost.newTabSpec("tid1");
	      TabHost.TabSpec Tab2Spec = tabHost.newTabSpec("tid2");
	      TabHost.TabSpec Tab3Spec = tabHost.newTabSpec("tid3");
	      TabHost.TabSpec Tab4Spec = tabHost.newTabSpec("tid4");
	      
	      Resources res = getResources();
	      
	      
	      Tab1Spec.setIndicator(getText(R.string.Tab1),res.getDrawable(R.drawable.icon_tab))
	              .setContent(new Intent(this, Tab1.class));
	      Tab2Spec.setIndicator(getText(R.string.Tab2),res.getDrawable(R.drawable.icon_tab))
          		  .setContent(new Intent(this, Tab2.class));
	      // lo storico legge il database solo in onCreate: si ricrea a ogni apertura della scheda
	      Tab3Spec.setIndicator(getText(R.string.Tab3),res.getDrawable(R.drawable.history))
  			      .setContent(new Intent(this, Tab3.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	      Tab4Spec.setIndicator(getText(R.string.Tab4),res.getDrawable(R.drawable.app))
	 	          .setContent(new Intent(this, Tab4.class));

	      tabHost.addTab(Tab1Spec);  
	      tabHost.addTab(Tab2Spec); 
	      tabHost.addTab(Tab3Spec);
	      tabHost.addTab(Tab4Spec);
	   }
}
