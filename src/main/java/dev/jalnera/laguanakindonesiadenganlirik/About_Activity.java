/*
 * Shows an about screen without a title bar, where tapping the back image leaves through
 * onBackPressed, just as the system back key does.
 */
package dev.jalnera.laguanakindonesiadenganlirik;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

import dev.jalnera.suratalwaqiah.R;

public class About_Activity extends Activity
{
	ImageView imageback;
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        // The title bar must be removed before content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.about_activity);
		
		imageback = (ImageView) findViewById(R.id.imageView_back);
		imageback.setOnClickListener(new OnClickListener() 
        {   
			public void onClick(View v) 
			{
    			onBackPressed();
			}

        });    
    }
	
	public void onBackPressed() 
	{
		super.onBackPressed();
	}  
}
