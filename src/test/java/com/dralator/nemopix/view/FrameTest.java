/*
 * Drives the frame activity under Robolectric. open builds a multi-picture share intent, starts
 * the activity and lets it settle, and each test then clicks, touches or types into its views and
 * checks cells, bitmaps, saved files or started intents. cells walks the view tree so tests can
 * reach every GCellView in layout order. touch, tap, settle and await come from EditorTest.
 * KeyConfig.isEnabled is static and outlives each activity, so unpaid resets it after every test.
 */
package com.dralator.nemopix.view;

import static com.dralator.nemopix.EditorTest.await;
import static com.dralator.nemopix.EditorTest.picture;
import static com.dralator.nemopix.EditorTest.settle;
import static com.dralator.nemopix.EditorTest.tap;
import static com.dralator.nemopix.EditorTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.dralator.imagesdk.filter.NativeFilter.FilterType;
import com.dralator.nemo.R;
import com.dralator.nemopix.KeyConfig;

import java.io.File;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The frame screen's jobs, through the activity as Robolectric starts it. */
@RunWith(RobolectricTestRunner.class)
public class FrameTest {

	/**
	 * Runs after every test, so a test that turns the static flag on cannot leave later tests in
	 * the paid state.
	 */
	@After
	public void unpaid() {
		KeyConfig.isEnabled = false;
	}

	/**
	 * Makes one picture per count, frame0.png onward, whose widths the tests later expect to be
	 * 100 + 20 * i (100, 120, 140…), and shares them all in one ACTION_SEND_MULTIPLE intent.
	 */
	static GFrameActivity open(boolean internal, int count) throws Exception {
		Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		ArrayList<Uri> uris = new ArrayList<Uri>();
		for (int i = 0; i < count; i++) {
			File f = picture("frame" + i + ".png", 100 + 20 * i, 80);
			// Internal mode sends a bare path parsed as a URI plus the INTERNAL extra; otherwise
			// each picture goes as a file URI, the way another app's share sends it.
			uris.add(internal ? Uri.parse(f.getPath()) : Uri.fromFile(f));
		}
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		if (internal) intent.putExtra("INTERNAL", true);
		GFrameActivity a = Robolectric.buildActivity(GFrameActivity.class, intent).setup().get();
		settle();
		return a;
	}

	/**
	 * Depth-first with the parent before its children, so cells come back in the order the layout
	 * holds them; found is filled in place and also returned.
	 */
	static ArrayList<GCellView> cells(View v, ArrayList<GCellView> found) {
		if (v instanceof GCellView) found.add((GCellView) v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) cells(((ViewGroup) v).getChildAt(i), found);
		return found;
	}

	static ArrayList<GCellView> cells(GFrameActivity a) {
		return cells(a.findViewById(R.id.frameview), new ArrayList<GCellView>());
	}

	/**
	 * Sends a down and an up at the view's centre, with no move between them.
	 */
	static void tapCentre(View v) {
		touch(v, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f);
		touch(v, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f);
	}

	@Test
	public void eachPictureFillsACellOfATemplateForTheCount() throws Exception {
		ArrayList<GCellView> own = cells(open(true, 3));
		assertEquals(3, own.size());
		// Own pictures keep their order: cell i holds the picture that is 100 + 20 * i wide.
		for (int i = 0; i < 3; i++) assertEquals(100 + 20 * i, own.get(i).getImage().getWidth());
		ArrayList<GCellView> shared = cells(open(false, 9));
		assertEquals(9, shared.size());
		// The ninth picture is 100 + 20 * 8 = 260 wide, so the last cell of a nine-cell template
		// must hold the last picture.
		assertEquals(260, shared.get(8).getImage().getWidth());
	}

	@Test
	public void anotherTemplateFromTheDrawerTakesThePictures() throws Exception {
		GFrameActivity a = open(true, 2);
		ViewGroup templates = (ViewGroup) a.findViewById(R.id.templates);
		// Three templates are expected in the drawer for two pictures.
		assertEquals(3, templates.getChildCount());
		int before = cells(a).get(0).getWidth();
		a.findViewById(R.id.layouts).performClick();
		templates.getChildAt(1).performClick();
		settle();
		ArrayList<GCellView> cells = cells(a);
		assertEquals(2, cells.size());
		// The new template must change the first cell's width, yet the second cell must still hold
		// the 120-wide second picture.
		assertNotEquals(before, cells.get(0).getWidth());
		assertEquals(120, cells.get(1).getImage().getWidth());
	}

	@Test
	public void aTappedCellIsSelectedAndItsPicturePansAndZooms() throws Exception {
		GFrameActivity a = open(true, 2);
		GCellView cell = cells(a).get(1);
		tapCentre(cell);
		assertSame(cell, ((GFrameView) a.findViewById(R.id.frameview)).getSelectedCell());
		assertNotNull(cell.getForeground());
		assertNull(cells(a).get(0).getForeground());

		// The arrays swap roles: after holds the matrix after the drag, and before is then reused
		// for the matrix after the pinch.
		float[] before = new float[9], after = new float[9];
		cell.getImgMatrix().getValues(before);
		touch(cell, MotionEvent.ACTION_DOWN, 10, 10);
		touch(cell, MotionEvent.ACTION_MOVE, 40, 20);
		touch(cell, MotionEvent.ACTION_UP, 40, 20);
		cell.getImgMatrix().getValues(after);
		// A drag from x 10 to x 40 must shift the picture 30 pixels to the right.
		assertEquals(before[Matrix.MTRANS_X] + 30, after[Matrix.MTRANS_X], 0.01f);
		touch(cell, MotionEvent.ACTION_DOWN, 10, 10);
		// A second finger lands with pointer index 1 packed into the action's index bits; the
		// fingers start 20 apart and move to 40 apart, so the scale must double.
		touch(cell, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 30, 10);
		touch(cell, MotionEvent.ACTION_MOVE, 10, 10, 50, 10);
		touch(cell, MotionEvent.ACTION_UP, 10, 10);
		cell.getImgMatrix().getValues(before);
		assertEquals(2 * after[Matrix.MSCALE_X], before[Matrix.MSCALE_X], 0.01f);
	}

	@Test
	public void borderColourWidthAndInnerLineRedrawTheCells() throws Exception {
		GFrameActivity a = open(true, 1);
		a.findViewById(R.id.border).performClick();
		settle();
		ViewGroup colors = (ViewGroup) a.findViewById(R.id.bordercolors);
		// The third swatch is expected to give red.
		colors.getChildAt(2).performClick();
		((SeekBar) a.findViewById(R.id.borderwidth)).setProgress(10);
		((CheckBox) a.findViewById(R.id.innerline)).setChecked(false);
		GCellView cell = cells(a).get(0);
		Bitmap drawn = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
		cell.draw(new Canvas(drawn));
		// With the inner line off, pixels at the edge (x 2, and y 4 from the top) must be border
		// red, and x 6 must not be black.
		assertEquals(Color.RED, drawn.getPixel(2, cell.getHeight() / 2));
		assertEquals(Color.RED, drawn.getPixel(cell.getWidth() / 2, 4));
		assertNotEquals(Color.BLACK, drawn.getPixel(6, cell.getHeight() / 2));
		((CheckBox) a.findViewById(R.id.innerline)).setChecked(true);
		cell.draw(new Canvas(drawn));
		// Turning the inner line back on must draw black at x 10 when the cell is redrawn into the
		// same bitmap.
		assertEquals(Color.BLACK, drawn.getPixel(10, cell.getHeight() / 2));
	}

	@Test
	public void ratioButtonsSetTheOutputSizeAndTheFrameShape() throws Exception {
		GFrameActivity a = open(true, 1);
		EditText width = (EditText) a.findViewById(R.id.input_img_width);
		// With the width field empty and focused, 4:3 must set the height to maxImageSize * 3 / 4,
		// so 800 would give 600.
		width.setText("");
		width.requestFocus();
		a.findViewById(R.id.r4_3).performClick();
		assertEquals(Integer.toString(a.maxImageSize * 3 / 4), ((EditText) a.findViewById(R.id.input_img_height)).getText().toString());
		// A typed width drives the height instead: 1600 * 9 / 16 = 900.
		width.setText("1600");
		a.findViewById(R.id.r16_9).performClick();
		settle();
		assertEquals("900", ((EditText) a.findViewById(R.id.input_img_height)).getText().toString());
		View frame = a.findViewById(R.id.frameview);
		// The frame takes frameSize as its width and the 16:9 height, and the drawing layer must
		// match that height.
		assertEquals(a.frameSize, frame.getWidth());
		assertEquals(a.frameSize * 9 / 16, frame.getHeight());
		assertEquals(frame.getHeight(), a.findViewById(R.id.drawing).getHeight());

		// The last ratio is tapped, as a finger would, once the size bar is scrolled to its end.
		View bar = a.findViewById(R.id.resize_top_menu), tall = a.findViewById(R.id.r9_16);
		// Scrolls the bar by the last button's right edge so that button comes into view. The
		// checks that follow require it to be unclipped and at least its minimum width before it
		// is tapped at screen coordinates.
		bar.scrollTo(tall.getRight(), 0);
		settle();
		int[] at = new int[2];
		tall.getLocationOnScreen(at);
		assertTrue(tall.getWidth() >= ((TextView) tall).getMinWidth());
		assertTrue(at[0] + tall.getWidth() <= bar.getWidth());
		tap(a, at[0] + tall.getWidth() / 2f, at[1] + tall.getHeight() / 2f);
		// 9:16 swaps the frame's sides, so frameSize becomes its height.
		assertEquals(a.frameSize * 9 / 16, frame.getWidth());
		assertEquals(a.frameSize, frame.getHeight());
	}

	@Test
	public void aLookFromTheThumbnailGridFiltersOnlyTheSelectedCell() throws Exception {
		GFrameActivity a = open(true, 2);
		ArrayList<GCellView> cells = cells(a);
		int other = cells.get(1).getImage().getPixel(5, 5);
		tapCentre(cells.get(0));
		a.findViewById(R.id.filter).performClick();
		settle();
		GridView grid = (GridView) a.findViewById(R.id.framefilters);
		int position = -1;
		for (int i = 0; i < grid.getChildCount(); i++)
			if ((Integer) grid.getChildAt(i).getTag() == FilterType.Invert.ordinal()) position = i;
		View item = grid.getChildAt(position);
		grid.performItemClick(item, position, position);
		// The result is awaited rather than read at once. The expected pixel is the channel-wise
		// inverse of (40, 120, 200), which is (215, 135, 55), and the other cell must keep its
		// recorded pixel.
		await(() -> cells.get(0).getImage().getPixel(5, 5) == Color.rgb(255 - 40, 255 - 120, 255 - 200));
		assertEquals(other, cells.get(1).getImage().getPixel(5, 5));
	}

	@Test
	public void drawingOnTopKeepsOnDoneAndDropsOnCancel() throws Exception {
		GFrameActivity a = open(true, 1);
		PhotoCanvasView drawing = (PhotoCanvasView) a.findViewById(R.id.drawing);
		a.findViewById(R.id.frame_draw).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.frame_draw_menu).getVisibility());
		a.findViewById(R.id.pen_color).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		((SeekBar) ((ViewGroup) shadowOf(picker).getView()).getChildAt(2)).setProgress(0);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals(Color.rgb(0, 0, 0), drawing.getDrawPenColor());
		stroke(drawing);
		a.findViewById(R.id.draw_done).performClick();
		// Done must merge the stroke into the original bitmap and bring the frame menu back.
		assertTrue(inked(drawing.getOrgBitmap()));
		assertEquals(View.VISIBLE, a.findViewById(R.id.frame_menu).getVisibility());

		a.findViewById(R.id.frame_draw).performClick();
		// A second stroke along y 200 is opaque while drawing but must vanish on cancel, while the
		// stroke kept along y 60 stays.
		touch(drawing, MotionEvent.ACTION_DOWN, 20, 200);
		for (int x = 20; x < 200; x += 10) touch(drawing, MotionEvent.ACTION_MOVE, x, 200);
		touch(drawing, MotionEvent.ACTION_UP, 200, 200);
		assertEquals(255, Color.alpha(drawing.getImage().getPixel(100, 200)));
		a.findViewById(R.id.draw_cancel).performClick();
		assertEquals(0, Color.alpha(drawing.getImage().getPixel(100, 200)));
		assertEquals(255, Color.alpha(drawing.getImage().getPixel(100, 60)));
	}

	static void stroke(View v) throws Exception {
		touch(v, MotionEvent.ACTION_DOWN, 20, 60);
		for (int x = 20; x < 200; x += 10) {
			Thread.sleep(2);
			touch(v, MotionEvent.ACTION_MOVE, x, 60);
		}
		touch(v, MotionEvent.ACTION_UP, 200, 60);
	}

	/**
	 * Scans column by column and stops at the first pixel with any alpha; a fully transparent
	 * bitmap gives false.
	 */
	static boolean inked(Bitmap b) {
		for (int x = 0; x < b.getWidth(); x++)
			for (int y = 0; y < b.getHeight(); y++)
				if (Color.alpha(b.getPixel(x, y)) > 0) return true;
		return false;
	}

	@Test
	public void savesTheCompositeAtTheTypedSizeAndAsksForAReviewOnTheFifthUnpaidSave() throws Exception {
		GFrameActivity a = open(true, 2);
		File folder = new File(Environment.getExternalStorageDirectory(), "nemopix");
		// SaveCount is preset to 3 so that this unpaid save is expected to raise the dialog.
		a.preferences.edit().putLong("SaveCount", 3).commit();
		((EditText) a.findViewById(R.id.input_img_width)).setText("300");
		((EditText) a.findViewById(R.id.input_img_height)).setText("200");
		a.findViewById(R.id.frame_save).performClick();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// Takes the first file in the folder, so the folder is expected to be empty before this
		// save.
		Bitmap saved = BitmapFactory.decodeFile(new File(folder, folder.list()[0]).getPath());
		assertEquals(300, saved.getWidth());
		assertEquals(200, saved.getHeight());
		assertEquals(View.INVISIBLE, a.findViewById(R.id.overlay).getVisibility());
		// The positive button must start a view intent, and the neutral button must share a text
		// that ends with the package name.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		settle();
		assertEquals("[Nemo Pix] - https://play.google.com/store/apps/details?id=" + a.getPackageName(),
				shadowOf(a).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

		// Clearing the recorded dialogs lets the null check below see only dialogs raised by the
		// paid save.
		ShadowAlertDialog.reset();
		KeyConfig.isEnabled = true;
		a.preferences.edit().putLong("SaveCount", 3).commit();
		((EditText) a.findViewById(R.id.input_img_width)).setText("");
		a.findViewById(R.id.frame_save).performClick();
		await(() -> folder.list().length == 2 && a.findViewById(R.id.overlay).getVisibility() == View.INVISIBLE);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		ArrayList<Integer> widths = new ArrayList<Integer>();
		for (String name : folder.list()) widths.add(BitmapFactory.decodeFile(new File(folder, name).getPath()).getWidth());
		assertTrue(widths.contains(a.findViewById(R.id.frameview).getWidth()));
	}

	@Test
	public void sharesTheComposite() throws Exception {
		GFrameActivity a = open(false, 2);
		a.findViewById(R.id.frame_share).performClick();
		await(() -> shadowOf(a).peekNextStartedActivity() != null);
		// The started intent carries the actual send intent in EXTRA_INTENT.
		Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/png", send.getType());
		// The shared PNG is read back through its stream URI and must be as wide as the frame
		// view.
		Bitmap shared = BitmapFactory.decodeStream(a.getContentResolver().openInputStream((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)));
		assertEquals(a.findViewById(R.id.frameview).getWidth(), shared.getWidth());
	}

	@Test
	public void submenusOpenAndCloseAndCloseFinishes() throws Exception {
		GFrameActivity a = open(true, 1);
		View overlay = a.findViewById(R.id.overlay);
		a.findViewById(R.id.border).performClick();
		settle();
		// Border must show the overlay and closebtn must hide it; layouts must open the drawer,
		// and frame_close must finish the activity.
		assertEquals(View.VISIBLE, overlay.getVisibility());
		a.findViewById(R.id.closebtn).performClick();
		settle();
		assertEquals(View.INVISIBLE, overlay.getVisibility());
		a.findViewById(R.id.layouts).performClick();
		settle();
		assertTrue(((SlidingDrawer) a.findViewById(R.id.layout_drawer)).isOpened());
		a.findViewById(R.id.frame_close).performClick();
		assertTrue(a.isFinishing());
	}
}
