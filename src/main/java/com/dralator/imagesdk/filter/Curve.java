/*
 * Holds a curve as matching arrays of knot x and y values, kept in ascending x order by addKnot. A
 * new curve starts with the two end knots (0,0) and (1,1). Knots can be inserted, removed or
 * cleared.
 */
package com.dralator.imagesdk.filter;

/**
 * Represents a curve made up of a list of points, or knots.
 */
public class Curve {
	public float[] x;
	public float[] y;

	/**
	 * Construct a Curve. The curve starts as a straight line.
	 */
	 public Curve() {
		 x = new float[] { 0f, 1f };
		 y = new float[] { 0f, 1f };
	}

	 /**
	  * Deep-copies both arrays so that editing the new curve leaves the source untouched.
	  */
	 public Curve(Curve cloneSource) {
		 x = (float[]) cloneSource.x.clone();
		 y = (float[]) cloneSource.y.clone();
	}

	 /**
	  * Rebuilds both arrays one element longer and returns where the knot landed. With the default
	  * curve, adding x 0.25 returns 1 and gives x = {0, 0.25, 1}. A null array counts as empty, so
	  * after clear the first knot gets index 0.
	  */
	 public int addKnot(float x1, float y1) {
		 int index = -1;
		 int oldLength = (x != null) ? x.length: 0;
		 float[] newx = new float[oldLength + 1];
		 float[] newy = new float[oldLength + 1];
		 int i2 = 0;
		 for (int i = 0; i < oldLength; i++) {
			 // A strict greater-than places a knot with a duplicate x after the existing ones.
			 if (index == -1 && x[i] > x1) {
				 newx[i2] = x1;
				 newy[i2] = y1;
				 index = i2++;
			 }
			 newx[i2] = x[i];
			 newy[i2] = y[i];
			 i2++;
		 }
		 if (index == -1) {
			 newx[i2] = x1;
			 newy[i2] = y1;
			 index = i2;
		 }
		 x = newx;
		 y = newy;
		 return index;
	}
	 
	 /**
	  * Nulls both arrays so that later addKnot calls rebuild the curve with no end knots.
	  */
	 public void clear() {
		 this.x = null;
		 this.y = null;
	}

	 public void removeKnot(int index) {
		 int oldLength = x.length;
		 // Curves with two or fewer knots are left as they are, so at least two knots always
		 // remain.
		 if (oldLength > 2) {
			 float[] newx = new float[oldLength - 1];
			 float[] newy = new float[oldLength - 1];
			 int i2 = 0;
			 for (int i = 0; i < oldLength - 1; i++) {
				 if (i == index) i2++;
				 newx[i] = x[i2];
				 newy[i] = y[i2];
				 i2++;
			 }
			 x = newx;
			 y = newy;
		 	}
	 	}
}
