/*
 * Shows the contact screen and turns three views into links: one opens a mail chooser, and two
 * open the same web address in a browser. Only the button also reports an analytics event. The
 * tracker field is set only in onCreate, so onClick and onDestroy depend on onCreate having run
 * first.
 */
package com.project.shipsClock;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.apps.analytics.easytracking.TrackedActivity;

public class Contact_UsActivity extends TrackedActivity implements View.OnClickListener
{
	private Button launchWebsiteBtn;
	private TextView mailTextView;
	private TextView webTextView;
	
	GoogleAnalyticsTracker tracker;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		//Setup Google Analytics
		tracker = GoogleAnalyticsTracker.getInstance();
		// The session is started before trackPageView or trackEvent is called, so those later
		// calls have a session to record into.
		tracker.startNewSession("UA-XXXXXXXX-X", this);
		 
		setContentView(R.layout.contact_us_layout);
		
		tracker.trackPageView("/User is in the Contact_us page");
		
		//To start it immediately
		tracker.dispatch();
	
		launchWebsiteBtn=(Button)findViewById(R.id.LaunchWebsiteBtn);
		mailTextView=(TextView)findViewById(R.id.mailTextView);
		webTextView=(TextView)findViewById(R.id.webTextView);
		
				
		launchWebsiteBtn.setOnClickListener(this);
		mailTextView.setOnClickListener(this);
		webTextView.setOnClickListener(this);
	
		
		
	}//End of onCreate
	
	
	//Handle the onClick
	public void onClick(View v)
	{
		switch(v.getId())
		{
		
			case R.id.mailTextView:
				// The array is passed as EXTRA_EMAIL, so each entry becomes a recipient address in
				// the chosen mail app.
				String[] recipients = new String[]{"info@company.example", ""};
				String subject = "";
				String body = "";
				
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
				sendIntent.putExtra(Intent.EXTRA_TEXT, body);
				sendIntent.setType("text/plain");
				// Wrapping the intent in a chooser lets the user pick among apps that handle
				// ACTION_SEND for text/plain.
				startActivity(Intent.createChooser(sendIntent,"Select Mail Service"));
				
				break;
				
			case R.id.webTextView:
				String uri1 = "http://www.company.example";
				Intent myIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(uri1));
				startActivity(myIntent1);
				
				break;
		
			
			case R.id.LaunchWebsiteBtn:
				// This path records the event and dispatches it before opening the browser.
				// Tapping the web text opens the same address without tracking.
				tracker.trackEvent("Website", "Launch-Website", "open", 1);
				 
				//We can also send it immediately
				tracker.dispatch();
				String uri = "http://www.company.example";
				Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
				startActivity(myIntent);
				
				break;
			
		}//ENd Of Switch
		
		
	}//ENd of On CLick
	
	@Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Sends any events still queued, such as a last button click, when the screen closes.
        tracker.dispatch();
    }

	
}//End of Class
