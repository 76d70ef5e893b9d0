/*
 * Hosts the About tab by starting AboutActivity as a child under the id "AboutActivity" through
 * TabGroupActivity.
 */
package com.project.shipsClock;

import android.content.Intent;
import android.os.Bundle;

public class TabGroupAboutActivity extends TabGroupActivity 
{

	 @Override
	    public void onCreate(Bundle savedInstanceState) 
	    {
		 	super.onCreate(savedInstanceState);
		 	startChildActivity("AboutActivity",new Intent(this,AboutActivity.class));
	        	 
	    } 
}
