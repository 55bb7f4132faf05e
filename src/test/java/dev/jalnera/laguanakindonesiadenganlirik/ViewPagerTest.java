/*
 * Robolectric tests of the reader, opened as Home opens it, with a web page, an audio bar
 * (play/pause, repeat, reload, home, seek bar) and prev/next over image pages. Each test calls
 * open, which fills the fields c and a that every helper reads. registerTrack runs first so the
 * shadow player knows the raw track lasts 1000 ms. Time moves only through idle, which runs
 * main-looper tasks on a fake clock; seek progress and track end are checked against those
 * milliseconds.
 */
package dev.jalnera.laguanakindonesiadenganlirik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import dev.jalnera.suratalwaqiah.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

/** The reader page, the player and the image pages. */
@RunWith(RobolectricTestRunner.class)
public class ViewPagerTest
{
	/**
	 * c is kept to drive the lifecycle to destroy; a is the activity the helpers query.
	 */
	ActivityController<ViewPager_Activity> c;
	ViewPager_Activity a;

	/**
	 * Without this media info the shadow player has no duration for the track; MediaInfo(1000, 0)
	 * means a 1000 ms track that prepares with no delay.
	 */
	@Before
	public void registerTrack()
	{
		// A device's decoder knows the track's length; Robolectric is told it here.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://dev.jalnera.suratalwaqiah/" + R.raw.surat_al_waqia), new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** Opens the reader as Home_Activity does for the entry with this Id. */
	void open(int id)
	{
		// The model must be loaded before GetbyId can find the entry's Url.
		Model.LoadModel();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ViewPager_Activity.class).putExtra("Url", Model.GetbyId(id).Url).putExtra("position", id);
		c = Robolectric.buildActivity(ViewPager_Activity.class, i).setup();
		a = c.get();
	}

	void click(int id)
	{
		a.findViewById(id).performClick();
	}

	void idle(int ms)
	{
		// Runs every main-looper task due within ms, advancing the fake clock by that much.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	int icon(int id)
	{
		// Gives the drawable resource the icon was built from, so it can be compared with
		// R.drawable ids.
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	String counter()
	{
		// Shows the page counter as current/total, e.g. "1/3".
		return ((TextView) a.findViewById(R.id.posisi_text)).getText().toString();
	}

	@Test
	public void loadsTheEntrysPage()
	{
		open(1);
		assertEquals("file:///android_asset/www/index.html#page2", shadowOf((WebView) a.findViewById(R.id.activity_main_webview)).getLastLoadedUrl());
	}

	@Test
	public void playerPlaysPausesRepeatsReloadsAndGoesHome()
	{
		open(1);
		SeekBar seek = (SeekBar) a.findViewById(R.id.seekBar1);
		// The seek bar stays hidden until playback first starts.
		assertEquals(View.GONE, seek.getVisibility());
		click(R.id.play_image);
		assertEquals(R.drawable.pause, icon(R.id.play_image));
		assertEquals(View.VISIBLE, seek.getVisibility());
		idle(500);
		// Progress is in milliseconds: 500 ms of playback gives progress 500.
		assertEquals(500, seek.getProgress());
		click(R.id.play_image);
		assertEquals(State.PAUSED, shadowOf(a.mp).getState());
		assertEquals(R.drawable.play, icon(R.id.play_image));

		click(R.id.repeat_image);
		assertEquals(R.drawable.repeaton, icon(R.id.repeat_image));
		click(R.id.repeat_image);
		assertEquals(R.drawable.repeatoff, icon(R.id.repeat_image));

		// Kept so the test can check that reload releases the old player.
		MediaPlayer first = a.mp;
		click(R.id.reload_image);
		assertEquals(State.STOPPED, shadowOf(a.mp).getState());
		click(R.id.play_image);
		assertEquals(State.STARTED, shadowOf(a.mp).getState());
		// By this point the player held before reload is released (END) and a.mp is a different
		// object.
		assertEquals(State.END, shadowOf(first).getState());
		click(R.id.home_image);
		assertEquals(State.STOPPED, shadowOf(a.mp).getState());
		assertTrue(a.isFinishing());
		c.pause().stop().destroy();
		// Destroy releases the player, and no task stays scheduled afterwards, so the seek updates
		// stop.
		assertEquals(State.END, shadowOf(a.mp).getState());
		idle(1000);
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void trackEndRestartsWithRepeatOnAndResetsWithRepeatOff()
	{
		open(2);
		click(R.id.play_image);
		// At 1000 ms the 1000 ms track ends; with repeat off the play icon returns and 100 ms
		// later progress is back at 0.
		idle(1000);
		assertEquals(R.drawable.play, icon(R.id.play_image));
		idle(100);
		assertEquals(0, ((SeekBar) a.findViewById(R.id.seekBar1)).getProgress());

		click(R.id.repeat_image);
		click(R.id.play_image);
		// With repeat on, 1100 ms is the track's end at 1000 plus a restart, so playback is 100 ms
		// in and still started.
		idle(1100);
		assertEquals(State.STARTED, shadowOf(a.mp).getState());
		assertEquals(100, a.mp.getCurrentPosition());
		assertEquals(R.drawable.pause, icon(R.id.play_image));
	}

	@Test
	public void reloadBeforePlayIsHarmless()
	{
		open(1);
		// Reload with no playback started must leave the play icon unchanged.
		click(R.id.reload_image);
		assertEquals(R.drawable.play, icon(R.id.play_image));
	}

	@Test
	public void keutamaanHidesThePlayer()
	{
		// Entry 3 has no audio, so the whole bottom bar is hidden.
		open(3);
		assertEquals(View.GONE, a.findViewById(R.id.bottomsection).getVisibility());
	}

	@Test
	public void nextTurnsThePageAndStopsTheAudio()
	{
		open(1);
		assertEquals("1/3", counter());
		click(R.id.play_image);
		click(R.id.next_image);
		// The page change and the player stop settle after a short idle.
		idle(100);
		ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
		assertEquals(1, pager.getCurrentItem());
		assertEquals("2/3", counter());
		assertEquals(State.STOPPED, shadowOf(a.mp).getState());
		assertEquals(R.drawable.play, icon(R.id.play_image));
		// Each image page is a TouchImage_Activity view that must have its drawable loaded.
		assertTrue(((TouchImage_Activity) pager.getChildAt(1)).getDrawable() != null);
	}

	@Test
	public void prevOnTheFirstPageWrapsToTheLast()
	{
		open(1);
		// Prev on page 0 wraps to the last page, index 2, shown as "3/3".
		click(R.id.prev_image);
		idle(100);
		assertEquals(2, ((ViewPager) a.findViewById(R.id.pager)).getCurrentItem());
		assertEquals("3/3", counter());
	}
}
