/*
 * Robolectric tests for the start screen, which lists device pictures in a grid, lets the user
 * select some and sends them to the frame screen. place writes numbered PNGs with rising
 * modification times into the camera and pictures folders, plus a text file, and start waits until
 * the grid lists exactly those pictures. tap and item reach grid cells by adapter position. The
 * static KeyConfig flag and the test purchase are reset after each test.
 */
package com.dralator.nemopix;

import static com.dralator.nemopix.EditorTest.await;
import static com.dralator.nemopix.EditorTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.dralator.billing.util.IabHelper;
import com.dralator.nemo.R;
import com.dralator.nemopix.view.GFrameActivity;
import com.dralator.nemopix.view.SettingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start screen's jobs, through the activity as Robolectric starts it. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@After
	public void unpaid() {
		KeyConfig.isEnabled = false;
		// The test purchase is also global, so it is cleared along with the paid flag.
		IabHelper.setPurchasedForTest("id_no_ads", false);
	}

	/** Pictures in DCIM/Camera and Pictures, the later ones newer, and a text file. */
	static void place(int count) throws Exception {
		File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		camera.mkdirs();
		pictures.mkdirs();
		// The text file is not a picture, so start's count check only passes if the grid leaves it
		// out.
		new FileOutputStream(new File(pictures, "notes.txt")).close();
		for (int i = 0; i < count; i++) {
			// Even indexes go to DCIM/Camera and odd ones to Pictures, so both folders are
			// scanned; widths of 40 + i make each file different.
			File f = new File(i % 2 == 0 ? camera : pictures, "p" + i + ".png");
			Bitmap b = Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888);
			try (FileOutputStream out = new FileOutputStream(f)) {
				b.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			// Each later file is one second newer, so p(count-1) is the newest.
			f.setLastModified(1_000_000_000_000L + i * 1000L);
		}
	}

	static AppActivity start(int count) throws Exception {
		place(count);
		AppActivity a = Robolectric.buildActivity(AppActivity.class).setup().get();
		// Listing runs in the background, so this waits until the adapter holds exactly the
		// pictures placed.
		await(() -> a.fileGrid.getAdapter().getCount() == count);
		return a;
	}

	static void tap(AppActivity a, int position) {
		GridView grid = a.fileGrid;
		// Grid children exist only for visible rows, so the child index is the position minus the
		// first visible position.
		grid.performItemClick(grid.getChildAt(position - grid.getFirstVisiblePosition()), position, position);
		settle();
	}

	static OverlayItem item(AppActivity a, int position) {
		return (OverlayItem) a.fileGrid.getAdapter().getItem(position);
	}

	@Test
	public void listsTheDevicePicturesNewestFirstAndLoadsTheirThumbnails() throws Exception {
		AppActivity a = start(4);
		assertEquals(3, a.fileGrid.getNumColumns());
		// With four pictures, p3 is newest and comes first, and p0 comes last.
		assertTrue(item(a, 0).text.endsWith("p3.png"));
		assertTrue(item(a, 3).text.endsWith("p0.png"));
		await(() -> {
			ImageView cell = (ImageView) a.fileGrid.getChildAt(0);
			return cell != null && cell.getVisibility() == View.VISIBLE && cell.getDrawable() instanceof BitmapDrawable;
		});
		// After thumbnails load, at least one of the two queues is expected to be empty.
		assertTrue(a.pendingItems.isEmpty() || a.selectedItems.isEmpty());
	}

	@Test
	public void tapsPickUpToNinePicturesAndTheConfirmBarFollowsTheSelection() throws Exception {
		AppActivity a = start(11);
		View bar = a.findViewById(R.id.m_confirm);
		assertFalse(bar.isShown());
		tap(a, 0);
		assertTrue(bar.isShown());
		// A selected cell gets 30 pixels of left padding, and the confirm bar shows only while
		// something is selected.
		assertEquals(30, a.fileGrid.getChildAt(0).getPaddingLeft());
		tap(a, 0);
		assertEquals(0, a.checkedItems.size());
		assertFalse(bar.isShown());
		for (int i = 0; i < 10; i++) tap(a, i);
		// Selection stops at nine: the tenth tap is ignored and the tenth item is not locked.
		assertEquals(9, a.checkedItems.size());
		assertFalse(item(a, 9).locked);
		a.findViewById(R.id.m_cancel).performClick();
		settle();
		assertEquals(0, a.checkedItems.size());
		assertFalse(item(a, 0).locked);
		assertFalse(bar.isShown());
	}

	@Test
	public void nextOpensTheFrameScreenWithThePicturesInTheOrderPicked() throws Exception {
		AppActivity a = start(3);
		tap(a, 2);
		tap(a, 0);
		a.findViewById(R.id.m_next).performClick();
		Intent frame = shadowOf(a).getNextStartedActivity();
		assertEquals(GFrameActivity.class.getName(), frame.getComponent().getClassName());
		assertTrue(frame.getBooleanExtra("INTERNAL", false));
		ArrayList<Uri> uris = frame.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		// The frame screen gets the paths in tap order, position 2 then 0, with INTERNAL set, and
		// the selection is cleared afterwards.
		assertEquals(item(a, 2).text, uris.get(0).getPath());
		assertEquals(item(a, 0).text, uris.get(1).getPath());
		assertEquals(0, a.checkedItems.size());
	}

	@Test
	public void theSettingsButtonOpensTheSettings() throws Exception {
		AppActivity a = start(0);
		a.findViewById(R.id.settings).performClick();
		assertEquals(SettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void premiumFollowsThePurchaseTheStoreHolds() throws Exception {
		KeyConfig.isEnabled = true;
		start(0);
		settle();
		// Starting the screen replaces the paid flag with the store's answer: false with no
		// purchase, true once id_no_ads is bought.
		assertFalse(KeyConfig.isEnabled);
		IabHelper.setPurchasedForTest("id_no_ads", true);
		Robolectric.buildActivity(AppActivity.class).setup();
		settle();
		assertTrue(KeyConfig.isEnabled);
	}
}
