/*
 * Edits a curve: it keeps an ordered list of knots and draws a grid, a smooth cubic Bezier spline
 * through the knots, and a dot on each knot. Each segment's control points come from one
 * tridiagonal solve per axis. Touches go to a PointTouchListener built on this view, and
 * setControlPoint swaps in knots from outside.
 */
package com.dralator.nemopix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import java.util.Vector;

public class CurveEditorView extends View {

	/**
	 * Knots in drawing order. Until setControlPoint runs, these are the startPoint and endPoint
	 * objects themselves, so when onSizeChanged moves those objects it also moves the drawn knots.
	 */
	Vector<PointF> points = new Vector();
	PointF selectedPoint = null;
	PointF startPoint = new PointF();
	PointF endPoint = new PointF();
	/**
	 * Half the side, in pixels, of each knot's square hit area; a selected knot is drawn with
	 * radius 70/3 = 23.
	 */
	int touchRadius = 70;
	Paint paint = new Paint();
	int color = Color.BLACK;
	PointsChangeListener changeListener;
	
	public CurveEditorView(Context context) {
		super(context);
		init();
	}
	
	/**
	 * Both output arrays must already hold knots.length - 1 slots, one per segment.
	 */
	public static void computeControlPoints(PointF[] knots, PointF[] firstControlPoints, PointF[] secondControlPoints){
		int n = knots.length - 1;
		if (n == 1) { // Special case: Bezier curve should be a straight line.
			// 3x1 = 2x0 + x3
			firstControlPoints[0] = new PointF();
			// Two knots give control points at one third and two thirds of the line: (0,300) and
			// (300,0) give (100,200) and (200,100).
			firstControlPoints[0].x = (2 * knots[0].x + knots[1].x) / 3;
			firstControlPoints[0].y = (2 * knots[0].y + knots[1].y) / 3;
			// x2 = 2x1 - x0
			secondControlPoints[0] = new PointF();
			secondControlPoints[0].x = 2 * firstControlPoints[0].x - knots[0].x;
			secondControlPoints[0].y = 2 * firstControlPoints[0].y - knots[0].y;
			return;
		}
		// Calculate first Bezier control points
		// Right hand side vector
		double rhs[] = new double[n];
	
		// Set right hand side X values
		for (int i = 1; i < n - 1; ++i) {
			// Rows 1..n-2 weight the knot by 4 and the next knot by 2. The first and last rows
			// differ, matching the 2 and 3.5 diagonal ends in solveTridiagonal.
			rhs[i] = 4 * knots[i].x + 2 * knots[i + 1].x;			
		}
		rhs[0] = knots[0].x + 2 * knots[1].x;
		rhs[n - 1] = (8 * knots[n - 1].x + knots[n].x) / 2.0;	
		double x[] = solveTridiagonal(rhs);
		
		// Set right hand side Y values
		for (int i = 1; i < n - 1; ++i) {
			rhs[i] = 4 * knots[i].y + 2 * knots[i + 1].y;
		}
		rhs[0] = knots[0].y + 2 * knots[1].y;
		rhs[n - 1] = (8 * knots[n - 1].y + knots[n].y) / 2.0;
		double y[] = solveTridiagonal(rhs);
		
		// Fill output arrays.
		for (int i = 0; i < n; ++i) {
			// First control point
			firstControlPoints[i] = new PointF((int)x[i], (int)y[i]);
			// Second control point
			if (i < n - 1) {
				// The second control point mirrors the next segment's first control point through
				// their shared knot, which keeps the curve smooth there; the int casts truncate to
				// whole pixels.
				secondControlPoints[i] = new PointF(
						(int)(2 * knots[i + 1].x - x[i + 1]),
						(int)(2 * knots[i + 1].y - y[i + 1]) );
			} else {
				// The last segment has no following segment, so its second control point is the
				// midpoint of the last knot and its own first control point.
				secondControlPoints[i] = new PointF(
						(int)((knots[n].x + x[n - 1]) / 2), 
						(int)(knots[n].y + y[n - 1]) / 2);
			}
		}
		
	}
	
	/**
	 * Thomas algorithm for a fixed matrix with 1 off the diagonal and 2, 4, ..., 4, 3.5 on it. For
	 * n = 2: x0 = r0/2, b = 3.5 - 0.5 = 3, x1 = (r1 - x0)/3, then x0 -= x1/2.
	 */
	private static double[] solveTridiagonal(double rhs[]){
		// Solves Ax=c with the Thomas algorithm
		int n = rhs.length;		
		double x[] = new double[n]; // Solution vector.
		double tmp[] = new double[n]; // Temp workspace.
		
		double b = 2.0;
		x[0] = rhs[0] / b;
		
		// Decomposition and forward substitution.
		for (int i = 1; i < n; i++) {
			tmp[i] = 1 / b;
			b = (i < n - 1 ? 4.0 : 3.5) - tmp[i];
			x[i] = (rhs[i] - x[i - 1]) / b;			
		}
		
		for (int i = 1; i < n; i++) {
			x[n - i - 1] -= tmp[n - i] * x[n - i];  // Backsubstitution.
		}
		
		return x;		
	}
	
	/**
	 * Returns the first knot, in list order, whose 140-pixel square contains the touch, or null if
	 * none does.
	 */
	PointF findPointAt(float x, float y) {
		for (int i = 0; i < points.size(); i++) {
			PointF p = (PointF) points.get(i);
			RectF r = new RectF();
			r.left = p.x - touchRadius;
			r.right = p.x + touchRadius;
			r.top = p.y - touchRadius;
			r.bottom = p.y + touchRadius;
			if (r.contains(x, y)) {
				return p;
			}
		}
		return null;		
	}
	
	void init() {
		points.add(startPoint);
		points.add(endPoint);		
		setOnTouchListener(new PointTouchListener(this));
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(Color.parseColor("#ff000000"));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		
		paint.setStrokeWidth(1);
		canvas.drawLine((int)getWidth()/2, 0, (int)getWidth()/2, getHeight(), paint);
		canvas.drawLine(0, (int)getHeight()/2, getWidth(), (int)getHeight()/2, paint);
		paint.setColor(Color.parseColor("#9f000000"));
		paint.setStrokeWidth(1);
		canvas.drawLine(getWidth()*0.25f, 0, getWidth()*0.25f, getHeight(), paint);
		canvas.drawLine(getWidth()*0.75f, 0, getWidth()*0.75f, getHeight(), paint);
		canvas.drawLine(0, getHeight()*0.25f, getWidth(), getHeight()*0.25f, paint);
		canvas.drawLine(0, getHeight()*0.75f, getWidth(), getHeight()*0.75f, paint);		
		
		PointF[] firstControlPoints = new PointF[points.size() - 1];
		PointF[] secondControlPoints = new PointF[points.size() - 1];
		
			PointF[] knots = new PointF[points.size()];
			for (int i = 0; i < points.size(); i++) {
				knots[i] = (PointF) points.elementAt(i);
			}
		   
		computeControlPoints(knots, firstControlPoints, secondControlPoints);		
		
		Path path = new Path();
		path.moveTo(0, getHeight());
			for (int i = 0; i < knots.length - 1; i++) {
				// Each segment starts with its own moveTo, so the path is a set of separate cubic
				// pieces that meet at the knots.
				path.moveTo(knots[i].x, knots[i].y);
				path.cubicTo(firstControlPoints[i].x, firstControlPoints[i].y, secondControlPoints[i].x, secondControlPoints[i].y, knots[i + 1].x, knots[i + 1].y);
				path.moveTo(knots[i + 1].x, knots[i + 1].y);
			}		
		
		Paint p = new Paint();		
		p.setAntiAlias(true);
		p.setStrokeWidth(1);
		{		
			p.setColor(color);
			p.setStyle(Paint.Style.STROKE);
			canvas.drawPath(path, p);
			p.setStrokeWidth(5);
			for (int i = 0; i < points.size(); i++) {
				// The match is by coordinates, so any knot at selectedPoint's position is drawn
				// large.
				if (selectedPoint != null
						&& ((PointF) points.get(i)).equals(
								selectedPoint.x, selectedPoint.y)) {
					p.setStyle(Paint.Style.FILL);
					p.setColor(Color.BLACK);
					p.setColor(color);
					canvas.drawCircle(((PointF) points.get(i)).x,	
							((PointF) points.get(i)).y, touchRadius / 3, p);
				} else {
					p.setStyle(Paint.Style.FILL);
					p.setStyle(Paint.Style.FILL);
					p.setColor(color);
					canvas.drawCircle(((PointF) points.get(i)).x,	
							((PointF) points.get(i)).y, 7, p);
				}
				
			}
		}	
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Both corners start at (0,0) and are spread to the diagonal only while they still
		// coincide, so 400x300 gives (0,300) and (400,0), and later resizes keep edited knots.
		if (startPoint.equals(endPoint.x, endPoint.y)) {
			startPoint.y = h;
			endPoint.x = w;
		}
	}
	
	void setColor(int color){
		this.color = color;
	}
	

	

	/**
	 * Stores the given PointF objects themselves, in order, as the new knots, then redraws.
	 */
	public void setControlPoint(PointF[] knots) {
		points.clear();
		for(int i = 0 ; i < knots.length ; i++){
			points.add(knots[i]);
		}
		invalidate();
	}

	public void setOnChangeValueListener(PointsChangeListener listener) {
		this.changeListener = listener;
	}
}
