/*
 * Robolectric tests that walk the app from its launcher entry through the home list to the about
 * screen, checking the activity and extras each step starts. Each test builds its own activities,
 * so they share no state. The launch test waits 2.5 s of real time and expects the splash to have
 * finished and handed over to Home by then.
 */
package dev.jalnera.laguanakindonesiadenganlirik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import dev.jalnera.suratalwaqiah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Splash, home menu, about. */
@RunWith(RobolectricTestRunner.class)
public class AppTest
{
	@Test
	public void launcherStartsSplashThenHome() throws Exception
	{
		// The intent comes from the package manager for the application id, so the manifest's
		// launcher entry is tested, not a class the test picks.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("dev.jalnera.suratalwaqiah");
		assertEquals(Splash_Activity.class.getName(), launch.getComponent().getClassName());
		Activity splash = Robolectric.buildActivity(Splash_Activity.class, launch).setup().get();
		// Right after setup nothing has been started: the splash hands over only after its delay.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		Thread.sleep(2500);
		assertTrue(splash.isFinishing());
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Home_Activity.class.getName(), next.getComponent().getClassName());
		// Building Home from the very intent the splash sent checks that Home starts with it.
		Robolectric.buildActivity(Home_Activity.class, next).setup();
	}

	@Test
	public void homeListsEntriesAndOpensThem()
	{
		Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
		ListView list = (ListView) home.findViewById(R.id.list);
		// Child count is the number of laid-out rows, so all three entries must fit on screen.
		assertEquals(3, list.getChildCount());
		assertEquals("Keutamaan", ((TextView) list.getChildAt(2).findViewById(R.id.title)).getText().toString());
		assertNotNull(((ImageView) list.getChildAt(2).findViewById(R.id.icon)).getDrawable());

		// The extras carry the entry's own position, not the row index: clicking row index 2 is
		// expected to send position 3 and the page3 anchor.
		list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(ViewPager_Activity.class.getName(), open.getComponent().getClassName());
		assertEquals("file:///android_asset/www/index.html#page3", open.getStringExtra("Url"));
		assertEquals(3, open.getIntExtra("position", 0));

		// The earlier started intent was already taken, so the next one must be About.
		home.findViewById(R.id.about).performClick();
		assertEquals(About_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aboutBackImageFinishes()
	{
		About_Activity about = Robolectric.buildActivity(About_Activity.class).setup().get();
		// The back image finishes the screen rather than starting another.
		about.findViewById(R.id.imageView_back).performClick();
		assertTrue(about.isFinishing());
	}
}
