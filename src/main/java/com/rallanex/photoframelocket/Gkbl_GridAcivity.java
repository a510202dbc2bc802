/*
 * A picker that shows the bundled Sticker assets and then the folders saved under the app's
 * "magazine" directory, all in one grid through Gkbl_ImageAdapter. The asset entries are added
 * first, so any position below stickerAssetPaths.length is an asset. itemClickOnGrid relies on
 * this when it builds its result. A tap on an available entry returns RESULT_OK with either
 * fromAsset and the position, or the folder path, and then closes the picker. The shared
 * ImageLoader singleton is set up here, and its caches are cleared when the activity is destroyed.
 */
package com.rallanex.photoframelocket;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.rallanex.adapter.Gkbl_ImageAdapter;
import com.rallanex.model.Gkbl_FrameModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class Gkbl_GridAcivity extends Activity
{
	Gkbl_ImageAdapter adapter;
	GridView pipgridview;
	ArrayList<Gkbl_FrameModel> frameList = new ArrayList<Gkbl_FrameModel>();
	/**
	 * Asset names with "Sticker/" prepended. Its length marks where the asset entries end and the
	 * local folders begin in frameList.
	 */
	String[] stickerAssetPaths;
	ImageLoader imgLoader;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.img_grid);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		AdView mAdView = findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());
		findById();
		// Has to run before the local folder loop so that the asset entries take the lowest
		// positions.
		getAssetPhotoArtName();
		File root = new File(getFilesDir() + "/magazine");
		if (!root.exists())
		{
			root.mkdirs();
		}
		// listFiles returns null when the directory can't be read. In that case only the asset
		// entries are listed.
		File[] localList = root.listFiles();
		if (localList != null)
		{
			for (File f : localList)
			{
				frameList.add(new Gkbl_FrameModel("file://" + f.getAbsolutePath() + "/thumb.jpg", true));
			}
		}
		// The loader needs to be initialised before the grid binds, because every getView calls
		// displayImage on it.
		initImageLoader();
		adapter = new Gkbl_ImageAdapter(Gkbl_GridAcivity.this, frameList, imgLoader);
		pipgridview.setAdapter(adapter);
	}
	
	void getAssetPhotoArtName()
	{
		try
		{
			// Returns the bare file names inside the Sticker asset folder, which is why the folder
			// prefix is added in the loop.
			stickerAssetPaths = getAssets().list("Sticker");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		for (int k = 0; k < stickerAssetPaths.length; k++)
		{
			stickerAssetPaths[k] = "Sticker/" + stickerAssetPaths[k];
			frameList.add(new Gkbl_FrameModel("assets://" + stickerAssetPaths[k], true));
		}
	}
	
	private void initImageLoader()
	{
		// These defaults only apply to calls that pass no options. The adapter passes its own.
		DisplayImageOptions defaultOptions =  new DisplayImageOptions.Builder().cacheInMemory()
			.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new FadeInBitmapDisplayer(400)).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
			.memoryCache(new WeakMemoryCache()).defaultDisplayImageOptions(defaultOptions).build();
		imgLoader = ImageLoader.getInstance();
		imgLoader.init(config);
		
	}
	
	public int dpToPx(int dp)
	{
		float density = getApplicationContext().getResources().getDisplayMetrics().density;
		// Rounds dp × density, for example 8 dp at density 2.75 gives 22 px.
		return Math.round(dp * density);
	}
	
	void findById()
	{
		pipgridview = findViewById(R.id.PipGrid);
		TextView txthead = findViewById(R.id.txt_frame_title);
		Button btnBack = findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});
		Button closepopup = findViewById(R.id.btnClose);
		closepopup.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	@Override
	public void onBackPressed()
	{
		finish();
		overridePendingTransition(0,R.anim.dialog_close);
		System.gc();
	}
	
	@Override
	protected void onStop()
	{
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onStop();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	protected void onDestroy()
	{
		System.gc();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		if (imgLoader != null)
		{
			// Clears the disk and memory caches of the shared singleton, not just this screen's
			// images.
			imgLoader.clearDiscCache();
			imgLoader.clearMemoryCache();
			
		}
		super.onDestroy();
	}
	
	public void itemClickOnGrid(int position)
	{
		Gkbl_FrameModel item = frameList.get(position);
		// Removing the scheme leaves a plain path. For a saved entry ".../magazine/abc/thumb.jpg"
		// the parent is the folder ".../magazine/abc".
		File f = new File(item.FramePath.replace("file://", ""));
		if (item.IsAvailable)
		{
			Intent it = new Intent();
			// Works only because onCreate adds every asset entry before any local folder.
			if (position < stickerAssetPaths.length)
			{
				it.putExtra("fromAsset", true);
				it.putExtra("position", position);
			}
			else
			{
				it.putExtra("dirPath", f.getParentFile().getAbsolutePath());
			}
			// Unavailable items do nothing and keep the picker open.
			setResult(RESULT_OK, it);
			finish();
		}
	}
}
