/*
 * Hosts the photo editor screen: it loads an image from a file path or a content URI into a
 * PhotoCanvasView, wires toolbar buttons, sliding drawers and a text editor to listener classes
 * that call back into it, and handles results from image, sticker and filter requests. The canvas
 * view holds the shared state: the original and filtered bitmaps, the filter settings and the
 * ordered child list of layers, which the layer methods reorder and mirror into a list adapter.
 * onCreate must run its setup in order, because the stored preferences feed the image size and the
 * click handler must exist before buttons are bound. Confirmation popups share one background
 * view, and a second request while it is shown hides the popup instead.
 */
package com.dralator.nemopix;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import com.dralator.imagesdk.SDKHelper;
import com.dralator.imagesdk.blend.BitmapUtils;
import com.dralator.imagesdk.blend.MemoryLogger;
import com.dralator.imagesdk.blend.PathUtils;
import com.dralator.nemo.R;
import com.dralator.nemopix.shape.SceneObject;
import com.dralator.nemopix.shape.ShapeType;
import com.dralator.nemopix.shape.TextLayer;
import com.dralator.nemopix.view.CanvasMode;
import com.dralator.nemopix.view.ColorPickerView;
import com.dralator.nemopix.view.CustomSeekBar;
import com.dralator.nemopix.view.HistogramView;
import com.dralator.nemopix.view.PhotoCanvasView;
import com.dralator.nemopix.view.SelectionMode;
import com.dralator.nemopix.view.TextPropertyView;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Timer;

/**
 * The activity's own onClick serves shape, flip and rotate ids, while toolbar buttons get the
 * separate clickHandler listener.
 */
@TargetApi(Build.VERSION_CODES.FROYO)
public class GPhotoAppActivity extends Activity implements View.OnClickListener {

	static {
		// Runs once when the class is first initialized, so the native library is loaded before
		// any instance exists; if it cannot be found the class fails to load with
		// UnsatisfiedLinkError.
		System.loadLibrary("photolib");
	}
	/**
	 * Static, so its value is shared by every instance and survives the activity being recreated;
	 * it starts at -1.
	 */
	static int selectedFilter = -1;

	PhotoCanvasView canvasView;
	EditMenuController panelController;
	View.OnClickListener clickHandler;

	SharedPreferences prefs;
	
	/**
	 * Starts as external storage and is switched only by useInternalStorage, which onCreate calls
	 * when the image arrives as a "uri" extra.
	 */
	StorageLocation storageMode = StorageLocation.EXTERNAL;

	/**
	 * Request codes compared in onActivityResult to tell the sticker, filter and image results
	 * apart.
	 */
	private int filterRequestCode = 4;
	private int stickerRequestCode = 5;
	int imageRequestCode = 1;
	/**
	 * Default longest-side size used when loading from a path; computeImageSize overwrites it in
	 * onCreate.
	 */
	int imageSize = 800;

	String fileName;
	String fileExtension;

	ArrayList itemList = new ArrayList<>();


	/**
	 * Picks the default from the display height: above 1024 the default is 1024, otherwise 800,
	 * and a stored "ImageSize" preference overrides either; for example, height 1280 with no
	 * stored value gives 1024. It needs prefs to be set first.
	 */
	private int computeImageSize() {
		Display display = getWindowManager().getDefaultDisplay();
		
		int width = display.getHeight();

		if (width > 1024) {
			imageSize = prefs.getInt("ImageSize", 1024);
		} else imageSize = prefs.getInt("ImageSize", 800);
			
		return imageSize;
	}

	private void hideAd() {
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.setVisibility(View.GONE);
	}

	private void setupCanvasTouch() {
		PhotoCanvasView pv = (PhotoCanvasView) findViewById(R.id.MainImageView);
		pv.setOnTouchListener(new CanvasTouchListener(this));
	}

	/**
	 * Each call builds a new picker whose color changes go to an AdjustmentListener bound to this
	 * activity.
	 */
	final ColorPickerView createColorPicker() {
		ColorPickerView view = new ColorPickerView(this);
		view.setOnColorChangeListener(new AdjustmentListener(this));
		return view;
	}

	public View.OnClickListener getClickListener() {
		return clickHandler;
	}

	/**
	 * Inflates with no parent, so the returned view is detached and the caller must add it
	 * somewhere.
	 */
	View inflateView(int id) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(id, null);
		return v;
	}

	
	/**
	 * Both listeners receive the drawer id and the resize flag; the layers drawer passes false,
	 * while the sticker and overlay drawers pass true.
	 */
	void setupDrawer(int drawerId, boolean bResize) {
		SlidingDrawer d = (SlidingDrawer) findViewById(drawerId);
		d.setOnDrawerOpenListener(new DrawerOpenedListener(this, drawerId, bResize));
		d.setOnDrawerCloseListener(new DrawerClosedListener(this, drawerId, bResize));
	}	

	
	/**
	 * Levels are stored as fractions and shown on 0 to 100 seekbars, so each is scaled by 100. The
	 * middle thumb sits at low plus half the range times the channel gamma: low 0.1 and high 0.9
	 * give 10 and 90, and gamma 1.0 puts the mid thumb at 50, while gamma 0.5 puts it at 30.
	 */
	void updateHistogram(View anchor, int channel) {
		
		HistogramView hView = (HistogramView) anchor.findViewById(R.id.histogram);
		hView.setChannel(channel);
		float low = canvasView.levelsFilter.getLowLevel(channel) * 100.0f;
		float high = canvasView.levelsFilter.getHighLevel(channel) * 100.0f;

		CustomSeekBar seek = (CustomSeekBar) anchor.findViewById(R.id.seekbar);
		seek.setThumbValue(0, low);
		seek.setThumbValue(2, high);
		float mid = low + ((high - low) / 2.0f) * canvasView.gammaFilter.getGamma(channel);
		seek.setThumbValue(1, mid);

		CustomSeekBar outSeek = (CustomSeekBar) anchor.findViewById(R.id.outseekbar);
		outSeek.setThumbValue(0, canvasView.levelsFilter.getLowOutputLevel(channel) * 100.0f);
		outSeek.setThumbValue(1, canvasView.levelsFilter.getHighOutputLevel(channel) * 100.0f);

		((HistogramView) anchor.findViewById(R.id.histogram)).invalidate();
	}
	
	
	/**
	 * Apply and cancel both receive the drawer so their listeners can act on the drawer they
	 * belong to.
	 */
	void bindDrawerButtons(View anchor, SlidingDrawer sDrawer) {
		View vG = anchor.findViewById(R.id.applybtn);
		vG.setOnClickListener(new AdjustmentApplyClickListener(this, sDrawer));

		View vH = anchor.findViewById(R.id.cancelbtn);
		vH.setOnClickListener(new AdjustmentCancelClickListener(this, sDrawer));
	}
	

	/**
	 * Reuses the confirm dialog layout with its neutral button hidden; Yes removes the given layer
	 * and No just hides the popup.
	 */
	void confirmDeleteLayer(final SceneObject delObj) {
		LayoutInflater factory = LayoutInflater.from(this);
		View v = factory.inflate(R.layout.confirm_dlg, null);
		TextView normalText = (TextView) v.findViewById(R.id.dlg_msg);
		normalText.setText(R.string.Do_you_want_delete);

		View bgView = this.findViewById(R.id.popupdlg_bg);
	    if(bgView == null)  {
	    	finish();
	    } else {
	    	bgView.setOnClickListener(new HidePopupClickListener(this));
	    	
			// A shown background means a popup is already open, so this call closes it rather than
			// stacking a second one.
			if (bgView.isShown()) {
				panelController.hidePopupDialog();
			} else {
				final TextView tv = (TextView) v.findViewById(R.id.neutral_btn);
				tv.setVisibility(View.GONE);

				TextView vB = (TextView) v.findViewById(R.id.ok_btn);
				vB.setText(R.string.Yes);
				vB.setOnClickListener(new RemoveNodeClickListener(this, delObj));

				TextView vC = (TextView) v.findViewById(R.id.cancel_btn);
				vC.setText(R.string.No);
				vC.setOnClickListener(new HidePopupClickListener(this));
				panelController.showPopupDialog(v);
			}
	    }

	}	
	
	
	/**
	 * Passing null opens an empty editor with the OK button visible for a new text; passing a
	 * layer loads its text and hides OK, so edits flow live through the watcher.
	 */
	void showTextEditor(TextLayer editableLayer) {
		View tV = findViewById(R.id.txt_content);
		tV.setTag(editableLayer);
		tV.setVisibility(View.VISIBLE);
		final TextPropertyView textPanel = (TextPropertyView)findViewById(R.id.text_properties);
		textPanel.setVisibility(View.VISIBLE);
		textPanel.setTag(editableLayer);
		textPanel.updateFromTag();
		EditText eT = (EditText) findViewById(R.id.inputData);
		eT.setTypeface(Typeface.createFromAsset(getAssets(),"Roboto-Light.ttf"));
		
		// The watcher is detached before setText so loading the layer's text is not reported as an
		// edit; it is re-attached only when a layer is given.
		eT.removeTextChangedListener(textWatcher);
		
		if (editableLayer != null) {
			findViewById(R.id.text_properties).setVisibility(View.VISIBLE);
			eT.setText(editableLayer.getText());
			eT.addTextChangedListener(textWatcher);
			tV.findViewById(R.id.inputOK).setVisibility(View.GONE);
		} else {
			findViewById(R.id.text_properties).setVisibility(View.INVISIBLE);
			eT.setText("");
			eT.removeTextChangedListener(textWatcher);
			tV.findViewById(R.id.inputOK).setVisibility(View.VISIBLE);
		}
		if (tV.isShown() == false)
			tV.setVisibility(View.VISIBLE);

		panelController.hideLayerButtons();
		panelController.enterMenuMode();
	}

	
	/**
	 * Opacity is mapped from alpha 0..255 to 0..100, so alpha 128 shows as about 50.2; with no
	 * object the bar reads 100.
	 */
	void showLayerProperties(SceneObject o) {
		SlidingDrawer lDrawer = (SlidingDrawer) findViewById(R.id.layersdrawer);
		CustomSeekBar sb = (CustomSeekBar)findViewById(R.id.opacitySeek);
		sb.setTag(o);
		if (o != null) sb.setThumbValue(0,  ((o.getPaint().getAlpha() / 255.0f) * 100));
		else sb.setThumbValue(0, 100.f);
		sb.invalidate();
		
		canvasView.invalidate();
		refreshLayerList();
	}

	
	boolean closeOpenDrawer() {
		SlidingDrawer sd = findOpenDrawer();
		if (sd != null){
			sd.animateClose();
			return true;
		}
		return false;
		
	}
	
	
	/**
	 * Checks the five drawers in this fixed order and returns the first one that is open, or null
	 * when none are.
	 */
	SlidingDrawer findOpenDrawer() {
		final int[] DRAWER_IDS = new int[] { R.id.adjustdrawer, R.id.filterdrawer, R.id.layersdrawer,
				R.id.overlaydrawer, R.id.stickerdrawer };

		SlidingDrawer d = null;
		for (int id : DRAWER_IDS) {
			d = (SlidingDrawer) findViewById(id);
			if (d.isOpened()) return d;
		}
		return null;
	}
	
	
	/**
	 * Moving up means one index toward the end of the child list, which refreshLayerList shows
	 * nearer the top; the last element stays where it is.
	 */
	void moveLayerUp(SceneObject selectedObject) {
		if (selectedObject != null) {
		ArrayList<SceneObject> l = canvasView.getChildList();
		int nIndex = l.indexOf(selectedObject);
		
		if (nIndex != (l.size() -1)) {
			l.remove(selectedObject);
			l.add(nIndex + 1, selectedObject);
		}
		
		refreshLayerList();
		canvasView.invalidate();
		}
	}

	/**
	 * Hides the share button and the ad and marks storage as internal.
	 */
	void useInternalStorage() {
		findViewById(R.id.Share).setVisibility(View.GONE);
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.setVisibility(View.GONE);
		storageMode = StorageLocation.INTERNAL;
		
	}
	/**
	 * Moves the layer one index toward the start of the child list; the element at index 0 stays
	 * where it is.
	 */
	void moveLayerDown(SceneObject selectedObject) {
		if (selectedObject != null) {
		ArrayList<SceneObject> l = canvasView.getChildList();
		int nIndex = l.indexOf(selectedObject);
		
		if (nIndex != 0) {
			l.remove(selectedObject);
			l.add(nIndex - 1, selectedObject);
		}
		
		refreshLayerList();
		canvasView.invalidate();
		}
	}

	void enableSaveButton() {
		ImageButton vZ = (ImageButton) findViewById(R.id.Save);
		vZ.setEnabled(true);
	}

	void bindToolbarButtons() {
		View vZ;

		findViewById(R.id.draw).setOnClickListener(clickHandler);
		findViewById(R.id.scratch).setOnClickListener(clickHandler);
		findViewById(R.id.rotate).setOnClickListener(clickHandler);
		findViewById(R.id.transform).setOnClickListener(clickHandler);

		findViewById(R.id.histo).setOnClickListener(clickHandler);
		findViewById(R.id.curves).setOnClickListener(clickHandler);
		findViewById(R.id.Share).setOnClickListener(clickHandler);
		findViewById(R.id.flip_h).setOnClickListener(clickHandler);
		findViewById(R.id.flip_v).setOnClickListener(clickHandler);

		findViewById(R.id.Filter).setOnClickListener(clickHandler);
		findViewById(R.id.contrast).setOnClickListener(clickHandler);
		findViewById(R.id.add_obj).setOnClickListener(clickHandler);
		findViewById(R.id.cut).setOnClickListener(clickHandler);

		findViewById(R.id.overlay).setOnClickListener(clickHandler);
		findViewById(R.id.vinette).setOnClickListener(clickHandler);

		findViewById(R.id.brush_color).setOnClickListener(clickHandler);
		findViewById(R.id.brush_filter).setOnClickListener(clickHandler);
		findViewById(R.id.colorpick).setOnClickListener(clickHandler);

		findViewById(R.id.showLayers).setOnClickListener(clickHandler);
		findViewById(R.id.layer_down).setOnClickListener(clickHandler);
		findViewById(R.id.layer_down_btn).setOnClickListener(clickHandler);
		findViewById(R.id.layer_up).setOnClickListener(clickHandler);
		findViewById(R.id.layer_up_btn).setOnClickListener(clickHandler);
		findViewById(R.id.layer_del_btn).setOnClickListener(clickHandler);
		findViewById(R.id.back).setOnClickListener(clickHandler);

		// must get image first, before it can even be saved
		vZ = findViewById(R.id.Save);
		vZ.setEnabled(false);
		vZ.setOnClickListener(clickHandler);

		// The adjust drawer gets its own open and close listeners here instead of going through
		// setupDrawer.
		SlidingDrawer sDrawer = (SlidingDrawer) findViewById(R.id.adjustdrawer);
		sDrawer.setOnDrawerOpenListener(new DrawerOpenListener(this, sDrawer));
		sDrawer.setOnDrawerCloseListener(new DrawerCloseListener(this));
	}

	/**
	 * Makes the current filter permanent by drawing the filtered bitmap over the original, then
	 * clears the modified flag and filter settings; any exception is printed and swallowed,
	 * leaving the state as it was at that point.
	 */
	public void commitFilter() {
		try {
			Canvas c = new Canvas(canvasView.getOrgBitmap());
			c.drawBitmap(canvasView.getFilteredBitmap(), 0, 0, null);
			canvasView.setModified(false);
			canvasView.invalidate();
			
			panelController.hideCompareView();
			canvasView.resetFilters();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Discards the filter preview: the filtered bitmap is cleared to transparent and then refilled
	 * with the original, so both bitmaps match again before the filters are reset.
	 */
	public void resetFilter() {
		try {
			// Apply to filterBitmap
			Canvas c = new Canvas(canvasView.getFilteredBitmap());
			c.drawColor(0, PorterDuff.Mode.CLEAR);
			c.drawBitmap(canvasView.getOrgBitmap(), 0, 0, null);
			canvasView.setModified(false);
			canvasView.invalidate();
			canvasView.resetFilters();
			panelController.hideCompareView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onBackPressed() {
		// Back first closes any open drawer; only when none is open does it offer the quit popup.
		SlidingDrawer sDrawer = findOpenDrawer();
		if (sDrawer != null) {
			closeOpenDrawer();
		} else {
			LayoutInflater factory = LayoutInflater.from(this);
			View v = factory.inflate(R.layout.quit_dlg, null);
			View bgView = this.findViewById(R.id.popupdlg_bg);
		    if(bgView == null)  {
		    	finish();
		    } else {
				bgView.setOnClickListener(new HidePopupClickListener(this));
				
				if (bgView.isShown()) {
					panelController.hidePopupDialog();
				} else {
					TextView vA = (TextView) v.findViewById(R.id.dlg_msg);
					vA.setText(R.string.Exit);
					TextView vB = (TextView) v.findViewById(R.id.ok_btn);
					vB.setText(R.string.Yes);
					vB.setOnClickListener(new FinishActivityClickListener(this));
					TextView vC = (TextView) v.findViewById(R.id.cancel_btn);
					vC.setText(R.string.No);
					vC.setOnClickListener(new ToolbarClickListener(this));
					
					panelController.showPopupDialog(v);
				}
		    }
		}
	}

	/**
	 * Only asks when the canvas reports a modification; Yes goes to ProcessClickListener and No to
	 * ResetClickListener.
	 */
	void confirmApplyModification() {
		boolean bDone = canvasView.isModified();
		if (bDone == true) {
			LayoutInflater factory = LayoutInflater.from(this);
			View v = factory.inflate(R.layout.confirm_dlg, null);
			TextView normalText = (TextView) v.findViewById(R.id.dlg_msg);
			normalText.setText(R.string.Apply_Modification);
			View bgView = this.findViewById(R.id.popupdlg_bg);
		    if(bgView == null)  {
		    	finish();
		    } else {
				bgView.setOnClickListener(new HidePopupClickListener(this));
				
				if (bgView.isShown()) {
					panelController.hidePopupDialog();
				} else {
					final TextView tv = (TextView) v.findViewById(R.id.neutral_btn);
					tv.setVisibility(View.GONE);
	
					TextView vB = (TextView) v.findViewById(R.id.ok_btn);
					vB.setText(R.string.Yes);
					vB.setOnClickListener(new ProcessClickListener(this));
	
					TextView vC = (TextView) v.findViewById(R.id.cancel_btn);
					vC.setText(R.string.No);
					vC.setOnClickListener(new ResetClickListener(this));
					panelController.showPopupDialog(v);
				}
		    }

		}
	}

	/**
	 * The overlay drawer opens with its handle hidden, and each call builds a fresh adapter from
	 * the "Leaks" asset folder and re-binds the grid; an asset listing error is printed and the
	 * grid keeps its old adapter.
	 */
	void showOverlayDrawer() {
		SlidingDrawer sD = (SlidingDrawer) findViewById(R.id.overlaydrawer);
		sD.setVisibility(View.VISIBLE);
		View vH = sD.findViewById(R.id.ov_handle);
		vH.setVisibility(View.INVISIBLE);
		sD.animateOpen();

		sD.findViewById(R.id.applybtn).setOnClickListener(new DrawerCloseClickListener(this, sD));
		sD.findViewById(R.id.cancelbtn).setOnClickListener(new DrawerRefreshClickListener(this, sD));

		// --- scan images
		try {
			FilterAdapter fA = new FilterAdapter(getBaseContext(), 0);
			fA.setAssetFolder("Leaks");
			String[] imageList = getAssets().list("Leaks");

			for (int n = 0; n < imageList.length; n++) {
				fA.add(imageList[n]);
			}

			// Get And set adapter
			GridView vO = (GridView) findViewById(R.id.overlaylist);
			vO.setOnItemClickListener(new LeaksItemClickListener(this));
			vO.setAdapter(fA);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike the overlay drawer, the sticker handle stays visible and the adapter gets no asset
	 * folder; entries come from the "icons" asset folder.
	 */
	void showStickerDrawer() {

		SlidingDrawer sD = (SlidingDrawer) findViewById(R.id.stickerdrawer);
		sD.setVisibility(View.VISIBLE);
		View vH = sD.findViewById(R.id.st_handle);
		vH.setVisibility(View.VISIBLE);

		sD.animateOpen();

		try {
			FilterAdapter fA = new FilterAdapter(getBaseContext(), 0);

			String[] imageList = getAssets().list("icons");
			for (int n = 0; n < imageList.length; n++) {
				fA.add(imageList[n]);
			}

			// Get And set adapter
			GridView vO = (GridView) findViewById(R.id.stickerlist);
			vO.setOnItemClickListener(new IconItemClickListener(this));
			vO.setAdapter(fA);

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	void clearSelection() {
		canvasView.setSelectedObject(null);
	}

	/**
	 * Hides the layer "edit" menu and clears the textedit fields
	 */
	void hideTextEditor() {
		View tV = findViewById(R.id.txt_content);

		// was open
		if (tV.isShown() == true) {	
			tV.setVisibility(View.INVISIBLE);
			EditText eT = (EditText) findViewById(R.id.inputData);
			findViewById(R.id.text_properties).setVisibility(View.INVISIBLE);
			// Detaching the watcher before clearing the field keeps the empty text from being
			// applied to the layer.
			eT.removeTextChangedListener(textWatcher);
			eT.setText("");
			tV.findViewById(R.id.inputOK).setVisibility(View.VISIBLE);
			
			if (tV.getTag() != null) {
				TextLayer o = (TextLayer)tV.getTag();
				// A text layer left empty is removed, and if it was selected the opacity bar and
				// selection are reset too.
				if (o.getText().isEmpty()) canvasView.removeObject(o);
				if (canvasView.getSelectedObject() == o) {
					showLayerProperties(null);
					canvasView.setSelectedObject(null);
				}
			}
			
			
			panelController.leaveMenuMode();
			// Layer buttons come back only while something is still selected after the cleanup
			// above.
			if (canvasView.getSelectedObject() != null)  {
				panelController.showLayerButtons();
				panelController.hideHeadline();
			}
			
			EditText et = (EditText) tV.findViewById(R.id.inputData);
			if (et != null) {			
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(et.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			
		}
		

	}

	/** After a cancelled cut the whole picture is shown again, fitted to the canvas. */
	void setPreviewMode() {
		canvasView.fitToView();
		canvasView.invalidate();
	}

	void initClickHandler() {
		clickHandler = new MainMenuClickListener(this);
	}

	
	/**
	 * Created during construction, before onCreate, with this activity as its owner;
	 * showTextEditor and hideTextEditor attach and detach it.
	 */
	TextWatcher textWatcher = new PropertyTextWatcher(this);


	/**
	 * The property panel and the OK button both get listeners holding the text container, so they
	 * can reach the layer stored in its tag.
	 */
	void setupTextEditor() {
		final View tV = findViewById(R.id.txt_content);

		final TextPropertyView textPanel = (TextPropertyView)findViewById(R.id.text_properties);
		textPanel.setOnModifyListener(new PaintPropertyListener(this, tV));
	
		EditText eT = (EditText)tV.findViewById(R.id.inputData);
		eT.setTypeface(Typeface.createFromAsset(getAssets(),"Roboto-Light.ttf"));
		
		final View.OnClickListener listenOK = new TextSearchSelectListener(this, tV);
		tV.findViewById(R.id.inputOK).setOnClickListener(listenOK);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This check is separate from the chain below, so a failed result for request code 100
		// only shows the toast.
		if (requestCode == 100 && resultCode != RESULT_OK) {
			Toast.makeText(this, "Received NO result from file browser", Toast.LENGTH_LONG).show();
		}

		if (requestCode == imageRequestCode) {

			// A null intent, such as from a cancelled pick, leaves the canvas unchanged with no
			// message.
			if (data != null) {
				Bitmap bm = null;

				Uri bmUri = data.getData();
			    MemoryLogger.logNativeMemory();
			    
			    // Gallery content provider
			    String prefix = "content://com.google.android.gallery3d";
			    // URIs from that gallery provider are decoded straight from a content stream; an
			    // IOException leaves bm null and falls through to the "not working" toast.
			    if (bmUri.toString().startsWith(prefix)) {
			    	try (InputStream in = getContentResolver().openInputStream(bmUri)) {
					    bm = BitmapFactory.decodeStream(in);
					} catch (IOException e) {
					}
			    } else {
			    	String path = BitmapUtils.getPathFromUri(this, bmUri);
			    	// Other URIs are resolved to a file path first and loaded against a third of
			    	// the canvas height; the descriptor route below runs only when that fails.
			    	bm = BitmapUtils.loadBitmapFromPath(path, canvasView.getHeight() / 3);
			    	
			    	if (bm == null) {
						try {
							ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(bmUri, "r");
							BitmapFactory.Options opts = new BitmapFactory.Options();
							try {
								// On platform versions without this field the assignment throws
								// NoSuchFieldError, which is ignored so decoding still proceeds.
								opts.inMutable = true;
							} catch (NoSuchFieldError noJelly) {}
							// With bounds-only decoding the call returns null and fills only
							// outWidth and outHeight, which the sample size needs.
							opts.inJustDecodeBounds = true;
							FileDescriptor fd = pfd.getFileDescriptor();
					        bm = BitmapFactory.decodeFileDescriptor(fd, null, opts);
					        int minSize = canvasView.getHeight() / 3;
							if (opts.outHeight * opts.outWidth >= minSize * minSize) {
								// The sample size is the power of two nearest to the shrink
								// factor: canvas height 1200 gives minSize 400, and a 4000 by 3000
								// image gives log(400/4000)/log(0.5) of about 3.32, rounded to 3,
								// so inSampleSize 8 decodes about 500 by 375.
								opts.inSampleSize = (int) Math.pow(2, (int) Math.round(Math.log(minSize / (double) Math.max(opts.outHeight, opts.outWidth)) / Math.log(0.5)));
							}
							opts.inJustDecodeBounds = false;
							opts.inPurgeable = true;
							opts.outWidth = 0;
							opts.outHeight = 0;
					        bm = BitmapFactory.decodeFileDescriptor(fd, null, opts);
							pfd.close();
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
			    }
			    
				if (bm != null) {
					try {
						// Running out of memory while adding the layer is caught and reported
						// instead of ending the activity.
						canvasView.addBitmapObjectSafe(bm);
					} catch (OutOfMemoryError e) {
						Toast.makeText(this, "Out Of Memory", Toast.LENGTH_LONG).show();
					}
				} else Toast.makeText(this, "This image is not working.", Toast.LENGTH_LONG).show();
			}
		} else if (requestCode == stickerRequestCode) {
			// value is the asset name
			if (resultCode == RESULT_OK) {
				// The sticker result names an asset; only the type "image", compared ignoring
				// case, is loaded.
				final String type = data.getStringExtra("type");
				final String value = data.getStringExtra("value");
				if (type.compareToIgnoreCase("image") == 0) {
					
					InputStream ims;
					try {
						ims = getAssets().open(value);
						Bitmap bm = BitmapFactory.decodeStream(ims);
						ims.close();
						canvasView.addBitmapObjectSafe(bm);
						enableSaveButton();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else if (requestCode == filterRequestCode) {
			if (data != null) {
				// Filter shall be applied
				final String filterPath = (String) data.getStringExtra("filter");

				// The source is the original bitmap, so the filter is computed from the unfiltered
				// image.
				final Bitmap bmSrc = canvasView.getOrgBitmap();
				
				final ProgressDialog dialog = new ProgressDialog(this);
				dialog.setMessage(getString(R.string.ImageProcessing));
				// The dialog cannot be dismissed by the user and is handed to the task running on
				// its own thread.
				dialog.setCancelable(false);
				dialog.show();

				new Thread( new FilterTask(this, filterPath, bmSrc, dialog)).start();
				// Save is enabled right after the thread starts, without waiting for the filter to
				// finish.
				enableSaveButton();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Layers and the drawing cache are released before the reference is dropped; the null
		// check covers a finish from onCreate before the view was set.
		if (canvasView != null) {
			canvasView.clearObjects();
			canvasView.destroyDrawingCache();
		}
		canvasView = null;
		Log.d("PHOTO", this + " ondestroy");

		super.onDestroy();
	}
	
	ProgressDialog progressDialog = null;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.custom:
			canvasView.setShape(null);
			canvasView.setDraggable(false);
			canvasView.setMode(CanvasMode.EDIT);
			panelController.closePenMenu();
			panelController.hideRoundRectMenu();
			break;
		case R.id.rect:
			canvasView.setDraggable(true);
			canvasView.setShape(ShapeType.RECT);
			panelController.closePenMenu();
			panelController.hideRoundRectMenu();
			break;
		case R.id.round_rect:
			canvasView.setDraggable(true);
			canvasView.setShape(ShapeType.ROUNDRECT);
			panelController.closePenMenu();
			panelController.showRoundRectMenu();
			break;
		case R.id.oval:
			canvasView.setDraggable(true);
			canvasView.setShape(ShapeType.OVAL);
			panelController.closePenMenu();
			panelController.hideRoundRectMenu();
			break;	
		case R.id.customdraw:
			canvasView.setShape(null);
			canvasView.setDrawMode(true);
			// Freehand drawing always starts with a stroke of 30 and shows the pen size menu.
			canvasView.setStroke(30);
			canvasView.setSelectDrawMode(SelectionMode.eSEL_DRAW);
			panelController.hideRoundRectMenu();
			panelController.showPenSizeMenu();
			break;
		case R.id.flip_h:
			canvasView.flipHorizontal();
			break;
		case R.id.flip_v:
			canvasView.flipVertical();
			break;
		case R.id.rotate_r:
			// Right and left rotate by plus and minus 90.
			canvasView.rotate(90);
			break;
		case R.id.rotate_l:
			canvasView.rotate(-90);
			break;

		}
	}

	private Timer timer = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		SDKHelper.init(this);
				
		panelController = new EditMenuController(findViewById(R.id.layoutmain),this);
		
		// Preferences must be read before computeImageSize, which looks up the stored size in
		// them.
		prefs = getApplicationContext().getSharedPreferences("NEMOPIX", Context.MODE_PRIVATE);
		//last image size
		imageSize = computeImageSize();
		
		hideAd();
		canvasView = (PhotoCanvasView) findViewById(R.id.MainImageView);
		canvasView.setBrightness(1.0f);
		canvasView.setContrast(1.0f);

		// Drawing cache is turned on here and destroyed in onDestroy.
		canvasView.setDrawingCacheEnabled(true);
		canvasView.setWillNotCacheDrawing(false);

		setupCanvasTouch();
		canvasView.setOnDelObjectListener(new LayersEmptyListener(this));

		canvasView.setOnSelectObjectListener(new LayerSelectionListener(this));
		
		Bitmap bitmap = null;
		Intent _intent = getIntent();
		if (_intent != null) {
			String path = _intent.getStringExtra("path");
			// A file path is loaded scaled to imageSize; its name is split into base name and
			// extension for later use.
			if (path != null) {
				File f = new File(path);
				fileName = f.getName();
				fileExtension = PathUtils.getFileName(fileName);
				fileName = PathUtils.removeExtension(fileName);
				bitmap = BitmapUtils.loadBitmapFromPath(path, imageSize);
				String extra = _intent.getStringExtra("type");
				// Any "type" extra deletes the source file right after it is decoded.
				if (extra != null) {
					f.delete();
				}
			} else if (_intent.getExtras() != null) {
				// picture uri
				Bundle b = _intent.getExtras();

				Uri bmUri;
				String actionFlag = _intent.getAction();
				String typeFlag = _intent.getType();
				// A share intent with a MIME type carries its image in EXTRA_STREAM; any other
				// extras bundle is read as "uri" and puts the editor in internal storage mode.
				if (Intent.ACTION_SEND.equals(actionFlag) && typeFlag != null) {
					bmUri = (Uri) _intent.getParcelableExtra(Intent.EXTRA_STREAM);
				} else {
					bmUri = (Uri) b.getParcelable("uri");
					// Start as internal mode..
					useInternalStorage();
				}

				if (bmUri != null) {
					try {
						ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(bmUri, "r");
						BitmapFactory.Options opts = new BitmapFactory.Options();
						try {
							opts.inMutable = true;
						} catch (NoSuchFieldError noJelly) {}
						FileDescriptor fd = pfd.getFileDescriptor();

						// This route decodes at full size, with no sample size.
						bitmap = BitmapFactory.decodeFileDescriptor(fd, null, opts);

						pfd.close();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			if (bitmap != null) {
				try {				
					canvasView.setImage(bitmap);
				} catch (Exception ex) {
					Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
					System.gc();
					finish();
					return;
				}
			}

			if (bitmap != null) {
				// Scheduled after a short delay only when an image was set.
				canvasView.postDelayed(new ScheduleLayoutRunnable(this), 50);
			}
		}

		// The click handler must exist before bindToolbarButtons, which hands that field to every
		// toolbar button.
		initClickHandler();
		bindToolbarButtons();
		setupFilterDrawer();
		setupLayersDrawer();

		setupTextEditor();
		setupDrawer(R.id.stickerdrawer, true);
		setupDrawer(R.id.overlaydrawer, true);
		panelController.hideLayerButtons();
	}
	
	
	/**
	 * The layers drawer opens without resize, and its opacity bar reports to AlphaSeekBarListener.
	 */
	void setupLayersDrawer() {
		SlidingDrawer lDrawer = (SlidingDrawer) findViewById(R.id.layersdrawer);
		setupDrawer(R.id.layersdrawer, false);
		CustomSeekBar seek = (CustomSeekBar) lDrawer.findViewById(R.id.opacitySeek);
		seek.setListener(new AlphaSeekBarListener(this));
	}
	
	
	void setupFilterDrawer() {
		SlidingDrawer dr = (SlidingDrawer) findViewById(R.id.filterdrawer);
		dr.setOnDrawerOpenListener(new FilterDrawerOpenListener(this));
		dr.setOnDrawerCloseListener(new FilterDrawerCloseListener(this));
		bindDrawerButtons(dr.findViewById(R.id.filterscontent), dr);
	}
	
	
	/**
	 * Rebuilds the adapter in reverse order so the last child comes first: a child list of A, B, C
	 * is shown as C, B, A. An empty list hides the layer buttons.
	 */
	void refreshLayerList() {
		ListView lv = (ListView) ((SlidingDrawer) findViewById(R.id.layersdrawer)).findViewById(R.id.layerslist);
		LayerListAdapter adapter = (LayerListAdapter) lv.getAdapter();

		if (adapter == null) {
			// The adapter is created on first use and reused afterwards, so only its contents are
			// replaced.
			adapter = new LayerListAdapter(this, this, 0);
			lv.setAdapter(adapter);
		}

		adapter.clear();
		// newest layer first
		if (canvasView.getChildList().size() > 0)
			for (int n = 0; n < canvasView.getChildList().size(); n++) {
				adapter.add((SceneObject) canvasView.getChildList().get(canvasView.getChildList().size() - n - 1));
			}
		else {
			panelController.hideLayerButtons();
		}
		adapter.notifyDataSetChanged();

		canvasView.invalidate();
	}	

	
	void closeLayersDrawer() {
		SlidingDrawer lDrawer = (SlidingDrawer) findViewById(R.id.layersdrawer);

		// close if open
		if (lDrawer.isOpened()) {
			lDrawer.animateClose();
		}
	}

	
	/**
	 * Any other open drawer is closed first, then the opacity bar is tagged with and set from the
	 * current selection, or 100 when nothing is selected.
	 */
	void showLayersDrawer() {
		closeOpenDrawer();
		
		SlidingDrawer lDrawer = (SlidingDrawer) findViewById(R.id.layersdrawer);
		lDrawer.setVisibility(View.VISIBLE);
		lDrawer.findViewById(R.id.lhandle).setVisibility(View.VISIBLE);
		lDrawer.animateOpen();

		CustomSeekBar sb = (CustomSeekBar)findViewById(R.id.opacitySeek);
		sb.setTag(canvasView.getSelectedObject());
		if (canvasView.getSelectedObject() != null) sb.setThumbValue(0,  
				((canvasView.getSelectedObject().getPaint().getAlpha() / 255.0f) * 100));
		else sb.setThumbValue(0, 100.f);

		refreshLayerList();
		panelController.enterMenuMode();
		panelController.hideLayerButtons();
	}

}
