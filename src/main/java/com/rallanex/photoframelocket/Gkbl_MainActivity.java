/*
 * Start screen that offers camera capture, a gallery pick and the saved creations, with a banner
 * ad and an interstitial ad. A camera shot is written to the static file mFileTemp. A gallery pick
 * hands its URI over through the static Gkbl_ImageUtill.selectedImageUri. After either one
 * succeeds, Gkbl_PhotoEdit_Activity is opened. The screen is kept awake while the activity is
 * visible: the flag is set in onCreate and onRestart and cleared in onStop and onDestroy.
 */
package com.rallanex.photoframelocket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ActionMode;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.rallanex.bitmapUtils.Gkbl_ImageUtill;
import com.rallanex.bitmapUtils.Gkbl_Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

public class Gkbl_MainActivity extends Activity {

	Bitmap OrientationImage;
	Uri selectedImageUri;
	Context ctx;
	
	ImageLoader imgLoader;
	/**
	 * Request codes for startActivityForResult. This class launches only 3 and 4, and those are
	 * the only ones onActivityResult handles.
	 */
	public static final int RESULT_FROM_PIP_CAMERA = 1;
	public static final int RESULT_FROM_PIP_GALLERY = 2;
	public static final int RESULT_FROM_INSTA_CAMERA = 3;
	public static final int RESULT_FROM_INSTA_GALLERY = 4;
	public static final int RESULT_FROM_ART_CAMERA = 5;
	public static final int RESULT_FROM_ART_GALLERY = 6;
	/**
	 * Static, so the capture path outlives this activity instance. It is set again on every
	 * onCreate.
	 */
	public static File mFileTemp;
	ImageView btn_editor3Dframe, startCreation, Gallery, startInsta, camera,btn_editorArt,StartPIP;
	LinearLayout ll_addlayout,llEditor;
	ArrayList<String> imgList;
	GridView lvImageList;
	ImageLoader imageLoader;
	private InterstitialAd iad;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_main);
		iad = new InterstitialAd(this);
		iad.setAdUnitId(getString(R.string.interestial));
		iad.loadAd(new AdRequest.Builder().build());
		AdView mAdView = findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		String state = android.os.Environment.getExternalStorageState();
		// Uses external storage when it is mounted, and otherwise falls back to the app's private
		// files directory.
		if (android.os.Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					"temp_photo.jpg");
		} else {
			mFileTemp = new File(getFilesDir(), "temp_photo.jpg");
		}
		
		ctx = Gkbl_MainActivity.this;
		llEditor = findViewById(R.id.llEditor);
		
		
		startInsta = findViewById(R.id.btn_classic);
		startInsta.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Blocks the main thread for half a second before the camera intent is sent.
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(mFileTemp));
				startActivityForResult(intent, RESULT_FROM_INSTA_CAMERA);
				Gkbl_Utils.name = "Name";
				// The interstitial is loaded only once in onCreate. isLoaded stops it being shown
				// before the ad has arrived.
				if (iad.isLoaded()) {
					iad.show();
				}

			}
		});
		Gallery = findViewById(R.id.btnGallery);
		Gallery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent photoPickerIntent = new Intent(
						Intent.ACTION_PICK);
				photoPickerIntent.setType("image/*");
				startActivityForResult(photoPickerIntent,
						RESULT_FROM_INSTA_GALLERY);

				if (iad.isLoaded()) {
					iad.show();
				}
			}

		});
		startCreation = findViewById(R.id.btn_creation);
		startCreation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				startCreation.setImageResource(R.drawable.mycreation_presed);
				Intent creation = new Intent(Gkbl_MainActivity.this,
						Gkbl_My_Creation.class);
				startActivity(creation);
				if (iad.isLoaded()) {
					iad.show();
				}
			}
		});	
		findViewById(R.id.btnMore).setOnClickListener(onclickMore);
		

	}

	
	protected void onActivityResult(final int requestCode, int resultCode,
			final Intent data) 
	{
		// Cancelled or failed returns fall through without any action.
		if (resultCode == RESULT_OK) 
		{
			switch (requestCode) {

			case RESULT_FROM_INSTA_CAMERA:

				// Clears any URI left by an earlier gallery pick, since the photo is in mFileTemp.
				// Unlike the gallery case, this one finishes the start screen before opening the
				// editor.
				Gkbl_ImageUtill.selectedImageUri = null;
				finish();
				startActivity(new Intent(this, Gkbl_PhotoEdit_Activity.class));
				overridePendingTransition(R.anim.open_menu, android.R.anim.fade_out);
				break;
			case RESULT_FROM_INSTA_GALLERY:

				// The URI of the picked image is put in the static field so the next activity can
				// read it without an intent extra.
				selectedImageUri = data.getData();
				Gkbl_ImageUtill.selectedImageUri = selectedImageUri;
				startActivity(new Intent(this, Gkbl_PhotoEdit_Activity.class));
				overridePendingTransition(R.anim.open_menu, android.R.anim.fade_out);
				break;
			default:
				break;
			}

		}
	}
	
	@Override
	public void onActionModeFinished(ActionMode mode) {
		// Closes the start screen whenever any action mode ends.
		finish();
	}

	@Override
	public void onBackPressed() {
		// Opens the launcher instead of finishing, so this activity stays in its task and is
		// reused when the user returns.
		Intent home = new Intent(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(home);

	}

	@Override
	protected void onStop() {
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	View.OnClickListener onclickMore = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			// Sends an ACTION_VIEW intent, so the store page opens in whatever app handles the
			// link.
			i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=developer ID"));
			startActivity(i);
		}
	};
	
	

	@Override
	protected void onDestroy() {
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
		if(imgLoader!=null)
		{
			imgLoader.clearDiscCache();
			imgLoader.clearMemoryCache();
		}
		if(pwindo!=null)
		{
			pwindo.isShowing();
			pwindo.dismiss();
		}
	}

	class ViewHolder2 {
		RelativeLayout ll;
		ImageView ivVideoThumb;
	}
	PopupWindow pwindo;
}
