// Stand-in for Google Analytics v1's TrackedActivity, which no registry serves: a plain Activity.
package com.google.android.apps.analytics.easytracking;

import android.app.Activity;

public class TrackedActivity extends Activity {
}
