/*
 * Robolectric tests that drive the photo editor's toolbar tools through their views, the way a
 * user would: clicks, slider drags, touches on the canvas and dialog buttons. After each step the
 * tests read pixels of the working image or the committed original to check that the effects show,
 * apply and cancel. The editor, picture files, touch and wait helpers come from the editor tests.
 * The helpers here add clicks followed by a settle, slider drags mapped from values to thumb
 * positions, and a pixel-based check that the histogram has been drawn.
 */
package com.dralator.nemopix;

import static com.dralator.nemopix.EditorTest.await;
import static com.dralator.nemopix.EditorTest.picture;
import static com.dralator.nemopix.EditorTest.settle;
import static com.dralator.nemopix.EditorTest.shared;
import static com.dralator.nemopix.EditorTest.tap;
import static com.dralator.nemopix.EditorTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.dralator.imagesdk.filter.NativeFilter.FilterType;
import com.dralator.nemo.R;
import com.dralator.nemopix.view.CustomSeekBar;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The editor's adjustment and geometry tools, each from its toolbar button. */
@RunWith(RobolectricTestRunner.class)
public class AdjustTest {
	/**
	 * The colour the unedited test picture has at every point these tests read, centre and corners
	 * alike.
	 */
	static final int ORIGINAL = Color.rgb(40, 120, 200);

	/**
	 * Opens the editor on a 120 by 90 picture file through the shared helper.
	 */
	static GPhotoAppActivity editor() throws Exception {
		return shared(picture("adjust.png", 120, 90));
	}

	/**
	 * Reads the working image, not the screen, at its middle pixel.
	 */
	static int centre(GPhotoAppActivity a) {
		Bitmap b = a.canvasView.getImage();
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}

	/**
	 * Lets the queued work settle after the click so the next assertion sees its effect.
	 */
	static void click(GPhotoAppActivity a, int id) {
		a.findViewById(id).performClick();
		settle();
	}

	static void click(View parent, int id) {
		parent.findViewById(id).performClick();
		settle();
	}

	/** Drags a thumb of a slider from one value to another. */
	static void slide(CustomSeekBar bar, float max, float from, float to) {
		// The thumb travels from r to width - r, with r a third of the height, so a value sits at
		// r + value/max of the width between them. For example, on a bar 300 wide and 30 high, 50
		// of 100 is at 10 + 0.5 * 280 = 150.
		float r = bar.getHeight() / 3f, w = bar.getWidth() - 2 * r, y = bar.getHeight() / 2f;
		touch(bar, MotionEvent.ACTION_DOWN, r + from / max * w, y);
		touch(bar, MotionEvent.ACTION_MOVE, r + to / max * w, y);
		touch(bar, MotionEvent.ACTION_UP, r + to / max * w, y);
		settle();
	}

	/** True once the histogram shows a coloured area; its frame lines are grey. */
	static boolean drawn(View v) {
		// Draws the view into a bitmap; grey frame lines have equal red and blue, so any pixel
		// where they differ belongs to the coloured area.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		for (int x = 0; x < b.getWidth(); x++)
			for (int y = 0; y < b.getHeight(); y++)
				if (Color.red(b.getPixel(x, y)) != Color.blue(b.getPixel(x, y))) return true;
		return false;
	}

	static View drawerContent(GPhotoAppActivity a) {
		// The open tool panel is the first child of the drawer's content view.
		return ((ViewGroup) a.findViewById(R.id.content)).getChildAt(0);
	}

	static void tapLook(GPhotoAppActivity a, FilterType type) throws Exception {
		GridView grid = (GridView) ((ScrollView) a.findViewById(R.id.filters)).getChildAt(0);
		for (int i = 0; i < grid.getChildCount(); i++) {
			// Each cell's tag holds the ordinal of the look it shows, which is how the wanted look
			// is found.
			if ((Integer) grid.getChildAt(i).getTag() == type.ordinal()) {
				grid.performItemClick(grid.getChildAt(i), i, i);
				break;
			}
		}
		// Waits until the look has changed the canvas and the popup is no longer shown.
		await(() -> a.canvasView.isModified() && !a.findViewById(R.id.popupdlg_bg).isShown());
	}

	@Test
	public void filterDrawerShowsLooksAppliesCancelsAndAsksWhenClosedUnapplied() throws Exception {
		GPhotoAppActivity a = editor();
		// Inverting 40,120,200 gives 255 minus each channel: 215,135,55.
		int inverted = Color.rgb(215, 135, 55);
		click(a, R.id.Filter);
		SlidingDrawer drawer = (SlidingDrawer) a.findViewById(R.id.filterdrawer);
		assertTrue(drawer.isOpened());
		GridView grid = (GridView) ((ScrollView) a.findViewById(R.id.filters)).getChildAt(0);
		assertEquals(60, grid.getAdapter().getCount());
		// Waits until the second cell has its thumbnail before tapping.
		await(() -> ((android.widget.ImageView) grid.getChildAt(1)).getDrawable() != null);
		tapLook(a, FilterType.Invert);
		assertEquals(inverted, centre(a));
		// Cancel drops the look, so the working image is back to the original colour.
		click(a.findViewById(R.id.filterscontent), R.id.cancelbtn);
		assertEquals(ORIGINAL, centre(a));

		click(a, R.id.Filter);
		tapLook(a, FilterType.Invert);
		// Apply closes the drawer and writes the look into the original bitmap.
		click(a.findViewById(R.id.filterscontent), R.id.applybtn);
		assertFalse(drawer.isOpened());
		assertEquals(inverted, a.canvasView.getOrgBitmap().getPixel(5, 5));
		assertFalse(a.findViewById(R.id.popupdlg_bg).isShown());

		// Back with an unapplied look asks whether to apply it. The loop first answers No, then
		// Yes, and the popup must close either way.
		for (int answer : new int[] { R.id.cancel_btn, R.id.ok_btn }) {
			click(a, R.id.Filter);
			tapLook(a, FilterType.Invert);
			a.onBackPressed();
			settle();
			View question = a.findViewById(R.id.popupdlg_bg);
			assertEquals(a.getString(R.string.Apply_Modification), ((TextView) question.findViewById(R.id.dlg_msg)).getText().toString());
			click(question, answer);
			assertFalse(question.isShown());
		}
		// No restored the applied look; Yes kept the new one, which inverts it back.
		assertEquals(ORIGINAL, a.canvasView.getOrgBitmap().getPixel(5, 5));
	}

	@Test
	public void levelsPerChannelWithApplyAndCancel() throws Exception {
		// A black band at the right gives each channel a second bin, so the histogram has an area.
		File f = picture("levels.png", 120, 90);
		Bitmap banded = BitmapFactory.decodeFile(f.getPath()).copy(Bitmap.Config.ARGB_8888, true);
		// A default Paint fills black, here over columns 100 to 119.
		new Canvas(banded).drawRect(100, 0, 120, 90, new Paint());
		try (FileOutputStream out = new FileOutputStream(f)) {
			banded.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		GPhotoAppActivity a = shared(f);
		click(a, R.id.histo);
		View levels = drawerContent(a);
		// Moving the input low thumb from 0 to half way sets the input minimum to 127.
		slide((CustomSeekBar) levels.findViewById(R.id.seekbar), 100, 0, 50);
		assertEquals("127", ((TextView) levels.findViewById(R.id.input_min)).getText().toString());
		int p = centre(a);
		// With minimum 127, red 40 and green 120 fall below it and become 0. Blue 200 stretches to
		// (200 - 127) * 255 / 128, about 145.
		assertEquals(0, Color.red(p));
		assertEquals(0, Color.green(p));
		assertEquals(145, Color.blue(p), 2);
		click(levels, R.id.cancelbtn);
		assertEquals(ORIGINAL, centre(a));

		click(a, R.id.histo);
		View histogram = drawerContent(a).findViewById(R.id.histogram);
		// The histogram is drawn asynchronously, so this waits for its coloured area.
		await(() -> drawn(histogram));
		click(drawerContent(a), R.id.ch_blue);
		CustomSeekBar out = (CustomSeekBar) drawerContent(a).findViewById(R.id.outseekbar);
		// On the blue channel, dragging the output high from 100 to 50 halves blue's output range:
		// 200 becomes about 100.
		slide(out, 100, 100, 50);
		assertEquals(Color.rgb(40, 120, 100), centre(a), 2);
		// The change goes to blue's own slot, so slot 0, the composite, stays at full output.
		assertEquals(1f, a.canvasView.levelsFilter.getHighOutputLevel(0), 0f);
		click(drawerContent(a), R.id.applybtn);
		assertEquals(100, Color.blue(a.canvasView.getOrgBitmap().getPixel(5, 5)), 1);
	}

	@Test
	public void brightnessContrastSaturationPanelShowsValuesAndApplies() throws Exception {
		GPhotoAppActivity a = editor();
		click(a, R.id.contrast);
		View panel = drawerContent(a);
		// The brightness slider runs 0 to 200, so 150 reads as 1.50. Scaling 40,120,200 by 1.5
		// gives 60 and 180, and 300 is clamped to 255.
		slide((CustomSeekBar) panel.findViewById(R.id.brightseek), 200, 100, 150);
		assertEquals("1.50", ((TextView) panel.findViewById(R.id.brightval)).getText().toString());
		assertEquals(Color.rgb(60, 180, 255), centre(a));
		// Saturation at 0 turns the centre grey.
		slide((CustomSeekBar) panel.findViewById(R.id.saturationseek), 200, 100, 0);
		int grey = centre(a);
		assertEquals(Color.red(grey), Color.blue(grey));
		click(panel, R.id.applybtn);
		// Apply commits the grey into the original bitmap.
		assertEquals(grey, a.canvasView.getOrgBitmap().getPixel(5, 5));
	}

	@Test
	public void draggingACurveKnotChangesTheChosenChannel() throws Exception {
		GPhotoAppActivity a = editor();
		click(a, R.id.curves);
		View curves = drawerContent(a);
		click(curves, R.id.ch_red);
		View editor = ((ViewGroup) curves.findViewById(R.id.curvesv)).getChildAt(0);
		float w = editor.getWidth(), h = editor.getHeight();
		// The straight red line has output 40 at input 40, which sits 215/255 of the height down
		// from the top. Dragging that point up to the middle lifts red 40 above 100, while green
		// is unchanged.
		touch(editor, MotionEvent.ACTION_DOWN, w * 40 / 255f, h * 215 / 255f);
		touch(editor, MotionEvent.ACTION_MOVE, w * 40 / 255f, h / 2f);
		touch(editor, MotionEvent.ACTION_UP, w * 40 / 255f, h / 2f);
		settle();
		int p = centre(a);
		assertTrue(Color.red(p) > 100);
		assertEquals(120, Color.green(p));
		click(curves, R.id.cancelbtn);
		assertEquals(ORIGINAL, centre(a));

		// The top knot moves left to input 150; a knot right of it, pulled down, darkens blue 200.
		click(a, R.id.curves);
		curves = drawerContent(a);
		click(curves, R.id.ch_blue);
		editor = ((ViewGroup) curves.findViewById(R.id.curvesv)).getChildAt(0);
		// Grabs the top-right knot and drags it left to input 150.
		touch(editor, MotionEvent.ACTION_DOWN, w, 0);
		touch(editor, MotionEvent.ACTION_MOVE, w * 150 / 255f, 0);
		touch(editor, MotionEvent.ACTION_UP, w * 150 / 255f, 0);
		// Then grabs the curve at input 220, half way up, and pulls it to the bottom.
		touch(editor, MotionEvent.ACTION_DOWN, w * 220 / 255f, h / 2f);
		touch(editor, MotionEvent.ACTION_MOVE, w * 220 / 255f, h);
		touch(editor, MotionEvent.ACTION_UP, w * 220 / 255f, h);
		settle();
		assertTrue(Color.blue(centre(a)) < 200);
	}

	@Test
	public void vignetteShowsAtOnceAndTakesAColourAndASize() throws Exception {
		GPhotoAppActivity a = editor();
		// The vignette shows at once and darkens the corner, with the default colour pulling blue
		// below 60 while the centre stays original.
		click(a, R.id.vinette);
		Bitmap img = a.canvasView.getImage();
		assertEquals(ORIGINAL, centre(a));
		assertTrue(Color.blue(img.getPixel(0, 0)) < 60);
		View menu = a.findViewById(R.id.vinette_menu);
		click(menu, R.id.vinette_color);
		// Setting the picker's third child slider to 255 and confirming makes the vignette colour
		// red enough to lift the corner's red above 200.
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		((SeekBar) ((ViewGroup) shadowOf(picker).getView()).getChildAt(2)).setProgress(255);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertTrue(Color.red(img.getPixel(0, 0)) > 200);
		((SeekBar) menu.findViewById(R.id.vinette_size)).setProgress(200);
		// At size 200 the corner is left untouched.
		assertEquals(ORIGINAL, img.getPixel(0, 0));
		((SeekBar) menu.findViewById(R.id.vinette_size)).setProgress(10);
		// A small size brings the darkening back before applying, so the committed corner differs
		// from the original.
		click(menu, R.id.applybtn);
		assertNotEquals(ORIGINAL, a.canvasView.getOrgBitmap().getPixel(0, 0));
	}

	@Test
	public void holdingCompareShowsTheOriginal() throws Exception {
		GPhotoAppActivity a = editor();
		click(a, R.id.Filter);
		tapLook(a, FilterType.Invert);
		View compare = a.findViewById(R.id.compare);
		// The canvas view is drawn into this bitmap to see what the screen shows.
		Bitmap screen = Bitmap.createBitmap(a.canvasView.getWidth(), a.canvasView.getHeight(), Bitmap.Config.ARGB_8888);
		int x = screen.getWidth() / 2, y = screen.getHeight() / 2;
		// While compare is held the canvas draws the original picture; on release it draws the
		// inverted one again.
		touch(compare, MotionEvent.ACTION_DOWN, 5, 5);
		a.canvasView.draw(new Canvas(screen));
		assertEquals(ORIGINAL, screen.getPixel(x, y));
		touch(compare, MotionEvent.ACTION_UP, 5, 5);
		a.canvasView.draw(new Canvas(screen));
		assertEquals(Color.rgb(215, 135, 55), screen.getPixel(x, y));
	}

	@Test
	public void rotateAndFlipKeepOnApplyAndRestoreOnCancel() throws Exception {
		Bitmap halves = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
		halves.eraseColor(Color.RED);
		// The left half is red and the right half blue.
		for (int y = 0; y < 30; y++) for (int x = 30; x < 60; x++) halves.setPixel(x, y, Color.BLUE);
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "halves.png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			halves.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		GPhotoAppActivity a = shared(f);
		View menu = a.findViewById(R.id.rotate_menu);
		click(a, R.id.rotate);
		// Rotating right turns 60 by 30 into 30 by 60, and the old left half, red, is now on top.
		click(menu, R.id.rotate_r);
		assertEquals(30, a.canvasView.getImage().getWidth());
		assertEquals(Color.RED, a.canvasView.getImage().getPixel(15, 5));
		// Cancel restores the unrotated 60 wide image.
		click(menu, R.id.cancelbtn);
		assertEquals(60, a.canvasView.getImage().getWidth());
		click(a, R.id.rotate);
		// Rotating left puts blue on top, and the vertical flip brings red back to the top before
		// applying.
		click(menu, R.id.rotate_l);
		click(menu, R.id.flip_v);
		click(menu, R.id.applybtn);
		assertEquals(Color.RED, a.canvasView.getOrgBitmap().getPixel(15, 5));
		assertEquals(View.GONE, menu.getVisibility());
		// The toolbar's own flip button then flips the applied picture, putting blue on top.
		a.findViewById(R.id.toolbar).findViewById(R.id.flip_v).performClick();
		assertEquals(Color.BLUE, a.canvasView.getImage().getPixel(15, 5));
	}

	@Test
	public void transformMenuOpensAndClosesOnApplyAndCancel() throws Exception {
		GPhotoAppActivity a = editor();
		View menu = a.findViewById(R.id.transform_menu);
		// Each of the two buttons must close the menu after it has been opened.
		for (int button : new int[] { R.id.applybtn, R.id.cancelbtn }) {
			click(a, R.id.transform);
			assertTrue(menu.isShown());
			click(menu, button);
			assertEquals(View.GONE, menu.getVisibility());
		}
	}

	/**
	 * Reads the alpha at a point given as fractions of the width and height.
	 */
	static int alphaAt(Bitmap b, float fx, float fy) {
		return Color.alpha(b.getPixel((int) (b.getWidth() * fx), (int) (b.getHeight() * fy)));
	}

	/** Where a view is on the screen. */
	static Rect onScreen(View v) {
		int[] at = new int[2];
		v.getLocationOnScreen(at);
		return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
	}

	@Test
	public void cutCropsToTheShapeAndItsPenButtonTogglesThePenMenu() throws Exception {
		GPhotoAppActivity a = editor();
		View cut = a.findViewById(R.id.cut_menu);
		click(a, R.id.cut);
		click(cut, R.id.oval);
		click(cut, R.id.applybtn);
		Bitmap oval = a.canvasView.getImage();
		// The oval cut is narrower than the 120 wide picture, clear at a corner and opaque at the
		// centre.
		assertTrue(oval.getWidth() < 120);
		assertEquals(0, alphaAt(oval, 0.02f, 0.02f));
		assertEquals(255, alphaAt(oval, 0.5f, 0.5f));

		GPhotoAppActivity b = editor();
		View menu = b.findViewById(R.id.cut_menu), pens = b.findViewById(R.id.select_pen_menu);
		click(b, R.id.cut);
		click(menu, R.id.round_rect);
		// Choosing the rounded rect shows its corner size control.
		assertTrue(b.findViewById(R.id.round_rect_size_line).isShown());
		click(menu, R.id.rect);
		Rect pen = onScreen(b.findViewById(R.id.erasemode));
		RectF picture = new RectF(0, 0, 120, 90);
		// Maps the picture's bounds through the image matrix into canvas coordinates, then shifts
		// them by the canvas's screen position.
		b.canvasView.getImgMatrix().mapRect(picture);
		picture.offset(onScreen(b.canvasView).left, onScreen(b.canvasView).top);
		// The pen button must lie clear of the back button and of the picture, so a tap on it
		// reaches only the button.
		assertFalse(Rect.intersects(pen, onScreen(b.findViewById(R.id.back))));
		assertFalse(RectF.intersects(new RectF(pen), picture));
		// A tap on the pen button opens the pen menu; after a mode is chosen, a second tap closes
		// it.
		tap(b, pen.centerX(), pen.centerY());
		assertTrue(pens.isShown());
		click(pens, R.id.draw_mode);
		tap(b, pen.centerX(), pen.centerY());
		assertFalse(pens.isShown());
		click(menu, R.id.applybtn);
		Bitmap rect = b.canvasView.getImage();
		assertTrue(rect.getWidth() < 120);
		// A plain rect cut keeps the corners opaque.
		assertEquals(255, alphaAt(rect, 0.02f, 0.02f));
	}

	@Test
	public void lassoAndSelectionPenKeepWhatTheyOutline() throws Exception {
		GPhotoAppActivity a = editor();
		View canvas = a.canvasView;
		float cx = canvas.getWidth() / 2f, cy = canvas.getHeight() / 2f;
		click(a, R.id.cut);
		click(a.findViewById(R.id.cut_menu), R.id.custom);
		// A triangle whose tip is above the picture, whose top is at 87 on the canvas.
		touch(canvas, MotionEvent.ACTION_DOWN, cx, 60);
		touch(canvas, MotionEvent.ACTION_MOVE, cx + 60, cy + 30);
		touch(canvas, MotionEvent.ACTION_MOVE, cx - 60, cy + 30);
		touch(canvas, MotionEvent.ACTION_UP, cx, 60);
		click(a.findViewById(R.id.cut_menu), R.id.applybtn);
		Bitmap lasso = a.canvasView.getImage();
		// The lasso crop is the outline's bounds, 45 wide. It is opaque near the top middle, where
		// the triangle is, and clear at the top-left corner.
		assertEquals(45, lasso.getWidth());
		assertEquals(255, Color.alpha(lasso.getPixel(24, 2)));
		assertEquals(0, Color.alpha(lasso.getPixel(2, 2)));

		GPhotoAppActivity b = editor();
		View pen = b.canvasView;
		click(b, R.id.cut);
		click(b.findViewById(R.id.cut_menu), R.id.customdraw);
		assertTrue(b.findViewById(R.id.select_pen_menu).isShown());
		// Draws a stroke across the middle from x 20 to 120, then erases its part from x 100 on.
		touch(pen, MotionEvent.ACTION_DOWN, 20, cy);
		for (int x = 20; x < 120; x += 5) touch(pen, MotionEvent.ACTION_MOVE, x, cy);
		touch(pen, MotionEvent.ACTION_UP, 120, cy);
		click(b.findViewById(R.id.select_pen_menu), R.id.erase_mode);
		touch(pen, MotionEvent.ACTION_DOWN, 100, cy);
		for (int x = 100; x < 120; x += 5) touch(pen, MotionEvent.ACTION_MOVE, x, cy);
		touch(pen, MotionEvent.ACTION_UP, 120, cy);
		click(b.findViewById(R.id.cut_menu), R.id.applybtn);
		Bitmap kept = b.canvasView.getImage();
		float[] v = new float[9];
		b.canvasView.getImgMatrix().getValues(v);
		// Only what the pen marked is kept, so the top middle comes out clear.
		assertEquals(0, alphaAt(kept, 0.5f, 0.05f));
		// Canvas points become picture pixels through the matrix values: x is (screen - v[2]) /
		// v[0] and y is (screen - v[5]) / v[4].
		int row = (int) ((cy - v[5]) / v[4]);
		assertEquals(255, Color.alpha(kept.getPixel((int) ((30 - v[2]) / v[0]), row)));
		// Canvas x 30 lies in the kept stroke and x 112 in the erased part.
		assertEquals(0, Color.alpha(kept.getPixel((int) ((112 - v[2]) / v[0]), row)));
	}
}
