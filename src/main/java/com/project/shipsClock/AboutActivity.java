/*
 * Displays the about screen by inflating its layout, after the tracked base activity runs its own
 * creation step.
 */
package com.project.shipsClock;

import android.os.Bundle;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

public class AboutActivity extends TrackedActivity
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
        setContentView(R.layout.about_layout);

	}//End of onCreate
	
	
}//End of Activity
