/*
 * Shows a lyric page loaded into a WebView from the "Url" intent extra, a banner ad, a swipeable
 * pager of images listed from the CAT1 asset folder, and play, pause, repeat and reset controls
 * for one raw audio track. Integer flags are shared by the click listeners, the adapter and the
 * UpdateSongTime poller, and record whether the player is active, paused or set to repeat. The
 * adapter's getCount doubles as a page-change hook that stops playback and refreshes the "n/total"
 * label. play_lagu builds the player on the first play tap.
 */
package dev.jalnera.laguanakindonesiadenganlirik;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import dev.jalnera.suratalwaqiah.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ViewPager_Activity extends Activity
{
	StringBuilder sb;
	private WebView mWebView;
	String Foldername;
	static Dialog d;
	int nomorlagu;	
	TextView tv;
	private TextView tx1, tx2, tx3;
	MediaPlayer mp;
	String web_url;
	static TouchImage_Activity img;
	private static String[] arrImagesStrings;
	private int currentPosition = 0;
	int pos;
	private static int LAST_IMAGE_INDEX;	
	private SeekBar seekbar;
	TextView textposisi;	
	ImageView imagprev, imageplay, imagenext, imagereload, imagerepeat, imagehome;
	/**
	 * mp_en is 0 while no track is in use, and every stop check treats 1 or 2 as active. pause_en
	 * is 1 while sound is playing, and repeat_en is 1 when the track should restart at its end.
	 * posisisekarang starts at -1, so the first getCount call counts as a page change.
	 */
	int mp_en = 0, pause_en = 0, posisisekarang = -1, repeat_en = 0;

	private AdView mAdView;
	private InterstitialAd mInterstitial;

	private double startTime = 0;
	private double finalTime = 0;
	private Handler myHandler = new Handler();
	private int forwardTime = 5000;
	private int backwardTime = 5000;
	/**
	 * Being static, this flag is shared by every instance of the activity. While it is 0, the next
	 * play tap or repeat sets the seek bar's maximum to the track duration.
	 */
	public static int oneTimeOnly = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// Must run before setContentView, since a window feature can no longer be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpager);

		sb = new StringBuilder();
		sb.append(Environment.getExternalStorageDirectory().toString()).append(File.separator).append(getString(R.string.app_name));
		mWebView = (WebView) findViewById(R.id.activity_main_webview);
		// With a WebViewClient set, links clicked in the page load inside this WebView instead of
		// opening another app.
		mWebView.setWebViewClient(new WebViewClient());
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		web_url = getIntent().getStringExtra("Url");
		mWebView.loadUrl(web_url);

		// The banner request registers two test devices, on which test ads are served.
		mAdView = (AdView) findViewById(R.id.adView);

		//setting ad, buat adunit
		mAdView.loadAd(new AdRequest.Builder().addTestDevice("C226F321D22C70CFC8E9427763F80054").addTestDevice("5D68F12D274DEE6168CA1FB50200CBE6").build());

		// buat interstitial ad
		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(getResources().getString(R.string.admob_publisher_interstitial_id));
		mInterstitial.setAdListener( new AdListener() {
			public void onAdLoaded() {
				super.onAdLoaded();
				if (mInterstitial != null)
					mInterstitial.isLoaded();
			}

			public void onAdClosed() {
			}
		});

		seekbar = (SeekBar) findViewById(R.id.seekBar1);		
		seekbar.setClickable(false);

		imagprev = (ImageView) findViewById(R.id.prev_image);
		imageplay = (ImageView) findViewById(R.id.play_image);
		imagenext = (ImageView) findViewById(R.id.next_image);
		imagereload = (ImageView) findViewById(R.id.reload_image);
		imagerepeat = (ImageView) findViewById(R.id.repeat_image);
		imagehome = (ImageView) findViewById(R.id.home_image);
		textposisi = (TextView) findViewById(R.id.posisi_text);

		// The "position" extra picks the track in play_lagu and, when it is 3, hides the bottom
		// control section; it does not choose the starting page.
		pos = getIntent().getIntExtra("position", 0);
		Foldername = "CAT1";
		arrImagesStrings = listAssetFiles(Foldername);
		// For example, 5 files give 4. An empty or unlistable CAT1 makes listAssetFiles return
		// null, and this line then throws NullPointerException.
		LAST_IMAGE_INDEX = arrImagesStrings.length - 1;

		nomorlagu = pos;

		// The seek bar stays hidden until the first play tap shows it.
		findViewById(R.id.seekBar1).setVisibility(View.GONE);

		if (pos == 3) findViewById(R.id.bottomsection).setVisibility(View.GONE);
		else findViewById(R.id.bottomsection).setVisibility(View.VISIBLE);

		// currentPosition follows the page shown, so that getCount's hook sees each change.
		final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{
			public void onPageSelected(int position)
			{
				currentPosition = position;
			}
		});
		viewPager.setAdapter(new TouchImageAdapter());

		imagprev.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				// Wraps around: on the first page of 5 images, prev moves to index 4. Playback is
				// stopped and the flags reset before the page changes, so the play icon matches
				// the stopped player.
				int positionToMoveTo = currentPosition - 1;

				if (positionToMoveTo < 0) positionToMoveTo = LAST_IMAGE_INDEX;
				if (mp_en == 1 || mp_en == 2) mp.stop();

				mp_en = 0; pause_en = 0;
				imageplay.setImageDrawable(getResources().getDrawable(R.drawable.play));
				viewPager.setCurrentItem(positionToMoveTo);
			}
		});

		imagenext.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				int positionToMoveTo = currentPosition + 1;

				// Next wraps from the last index back to 0; with 5 images, index 4 moves to 0.
				if (currentPosition == LAST_IMAGE_INDEX) positionToMoveTo = 0;
				if (mp_en == 1 || mp_en == 2) mp.stop();

				mp_en = 0; pause_en = 0;
				imageplay.setImageDrawable(getResources().getDrawable(R.drawable.play));
				viewPager.setCurrentItem(positionToMoveTo);
			}
		});

		imageplay.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{		
				findViewById(R.id.seekBar1).setVisibility(View.VISIBLE);

				// Trace: the first tap, with mp_en 0 and pause_en 0, builds the player, starts it
				// and sets pause_en to 1. A second tap pauses it. A third tap, with mp_en 2 and
				// pause_en 0, resumes from the same position without rebuilding.
				if (mp_en == 1 && pause_en == 0) 
				{
					mp.stop();
					mp_en = 2;
					play_lagu();
				} 
				else if (mp_en == 0 && pause_en == 0) 
				{
					mp_en = 2;
					play_lagu();
				}
				if (pause_en == 0) 
				{
					mp.start();
					pause_en = 1;
					imageplay.setImageDrawable(getResources().getDrawable(R.drawable.pause));
				} 
				else if (pause_en == 1) 
				{
					mp.pause();
					pause_en = 0;
					imageplay.setImageDrawable(getResources().getDrawable(R.drawable.play));
				}

				finalTime = mp.getDuration();
				startTime = mp.getCurrentPosition();

				// The maximum is set only once per playback, keyed on the static oneTimeOnly flag,
				// which reload, page changes and the end of a track reset to 0.
				if (oneTimeOnly == 0) 
				{
					seekbar.setMax((int) finalTime);
					oneTimeOnly = 1;
				}

				seekbar.setProgress((int) startTime);
				// Starts the 100 ms poll that moves the seek bar.
				myHandler.postDelayed(UpdateSongTime, 100);
			}
		});

		imagehome.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{		
				onBackPressed();
			}
		});

		imagerepeat.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{		
				// Toggles between 0 and 1 and swaps the icon. UpdateSongTime reads the flag only
				// when the position reaches the duration.
				if (repeat_en == 0) 
				{
					imagerepeat.setImageDrawable(getResources().getDrawable(R.drawable.repeaton));
					repeat_en = 1;

				} 
				else if (repeat_en == 1) 
				{
					imagerepeat.setImageDrawable(getResources().getDrawable(R.drawable.repeatoff));
					repeat_en = 0;
				}
			}
		});

		imagereload.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{		
				// Stops without releasing, then resets the flags, so the next play tap rebuilds
				// the player through play_lagu and sets the seek bar maximum again.
				if (mp_en == 1 || mp_en == 2) mp.stop();

				mp_en = 0; pause_en = 0;
				oneTimeOnly = 0;
				imageplay.setImageDrawable(getResources().getDrawable(R.drawable.play));
			}
		});
	}	

	// Runnable
	private Runnable UpdateSongTime = new Runnable() 
	{
		// Reposts itself every 100 ms while mp_en is 1 or 2; once mp_en is 0 it zeroes the seek
		// bar and stops reposting. The end of the track is detected only when the position exactly
		// equals finalTime, the duration read at the play tap.
		public void run() 
		{
			if (mp_en == 1 || mp_en == 2) 
			{
				startTime = mp.getCurrentPosition();
				seekbar.setProgress((int) startTime);
				myHandler.postDelayed(this, 100);
				// With repeat on, the finished player is started again, the maximum is reset from
				// its duration and another callback is posted.
				if (repeat_en == 1 && startTime == finalTime) 
				{
					mp.start();
					finalTime = mp.getDuration();
					startTime = mp.getCurrentPosition();
					oneTimeOnly = 0;
					if (oneTimeOnly == 0) 
					{
						seekbar.setMax((int) finalTime);
						oneTimeOnly = 1;
					}
					seekbar.setProgress((int) startTime);
					myHandler.postDelayed(UpdateSongTime, 100);
				} 
				else if (repeat_en == 0 && startTime == finalTime) 
				{
					// With repeat off, clearing the flags makes the next run take the else branch,
					// which zeroes the bar and ends the loop.
					mp_en = 0; pause_en = 0;
					oneTimeOnly = 0;
					imageplay.setImageDrawable(getResources().getDrawable(R.drawable.play));
				}
			} 
			else 
			{
				seekbar.setProgress(0);
			}
		}};	  
		// Returns null when the folder is empty or cannot be listed
		private String[] listAssetFiles(final String path) 
		{
			try 
			{
				// AssetManager.list returns the entry names under the folder, which
				// instantiateItem later joins to the folder name to open each image.
				final String[] res = getAssets().list(path);
				if (res.length > 0) 
				{
					System.out.println(res.length);						
					return res;					
				}
			} 
			catch (final IOException e) {}
			return null;
		}

		public class TouchImageAdapter extends PagerAdapter 
		{
			@Override
			public int getCount() 
			{
				// Comparing against the last page seen makes the reset run once per page change,
				// not on every getCount call.
				if (posisisekarang != currentPosition) 
				{
					posisisekarang = currentPosition;
					if (mp_en == 1 || mp_en == 2) mp.stop();

					mp_en = 0; pause_en = 0;
					oneTimeOnly = 0;
					int nomorurut = (currentPosition + 1);
					int jumlah = (LAST_IMAGE_INDEX + 1);
					imageplay.setImageDrawable(getResources().getDrawable(R.drawable.play));

					// Shows the 1-based position over the total; for example, currentPosition 0 with 5
					// files gives "1/5".
					textposisi.setText(nomorurut + "/" + jumlah);

					seekbar.setProgress(0);   					
				}
				// The page count is the number of files listed in CAT1 at startup.
				return arrImagesStrings.length;
			}

			@Override
			public View instantiateItem(ViewGroup container, int position) 
			{
				// The static img field holds only the most recently built page view.
				img = new TouchImage_Activity(container.getContext());
				InputStream ims = null;
				try {
					// On an IOException the stack trace is printed and ims stays null when the
					// drawable is built.
					ims = getAssets().open(Foldername + "/" + arrImagesStrings[position]);    					
				} catch (IOException e) {
					e.printStackTrace();
				}				
				img.setImageDrawable(Drawable.createFromStream(ims, null));
				container.addView(img, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
				// The view itself is the page key, so isViewFromObject compares by identity and
				// destroyItem removes that same view.
				return img;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object)
			{
				container.removeView((View) object);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) 
			{
				return view == object;
			}
		}

		public void onBackPressed() {
			// Stops any active playback before the default back handling closes the screen.
			if (mp_en == 1 || mp_en == 2) mp.stop();
			super.onBackPressed();
		}

		protected void onDestroy() {
			// Ends the polling loop and frees the player, so neither outlives the screen.
			myHandler.removeCallbacks(UpdateSongTime);
			if (mp != null) mp.release();
			super.onDestroy();
		}

		public void play_lagu() 
		{
			// Only nomorlagu 1 or 2 creates a player, releasing the one it replaces; any other value
			// leaves mp as it was.
			if (nomorlagu == 1 || nomorlagu == 2)
			{
				if (mp != null) mp.release();
				// Both allowed values load the same raw track.
				mp = MediaPlayer.create(ViewPager_Activity.this, R.raw.surat_al_waqia);
			}
			// Exceptions from prepare are printed and otherwise ignored.
			try {
				mp.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
}
