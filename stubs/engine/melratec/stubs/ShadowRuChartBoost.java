/*
 * Stand-in for the game engine's side of RuChartBoost: the native onCompletedVideo, which hands
 * the reward to the game. Here it logs and counts the rewards the game received.
 */
package melratec.stubs;

import android.util.Log;

import melratec.rusdk.ruchartboost.RuChartBoost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(RuChartBoost.class)
public class ShadowRuChartBoost
{
	/** How many completed videos reached the game. */
	public static int s_rewardsReceived;

	@Implementation
	protected static void onCompletedVideo()
	{
		s_rewardsReceived++;
		Log.i("RacingGame", "onCompletedVideo: rewards received " + s_rewardsReceived);
	}
}
