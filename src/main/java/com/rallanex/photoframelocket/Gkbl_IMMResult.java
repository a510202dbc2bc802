package com.rallanex.photoframelocket;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

/**
 * ResultReceiver that stores the last result code it receives.
 */
public class Gkbl_IMMResult extends ResultReceiver 
{
	/**
	 * -1 means no result yet, so a real result code of -1 looks the same as a timeout.
	 */
	public volatile int result = -1;

	public Gkbl_IMMResult() 
	{
		// With no handler, onReceiveResult runs on whichever thread delivers the result, not on a
		// looper.
		super(null);
	}

	@Override
	public void onReceiveResult(int r, Bundle data) {
		result = r;
	}

	// poll result value for up to 500 milliseconds
	public int getResult() 
	{
		try {
			int sleep = 0;
			// Checks every 100 ms, at most five times, and stops as soon as a result arrives.
			while (result == -1 && sleep < 500) 
			{
				Thread.sleep(100);
				sleep += 100;
			}
		} 
		catch (InterruptedException e) {
			// An interrupt ends the wait early and returns whatever value is stored.
			Log.e("IMMResult", e.getMessage());
		}
		return result;
	}
}
