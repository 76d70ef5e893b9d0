/*
 * Schedules the half-hour repeating alarm that starts MyAlarmService each time this service is
 * started, but only while the stored "enable" flag is set. The flag is read from the same
 * "myPrefs" file that SettingsActivityShips writes, and it counts as true when the key is missing.
 * The alarm uses the same intent and request code 0 as SettingsActivityShips.startAlarm, so
 * scheduling it again replaces the matching alarm instead of adding another. The service cannot be
 * bound, since onBind returns null.
 */
package com.project.shipsClock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.widget.Toast;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TestService extends Service {

	Intent myIntent;
	private PendingIntent pendingIntent;
	public static SharedPreferences myPrefs;
	public static SharedPreferences.Editor prefsEditor;
	private boolean ENABLE;

	@Override
	public IBinder onBind(Intent intent) 
	{
		return null;
	}

	@Override
	public void onCreate() 
	{
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		Toast.makeText(this, "Test.onDestroy()", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onStart(Intent intent, int startid)
	{
		System.out.println("I reached TEST SERVICE.........................................................");
		super.onStart(intent, startid);
		
		//Getting the Enable Shared Preferences value
		myPrefs=getSharedPreferences("myPrefs", MODE_PRIVATE);
		ENABLE=myPrefs.getBoolean("enable",true);
		System.out.println("ALARM SERVICE RECREATED WITH THE VALUE :::::: "+ENABLE);
		
		System.out.println("FROM TESTSERVICE..........................................:"+ENABLE);
		if(ENABLE)
		{
			System.out.println("FROM IF ENABLED BLOCK TESTSERVICE..........................................:"+ENABLE);
			startAlarm();
		}
		else
		System.out.println("FROM ELSE ITS NOT ENABLED: "+ENABLE);
		

	}//end of onStart

	@Override
	public boolean onUnbind(Intent intent)
	{
		return super.onUnbind(intent);
	}

	/**
	 * Applies the same rounding as SettingsActivityShips.startAlarm: at 14:05 the first bell falls
	 * at 14:30, and at 14:40 at 15:00, repeating every half hour after that.
	 */
	public void startAlarm()
	{
		myIntent = new Intent(TestService.this, MyAlarmService.class);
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



		pendingIntent = PendingIntent.getService(TestService.this, 0, myIntent, 0);
		AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_HALF_HOUR, pendingIntent);
	}


}
