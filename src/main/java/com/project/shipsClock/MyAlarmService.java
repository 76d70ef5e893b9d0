package com.project.shipsClock;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.widget.Toast;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Started service. Each time it is started, it reads the current hour and minute and plays the
 * matching ship's bell, unless the silence window from preferences covers the current time. It
 * keeps no schedule of its own, so the caller decides when it runs.
 */
public class MyAlarmService extends Service 
{
	/**
	 * Read fresh from preferences on every start; false means the window is ignored and bells
	 * always play.
	 */
	private boolean SILENCE;

	@Override
	public void onCreate()
	{
		
		
	}
	

	@Override
	public IBinder onBind(Intent intent)
	{
		// Not bindable; it works only through startService.
		return null;
	}

	@Override
	public void onDestroy()
	{
		
		super.onDestroy();
	}//End of onDestroy

	/**
	 * Android calls this on each startService, through the default onStartCommand on newer
	 * platform versions. All work runs here on the main thread.
	 */
	@Override
	public void onStart(Intent intent, int startid)
	{
		super.onStart(intent, startid);
		int Hour;
		int Minute;
		
		
			//Getting Calendar Time
			Calendar ct = Calendar.getInstance();
			ct.setTimeInMillis(System.currentTimeMillis());
			
			// HOUR_OF_DAY ranges from 0 to 23, so fireAlarm receives 24-hour values. For example,
			// 14:30 plays five bells.
			Hour=ct.get(Calendar.HOUR_OF_DAY);
			Minute=ct.get(Calendar.MINUTE);
			
			
			
				System.out.println("Hour and Minute in Calender is: "+Hour+":"+Minute);
				
				//To check Donot hit the Bell in a Particular Time Interval
				myPrefs = this.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
				// All keys are read again on every start, so a changed setting applies from the
				// next start without restarting the service.
				SILENCE=myPrefs.getBoolean("silence", false);
				
				// With no saved settings, the window runs from 01:00 to 02:00.
				int sHour=myPrefs.getInt("start_hour", 1);
				int sMinute=myPrefs.getInt("start_minute", 0);
				
				int eHour=myPrefs.getInt("end_hour", 2);
				int eMinute=myPrefs.getInt("end_minute", 0);
				
				
				System.out.println("======== SILENCE PERIOD ==========");
				System.out.println("The Start Time is: "+sHour+":"+sMinute);
				System.out.println("The END Time is: "+eHour+":"+eMinute);
				System.out.println("==================================");
				
				//Getting Current Time
				Calendar currentTime = new GregorianCalendar();
			    
			    //Getting START Time from Preference
				Calendar start_time=new GregorianCalendar();
				// Only hour and minute are replaced. The date, seconds and milliseconds stay at
				// the moment of creation, so both bounds fall on today's date. For example, a
				// window starting at 01:00, checked at 01:30:45, gives a start of 01:00:45 today.
				start_time.set(Calendar.HOUR_OF_DAY, sHour);
				start_time.set(Calendar.MINUTE,sMinute);
				
				//Getting END Time from Preference
				Calendar end_time=new GregorianCalendar();
				// If the end hour is earlier than the start hour, end_time falls before start_time
				// on the same day, not on the next day.
				end_time.set(Calendar.HOUR_OF_DAY, eHour);
				end_time.set(Calendar.MINUTE, eMinute);
				
				       
			    System.out.println("=============== CURRENT TIME DETAIL ===============");//for debug purpose
			    System.out.println("CURRENT TIME:   "+currentTime.getTime());//for debug purpose
			    System.out.println("CURRENT DATE:   "+currentTime.getTime().getDate());//for debug purpose
			    System.out.println("CURRENT HOUR:   "+currentTime.getTime().getHours());//for debug purpose
			    System.out.println("===================================================");//for debug purpose
			    
			    
			   //Adding space betwin two Text
			    System.out.println("");//for debug purpose
			    System.out.println("");//for debug purpose
			    

			    System.out.println("=============== START TIME DETAIL ===============");//for debug purpose
			    System.out.println("START DATE:   "+start_time.getTime().getDate());//for debug purpose
			    System.out.println("START TIME:   "+start_time.getTime());//for debug purpose
			    System.out.println("START HOUR:   "+start_time.getTime().getHours());//for debug purpose
			    System.out.println("===================================================");//for debug purpose
			   	
			    
			    //Adding space betwin two Text
			    System.out.println("");//for debug purpose
			    System.out.println("");//for debug purpose
			   

			    System.out.println("=============== END TIME DETAIL ===============");//for debug purpose
				
				System.out.println("END TIME:   "+end_time.getTime());//for debug purpose
			    System.out.println("END DATE:   "+end_time.getTime().getDate());//for debug purpose
			    System.out.println("END HOUR:   "+end_time.getTime().getHours());//for debug purpose
			    System.out.println("===================================================");//for debug purpose
			    
			    
			   //Adding space betwin two Text
			    System.out.println("");//for debug purpose
			    System.out.println("");//for debug purpose
				
		
			    
			    // Printed for inspection only. The decisions below read System.currentTimeMillis()
			    // again, so the printed values can differ slightly from the ones compared.
			    System.out.println(start_time.getTimeInMillis()+" < "+System.currentTimeMillis()+" && "+System.currentTimeMillis()+" > "+end_time.getTimeInMillis());
			   
			    
			
			// With silence off, the start and end times are read and printed but have no effect.
			if (!SILENCE)
			{
				System.out.println("SILENCE in if is :"+SILENCE);//for debug purpose
				//To Fire Alarm
				fireAlarm(Hour, Minute);
			}//End of if 
			
			else
			{
				System.out.println("SILENCE in else is: "+SILENCE);//for debug purpose
				
				// A start hour later than the end hour, such as 22:00 to 06:00, takes this branch.
				// Both bounds are still on today's date.
				if(sHour>eHour)//if START=1pm and END=12am
				{
					System.out.println("FOR start=PM AND end=AM");//for debug purpose
					// The bell plays only when now is before today's start and more than 180000 ms
					// (3 minutes) past today's end. Every other moment is muted.
					if(start_time.getTimeInMillis()>System.currentTimeMillis() && System.currentTimeMillis()>end_time.getTimeInMillis()+180000)
					{
						//fire Alarm
						fireAlarm(Hour, Minute);
					}//ENd of if
					else//Mute alarm
					{
						System.out.println("You are in Silent mode");
						
						// The toast appears on every muted start, even at minutes where fireAlarm
						// would have played nothing. The application context is used because a
						// service has no window.
						Toast.makeText(getApplicationContext(), "Ship's Clock is Silent", Toast.LENGTH_SHORT).show();
					}//End of else
				}//End of if
				else
				{
					// Equal start and end hours also take this branch.
					System.out.println("FOR start=AM/PM AND end=AM/PM");//for debug purpose
					//If currentTime>strat_time 
					if(start_time.getTimeInMillis()<=System.currentTimeMillis() && System.currentTimeMillis()<=end_time.getTimeInMillis()+180000)
					{
						//Mute
						System.out.println("You are in Silent mode");
						
						Toast.makeText(getApplicationContext(), "Ship's Clock is Silent", Toast.LENGTH_SHORT).show();
					}//End of if
					else
					{
						//Fire Alarm
						fireAlarm(Hour, Minute);
					}//End of else
					
				}//End of else
			}//End of else 
		
		}//End of onStart

		
		//Start Firing Alarm
		public void fireAlarm(int Hour,int Minute)
			{	
				
					// Follows the half-hour watch count. The first half hour after a watch
					// boundary plays one bell, and the count rises by one each half hour, up to
					// eight bells at 00:00, 04:00, 08:00, 12:00, 16:00 and 20:00. Any minute other
					// than 0 or 30 plays nothing, so the caller must start the service at :00 or
					// :30. These are independent ifs, and at most one matches a given hour and
					// minute.
					if(Hour==12 && Minute==30)//For 12:30
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("ONE Bell");//for debug purpose
							playSound(R.raw.one_bell);
					}
					// Hours 1 to 11 here are the morning times, because Hour is in 24-hour form.
					if(Hour==1 && Minute==0)//For 1:00
					{
						System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
						System.out.println("TWO Bell");//for debug purpose
						playSound(R.raw.two_bells);
						
					}
					if(Hour==1 && Minute==30)//For 1:30
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("THREE Bell");//for debug purpose
							playSound(R.raw.three_bells);
					}
							
					if(Hour==2 && Minute==0)//For 2:00
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("FOUR Bell");//for debug purpose
							playSound(R.raw.four_bells);
					}
					if(Hour==2 && Minute==30)//For 2:30
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("FIVE Bell");//for debug purpose
							playSound(R.raw.five_bells);
					}
					if(Hour==3 && Minute==0)//For 3:00
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("SIX Bell");//for debug purpose
							playSound(R.raw.six_bells);
					}
					if(Hour==3 && Minute==30)//For 3:30
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("SEVEN Bell");//for debug purpose
							playSound(R.raw.seven_bells);
					}
					if(Hour==4 && Minute==0)//For 4:00
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("EIGHT Bell");//for debug purpose
							playSound(R.raw.eight_bells);
					}
					if(Hour==4 && Minute==30)//For 4:30
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("ONE Bell");//for debug purpose
							playSound(R.raw.one_bell);
					}
					if(Hour==5 && Minute==0)//For 5:00
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("TWO Bell");//for debug purpose
							playSound(R.raw.two_bells);
					}
					if(Hour==5 && Minute==30)//For 5:30
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("THREE Bell");//for debug purpose
							playSound(R.raw.three_bells);
					}
					if(Hour==6 && Minute==0)//For 6:00
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("FOUR Bell");//for debug purpose
							playSound(R.raw.four_bells);
					}
					if(Hour==6 && Minute==30)//For 6:30
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("FIVE Bell");//for debug purpose
							playSound(R.raw.five_bells);
					}
					if(Hour==7 && Minute==0)//For 7:00
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("SIX Bell");//for debug purpose
							playSound(R.raw.six_bells);
					}
					if(Hour==7 && Minute==30)//For 7:30
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("SEVEN Bell");//for debug purpose
							playSound(R.raw.seven_bells);
					}
					if(Hour==8 && Minute==0)//For 8:00
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("EIGHT Bell");//for debug purpose
							playSound(R.raw.eight_bells);
					}
					if(Hour==8 && Minute==30)//For 8:30
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("ONE Bell");//for debug purpose
							playSound(R.raw.one_bell);
					}
					if(Hour==9 && Minute==0)//For 9:00
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("TWO Bell");//for debug purpose
							playSound(R.raw.two_bells);
					}
					if(Hour==9 && Minute==30)//For 9:30
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("THREE Bell");//for debug purpose
							playSound(R.raw.three_bells);
					}
					if(Hour==10 && Minute==0)//For 10:00
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("FOUR Bell");//for debug purpose
							playSound(R.raw.four_bells);
					}
					if(Hour==10 && Minute==30)//For 10:30
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("FIVE Bell");//for debug purpose
							playSound(R.raw.five_bells);
					}
					if(Hour==11 && Minute==0)//For 11:00
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("SIX Bell");//for debug purpose
							playSound(R.raw.six_bells);
					}
					if(Hour==11 && Minute==30)//For 11:30
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("SEVEN Bell");//for debug purpose
							playSound(R.raw.seven_bells);
					}
					if(Hour==12 && Minute==0)//For 12:00
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("Eight Bell");//for debug purpose
							playSound(R.raw.eight_bells);
					}
					// Midnight arrives as hour 0 and plays eight bells; 00:30 then restarts the
					// count at one bell.
					if(Hour==0 && Minute==0)//For 12:00 AM Bell
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("Eight Bell");//for debug purpose
							playSound(R.raw.eight_bells);
					}
					if(Hour==0 && Minute==30)//For 12:30 AM Bell
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("One Bell");//for debug purpose
							playSound(R.raw.one_bell);
					}
					// Hours 13 to 23 repeat the same cycle as hours 1 to 11.
					if(Hour==13 && Minute==0)//For 1:00 PM Bell
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("Two Bell");//for debug purpose
							playSound(R.raw.two_bells);
					}
					if(Hour==13 && Minute==30)//For 1:30 PM Bell
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("Three Bell");//for debug purpose
							playSound(R.raw.three_bells);
					}
					if(Hour==14 && Minute==0)//For 2:00 PM Bell
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("Four Bell");//for debug purpose
							playSound(R.raw.four_bells);
					}
					if(Hour==14 && Minute==30)//For 2:30 PM Bell
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("Five Bell");//for debug purpose
							playSound(R.raw.five_bells);
					}
					if(Hour==15 && Minute==0)//For 3:00 PM Bell
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("Six Bell");//for debug purpose
							playSound(R.raw.six_bells);
					}
					if(Hour==15 && Minute==30)//For 3:30 PM Bell
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("Seven Bell");//for debug purpose
							playSound(R.raw.seven_bells);
					}
					if(Hour==16 && Minute==0)//For 4:00 PM Bell
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("Eight Bell");//for debug purpose
							playSound(R.raw.eight_bells);
					}
					if(Hour==16 && Minute==30)//For 4:30 PM Bell
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("One Bell");//for debug purpose
							playSound(R.raw.one_bell);
					}
					if(Hour==17 && Minute==0)//For 5:00 PM Bell
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("Two Bell");//for debug purpose
							playSound(R.raw.two_bells);
					}
					if(Hour==17 && Minute==30)//For 5:30 PM Bell
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("Three Bell");//for debug purpose
							playSound(R.raw.three_bells);
					}
					if(Hour==18 && Minute==0)//For 6:00 PM Bell
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("Four Bell");//for debug purpose
							playSound(R.raw.four_bells);
					}
					if(Hour==18 && Minute==30)//For 6:30 PM Bell
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("Five Bell");//for debug purpose
							playSound(R.raw.five_bells);
					}
					if(Hour==19 && Minute==0)//For 7:00 PM Bell
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("Six Bell");//for debug purpose
							playSound(R.raw.six_bells);
					}
					if(Hour==19 && Minute==30)//For 7:30 PM Bell
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("Seven Bell");//for debug purpose
							playSound(R.raw.seven_bells);
					}
					if(Hour==20 && Minute==0)//For 8:00 PM Bell
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("Eight Bell");//for debug purpose
							playSound(R.raw.eight_bells);
					}
					if(Hour==20 && Minute==30)//For 8:30 PM Bell
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("One Bell");//for debug purpose
							playSound(R.raw.one_bell);
					}
					if(Hour==21 && Minute==0)//For 9:00 PM Bell
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("two Bell");//for debug purpose
							playSound(R.raw.two_bells);
					}
					if(Hour==21 && Minute==30)//For 9:30 PM Bell
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("Three Bell");//for debug purpose
							playSound(R.raw.three_bells);
					}
					if(Hour==22 && Minute==0)//For 10:00 PM Bell
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("Four Bell");//for debug purpose
							playSound(R.raw.four_bells);
					}
					if(Hour==22 && Minute==30)//For 10:30 PM Bell
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("Five Bell");//for debug purpose
							playSound(R.raw.five_bells);
					}
					if(Hour==23 && Minute==0)//For 11:00 PM Bell
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("Six Bell");//for debug purpose
							playSound(R.raw.six_bells);
					}
					if(Hour==23 && Minute==30)//For 11:30 PM Bell
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("Seven Bell");//for debug purpose
							playSound(R.raw.seven_bells);
					}
					if(Hour==24 && Minute==0)//For 24:00 Bell
					{
							System.out.println("The Time is: "+Hour+" : "+Minute);//for debug purpose
							System.out.println("Eight Bell");//for debug purpose
							playSound(R.raw.eight_bells);
					
					}
			
			}//End of Fire Alarm
			
		@Override
		public boolean onUnbind(Intent intent){
				
		return super.onUnbind(intent);
		}

		
	/**
	 * Creates a new player for each bell, released when it finishes. Playback runs
	 * asynchronously, so fireAlarm returns before the sound ends.
	 */
	public void playSound(int ID)
	{
		MediaPlayer mp=MediaPlayer.create(getApplicationContext(), ID);
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			public void onCompletion(MediaPlayer player) { player.release(); }
		});
		
		 mp.start();
		
	}//End of Play Sound

	 //Call for preference Manager
	public static SharedPreferences myPrefs;
	public static SharedPreferences.Editor prefsEditor;
	
	

}//End of class
