/*
 * Hosts the Contact Us tab by starting Contact_UsActivity as a child under the id
 * "ContactUsActivity" through TabGroupActivity.
 */
package com.project.shipsClock;

import android.content.Intent;
import android.os.Bundle;

public class TabGroupContactUsActivity extends TabGroupActivity{
	
	 @Override
	    public void onCreate(Bundle savedInstanceState) 
	    {
		 	super.onCreate(savedInstanceState);
		 	startChildActivity("ContactUsActivity",new Intent(this,Contact_UsActivity.class));
	        	 
	    } 
	
}
