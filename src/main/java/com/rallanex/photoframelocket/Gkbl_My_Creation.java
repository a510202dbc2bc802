/*
 * Fills the llCreation layout with one ImageView per folder under files/magazine, each showing
 * that folder's thumb.jpg, in the order listFiles returns the folders.
 */
package com.rallanex.photoframelocket;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

/**
 * Shows the creations saved by the editor: each folder's thumb.jpg under files/magazine.
 */
public class Gkbl_My_Creation extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_creation);
		LinearLayout llCreation = findViewById(R.id.llCreation);
		File[] saved = new File(getFilesDir() + "/magazine").listFiles();
		// listFiles gives null when the magazine folder does not exist yet, so before the first
		// save nothing is added.
		if (saved != null)
		{
			for (File f : saved)
			{
				ImageView iv = new ImageView(this);
				iv.setAdjustViewBounds(true);
				iv.setImageURI(Uri.fromFile(new File(f, "thumb.jpg")));
				llCreation.addView(iv);
			}
		}
	}
}
