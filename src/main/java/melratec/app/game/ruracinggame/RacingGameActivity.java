/*
 * Hosts the native game in a NativeActivity and passes each lifecycle callback on to a list of
 * RuActivityListener objects filled in onCreate: a RuGooglePlay, the SocialService singleton and a
 * RuChartBoost, in that order. Each forwarding override calls super first, skips null entries and
 * visits listeners in insertion order, and onDestroy then empties the list. It also keeps the
 * window full-screen, choosing system UI flags by API level on create, on resume and on every
 * system UI visibility change. Static helpers open a store page, open this app's own store page or
 * send the user to the home screen.
 */
package melratec.app.game.ruracinggame;

import android.annotation.TargetApi;
import android.app.NativeActivity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import melratec.rusdk.ruchartboost.RuChartBoost;
import melratec.rusdk.rucore.RuActivityListener;
import melratec.rusdk.rucore.RuCoreHelpers;
import melratec.rusdk.rugoogleplay.RuGooglePlay;
import melratec.rusdk.rusocial.SocialService;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class RacingGameActivity extends NativeActivity {
	/**
	 * The logger name is "RuApp_" plus the fully qualified class name, and the crash handler in
	 * onCreate writes to it.
	 */
	private static final Logger LOGGER = Logger.getLogger("RuApp_" + RacingGameActivity.class.getName());

	// For listening to activity events
	protected List<RuActivityListener> m_activityListeners = new ArrayList<RuActivityListener>();

	/**
	 * Opens the store page for strAppPackage, picking the store by device model or by
	 * GetIsAmazonLiveStore, and falling back to a web URL when no app handles the store scheme.
	 * Every exception is swallowed, so the result is always true. FLAG_ACTIVITY_NEW_TASK is needed
	 * because the context may not be an Activity.
	 */
	static public boolean OpenAppStoreEntry(Context context, String strAppPackage)
	{
		try
		{
			// The device model check runs first, and the activity's own live-store check is tried
			// only when it says no.
			boolean bIsAmazon = RuCoreHelpers.GetIsAmazonModel(context);

			if ( !bIsAmazon )
			{
					try
					{
						// Class.cast throws ClassCastException when context is not a
						// RacingGameActivity, for example an application context, and the catch
						// below turns that into the non-bIsAmazon path.
						RacingGameActivity activity = RacingGameActivity.class.cast(context);
						if ( activity != null && activity.GetIsAmazonLiveStore())
						{
							bIsAmazon = true;
						}
					}
					catch (Exception e )
					{
						//drop the exception and assume this is not an amazon live store
					}
			}
			
		  try
		  {
		  	// The store-scheme URI needs an installed store app to handle it, and
		  	// ActivityNotFoundException means none is installed.
		  	if ( bIsAmazon )
		  		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + strAppPackage )).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		  	else
		  		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + strAppPackage)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		  }
	    catch ( ActivityNotFoundException anfe)
	    {
	    	// Falls back to the web form of the same page so a browser can open it; if that also
	    	// fails, the outer catch absorbs it.
	    	if ( bIsAmazon )
	    		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + strAppPackage)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	    	else
	    		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + strAppPackage)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	    }
		}
		catch (Exception e )
		{
			
		}
		

    return true;
	}
	
	
	/**
	 * Sends a home-screen intent so the game goes to the background without finishing, and always
	 * returns true; NEW_TASK is set because context need not be an Activity.
	 */
	static public boolean SetMinimised(Context context)
	{
	    Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
	    launcherIntent.addCategory(Intent.CATEGORY_HOME);
	    launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    context.startActivity(launcherIntent);
	    
	    return true;
	}

	/**
	 * Opens the store page for this app's own package name, and always returns true whether or not
	 * a page opened.
	 */
	static public boolean StartRateUs(Context context)
	{
     try
     {
     	OpenAppStoreEntry( context, context.getPackageName());
     }
     catch (Exception e)
     {
     	//ignore exception was thros and continue on
     }
     
		return true;
	}
	
	/**
	 * Calls the same helper as the device check in OpenAppStoreEntry, here with the application
	 * context.
	 */
	public boolean GetIsAmazonLiveStore()
	{
		return 	RuCoreHelpers.GetIsAmazonModel(getApplicationContext());
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every listener receives the result, and their boolean replies are ignored.
		for (RuActivityListener listener : m_activityListeners) {
			if (null != listener) {
				listener.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Listeners are asked in list order and the first one returning true consumes the press,
		// which skips later listeners and the home intent; with the order set in onCreate,
		// RuChartBoost is asked last.
		for (RuActivityListener listener : m_activityListeners) {
			if (null != listener && listener.onActivityBackPressed()) {
				return;
			}
		}
		//don't pass the back button on to the default handling
		
		//let android know they're pressing the home button and to minimize the game
		Intent startMain = new Intent();
		startMain.setAction(Intent.ACTION_MAIN);
		startMain.addCategory(Intent.CATEGORY_HOME);
		startActivity(startMain);

		}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Installed before super.onCreate so that failures during native start-up are logged too.
		// The handler logs, then hands on to the default crash handling, so the app still crashes.
		final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
		    @Override
		    public void uncaughtException(Thread thread, Throwable e) {
		    	
		    	// The stack trace is rendered into one string so it reaches the log as a single
		    	// entry after the message.
		    	StringWriter w = new StringWriter();
		    	e.printStackTrace(new PrintWriter(w));
		    		    	
		    	LOGGER.info("UncaughtException() " +e.getMessage());
		    	
		    	LOGGER.info("UncaughtExceptionStack() " + w.toString());

		    	defaultHandler.uncaughtException(thread, e);
		    }
		});		
		super.onCreate(savedInstanceState);

		// Listeners are built after super.onCreate, and SocialService is created with both the
		// application context and the activity before it is added to the list.
		RuGooglePlay google = new RuGooglePlay(this);

		SocialService.getInstance().create(getApplicationContext(), this);

		m_activityListeners.add(google);
		m_activityListeners.add(SocialService.getInstance());
		// RuChartBoost starts its SDK inside its constructor, using the app id and signature from
		// string resources.
		m_activityListeners.add(new RuChartBoost(this, getString(R.string.chartboost_app_id), getString(R.string.chartboost_app_signature)));

		
		// Below KitKat no visibility listener is installed and the immersive flags are never
		// applied here.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setImmersiveSticky();
			getWindow()
					.getDecorView()
					.setOnSystemUiVisibilityChangeListener(
							new View.OnSystemUiVisibilityChangeListener() {
								@Override
								public void onSystemUiVisibilityChange(int visibility) {
									// Detect when we go out of low-profile mode, to go back
									setImmersiveSticky();
								}
							});
		}
	}

	@Override
	public void onDestroy() {
		// super runs first, then each listener is told, then the list is cleared so no listener is
		// reached after destroy.
		super.onDestroy();
		for (RuActivityListener listener : m_activityListeners) {
			if (null != listener) {
				listener.onActivityDestroy();
			}
		}
		m_activityListeners.clear();
	}

	@Override
	public void onPause() {
		// Pause, resume, start, stop and save-state all follow one pattern: super first, then
		// every non-null listener in list order.
		super.onPause();
		for (RuActivityListener listener : m_activityListeners) {
			if (null != listener) {
				listener.onActivityPause();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (RuActivityListener listener : m_activityListeners) {
			if (null != listener) {
				listener.onActivityResume();
			}
		}
		
		// Flags are picked by API band: 11 to 13 get low profile, 14 to 18 add fullscreen, 19 and
		// up get immersive sticky, and below 11 nothing is set.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LOW_PROFILE
				|View.SYSTEM_UI_FLAG_FULLSCREEN); // hide status bar
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			//for new api versions.
			setImmersiveSticky();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle inState) {
		super.onSaveInstanceState(inState);
		for (RuActivityListener listener : m_activityListeners) {
			if (null != listener) {
				listener.onActivitySaveInstanceState(inState);
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		for (RuActivityListener listener : m_activityListeners) {
			if (null != listener) {
				listener.onActivityStart();
			}
		}
	}
	

	@Override
	public void onStop() {
		super.onStop();
		for (RuActivityListener listener : m_activityListeners) {
			if (null != listener) {
				listener.onActivityStop();
			}
		}
	}
	
	@TargetApi(Build.VERSION_CODES.KITKAT)
	void setImmersiveSticky() {
	    // IMMERSIVE_STICKY with HIDE_NAVIGATION lets a swipe show the bars briefly before they
	    // hide again, and the LAYOUT_ flags lay content out as if the bars were hidden, so the
	    // view size stays the same when they appear.
	    getWindow().getDecorView().setSystemUiVisibility(
	            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION 
	            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY 
	            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION 
	            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE 
	            | View.SYSTEM_UI_FLAG_FULLSCREEN
	            //extra
	            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
	            );

	}

}
