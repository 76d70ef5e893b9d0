package com.project.shipsClock;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

import java.util.Date;

/**
 * Shows a second hand that ticks once per second and chimes one bell on demand. Opening this
 * screen also starts TestService.
 */
public class ClockActivity extends TrackedActivity implements View.OnClickListener
{
	
	private Thread myThread = null;
	//Button in Clock Tab
	private Button chimeBtn;
	private ImageView img;
	
	private Handler handler = new Handler();
	private Runnable runnable;

	
	//OnCreateMethod
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clock_layout);
		
		// call the service 
		Intent serviceIntent = new Intent(this, com.project.shipsClock.TestService.class);
	 	// This runs on every onCreate. If the service is already running, Android delivers another
	 	// start request to it rather than creating a second instance.
	 	startService(serviceIntent);
	 	
		
		//Clock Tab
		chimeBtn = (Button)findViewById(R.id.chimeBtn);
		chimeBtn.setOnClickListener(this);
		
		

		
		
		// CountDownRunner reposts itself, so this single post keeps the tick loop alive until
		// onDestroy removes it.
		runnable = new CountDownRunner();
		handler.post(runnable);

		
	}//End of onCreate

	
	
	// Handle the onClick
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.chimeBtn:
			
			playSound(R.raw.one_bell);
			break;

		}// End of switch

	}// End of onClick

	

	
	
	/**
	 * Each call creates a new MediaPlayer for the given raw resource, released when it finishes.
	 */
	public void playSound(int ID)
	{
		MediaPlayer mp = MediaPlayer.create(getApplicationContext(), ID);
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			public void onCompletion(MediaPlayer player) { player.release(); }
		});

		mp.start();

	}// End of Play Sound

	// Do Play second Thread
	private void doPlay()
	{
		new Thread(new Runnable()
		{

			@Override
			public void run()
			{
				Log.v("log_tag", "this is seocond thread");

			}
		}).start();

	
	}// End of doPlay

	
	// Rotate the Clock Second Hand
	public void doRotate() { 
				
				runOnUiThread(new Runnable()
				{

					@Override
					public void run()
					{
						try
						{
							Date dt = new Date();
							int hours = dt.getHours();
							int minutes = dt.getMinutes();
							int seconds = dt.getSeconds();
							String curTime = hours + ":" + minutes + "::" + seconds;
							Log.v("log_tag", "Log is here Clock Time is : "+curTime);
							System.out.println("The System Time is: "+System.currentTimeMillis());
							
							img = (ImageView) findViewById(R.id.imgsecond);

									// The hand turns 6 degrees per second, from the previous
									// second's angle to the current one. At 15 s it turns from 84
									// to 90 degrees about the image centre. At 0 s it starts from
									// -6, the same position as 354.
									RotateAnimation rotateAnimation = new RotateAnimation((seconds-1)*6, seconds*6,  
									Animation.RELATIVE_TO_SELF, 
									0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
									rotateAnimation.setInterpolator(new LinearInterpolator()); //set interpolator
									// Without fill-after, the hand would snap back to its
									// unrotated image when each animation ends.
									rotateAnimation.setFillAfter(true); //Keep the final position of the animation
									img.startAnimation(rotateAnimation);
						}//End of Try
						catch(Exception e)
						{ Log.e("log_tag","Error msg is "+e.toString()); }
					}// End of run
				});// End of runOnUiThread
	} // End of doRotate

	// Runnable Class
	class CountDownRunner implements Runnable
	{

		public void run()
		{
			try
			{
				doRotate();
				// The 1000 ms delay counts from this repost, not from the wall-clock second
				// boundary.
				handler.postDelayed(runnable, 1000);
			} // End of Try
			catch (Exception e)
			{
				Log.e("log_tag", "Error is " + e.toString());
			}// End of Catch

		}// End of run

	}// CountDownRunner Class
	
	
	@Override
	public void onDestroy()
	{
		// Drops the pending tick so the loop stops when the activity is destroyed.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

}// End of Activity
