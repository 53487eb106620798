/*
 * Robolectric tests that build RacingGameActivity and check what it does on its own: the order of
 * its listeners, the immersive system bars, the crash handler, the way lifecycle calls and back
 * presses reach the listeners, and the store and home intents it starts. Each listener check uses
 * recorder proxies that write into m_calls. Started intents are read back one at a time through
 * nextStarted.
 */
package melratec.app.game.ruracinggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import melratec.rusdk.ruchartboost.RuChartBoost;
import melratec.rusdk.rucore.RuActivityListener;
import melratec.rusdk.rugoogleplay.RuGooglePlay;
import melratec.rusdk.rusocial.SocialService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class RacingGameActivityTest
{
	private final Application m_app = RuntimeEnvironment.getApplication();
	/**
	 * Filled in call order by every recorder in one test. JUnit makes a new instance for each
	 * test, so it starts empty.
	 */
	private final List<String> m_calls = new ArrayList<String>();

	/** A listener that records each call as "name.method" and consumes back presses when asked to. */
	private RuActivityListener recorder(final String name, final boolean consumesBack)
	{
		// Every interface method, defaults included, goes to the handler and skips its default
		// body. So a recorder built with consumesBack true also reports onActivityResult as
		// consumed.
		return (RuActivityListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { RuActivityListener.class },
				(proxy, method, args) -> {
					m_calls.add(name + "." + method.getName());
					// Methods returning boolean need a non-null value, since a null would fail
					// when unboxed. The void ones take null.
					return method.getReturnType() == boolean.class ? consumesBack : null;
				});
	}

	private Intent nextStarted()
	{
		// Takes one started intent off Robolectric's record, or null when none is left. That is
		// how the tests check that nothing was started.
		return shadowOf(m_app).getNextStartedActivity();
	}

	private void assertStartedHome(int flags)
	{
		Intent home = nextStarted();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		// The flags are compared whole, so any extra flag fails the check.
		assertEquals(flags, home.getFlags());
	}

	@Test
	public void startsFromLauncher()
	{
		Intent launch = m_app.getPackageManager().getLaunchIntentForPackage(m_app.getPackageName());
		assertEquals(RacingGameActivity.class.getName(), launch.getComponent().getClassName());

		final List<Throwable> crashed = new ArrayList<Throwable>();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashed.add(e));
		RacingGameActivity activity = Robolectric.buildActivity(RacingGameActivity.class, launch).setup().get();

		// The order is fixed: Google Play first, then the SocialService singleton (an identity
		// check), then ChartBoost.
		assertEquals(3, activity.m_activityListeners.size());
		assertTrue(activity.m_activityListeners.get(0) instanceof RuGooglePlay);
		assertTrue(activity.m_activityListeners.get(1) == SocialService.getInstance());
		assertTrue(activity.m_activityListeners.get(2) instanceof RuChartBoost);
		int immersive = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;
		View decor = activity.getWindow().getDecorView();
		assertEquals(immersive, decor.getSystemUiVisibility() & immersive);
		// Clears every flag and delivers the change. The next assertion shows the activity sets
		// the three immersive flags again.
		decor.setSystemUiVisibility(0);
		decor.dispatchSystemUiVisibilityChanged(0);
		assertEquals(immersive, decor.getSystemUiVisibility() & immersive);

		final List<String> logged = new ArrayList<String>();
		// The activity's crash message goes through java.util.logging under this logger name, so
		// the handler captures it.
		Logger.getLogger("RuApp_" + RacingGameActivity.class.getName()).addHandler(new Handler() {
			@Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
			@Override public void flush() {}
			@Override public void close() {}
		});
		IllegalStateException failure = new IllegalStateException("engine failed");
		// Once setup has run, the default handler is the one the activity installed.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), failure);
		assertEquals("UncaughtException() engine failed", logged.get(0));
		assertEquals(Arrays.asList(failure), crashed);
	}

	@Test
	public void lifecycleReachesEveryListenerInOrder()
	{
		// Only created, so the two recorders join after the three built-in listeners and still see
		// every later event.
		ActivityController<RacingGameActivity> controller = Robolectric.buildActivity(RacingGameActivity.class).create();
		RacingGameActivity activity = controller.get();
		activity.m_activityListeners.add(recorder("a", false));
		activity.m_activityListeners.add(recorder("b", false));

		controller.start().resume().pause().saveInstanceState(new Bundle()).stop();
		// Called directly; both recorders return false, so both are reached.
		activity.onActivityResult(1, 2, null);
		controller.destroy();

		List<String> expected = new ArrayList<String>();
		for (String method : new String[] { "Start", "Resume", "Pause", "SaveInstanceState", "Stop", "Result", "Destroy" })
		{
			expected.add("a.onActivity" + method);
			expected.add("b.onActivity" + method);
		}
		assertEquals(expected, m_calls);
		// Destroying the activity empties its listener list.
		assertTrue(activity.m_activityListeners.isEmpty());
	}

	@Test
	public void backMinimisesUnlessAListenerConsumesIt()
	{
		RacingGameActivity activity = Robolectric.buildActivity(RacingGameActivity.class).setup().get();

		// None of the built-in listeners consumes this press (no ad is showing), so the activity
		// goes home without finishing. From an activity the home intent carries no flags, unlike
		// the application context in the last test.
		activity.onBackPressed();
		assertStartedHome(0);
		assertFalse(activity.isFinishing());

		// Put first and returning true: the walk stops there, so "later" is never called and
		// nothing is started.
		activity.m_activityListeners.add(0, recorder("consumer", true));
		activity.m_activityListeners.add(recorder("later", false));
		activity.onBackPressed();
		assertEquals(Arrays.asList("consumer.onActivityBackPressed"), m_calls);
		assertNull(nextStarted());
	}

	@Test
	public void openAppStoreEntryPicksTheStoreAndFallsBackToTheWeb()
	{
		RacingGameActivity activity = Robolectric.buildActivity(RacingGameActivity.class).setup().get();

		// Robolectric does not check by default that an intent resolves, so the store URI is
		// started from both the activity and the application.
		assertTrue(RacingGameActivity.OpenAppStoreEntry(activity, "com.example.game"));
		assertEquals(Uri.parse("market://details?id=com.example.game"), nextStarted().getData());

		assertTrue(RacingGameActivity.OpenAppStoreEntry(m_app, "com.example.game"));
		assertEquals(Uri.parse("market://details?id=com.example.game"), nextStarted().getData());

		// With the check on, nothing resolves. The method still returns true but starts nothing.
		shadowOf(m_app).checkActivities(true);
		assertTrue(RacingGameActivity.OpenAppStoreEntry(activity, "com.example.game"));
		assertNull(nextStarted());

		Uri googleWeb = Uri.parse("http://play.google.com/store/apps/details?id=com.example.game");
		Uri amazonWeb = Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.example.game");
		// Registers a browser for both the Google Play and the Amazon web pages, so that only the
		// web fallback resolves.
		for (Uri page : new Uri[] { googleWeb, amazonWeb })
		{
			ResolveInfo browser = new ResolveInfo();
			browser.activityInfo = new ActivityInfo();
			browser.activityInfo.packageName = "com.example.browser";
			browser.activityInfo.name = "Browser";
			shadowOf(m_app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
		}
		assertTrue(RacingGameActivity.OpenAppStoreEntry(activity, "com.example.game"));
		assertEquals(googleWeb, nextStarted().getData());

		// The manufacturer picks the store: for Amazon the Amazon web page is used instead of
		// Google's.
		ShadowBuild.setManufacturer("Amazon");
		assertTrue(RacingGameActivity.OpenAppStoreEntry(activity, "com.example.game"));
		assertEquals(amazonWeb, nextStarted().getData());

		// With the check off again, the Amazon store URI is tried before any web page.
		shadowOf(m_app).checkActivities(false);
		assertTrue(RacingGameActivity.OpenAppStoreEntry(activity, "com.example.game"));
		assertEquals(Uri.parse("amzn://apps/android?p=com.example.game"), nextStarted().getData());
	}

	@Test
	public void rateUsOpensTheAppsOwnStoreEntry()
	{
		RacingGameActivity activity = Robolectric.buildActivity(RacingGameActivity.class).setup().get();

		assertTrue(RacingGameActivity.StartRateUs(activity));
		// Rate-us uses the app's own package id.
		assertEquals(Uri.parse("market://details?id=melratec.app.game.ruracinggame"), nextStarted().getData());
	}

	@Test
	public void minimisedStartsHomeFromAnyContext()
	{
		assertTrue(RacingGameActivity.SetMinimised(m_app));
		assertStartedHome(Intent.FLAG_ACTIVITY_NEW_TASK);
	}
}
