/*
 * Tests RuChartBoost's static entry points against the Chartboost SDK, reading its results from
 * android.util.Log through ShadowLog under two tags: RuChartBoost's own messages and the SDK's
 * "Chartboost" trace. Rewards are counted in ShadowRuChartBoost.s_rewardsReceived. Each test uses
 * one activity controller, either run through setup by start() or stepped by hand.
 */
package melratec.app.game.ruracinggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import melratec.rusdk.ruchartboost.RuChartBoost;
import melratec.stubs.ShadowRuChartBoost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The native game calls RuChartBoost's static methods with the activity as context; these tests do that part. */
@RunWith(RobolectricTestRunner.class)
public class RuChartBoostTest
{
	private final ActivityController<RacingGameActivity> m_controller = Robolectric.buildActivity(RacingGameActivity.class);

	private RacingGameActivity start()
	{
		RacingGameActivity activity = m_controller.setup().get();
		// Drops the setup logs, so the checks see only messages from the test's own calls.
		ShadowLog.clear();
		return activity;
	}

	private static List<String> logged(String tag)
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void interstitialIsShownOnlyOnceCached()
	{
		RacingGameActivity activity = start();

		assertFalse(RuChartBoost.GetHasBanner(activity));
		RuChartBoost.ShowBanner(activity);
		assertTrue(logged("RuChartBoost").contains("DID FAIL TO LOAD INTERSTITIAL 'Default Error: NO_AD_FOUND"));
		// With nothing cached, showing reports a failed load and displays nothing.
		assertFalse(logged("RuChartBoost").contains("DID DISPLAY INTERSTITIAL: Default"));

		RuChartBoost.PreloadBanner(activity);
		assertTrue(RuChartBoost.GetHasBanner(activity));
		RuChartBoost.ShowBanner(activity);
		assertTrue(logged("RuChartBoost").contains("DID DISPLAY INTERSTITIAL: Default"));
		// Showing uses up the cached interstitial, so GetHasBanner is false again until the next
		// preload.
		assertFalse(RuChartBoost.GetHasBanner(activity));
	}

	@Test
	public void completedVideoRewardsTheGameOnce()
	{
		RacingGameActivity activity = start();
		// The counter is static and never reset, so the test compares against its value at start.
		int before = ShadowRuChartBoost.s_rewardsReceived;

		RuChartBoost.ShowVideo(activity);
		// No video is cached, so nothing plays and no reward is counted.
		assertEquals(before, ShadowRuChartBoost.s_rewardsReceived);

		RuChartBoost.PreloadVideo(activity);
		assertTrue(RuChartBoost.GetHasVideo(activity));
		RuChartBoost.ShowVideo(activity);
		assertEquals(before + 1, ShadowRuChartBoost.s_rewardsReceived);
	}

	@Test
	public void backClosesAShowingAdBeforeMinimising()
	{
		RacingGameActivity activity = start();
		RuChartBoost.PreloadBanner(activity);
		RuChartBoost.ShowBanner(activity);

		// The first back press closes the ad and is consumed, so no home intent is started. The
		// second press finds nothing showing and minimises.
		activity.onBackPressed();
		assertTrue(logged("RuChartBoost").contains("DID CLOSE INTERSTITIAL: Default"));
		assertNull(shadowOf(activity).getNextStartedActivity());

		activity.onBackPressed();
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void activityLifecycleReachesChartboost()
	{
		m_controller.create();
		// onCreate is cleared away; the SDK logs the calls that follow only because debug logging
		// is already on after create.
		ShadowLog.clear();

		m_controller.start().resume().pause().stop();
		assertEquals(Arrays.asList("onStart", "onResume", "onPause", "onStop"), logged("Chartboost"));
	}

	@Test
	public void debugLogSwitchesBothLogs()
	{
		RacingGameActivity activity = start();
		// Index 2 is the ChartBoost listener, in the order checked by startsFromLauncher.
		RuChartBoost chartBoost = (RuChartBoost) activity.m_activityListeners.get(2);

		chartBoost.EnableDebugLog(false);
		RuChartBoost.PreloadBanner(activity);
		// With debug logging off, neither RuChartBoost's messages nor the SDK's trace appear.
		assertTrue(logged("RuChartBoost").isEmpty());
		assertTrue(logged("Chartboost").isEmpty());

		chartBoost.EnableDebugLog(true);
		RuChartBoost.PreloadBanner(activity);
		assertTrue(logged("RuChartBoost").contains("DID CACHE INTERSTITIAL 'Default"));
		assertTrue(logged("Chartboost").contains("cacheInterstitial Default"));
	}
}
