/*
 * Wraps the Chartboost SDK as an RuActivityListener. The constructor starts the SDK for the given
 * activity, turns on verbose logging, installs a delegate and calls the SDK's onCreate, and the
 * listener methods pass start, stop, pause, resume and back presses on to the SDK. The delegate
 * mostly logs each ad event through DebugOutput and allows every request and display, while a
 * completed rewarded video is reported through the native onCompletedVideo. Static helpers cache,
 * check and show an interstitial at location "Default" and a rewarded video at "Achievements", and
 * the show helpers need an Activity context because they post to its UI thread.
 */
package melratec.rusdk.ruchartboost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import melratec.rusdk.rucore.RuActivityListener;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

public class RuChartBoost implements RuActivityListener 
{
	
	private static final String TAG = "RuChartBoost";
	/**
	 * The activity handed to each SDK lifecycle call, set once in the constructor.
	 */
	private Activity m_activity;
	/**
	 * Gates DebugOutput, and the constructor turns it on through EnableDebugLog.
	 */
	private boolean m_bDebugLog = false;
	
	public RuChartBoost(Activity activity, String appId, String appSignature)
	{
		this.m_activity = activity;
		// The SDK is started before any other Chartboost call here, and the delegate field is
		// already assigned because field initializers run before the constructor body.
		Chartboost.startWithAppId(this.m_activity, appId, appSignature);
		EnableDebugLog(true);
		Chartboost.setDelegate(this.delegate);

    Chartboost.setImpressionsUseActivities(true);

    // Manually call the onCreate() method.
    Chartboost.onCreate(this.m_activity);		
	}
	
    /**
     * Logs each callback while m_bDebugLog is true, printing the text "null" for a null location
     * in most messages; every should* method returns true, so no request or display is vetoed
     * here.
     */
    private ChartboostDelegate delegate = new ChartboostDelegate() {
    	
    	 @Override
         public void didCacheInterstitial(String location) {
             DebugOutput("DID CACHE INTERSTITIAL '" + ((location == null) ? "null" : location));
         }

         @Override
         public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
        	 DebugOutput("DID FAIL TO LOAD INTERSTITIAL '" + ((location == null) ? "null" : location) + " Error: " + error.name());
         }

         @Override
         public void didDismissInterstitial(String location) {
        	 DebugOutput("DID DISMISS INTERSTITIAL: " + ((location == null) ? "null" : location));
         }

         @Override
         public void didCloseInterstitial(String location) {
        	 DebugOutput("DID CLOSE INTERSTITIAL: " + ((location == null) ? "null" : location));
         }

         @Override
         public void didClickInterstitial(String location) {
        	 DebugOutput("DID CLICK INTERSTITIAL: " + ((location == null) ? "null" : location));
         }

         @Override
         public void didDisplayInterstitial(String location) {
        	 DebugOutput("DID DISPLAY INTERSTITIAL: " + ((location == null) ? "null" : location));
         }

         @Override
         public void didCacheMoreApps(String location) {
 
        	DebugOutput("DID CACHE MORE APPS: " + ((location == null) ? "null" : location));
         }

         @Override
         public void didDismissMoreApps(String location) {
        	 DebugOutput("DID DISMISS MORE APPS " + ((location == null) ? "null" : location));
         }

         @Override
         public void didCloseMoreApps(String location) {
        	 DebugOutput("DID CLOSE MORE APPS: " + ((location == null) ? "null" : location));
         }

         @Override
         public void didClickMoreApps(String location) {
        	 DebugOutput("DID CLICK MORE APPS: " + ((location == null) ? "null" : location));
         }

         @Override
         public void didDisplayMoreApps(String location) {
        	 DebugOutput("DID DISPLAY MORE APPS: " + ((location == null) ? "null" : location));
         }

         @Override
         public void didFailToRecordClick(String uri, CBError.CBClickError error) {
        	 DebugOutput("DID FAILED TO RECORD CLICK " + ((uri == null) ? "null" : uri) + ", error: " + error.name());
         }

         @Override
         public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {
        	 DebugOutput("DID FAIL TO LOAD MOREAPPS " + ((location == null) ? "null" : location) +  " Error: " + error.name());
         }

         @Override
         public boolean shouldDisplayInterstitial(String location) {
        	 DebugOutput("SHOULD DISPLAY INTERSTITIAL '" + ((location == null) ? "null" : location));
             return true;
         }

         @Override
         public boolean shouldRequestInterstitial(String location) {
        	 DebugOutput("SHOULD REQUEST INTERSTITIAL '" + ((location == null) ? "null" : location));
             return true;
         }

         @Override
         public boolean shouldDisplayMoreApps(String location) {
        	 DebugOutput("SHOULD DISPLAY MORE APPS: " + ((location == null) ? "null" : location));
             return true;
         }

         @Override
         public boolean shouldRequestMoreApps(String location) {
        	 DebugOutput("SHOULD REQUEST MORE APPS: " + ((location == null) ? "null" : location));
             return true;
         }
         
         @Override
 		    public boolean shouldDisplayRewardedVideo(String location) {
        	 DebugOutput(String.format("SHOULD DISPLAY REWARDED VIDEO: '%s'", (location == null ? "null" : location)));
 		        return true;
 		    }
         @Override
 		    public void didCacheRewardedVideo(String location) {
        	 	DebugOutput(String.format("DID CACHE REWARDED VIDEO: '%s'", (location == null ? "null" : location)));
 		    }

 		    @Override
 		    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
        	 	DebugOutput(String.format("DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s", (location == null ? "null" : location), error.name()));
 		    }

 		    @Override
 		    public void willDisplayVideo(String location) {
        	 	DebugOutput(String.format("WILL DISPLAY VIDEO '%s", location));
 		    }

 		    @Override
 		    public void didDismissRewardedVideo(String location) {
        	 	DebugOutput(String.format("DID DISMISS REWARDED VIDEO '%s'", (location == null ? "null" : location)));
 		    }

 		    @Override
 		    public void didClickRewardedVideo(String location) {
        	 	DebugOutput(String.format("DID CLICK REWARDED VIDEO '%s'", (location == null ? "null" : location)));
 		    }

 		    @Override
 		    public void didCompleteRewardedVideo(String location, int reward) {
        	 	// The reward amount is only logged, and the native side is told only that a video
        	 	// completed.
        	 	DebugOutput(String.format("DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d",
                		 (location == null ? "null" : location), reward));
 		    	
 		    	// The only callback with an effect beyond logging.
 		    	onCompletedVideo();
 		    }		    
 		    
 		    @Override
 		    public void didCloseRewardedVideo(String location) {
        	 	DebugOutput(String.format("DID CLOSE REWARDED VIDEO '%s'", (location == null ? "null" : location)));
 		    }		    

 		    @Override
 		    public void didDisplayRewardedVideo(String location) {
        	 	DebugOutput(String.format("DID DISPLAY REWARDED VIDEO '%s' FOR REWARD", location));
 		    }		    
     };

	public static void PreloadBanner(Context context) 
	{
		// Cache and check use the same location "Default" that ShowBanner shows, so GetHasBanner
		// reports whether an interstitial cached here is ready.
		Chartboost.cacheInterstitial("Default");
    }

	public static boolean GetHasBanner(Context context)
	{
		return Chartboost.hasInterstitial("Default");
    }

	public static void PreloadVideo(Context context) 
	{
        // Rewarded videos use location "Achievements", so PreloadVideo, GetHasVideo and ShowVideo
        // must all name the same string.
        Chartboost.cacheRewardedVideo("Achievements");
     }

	public static boolean GetHasVideo(Context context)
	{
		 return Chartboost.hasRewardedVideo("Achievements");
     }

	public static void ShowVideo(Context context)
	{
		
		((Activity) context).runOnUiThread(new Runnable() 
		{
		   public void run() 
		   {
		     Chartboost.showRewardedVideo("Achievements");
		   }
		});
	}
	
	public static void ShowBanner(Context context)
	{
		
		((Activity) context).runOnUiThread(new Runnable() 
		{
		   public void run() 
		   {
		   	Chartboost.showInterstitial("Default");
		   }
		});
	}

	/**
	 * Declared native, so its body comes from the loaded native library; didCompleteRewardedVideo
	 * is its caller here.
	 */
	public static native void onCompletedVideo();
	
	/**
	 * Writes to the platform log only while m_bDebugLog is true.
	 */
	private void DebugOutput(String output)
	{
    if ( m_bDebugLog )
    {
    	Log.i(TAG, output);
    }
	}
	
	@Override
	public boolean onActivityBackPressed() 
	{
		//get the ChartBoost library to handle the back button
    if (Chartboost.onBackPressed()) 
    {
        // If a CBImpression is visible, the CBImpression is closed by Chartboost and do nothing here.
        // The code should stop here.
        return true;
    } 

    // Returning false lets RacingGameActivity go on to its home-screen intent, since this listener
    // is last in its list.
    return false;
	}

	@Override
	public void onActivityDestroy()
	{
		
	}

	@Override
	public void onActivityPause() 
	{
    // Pause, resume, start and stop each pass to the SDK the same activity it was started with.
    Chartboost.onPause(m_activity);
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Returns false, and RacingGameActivity ignores the returned value.
		return false;
	}

	@Override
	public void onActivityResume() 
	{
    Chartboost.onResume(m_activity);
	}

	@Override
	public void onActivitySaveInstanceState(Bundle inState)
	{
		
	}

	@Override
	public void onActivityStart() 
	{
    Chartboost.onStart(m_activity);
	}

	@Override
	public void onActivityStop() 
	{
    Chartboost.onStop(m_activity);
	}
	
	/**
	 * One call switches both the SDK's own logging level and the local flag that gates
	 * DebugOutput.
	 */
	public void EnableDebugLog( boolean enable )
	{
		if ( enable )
		{
		  // Set Logging Level of lifecycle callbacks to ALL 
			Chartboost.setLoggingLevel(CBLogging.Level.ALL) ;
		}
		else
		{
		  // Set Logging Level of lifecycle callbacks to NONE 
			Chartboost.setLoggingLevel(CBLogging.Level.NONE) ;
		}
		m_bDebugLog = enable;
	}
}
