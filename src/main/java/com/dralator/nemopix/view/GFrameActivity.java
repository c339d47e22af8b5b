/*
 * Sets up the frame screen from pictures passed in an intent: they are decoded once into pictures,
 * and each template rebuild places mutable copies of them into new cells, while looks are drawn
 * from a picture into its cell's copy. One overlay layout hosts both submenus and progress
 * messages, and dismissOverlay animates the top one away. Save and share run on worker threads
 * behind a progress message. Billing setup starts in onCreate, inventory replies set a static
 * flag, and onDestroy disposes the helper.
 */
package com.dralator.nemopix.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import com.dralator.billing.util.IabAsyncInProgressException;
import com.dralator.billing.util.IabBroadcastListener;
import com.dralator.billing.util.IabBroadcastReceiver;
import com.dralator.billing.util.IabHelper;
import com.dralator.billing.util.IabResult;
import com.dralator.billing.util.Inventory;
import com.dralator.billing.util.QueryInventoryFinishedListener;
import com.dralator.imagesdk.blend.BitmapUtils;
import com.dralator.imagesdk.filter.NativeFilter;
import com.dralator.nemo.R;
import com.dralator.nemopix.KeyConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The frame (collage) screen: one to nine pictures in the cells of a frame template, with the
 * output ratio and size, the cell border, a look for the selected cell, drawing on top, save and
 * share.
 */
public class GFrameActivity extends Activity implements IabBroadcastListener, CellClickCallback, View.OnClickListener,
		SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener {
	/**
	 * Output size cap; pictures are decoded at half of it, and the width and height fields start
	 * at half of it too (1024).
	 */
	int maxImageSize = 2048;
	/**
	 * Side of the square frame and drawing views in pixels, nine tenths of the screen's shorter
	 * side; a 1080 by 1920 screen gives 972.
	 */
	int frameSize;
	SharedPreferences preferences;
	IabHelper billingHelper;
	IabBroadcastReceiver purchaseReceiver;
	/** Premium only when the inventory holds the purchase. */
	final QueryInventoryFinishedListener inventoryListener = new QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			// A reply arriving after onDestroy has nulled the helper is ignored.
			if (billingHelper == null) return;
			if (result.isFailure()) {
				showAlert("Failed to query inventory: " + result);
				return;
			}
			KeyConfig.isEnabled = inventory.getPurchase("id_no_ads") != null;
		}
	};

	/**
	 * Decoded inputs, at most nine, in the order of cells; cell i shows a copy of picture i.
	 */
	private final ArrayList<Bitmap> pictures = new ArrayList<Bitmap>();
	/**
	 * Rebuilt by each setTemplate: one cell per picture, or a single empty cell when none loaded.
	 */
	private final ArrayList<GCellView> cells = new ArrayList<GCellView>();
	private GFrameView frameview;
	private PhotoCanvasView drawing;
	private RelativeLayout overlay;
	/**
	 * The overlay child already animating out, so a repeated dismiss does not start a second
	 * animation on it.
	 */
	private View leaving;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame);
		preferences = getSharedPreferences("NEMOPIX", MODE_PRIVATE);
		frameview = (GFrameView) findViewById(R.id.frameview);
		drawing = (PhotoCanvasView) findViewById(R.id.drawing);
		overlay = (RelativeLayout) findViewById(R.id.overlay);

		// Pictures must be loaded before the buttons are made, since their count decides whether
		// Columns and Feature are offered.
		loadPictures(getIntent());
		frameview.setOnCellClickListener(this);
		String[] names = { "Rows", "Columns", "Feature" };
		LinearLayout templates = (LinearLayout) findViewById(R.id.templates);
		// With one picture only Rows is offered; Feature needs cells besides the large one.
		for (int t = 0; t < (pictures.size() > 1 ? 3 : 1); t++) {
			Button b = new Button(this);
			b.setText(names[t]);
			b.setTag(t);
			b.setOnClickListener(this);
			templates.addView(b);
		}
		setTemplate(0);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		frameSize = Math.min(dm.widthPixels, dm.heightPixels) * 9 / 10;
		((EditText) findViewById(R.id.input_img_width)).setText(Integer.toString(maxImageSize / 2));
		((EditText) findViewById(R.id.input_img_height)).setText(Integer.toString(maxImageSize / 2));
		frameview.getLayoutParams().width = frameview.getLayoutParams().height = frameSize;
		drawing.getLayoutParams().width = drawing.getLayoutParams().height = frameSize;
		// A blank transparent bitmap the size of the frame is the drawing layer's surface; touches
		// stay off until draw mode.
		drawing.setImage(Bitmap.createBitmap(frameSize, frameSize, Bitmap.Config.ARGB_8888));
		drawing.setScale(ScaleMode.FIT_RECT);
		drawing.setTouchEnable(false);

		for (int id : new int[] { R.id.r1_1, R.id.r4_3, R.id.r16_9, R.id.r3_4, R.id.r9_16 }) {
			findViewById(id).setOnClickListener(new ResizeClickListener(this));
		}
		findViewById(R.id.frame_close).setOnClickListener(new CloseClickListener(this));
		findViewById(R.id.border).setTag(R.layout.frame_border);
		findViewById(R.id.border).setOnClickListener(new InflateViewClickListener(this));
		findViewById(R.id.filter).setTag(R.layout.frame_filter);
		findViewById(R.id.filter).setOnClickListener(new InflateViewClickListener(this));
		for (int id : new int[] { R.id.layouts, R.id.frame_draw, R.id.frame_save, R.id.frame_share }) {
			findViewById(id).setOnClickListener(this);
		}
		View drawMenu = findViewById(R.id.frame_draw_menu);
		findViewById(R.id.pen_color).setOnClickListener(new ColorPickClickListener(this, drawing));
		findViewById(R.id.draw_done).setOnClickListener(new DrawModeExitClickListener(this, drawing, drawMenu));
		findViewById(R.id.draw_cancel).setOnClickListener(new DrawModeCancelClickListener(this, drawing, drawMenu));
		SlidingDrawer drawer = (SlidingDrawer) findViewById(R.id.layout_drawer);
		drawer.setOnDrawerOpenListener(new DrawerOpenListener(this));
		drawer.setOnDrawerCloseListener(new DrawerCloseListener(this));
		findViewById(R.id.content).setOnTouchListener(new TouchDownListener(this));
		overlay.setOnTouchListener(new ToggleMenuTouchListener(this));

		billingHelper = new IabHelper(this, KeyConfig.encodedKey);
		billingHelper.startSetup(new BillingSetupListener(this));
	}

	/**
	 * Pictures from the start screen arrive as file paths (INTERNAL), those from other apps as
	 * content or file Uris. Each is decoded at most half the largest output size across.
	 */
	private void loadPictures(Intent intent) {
		ArrayList<Uri> uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		boolean internal = intent.getBooleanExtra("INTERNAL", false);
		// Stops at nine pictures; extra Uris are ignored, and a null list loads nothing.
		for (int i = 0; uris != null && i < uris.size() && pictures.size() < 9; i++) {
			Uri uri = uris.get(i);
			// Internal paths are read directly; other Uris are first turned into a file path.
			Bitmap b = BitmapUtils.loadBitmapFromPath(internal ? uri.getPath() : BitmapUtils.getPathFromUri(this, uri),
					maxImageSize / 2);
			// If the path route fails for an outside Uri, the content resolver stream is tried
			// with 0 as the size argument; failures are logged and the picture skipped.
			if (b == null && !internal) {
				try (InputStream in = getContentResolver().openInputStream(uri)) {
					b = BitmapUtils.loadBitmapFromStream(in, 0);
				} catch (IOException | RuntimeException e) {
					e.printStackTrace();
				}
			}
			if (b != null) pictures.add(b);
		}
	}

	/** Cells per band, spread evenly over about the square root of n bands. */
	private static List<Integer> grid(int n) {
		List<Integer> bands = new ArrayList<Integer>();
		// Example n = 5: round(2.236) = 2 bands of 5 / 2 = 2 cells, and the 5 % 2 = 1 extra goes
		// to the last band, giving [2, 3]; n = 0 gives [0].
		int count = Math.max(1, (int) Math.round(Math.sqrt(n)));
		for (int i = 0; i < count; i++) bands.add(n / count + (i >= count - n % count ? 1 : 0));
		return bands;
	}

	/**
	 * Builds template t in the frame: 0 bands of cells stacked down, 1 the same across, 2 one large
	 * cell above the rest. The pictures move into its cells in order.
	 */
	void setTemplate(int t) {
		int n = Math.max(1, pictures.size());
		// Feature with 4 pictures: grid(3) gives [1, 2], then a 1 is inserted first, giving bands
		// [1, 1, 2] with the single large cell on top.
		List<Integer> bands = t == 2 ? grid(n - 1) : grid(n);
		if (t == 2) bands.add(0, 1);
		boolean across = t == 1;
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(across ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
		cells.clear();
		for (int count : bands) {
			LinearLayout band = new LinearLayout(this);
			band.setOrientation(across ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
			for (int i = 0; i < count; i++) {
				GCellView cell = new GCellView(this);
				// Cells share each band equally through weight 1 and zero size along the band;
				// bands share the root the same way.
				band.addView(cell, across ? new LinearLayout.LayoutParams(-1, 0, 1) : new LinearLayout.LayoutParams(0, -1, 1));
				cells.add(cell);
			}
			root.addView(band, across ? new LinearLayout.LayoutParams(0, -1, 1) : new LinearLayout.LayoutParams(-1, 0, 1));
		}
		// The old selection points into cells about to be discarded, so it is cleared before they
		// go.
		frameview.selectedCell = null;
		frameview.removeAllViews();
		frameview.addView(root, new RelativeLayout.LayoutParams(-1, -1));
		for (int i = 0; i < cells.size() && i < pictures.size(); i++) {
			// Each cell gets its own mutable ARGB copy to be written into; the picture stays as
			// the source for looks.
			cells.get(i).setImage(pictures.get(i).copy(Bitmap.Config.ARGB_8888, true));
		}
	}

	@Override
	public void onCellClick(View v) {
		for (GCellView cell : cells) {
			// A null view matches no cell, which is how onScreenTouched clears every highlight.
			cell.setForeground(cell == v ? getDrawable(R.drawable.cell_selected) : null);
		}
	}

	/** Runs on a worker thread: the look goes from each picture into its cell, selected or all. */
	void applyFilter(GFrameView frame, NativeFilter f) {
		GCellView selected = frame.getSelectedCell();
		for (GCellView cell : selected != null ? Collections.singletonList(selected) : cells) {
			// The cell's index finds its source picture; cells without a picture or an image are
			// skipped.
			int i = cells.indexOf(cell);
			if (i >= 0 && i < pictures.size() && cell.getImage() != null) {
				f.filter(pictures.get(i), cell.getImage());
				// postInvalidate because this runs off the UI thread.
				cell.postInvalidate();
			}
		}
	}

	/** A submenu slides in over the screen; a tap beside it closes it. */
	void showSubMenu(View menu) {
		// Any previous submenu or progress is dropped at once, and the leaving marker reset since
		// its view is gone.
		overlay.removeAllViews();
		leaving = null;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		overlay.addView(menu, params);
		overlay.setVisibility(View.VISIBLE);
		menu.startAnimation(AnimationUtils.loadAnimation(this, R.anim.btn_scale_pop));
		menu.findViewById(R.id.closebtn).setOnClickListener(new ToggleMenuClickListener(this));
		ViewGroup colors = (ViewGroup) menu.findViewById(R.id.bordercolors);
		// Only the border menu has a colour row; each swatch's tag carries the colour that onClick
		// reads.
		if (colors != null) {
			for (int c : new int[] { Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE }) {
				View swatch = new View(this);
				swatch.setBackgroundColor(c);
				swatch.setTag(c);
				swatch.setOnClickListener(this);
				colors.addView(swatch, new LinearLayout.LayoutParams(0, -1, 1));
			}
			SeekBar width = (SeekBar) menu.findViewById(R.id.borderwidth);
			width.setProgress(frameview.getBorderWidth());
			width.setOnSeekBarChangeListener(this);
			((CheckBox) menu.findViewById(R.id.innerline)).setOnCheckedChangeListener(this);
		}
		FilterGridView grid = (FilterGridView) menu.findViewById(R.id.framefilters);
		if (grid != null && !pictures.isEmpty()) {
			GCellView selected = frameview.getSelectedCell();
			// Previews use the selected cell's picture, or the first; a selection not found among
			// the cells gives -1, which falls back to 0.
			Bitmap source = pictures.get(selected != null ? Math.max(0, cells.indexOf(selected)) : 0);
			// Four preview columns, each a quarter of the frame side.
			int w = frameSize / 4;
			grid.setNumColumns(4);
			grid.setColumnWidth(w);
			grid.setAdapter(grid.getFilterAdapter());
			grid.setSourceImage(BitmapUtils.scaleKeepAspect(source, w, w));
			grid.getFilterAdapter().notifyDataSetChanged();
			grid.setOnItemClickListener(new FilterItemClickListener(this));
		}
	}

	/** A message over everything that takes every touch until dismissOverlay. */
	void showProgress(int message) {
		TextView progress = new TextView(this);
		progress.setText(message);
		progress.setTextColor(Color.WHITE);
		progress.setGravity(Gravity.CENTER);
		progress.setBackgroundColor(0xcc000000);
		progress.setOnTouchListener(new ConsumeTouchListener(this));
		overlay.addView(progress, new RelativeLayout.LayoutParams(-1, -1));
		overlay.setVisibility(View.VISIBLE);
	}

	/** Takes away the top overlay (progress or submenu); nothing when none is up. */
	void dismissOverlay() {
		if (overlay.getVisibility() != View.VISIBLE || overlay.getChildCount() == 0) return;
		View top = overlay.getChildAt(overlay.getChildCount() - 1);
		if (top == leaving) return;
		leaving = top;
		Animation out = AnimationUtils.loadAnimation(this, R.anim.btn_scale_down_pop);
		out.setAnimationListener(new RemoveViewAnimationListener(this, top, overlay));
		top.startAnimation(out);
	}

	/** A tap beside the frame closes menus and drawer and clears the cell selection. */
	void onScreenTouched() {
		dismissOverlay();
		SlidingDrawer drawer = (SlidingDrawer) findViewById(R.id.layout_drawer);
		if (drawer.isOpened()) drawer.animateClose();
		frameview.selectedCell = null;
		onCellClick(null);
	}

	void showMainMenu() {
		findViewById(R.id.frame_menu).setVisibility(View.VISIBLE);
	}

	/** The strokes become part of the drawing's baseline. */
	void applyDrawing() {
		// Clearing first keeps transparent areas of the image transparent instead of letting the
		// old baseline show through.
		Canvas c = new Canvas(drawing.getOrgBitmap());
		c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		c.drawBitmap(drawing.getImage(), 0, 0, null);
	}

	/** discardDrawing has already put the baseline back; only the view needs redrawing. */
	void cancelDrawing() {
		drawing.invalidate();
	}

	void showAlert(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layouts:
			SlidingDrawer drawer = (SlidingDrawer) findViewById(R.id.layout_drawer);
			drawer.setVisibility(View.VISIBLE);
			drawer.animateOpen();
			break;
		case R.id.frame_draw:
			dismissOverlay();
			// Draw mode swaps the main menu for the draw menu and lets the drawing layer take
			// touches.
			findViewById(R.id.frame_menu).setVisibility(View.INVISIBLE);
			findViewById(R.id.frame_draw_menu).setVisibility(View.VISIBLE);
			drawing.setTouchEnable(true);
			drawing.setDrawMode(true);
			break;
		case R.id.frame_save:
			showProgress(R.string.Save_Message);
			new Thread(new SaveFrameRunnable(this)).start();
			break;
		case R.id.frame_share:
			showProgress(R.string.ImageProcessing);
			new Thread(new SaveDrawingRunnable(this)).start();
			break;
		default:
			// A template button holds its number; a border swatch holds its colour.
			Integer tag = (Integer) v.getTag();
			// Buttons are told apart by their parent, since both kinds carry an Integer tag.
			if (v.getParent() == findViewById(R.id.templates)) {
				setTemplate(tag);
			} else {
				frameview.setBorderColor(tag);
				frameview.invalidateCells(frameview);
			}
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Applies each step live while dragging; the listener is attached after setProgress, so
		// opening the menu does not fire it.
		frameview.setBorderWidth(progress);
		frameview.invalidateCells(frameview);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		frameview.setInnerStroke(checked);
		frameview.invalidateCells(frameview);
	}

	@Override
	public void receivedBroadcast() {
		try {
			// Queries the inventory again; inventoryListener then sets the flag afresh.
			billingHelper.queryInventoryAsync(inventoryListener);
		} catch (IabAsyncInProgressException e) {
			// The helper runs one async call at a time, so a busy helper skips this query.
			showAlert("Error querying inventory. Another async operation in progress.");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistered only when one was created and set.
		if (purchaseReceiver != null) unregisterReceiver(purchaseReceiver);
		if (billingHelper != null) {
			billingHelper.dispose();
			// Nulling the helper lets inventoryListener ignore replies that come after this.
			billingHelper = null;
		}
	}
}
