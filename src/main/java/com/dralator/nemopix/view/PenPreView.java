package com.dralator.nemopix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 펜 크기를 지정하기 위하여 보여주는 화면
 *
 */
public class PenPreView extends View {
	private Paint paint = new Paint();
	float penWidth = 1f;
	
	/**
	 * 생성자
	 * @param context 컨텍스트
	 */
	public PenPreView(Context context) {
		super(context);
		paint.setAntiAlias(true);
	}

	/**
	 * 생성자
	 * @param context 컨텍스트
	 * @param attribute 속성
	 */
	public PenPreView(Context context, AttributeSet attribute) {
		super(context, attribute);
		paint.setAntiAlias(true);
	}

	public float getPenWidth() {
		return penWidth;
	}

	/**
	 * 화면을 그려준다 
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// penWidth is used as the radius, so the dot is twice penWidth across, centred in the
		// view.
		canvas.drawCircle(getWidth()/2, getHeight()/2, penWidth, paint);
	}

	/**
	 * 펜 색상 지정
	 * @param c 색상
	 */
	public void setPenColor(int c) {
		paint.setColor(c);
	}

	/**
	 * 펜 크기 지정
	 * @param penWidth 크기
	 */
	public void setPenWidth(float penWidth) {
		this.penWidth = penWidth;
	}
}
