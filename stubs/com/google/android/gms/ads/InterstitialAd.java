// Stand-in for the ads SDK's full-screen ad, which is not rebuilt here: loadAd keeps the request,
// isLoaded says whether one was loaded, and show shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
	String adUnitId;
	AdRequest request;

	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request)
	{
		this.request = request;
	}

	public boolean isLoaded()
	{
		return request != null;
	}

	public void show()
	{
	}
}
