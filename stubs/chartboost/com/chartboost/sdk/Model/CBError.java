/*
 * Stand-in for the Chartboost ad SDK's errors (see Chartboost): the stand-in only ever fails to
 * find an ad, and records no clicks.
 */
package com.chartboost.sdk.Model;

public class CBError
{
	public enum CBImpressionError { NO_AD_FOUND }

	public enum CBClickError { }
}
