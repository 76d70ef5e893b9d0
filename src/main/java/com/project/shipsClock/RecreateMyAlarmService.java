/*
 * Starts TestService with an explicit intent that has no extras whenever a broadcast arrives,
 * after logging two lines.
 */
package com.project.shipsClock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RecreateMyAlarmService extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent) {

		System.out.println("**inside onRecevier");
		System.out.println("**Now Call to Test Service. . .  .");
	      // start the service from here
	    
		Intent serviceIntent = new Intent(context, com.project.shipsClock.TestService.class);
	 	// The receiver's context is used because a BroadcastReceiver is not itself a Context.
	 	context.startService(serviceIntent);
	    }

}
