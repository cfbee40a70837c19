/*
 * Keeps the id and the current and previous coordinates of up to two pointers in parallel arrays
 * indexed by slot, with pointerCount telling how many slots hold data. The arrays are public, so
 * callers write them directly. beginGesture and endGesture flip inGesture and tell the listener
 * only on a real change, so repeated calls send no duplicate events.
 */
package me.nereo.multi_image_selector.gestures;

/**
 * A gesture detector that uses several pointers and that is based on the
 * centroid of these pointers.
 */
public final class MultiPointerGestureDetector {

    //--------------------------------------------------------------------------------
    // Public Variables
    //--------------------------------------------------------------------------------

    public Listener listener = null;

    /** Number of pointers */
    private static final int MAX_POINTER_COUNT = 2;

    /** Pointer list */
    public final int[] pointerIds = new int[MAX_POINTER_COUNT];

    /** Pointer positions */
    public final float[] currentX = new float[MAX_POINTER_COUNT];
    public final float[] currentY = new float[MAX_POINTER_COUNT];
    public final float[] previousX = new float[MAX_POINTER_COUNT];
    public final float[] previousY = new float[MAX_POINTER_COUNT];

    public int pointerCount;
    /** In-gesture flag */
    public boolean inGesture;

    //--------------------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------------------

    public MultiPointerGestureDetector() {
        reset();
    }

    /**
     * Clears inGesture without calling onGestureEnd, sets every id to -1 and pointerCount to 0;
     * the coordinate arrays keep their old values.
     */
    public final void reset() {
        inGesture = false;
        pointerCount = 0;
        for (int i = 0; i < MAX_POINTER_COUNT; ++i) {
            pointerIds[i] = -1;
        }
    }


    public final void beginGesture() {
        if (!inGesture) {
            inGesture = true;
            if (listener != null) listener.onGestureBegin(this);
        }
    }

    public final void endGesture() {
        if (inGesture) {
            inGesture = false;
            if (listener != null) listener.onGestureEnd(this);
        }
    }

    public interface Listener {

        void onGestureBegin(MultiPointerGestureDetector detector);

        void onGestureUpdate(MultiPointerGestureDetector detector);

        void onGestureEnd(MultiPointerGestureDetector detector);
    }
}
