/*
 * Robolectric test of the main tab screen. It starts on the Clock tab, and each of its four tabs
 * carries a tag and label (Clock, About, Settings, Contact Us) and an intent for the activity it
 * hosts.
 */
package com.project.shipsClock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class ShipsClockMainTabActivityTest {

    @Test
    public void startsWithFourTabsInOrderAndSwitchesBetweenThem() {
        ShipsClockMainTabActivity activity = Robolectric.setupActivity(ShipsClockMainTabActivity.class);
        ShadowTabHost tabHost = shadowOf(activity.getTabHost());
        assertEquals("Clock", shadowOf(tabHost.getCurrentTabSpec()).getIndicatorLabel());

        String[] labels = {"Clock", "About", "Settings", "Contact Us"};
        Class<?>[] screens = {TabGroupClockActivity.class, TabGroupAboutActivity.class,
                SettingsActivityShips.class, TabGroupContactUsActivity.class};
        // Counting down from 3 makes the first switch a real change away from Clock, and the last
        // one a return to it.
        for (int tab = 3; tab >= 0; tab--) {
            activity.switchTab(tab);
            TabHost.TabSpec spec = tabHost.getCurrentTabSpec();
            assertEquals(labels[tab], spec.getTag());
            assertEquals(labels[tab], shadowOf(spec).getIndicatorLabel());
            // Each tab's content is an intent naming the activity class it hosts.
            assertEquals(screens[tab].getName(),
                    shadowOf(spec).getContentAsIntent().getComponent().getClassName());
        }
    }
}
