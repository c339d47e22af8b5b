/*
 * Drives the photo editor's pop-up menus, drawers, dialogs and headline on top of one root view
 * and the PhotoCanvasView found in it. It wires each menu's buttons to the canvas or the activity
 * and plays the show and hide animations. Show paths start one view's animation with
 * scaleInListener and append further views to pendingViews. PendingPopupListener then animates
 * those views one at a time as each animation ends, while hide paths play one pop-out and hand the
 * rest to scaleOutListener through hideQueue. Opening a menu usually calls enterMenuMode, which
 * stops object selection on the canvas, and closing it calls leaveMenuMode to allow selection
 * again.
 */
package com.dralator.nemopix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.dralator.imagesdk.blend.BitmapUtils;
import com.dralator.imagesdk.filter.FilterFactory;
import com.dralator.imagesdk.filter.GVinetteFilter;
import com.dralator.imagesdk.filter.NativeFilter.FilterType;
import com.dralator.nemo.R;
import com.dralator.nemopix.view.CanvasMode;
import com.dralator.nemopix.view.FilterAdapter;
import com.dralator.nemopix.view.FilterGridView;
import com.dralator.nemopix.view.PhotoCanvasView;
import com.dralator.nemopix.view.SelectionMode;
import com.dralator.nemopix.view.ToolMode;

import java.util.ArrayList;

public class EditMenuController {    
    /**
     * Static, so the recent-colour order is shared by every instance of the class. Index i paints
     * the i-th swatch button, so the swatch group must hold at most six buttons.
     */
    static int[] swatchColors = new int[]{Color.BLACK,Color.WHITE,Color.RED,Color.YELLOW,Color.GREEN,Color.BLUE };    
    PhotoCanvasView canvas;
    GPhotoAppActivity activity;
    View rootView;
    
    /**
     * Clears the three mode buttons and then selects the one matching mode; any other ToolMode
     * leaves all three unselected. It is static and takes the view to search in, so it works on
     * any menu that holds those ids.
     */
    public static void updateModeButtons(View mainview,ToolMode mode)
    {            
	   mainview.findViewById(R.id.zoompan).setSelected(false);	   
	   mainview.findViewById(R.id.penwidth_select).setSelected(false);
	   mainview.findViewById(R.id.erase).setSelected(false);	   
	   switch (mode)
	   {
		   case DRAW:mainview.findViewById(R.id.penwidth_select).setSelected(true);break;		  
		   case ZOOM:mainview.findViewById(R.id.zoompan).setSelected(true);break;
		   case ERASE:mainview.findViewById(R.id.erase).setSelected(true);break;
	   }
    }
     
    final View findView(int id)
    {
    	return rootView.findViewById(id);
    } 
    
    /**
     * Looks the canvas up once, so parent must already contain MainImageView; the methods that
     * look it up again get the same view.
     */
    public EditMenuController(View parent,GPhotoAppActivity app)
    {
    	activity=app;
    	rootView=parent;
    	canvas = ((PhotoCanvasView)findView(R.id.MainImageView));
    }
    
    private boolean canEdit=false;
    private boolean menuOpen=false;
    
    /**
     * Slides the pen-size menu down and hides Share while it is open; hideMenuById makes Share
     * visible again. The bar spans 0 to 1000 and starts at the canvas stroke truncated to int, so
     * 12.7 shows as 12.
     */
    void showPenSizeMenu() {
	    View v=rootView.findViewById(R.id.select_pen_menu);  
	    rootView.findViewById(R.id.Share).setVisibility(View.INVISIBLE);
	    final SeekBar bar=(SeekBar)v.findViewById(R.id.pen_size);	 
	    final PhotoCanvasView canvas=(PhotoCanvasView)rootView.findViewById(R.id.MainImageView);	    
	    final View btn=v.findViewById(R.id.erase_mode);
	    btn.setOnClickListener(new EraseSelectClickListener(this, canvas));
	    final View btn2=v.findViewById(R.id.draw_mode);
	    btn2.setOnClickListener(new DrawSelectClickListener(this, canvas));
	    bar.setMax(1000);
	    bar.setProgress((int)canvas.getStroke());	    
	    bar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {			
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {			
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {		
				// Only drags by the user change the stroke, so the setProgress above never writes
				// the truncated value back to the canvas.
				if (fromUser)
				{
					canvas.setStroke(progress);					
				}
			}
		});
	    Animation anim=AnimationUtils.loadAnimation(v.getContext(), R.anim.trans_down_bounce);
	    v.startAnimation(anim);
	    v.setVisibility(View.VISIBLE);
	    // With scaleInListener attached, the first view in pendingViews starts its animation when
	    // the slide ends.
	    anim.setAnimationListener(this.scaleInListener);
    }
    
   /**
    * Turns off selection drawing and draw mode and drops the unsaved drawing before sliding the
    * menu up. eSEL_NONE is the value the erasemode button checks to know the pen menu is closed.
    */
   void closePenMenu()
    {
    	canvas.setSelectDrawMode(SelectionMode.eSEL_NONE);
    	canvas.setDrawMode(false);
    	canvas.discardDrawing();
    	hideMenuById(R.id.select_pen_menu);	
    }
    /**
     * The background stays visible and keeps swallowing touches, as set by showPopupDialog, until
     * the pop-out ends; only then is it set to GONE. The dialog is found by the popupdlg id that
     * showPopupDialog gives to its content.
     */
    void hidePopupDialog()
    {
    	final RelativeLayout layout=(RelativeLayout)findView(R.id.popupdlg_bg);    	    	
    	final View dlg=findView(R.id.popupdlg);
    	Animation anim = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_down_pop);
		anim.setFillBefore(true);
		dlg.startAnimation(anim);
		anim.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {			
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {			
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				dlg.clearAnimation();
				layout.setVisibility(View.GONE);
				
			}
		});    	
    	
    }
    /**
     * Restores Share even when the line is not shown. The slide-up runs only when the line is
     * shown, and its end looks the view up again by id to hide it.
     */
    void hideRoundRectMenu()
    {
    	View v=rootView.findViewById(R.id.round_rect_size_line);
	    rootView.findViewById(R.id.Share).setVisibility(View.VISIBLE);
    	if (v.isShown())
    	{    		
    		Animation anim=AnimationUtils.loadAnimation(activity, R.anim.trans_up_bounce);					   
		    v.startAnimation(anim);		    
		    final int id=v.getId();
		    anim.setAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {				
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {								
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					View v=rootView.findViewById(id);
					v.clearAnimation();
					v.setVisibility(View.GONE);					
				}
			});
						
	    	
    	}
    }
    /**
     * Does nothing while a drawer is open. When add_popup is already shown nothing is animated
     * here, so the three queued input buttons wait until some later animation ends on
     * scaleInListener.
     */
    public void showAddPopup()
    {
    	if (isDrawerOpen()) return;    	
    	View movepopup=findView(R.id.add_popup);    	
    	if (!movepopup.isShown())
   	 	{	
    		Animation anim=AnimationUtils.loadAnimation(movepopup.getContext(), R.anim.scale_bounce);
		    movepopup.startAnimation(anim);	
		    movepopup.setVisibility(View.VISIBLE);
		    
		    anim.setAnimationListener(scaleInListener);
   	 	} 
    	// PendingPopupListener starts these one per ending animation, in the order they are added.
    	pendingViews.add(findView(R.id.input_text));
    	pendingViews.add(findView(R.id.input_image));
    	pendingViews.add(findView(R.id.input_light));
    	
    }
    /**
     * Pushes addColor to the front of the recent colours, shifting the rest right and dropping the
     * last. A colour already in the list is not removed: picking RED from the default list gives
     * RED, BLACK, WHITE, RED, YELLOW, GREEN. Every swatch is then repainted from the new order.
     */
    void setSwatchColor(int addColor)
    {
    	ViewGroup swatch=(ViewGroup)findView(R.id.color_menu).findViewById(R.id.swatches);    	
    	for (int i=swatchColors.length-1;i>0;i--) swatchColors[i]=swatchColors[i-1];
    	swatchColors[0]=addColor;
    	for (int i=0;i<swatch.getChildCount();i++)
		{
			ImageButton b=(ImageButton)swatch.getChildAt(i);		
			BitmapDrawable drawable=null;
			Bitmap bm=null;
			if (b.getDrawable()!=null)
			{
				drawable=(BitmapDrawable)b.getDrawable();
				if (drawable!=null)
				{
					if (drawable.getBitmap()!=null)
					{
						bm=drawable.getBitmap();
					}		
				}
			}
			// A button without a bitmap gets one at its laid-out size. Bitmap.createBitmap throws
			// for a zero width or height, so the swatches must be measured first.
			if (bm==null)
			{
				bm=Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
			}
			Canvas c=new Canvas(bm);
			c.drawColor(swatchColors[i]);	
			
			b.setImageBitmap(BitmapUtils.cropToCircle(bm));
			bm.recycle();
			// The tag carries the colour that the click handler set in showColorMenu reads back.
			b.setTag(new Integer(swatchColors[i]));
			b.invalidate();
		}
    }
    
   
    
   
   	/**
   	 * Bounces menu in and queues the children of each direct child ViewGroup, so nested buttons
   	 * pop up one after another once the menu animation ends. Direct children that are not groups
   	 * are not queued, and menu itself must be a ViewGroup.
   	 */
   	void showMenu(View menu)
   	{
   		Animation anim=AnimationUtils.loadAnimation(menu.getContext(), R.anim.scale_bounce);
	    menu.startAnimation(anim);	
	    menu.setVisibility(View.VISIBLE);
	    anim.setAnimationListener(scaleInListener);
	    ViewGroup group=(ViewGroup)menu;
	    for (int i=0;i<group.getChildCount();i++)
	    {
	    	if (group.getChildAt(i) instanceof ViewGroup)
	    	{
	    		ViewGroup subgroup=(ViewGroup)group.getChildAt(i);
	    		for (int j=0;j<subgroup.getChildCount();j++)
	    		{
	    			pendingViews.add(subgroup.getChildAt(j));
	    		}
	    	}
	    }
   	}
    /**
     * Stops any running chain on the add-popup buttons first. When the light button is shown it
     * pops out in 100 ms, and scaleOutListener is set up to leave it GONE, with the text, image
     * and popup views following through hideQueue.
     */
    public void hideInputPopups()
    {
    	findView(R.id.add_popup).clearAnimation();
    	findView(R.id.input_text).clearAnimation();
    	findView(R.id.input_image).clearAnimation();
    	findView(R.id.layer_del_btn).clearAnimation();
    	findView(R.id.input_light).clearAnimation();
    	View layers=findView(R.id.input_light);
        if (layers.isShown())
	    {
	    	
		    Animation anim2 = AnimationUtils.loadAnimation(layers.getContext(), R.anim.btn_scale_down_pop);
		    anim2.setDuration(100);
		    scaleOutListener.setAnimRes(R.anim.btn_scale_down_pop);
		    scaleOutListener.setDuration(100);
		    scaleOutListener.setTargetView(layers);
		    scaleOutListener.setVisibility(View.GONE);
		    hideQueue.add(findView(R.id.input_text));
	    	hideQueue.add(findView(R.id.input_image));    	
		    hideQueue.add(findView(R.id.add_popup)); 
		    layers.startAnimation(anim2);
		    anim2.setAnimationListener(scaleOutListener);
	    	
	    }
    }
	/**
	 * s is a string resource id; it is shown in white centred text inside the popup dialog.
	 */
	void showMessage(int s)
	{
		TextView tv=new TextView(activity);
		tv.setText(s);
		tv.setTextColor(Color.WHITE);
		tv.setGravity(Gravity.CENTER);
		showPopupDialog(tv);
		
	}
	/**
	 * The end handler finds the view again by the id captured here and sets it GONE, so the menu
	 * keeps its space until the scale-down finishes.
	 */
	void hideMenu(View menu)
	{
		Animation anim=AnimationUtils.loadAnimation(activity,R.anim.scale_down_bounce);
		menu.startAnimation(anim);
		final int id=menu.getId();
		anim.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {				
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {		
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {				
				View v=rootView.findViewById(id);
				
				v.clearAnimation();
				v.setVisibility(View.GONE);
				
			}
		});
	}		
	/**
	 * Does nothing while a drawer is open or the canvas has no children. The layer toggle bounces
	 * in if hidden; the delete button needs a selected object, and the up and down buttons also
	 * need at least two children.
	 */
	public void showLayerButtons()
	{
		if (isDrawerOpen()) return;
		int photoNum=canvas.getChildList().size();
		if (photoNum>0)
		{
			View layers=findView(R.id.showLayers);
			if (!layers.isShown())
			{
				Animation anim=AnimationUtils.loadAnimation(layers.getContext(), R.anim.scale_bounce);
		    	layers.startAnimation(anim);	
		    	layers.setVisibility(View.VISIBLE);
		    	anim.setAnimationListener(scaleInListener);
			}
			if (canvas.getSelectedObject()!=null)
			{
				if (!findView(R.id.layer_del_btn).isShown())
				{
					// As with layer_up_btn below: with nothing queued it is started directly.
					if (pendingViews.size()==0)
					{
						View del=findView(R.id.layer_del_btn);
						Animation anim=AnimationUtils.loadAnimation(del.getContext(), R.anim.scale_bounce);
						del.startAnimation(anim);
						del.setVisibility(View.VISIBLE);
						anim.setAnimationListener(scaleInListener);
					}
					else pendingViews.add(findView(R.id.layer_del_btn));
				}
				
				// For example, with two children, an object selected, an empty queue and all
				// buttons hidden, showLayers, delete and up start together. Down is queued and
				// starts when the first of those animations ends on scaleInListener.
				if (photoNum>1) 
            	{   
            		if (!findView(R.id.layer_up_btn).isShown())
            		{            	
            			if (pendingViews.size()==0)
            			{
    	    				View menu=findView(R.id.layer_up_btn);
    	    				Animation anim=AnimationUtils.loadAnimation(menu.getContext(), R.anim.scale_bounce);
    	    			    menu.startAnimation(anim);	
    	    			    menu.setVisibility(View.VISIBLE);
    	    			    anim.setAnimationListener(scaleInListener);
    	    				
    	    			
            			}
    	    			else
    	    			{
    	    				pendingViews.add(findView(R.id.layer_up_btn));
    	    			}
            			// layer_down_btn is always queued here rather than started directly.
            			pendingViews.add(findView(R.id.layer_down_btn));
            		}
            	}
			}
			
			
			
		}
	}
    
   /**
    * Generic slide-up hide for a menu found by id; Share is made visible even when the menu was
    * not shown.
    */
   void hideMenuById(int menuId)
    {
	    View v=rootView.findViewById(menuId);	
	    rootView.findViewById(R.id.Share).setVisibility(View.VISIBLE);
    	if (v.isShown())
    	{    		
    		Animation anim=AnimationUtils.loadAnimation(activity, R.anim.trans_up_bounce);					   
		    v.startAnimation(anim);		    
		    final int id=v.getId();
		    anim.setAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {				
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {								
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					View v=rootView.findViewById(id);
					v.clearAnimation();
					v.setVisibility(View.GONE);					
				}
			});
						
	    	
    	}
    }
    
 
    /**
     * Replaces whatever the background layout held with v, centred, and raises the layout above
     * its siblings. The touch listener returns true for every event, so nothing behind the dialog
     * reacts until hidePopupDialog hides it. v must not already have a parent, because addView
     * rejects a child that has one. Nothing happens when popupdlg_bg is absent.
     */
    void showPopupDialog(View v)
    {	
    	final RelativeLayout layout=(RelativeLayout)rootView.findViewById(R.id.popupdlg_bg);    	    	
    	final View dlg=findView(R.id.popupdlg);
    	if (dlg!=null)dlg.clearAnimation();
    	if (layout!=null)
    	{
    		layout.removeAllViews();
    		layout.clearAnimation();
    		layout.bringToFront();
    		layout.setOnTouchListener(new View.OnTouchListener() {
				
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {				
					return true;
				}
			});
    		Animation anim = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_pop);		    	
    		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    		params.addRule(RelativeLayout.CENTER_IN_PARENT);    		
    		layout.addView(v,params);
    		v.setBackgroundResource(R.drawable.dialog_bg);
    		layout.setVisibility(View.VISIBLE);
    		v.setMinimumWidth(activity.getResources().getDimensionPixelSize(R.dimen.msgdlg_min_width));
    		v.setMinimumHeight(activity.getResources().getDimensionPixelSize(R.dimen.msgdlg_min_height));   
    		v.startAnimation(anim);
    		// The popupdlg id is what lets hidePopupDialog and the next showPopupDialog find this
    		// view.
    		v.setId(R.id.popupdlg);
    	}    
	}
    
    
   /**
    * Serves both the transform and rotate menus: transform_menu is closed if it is shown,
    * otherwise rotate_menu. The canvas mode is reset and rotation switched off before the menu
    * hides and the headline returns.
    */
   void closeRotateMenu()
    {
    	View menu=rootView.findViewById(findView(R.id.transform_menu).isShown() ? R.id.transform_menu : R.id.rotate_menu);
    	PhotoCanvasView canvas=(PhotoCanvasView)rootView.findViewById(R.id.MainImageView);
    	canvas.setMode(CanvasMode.NONE); 
    	canvas.setRotateMode(false);
    	canvas.setRotatable(false);
		hideMenu(menu);	
		showHeadline();
    }
    
    /**
     * Lays the filter thumbnails out as one horizontal row of square cells: the column count
     * equals the number of types, and each column is as wide as the drawer is tall. A drawer 120
     * px high with 25 types gives 25 columns and a grid 3000 px wide. A drawer not yet laid out
     * has height 0, which gives zero-size cells.
     */
    void showFilterMenu()
    {    	
    	Bitmap src=canvas.getOrgBitmap();
		View drawer=activity.findViewById(R.id.fdrawwrap);
		ButtonAnimations.animateBounce(drawer);   
    	FilterGridView gridView = (FilterGridView)activity.findViewById(R.id.penstylegrid);    	
    	int width=drawer.getHeight();    	
		FilterAdapter filterAdapter=gridView.getFilterAdapter();		
		final FilterType[] types=new FilterType[]{
				FilterType.MonoSketch,
				FilterType.ComicColor,
				FilterType.PastelCartoonsFilter,
				FilterType.Original,
				FilterType.LightLeak_01,
				FilterType.LightLeak_02,
				FilterType.LightLeak_03,
				FilterType.LightLeak_04,
				FilterType.WhiteLight,
				FilterType.CoolClear,
				FilterType.GreenPaper,
				FilterType.YellowMint,
				FilterType.DeepRed,
				FilterType.BeautyMoon,
				FilterType.RedWine,
				FilterType.Mango,
				FilterType.ToneMap,
				FilterType.DeepHDR,
				FilterType.Beauty,
				FilterType.PinkLady,
				FilterType.DeepPink,
				FilterType.DeepColor,
				FilterType.DarkScene,
				FilterType.Lemon,
				FilterType.Savana,				
		};
		gridView.setNumColumns(types.length);
		
		gridView.setColumnWidth(width);		
		filterAdapter.setFilterTypes(types);
		filterAdapter.setSelectedIndex(canvas.getScratchFilter().getFilterType().ordinal());
		gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		gridView.setAdapter(filterAdapter);
		gridView.getLayoutParams().width=width*types.length;
		gridView.forceLayout();		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(android.widget.AdapterView<?> adapter, View v, int pos, long id) {
				// A tap on the cell that is already selected does nothing. Otherwise the selection
				// is cleared on the children currently attached to the grid, the tapped cell is
				// marked, and the canvas gets a new filter for that position.
				if (!v.isSelected())
				{				
					FilterType type=FilterType.Original;
				
					for (int i=0;i<adapter.getChildCount();i++)
					{
						adapter.getChildAt(i).setSelected(false);
					}
					v.setSelected(true);			
					// A position outside types falls back to Original.
					if (pos>=0&&pos<types.length)
					{
						type=types[pos];
					}
					canvas.setScratchFilter(FilterFactory.createFilter(type, activity));
				}	
			}});
		
		// The original bitmap is scaled into a width-by-width box, keeping its aspect, as the
		// thumbnail source.
		gridView.setSourceImage(BitmapUtils.scaleKeepAspect(src, width, width));
		((FilterAdapter)gridView.getAdapter()).notifyDataSetChanged(); 
	
    }
 
    void showFilterBrushPanel()
    {
    	ButtonAnimations.animateBounce(findView(R.id.fdrawwrap));
    }

    void hideFilterMenu()
    {
    	
    	View drawer=activity.findViewById(R.id.fdrawwrap);    
    	if (drawer.isShown())
    	{
    		ButtonAnimations.animateScaleDownPop(drawer);
    	
    	}
    	
    }
    
    /**
     * Bounces the colour menu in, paints each swatch from swatchColors and replaces its click
     * handler. A click sets the pen colour from the button's tag, then moves that colour to the
     * front through setSwatchColor, which repaints all swatches.
     */
    void showColorMenu()
    {
    	View menu=findView(R.id.color_menu);
    	ViewGroup swatch=(ViewGroup)menu.findViewById(R.id.swatches);
		ButtonAnimations.animateBounce(menu);
		for (int i=0;i<swatch.getChildCount();i++)
		{
			ImageButton b=(ImageButton)swatch.getChildAt(i);		
			BitmapDrawable drawable=null;
			Bitmap bm=null;
			if (b.getDrawable()!=null)
			{
				drawable=(BitmapDrawable)b.getDrawable();
				if (drawable!=null)
				{
					if (drawable.getBitmap()!=null)
					{
						bm=drawable.getBitmap();
					}		
				}
			}
			if (bm==null)
			{
				bm=Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
			}
			Canvas c=new Canvas(bm);
			c.drawColor(swatchColors[i]);	
			
			b.setImageBitmap(BitmapUtils.cropToCircle(bm));
			bm.recycle();
			b.setTag(new Integer(swatchColors[i]));
			b.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Integer color=(Integer)v.getTag();
					canvas.setDrawPenColor(color.intValue());
					
					setSwatchColor(color.intValue());
					
					
				}
			});
		}
    }
    
    void hideColorMenu()
    {
    	View menu=findView(R.id.color_menu);    	
    	if (menu.isShown())
    	{
    		ButtonAnimations.animateScaleDownPop(menu);
    	}
    }
   /**
    * Re-syncs the draw menu's mode buttons with the canvas's current edit mode.
    */
   public void refreshDrawMenu()
    {    	
    	View menu=rootView.findViewById(R.id.draw_menu);
    	updateModeButtons(menu,canvas.getEditMode());
    }    
    /**
     * Opens the colour menu, the brush panel and the draw menu together, starting in DRAW mode.
     * The pen width, erase, reset and zoom buttons go to the activity's shared click listener,
     * while cancel and apply use listeners tied to this controller. Object selection is then
     * blocked and the layer buttons are put away.
     */
    void showDrawMenu()
    {   
	    showColorMenu();
	    
	    ButtonAnimations.animateBounce(findView(R.id.brush_menu));
	    
	    View menu=rootView.findViewById(R.id.draw_menu);	    
	    showMenu(menu);
	    updateModeButtons(menu,ToolMode.DRAW);
	    
		menu.findViewById(R.id.cancelbtn).setOnClickListener(new ResetLayoutGrayClickListener(this));
		menu.findViewById(R.id.applybtn).setOnClickListener(new ResetLayoutClickListener(this));
		menu.findViewById(R.id.penwidth_select).setOnClickListener(activity.getClickListener());
		menu.findViewById(R.id.erase).setOnClickListener(activity.getClickListener());
		menu.findViewById(R.id.reset).setOnClickListener(activity.getClickListener());
		menu.findViewById(R.id.zoompan).setOnClickListener(activity.getClickListener());		
		enterMenuMode();
		hideLayerButtons();

    }
    /**
     * Closes the brush panel and the draw menu, then the colour menu and filter drawer, each of
     * which animates only when shown.
     */
    void hideDrawMenu()
    {    	
    	final View v=findView(R.id.brush_menu);
		hideMenu(v);
		View menu=rootView.findViewById(R.id.draw_menu);	    
		
		PhotoCanvasView canvas=(PhotoCanvasView)rootView.findViewById(R.id.MainImageView);
		hideMenu(menu);
		ButtonAnimations.animateScaleDownPop(findView(R.id.brush_menu));
		
		hideColorMenu();
		hideFilterMenu();			
    }
    
    
    /**
     * A new GVinetteFilter is created on each opening and shared by the colour button and radius
     * bar listeners. The bar's range is 0 to 600.
     */
    void showVignetteMenu()
    {  
	    final PhotoCanvasView canvas=(PhotoCanvasView)rootView.findViewById(R.id.MainImageView);	    
	    final GVinetteFilter filter=new GVinetteFilter();	    	    
	    View menu=rootView.findViewById(R.id.vinette_menu);
	    showMenu(menu);
	    menu.findViewById(R.id.vinette_color).setOnClickListener(new VinetteColorClickListener(this, filter));
	    SeekBar seek=(SeekBar)menu.findViewById(R.id.vinette_size);
	    seek.setMax(600);
	    seek.setOnSeekBarChangeListener(new VinetteRadiusSeekListener(this, filter));
	    menu.findViewById(R.id.applybtn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				v.clearAnimation();			 
				hideMenu(rootView.findViewById(R.id.vinette_menu));
				
				// Keeps the vignette in the picture before selection is re-enabled.
				activity.commitFilter();
				leaveMenuMode();
			}
		});
	    // Cancel resets the filter instead of committing it.
	    menu.findViewById(R.id.cancelbtn).setOnClickListener(new VinetteCancelListener(this));
	   enterMenuMode();  	
    }
   
    
    void hideCompareView()
    {
    	if (rootView.findViewById(R.id.compare).isShown())
    	{
    		ButtonAnimations.animateScaleDownPop(rootView.findViewById(R.id.compare));
    		
    	}	
    }
    
    
    /**
     * Skipped when the compare view is absent; otherwise it becomes visible at once, with no
     * animation, and gets its touch listener.
     */
    void showCompareView()
    {
    	View compare=findView(R.id.compare);
    	if (compare!=null)
    	{
    		compare.setVisibility(View.VISIBLE);    	
    		compare.setOnTouchListener(new DrawOrgTouchListener(this));
    	}
    }
    /**
     * Skew, warp and perspective taps are handled by the activity's onClick, and apply and cancel
     * use listeners tied to this controller. The headline is hidden while the menu is open.
     */
    void showTransformMenu()
    {
    		final PhotoCanvasView canvas=(PhotoCanvasView)rootView.findViewById(R.id.MainImageView);				
			View menu=rootView.findViewById(R.id.transform_menu);
			showMenu(menu);
			
			menu.findViewById(R.id.skew).setOnClickListener(activity);
			menu.findViewById(R.id.warp).setOnClickListener(activity);
			menu.findViewById(R.id.perspective).setOnClickListener(activity);
			
			menu.findViewById(R.id.applybtn).setOnClickListener(new ApplyEffectClickListener(this));
			menu.findViewById(R.id.cancelbtn).setOnClickListener(new ClearAnimDismissListener(this));
			hideHeadline();
    }
    /**
     * Rotation and flip taps go to the activity. Apply commits the transform on the canvas before
     * closing; cancel closes first and then calls cancelRotate on the canvas.
     */
    void showRotateMenu()
    {
    		final PhotoCanvasView canvas=(PhotoCanvasView)rootView.findViewById(R.id.MainImageView);			
			
    		View menu=rootView.findViewById(R.id.rotate_menu);
			showMenu(menu);
			
			menu.findViewById(R.id.rotate_l).setOnClickListener(activity);
			menu.findViewById(R.id.rotate_r).setOnClickListener(activity);
			menu.findViewById(R.id.flip_v).setOnClickListener(activity);
			menu.findViewById(R.id.flip_h).setOnClickListener(activity);

			menu.findViewById(R.id.applybtn).setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {					
					canvas.applyTransform();
					
					closeRotateMenu();
				}
			});
			menu.findViewById(R.id.cancelbtn).setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {					
					
					closeRotateMenu();
					canvas.cancelRotate();					
				}
			});
			hideHeadline();
    }
    /**
     * Needs a shape on the canvas; closeCutMenu sets it to null. The bar caps the corner radius at
     * half the shape's width, so a 300 px wide shape allows 0 to 150, and it starts at the current
     * radius truncated to int.
     */
    void showRoundRectMenu()
    {   
    	View v=rootView.findViewById(R.id.round_rect_size_line);         	
    	rootView.findViewById(R.id.Share).setVisibility(View.INVISIBLE);
		final SeekBar bar=(SeekBar)v.findViewById(R.id.round_rect_size);	    
		final PhotoCanvasView canvas=(PhotoCanvasView)rootView.findViewById(R.id.MainImageView);	
		canvas.getShape().setOnShapeChangeListener(new ShapeSizeSyncListener(this, bar, canvas));
			    
		
		
		bar.setMax(canvas.getShape().getBounds().width()/2);
		bar.setProgress((int)canvas.getShape().getCornerRadius());
		bar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
				
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {			
					
			}
				
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {			
					
			}
				
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {		
					// Only user drags set the radius, so setting the max and progress above leaves
					// the shape unchanged.
					if (fromUser)
					{						
						canvas.getShape().setCornerRadius(progress);
					}
					
				}
			});
			Animation anim=AnimationUtils.loadAnimation(v.getContext(), R.anim.trans_down_bounce);
			v.startAnimation(anim);
			v.setVisibility(View.VISIBLE);
			anim.setAnimationListener(scaleInListener);    	
    }
    
    /**
     * Skipped while an object is selected. The slide-down plays, and 50 ms after it ends the
     * headline is looked up again by id and made VISIBLE through a Handler on the calling thread.
     */
    public void showHeadline()
    {
    	if (canvas.getSelectedObject()!=null) return;
    	View help=findView(R.id.headline);
		if (!help.isShown())
		{
			help.clearAnimation();
			Animation anim=AnimationUtils.loadAnimation(help.getContext(), R.anim.trans_down_bounce);							
			help.setAnimation(anim);
			anim.start();
			anim.setAnimationListener(new AnimationListener() {			
				
				@Override
				public void onAnimationStart(Animation animation) {				
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {				
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					Handler handler=new Handler();
					handler.postDelayed(new Runnable() {												
						@Override
						public void run() {							
							findView(R.id.headline).setVisibility(View.VISIBLE);							
						}
					}, 50);									
					
					
				}
			});
			
		}
    }  
    /**
     * Mirrors showHeadline: it slides the headline up only when it is shown and sets it GONE 50 ms
     * after the animation ends.
     */
    public void hideHeadline()
    {
    	View help=findView(R.id.headline);
		if (help.isShown())
		{			
			help.clearAnimation();
			Animation anim=AnimationUtils.loadAnimation(help.getContext(), R.anim.trans_up_bounce);							
			help.setAnimation(anim);
			anim.start();
			anim.setAnimationListener(new AnimationListener() {								
				
				@Override
				public void onAnimationStart(Animation animation) {									
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {				
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					Handler handler=new Handler();
					handler.postDelayed(new Runnable() {												
						@Override
						public void run() {							
							findView(R.id.headline).setVisibility(View.GONE);							
						}
					}, 50);									
					
				}
			});
			
		}
    }
    // Views shown one after another, each when the previous show animation ends
    ArrayList<View> pendingViews=new ArrayList<View>();
    // Views hidden one after another after the first hide animation
    ArrayList<View> hideQueue=new ArrayList<View>();
	/**
	 * One shared instance: every show animation in this class ends on it, so all chains draw from
	 * the same pendingViews. Each ending animation starts at most one next view.
	 */
	ViewAnimationListener scaleInListener=new PendingPopupListener(this);
	
	/**
	 * Also shared. hideInputPopups and hideLayerButtons reset its animation, duration, target and
	 * visibility before each use, so a later hide call overwrites the settings of an earlier one.
	 */
	ViewAnimationListener scaleOutListener=new ScaleOutListener(this);
	/**
	 * Stops any running layer-button animations. If the layer toggle is shown, it pops out in 100
	 * ms and is left INVISIBLE rather than GONE, and only the layer buttons currently shown are
	 * queued to follow.
	 */
	public void hideLayerButtons()
	{
		
        findView(R.id.showLayers).clearAnimation();
    	findView(R.id.layer_up_btn).clearAnimation();
    	findView(R.id.layer_down_btn).clearAnimation();
    	findView(R.id.layer_del_btn).clearAnimation();
    	View layers=findView(R.id.showLayers);
        if (layers.isShown())
	    {
	    	
		    Animation anim2 = AnimationUtils.loadAnimation(layers.getContext(), R.anim.btn_scale_down_pop);
		    anim2.setDuration(100);
		    scaleOutListener.setAnimRes(R.anim.btn_scale_down_pop);
		    scaleOutListener.setDuration(100);
		    scaleOutListener.setTargetView(layers);
		    scaleOutListener.setVisibility(View.INVISIBLE);
		    if (findView(R.id.layer_up_btn).isShown()) hideQueue.add(findView(R.id.layer_up_btn));
		    if (findView(R.id.layer_down_btn).isShown()) hideQueue.add(findView(R.id.layer_down_btn));
		    if (findView(R.id.layer_del_btn).isShown()) hideQueue.add(findView(R.id.layer_del_btn));
		    layers.startAnimation(anim2);
	    	anim2.setAnimationListener(scaleOutListener);
	    	
	    }
	      	
	}
	
	/**
	 * Returns the first open drawer among the five, in this order, or null. Each id must be
	 * present in rootView.
	 */
	SlidingDrawer findOpenDrawer()
	{	
		for (int id : new int[]{R.id.adjustdrawer,R.id.filterdrawer,R.id.layersdrawer,R.id.overlaydrawer,R.id.stickerdrawer})
		{
			SlidingDrawer drawer=(SlidingDrawer)rootView.findViewById(id);			
			if (drawer.isOpened()) return drawer;
		}
		return null;
	}
	
	/**
	 * Keeps the add popup and layer buttons from showing over an open drawer.
	 */
	boolean isDrawerOpen()
	{
		return findOpenDrawer()!=null;
	}
	
	/**
	 * Hides the ad view, headline and helpline, and stops objects on the canvas from being
	 * selected while a menu is open.
	 */
	void enterMenuMode()
	{
		findView(R.id.adView).setVisibility(View.GONE);
		hideHeadline();
		
		findView(R.id.helpline).setVisibility(View.INVISIBLE);
		PhotoCanvasView canvas=(PhotoCanvasView)rootView.findViewById(R.id.MainImageView);
		canvas.setObjectSelectable(false);
	}
	/**
	 * Shows the headline and helpline again and re-enables object selection; the ad view is not
	 * shown here.
	 */
	void leaveMenuMode()
	{
		boolean enabled=KeyConfig.isEnabled;
		showHeadline();
		
		findView(R.id.helpline).setVisibility(View.VISIBLE);
		PhotoCanvasView canvas=(PhotoCanvasView)rootView.findViewById(R.id.MainImageView);
		canvas.setObjectSelectable(true);
	}
    /**
     * Opens the cut menu, routes its shape buttons to the activity and brings in the erasemode
     * button. That button toggles the pen menu: it closes it while a selection draw mode is active
     * and opens it otherwise. Cancel closes the cut menu and, when KeyConfig.isEnabled is true,
     * switches the activity to preview mode.
     */
    void showCutMenu()
    {
    	View menu=rootView.findViewById(R.id.cut_menu);
    	showMenu(menu);
    	menu.findViewById(R.id.rect).setOnClickListener(activity);
		menu.findViewById(R.id.round_rect).setOnClickListener(activity);
		menu.findViewById(R.id.oval).setOnClickListener(activity);
		menu.findViewById(R.id.custom).setOnClickListener(activity);
		menu.findViewById(R.id.customdraw).setOnClickListener(activity);
		menu.findViewById(R.id.applybtn).setOnClickListener(new ResetCanvasClickListener(this));
		rootView.findViewById(R.id.erasemode).setOnClickListener(new View.OnClickListener() {			
						
			@Override
			public void onClick(View v) {
				if (canvas.getSelectDrawMode()!=SelectionMode.eSEL_NONE)
				{
					closePenMenu();
				}
				else
				{				
					showPenSizeMenu();	
				}
			}
		});		
		// closeCutMenu leaves the button invisible, so it is shown again before it bounces in.
		rootView.findViewById(R.id.erasemode).setVisibility(View.VISIBLE);
		Animation anim=AnimationUtils.loadAnimation(menu.getContext(), R.anim.btn_scale_bounce);		
		rootView.findViewById(R.id.erasemode).startAnimation(anim);	
		anim.setAnimationListener(new AnimationListener() {						
			
			@Override
			public void onAnimationStart(Animation animation) {			
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {			
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
    	menu.findViewById(R.id.cancelbtn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				closeCutMenu();
				if (KeyConfig.isEnabled)
				{
					activity.setPreviewMode();
				}
			}
		});
		enterMenuMode();
		
    }
	
	/**
	 * Clears the canvas shape, then hides the cut menu, the round-rect line and the pen menu,
	 * whose close discards any unsaved selection drawing. It then pops out the erasemode button
	 * and re-enables selection.
	 */
	void closeCutMenu()
	{
		View menu=rootView.findViewById(R.id.cut_menu);
	
		canvas.setShape(null);
		hideMenu(menu);
		hideRoundRectMenu();
		closePenMenu();	
		ButtonAnimations.animateScaleDownPop(rootView.findViewById(R.id.erasemode));
		leaveMenuMode();
	}
}
