/*
 * Robolectric tests for the editor, opened the way the start screen opens it. openEditor writes a
 * photo of a chosen width, taps camera or gallery, returns RESULT_OK and builds the editor from
 * the intent that follows. Native graphics mode decodes and draws bitmaps for real, so the tests
 * compare pixels and widths of what is shown. They cover the photo, a tapped frame, a picked
 * sticker or saved creation, and saving.
 */
package com.rallanex.photoframelocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Gkbl_PhotoEdit_ActivityTest
{
	@After
	public void resetLoader()
	{
		// ImageLoader is a singleton; destroying it lets the next test's editor initialise it
		// again for its own application.
		ImageLoader.getInstance().destroy();
	}

	static void writeImage(File file, int width, String format) throws Exception
	{
		file.getParentFile().mkdirs();
		// Every test image is 30 pixels high and black, so width alone tells the images apart.
		ImageIO.write(new BufferedImage(width, 30, BufferedImage.TYPE_INT_RGB), format, file);
	}

	/** Opens the editor as the start screen does after the camera or the gallery. */
	static Gkbl_PhotoEdit_Activity openEditor(boolean camera, int width) throws Exception
	{
		Gkbl_MainActivity main = Robolectric.setupActivity(Gkbl_MainActivity.class);
		// The camera route reads the start screen's temp file, while the gallery route gets this
		// file's URI as the picked data.
		File photo = camera ? Gkbl_MainActivity.mFileTemp : new File(main.getCacheDir(), "picked.png");
		writeImage(photo, width, "png");
		main.findViewById(camera ? R.id.btn_classic : R.id.btnGallery).performClick();
		ShadowActivity shadow = shadowOf(main);
		// The same data intent serves both routes; for the camera route the editor still shows
		// mFileTemp, as the 50-wide check in showsPhotoFromGalleryOrCamera confirms.
		shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		return Robolectric.buildActivity(Gkbl_PhotoEdit_Activity.class, shadow.getNextStartedActivity()).setup().get();
	}

	static Bitmap shown(ImageView view)
	{
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void showsPhotoFromGalleryOrCamera() throws Exception
	{
		assertEquals(40, shown((ImageView) openEditor(false, 40).findViewById(R.id.ivPhoto)).getWidth());
		assertEquals(50, shown((ImageView) openEditor(true, 50).findViewById(R.id.ivPhoto)).getWidth());
	}

	@Test
	public void tappedFrameIsPutOverPhoto() throws Exception
	{
		Gkbl_PhotoEdit_Activity editor = openEditor(false, 40);
		GridView grid = (GridView) editor.findViewById(R.id.PipGrid);
		String[] frames = editor.getAssets().list("Frames");
		assertEquals(frames.length, grid.getAdapter().getCount());
		// Tapping the cell for index 1 should show frames[1], the second asset listed.
		grid.getAdapter().getView(1, null, grid).performClick();
		ImageView frame = (ImageView) editor.findViewById(R.id.ivFrame);
		// The loader decodes off the main thread, so the test polls up to 100 times at 50 ms,
		// about 5 seconds, idling the main looper to run the posted display.
		for (int i = 0; i < 100 && frame.getDrawable() == null; i++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Bitmap tapped = BitmapFactory.decodeStream(editor.getAssets().open("Frames/" + frames[1]));
		assertEquals(tapped.getPixel(2, 2), shown(frame).getPixel(2, 2));
	}

	@Test
	public void pickedStickerOrCreationIsPlacedOverPhoto() throws Exception
	{
		Gkbl_PhotoEdit_Activity editor = openEditor(false, 40);
		ShadowActivity shadow = shadowOf(editor);
		FrameLayout canvas = (FrameLayout) editor.findViewById(R.id.flCanvas);
		editor.findViewById(R.id.btnSticker).performClick();
		Intent sticker = shadow.getNextStartedActivity();
		assertEquals(StickerGrid.class.getName(), sticker.getComponent().getClassName());
		shadow.receiveResult(sticker, Activity.RESULT_CANCELED, null);
		// A cancelled pick adds nothing: flCanvas keeps only its two starting children.
		assertEquals(2, canvas.getChildCount());
		shadow.receiveResult(sticker, Activity.RESULT_OK, new Intent().putExtra("fromAsset", true).putExtra("position", 2));
		String name = editor.getAssets().list("Sticker")[2];
		Bitmap asset = BitmapFactory.decodeStream(editor.getAssets().open("Sticker/" + name));
		// The new sticker becomes child 2, and a pixel matching Sticker asset 2 shows the returned
		// index was used.
		assertEquals(asset.getPixel(32, 40), shown((ImageView) canvas.getChildAt(2)).getPixel(32, 40));

		editor.findViewById(R.id.btnMore).performClick();
		Intent more = shadow.getNextStartedActivity();
		assertEquals(Gkbl_GridAcivity.class.getName(), more.getComponent().getClassName());
		File saved = new File(editor.getFilesDir(), "magazine/1");
		writeImage(new File(saved, "thumb.jpg"), 60, "jpg");
		shadow.receiveResult(more, Activity.RESULT_OK, new Intent().putExtra("dirPath", saved.getPath()));
		// The saved creation's 60-wide thumb.jpg becomes child 3, above the sticker.
		assertEquals(60, shown((ImageView) canvas.getChildAt(3)).getWidth());
	}

	@Test
	public void saveWritesCreationUnderMagazine() throws Exception
	{
		Gkbl_PhotoEdit_Activity editor = openEditor(false, 40);
		editor.findViewById(R.id.btnSave).performClick();
		File[] saved = new File(editor.getFilesDir(), "magazine").listFiles();
		// A single save makes exactly one folder, and its JPEG has the canvas's width.
		assertEquals(1, saved.length);
		Bitmap creation = BitmapFactory.decodeFile(new File(saved[0], "thumb.jpg").getPath());
		assertNotNull(creation);
		assertEquals(editor.findViewById(R.id.flCanvas).getWidth(), creation.getWidth());
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
	}
}
