package com.project.shipsClock;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.Window;

/**
 * Tab content that hosts its screen as a child activity, so the tab bar stays in view.
 */
public class TabGroupActivity extends ActivityGroup
{

	/**
	 * Starts the intent in this group's LocalActivityManager under the given id and shows the
	 * child's window as this group's content.
	 */
	public void startChildActivity(String id, Intent intent)
	{
		Window window = getLocalActivityManager().startActivity(id, intent);
		// A null window leaves this group's current content view in place.
		if (window != null)
		{
			setContentView(window.getDecorView());
		}
	}
}
