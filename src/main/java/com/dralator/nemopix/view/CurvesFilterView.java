/*
 * Vertical layout with a curve editor for the curves of a CurvesFilter. setTarget must run first:
 * it creates the filter and hands it to the PhotoCanvasView, and setChannel reads curves from it.
 * setChannel maps the chosen channel's curve points into editor pixels and sets the editor colour.
 * Edits in the editor go to a CurveChangeListener, and channel button clicks go to a picker or
 * dialog listener, each given this view.
 */
package com.dralator.nemopix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dralator.imagesdk.filter.Curve;
import com.dralator.imagesdk.filter.CurvesFilter;
import com.dralator.imagesdk.filter.NativeFilter;
import com.dralator.nemo.R;

public class CurvesFilterView extends LinearLayout {
	public CurvesFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public CurvesFilterView(Context context) {
		super(context);
		initViews();
	}

	CurveEditorView curvesView;
	PhotoCanvasView canvasView;
	Button channelButton;
	CurvesFilter filter;
	int channel = 0; // RGB:0, R:1, G:2, B:3
	void setChannel(int channel) {
		this.channel = channel;
		// filter exists only after setTarget; the index follows the channel comment above.
		Curve curve = filter.getCurves()[this.channel];
		int count = curve.x.length;
		PointF[] points = new PointF[count];
		// Uses the current view size, so before layout all points fall at (0,0).
		int width = curvesView.getWidth();
		int height = curvesView.getHeight();
		for (int j = 0; j < count; j++) {
			float w = width;
			// Curve values act as fractions of the editor size with y flipped; e.g. width 200,
			// height 100, x 0.25, y 0.75 give (50, 25).
			PointF point = new PointF(curve.x[j] * w,height - curve.y[j] * height);
			points[j] = point;
		}
		curvesView.setControlPoint(points);
		
		// Any other index keeps the previous colour.
		switch (this.channel) {
		case 0:
			this.curvesView.setColor(Color.BLACK);
			break;
		case 1:
			this.curvesView.setColor(Color.RED);
			break;
		case 2:
			this.curvesView.setColor(Color.GREEN);
			break;
		case 3:
			this.curvesView.setColor(Color.BLUE);
			break;
		}
	}

	void initViews() {
		setOrientation(LinearLayout.VERTICAL);

		channelButton = new Button(getContext());
		channelButton.setText("RGB");
		channelButton.setTextColor(-1);
		channelButton.setBackgroundResource(R.drawable.rgb_btn);

		curvesView = new CurveEditorView(getContext());
		curvesView.setOnChangeValueListener(new CurveChangeListener(this));
		// 260dp in pixels, used as the editor's height.
		int i = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 260, getResources().getDisplayMetrics());

		LinearLayout.LayoutParams localChannelBtnParam;
		LinearLayout.LayoutParams curvesViewParams;

		curvesViewParams = new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.FILL_PARENT, i);
		curvesViewParams.weight = 1.0F;
		addView(curvesView, curvesViewParams);

		localChannelBtnParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		localChannelBtnParam.topMargin = 10;
		// 20sp is turned into pixels and set in px units, so it is scaled only once.
		float mChannelBtnTxSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getContext().getResources().getDisplayMetrics());
		channelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, mChannelBtnTxSize);
		i = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getContext().getResources().getDisplayMetrics());
		channelButton.setPadding(i, i, i, i);
		channelButton.setOnClickListener(new ChannelPickerClickListener(this));
	}

	CurveEditorView getCurvesView() {
		return this.curvesView;
	}

	NativeFilter getFilter() {
		return this.filter;
	}

	public void setChannel(ColorChannel cha) {
		// The enum's declaration order must match the index order RGB, R, G, B.
		setChannel(cha.ordinal());
	}
	public void setChannelBtn(Button b) {
		// Swaps in an outside button, whose clicks go to a dialog listener instead of the picker.
		this.channelButton = b;
		this.channelButton.setText("RGB");
		this.channelButton.setTextColor(-1);
		this.channelButton.setOnClickListener(new ChannelDialogClickListener(this));
	}

	public void setDst(Bitmap dstBitmap) {
	}

	public void setSrc(Bitmap srcBitmap) {
	}

	public void setTarget(PhotoCanvasView canvas) {
		canvasView = canvas;
		filter = new CurvesFilter();
		canvasView.curvesFilter = this.filter;
	} 
}
