// Stand-in for Google Analytics v1's TrackedTabActivity, which no registry serves: a plain TabActivity.
package com.google.android.apps.analytics.easytracking;

import android.app.TabActivity;

public class TrackedTabActivity extends TabActivity {
}
