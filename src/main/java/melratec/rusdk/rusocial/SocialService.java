package melratec.rusdk.rusocial;

import android.app.Activity;
import android.content.Context;

import melratec.rusdk.rucore.RuActivityListener;

/**
 * The social services' single instance, one of the activity's listeners. It consumes no back
 * press and no result.
 */
public class SocialService implements RuActivityListener
{
	/**
	 * Created when the class loads, so getInstance never returns null.
	 */
	private static SocialService s_instance = new SocialService();

	private Context m_context;
	private Activity m_activity;

	public static SocialService getInstance()
	{
		return s_instance;
	}

	/**
	 * Each call replaces both references; until the first call, both are null.
	 */
	public void create(Context context, Activity activity)
	{
		this.m_context = context;
		this.m_activity = activity;
	}
}
