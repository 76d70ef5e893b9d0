/*
 * Hosts the Clock tab by starting ClockActivity as a child under the id "ClockActivity" through
 * TabGroupActivity.
 */
package com.project.shipsClock;

import android.content.Intent;
import android.os.Bundle;

public class TabGroupClockActivity extends TabGroupActivity
{

	@Override
    public void onCreate(Bundle savedInstanceState) 
      {
    	super.onCreate(savedInstanceState);
        startChildActivity("ClockActivity", new Intent(this,ClockActivity.class));
        	 
        }
}
