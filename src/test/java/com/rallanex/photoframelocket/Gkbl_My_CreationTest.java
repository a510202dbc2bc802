/*
 * Opens My Creation through the start screen's button and counts the images it lists.
 * openCreations saves one thumbnail of the given width only when the width is positive, so a width
 * of 0 tests the empty screen.
 */
package com.rallanex.photoframelocket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Gkbl_My_CreationTest
{
	/** Opens My Creation as the start screen's button does, after saving the given creations. */
	static LinearLayout openCreations(int width) throws Exception
	{
		Gkbl_MainActivity main = Robolectric.setupActivity(Gkbl_MainActivity.class);
		if (width > 0)
		{
			// writeImage, borrowed from the editor test, writes a real JPEG 30 pixels high; its
			// width is later read back from the shown drawable.
			Gkbl_PhotoEdit_ActivityTest.writeImage(new File(main.getFilesDir(), "magazine/1/thumb.jpg"), width, "jpg");
		}
		main.findViewById(R.id.btn_creation).performClick();
		// The activity is built from the intent the button started rather than directly, so the
		// button's target is exercised too.
		Gkbl_My_Creation creations = Robolectric.buildActivity(Gkbl_My_Creation.class, shadowOf(main).getNextStartedActivity()).setup().get();
		return (LinearLayout) creations.findViewById(R.id.llCreation);
	}

	@Test
	public void showsSavedCreation() throws Exception
	{
		LinearLayout list = openCreations(70);
		assertEquals(1, list.getChildCount());
		assertEquals(70, ((ImageView) list.getChildAt(0)).getDrawable().getIntrinsicWidth());
	}

	@Test
	public void showsEmptyScreenWithNoneSaved() throws Exception
	{
		assertEquals(0, openCreations(0).getChildCount());
	}
}
