/*
 * Builds the main tabbed screen with four tabs in the order Clock, About, Settings and Contact Us,
 * so their indices are 0 to 3. Clock, About and Contact Us are hosted by TabGroup activities,
 * while Settings is added directly as SettingsActivityShips. switchTab lets a tab's activity
 * select another tab by index; SettingsActivityShips uses it to return to Clock after Save. The
 * analytics session is started and flushed here as well.
 */
package com.project.shipsClock;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.apps.analytics.easytracking.TrackedTabActivity;

public class ShipsClockMainTabActivity extends TrackedTabActivity {
	
	TabHost tabHost;
	GoogleAnalyticsTracker tracker;
	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
	
		//Get  an Analytics tracker object
		tracker = GoogleAnalyticsTracker.getInstance();

		//Start new session with our web property 
		tracker.startNewSession("UA-XXXXXXXX-X", this);

		
        // Create a new Google Analytics pageview event
        tracker.trackPageView("/User is in the main clock activity");    

        //Dispatch the event
        tracker.dispatch();
		
			
		// TabActivity needs this layout in place before getTabHost can find the tab host.
		setContentView(R.layout.main_tab);
		
		tabHost = getTabHost();
		
		Intent intent = new Intent().setClass(this, TabGroupClockActivity.class);
        TabHost.TabSpec spec = tabHost.newTabSpec("Clock").setIndicator("Clock",
                          getResources().getDrawable(R.drawable.clock_tab))
                      .setContent(intent);
        tabHost.addTab(spec);
		
       intent = new Intent().setClass(this, TabGroupAboutActivity.class);
       spec = tabHost.newTabSpec("About").setIndicator("About",
                          getResources().getDrawable(R.drawable.about_tab))
                      .setContent(intent);
       tabHost.addTab(spec);
        
       // Settings is hosted directly, so its getParent() is this activity, which
       // switchTabInActivity casts to.
       intent = new Intent().setClass(this, SettingsActivityShips. class);
       spec = tabHost.newTabSpec("Settings").setIndicator("Settings",
                          getResources().getDrawable(R.drawable.setting_tab))
                      .setContent(intent);
       tabHost.addTab(spec);
       
       intent = new Intent().setClass(this, TabGroupContactUsActivity.class);
       spec = tabHost.newTabSpec("Contact Us").setIndicator("Contact Us",
                          getResources().getDrawable(R.drawable.contact_tab))
                      .setContent(intent);
       tabHost.addTab(spec);
       
       tabHost.setCurrentTab(0);
       
       //Dispatch the event
       tracker.dispatch();
    }
	
	/**
	 * The index follows the order of the addTab calls in onCreate, so 0 is Clock.
	 */
	public void switchTab(int tab){
	    tabHost.setCurrentTab(tab);
	    tracker.dispatch();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		tracker.dispatch();
	}
}
