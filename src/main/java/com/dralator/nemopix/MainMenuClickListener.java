/*
 * Dispatches clicks for the editor: each view id picks a branch that switches canvas modes, shows
 * panels through the panel controller, or builds a drawer, popup or dialog and wires its controls
 * to small listener classes. Those listeners receive this object and reach the activity through
 * its activity field, so they all share one canvas and one panel controller. Several branches
 * rebuild their grids, filters or drawer content on every click instead of reusing earlier ones.
 * Save and Share show a message and then hand their work to new threads.
 */
package com.dralator.nemopix;

import afzkl.development.colorpickerview.dialog.ColorPickerDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SlidingDrawer;
import android.widget.Toast;

import com.dralator.imagesdk.blend.BitmapUtils;
import com.dralator.imagesdk.filter.GVinetteFilter;
import com.dralator.imagesdk.filter.GammaFilter;
import com.dralator.imagesdk.filter.LevelsFilter;
import com.dralator.imagesdk.filter.NativeFilter;
import com.dralator.nemo.R;
import com.dralator.nemopix.shape.SceneObject;
import com.dralator.nemopix.shape.ShapeType;
import com.dralator.nemopix.view.AdjustmentView;
import com.dralator.nemopix.view.CurvesFilterView;
import com.dralator.nemopix.view.CustomSeekBar;
import com.dralator.nemopix.view.FilterAdapter;
import com.dralator.nemopix.view.FilterGridView;
import com.dralator.nemopix.view.HistogramView;
import com.dralator.nemopix.view.PenPreView;
import com.dralator.nemopix.view.ScaleMode;
import com.dralator.nemopix.view.ToolMode;

class MainMenuClickListener implements View.OnClickListener {
	/**
	 * Shared with every listener built here; they reach canvasView and panelController through it.
	 */
	final GPhotoAppActivity activity;

	MainMenuClickListener(GPhotoAppActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Plain color brush: draw mode on, scratch mode off, and the filter menu swapped for the
		// color menu.
		case R.id.brush_color:
			activity.canvasView.setDrawMode(true);
			activity.canvasView.setScratchMode(false);
			activity.panelController.hideFilterMenu();
			activity.panelController.showColorMenu();
			activity.panelController.refreshDrawMenu();
			break;
		// Filter brush sets the opposite mode pair to brush_color, then rebuilds the brush grid
		// from the current original bitmap on each click.
		case R.id.brush_filter: {
			activity.panelController.hideColorMenu();
			activity.panelController.showFilterBrushPanel();
			activity.canvasView.setDrawMode(false);
			activity.canvasView.setScratchMode(true);
			activity.panelController.refreshDrawMenu();
			Bitmap source = activity.canvasView.getOrgBitmap();
			FilterGridView brushGrid = (FilterGridView) activity
					.findViewById(R.id.penstylegrid);
			brushGrid.setDrawCircle(true);
			// 70dp per filter cell
			int cell = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 70.0F, activity
							.getResources().getDisplayMetrics());
			FilterAdapter brushAdapter = brushGrid.getFilterAdapter();
			NativeFilter.FilterType[] brushTypes = new NativeFilter.FilterType[] {
					NativeFilter.FilterType.MonoSketch,
					NativeFilter.FilterType.ComicColor,
					NativeFilter.FilterType.PastelCartoonsFilter,
					NativeFilter.FilterType.Crystal,
					NativeFilter.FilterType.BoxBlurFilter,
					NativeFilter.FilterType.Halftone,
					NativeFilter.FilterType.PopArt, };
			// All brushes sit in one row; at a density of 2.0 each 70dp cell is 140 px, so the
			// width set below is 7 × 140 = 980 px.
			brushGrid.setNumColumns(brushTypes.length);
			brushGrid.setColumnWidth(cell);
			brushAdapter.setFilterTypes(brushTypes);
			brushAdapter.setSelectedIndex(activity.canvasView.getScratchFilter()
					.getFilterType().ordinal());
			brushGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			brushGrid.setAdapter(brushAdapter);
			brushGrid.getLayoutParams().width = brushTypes.length * cell;
			brushGrid.forceLayout();
			// Taps store the position as selectedFilter and create a scratch filter from
			// brushTypes at that index, so the array order is the order the grid shows.
			brushGrid.setOnItemClickListener(new FilterItemClickListener(this,
					brushTypes));
			// Each thumbnail comes from the original bitmap scaled to fill one cell.
			brushGrid.setSourceImage(BitmapUtils.scaleToFill(source, cell, cell));
			((FilterAdapter) brushGrid.getAdapter()).notifyDataSetChanged();
		}
			break;
		// Cut deselects any object and hides the layer buttons, then sets a rectangle shape that
		// can be dragged but not rotated.
		case R.id.cut:
			if (activity.canvasView.getSelectedObject() != null) {
				activity.canvasView.setSelectedObject(null);
				activity.panelController.hideLayerButtons();
			}
			activity.canvasView.setRotatable(false);
			activity.canvasView.setDraggable(true);
			activity.canvasView.setShape(ShapeType.RECT);
			activity.canvasView.setScale(ScaleMode.FIT_RECT);
			activity.panelController.showCutMenu();

			break;
		case R.id.penwidth_select:

			// An unselected width button only enters draw mode and refreshes the mode buttons in
			// its parent; a selected one opens the width popup instead.
			if (!v.isSelected()) {
				activity.canvasView.setDrawMode(true);
				if (activity.canvasView.isScratchMode()) {
					activity.canvasView.setScratchMode(true);
				}
				EditMenuController.updateModeButtons((View) v.getParent(), activity.canvasView.getEditMode());
			} else {

				View view = activity.inflateView(R.layout.penwidth);
				// Both sizes are -1, MATCH_PARENT, so the popup covers the screen; its background,
				// Cancel and Apply each close it.
				final PopupWindow popup = new PopupWindow(view, -1, -1);
				PenPreView prev = (PenPreView) view.findViewById(R.id.penpreview);
				prev.setPenWidth(activity.canvasView.getPenWidth());
				prev.setPenColor(Color.parseColor("#8fffffff"));

				view.setOnClickListener(new PenWidthCloseListener(this, popup));
				view.findViewById(R.id.cancelbtn).setOnClickListener(
						new PenWidthCancelListener(this, popup));
				view.findViewById(R.id.applybtn).setOnClickListener(new PenWidthApplyListener(this, prev, popup));
				popup.showAtLocation((View) activity.canvasView.getParent(),
						Gravity.CENTER, 0, 0);
				CustomSeekBar s = (CustomSeekBar) view.findViewById(R.id.penwidth_seeker);
				// One thumb only; PenWidthSeekListener reads its fraction as the pen width.
				s.setThumbCount(1);
				s.setListener(new PenWidthSeekListener(this, prev, s));
			}
			break;
		case R.id.colorpick:

			// The picker opens on the current pen color with the alpha slider hidden, and OK and
			// Cancel are wired below.
			ColorPickerDialog colorPicker = new ColorPickerDialog(
					activity, activity.canvasView.getDrawPenColor());
			colorPicker.setTitle(null);
			colorPicker.setAlphaSliderVisible(false);
			colorPicker.setButton(AlertDialog.BUTTON_POSITIVE,
					activity.getResources().getText(R.string.OK),
					new ColorPickOkListener(this));
			colorPicker.setButton(AlertDialog.BUTTON_NEGATIVE,
					activity.getResources().getText(R.string.Cancel),
					new ColorPickCancelListener(this));

			colorPicker.show();
			break;
		// Erase mode is set first so the mode buttons next to the tapped view are updated from the
		// canvas's new edit mode.
		case R.id.erase:
			activity.canvasView.setDrawEraseMode(true);

			EditMenuController.updateModeButtons((View) v.getParent(), activity.canvasView.getEditMode());
			break;
		// The toolbar id and the layer list id share one action; the selected object is passed as
		// it is, null included.
		case R.id.layer_down_btn:
		case R.id.layer_down:
			activity.moveLayerDown(activity.canvasView.getSelectedObject());
			break;
		case R.id.layer_up_btn:
		case R.id.layer_up:
			activity.moveLayerUp(activity.canvasView.getSelectedObject());
			break;
		case R.id.reset:
			activity.canvasView.discardDrawing();
			break;
		case R.id.zoompan:
			EditMenuController.updateModeButtons((View) v.getParent(), ToolMode.ZOOM);
			activity.canvasView.setZoomPanMode(true);
			break;
		// The confirmation only runs with an object selected, but the layer list is refreshed in
		// either case.
		case R.id.layer_del_btn:

			if (activity.canvasView.getSelectedObject() != null) {
				activity.confirmDeleteLayer((SceneObject) activity.canvasView
						.getSelectedObject());
			}
			activity.refreshLayerList();
			
			break;
		case R.id.showLayers:

			activity.showLayersDrawer();
			
			break;

		case R.id.add_obj:
			// Adding is refused once the canvas holds more than 10 children: at 10 the popup
			// opens, at 11 a toast appears instead.
			if (activity.canvasView.getChildList().size() > 10) {
				Toast.makeText(activity, R.string.Too_Many_Objects,
						Toast.LENGTH_LONG).show();
			} else {
				activity.canvasView.setSelectedObject(null);
				activity.panelController.showAddPopup();

				// The popup's listeners are created anew on each open; a tap on its background
				// hides the input popups.
				View addPopup = activity.findViewById(R.id.add_popup);
				addPopup.setOnClickListener(new AddPopupClickListener(this));
				addPopup.findViewById(R.id.input_image).setOnClickListener(
						new InputImageClickListener(this));
				addPopup.findViewById(R.id.input_text).setOnClickListener(
						new ShowTextInputClickListener(this));
				addPopup.findViewById(R.id.input_sticker).setOnClickListener(
						new ApplyOperationClickListener(this));
				addPopup.findViewById(R.id.input_light).setOnClickListener(
						new ApplyOperationAltClickListener(this));
			}
			break;

		case R.id.back:
			activity.onBackPressed();
			break;
		// The filter drawer's grid is thrown away and rebuilt on every open, using the original
		// bitmap.
		case R.id.Filter:
			activity.clearSelection();
			activity.panelController.showCompareView();
			final SlidingDrawer drawer = (SlidingDrawer) activity
					.findViewById(R.id.filterdrawer);
			drawer.setVisibility(View.VISIBLE);
			drawer.animateOpen();
			int scrw = activity.getWindowManager().getDefaultDisplay()
					.getWidth();
			final Bitmap orig = activity.canvasView.getOrgBitmap();
			// Landscape images get 3 columns, square or portrait 4; a 1080 px screen and a
			// 4000×3000 image give fnum 3, w 360 and h 3000·360/4000 = 270. The original bitmap
			// needs a nonzero width for this integer division.
			final int fnum = orig.getWidth() > orig.getHeight() ? 3 : 4;
			final int w = scrw / fnum;
			final int h = orig.getHeight() * w / orig.getWidth();
			ScrollView sv = (ScrollView) drawer.findViewById(R.id.filters);
			FilterGridView fgv = (FilterGridView) sv.getChildAt(0);
			// Any earlier grid is released and detached before the new one is added, so the
			// ScrollView holds a single grid.
			if (fgv != null) {
				fgv.release();
				fgv.setAdapter(null);
				sv.removeViewAt(0);
				sv.removeView(fgv);
			}
			fgv = new FilterGridView(activity);
			sv.addView(fgv, -1, -1);
			sv.setFillViewport(true);
			sv.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
			fgv.setMinimumHeight(sv.getHeight());
			fgv.setColumnWidth(scrw / fnum);
			fgv.setNumColumns(fnum);
			fgv.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			fgv.setScrollContainer(true);
			fgv.setAdapter(fgv.getFilterAdapter());
			fgv.setMinimumHeight(h);
			// Thumbnails keep the image's aspect at the w × h worked out above.
			Bitmap thumb = BitmapUtils.scaleKeepAspect(orig, w, h);
			// The canvas prepares its preview state before thumbnails are set and taps can reach
			// ApplyFilterItemClickListener.
			activity.canvasView.prepareFilterPreview();
			fgv.setSourceImage(thumb);
			((FilterAdapter) fgv.getAdapter()).notifyDataSetChanged();
			fgv.setOnItemClickListener(new ApplyFilterItemClickListener(this));

			break;
		// Levels: new gamma and levels filters replace the canvas's fields on each open, so
		// earlier slider settings are not carried over.
		case R.id.histo:
			activity.panelController.showCompareView();
			activity.canvasView.gammaFilter = new GammaFilter();
			activity.canvasView.levelsFilter = new LevelsFilter();

			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			final View rootView = inflater.inflate(R.layout.levelsview, null);

			HistogramView iv = (HistogramView) rootView
					.findViewById(R.id.histogram);

			// The four channel buttons pass indices 0 to 3 (RGB, red, green, blue) to
			// updateHistogram with this root view.
			rootView.findViewById(R.id.ch_rgb).setOnClickListener(
					new ChannelRgbClickListener(this, rootView));
			rootView.findViewById(R.id.ch_red).setOnClickListener(
					new ChannelRedClickListener(this, rootView));
			rootView.findViewById(R.id.ch_green).setOnClickListener(
							new ChannelGreenClickListener(this, rootView));
			rootView.findViewById(R.id.ch_blue).setOnClickListener(
							new ChannelBlueClickListener(this, rootView));

			// The input bar drives HistogramLevelListener and the output bar OutputLevelListener,
			// both given the same root view.
			CustomSeekBar ss = (CustomSeekBar) rootView
					.findViewById(R.id.seekbar);
			ss.setListener(new HistogramLevelListener(this, rootView));
			CustomSeekBar ss2 = (CustomSeekBar) rootView
					.findViewById(R.id.outseekbar);
			ss2.setListener(new OutputLevelListener(this, rootView));

			// The histogram is drawn from the canvas's current image.
			iv.setBitmap(activity.canvasView.getImage());
			iv.invalidate();

			// Levels, contrast and curves share this adjust drawer; its content is cleared before
			// each panel is added, so one panel shows at a time.
			final SlidingDrawer d = (SlidingDrawer) activity
					.findViewById(R.id.adjustdrawer);
			final LinearLayout l = (LinearLayout) d.findViewById(R.id.content);

			d.setVisibility(View.VISIBLE);
			d.animateOpen();
			l.removeAllViews();
			l.addView(rootView);
			// Apply and Cancel receive the drawer along with this object.
			rootView.findViewById(R.id.applybtn).setOnClickListener(
					new LevelsApplyClickListener(this, d));
			rootView.findViewById(R.id.cancelbtn).setOnClickListener(
					new LevelsCancelClickListener(this, d));
			break;
		// Contrast reuses the adjust drawer with an AdjustmentView from the activity, whose
		// buttons the activity binds to the drawer.
		case R.id.contrast:
			SlidingDrawer dd = (SlidingDrawer) activity
					.findViewById(R.id.adjustdrawer);
			LinearLayout ll = (LinearLayout) dd.findViewById(R.id.content);

			activity.panelController.showCompareView();

			dd.setVisibility(View.VISIBLE);
			dd.animateOpen();
			ll.removeAllViews();
			AdjustmentView cpv = activity.createColorPicker();
			ll.addView(cpv);
			activity.bindDrawerButtons(cpv, dd);
			break;
		// Curves: the curves view targets the canvas, and each channel button gets its own
		// listener holding that view.
		case R.id.curves:
			final SlidingDrawer dc = (SlidingDrawer) activity
					.findViewById(R.id.adjustdrawer);
			LinearLayout lc = (LinearLayout) dc.findViewById(R.id.content);
			dc.setVisibility(View.VISIBLE);
			dc.animateOpen();

			activity.panelController.showCompareView();

			LayoutInflater inflatec = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rootViewc = inflatec.inflate(R.layout.curvesview, null);

			CurvesFilterView curvesv = (CurvesFilterView) rootViewc.findViewById(R.id.curvesv);
			curvesv.setTarget(activity.canvasView);

			rootViewc.findViewById(R.id.ch_rgb).setOnClickListener(
					new SetRgbChannelClickListener(this, curvesv));
			rootViewc.findViewById(R.id.ch_red).setOnClickListener(
					new SetRedChannelClickListener(this, curvesv));
			rootViewc.findViewById(R.id.ch_green).setOnClickListener(
					new SetGreenChannelClickListener(this, curvesv));
			rootViewc.findViewById(R.id.ch_blue).setOnClickListener(
					new SetBlueChannelClickListener(this, curvesv));

			lc.removeAllViews();
			lc.addView(rootViewc);
			rootViewc.findViewById(R.id.applybtn).setOnClickListener(
					new CurvesApplyClickListener(this, dc));
			rootViewc.findViewById(R.id.cancelbtn).setOnClickListener(
					new CurvesCancelClickListener(this, dc));

			break;
		// Unlike brush_color, draw also clears the selection and shows the draw menu.
		case R.id.draw:
			activity.clearSelection();
			activity.canvasView.setDrawMode(true);
			activity.canvasView.setScratchMode(false);
			activity.panelController.refreshDrawMenu();
			activity.panelController.showDrawMenu();
			break;
		// Share and Save clear the selection and show a message on the UI thread, then run their
		// task on a new thread so the click returns at once.
		case R.id.Share:
			activity.clearSelection();
			activity.panelController.showMessage(R.string.ImageProcessing);
			new Thread(new ShareImageTask(this)).start();

			break;
		case R.id.Save:
			activity.clearSelection();
			activity.panelController.showMessage(R.string.Save_Message);
			new Thread(new SaveImageTask(this)).start();

			break;
		// Rotate and transform both call prepareTransform before their menu is shown.
		case R.id.rotate:
			activity.canvasView.prepareTransform();
			activity.panelController.showRotateMenu();

			break;
		case R.id.transform:
			activity.canvasView.prepareTransform();
			activity.panelController.showTransformMenu();

			break;
		case R.id.flip_h:
			activity.canvasView.flipHorizontal();
			break;
		case R.id.flip_v:
			activity.canvasView.flipVertical();
			break;
		case R.id.overlay:
			activity.showOverlayDrawer();

			break;
		// The vignette is applied at once, in place, since source and target are the same canvas
		// image, and the canvas is then redrawn.
		case R.id.vinette:
			activity.panelController.showVignetteMenu();
			GVinetteFilter vf = new GVinetteFilter();
			vf.filter(activity.canvasView.getImage(),
					activity.canvasView.getImage());
			activity.canvasView.invalidate();
			break;

		// Scratch opens a bottom popup of tools and shrinks the canvas by its height;
		// ScratchApplyListener and ScratchCancelListener restore full size.
		case R.id.scratch: {
			activity.clearSelection();
			activity.canvasView.setScratchMode(true);
			View menu = activity.inflateView(R.layout.scratchmenu);
			EditMenuController.updateModeButtons(menu, ToolMode.DRAW);
			// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
			final PopupWindow popup = new PopupWindow(menu, -1, -2);
			menu.findViewById(R.id.cancelbtn).setOnClickListener(
					new ScratchCancelListener(this, popup));
			menu.findViewById(R.id.applybtn).setOnClickListener(
					new ScratchApplyListener(this, popup));
			// Each of these five ids has its own case in this switch and is routed to
			// activity.clickHandler.
			menu.findViewById(R.id.penwidth_select).setOnClickListener(
					activity.clickHandler);
			menu.findViewById(R.id.erase).setOnClickListener(
					activity.clickHandler);
			menu.findViewById(R.id.reset).setOnClickListener(
					activity.clickHandler);
			menu.findViewById(R.id.style).setOnClickListener(
					activity.clickHandler);
			menu.findViewById(R.id.zoompan).setOnClickListener(
					activity.clickHandler);
			popup.setContentView(menu);
			popup.showAtLocation((View) activity.canvasView.getParent(),
					Gravity.BOTTOM, 0, 0);
			// The menu is measured so its height is known; a 1600 px canvas and a 200 px menu
			// leave the canvas 1400 px tall.
			menu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			activity.canvasView
					.setLayoutParams(new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							activity.canvasView.getHeight() - menu.getMeasuredHeight()));
			activity.panelController.enterMenuMode();
			activity.panelController.hideLayerButtons();
		}
			break;
		// Style dialog: a 3-column grid of scratch filters, confirmed with Yes or dropped with No.
		case R.id.style: {
			int scrw2 = activity.getWindowManager().getDefaultDisplay()
					.getWidth();
			Bitmap orig2 = activity.canvasView.getOrgBitmap();
			final int fnum2 = 4;
			// Thumbnail width is a quarter of the screen; a 1080 px screen and a 1000×1500 image
			// give w2 270 and h2 1500·270/1000 = 405.
			final int w2 = scrw2 / fnum2;
			final int h2 = orig2.getHeight() * w2 / orig2.getWidth();

			// Nothing is picked in this dialog yet.
			GPhotoAppActivity.selectedFilter = -1;
			View penstyle = activity.inflateView(R.layout.penstyle);
			FilterGridView fgv2 = (FilterGridView) penstyle
					.findViewById(R.id.penstylegrid);
			fgv2.setDrawCircle(true);
			FilterAdapter fa = fgv2.getFilterAdapter();

			NativeFilter.FilterType[] filterTypes = new NativeFilter.FilterType[] {
					NativeFilter.FilterType.MonoSketch,
					NativeFilter.FilterType.ComicColor,
					NativeFilter.FilterType.PastelCartoonsFilter,
					NativeFilter.FilterType.Original,
					NativeFilter.FilterType.LightLeak_01,
					NativeFilter.FilterType.LightLeak_02,
					NativeFilter.FilterType.LightLeak_03,
					NativeFilter.FilterType.LightLeak_04,
					NativeFilter.FilterType.WhiteLight,
					NativeFilter.FilterType.CoolClear,
					NativeFilter.FilterType.GreenPaper,
					NativeFilter.FilterType.YellowMint,
					NativeFilter.FilterType.DeepRed,
					NativeFilter.FilterType.BeautyMoon,
					NativeFilter.FilterType.RedWine,
					NativeFilter.FilterType.Mango,
					NativeFilter.FilterType.ToneMap,
					NativeFilter.FilterType.DeepHDR,
					NativeFilter.FilterType.Beauty,
					NativeFilter.FilterType.PinkLady,
					NativeFilter.FilterType.DeepPink,
					NativeFilter.FilterType.DeepColor,
					NativeFilter.FilterType.DarkScene,
					NativeFilter.FilterType.Lemon, NativeFilter.FilterType.Savana, };

			fa.setFilterTypes(filterTypes);
			fa.setSelectedIndex(activity.canvasView.getScratchFilter()
					.getFilterType().ordinal());
			fgv2.setNumColumns(3);
			fgv2.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			fgv2.setAdapter(fa);
			fgv2.setMinimumHeight(h2);
			// Grid taps and both apply paths index filterTypes by the selected position, so the
			// array order is the grid order.
			fgv2.setOnItemClickListener(new FilterTypeItemClickListener(this, fa,
					filterTypes));
			penstyle.findViewById(R.id.cancelbtn).setOnClickListener(new ClearFilterSelectionClickListener(this));
			penstyle.findViewById(R.id.applybtn).setOnClickListener(new ApplyScratchFilterClickListener(this, filterTypes));
			Bitmap thumb2 = BitmapUtils.scaleKeepAspect(orig2, w2, h2);
			fgv2.setSourceImage(thumb2);
			((FilterAdapter) fgv2.getAdapter()).notifyDataSetChanged();
			// Yes applies the chosen scratch filter; No sets GPhotoAppActivity.selectedFilter back to
			// -1.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);

			builder.setView(penstyle)
					.setPositiveButton(R.string.Yes,
							new ApplyScratchFilterDialogListener(this, filterTypes))
					.setNegativeButton(R.string.No, new FilterCancelListener(this));

			builder.create().show();

		}
			break;
		default:
			break;
		}
	}

}
