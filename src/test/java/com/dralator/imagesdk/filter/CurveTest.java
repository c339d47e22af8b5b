/*
 * Unit tests for the knot list of a curve. They check that adding keeps x sorted and places a knot
 * with an equal x after the existing one. They also check that clearing empties the curve and that
 * removal never leaves fewer than two knots.
 */
package com.dralator.imagesdk.filter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CurveTest {

	@Test
	public void addKnotKeepsXSortedAndPutsEqualXAfter() {
		Curve curve = new Curve();
		// A new curve starts with knots at x 0 and 1, so the first added knot goes to index 1 and
		// the next one with the same x to index 2.
		assertEquals(1, curve.addKnot(0.5f, 0.7f));
		assertEquals(2, curve.addKnot(0.5f, 0.2f));
		assertArrayEquals(new float[] { 0f, 0.5f, 0.5f, 1f }, curve.x, 0f);
		assertArrayEquals(new float[] { 0f, 0.7f, 0.2f, 1f }, curve.y, 0f);
	}

	@Test
	public void clearThenAddKnotStartsAFreshCurve() {
		Curve curve = new Curve();
		curve.clear();
		assertEquals(0, curve.addKnot(0.3f, 0.4f));
		assertArrayEquals(new float[] { 0.3f }, curve.x, 0f);
	}

	@Test
	public void removeKnotDropsTheIndexButNeverGoesBelowTwoKnots() {
		Curve curve = new Curve();
		curve.addKnot(0.5f, 0.9f);
		// Removing index 1 leaves only the two end knots; with two left, a further remove is
		// ignored.
		curve.removeKnot(1);
		assertArrayEquals(new float[] { 0f, 1f }, curve.x, 0f);
		curve.removeKnot(0);
		assertArrayEquals(new float[] { 0f, 1f }, curve.x, 0f);
	}
}
