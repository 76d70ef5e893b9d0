// Stand-in for Google Analytics v1's tracker, which no registry serves. Hits are queued, and
// dispatch writes each to the Android log; nothing goes over a network.
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalyticsTracker {

    private static final String TAG = "GoogleAnalyticsTracker";
    private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

    private final List<String> hits = new ArrayList<String>();
    private String account;

    public static GoogleAnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void startNewSession(String account, Context context) {
        this.account = account;
    }

    public void trackPageView(String page) {
        hits.add("pageview " + page);
    }

    public void trackEvent(String category, String action, String label, int value) {
        hits.add("event " + category + "/" + action + "/" + label + "/" + value);
    }

    public void dispatch() {
        for (String hit : hits) {
            Log.i(TAG, account + " " + hit);
        }
        hits.clear();
    }
}
