// Stand-in for the ad service's listener: no stand-in ad ever calls it.
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdLoaded()
	{
	}

	public void onAdClosed()
	{
	}
}
