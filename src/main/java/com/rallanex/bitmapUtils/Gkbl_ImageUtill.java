package com.rallanex.bitmapUtils;

import android.net.Uri;

/**
 * The photo picked on the start screen; null when it came from the camera.
 */
public class Gkbl_ImageUtill
{
	public static Uri selectedImageUri;
}
