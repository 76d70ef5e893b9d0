/*
 * Shows and stores the ship's-bell settings: an enable flag, a silence flag and a silent period
 * given as a start and an end time, all kept in the "myPrefs" shared preferences. onCreate and
 * onResume load the stored values into the toggles and the two time fields, and the fields can be
 * edited only while silence is on. Tapping a time field opens a 24-hour TimePickerDialog whose
 * result is formatted into "hh:mm a" text and into the private upper-case fields, which are what
 * Save writes. Save also starts or cancels a half-hour repeating alarm that starts MyAlarmService,
 * then asks the hosting tab activity to show tab 0. The default button writes fixed default times
 * and turns silence off at once, without Save.
 */
package com.project.shipsClock;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.apps.analytics.easytracking.TrackedActivity;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * One onClick handles every button, toggle and time field on this screen, told apart by view id.
 */
public class SettingsActivityShips extends TrackedActivity implements View.OnClickListener {

	private ToggleButton enableToggleBtn;
	private ToggleButton silenceToggleBtn;
	private EditText startTimeEditText;
	private EditText endTimeEditText;
	private Button saveBtn;

	/**
	 * Seed values for the two time pickers; onCreate and onResume load them from preferences and
	 * the picker listeners overwrite them with the raw 24-hour hour and minute. Being static, they
	 * are shared by every instance of this activity.
	 */
	public static int startHour = 1;  //started with default state
	public static int startMinute = 00;
	public static String start_a = "AM";
	public static int endHour = 2;
	public static int endMinute = 00;
	public static String end_a = "AM";
	/**
	 * Reassigned by onCreate, onResume and every click; each commit goes through a freshly created
	 * prefsEditor.
	 */
	public static SharedPreferences myPrefs;
	public static SharedPreferences.Editor prefsEditor;

	static final int START_TIME_DIALOG = 0;
	static final int END_TIME_DIALOG = 1;

	private Button defaultBtn;

	/**
	 * Loaded only to set the toggle states; Save reads the toggles themselves, not these fields.
	 */
	private boolean ENABLE;
	private boolean SILENCE;

	/**
	 * Values written on Save. They change only when a time is formatted, defaults are applied or
	 * onResume reloads.
	 */
	private static int START_HOUR = 1;
	private static int START_MINUTE = 00;
	private static String START_A = "AM"; 
	/**
	 * onResume, which the activity lifecycle runs after onCreate, fills these strings from
	 * preferences before any click can reach Save.
	 */
	private static String START_TIME_STRING = "";

	private static int END_HOUR = 2;
	private static int END_MINUTE = 00;
	private static String END_A = "AM";
	private static String END_TIME_STRING = "";

	/**
	 * Built in onCreate from the same service intent and request code 0 that startAlarm uses, so
	 * stopAlarm can cancel the repeating alarm even when this instance never called startAlarm.
	 */
	private PendingIntent pendingIntent;

	GoogleAnalyticsTracker tracker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Get  an Analytics tracker object
		tracker = GoogleAnalyticsTracker.getInstance();

		//Start new session with our web property 
		tracker.startNewSession("UA-XXXXXXXX-X", this);

		// The layout must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.settings_layout);

		// Create a new Google Analytics about event - pageview
		tracker.trackPageView("/User is in the Settings Screen");    

		//Dispatch the pageview immediately
		tracker.dispatch();


		enableToggleBtn=(ToggleButton)findViewById(R.id.enableToggleBtn);
		silenceToggleBtn=(ToggleButton)findViewById(R.id.silentToggleBtn);
		startTimeEditText=(EditText)findViewById(R.id.startTimeEditText);
		endTimeEditText=(EditText)findViewById(R.id.endTimeEditText);
		saveBtn=(Button)findViewById(R.id.saveBtn);
		defaultBtn=(Button)findViewById(R.id.defaultBtn);
		
		enableToggleBtn.setOnClickListener(this);
		silenceToggleBtn.setOnClickListener(this);
		startTimeEditText.setOnClickListener(this);
		endTimeEditText.setOnClickListener(this);
		saveBtn.setOnClickListener(this);
		defaultBtn.setOnClickListener(this);
		
	
		//gettting the Shared Preferences from the previous saved data
		myPrefs=getSharedPreferences("myPrefs", MODE_PRIVATE);
		// When a key is missing, the bell counts as enabled and silence as off.
		ENABLE=myPrefs.getBoolean("enable",true);
		SILENCE=myPrefs.getBoolean("silence", false);
		
		//Getting the Start Time Shared Preferences
		startHour=myPrefs.getInt("start_hour", 1);
		startMinute=myPrefs.getInt("start_minute", 00);
		start_a=myPrefs.getString("start_a", "AM");
		// The default text "01:00 AM" matches the default hour 1 and minute 0, so the picker and
		// the field agree on first run.
		String startTimeString=myPrefs.getString("complateStartTime", "01:00 AM");
		
		//Getting the End Time Shared Preferences
		endHour=myPrefs.getInt("end_hour", 2);
		endMinute=myPrefs.getInt("end_minute", 00);
		end_a=myPrefs.getString("end_a", "AM");
		String endTimeString=myPrefs.getString("complateEndTime", "02:00 AM");
		
		// The fields show the stored text as it is; they are not rebuilt from the hour and minute
		// ints.
		startTimeEditText.setText(startTimeString);
		endTimeEditText.setText(endTimeString);
		
		System.out.println("The ENABLE is: "+ENABLE+" and the SILENCE is: "+SILENCE);
		System.out.println("The Silence End Time is: "+endTimeString);
		
		//getting the Enable Button Shared Preferences
		if(ENABLE)
		enableToggleBtn.setChecked(true);
		else
		enableToggleBtn.setChecked(false);
		
		
		//gettting the Silence button Shared Preferences
		if(SILENCE)
		{
			// The time fields are enabled only while silence is on, and a disabled field receives
			// no clicks, so the pickers cannot open while silence is off.
			silenceToggleBtn.setChecked(true);
			startTimeEditText.setEnabled(true);
			endTimeEditText.setEnabled(true);
		}
		else
		{
			silenceToggleBtn.setChecked(false);
			startTimeEditText.setEnabled(false);
			endTimeEditText.setEnabled(false);
			
		}
		
		Intent myIntent = new Intent(SettingsActivityShips.this, MyAlarmService.class);
		pendingIntent = PendingIntent.getService(SettingsActivityShips.this, 0, myIntent, 0);
		
		
	}
	
	//implementing On Resume Method
	@Override
	public void onResume()
	{
		// Repeats the load done in onCreate and also copies every value into the upper-case
		// fields, so a Save with no new time picked writes the stored times back unchanged. A time
		// picked but not saved is reset to the stored one whenever the activity resumes.
		super.onResume();
		System.out.println("On Resume Method");
		//gettting the Shared Preferences from the previous saved data
				myPrefs=getSharedPreferences("myPrefs", MODE_PRIVATE);
				ENABLE=myPrefs.getBoolean("enable",true);
				SILENCE=myPrefs.getBoolean("silence", false);
				
				//Getting the Start Time Shared Preferences
				startHour=myPrefs.getInt("start_hour", 1);
				START_HOUR=startHour;
				startMinute=myPrefs.getInt("start_minute", 00);
				START_MINUTE=startMinute;
				start_a=myPrefs.getString("start_a", "AM");
				START_A=start_a;
				String startTimeString=myPrefs.getString("complateStartTime", "01:00 AM");
				START_TIME_STRING=startTimeString;
				
				//Getting the End Time Shared Preferences
				endHour=myPrefs.getInt("end_hour", 2);
				END_HOUR=endHour;
				endMinute=myPrefs.getInt("end_minute", 00);
				END_MINUTE=endMinute;
				end_a=myPrefs.getString("end_a", "AM");
				END_A=end_a;
				String endTimeString=myPrefs.getString("complateEndTime", "02:00 AM");
				END_TIME_STRING=endTimeString;
				
				
				startTimeEditText.setText(startTimeString);
				endTimeEditText.setText(endTimeString);
				
				System.out.println("The ENABLE is: "+ENABLE+" and the SILENCE is: "+SILENCE);
				System.out.println("The Silence End Time is: "+endTimeString);
				
				//getting the Enable Button Shared Preferences
				if(ENABLE)
				enableToggleBtn.setChecked(true);
				else
				enableToggleBtn.setChecked(false);
				
				
				//gettting the Silence button Shared Preferences
				if(SILENCE)
				{
					silenceToggleBtn.setChecked(true);
					startTimeEditText.setEnabled(true);
					endTimeEditText.setEnabled(true);
				}
				else
				{
					silenceToggleBtn.setChecked(false);
					startTimeEditText.setEnabled(false);
					endTimeEditText.setEnabled(false);
					
				}
		
	}
	
	
	/**
	 * getParent() is the tab activity hosting this one; the cast holds only while this activity
	 * runs as a tab of ShipsClockMainTabActivity.
	 */
	public void switchTabInActivity(int indexTabToSwitchTo){
		   ShipsClockMainTabActivity ParentActivity = (ShipsClockMainTabActivity)getParent();
		   ParentActivity.switchTab(indexTabToSwitchTo);
		}

	public void onClick(View v) {
		
		myPrefs=getSharedPreferences("myPrefs", MODE_PRIVATE);
		switch(v.getId())
		{         
			// Defaults are committed here at once, but the "enable" key and the alarm are left as
			// they are.
			case R.id.defaultBtn:
				
				
				//Reset the setting to default values
				
				  myPrefs=getSharedPreferences("myPrefs", MODE_PRIVATE);
				 
				  prefsEditor=myPrefs.edit();
				
				  								 //default value of start time
				  startHour=1;
				  startMinute=00;
				  start_a="AM";
				  String startTime="01:00 AM";
				  
				  				//default value of end time
				  endHour=2;
				  endMinute=00;
				  end_a="AM";
				  String endTime="02:00 AM";
				  
				  					//default value of Silence button
				  SILENCE=false;
				
				 
				
				  //saving the default Start Time
				  prefsEditor.putInt("start_hour", startHour);
				  prefsEditor.putInt("start_minute", startMinute); 
				  prefsEditor.putString("start_a", start_a);
				  prefsEditor.putString("complateStartTime", startTime);
				  
				  //saving the default Silence button
				  prefsEditor.putBoolean("silence", false);
				  
				  //saving the default End Time
				  prefsEditor.putInt("end_hour", endHour);
				  prefsEditor.putInt("end_minute", endMinute);
				  prefsEditor.putString("end_a", end_a);
				  prefsEditor.putString("complateEndTime", endTime);
				   
				//Initiate saving
				prefsEditor.commit();
				
				startTimeEditText.setText(startTime);
				endTimeEditText.setText(endTime);
				silenceToggleBtn.setChecked(false);
				
				startTimeEditText.setEnabled(false);
				endTimeEditText.setEnabled(false);
				
				// Keeps the Save values in step with the defaults just written, so a later Save
				// does not restore the times that were picked earlier.
				START_HOUR=startHour;
				START_MINUTE=startMinute;
				START_A=start_a;
				START_TIME_STRING=startTime;
				
				END_HOUR=endHour;
				END_MINUTE=endMinute;
				END_A=end_a;
				END_TIME_STRING=endTime;
				
				//Send an event to google analytics
				tracker.trackEvent(
						"button",  // Category
						"Button-Default",  // Action
						"Clicked",  // Label
						4);           // Value
				
				//Dispatch the event immediately
				tracker.dispatch();
				
				
				
				break;
			case R.id.saveBtn:
				
				myPrefs=getSharedPreferences("myPrefs", MODE_PRIVATE);
				
				prefsEditor=myPrefs.edit();
				
				// The enable choice is stored and acted on at once: the alarm is started,
				// replacing any earlier one with the same PendingIntent, or cancelled.
				if(enableToggleBtn.isChecked())
				{
					
					
					   prefsEditor=myPrefs.edit();
					   prefsEditor.putBoolean("enable", true);
					   prefsEditor.commit();
					   
					   
					   System.out.println("I am here in ELSE WHERE ITS START ALARM");
					   startAlarm();
				}
				else
				{
					    prefsEditor=myPrefs.edit();
					   prefsEditor.putBoolean("enable", false);
					   prefsEditor.commit();
					   System.out.println("I am here in ELSE WHERE ITS STOP ALARM");
					   stopAlarm();
				}

				// The silence choice is stored, and the time fields follow it so they can be
				// edited only while silence is on.
				if(silenceToggleBtn.isChecked())
				{
					
					   prefsEditor=myPrefs.edit();
					   prefsEditor.putBoolean("silence", true);
					   prefsEditor.commit();
					   
					   startTimeEditText.setEnabled(true);
					   endTimeEditText.setEnabled(true);
				}
				else
				{
					
					   prefsEditor=myPrefs.edit();
					   prefsEditor.putBoolean("silence", false);
					   prefsEditor.commit();
					   
					   startTimeEditText.setEnabled(false);
					   endTimeEditText.setEnabled(false);

				}

				
				
				
				
				//storing the start time current value
				prefsEditor.putInt("start_hour", START_HOUR);
				// The times come from the upper-case fields, not from the text in the fields; they
				// go into the editor made in the silence branch and are stored by the commit
				// below.
				prefsEditor.putInt("start_minute", START_MINUTE);
				prefsEditor.putString("start_a", START_A); 
				prefsEditor.putString("complateStartTime", START_TIME_STRING);
				
				//storing the end Time current value
				prefsEditor.putInt("end_hour", END_HOUR);
				prefsEditor.putInt("end_minute", END_MINUTE);
				prefsEditor.putString("end_a", END_A);     
				prefsEditor.putString("complateEndTime", END_TIME_STRING);
				  
			     
			    prefsEditor.commit();
			    // The third message covers every case where the bell is off, whatever the silence
			    // toggle shows.
			    if(enableToggleBtn.isChecked() && silenceToggleBtn.isChecked())
			    {
			    	Toast.makeText(getApplicationContext(), "Bell start with SILENT PERIOD", Toast.LENGTH_SHORT).show();
			    }
			    else if(enableToggleBtn.isChecked() && !silenceToggleBtn.isChecked())
			    {
			    	Toast.makeText(getApplicationContext(), "Bell start with NO SILENT PERIOD", Toast.LENGTH_SHORT).show();
			    }
			    else if(!enableToggleBtn.isChecked())
			    {
			    	Toast.makeText(getApplicationContext(), "Bell stop", Toast.LENGTH_SHORT).show();
			    }
			    
			    // Tab 0 is the first tab that ShipsClockMainTabActivity adds.
			    switchTabInActivity(0);
				// Send an event to google analytics
				tracker.trackEvent(
						"Button",  // Category
						"Button-save",  // Action
						"Clicked",  // Label
						3);           // Value
				
				//Dispatch the event immediately
				tracker.dispatch();
				
				break;
			case R.id.enableToggleBtn:
				// Toggling only shows a hint; nothing is stored until Save.
				if(enableToggleBtn.isChecked())
				{
					Toast.makeText(getApplicationContext(), "Click Save button to save the settings", Toast.LENGTH_SHORT).show();
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Click Save button to save the settings", Toast.LENGTH_SHORT).show();
				}
				
				// Send an event to google analytics
				tracker.trackEvent(
						"toggle-button",  // Category
						"Button-enable",  // Action
						"Clickede",  // Label
						1);           // Value
				
				//Dispatch the event immediately
				tracker.dispatch();
				
				break;
			case R.id.silentToggleBtn:
				// The time fields are enabled or disabled at once, but the silence value is stored
				// only on Save.
				if(silenceToggleBtn.isChecked())
				{
					Toast.makeText(getApplicationContext(), "Click Save button to save the settings", Toast.LENGTH_SHORT).show();
					startTimeEditText.setEnabled(true);
					endTimeEditText.setEnabled(true);
					break;
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Click Save button to save the settings", Toast.LENGTH_SHORT).show();
					
					startTimeEditText.setEnabled(false);
					endTimeEditText.setEnabled(false);
				
					// Send an event to google analytics
					tracker.trackEvent(
							"toggle-button",  // Category
							"Button-silent",  // Action
							"Clicked",  // Label
							2);           // Value
					
					//Dispatch the event immediately
					tracker.dispatch();
					
					break;
	
			}
			case R.id.startTimeEditText:
				
				System.out.println("StartTime EditText");
				// showDialog calls onCreateDialog only the first time for each id and reuses that
				// dialog afterwards.
				showDialog(START_TIME_DIALOG);
				break;
				
			case R.id.endTimeEditText:
				
				System.out.println("EndTime EditText");
				showDialog(END_TIME_DIALOG);
				
				break;
		}//end of switch statement
		
		tracker.dispatch();
		
	}//end of onClick method
	//handler for start Time picker

	private TimePickerDialog.OnTimeSetListener mStartTimeSetListener =
		new TimePickerDialog.OnTimeSetListener() {

		// hourOfDay runs 0-23 because the picker is created in 24-hour mode.
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) 
		{
			startHour=hourOfDay;
			startMinute=minute;
			updateStartTimeDisplay();

		}

	};
	
	//for end time set listener
	private TimePickerDialog.OnTimeSetListener mEndTimeSetListener =
		new TimePickerDialog.OnTimeSetListener() {

			public void onTimeSet(TimePicker view, int hourOfDay, int minute) 
			{
				endHour=hourOfDay;
				endMinute=minute;
				updateEndTimeDisplay();
					
				
			}

		};


	/**
	 * Builds "hour:minute" text from the raw picker values, parses it with "HH:mm", writes the
	 * "hh:mm a" form into the end field, then splits the same time with "HH", "mm" and "a" into
	 * the values Save writes. A single-digit minute still parses: endMinute 5 at hour 14 builds
	 * "14:5", which reads as 14:05, so END_MINUTE becomes 5. On a parse error the trace is printed
	 * and the end values stay as they were.
	 */
	private void updateEndTimeDisplay() {

		
		try {

			SimpleDateFormat df = new SimpleDateFormat("HH:mm");
			// The 24-hour value is parsed with "HH". For example 14:30 becomes 02:30 PM, 12:05
			// becomes 12:05 PM and 0:15 becomes 12:15 AM.
			Date d = df.parse(new StringBuilder()
					.append(endHour).append(":").append(endMinute).toString());
			Calendar gc = new GregorianCalendar();
			gc.setTime(d);
			Date d2 = gc.getTime();
			Format formatter ; 
			formatter = new SimpleDateFormat("hh:mm a");
			String time = formatter.format(d2);
			System.out.println("The TIME is: "+time);
			endTimeEditText.setText(time);
			
			 SimpleDateFormat output = new SimpleDateFormat("HH");
			 String hour = output.format(d2);
			 
			  SimpleDateFormat output1 = new SimpleDateFormat("mm");
			 String minute = output1.format(d2);
			 
			 // "a" yields the AM/PM marker of the default locale, kept both in END_A and inside
			 // the field text.
			 SimpleDateFormat output2 = new SimpleDateFormat("a");
			 String a=output2.format(d2);
			 
			 System.out.println("The Hour is: "+hour+" "+minute+" "+a);
			 // The stored hour comes from "HH", so it runs 0-23. For example midnight is stored as 0.
			 END_HOUR=Integer.parseInt(hour);
			 END_MINUTE=Integer.parseInt(minute);
			 END_A=a;
			 END_TIME_STRING=time;
			 System.out.println("END_HOUR is: "+END_HOUR);
			 System.out.println("END_MINUTE is: "+END_MINUTE);
			 System.out.println("END_A is: "+END_A);
			 System.out.println("END_TIME_STRING is: "+END_TIME_STRING);
			
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
	}

	
	//Method for formatting the start Time and is display in HOUR:MINUTE format
	private void updateStartTimeDisplay() {
	
		// Performs the same conversion as updateEndTimeDisplay for the start time. For example a
		// pick of 21:07 shows "09:07 PM" and sets START_HOUR to 21, START_MINUTE to 7 and START_A
		// to "PM".
		try{
			System.out.println("updateStartTimeDisplay Call");
		
			SimpleDateFormat df = new SimpleDateFormat("HH:mm");
		Date d = df.parse(new StringBuilder()
				.append(startHour).append(":").append(startMinute).toString());

		Calendar gc = new GregorianCalendar();
		gc.setTime(d);
		System.out.println("The Time is: "+gc.getTime());
		Date d2 = gc.getTime();
		Format formatter ; 
		formatter = new SimpleDateFormat("hh:mm a");
		String time = formatter.format(d2);
		System.out.println("The TIME is: "+time);
		startTimeEditText.setText(time);
		 SimpleDateFormat output = new SimpleDateFormat("HH");
		 String hour = output.format(d2);
		 
		  SimpleDateFormat output1 = new SimpleDateFormat("mm");
		 String minute = output1.format(d2);
		 
		 SimpleDateFormat output2 = new SimpleDateFormat("a");
		 String a=output2.format(d2);
		 
		 System.out.println("The Hour is: "+hour+" "+minute+" "+a);
		 START_HOUR=Integer.parseInt(hour);
		 START_MINUTE=Integer.parseInt(minute);
		 START_A=a;
		 START_TIME_STRING=time;
		 System.out.println("START_HOUR is: "+START_HOUR);
		 System.out.println("START_MINUTE is: "+START_MINUTE);
		 System.out.println("START_A is: "+START_A);
		 System.out.println("START_TIME_STRING is: "+START_TIME_STRING);
		 
	}catch(Exception e){
		e.printStackTrace();
	}
		
	}

	
	/**
	 * Both pickers open in 24-hour mode, seeded from the static hour and minute fields; an unknown
	 * id yields null.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;

		switch(id) {
		case START_TIME_DIALOG:
			dialog = new TimePickerDialog(this, mStartTimeSetListener, startHour, startMinute, true);
			break;
		case END_TIME_DIALOG:
			dialog = new TimePickerDialog(this, mEndTimeSetListener, endHour, endMinute, true);
			break;
		default:
			dialog = null;
			break;
		}
		return dialog;
	}
	
/**
 * Sets the first bell at the next full or half hour and repeats it every half hour on wall-clock
 * time, waking the device. For example 10:12 gives 10:30, while 10:30 and 10:45 both give 11:00,
 * because only minutes below 30 round to the half hour. At 23:45 the added hour carries over to
 * 00:00 of the next day.
 */
public void startAlarm()
{
	Intent myIntent = new Intent(SettingsActivityShips.this, MyAlarmService.class);
	Calendar cal=new GregorianCalendar();
	cal.set(cal.MILLISECOND, 00);
	cal.set(cal.SECOND, 00);
	int minutes= cal.get(cal.MINUTE);
	if(minutes < 30)
	{
		cal.set(cal.MINUTE, 30);
	}
	else{
		cal.set(cal.MINUTE, 00);
		cal.add(cal.HOUR, 1);
	}
	
	
	
	// Matches the PendingIntent built in onCreate, so this alarm replaces any earlier one for the
	// same service intent.
	pendingIntent = PendingIntent.getService(SettingsActivityShips.this, 0, myIntent, 0);
	AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
	alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_HALF_HOUR, pendingIntent);
}


/**
 * Cancels whatever alarm matches pendingIntent, set up in onCreate or by the latest startAlarm.
 */
public void stopAlarm()
{
	
	 AlarmManager am = (AlarmManager) getApplicationContext().getSystemService(
             Context.ALARM_SERVICE);
     am.cancel(pendingIntent);
}


/**
 * Sends any analytics data still pending before the activity ends.
 */
@Override
protected void onDestroy()
{
	super.onDestroy();
	//dispatch any pending tracking data
	tracker.dispatch();
}



}//end of class
