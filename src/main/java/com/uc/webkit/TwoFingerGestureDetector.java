/*
 * Detects two-finger pinch gestures and reports them to a ScaleListener. While no gesture is in
 * progress, a second finger going down starts tracking. If either finger lies within the edge slop
 * of the screen, the gesture is held as an edge gesture and the focus follows the finger that is
 * inside; once both are inside, onScaleBegin is called. Once in progress, each move recomputes the
 * two-finger vectors against the last accepted event and calls onScale. A finger lifting or a
 * cancel ends the gesture with onScaleEnd and a reset. Span and scale factor are computed lazily
 * from the stored vectors.
 */
package com.uc.webkit;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class TwoFingerGestureDetector {
    /** Told as a two-finger scale gesture begins, changes and ends. */
    public interface ScaleListener {
        boolean onScaleBegin(TwoFingerGestureDetector detector);

        boolean onScale(TwoFingerGestureDetector detector);

        void onScaleEnd(TwoFingerGestureDetector detector);
    }

	/**
	 * Distance from the screen edge, in pixels, inside which a finger makes the gesture an edge
	 * gesture.
	 */
	private final float edgeSlop;
	/**
	 * Screen width minus edgeSlop, refreshed on each second-finger down.
	 */
	private float maxX;
	private float maxY;
	/**
	 * True while at least one finger is near an edge and onScaleBegin has not yet been called.
	 */
	private boolean edgeGesture;
	private boolean inProgress;
	/**
	 * Baseline event for the vectors. It is replaced only when onScale accepts a move, so spans
	 * compare against the last accepted event.
	 */
	private MotionEvent prevEvent;
	private MotionEvent currEvent;
	private float currSpan;
	private float prevSpan;
	private float currVectorX;
	private float currVectorY;
	private float prevVectorX;
	private float prevVectorY;
	private float scaleFactor;
    private float focusX;
    private float focusY;
    private long timeDelta;
    private float currPressure;
    private float prevPressure;
    
    private final ScaleListener listener;
    private final Context context;
    
    public TwoFingerGestureDetector(Context context, ScaleListener listener) {
    	ViewConfiguration vc = ViewConfiguration.get(context);
    	this.context = context;
        this.listener = listener;
        
        edgeSlop = vc.getScaledEdgeSlop();
    }
    
    /**
     * Pointer 1's view X shifted by pointer 0's (raw X minus view X), so it can be tested against
     * the same screen bounds as the raw point.
     */
    private static float adjustedX(MotionEvent event) {
    	return event.getRawX() - event.getX() + event.getX(1);
    }
    
    private static float adjustedY(MotionEvent event) {
    	return event.getRawY() - event.getY() + event.getY(1);
    }

    /**
     * Needs prevEvent set and two pointers in both events. Copies the event into currEvent, clears
     * the lazy span and scale caches to -1, and stores pointer 1 minus pointer 0 for both events.
     * E.g. pointers at (100,200) and (300,200) give a vector of (200,0), a focus of (200,200) and
     * later a span of 200.
     */
    private void updateState(MotionEvent event) {
        if (currEvent != null) {
            currEvent.recycle();
        }
        currEvent = MotionEvent.obtain(event);
        currSpan = -1;
        prevSpan = -1;
        scaleFactor = -1;
        
        MotionEvent prev = prevEvent;

        final float px0 = prev.getX(0);
        final float py0 = prev.getY(0);
        final float px1 = prev.getX(1);
        final float py1 = prev.getY(1);
        final float cx0 = event.getX(0);
        final float cy0 = event.getY(0);
        final float cx1 = event.getX(1);
        final float cy1 = event.getY(1);
        
        final float pvx = px1 - px0;
        final float pvy = py1 - py0;
        final float cvx = cx1 - cx0;
        final float cvy = cy1 - cy0;
        prevVectorX = pvx;
        prevVectorY = pvy;
        currVectorX = cvx;
        currVectorY = cvy;
        
        focusX = cx0 + cvx * 0.5f;
        focusY = cy0 + cvy * 0.5f;
        
        timeDelta = event.getEventTime() - prev.getEventTime();
        
        // Summed pressure of both fingers, compared in onTouchEvent to drop moves where the touch
        // lightens sharply.
        currPressure = event.getPressure(0) + event.getPressure(1);;
        prevPressure = prev.getPressure(0) + prev.getPressure(1);
    }

    /**
     * Recycles both held events, since MotionEvent.obtain copies come from a pool, and clears both
     * flags.
     */
    private void reset() {
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        
        if (currEvent != null) {
            currEvent.recycle();
            currEvent = null;
        }
        
        edgeGesture = false;
        inProgress = false;
    }
    
    public final boolean isInProgress() { return inProgress; }
    
    public final boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final int maskAction = action & MotionEvent.ACTION_MASK;
        
        if (!inProgress) {
        	int pointerIndex;
        	
        	switch (maskAction) {
        	case MotionEvent.ACTION_POINTER_DOWN:
        		// Bounds are read here so they follow the current display size; e.g. a width of
        		// 1080 and a slop of 24 give a maxX of 1056.
        		final DisplayMetrics display = context.getResources().getDisplayMetrics();
        		maxX = display.widthPixels - edgeSlop;
        		maxY = display.heightPixels - edgeSlop;
        		
        		reset();
    		    
    		    // prevEvent must be set before updateState, which reads it, so the new event
    		    // serves as both previous and current.
    		    prevEvent = MotionEvent.obtain(event);
    		    timeDelta = 0;
                updateState(event);
                
                edgeGesture = true;
                
                if (edgeGesture) {
                	final float f3 = edgeSlop;
                	final float f7 = maxX;
                	final float f11 = maxY;

                	final float rawX = event.getRawX();
        			final float rawY = event.getRawY();
        			final float x0 = adjustedX(event);
        			final float y0 = adjustedY(event);
        			// rawOut tests pointer 0's screen point and edgeOut tests pointer 1's shifted
        			// point. A coordinate under the slop or past the max counts as out.
        			final boolean rawOut = rawX < f3 || rawY < f3 || rawX > f7 || rawY > f11;
        			final boolean edgeOut = x0 < f3 || y0 < f3 || x0 > f7 || y0 > f11;

        			// Focus goes to the finger that is inside, or to -1 on both axes when neither
        			// is. Only when both are inside does the gesture begin. inProgress takes
        			// onScaleBegin's result, so a false return leaves the detector idle until the
        			// next second-finger down.
        			if (rawOut && edgeOut) {
        				// both outside
        				focusX = focusY = -1;
        			} else if (rawOut) {
        				// 1 inside
        				focusX = event.getX(1);
        				focusY = event.getY(1);
        			} else if (edgeOut) {
        				// 0 inside
        				focusX = event.getX(0);
        				focusY = event.getY(0);
        			} else {
        				edgeGesture = false;
        				inProgress = listener.onScaleBegin(this);
        			}
                }
                break;
        	case MotionEvent.ACTION_MOVE:
        		// Same edge test as on pointer down, repeated while the edge gesture waits for
        		// both fingers to move inside.
        		if (edgeGesture && event.getPointerCount() >= 2) {
                	final float f3 = edgeSlop;
                	final float f7 = maxX;
                	final float f11 = maxY;

                	final float rawX = event.getRawX();
        			final float rawY = event.getRawY();
        			final float x0 = adjustedX(event);
        			final float y0 = adjustedY(event);
        			final boolean rawOut = rawX < f3 || rawY < f3 || rawX > f7 || rawY > f11;
        			final boolean edgeOut = x0 < f3 || y0 < f3 || x0 > f7 || y0 > f11;

        			if (rawOut && edgeOut) {
        				// both outside
        				focusX = focusY = -1;
        			} else if (rawOut) {
        				// 1 inside
        				focusX = event.getX(1);
        				focusY = event.getY(1);
        			} else if (edgeOut) {
        				// 0 inside
        				focusX = event.getX(0);
        				focusY = event.getY(0);
        			} else {
        				edgeGesture = false;
        				inProgress = listener.onScaleBegin(this);
        			}
                }
        		break;
        	case MotionEvent.ACTION_POINTER_UP:
        		if (edgeGesture) {
        			// Focus moves to the finger that stays: if index 0 lifts, use index 1,
        			// otherwise use index 0.
        			pointerIndex = ((action & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
        	                MotionEvent.ACTION_POINTER_INDEX_SHIFT) == 0 ? 1 : 0;
        			focusX = event.getX(pointerIndex);
        			focusY = event.getY(pointerIndex);
        		}
        		break;
        	}
        } else {
        	int pointerIndex;
        	
        	switch (maskAction) {
        	case MotionEvent.ACTION_MOVE:
            	if (event.getPointerCount() >= 2) {
            		updateState(event);
            		
                    // Moves where pressure falls to 67% of the baseline or less are skipped, e.g.
                    // 1.0 to 0.6. The baseline then stays, so the next move is compared against
                    // it.
                    if (currPressure / prevPressure > 0.67f) {
                        // If the listener returns false, the old baseline is kept, so the next
                        // scale factor also covers this motion.
                        if (listener.onScale(this)) {
                            prevEvent.recycle();
                            prevEvent = MotionEvent.obtain(event);
                        }
                    }
            	}
            	break;
        	case MotionEvent.ACTION_POINTER_UP:
        		// Recomputes the vectors so the listener sees the last two-finger positions in
        		// onScaleEnd.
        		updateState(event);
        		
    			pointerIndex = ((action & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
    	                MotionEvent.ACTION_POINTER_INDEX_SHIFT) == 0 ? 1 : 0;
    			focusX = event.getX(pointerIndex);
    			focusY = event.getY(pointerIndex);
    			
            	if (!edgeGesture)
            		listener.onScaleEnd(this);
            	reset();
            	break;
        	case MotionEvent.ACTION_CANCEL:
        		// Cancel skips updateState, so the listener sees the values from the last
        		// processed event.
        		if (!edgeGesture)
            		listener.onScaleEnd(this);
        		reset();
        		break;
        	}
        }
        // Every event is reported as consumed.
        return true;
    }

    public final float getFocusX() {
        return focusX;
    }

    public final float getFocusY() {
        return focusY;
    }

    public final float getCurrentSpan() {
        // -1 marks a value not yet computed since the last updateState; a real span is never
        // negative.
        if (currSpan == -1) {
            final float cvx = currVectorX;
            final float cvy = currVectorY;
            currSpan = (float) Math.sqrt(cvx * cvx + cvy * cvy);
        }
        return currSpan;
    }

    public final float getPreviousSpan() {
        if (prevSpan == -1) {
        	final float pvx = prevVectorX;
        	final float pvy = prevVectorY;
            prevSpan = (float) Math.sqrt(pvx * pvx + pvy * pvy);
        }
        return prevSpan;
    }

    public final float getScaleFactor() {
        if (scaleFactor == -1) {
            // Ratio of current to previous span, e.g. 300/200 = 1.5 for spreading fingers. A
            // previous span of 0 makes the float division give Infinity, or NaN when both spans
            // are 0.
            scaleFactor = getCurrentSpan() / getPreviousSpan();
        }
        return scaleFactor;
    }
}
