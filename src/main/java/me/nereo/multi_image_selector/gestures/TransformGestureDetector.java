/*
 * Wraps a MultiPointerGestureDetector, registers itself as that detector's listener and passes
 * each begin, update and end event on to its own listener with itself as the argument. The focus
 * point is the centroid of the current coordinates of the first pointerCount slots of the wrapped
 * detector. Instances come only from create(), so each one owns a fresh base detector.
 */
package me.nereo.multi_image_selector.gestures;

public final class TransformGestureDetector implements MultiPointerGestureDetector.Listener {

    //--------------------------------------------------------------------------------
    // Public Variables
    //--------------------------------------------------------------------------------

    public Listener listener = null;

    public final MultiPointerGestureDetector detector;

    //--------------------------------------------------------------------------------
    // Constructor
    //--------------------------------------------------------------------------------

    /**
     * Create the transform detector from the base detector.
     *
     * @param detector base detector
     */
    private TransformGestureDetector(final MultiPointerGestureDetector detector) {
        this.detector = detector;
        // Takes over the base detector's single listener slot; in create() the base is new, so no
        // earlier listener is replaced.
        this.detector.listener = this;
    }

    //--------------------------------------------------------------------------------
    // Public Methods
    //--------------------------------------------------------------------------------
    public static float average(float[] input, int count) {
        float sum = 0;
        for (int i = 0; i < count; ++i) sum += input[i];
        return count > 0 ? sum / count : 0;
    }

    public final float getFocusX() {
        // With one pointer the focus is that pointer's x; with none it is 0.
        return average(detector.currentX, detector.pointerCount);
    }

    public final float getFocusY() {
        return average(detector.currentY, detector.pointerCount);
    }

    public static TransformGestureDetector create() {
        return new TransformGestureDetector(new MultiPointerGestureDetector());
    }

    /**
     * Each forwarding method passes this wrapper rather than the base detector, and drops the
     * event when no listener is set.
     */
    @Override public final void onGestureBegin(MultiPointerGestureDetector detector) {
        if (listener != null) listener.onGestureBegin(this);
    }

    @Override public final void onGestureUpdate(MultiPointerGestureDetector detector) {
        if (listener != null) listener.onGestureUpdate(this);
    }

    @Override public final void onGestureEnd(MultiPointerGestureDetector detector) {
        if (listener != null) listener.onGestureEnd(this);
    }

    public interface Listener {

        void onGestureBegin(TransformGestureDetector detector);

        void onGestureUpdate(TransformGestureDetector detector);

        void onGestureEnd(TransformGestureDetector detector);
    }
}
