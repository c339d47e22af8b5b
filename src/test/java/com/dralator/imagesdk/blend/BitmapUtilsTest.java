/*
 * Robolectric tests for the bitmap and geometry helpers. They cover a save and reload round trip
 * with a size limit, and rotation of a rect's corners about a centre. They also check scaling and
 * circular cropping, each giving a new bitmap.
 */
package com.dralator.imagesdk.blend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

	@Test
	public void savedPictureLoadsBackWithinTheAskedSizeAndMissingFilesGiveNull() {
		File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "out");
		Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.BLUE);
		// The picture is written as "edit_temp.png" in the given directory, which the next line
		// relies on.
		BitmapUtils.saveBitmapToDirectory(RuntimeEnvironment.getApplication(), dir.getPath(), "edit_temp", b, false);
		File saved = new File(dir, "edit_temp.png");
		// A size limit of 0 loads the picture at its full 40 pixel width.
		Bitmap full = BitmapUtils.loadBitmapFromPath(saved.getPath(), 0);
		assertEquals(40, full.getWidth());
		assertEquals(Color.BLUE, full.getPixel(5, 5));
		// With a limit of 10, the 40 by 20 picture comes back 10 by 5, keeping its 2:1 aspect.
		Bitmap small = BitmapUtils.loadBitmapFromPath(saved.getPath(), 10);
		assertEquals(10, small.getWidth());
		assertEquals(5, small.getHeight());
		// A missing file and a null path both give null rather than throwing.
		assertNull(BitmapUtils.loadBitmapFromPath(new File(dir, "none.png").getPath(), 10));
		assertNull(BitmapUtils.loadBitmapFromPath(null, 10));
	}

	@Test
	public void rotatedCornersGoRoundFromTopLeftAndMiddlesFollow() {
		Rect r = new Rect(0, 0, 20, 10);
		// The 20 by 10 rect turns 90 degrees about (10,5). Its top-left (0,0) lies 10 left and 5
		// up of the centre and lands at (15,-5). The other corners follow in the order top-right,
		// bottom-right, bottom-left.
		Point[] p = GeometryUtils.getRotatedCorners(r, 10, 5, 90);
		assertEquals(new Point(15, -5), p[0]);
		assertEquals(new Point(15, 15), p[1]);
		assertEquals(new Point(5, 15), p[2]);
		assertEquals(new Point(5, -5), p[3]);
		// This variant adds the four edge midpoints after the corners, in the order top, right,
		// bottom, left; here they are unrotated.
		Point[] q = GeometryUtils.getRotatedCornersWithCenters(r, 10, 5, 0);
		assertEquals(8, q.length);
		assertEquals(new Point(10, 0), q[4]);
		assertEquals(new Point(20, 5), q[5]);
		assertEquals(new Point(10, 10), q[6]);
		assertEquals(new Point(0, 5), q[7]);
	}

	@Test
	public void scaledAndCroppedResultsAreNewBitmapsOfTheAskedShape() {
		Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.RED);
		Bitmap same = BitmapUtils.scaleKeepAspect(b, 40, 20);
		assertEquals(40, same.getWidth());
		// Even at the same size the result is a new bitmap, not the input.
		org.junit.Assert.assertNotSame(b, same);
		Bitmap fill = BitmapUtils.scaleToFill(b, 10, 10);
		assertEquals(10, fill.getHeight());
		assertEquals(Color.RED, fill.getPixel(0, 0));
		// The crop is a square on the shorter side, 20, with transparent corners and the picture
		// kept in the middle.
		Bitmap circle = BitmapUtils.cropToCircle(b);
		assertEquals(20, circle.getWidth());
		assertEquals(0, Color.alpha(circle.getPixel(0, 0)));
		assertEquals(Color.RED, circle.getPixel(10, 10));
	}
}
