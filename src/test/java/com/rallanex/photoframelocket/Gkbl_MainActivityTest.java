/*
 * Robolectric tests for the start screen, each on a freshly set-up Gkbl_MainActivity. click taps a
 * view and returns the intent it started, or null. They cover the camera and gallery routes into
 * the editor and how each sets Gkbl_ImageUtill.selectedImageUri, a cancelled pick, the creations
 * and store buttons, back going home, and the code Gkbl_IMMResult returns.
 */
package com.rallanex.photoframelocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.rallanex.bitmapUtils.Gkbl_ImageUtill;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class Gkbl_MainActivityTest
{
	Gkbl_MainActivity activity;
	ShadowActivity shadow;

	@Before
	public void start()
	{
		activity = Robolectric.setupActivity(Gkbl_MainActivity.class);
		shadow = shadowOf(activity);
	}

	Intent click(int id)
	{
		activity.findViewById(id).performClick();
		// getNextStartedActivity removes the intent it returns, so each call sees only activities
		// started after the previous call.
		return shadow.getNextStartedActivity();
	}

	@Test
	public void cameraPhotoOpensEditorAndClosesStartScreen()
	{
		// A stale URI is set first so the test proves the camera result clears it, leaving the
		// editor to fall back to mFileTemp.
		Gkbl_ImageUtill.selectedImageUri = Uri.parse("content://earlier");
		Intent capture = click(R.id.btn_classic);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		assertEquals(Uri.fromFile(Gkbl_MainActivity.mFileTemp), capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// The camera writes its photo to EXTRA_OUTPUT, so the result carries no data intent.
		shadow.receiveResult(capture, Activity.RESULT_OK, null);
		assertEquals(Gkbl_PhotoEdit_Activity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		assertNull(Gkbl_ImageUtill.selectedImageUri);
		// Unlike the gallery route, the camera route also finishes the start screen.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void galleryPickOpensEditorWithPickedUri()
	{
		Intent pick = click(R.id.btnGallery);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(Gkbl_PhotoEdit_Activity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		assertEquals(picked, Gkbl_ImageUtill.selectedImageUri);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void cancelledPickChangesNothing()
	{
		Gkbl_ImageUtill.selectedImageUri = null;
		shadow.receiveResult(click(R.id.btnGallery), Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivity());
		assertNull(Gkbl_ImageUtill.selectedImageUri);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void myCreationShowsPressedImageAndOpensCreations()
	{
		Intent creation = click(R.id.btn_creation);
		ImageView button = (ImageView) activity.findViewById(R.id.btn_creation);
		// Tapping the button swaps its drawable to the pressed image before the creations screen
		// opens.
		assertEquals(R.drawable.mycreation_presed, shadowOf(button.getDrawable()).getCreatedFromResId());
		assertEquals(Gkbl_My_Creation.class.getName(), creation.getComponent().getClassName());
	}

	@Test
	public void backGoesHome()
	{
		activity.onBackPressed();
		Intent home = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void moreAppsOpensStorePage()
	{
		Intent store = click(R.id.btnMore);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("play.google.com", store.getData().getHost());
	}

	@Test
	public void resultReceiverReturnsDeliveredCodeOrMinusOneAfterItsWait()
	{
		Gkbl_IMMResult result = new Gkbl_IMMResult();
		// With nothing sent, getResult gives -1 once its wait ends, as the test name says; after
		// send, the sent code 3 is returned as is.
		assertEquals(-1, result.getResult());
		result.send(3, null);
		assertEquals(3, result.getResult());
	}
}
