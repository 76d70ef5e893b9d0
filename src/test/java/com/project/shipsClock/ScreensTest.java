/*
 * Robolectric tests of the settings, about and contact screens. Settings runs inside the main tab
 * activity as its parent. The tests drive its toggles, its time pickers and its Save and Default
 * buttons, then check the fields shown, the "myPrefs" keys written, the half-hourly alarm, the
 * toasts and the current tab. The about and contact tests check the text shown, and the intents
 * and the log entry that clicks produce.
 */
package com.project.shipsClock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The toast each toggle shows, because toggling alone stores nothing.
     */
    private static final String SAVE_FIRST = "Click Save button to save the settings";

    /**
     * Set by openSettings, which every settings test calls first.
     */
    private ShipsClockMainTabActivity tabs;
    private ActivityController<SettingsActivityShips> controller;
    private SettingsActivityShips settings;

    @Test
    public void settingsOpenWithDefaultsAndReloadSavedValuesOnResume() {
        openSettings();
        assertTrue(toggle(R.id.enableToggleBtn).isChecked());
        assertFalse(toggle(R.id.silentToggleBtn).isChecked());
        // By default the silent period is 01:00 AM to 02:00 AM, with its fields locked while
        // silence is off.
        assertTimeFields("01:00 AM", "02:00 AM", false);

        prefs().edit().putBoolean("enable", false).putBoolean("silence", true)
                .putString("complateStartTime", "10:00 PM").putString("complateEndTime", "06:00 AM").commit();
        // Pausing and resuming is expected to reload the toggles and the shown times from the
        // preferences just written.
        controller.pause().resume();
        assertFalse(toggle(R.id.enableToggleBtn).isChecked());
        assertTrue(toggle(R.id.silentToggleBtn).isChecked());
        assertTimeFields("10:00 PM", "06:00 AM", true);
    }

    @Test
    public void togglesAskForSaveAndSilentPeriodUnlocksTheTimeFields() {
        openSettings();
        // Clicking only flips the toggle and prompts; saving needs the Save button.
        click(R.id.enableToggleBtn);
        assertEquals(SAVE_FIRST, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        click(R.id.silentToggleBtn);
        assertEquals(SAVE_FIRST, ShadowToast.getTextOfLatestToast());
        assertTimeFields("01:00 AM", "02:00 AM", true);

        // Turning silence back off locks the time fields again and leaves their text as it was.
        click(R.id.silentToggleBtn);
        assertTimeFields("01:00 AM", "02:00 AM", false);
    }

    @Test
    public void timeFieldOpensA24HourPickerWhoseTimeIsShownAndSaved() {
        openSettings();
        click(R.id.silentToggleBtn);
        // The picker runs in 24-hour mode, while the field shows 12-hour text: 21:07 becomes
        // "09:07 PM".
        TimePickerDialog picker = pick(R.id.startTimeEditText, 21, 7);
        assertTrue(shadowOf(picker).getIs24HourView());
        assertEquals("09:07 PM", text(R.id.startTimeEditText));

        click(R.id.saveBtn);
        // The hour is stored in 24-hour form (21), with "PM" kept apart as the marker.
        assertSavedTime("start", 21, 7, "PM", "09:07 PM");
    }

    @Test
    public void saveStoresSettingsSetsTheAlarmAndShowsTheClockTab() {
        openSettings();
        // Leaves the Clock tab first, so returning to Clock after Save can be seen.
        tabs.switchTab(2);
        click(R.id.silentToggleBtn);
        click(R.id.saveBtn);

        assertTrue(prefs().getBoolean("enable", false));
        assertTrue(prefs().getBoolean("silence", false));
        assertSavedTime("start", 1, 0, "AM", "01:00 AM");
        assertSavedTime("end", 2, 0, "AM", "02:00 AM");
        List<ScheduledAlarm> alarms = shadowOf(alarmManager()).getScheduledAlarms();
        assertEquals(1, alarms.size());
        // Here the alarm's public fields are read directly rather than through getters.
        assertEquals(AlarmManager.RTC_WAKEUP, alarms.get(0).type);
        assertEquals(AlarmManager.INTERVAL_HALF_HOUR, alarms.get(0).interval);
        assertEquals(MyAlarmService.class.getName(),
                shadowOf(alarms.get(0).operation).getSavedIntent().getComponent().getClassName());
        // With silence on, the toast names the silent period.
        assertEquals("Bell start with SILENT PERIOD", ShadowToast.getTextOfLatestToast());
        assertEquals("Clock", shadowOf(tabs.getTabHost()).getCurrentTabSpec().getTag());
    }

    @Test
    public void saveWithTheBellOffCancelsTheAlarm() {
        openSettings();
        click(R.id.saveBtn);
        assertEquals("Bell start with NO SILENT PERIOD", ShadowToast.getTextOfLatestToast());
        // Save with the defaults (bell on) schedules exactly one alarm.
        assertEquals(1, shadowOf(alarmManager()).getScheduledAlarms().size());

        click(R.id.enableToggleBtn);
        // Saving with the bell off removes that alarm, leaving none scheduled.
        click(R.id.saveBtn);
        assertFalse(prefs().getBoolean("enable", true));
        assertTrue(shadowOf(alarmManager()).getScheduledAlarms().isEmpty());
        assertEquals("Bell stop", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void defaultWritesAndShowsTheDefaultSilentPeriod() {
        openSettings();
        click(R.id.silentToggleBtn);
        pick(R.id.endTimeEditText, 6, 0);
        // Default discards the end time just picked, writes the default period and turns silence
        // off.
        click(R.id.defaultBtn);

        assertFalse(toggle(R.id.silentToggleBtn).isChecked());
        assertTimeFields("01:00 AM", "02:00 AM", false);
        assertFalse(prefs().getBoolean("silence", true));
        assertSavedTime("start", 1, 0, "AM", "01:00 AM");
        assertSavedTime("end", 2, 0, "AM", "02:00 AM");
    }

    @Test
    public void pickersKeepNoonAndMidnightApart() {
        openSettings();
        click(R.id.silentToggleBtn);
        pick(R.id.startTimeEditText, 12, 5);
        pick(R.id.endTimeEditText, 0, 30);
        // Noon and midnight both show 12, so only AM or PM tells 12:05 from 00:30.
        assertTimeFields("12:05 PM", "12:30 AM", true);

        click(R.id.saveBtn);
        assertSavedTime("start", 12, 5, "PM", "12:05 PM");
        // The stored hours stay 12 and 0, so the marker and the stored hour agree.
        assertSavedTime("end", 0, 30, "AM", "12:30 AM");
    }

    @Test
    public void aboutShowsItsLayout() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        ViewGroup layout = (ViewGroup) shadowOf(about).getContentView();
        // Index 1 of the content's root layout is expected to be the text view holding the history
        // text.
        assertEquals(about.getString(R.string.histry_text), ((TextView) layout.getChildAt(1)).getText().toString());
    }

    @Test
    public void contactUsOpensMailAndWebsite() {
        Contact_UsActivity contact = Robolectric.setupActivity(Contact_UsActivity.class);

        contact.findViewById(R.id.mailTextView).performClick();
        // The mail link opens a chooser wrapping a plain-text SEND intent.
        Intent chooser = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Select Mail Service", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("text/plain", mail.getType());
        assertEquals("info@company.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // The web text and the launch button each open the same address.
        for (int link : new int[] {R.id.webTextView, R.id.LaunchWebsiteBtn}) {
            contact.findViewById(link).performClick();
            Intent web = shadowOf(contact).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, web.getAction());
            assertEquals("http://www.company.example", web.getDataString());
        }
        // Only the website click is expected to leave a log entry with this path under the
        // analytics tag.
        assertTrue(ShadowLog.getLogsForTag("GoogleAnalyticsTracker").stream()
                .anyMatch(log -> log.msg.contains("Website/Launch-Website/open")));
    }

    private void openSettings() {
        tabs = Robolectric.setupActivity(ShipsClockMainTabActivity.class);
        controller = Robolectric.buildActivity(SettingsActivityShips.class);
        // The parent is set before setup, so the settings screen already sees the tab activity as
        // its parent while it is created.
        shadowOf(controller.get()).setParent(tabs);
        // settings is only assigned once create, start and resume have run.
        settings = controller.setup().get();
    }

    private TimePickerDialog pick(int field, int hour, int minute) {
        click(field);
        // The click is expected to have shown a TimePickerDialog as the latest dialog.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        // Pressing the positive button is what hands the chosen time to the screen; updateTime
        // alone does not.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return picker;
    }

    /**
     * The -1 and null defaults make any missing key fail. The shown text lives under
     * "complateStartTime" or "complateEndTime", spelled as the app stores it.
     */
    private void assertSavedTime(String prefix, int hour, int minute, String marker, String shown) {
        assertEquals(hour, prefs().getInt(prefix + "_hour", -1));
        assertEquals(minute, prefs().getInt(prefix + "_minute", -1));
        assertEquals(marker, prefs().getString(prefix + "_a", null));
        String key = prefix.equals("start") ? "complateStartTime" : "complateEndTime";
        assertEquals(shown, prefs().getString(key, null));
    }

    private void assertTimeFields(String start, String end, boolean enabled) {
        assertEquals(start, text(R.id.startTimeEditText));
        assertEquals(end, text(R.id.endTimeEditText));
        assertEquals(enabled, settings.findViewById(R.id.startTimeEditText).isEnabled());
        assertEquals(enabled, settings.findViewById(R.id.endTimeEditText).isEnabled());
    }

    private void click(int id) {
        settings.findViewById(id).performClick();
    }

    private ToggleButton toggle(int id) {
        return settings.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
    }
}
