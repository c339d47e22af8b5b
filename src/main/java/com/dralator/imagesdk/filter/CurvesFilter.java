/*
 * Native curves transfer filter that can also load its curves from a binary stream of big-endian
 * 16-bit values. Loading reads the current curves, replaces at most four of them with knots from
 * the stream, and pushes them back through setCurves.
 */
package com.dralator.imagesdk.filter;

import android.graphics.PointF;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CurvesFilter extends TransferFilter {
	@Override
	native long create(int type);

	public native void setCurves(Curve[] curves);

	public native void setCurve(Curve curve);

	public native Curve[] getCurves();

	private short readShort(InputStream is) throws IOException {
		// Joins two bytes, high byte first, into one signed 16-bit value.
		return (short) (is.read() << 8 | (is.read()));
	}

	@Override
	public String toString() {
		return "Colors/Curves...";
	}

	public void setFromCurveFileInputStream(InputStream is) {
		try {
			// The first value is read only to move past it; the second gives the number of curves.
			readShort(is);
			short count1 = readShort(is);
			Curve[] curves = getCurves();
			// Only the first four curves in the stream are loaded; any further ones are left
			// unread.
			int count2 = Math.min(count1, 4);
			List<PointF[]> knots = new ArrayList<PointF[]>(count1);
			for (int i = 0; i < count2; i++) {
				short knotCount = readShort(is);
				// Clearing first means the file's knots replace the defaults instead of joining
				// them.
				curves[i].clear();
				PointF[] knotGroup = new PointF[knotCount];
				for (int j = 0; j < knotCount; j++) {
					short y = readShort(is);
					short x = readShort(is);
					// Knots are stored y before x, and both are scaled by 1/255, so 255 maps to 1
					// and 128 to about 0.502.
					knotGroup[j] = new PointF(x * 0.003921569f, y * 0.003921569f);
					curves[i].addKnot(knotGroup[j].x, knotGroup[j].y);
				}
				knots.add(knotGroup);
			}
			// The stream is closed only when reading succeeds; on an IOException the trace is
			// printed and the curves are not applied.
			is.close();
			setCurves(curves);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

}
