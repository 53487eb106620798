package melratec.rusdk.rugoogleplay;

import android.app.Activity;

import melratec.rusdk.rucore.RuActivityListener;

/**
 * Google Play's share of the activity's listeners. It consumes no back press and no result.
 */
public class RuGooglePlay implements RuActivityListener
{
	private Activity m_activity;

	public RuGooglePlay(Activity activity)
	{
		// The activity is held for the listener's life; no event is overridden.
		this.m_activity = activity;
	}
}
