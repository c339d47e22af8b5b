/*
 * A panel, inflated from input_text_property, for editing the style, alignment, text color and
 * background color of a TextLayer kept as this view's tag. initViews wires the style and alignment
 * buttons and the two color rows. It then builds eight text-color swatches and nine background
 * swatches, the background row adding transparent. updateFromTag first resets both color previews
 * to defaults. When a TextLayer tag is present, it copies the layer's typeface style, alignment,
 * text color and background into the controls. Alignment choice is shown by selected state, and
 * style choice by a highlight text color.
 */
package com.dralator.nemopix.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dralator.nemo.R;
import com.dralator.nemopix.shape.TextLayer;

public class TextPropertyView extends LinearLayout {
	/**
	 * Field initializers run before the constructor body, so both listeners exist when initViews
	 * attaches them.
	 */
	View.OnClickListener alignClickListener = new AlignClickListener(this), styleClickListener = new StyleClickListener(this);
	OnModifyListener modifyListener;
	
	public TextPropertyView(Context context) {
		super(context);
		initViews(context);
	} 
	
	public TextPropertyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	} 
	private Button createSwatchButton(int color) {
		Button b = new Button(getContext());
		RoundRectShape rr;
		// The eight radii give an x and a y value for each of the four corners, 5 px each.
		rr = new RoundRectShape(new float[]{ 5, 5, 5, 5, 5, 5, 5, 5 },null,null);
		ShapeDrawable shape =new ShapeDrawable (rr);
		
		shape.getPaint().setStrokeWidth(5f);
		b.setBackgroundDrawable(shape);
		
		
		
		// Full size with weight 1 shares the row equally among the swatches, with 4 px margins on
		// every side.
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		p.setMargins(4, 4, 4, 4);
		p.weight = 1;
		b.setLayoutParams(p);
		shape = new ShapeDrawable(rr);
		shape.getPaint().setColor(color);
		b.setBackgroundDrawable(shape);
		b.setLayoutParams(p);
		// The swatch's id is its ARGB color value.
		b.setId(color);
		return b;
	}


	private void initViews(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.input_text_property, this, true);
		
		findViewById(R.id.normalstyle).setOnClickListener(styleClickListener);
		findViewById(R.id.boldstyle).setOnClickListener(styleClickListener);
		findViewById(R.id.italicstyle).setOnClickListener(styleClickListener);
		findViewById(R.id.bolditalicstyle).setOnClickListener(styleClickListener);
		// 0 is Typeface.NORMAL, so the normal button starts highlighted.
		setSelectStyle(0);
		
		findViewById(R.id.leftalign).setOnClickListener(alignClickListener);
		findViewById(R.id.centeralign).setOnClickListener(alignClickListener);
		findViewById(R.id.rightalign).setOnClickListener(alignClickListener);
		setSelectAlign(Paint.Align.LEFT);
		
		// Alignment controls stay hidden unless the tagged layer is multiline.
		findViewById(R.id.textalign).setVisibility(View.GONE);
		
		View v = (View) findViewById(R.id.fontcolor).getParent();
		// Clicks go to the row that holds the color preview, not to the preview itself.
		v.setOnClickListener( new ColorParentClickListener(this));
		View vbg = (View) findViewById( R.id.textbgcolor).getParent();
		vbg.setOnClickListener( new BgColorParentClickListener(this));

		
		LinearLayout linear = (LinearLayout) findViewById(R.id.textcolors);
		linear.addView( createTextColorButton( Color.BLACK));
		linear.addView( createTextColorButton( Color.WHITE));
		linear.addView( createTextColorButton( Color.RED));
		linear.addView( createTextColorButton( Color.YELLOW));
		linear.addView( createTextColorButton( Color.GREEN));
		linear.addView( createTextColorButton( Color.CYAN));
		linear.addView( createTextColorButton( Color.BLUE));
		linear.addView( createTextColorButton( Color.MAGENTA));

		linear = (LinearLayout) findViewById(R.id.bgcolors);
		linear.addView( createBgColorButton(Color.TRANSPARENT));
		linear.addView( createBgColorButton( Color.BLACK));
		linear.addView( createBgColorButton( Color.WHITE));
		linear.addView( createBgColorButton( Color.RED));
		linear.addView( createBgColorButton( Color.YELLOW));
		linear.addView( createBgColorButton( Color.GREEN));
		linear.addView( createBgColorButton( Color.CYAN));
		linear.addView( createBgColorButton( Color.BLUE));
		linear.addView( createBgColorButton( Color.MAGENTA));
		
		
		updateFromTag();
	}
	private Button createTextColorButton(int color) {
		Button b = createSwatchButton(color);
		b.setOnClickListener( new TextColorClickListener(this));
		return b;
	}
	private Button createBgColorButton(int color) {
		Button b = createSwatchButton(color);
		b.setOnClickListener( new BgColorClickListener(this));
		return b;
	}
	
	public void updateFromTag() {
		// Defaults are set first, so with no tag the previews show these colors. Each color is
		// also stored as an Integer tag beside the background.
		findViewById(R.id.fontcolor).setBackgroundColor(0xFF07F4F1);
		findViewById(R.id.fontcolor).setTag(new Integer(0xFF07F4F1));
		findViewById(R.id.textbgcolor).setBackgroundColor(Color.TRANSPARENT);
		findViewById(R.id.textbgcolor).setTag(new Integer(Color.TRANSPARENT));
		if (getTag()!=null) {
			// The tag is cast to TextLayer, so only a TextLayer may be set as this view's tag; its
			// paint's typeface supplies the style.
			TextLayer layer = (TextLayer) getTag();
			Button b;
			switch( layer.getPaint().getTypeface().getStyle()) {
			case Typeface.NORMAL :
				b = (Button) findViewById(R.id.normalstyle);
				break;
			case Typeface.BOLD :
				b = (Button) findViewById(R.id.boldstyle);
				break;
			case Typeface.ITALIC :
				b = (Button) findViewById(R.id.italicstyle);
				break;
			case Typeface.BOLD_ITALIC :
				b = (Button) findViewById(R.id.bolditalicstyle);
				break;
			}
			setSelectStyle(layer.getPaint().getTypeface().getStyle());
			if (layer.isMultiline()) {
				// Alignment is read only for multiline layers; for single-line layers the
				// alignment row is hidden and keeps its previous selection.
				setSelectAlign( layer.getPaint().getTextAlign());
				findViewById(R.id.textalign).setVisibility(View.VISIBLE);
			} else findViewById(R.id.textalign).setVisibility(View.GONE);
			
			findViewById(R.id.fontcolor).setBackgroundColor(layer.getTextColor());
			findViewById(R.id.fontcolor).setTag(new Integer(layer.getTextColor()));
			
			// The layer field of the TextLayer is used as the background color.
			findViewById(R.id.textbgcolor).setBackgroundColor(layer.layer);
			findViewById(R.id.textbgcolor).setTag(new Integer(layer.layer));
			
		}
		
	}

	public void setOnModifyListener(OnModifyListener l) {
		this.modifyListener = l;
	}

	/**
	 * Clears all three first, so exactly one button is selected afterwards.
	 */
	void setSelectAlign(Paint.Align align) {
		findViewById(R.id.leftalign).setSelected(false);
		findViewById(R.id.centeralign).setSelected(false);
		findViewById(R.id.rightalign).setSelected(false);
		switch (align) {
		case LEFT:
			findViewById(R.id.leftalign).setSelected(true); break;
		case CENTER:
			findViewById(R.id.centeralign).setSelected(true); break;
		case RIGHT:
			findViewById(R.id.rightalign).setSelected(true); break;
		}
	}

	void setSelectStyle(int typeface) {
		((Button)findViewById(R.id.normalstyle)).setTextColor(Color.BLACK);
		((Button)findViewById(R.id.boldstyle)).setTextColor(Color.BLACK);
		((Button)findViewById(R.id.italicstyle)).setTextColor(Color.BLACK);
		((Button)findViewById(R.id.bolditalicstyle)).setTextColor(Color.BLACK);
		// Every button is first reset to black, then the one matching typeface gets this
		// highlight. 3 is Typeface.BOLD_ITALIC, so setSelectStyle(3) highlights bolditalicstyle;
		// any other value leaves all four black.
		int color1 =Color.parseColor("#3ad2c2");
		switch (typeface) {
		case Typeface.NORMAL:
			((Button)findViewById(R.id.normalstyle)).setTextColor(color1); break;
		case Typeface.BOLD:
			((Button)findViewById(R.id.boldstyle)).setTextColor(color1); break;
		case Typeface.ITALIC:
			((Button)findViewById(R.id.italicstyle)).setTextColor(color1); break;
		case Typeface.BOLD_ITALIC:
			((Button)findViewById(R.id.bolditalicstyle)).setTextColor(color1); break;
		}
	}
}
