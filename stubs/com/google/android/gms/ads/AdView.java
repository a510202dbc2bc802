// Stand-in for the ads SDK's banner view, which is not rebuilt here: it keeps the request, shows
// nothing and takes no room.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View
{
	AdRequest request;

	public AdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setVisibility(GONE);
	}

	public void loadAd(AdRequest request)
	{
		this.request = request;
	}
}
