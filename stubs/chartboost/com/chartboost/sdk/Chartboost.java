/*
 * Stand-in for the Chartboost ad SDK (an ad service, not served here with this API). It serves
 * no real ads: an ad is "cached" for a location when asked for, shown when asked to, and a
 * rewarded video plays through at once. It answers through the delegate as the SDK does, and
 * with the logging level ALL every call logs itself under the tag "Chartboost".
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost
{
	private static final String TAG = "Chartboost";
	/** What the stand-in's rewarded video grants. */
	private static final int VIDEO_REWARD = 1;

	private static Activity s_activity;
	private static String s_appId;
	private static String s_appSignature;
	private static ChartboostDelegate s_delegate;
	private static boolean s_impressionsUseActivities;
	private static CBLogging.Level s_loggingLevel;
	private static Set<String> s_cachedInterstitials = new HashSet<String>();
	private static Set<String> s_cachedVideos = new HashSet<String>();
	private static String s_shownInterstitial;
	private static String s_shownVideo;

	/** Starts the SDK afresh: nothing is cached or showing. */
	public static void startWithAppId(Activity activity, String appId, String appSignature)
	{
		s_activity = activity;
		s_appId = appId;
		s_appSignature = appSignature;
		s_cachedInterstitials.clear();
		s_cachedVideos.clear();
		s_shownInterstitial = null;
		s_shownVideo = null;
		log("startWithAppId " + appId);
	}

	public static void setDelegate(ChartboostDelegate delegate)
	{
		s_delegate = delegate;
		log("setDelegate");
	}

	public static void setImpressionsUseActivities(boolean impressionsUseActivities)
	{
		s_impressionsUseActivities = impressionsUseActivities;
		log("setImpressionsUseActivities " + impressionsUseActivities);
	}

	public static void setLoggingLevel(CBLogging.Level level)
	{
		s_loggingLevel = level;
		log("setLoggingLevel " + level);
	}

	public static void onCreate(Activity activity)
	{
		s_activity = activity;
		log("onCreate");
	}

	public static void onStart(Activity activity)
	{
		s_activity = activity;
		log("onStart");
	}

	public static void onResume(Activity activity)
	{
		s_activity = activity;
		log("onResume");
	}

	public static void onPause(Activity activity)
	{
		s_activity = activity;
		log("onPause");
	}

	public static void onStop(Activity activity)
	{
		s_activity = activity;
		log("onStop");
	}

	public static void cacheInterstitial(String location)
	{
		log("cacheInterstitial " + location);
		// Caching succeeds before this returns; the real SDK fetches the ad over the network and
		// calls back later.
		if (s_delegate.shouldRequestInterstitial(location))
		{
			s_cachedInterstitials.add(location);
			s_delegate.didCacheInterstitial(location);
		}
	}

	public static boolean hasInterstitial(String location)
	{
		log("hasInterstitial " + location);
		return s_cachedInterstitials.contains(location);
	}

	public static void showInterstitial(String location)
	{
		log("showInterstitial " + location);
		if (!s_cachedInterstitials.contains(location))
		{
			s_delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
		}
		else if (s_delegate.shouldDisplayInterstitial(location))
		{
			s_cachedInterstitials.remove(location);
			s_shownInterstitial = location;
			s_delegate.didDisplayInterstitial(location);
		}
	}

	public static void cacheRewardedVideo(String location)
	{
		log("cacheRewardedVideo " + location);
		s_cachedVideos.add(location);
		s_delegate.didCacheRewardedVideo(location);
	}

	public static boolean hasRewardedVideo(String location)
	{
		log("hasRewardedVideo " + location);
		return s_cachedVideos.contains(location);
	}

	/** The video plays through at once and stays showing until back closes it. */
	public static void showRewardedVideo(String location)
	{
		log("showRewardedVideo " + location);
		if (!s_cachedVideos.contains(location))
		{
			s_delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
		}
		else if (s_delegate.shouldDisplayRewardedVideo(location))
		{
			s_cachedVideos.remove(location);
			s_delegate.willDisplayVideo(location);
			s_shownVideo = location;
			s_delegate.didDisplayRewardedVideo(location);
			// The reward is granted at once with a fixed VIDEO_REWARD; the real SDK reports
			// completion only after the video has played.
			s_delegate.didCompleteRewardedVideo(location, VIDEO_REWARD);
		}
	}

	/** Closes the ad that is showing, if any, and says whether it did. */
	public static boolean onBackPressed()
	{
		log("onBackPressed");
		if (s_shownInterstitial != null)
		{
			String location = s_shownInterstitial;
			s_shownInterstitial = null;
			s_delegate.didDismissInterstitial(location);
			s_delegate.didCloseInterstitial(location);
			return true;
		}
		if (s_shownVideo != null)
		{
			String location = s_shownVideo;
			s_shownVideo = null;
			s_delegate.didDismissRewardedVideo(location);
			s_delegate.didCloseRewardedVideo(location);
			return true;
		}
		return false;
	}

	private static void log(String message)
	{
		if (s_loggingLevel == CBLogging.Level.ALL)
		{
			Log.i(TAG, message);
		}
	}
}
