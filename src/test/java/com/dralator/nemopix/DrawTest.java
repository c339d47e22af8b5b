/*
 * Robolectric tests that drive the editor's drawing, scratch and object tools the way a user does,
 * by clicking buttons and sending touch strokes to the canvas view, then reading pixels back from
 * the displayed image or the committed bitmap. The shared helpers come from AdjustTest and
 * EditorTest: editor() opens a picture whose pixels all start as ORIGINAL, touch() injects events,
 * and settle() or await() run the main looper until work posted by a tool has finished. stroke, at
 * and popup let every test paint along row 45 and check single pixels there, or reach the tool
 * popup that opened last.
 */
package com.dralator.nemopix;

import static com.dralator.nemopix.AdjustTest.ORIGINAL;
import static com.dralator.nemopix.AdjustTest.click;
import static com.dralator.nemopix.AdjustTest.editor;
import static com.dralator.nemopix.EditorTest.await;
import static com.dralator.nemopix.EditorTest.picture;
import static com.dralator.nemopix.EditorTest.settle;
import static com.dralator.nemopix.EditorTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.SlidingDrawer;

import com.dralator.imagesdk.filter.FilterFactory;
import com.dralator.imagesdk.filter.NativeFilter.FilterType;
import com.dralator.nemo.R;
import com.dralator.nemopix.shape.SceneObject;
import com.dralator.nemopix.shape.TextLayer;
import com.dralator.nemopix.view.CustomSeekBar;
import com.dralator.nemopix.view.FilterGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The editor's drawing, scratch and object tools, each from its button. */
@RunWith(RobolectricTestRunner.class)
public class DrawTest {

	/** A stroke across the middle of the picture, in image pixels 10 to 100 of row 45. */
	static void stroke(GPhotoAppActivity a, int fromX, int toX) {
		// Reads the canvas view's image matrix so image pixel coordinates can be mapped to view
		// coordinates; index 0 and 4 are the x and y scales and 2 and 5 the translations, and the
		// mapping assumes no skew or rotation.
		float[] v = new float[9];
		a.canvasView.getImgMatrix().getValues(v);
		// Row 45 in view space: with a y scale of 2 and a y translation of 10, the stroke runs at
		// y = 45 × 2 + 10 = 100.
		float y = 45 * v[4] + v[5];
		touch(a.canvasView, MotionEvent.ACTION_DOWN, fromX * v[0] + v[2], y);
		// Moves in steps of 3 image pixels so the view sees a continuous drag; the final UP at toX
		// covers the end even when the steps overshoot it.
		for (int x = fromX; x <= toX; x += 3) touch(a.canvasView, MotionEvent.ACTION_MOVE, x * v[0] + v[2], y);
		touch(a.canvasView, MotionEvent.ACTION_UP, toX * v[0] + v[2], y);
		// Lets the canvas finish any redraw or posted work from the stroke before callers read
		// pixels.
		settle();
	}

	/**
	 * Samples the displayed image at row 45, the row every stroke follows, so strokes and checks
	 * line up.
	 */
	static int at(GPhotoAppActivity a, int x) {
		return a.canvasView.getImage().getPixel(x, 45);
	}

	static View popup() {
		// Only the most recent popup is visible here, so callers must read it right after the
		// click that opens it; with no popup yet the method returns null.
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return p == null ? null : p.getContentView();
	}

	@Test
	public void drawWithSwatchWheelWidthEraserResetAndZoomThenApplyOrCancel() throws Exception {
		GPhotoAppActivity a = editor();
		click(a, R.id.draw);
		View menu = a.findViewById(R.id.draw_menu);
		ViewGroup swatches = (ViewGroup) a.findViewById(R.id.swatches);
		// The third swatch selects red as the pen colour; the test also expects the picked colour
		// to appear as the tag of the first swatch.
		swatches.getChildAt(2).performClick();
		assertEquals(Color.RED, a.canvasView.getDrawPenColor());
		assertEquals(Color.RED, ((Integer) swatches.getChildAt(0).getTag()).intValue());
		stroke(a, 10, 50);
		assertEquals(Color.RED, at(a, 30));

		click(a, R.id.colorpick);
		AlertDialog wheel = ShadowAlertDialog.getLatestAlertDialog();
		((SeekBar) ((ViewGroup) shadowOf(wheel).getView()).getChildAt(3)).setProgress(255);
		wheel.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals(Color.YELLOW, a.canvasView.getDrawPenColor());

		click(menu, R.id.penwidth_select);
		View width = popup();
		CustomSeekBar bar = (CustomSeekBar) width.findViewById(R.id.penwidth_seeker);
		// The width popup opens at 15, and after the slide and apply the pen width must land
		// within 1 of 40.
		assertEquals(15f, bar.getValue(0), 0f);
		AdjustTest.slide(bar, 100, 15, 40);
		click(width, R.id.applybtn);
		assertEquals(40f, a.canvasView.getPenWidth(), 1f);

		click(menu, R.id.erase);
		assertTrue(menu.findViewById(R.id.erase).isSelected());
		// With the wider pen, an eraser stroke starting at x=40 is expected to clear back as far
		// as x=30 while the red at x=12 from the first stroke stays.
		stroke(a, 40, 50);
		assertEquals(ORIGINAL, at(a, 30));
		assertEquals(Color.RED, at(a, 12));
		// Reset clears all uncommitted drawing, including the red at x=12 that the eraser never
		// touched.
		click(menu, R.id.reset);
		assertEquals(ORIGINAL, at(a, 12));

		click(menu, R.id.zoompan);
		float[] before = new float[9], after = new float[9];
		a.canvasView.getImgMatrix().getValues(before);
		// In zoom-pan mode the same drag moves the view instead of painting, so only the x
		// translation changes.
		stroke(a, 20, 40);
		a.canvasView.getImgMatrix().getValues(after);
		assertNotEquals(before[Matrix.MTRANS_X], after[Matrix.MTRANS_X]);
		// Restores the matrix saved before the pan so later strokes hit the same image pixels as
		// before.
		a.canvasView.getImgMatrix().setValues(before);

		click(menu, R.id.penwidth_select);
		stroke(a, 10, 50);
		// Apply commits the stroke into the original bitmap, which is why the next check reads
		// getOrgBitmap instead of the display image.
		click(menu, R.id.applybtn);
		assertEquals(Color.YELLOW, a.canvasView.getOrgBitmap().getPixel(30, 45));
		click(a, R.id.draw);
		stroke(a, 60, 100);
		// Cancel throws away only this session's stroke at 60–100; the yellow applied earlier at
		// x=30 survives.
		click(menu, R.id.cancelbtn);
		assertEquals(ORIGINAL, at(a, 80));
		assertEquals(Color.YELLOW, at(a, 30));
		assertEquals(View.VISIBLE, a.findViewById(R.id.helpline).getVisibility());
	}

	@Test
	public void magnifierShowsWhileDrawingASelection() throws Exception {
		GPhotoAppActivity a = editor();
		click(a, R.id.cut);
		click(a.findViewById(R.id.cut_menu), R.id.customdraw);
		View preview = a.findViewById(R.id.drawpreview);
		// The magnifier preview must appear while a finger is down in the custom selection tool
		// and hide once it lifts.
		touch(a.canvasView, MotionEvent.ACTION_DOWN, 100, 200);
		assertEquals(View.VISIBLE, preview.getVisibility());
		touch(a.canvasView, MotionEvent.ACTION_UP, 100, 200);
		assertEquals(View.INVISIBLE, preview.getVisibility());
	}

	@Test
	public void filterBrushPaintsTheChosenLook() throws Exception {
		GPhotoAppActivity a = editor();
		click(a, R.id.draw);
		click(a, R.id.brush_filter);
		FilterGridView grid = (FilterGridView) a.findViewById(R.id.penstylegrid);
		// The filter brush grid is expected to hold seven styles, whose thumbnails load off the
		// main thread, hence the await.
		assertEquals(7, grid.getAdapter().getCount());
		await(() -> grid.getChildAt(0) != null && ((android.widget.ImageView) grid.getChildAt(0)).getDrawable() != null);
		Bitmap round = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) grid.getChildAt(0)).getDrawable()).getBitmap();
		// A transparent corner pixel shows that the first thumbnail is drawn as a round image, not
		// a full square.
		assertEquals(0, Color.alpha(round.getPixel(0, 0)));
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		// Picking a style starts work behind a progress dialog; the brush is ready only when that
		// dialog has closed and the popup background is hidden.
		await(() -> !a.findViewById(R.id.popupdlg_bg).isShown() && ShadowAlertDialog.getLatestDialog() != null
				&& !ShadowAlertDialog.getLatestDialog().isShowing());
		// Builds the expected colour by running the ComicColor filter over a small bitmap filled
		// with ORIGINAL; the test expects the grid's second style to paint exactly that result.
		Bitmap look = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		look.eraseColor(ORIGINAL);
		FilterFactory.createFilter(FilterType.ComicColor, a).filter(look, look);
		stroke(a, 10, 50);
		assertEquals(look.getPixel(4, 4), at(a, 30));
		// x=100 lies outside the 10–50 stroke, so it must keep the untouched colour.
		assertEquals(ORIGINAL, at(a, 100));
	}

	@Test
	public void scratchRevealsTheStyleLookAndAppliesOrCancels() throws Exception {
		GPhotoAppActivity a = editor();
		click(a, R.id.scratch);
		View menu = popup();
		// Opening scratch shows a progress dialog first; the style button is clicked only after it
		// has closed.
		await(() -> !ShadowAlertDialog.getLatestDialog().isShowing());
		click(menu, R.id.style);
		AlertDialog styles = ShadowAlertDialog.getLatestAlertDialog();
		GridView grid = (GridView) shadowOf(styles).getView().findViewById(R.id.penstylegrid);
		// The style dialog lists 25 looks; the ninth one is picked and confirmed.
		assertEquals(25, grid.getAdapter().getCount());
		grid.performItemClick(grid.getChildAt(8), 8, 8);
		styles.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> !ShadowAlertDialog.getLatestDialog().isShowing());
		stroke(a, 10, 60);
		int revealed = at(a, 30);
		// Scratching reveals the chosen look under the stroke only, so x=30 must differ from
		// ORIGINAL and x=90 must not.
		assertNotEquals(ORIGINAL, revealed);
		assertEquals(ORIGINAL, at(a, 90));
		click(menu, R.id.applybtn);
		// Apply writes exactly the revealed colour into the original bitmap.
		assertEquals(revealed, a.canvasView.getOrgBitmap().getPixel(30, 45));

		click(a, R.id.scratch);
		await(() -> !ShadowAlertDialog.getLatestDialog().isShowing());
		stroke(a, 70, 110);
		// The second scratch session is cancelled through the newest popup, so x=90 from that
		// stroke returns to ORIGINAL.
		click(popup(), R.id.cancelbtn);
		assertEquals(ORIGINAL, at(a, 90));
	}

	@Test
	public void addPopupOffersTheFourKindsAndRefusesBeyondTen() throws Exception {
		GPhotoAppActivity a = editor();
		click(a, R.id.add_obj);
		View add = a.findViewById(R.id.add_popup);
		assertTrue(add.isShown());
		for (int id : new int[] { R.id.input_text, R.id.input_image, R.id.input_light, R.id.input_sticker })
			assertTrue(add.findViewById(id).isShown());
		click(add, R.id.input_sticker);
		assertTrue(((SlidingDrawer) a.findViewById(R.id.stickerdrawer)).isOpened());
		// Adds eleven objects directly through the canvas so the next add_obj click hits the
		// object limit without going through any picker.
		for (int i = 0; i < 11; i++) a.canvasView.addBitmapObjectSafe(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		((SlidingDrawer) a.findViewById(R.id.stickerdrawer)).close();
		settle();
		click(a, R.id.add_obj);
		// At the limit the add button shows a toast instead of the add popup.
		assertEquals(a.getString(R.string.Too_Many_Objects), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aTextLayerIsTypedEditedAndRemovedWhenEmptied() throws Exception {
		GPhotoAppActivity a = editor();
		click(a, R.id.add_obj);
		click(a.findViewById(R.id.add_popup), R.id.input_text);
		EditText input = (EditText) a.findViewById(R.id.inputData);
		input.setText("Hello");
		// Confirming the typed text creates a TextLayer, selects it and makes it the only child of
		// the canvas.
		click(a, R.id.inputOK);
		TextLayer layer = (TextLayer) a.canvasView.getSelectedObject();
		assertEquals("Hello", layer.getText());
		assertEquals(1, a.canvasView.getChildList().size());

		a.showTextEditor(layer);
		View panel = a.findViewById(R.id.text_properties);
		click(panel, R.id.boldstyle);
		assertTrue(layer.getPaint().getTypeface().isBold());
		((ViewGroup) panel.findViewById(R.id.textcolors)).getChildAt(2).performClick();
		assertEquals(Color.RED, layer.getTextColor());
		((ViewGroup) panel.findViewById(R.id.bgcolors)).getChildAt(4).performClick();
		assertEquals(Color.YELLOW, layer.layer);
		((View) panel.findViewById(R.id.fontcolor).getParent()).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ViewGroup sliders = (ViewGroup) shadowOf(dialog).getView();
		int[] magenta = { 255, 255, 0, 255 };
		// Sets the colour dialog's sliders, children 1 to 4, to 255, 255, 0 and 255, which the
		// test expects to give magenta as the text colour.
		for (int i = 0; i < 4; i++) ((SeekBar) sliders.getChildAt(i + 1)).setProgress(magenta[i]);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals(Color.MAGENTA, layer.getTextColor());
		int left = layer.getBounds().left;
		// Editing the input updates the layer live; while left-aligned, a wider second line must
		// not move the left edge.
		input.setText("Hello\nwide world");
		assertEquals(left, layer.getBounds().left);
		click(panel, R.id.rightalign);
		assertEquals(android.graphics.Paint.Align.RIGHT, layer.getPaint().getTextAlign());
		int right = layer.getBounds().right;
		input.setText("Hello\nworld");
		// After switching to right alignment, the right edge is what must stay fixed when the text
		// changes.
		assertEquals(right, layer.getBounds().right);

		// A plain layer's panel, shown after the bold one's, highlights the normal style.
		a.hideTextEditor();
		click(a, R.id.add_obj);
		click(a.findViewById(R.id.add_popup), R.id.input_text);
		input.setText("Plain");
		click(a, R.id.inputOK);
		a.showTextEditor((TextLayer) a.canvasView.getSelectedObject());
		// The test expects the normal-style button of a new plain layer to show this colour, so
		// the bold choice from the earlier layer is not carried over.
		assertEquals(Color.parseColor("#3ad2c2"), ((android.widget.Button) panel.findViewById(R.id.normalstyle)).getCurrentTextColor());
		// Emptying the text and closing the editor removes the new layer, leaving only the first
		// one.
		input.setText("");
		a.hideTextEditor();
		assertEquals(1, a.canvasView.getChildList().size());
	}

	@Test
	public void aPictureFromThePickerBecomesALayer() throws Exception {
		GPhotoAppActivity a = editor();
		click(a, R.id.add_obj);
		click(a.findViewById(R.id.add_popup), R.id.input_image);
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals("image/*", pick.getType());
		Intent picked = new Intent().setData(Uri.fromFile(picture("layer.png", 30, 20)));
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, picked);
		settle();
		assertEquals(1, a.canvasView.getChildList().size());
		// The picked file becomes a single layer whose buffer keeps the file's 30-pixel width.
		assertEquals(30, ((SceneObject) a.canvasView.getChildList().get(0)).getBuffer().getWidth());
	}

	@Test
	public void stickersComeFromTheDrawerOrTheStickerScreen() throws Exception {
		GPhotoAppActivity a = editor();
		a.showStickerDrawer();
		settle();
		GridView list = (GridView) a.findViewById(R.id.stickerlist);
		// The sticker drawer is expected to list three stickers, and tapping one adds it as a
		// layer.
		assertEquals(3, list.getAdapter().getCount());
		list.performItemClick(list.getChildAt(0), 0, 0);
		settle();
		assertEquals(1, a.canvasView.getChildList().size());

		GStickerActivity screen = Robolectric.buildActivity(GStickerActivity.class).setup().get();
		// The sticker screen's grid is taken as the first child of its content view.
		GridView stickers = (GridView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		stickers.performItemClick(stickers.getChildAt(1), 1, 1);
		assertTrue(screen.isFinishing());
		Intent result = shadowOf(screen).getResultIntent();
		// Choosing a sticker finishes the screen with the sticker's asset path, "icons/" plus the
		// grid item, in the value extra.
		assertEquals("icons/" + stickers.getAdapter().getItem(1), result.getStringExtra("value"));
		// Passes that result back to the editor with request code 5, which is expected to add the
		// sticker as a second layer.
		a.onActivityResult(5, Activity.RESULT_OK, result);
		assertEquals(2, a.canvasView.getChildList().size());
	}

	@Test
	public void aLightLeakIsScreenedOverThePictureAndKeptOrRemoved() throws Exception {
		GPhotoAppActivity a = editor();
		a.showOverlayDrawer();
		settle();
		SlidingDrawer drawer = (SlidingDrawer) a.findViewById(R.id.overlaydrawer);
		GridView leaks = (GridView) a.findViewById(R.id.overlaylist);
		assertEquals(4, leaks.getAdapter().getCount());
		leaks.performItemClick(leaks.getChildAt(0), 0, 0);
		SceneObject leak = (SceneObject) a.canvasView.getChildList().get(0);
		// A light leak is drawn with a transfer mode set on its paint, not as a plain overlay.
		assertNotNull(leak.getPaint().getXfermode());
		click(drawer, R.id.cancelbtn);
		// Cancel in the overlay drawer removes the leak it just added.
		assertEquals(0, a.canvasView.getChildList().size());
		a.showOverlayDrawer();
		settle();
		leaks.performItemClick(leaks.getChildAt(1), 1, 1);
		// Apply keeps the second leak, and a third one added next makes two layers in all.
		click(drawer, R.id.applybtn);
		a.showOverlayDrawer();
		settle();
		leaks.performItemClick(leaks.getChildAt(2), 2, 2);
		assertEquals(2, a.canvasView.getChildList().size());
		Bitmap composed = a.canvasView.composeObjects();
		// composeObjects flattens the layers onto the picture; with a leak on top, the red channel
		// at (60, 45) must not drop below ORIGINAL.
		assertTrue(Color.red(composed.getPixel(60, 45)) >= Color.red(ORIGINAL));
	}

	@Test
	public void objectsAreSelectedMovedTurnedAndManagedInTheLayersDrawer() throws Exception {
		GPhotoAppActivity a = editor();
		SceneObject first = a.canvasView.addBitmapObjectSafe(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
		SceneObject second = a.canvasView.addBitmapObjectSafe(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
		a.refreshLayerList();
		// Draws the view once into a throwaway bitmap before any object bounds are read.
		a.canvasView.draw(new android.graphics.Canvas(Bitmap.createBitmap(a.canvasView.getWidth(), a.canvasView.getHeight(), Bitmap.Config.ARGB_8888)));
		android.graphics.Rect r = new android.graphics.Rect(second.getTransformedBounds());
		// A drag that starts at the centre of the second, topmost object must select it and move
		// it 20 pixels right, within 2 pixels.
		touch(a.canvasView, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
		touch(a.canvasView, MotionEvent.ACTION_MOVE, r.centerX() + 20, r.centerY());
		touch(a.canvasView, MotionEvent.ACTION_UP, r.centerX() + 20, r.centerY());
		settle();
		assertSame(second, a.canvasView.getSelectedObject());
		assertEquals(r.centerX() + 20, second.getTransformedBounds().centerX(), 2);
		assertEquals(r.centerY(), second.getTransformedBounds().centerY(), 2);
		assertTrue(a.findViewById(R.id.showLayers).isShown());
		// Dragging the selected object's third corner point is expected to rotate it.
		android.graphics.Point corner = second.getCorners(0)[2];
		int rotation = second.getRotation();
		touch(a.canvasView, MotionEvent.ACTION_DOWN, corner.x, corner.y);
		touch(a.canvasView, MotionEvent.ACTION_MOVE, corner.x + 30, corner.y - 10);
		touch(a.canvasView, MotionEvent.ACTION_UP, corner.x + 30, corner.y - 10);
		assertNotEquals(rotation, second.getRotation());

		click(a, R.id.showLayers);
		ListView layers = (ListView) a.findViewById(R.id.layerslist);
		// The layers list puts the topmost object first; layer_down on the selected one moves the
		// first object to the top of the list.
		assertSame(second, layers.getAdapter().getItem(0));
		click(a.findViewById(R.id.layersdrawer), R.id.layer_down);
		assertSame(first, layers.getAdapter().getItem(0));
		CustomSeekBar opacity = (CustomSeekBar) a.findViewById(R.id.opacitySeek);
		// The opacity slider applies to the selected object; half of 255 is about 127.
		AdjustTest.slide(opacity, 100, 100, 50);
		assertEquals(127, second.getPaint().getAlpha(), 2);
		// After the move down the selected object sits in the second row, whose lock and delete
		// buttons act on it.
		View row = layers.getChildAt(1);
		row.findViewById(R.id.layer_lock).performClick();
		assertTrue(second.isDragLocked());
		row.findViewById(R.id.layer_delete).performClick();
		settle();
		View question = a.findViewById(R.id.popupdlg_bg);
		// Delete asks first, and only OK removes the object.
		click(question, R.id.ok_btn);
		assertEquals(1, a.canvasView.getChildList().size());
		assertSame(first, a.canvasView.getChildList().get(0));
	}
}
