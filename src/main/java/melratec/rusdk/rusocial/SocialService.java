package melratec.rusdk.rusocial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import melratec.rusdk.rucore.RuActivityListener;

/**
 * The social services' single instance, one of the activity's listeners. It consumes no back
 * press and no result.
 */
public class SocialService implements RuActivityListener
{
	private static SocialService s_instance = new SocialService();

	private Context m_context;
	private Activity m_activity;

	public static SocialService getInstance()
	{
		return s_instance;
	}

	public void create(Context context, Activity activity)
	{
		this.m_context = context;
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
