/*
 * Robolectric tests for the two pickers, Gkbl_GridAcivity and its StickerGrid subclass.
 * checkPicker creates one saved creation, expects the grid to list every Sticker asset followed by
 * that folder, and checks the result each tapped cell returns. Other tests cover the close and
 * back buttons and the badge StickerAdapter shows on unavailable items.
 */
package com.rallanex.photoframelocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.rallanex.adapter.StickerAdapter;
import com.rallanex.model.Gkbl_FrameModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class Gkbl_GridAcivityTest
{
	@After
	public void resetLoader()
	{
		// The image loader is a static singleton that persists between tests, so it is destroyed
		// to let the next test configure it afresh.
		ImageLoader.getInstance().destroy();
	}

	/** Lists the assets then one saved folder, taps an asset and the saved entry, checks what returns. */
	static void checkPicker(Class<? extends Gkbl_GridAcivity> picker) throws Exception
	{
		// With one saved folder, the grid should hold all Sticker assets plus one entry at index
		// assets, the last one.
		File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "magazine/1");
		saved.mkdirs();
		int assets = RuntimeEnvironment.getApplication().getAssets().list("Sticker").length;
		// Position 1 is an asset cell and position assets is the saved folder; each tap gets a
		// fresh picker because a tap finishes it.
		for (int position : new int[] {1, assets})
		{
			Gkbl_GridAcivity grid = Robolectric.setupActivity(picker);
			GridView view = (GridView) grid.findViewById(R.id.PipGrid);
			assertEquals(assets + 1, view.getAdapter().getCount());
			assertEquals("file://" + saved.getAbsolutePath() + "/thumb.jpg", ((Gkbl_FrameModel) view.getAdapter().getItem(assets)).FramePath);
			View cell = view.getChildAt(0);
			// Cells must be square: the height in the first cell's layout params equals its
			// laid-out width.
			assertEquals(cell.getWidth(), cell.getLayoutParams().height);
			view.getChildAt(position).performClick();
			Intent result = shadowOf(grid).getResultIntent();
			assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
			assertTrue(grid.isFinishing());
			if (position < assets)
			{
				assertTrue(result.getBooleanExtra("fromAsset", false));
				// An asset tap returns fromAsset true with the tapped index, the pair the editor
				// uses to read from Sticker.
				assertEquals(position, result.getIntExtra("position", -1));
			}
			else
			{
				// A saved-folder tap returns the folder's absolute path, without the file name.
				assertEquals(saved.getAbsolutePath(), result.getStringExtra("dirPath"));
			}
		}
	}

	/** A typical 1080 x 1920 phone, where frame cells must still be square. */
	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi")
	public void gridPickerReturnsTappedEntry() throws Exception
	{
		checkPicker(Gkbl_GridAcivity.class);
	}

	@Test
	public void stickerPickerReturnsTappedEntry() throws Exception
	{
		checkPicker(StickerGrid.class);
	}

	@Test
	public void closeAndBackLeaveWithoutResult()
	{
		for (int button : new int[] {R.id.btnClose, R.id.btnBack})
		{
			Gkbl_GridAcivity grid = Robolectric.setupActivity(Gkbl_GridAcivity.class);
			grid.findViewById(button).performClick();
			assertTrue(grid.isFinishing());
			// Both buttons finish with RESULT_CANCELED, which the editor ignores.
			assertEquals(Activity.RESULT_CANCELED, shadowOf(grid).getResultCode());
		}
	}

	@Test
	public void stickerBadgeShowsOnlyForUnavailableItemsWhichStayUnpicked()
	{
		StickerGrid grid = Robolectric.setupActivity(StickerGrid.class);
		ArrayList<Gkbl_FrameModel> items = new ArrayList<Gkbl_FrameModel>();
		items.add(new Gkbl_FrameModel("assets://Sticker/locked.png", false));
		items.add(new Gkbl_FrameModel("assets://Sticker/open.png", true));
		StickerAdapter adapter = new StickerAdapter(grid, items, ImageLoader.getInstance());
		View locked = adapter.getView(0, null, null);
		assertEquals(View.VISIBLE, locked.findViewById(R.id.iv_download).getVisibility());
		assertEquals(View.GONE, adapter.getView(1, null, null).findViewById(R.id.iv_download).getVisibility());
		// The locked item is put at index 0 of the grid's own list so the tap finds it there;
		// tapping it must leave the picker open.
		grid.frameList.add(0, items.get(0));
		locked.performClick();
		assertFalse(grid.isFinishing());
	}
}
