/*
 * Shows the splash layout for about two seconds, then closes itself and opens Home_Activity,
 * waiting on a background thread so the main thread keeps drawing.
 */
package dev.jalnera.laguanakindonesiadenganlirik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import dev.jalnera.suratalwaqiah.R;

public class Splash_Activity extends Activity 
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		Thread splashThread = new Thread() 
		{
			@Override
			public void run() 
			{
				int waited = 0;
				try 
				{
					// Twenty sleeps of 100 ms make up the 2000 ms wait.
					while (waited < 2000) 
					{
						sleep(100);
						waited += 100;
					}
				}
				catch (InterruptedException e) 
				{
					// do nothing
				}
				finally
				{
					// The finally block also runs after an interruption, so the home screen opens
					// either way.
					finish();						
					Intent i = new Intent(getApplicationContext(),Home_Activity.class);						
					startActivity(i);						
				}
			}
		};
		splashThread.start();
	}
}
