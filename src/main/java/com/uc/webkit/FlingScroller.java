/*
 * Holds fling-scroll physics. A static block builds a 101-entry spline table by bisection and
 * normalizes a viscous-fluid easing curve. Each instance derives a friction value from screen
 * density and the platform scroll friction. An instance starts finished, and resetStart copies the
 * final position into the start position and marks it finished again.
 */
package com.uc.webkit;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;

public final class FlingScroller {
	private static float endTension = 0, decelerationRate = 0, startTension = 0,
			maxVelocity = 0, velocityScale = 0, normalization = 0;
	private static final float[] splineValues = new float[101];
	
	static {
		// About 2.73, since log(0.75)/log(0.9) divides two negative logs.
		decelerationRate = (float)(Math.log(0.75) / Math.log(0.9));
		startTension = 0.4f;
		maxVelocity = 800.0f;
		// 0.6, so startTension and endTension sum to 1.
		endTension = 1.0f - startTension;
		
		// Precompute the spline table by bisection; the lower bound carries over between samples
		float lowerBound = 0;
		for (int idx = 0; idx <= 100; ++idx) {
			float scale = (float) (idx / 100.0f);
			float upperBound = 1;
			
			float midPoint;
			float coeff;
			// Bisects on midPoint until the cubic eval lands within 1e-5 of the target scale. An
			// eval above the target moves upperBound down; otherwise lowerBound moves up.
			do {
				midPoint = (upperBound - lowerBound) / 2.0f + lowerBound;
				coeff = 3.0f * midPoint * (1.0f - midPoint);
				float eval = ((1.0f - midPoint) * startTension + endTension * midPoint) * coeff
						+ midPoint * midPoint * midPoint;
				
				if (Math.abs(eval - scale) < 1.0E-5) {
					break;
				}
				
				if (eval > scale)
					upperBound = midPoint;
				else
					lowerBound = midPoint;
			} while (true);
			splineValues[idx] = midPoint * midPoint * midPoint + coeff;
		}
		// Overwrites the last computed sample so the table ends at exactly 1.
		splineValues[100] = 1;
		velocityScale = 8.0f;
		normalization = 1.0f;

		// normalization is first set to 1 so that viscousFluid(1) returns its raw value, about
		// 0.99942. Its reciprocal, about 1.00058, then makes viscousFluid(1) return exactly 1.
		normalization = 1.0f / viscousFluid(1.0f);
	}
	
	private final float physicalCoeff;
	private int startX;
	private int startY;
	private int finalX;
	private int finalY;
	private boolean finished;
	private float flingFriction;
	private Interpolator interpolator;
	private boolean flywheel;
	
	public FlingScroller(Context context) {
		this(context, context.getApplicationInfo().targetSdkVersion >= 11);
	}
	
	private FlingScroller(Context context, boolean flywheel) {
		finished = true;
		interpolator = null;
		
		// DisplayMetrics.density is the scale relative to 160 dpi, so this is the screen's pixels
		// per inch, e.g. 2.0 * 160 = 320.
		physicalCoeff = context.getResources().getDisplayMetrics().density * 160.0f;
		flingFriction = (386.0878f * physicalCoeff) * ViewConfiguration.getScrollFriction();
		this.flywheel = flywheel;	
	}
	
	static float viscousFluid(float oldValue) {
		float newValue = oldValue * velocityScale;
		float coeff = 0.632120558828558f;
		// Inputs below 0.125 (below 1 once scaled by 8) use x - (1 - e^-x). Larger ones rise
		// exponentially from 0.36788 towards 1. Both branches give e^-1 at x = 1, so the curve is
		// continuous.
		if (newValue < 1.0f) {
			newValue -= (1.0f - (float) Math.exp(-newValue));
		} else {
			newValue = (1 - (float) Math.exp(1.0f - newValue)) * coeff + 0.36787945f;
		}
		return newValue * normalization;
	}
	
	public final boolean isFinished() { return finished; }
	public final void resetStart() {
		startX = finalX;
		startY = finalY;
		finished = true;
	}
}
