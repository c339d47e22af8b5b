/*
 * Robolectric tests for the editor activity's opening, view gestures, saving, sharing and
 * quitting, plus static helpers that DrawTest and the other tests share. picture writes a
 * solid-colour PNG into the cache folder; start and shared launch the editor on an intent; touch
 * builds and dispatches multi-pointer motion events; settle and await drive the paused main looper
 * until posted or background work shows its result. The static KeyConfig.isEnabled flag is shared
 * across tests, so it is reset after each one.
 */
package com.dralator.nemopix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.dralator.nemo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The editor's opening, viewing, saving, sharing and quitting, through the activity. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	@After
	public void unpaid() {
		// KeyConfig.isEnabled is static and outlives the test, so leaving it true would make later
		// tests behave as a paying user.
		KeyConfig.isEnabled = false;
	}

	public static File picture(String name, int w, int h) throws Exception {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// Every picture is one solid colour, so any pixel reads the same.
		b.eraseColor(Color.rgb(40, 120, 200));
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}

	static GPhotoAppActivity start(Intent intent) {
		GPhotoAppActivity activity = Robolectric.buildActivity(GPhotoAppActivity.class, intent).setup().get();
		// Runs the looper once so the picture loaded during setup is in place before the caller
		// checks it.
		settle();
		return activity;
	}

	static GPhotoAppActivity shared(File file) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/png");
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		return start(share);
	}

	public static void settle() {
		// Advances the paused main looper by one second of fake time, running everything posted or
		// delayed up to then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Runs the main looper until a worker thread's result shows. */
	public static void await(java.util.function.BooleanSupplier done) throws Exception {
		// Polls up to 200 times with 20 ms of real sleep, about 4 seconds in all, settling the
		// looper each time so results posted from worker threads get delivered.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			settle();
		}
		// Fails the test if the condition never became true within the polls.
		assertTrue(done.getAsBoolean());
	}

	static float scale(GPhotoAppActivity a) {
		float[] v = new float[9];
		a.canvasView.getImgMatrix().getValues(v);
		return v[Matrix.MSCALE_X];
	}

	public static void touch(View v, int action, float... xy) {
		// Coordinates come in x, y pairs, one per pointer; an odd trailing value is dropped by the
		// integer division, and pointer ids run from 0.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, and the extra arguments are zero or one.
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** Taps the screen at a point, through the activity's window as a finger would. */
	public static void tap(Activity a, float x, float y) {
		// Dispatching through the decor view routes the tap the way a finger would, to whichever
		// view is on top at that point.
		View root = a.getWindow().getDecorView();
		touch(root, MotionEvent.ACTION_DOWN, x, y);
		touch(root, MotionEvent.ACTION_UP, x, y);
		settle();
	}

	@Test
	public void opensAPictureByPathDeletingATemporaryOneOrSharedByAnotherApp() throws Exception {
		File temp = picture("temp.png", 300, 150);
		Intent byPath = new Intent();
		byPath.putExtra("path", temp.getPath());
		byPath.putExtra("type", "image");
		GPhotoAppActivity a = start(byPath);
		assertEquals(300, a.canvasView.getImage().getWidth());
		// A picture opened by path with type image is treated as temporary, so the editor deletes
		// the file after loading it.
		assertFalse(temp.exists());
		assertTrue(a.findViewById(R.id.Save).isEnabled());

		GPhotoAppActivity b = shared(picture("shared.png", 120, 90));
		assertEquals(90, b.canvasView.getImage().getHeight());
		assertEquals(View.VISIBLE, b.findViewById(R.id.Share).getVisibility());
		// A picture shared from another app shows the Share button and saves to external storage.
		assertEquals(StorageLocation.EXTERNAL, b.storageMode);
	}

	@Test
	public void fitsThePictureAndZoomsByDoubleTapPinchAndPans() throws Exception {
		GPhotoAppActivity a = shared(picture("view.png", 640, 480));
		View canvas = a.canvasView;
		float fit = scale(a);
		// The picture starts fitted to the view's width: a 640-pixel-wide picture in a view of
		// width W gets a scale of W / 640.
		assertEquals(canvas.getWidth() / 640f, fit, 0.01f);

		for (int i = 0; i < 2; i++) {
			touch(canvas, MotionEvent.ACTION_DOWN, 100, 200);
			touch(canvas, MotionEvent.ACTION_UP, 100, 200);
		}
		// A double tap zooms to four times the fit scale and a second one returns to it.
		assertEquals(4 * fit, scale(a), 0.01f);
		Thread.sleep(300);
		for (int i = 0; i < 2; i++) {
			touch(canvas, MotionEvent.ACTION_DOWN, 100, 200);
			touch(canvas, MotionEvent.ACTION_UP, 100, 200);
		}
		assertEquals(fit, scale(a), 0.01f);

		Thread.sleep(300);
		touch(canvas, MotionEvent.ACTION_DOWN, 100, 200);
		// Pinch: the pointers start 50 pixels apart (100 and 150) and end 150 apart (50 and 200),
		// a ratio of 3, so the scale becomes 3 × fit.
		touch(canvas, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 150, 200);
		touch(canvas, MotionEvent.ACTION_MOVE, 50, 200, 200, 200);
		touch(canvas, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 200, 200, 200);
		touch(canvas, MotionEvent.ACTION_UP, 50, 200);
		assertEquals(3 * fit, scale(a), 0.01f);

		float[] before = new float[9], after = new float[9];
		a.canvasView.getImgMatrix().getValues(before);
		Thread.sleep(300);
		touch(canvas, MotionEvent.ACTION_DOWN, 100, 200);
		touch(canvas, MotionEvent.ACTION_MOVE, 130, 180);
		touch(canvas, MotionEvent.ACTION_UP, 130, 180);
		a.canvasView.getImgMatrix().getValues(after);
		// A one-finger drag of +30, -20 pans the translation by exactly that amount.
		assertEquals(before[Matrix.MTRANS_X] + 30, after[Matrix.MTRANS_X], 0.01f);
		assertEquals(before[Matrix.MTRANS_Y] - 20, after[Matrix.MTRANS_Y], 0.01f);
	}

	@Test
	public void savesIntoTheNemopixFolderAndAsksForAReviewOnTheFifthUnpaidSave() throws Exception {
		GPhotoAppActivity a = shared(picture("save.png", 100, 80));
		File folder = new File(Environment.getExternalStorageDirectory(), "nemopix");
		// Starting the stored count at 3 means this save brings it to 4, and with that the review
		// dialog is expected.
		a.prefs.edit().putLong("SaveCount", 3).commit();
		a.findViewById(R.id.Save).performClick();
		await(() -> folder.list() != null && folder.list().length == 1 && ShadowAlertDialog.getLatestAlertDialog() != null);
		String name = folder.list()[0];
		// Saved files are named img- followed by digits, in PNG format.
		assertTrue(name.matches("img-\\d+\\.png"));
		assertEquals(100, BitmapFactory.decodeFile(new File(folder, name).getPath()).getWidth());
		assertEquals(4, a.prefs.getLong("SaveCount", 0));

		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		Intent review = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, review.getAction());
		// The dialog's positive button opens the store page ending in the package id, and its
		// neutral button shares a text link to it.
		assertTrue(review.getDataString().endsWith("id=" + a.getPackageName()));
		ask.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		settle();
		Intent tell = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, tell.getAction());
		assertEquals("[Nemo Pix] - https://play.google.com/store/apps/details?id=" + a.getPackageName(),
				tell.getStringExtra(Intent.EXTRA_TEXT));

		// A paying user is not asked.
		ShadowAlertDialog.reset();
		KeyConfig.isEnabled = true;
		a.prefs.edit().putLong("SaveCount", 3).commit();
		a.findViewById(R.id.Save).performClick();
		// Waits for the second file or a dialog, whichever comes first, then checks that no dialog
		// appeared.
		await(() -> folder.list().length == 2 || ShadowAlertDialog.getLatestAlertDialog() != null);
		settle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void internalModeHidesShareAndHandsTheSavedPictureBack() throws Exception {
		Intent edit = new Intent();
		edit.putExtra("uri", Uri.fromFile(picture("internal.png", 64, 48)));
		GPhotoAppActivity a = start(edit);
		// A picture passed in the uri extra opens in internal mode, where Share is hidden.
		assertEquals(View.GONE, a.findViewById(R.id.Share).getVisibility());
		a.findViewById(R.id.Save).performClick();
		await(a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		File saved = new File(a.getFilesDir(), "edit_temp.png");
		// Saving in internal mode finishes the activity with RESULT_OK and returns edit_temp.png
		// in the files folder.
		assertEquals(Uri.fromFile(saved), shadowOf(a).getResultIntent().getData());
		assertEquals(48, BitmapFactory.decodeFile(saved.getPath()).getHeight());
	}

	@Test
	public void sharesTheEditedPicture() throws Exception {
		GPhotoAppActivity a = shared(picture("share.png", 50, 40));
		a.findViewById(R.id.Share).performClick();
		await(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent chooser = shadowOf(a).getNextStartedActivity();
		// Sharing starts a chooser whose wrapped intent is an ACTION_SEND with a stream that the
		// content resolver can open.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		try (InputStream in = a.getContentResolver().openInputStream(stream)) {
			assertNotNull(in);
		}
	}

	@Test
	public void backClosesAnOpenDrawerElseAsksWhetherToQuit() throws Exception {
		GPhotoAppActivity a = shared(picture("back.png", 50, 40));
		SlidingDrawer drawer = (SlidingDrawer) a.findViewById(R.id.filterdrawer);
		drawer.setVisibility(View.VISIBLE);
		drawer.open();
		a.onBackPressed();
		settle();
		// The first back press only closes the open filter drawer.
		assertFalse(drawer.isOpened());

		View popup = a.findViewById(R.id.popupdlg_bg);
		a.onBackPressed();
		settle();
		assertEquals(View.VISIBLE, popup.getVisibility());
		// With no drawer open, back shows the exit question; cancel hides it and keeps the
		// activity, and OK finishes it.
		assertEquals(a.getString(R.string.Exit), ((TextView) popup.findViewById(R.id.dlg_msg)).getText().toString());
		popup.findViewById(R.id.cancel_btn).performClick();
		settle();
		assertEquals(View.GONE, popup.getVisibility());
		assertFalse(a.isFinishing());

		a.onBackPressed();
		settle();
		popup.findViewById(R.id.ok_btn).performClick();
		assertTrue(a.isFinishing());
	}
}
