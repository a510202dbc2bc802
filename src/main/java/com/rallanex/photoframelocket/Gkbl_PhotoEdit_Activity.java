/*
 * Shows the picked photo in ivPhoto and lists the bundled Frames assets in a grid through the
 * shared image loader. itemClickOnGrid shows a chosen frame in ivFrame, and each picked sticker or
 * creation is stacked over the photo on flCanvas. Save draws the whole flCanvas into a JPEG inside
 * a new folder under files/magazine, the layout My Creation reads back.
 */
package com.rallanex.photoframelocket;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.rallanex.adapter.Gkbl_ImageAdapter;
import com.rallanex.bitmapUtils.Gkbl_ImageUtill;
import com.rallanex.model.Gkbl_FrameModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Editor. It shows the picked photo, puts a bundled frame and picked stickers over it, and saves
 * the result as files/magazine/<time saved>/thumb.jpg.
 */
public class Gkbl_PhotoEdit_Activity extends Activity
{
	/**
	 * Both pickers are started with this request code; onActivityResult checks only the result
	 * code, not this one.
	 */
	public static final int RESULT_FROM_PICKER = 1;
	FrameLayout flCanvas;
	ImageView ivFrame;
	ArrayList<Gkbl_FrameModel> frameList = new ArrayList<Gkbl_FrameModel>();
	ImageLoader imgLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_edit);
		flCanvas = findViewById(R.id.flCanvas);
		ivFrame = findViewById(R.id.ivFrame);
		// The camera path leaves no URI: its photo is in the start screen's temp file.
		Uri photo = Gkbl_ImageUtill.selectedImageUri;
		if (photo == null)
		{
			photo = Uri.fromFile(Gkbl_MainActivity.mFileTemp);
		}
		((ImageView) findViewById(R.id.ivPhoto)).setImageURI(photo);
		imgLoader = ImageLoader.getInstance();
		// ImageLoader is one instance for the whole process, so it is configured only on first use
		// and reused by later editors.
		if (!imgLoader.isInited())
		{
			imgLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}
		try
		{
			for (String frame : getAssets().list("Frames"))
			{
				frameList.add(new Gkbl_FrameModel("assets://Frames/" + frame, true));
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		((GridView) findViewById(R.id.PipGrid)).setAdapter(new Gkbl_ImageAdapter(this, frameList, imgLoader));
		findViewById(R.id.btnSticker).setOnClickListener(onclickPicker);
		findViewById(R.id.btnMore).setOnClickListener(onclickPicker);
		findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				saveCreation();
			}
		});
	}

	View.OnClickListener onclickPicker = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			// btnSticker opens StickerGrid and any other button using this listener opens
			// Gkbl_GridAcivity; both are awaited for a result.
			Class<?> picker = v.getId() == R.id.btnSticker ? StickerGrid.class : Gkbl_GridAcivity.class;
			startActivityForResult(new Intent(Gkbl_PhotoEdit_Activity.this, picker), RESULT_FROM_PICKER);
		}
	};

	public void itemClickOnGrid(int position)
	{
		// position indexes frameList; the loader fetches the image asynchronously into ivFrame,
		// replacing any frame shown before.
		imgLoader.displayImage(frameList.get(position).FramePath, ivFrame);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode != RESULT_OK)
		{
			return;
		}
		Bitmap sticker = null;
		try
		{
			// Both pickers return an asset index into Sticker, or a saved creation's folder.
			if (data.getBooleanExtra("fromAsset", false))
			{
				// The returned position indexes the current listing of Sticker, so the picker must
				// list the same folder in the same order.
				String name = getAssets().list("Sticker")[data.getIntExtra("position", 0)];
				sticker = BitmapFactory.decodeStream(getAssets().open("Sticker/" + name));
			}
			else
			{
				sticker = BitmapFactory.decodeFile(data.getStringExtra("dirPath") + "/thumb.jpg");
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		ImageView iv = new ImageView(this);
		iv.setImageBitmap(sticker);
		// Each sticker gets a square a third of the screen width, for example 360 px on a 1080 px
		// wide screen, centred over the photo; later stickers are added above earlier ones.
		int size = getResources().getDisplayMetrics().widthPixels / 3;
		flCanvas.addView(iv, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
	}

	void saveCreation()
	{
		// Each save makes a fresh folder named by the current time in milliseconds; My Creation
		// lists these folders.
		File dir = new File(getFilesDir() + "/magazine/" + System.currentTimeMillis());
		dir.mkdirs();
		// The bitmap takes flCanvas's laid-out size, so the canvas must be measured first; drawing
		// it captures photo, frame and stickers in stacking order.
		Bitmap creation = Bitmap.createBitmap(flCanvas.getWidth(), flCanvas.getHeight(), Bitmap.Config.ARGB_8888);
		flCanvas.draw(new Canvas(creation));
		try
		{
			FileOutputStream out = new FileOutputStream(new File(dir, "thumb.jpg"));
			creation.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
