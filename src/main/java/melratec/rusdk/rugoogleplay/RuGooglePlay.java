package melratec.rusdk.rugoogleplay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import melratec.rusdk.rucore.RuActivityListener;

/**
 * Google Play's share of the activity's listeners. It consumes no back press and no result.
 */
public class RuGooglePlay implements RuActivityListener
{
	private Activity m_activity;

	public RuGooglePlay(Activity activity)
	{
		this.m_activity = activity;
	}

	@Override
	public boolean onActivityBackPressed()
	{
		return false;
	}

	@Override
	public void onActivityDestroy()
	{
	}

	@Override
	public void onActivityPause()
	{
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		return false;
	}

	@Override
	public void onActivityResume()
	{
	}

	@Override
	public void onActivitySaveInstanceState(Bundle inState)
	{
	}

	@Override
	public void onActivityStart()
	{
	}

	@Override
	public void onActivityStop()
	{
	}
}
