/*
 * Holds five slope pairs, one per flip direction code, that ScrollFlipTracker compares with the
 * angle of a move; currentParams picks the pair for the current static direction. The constructor
 * also derives the tracker's flipSlopeX and flipSlopeY from the core_flip_param setting, and those
 * tangents feed only directions 2 and 4, the moves with negative y; the other directions use the
 * fixed 27-degree slope.
 */
package com.uc.webkit;

final class FlipTable
{
    final ScrollFlipTracker owner;
    FlipParams[] params = null;

    FlipTable(ScrollFlipTracker owner) {
        this.owner = owner;
        float flipParam;
        float degree;

        this.params = new FlipParams[5];
        for (int i = 0; i < 5; i++) {
            this.params[i] = new FlipParams(owner);
        }
        flipParam = GlobalSettings.getInstance().getFloatValue("core_flip_param");

        // A negative setting falls back to 32 degrees; otherwise it is clamped to 27..37, so 40
        // gives 37 and 20 gives 27.
        if (flipParam < 0.0f) {
            degree = 32.0f;
        } else {
            degree = Math.min(flipParam, 37.0f);
            degree = Math.max(degree, 27.0f);
        }

        // Both slopes get the same tangent, e.g. 32 degrees gives about 0.62.
        owner.flipSlopeY = owner.flipSlopeX = ScrollFlipTracker.tanDegrees((double)degree);

        // The initial values apply to the first move of a gesture and the others to later moves;
        // every direction keeps the 45-degree delta slope.
        this.params[0].initialOffsetSlope = ScrollFlipTracker.MID_SLOPE;
        this.params[0].initialDeltaSlope = ScrollFlipTracker.MAX_SLOPE;
        this.params[0].offsetSlope = ScrollFlipTracker.MID_SLOPE;
        this.params[0].deltaSlope = ScrollFlipTracker.MAX_SLOPE;
        this.params[1].initialOffsetSlope = ScrollFlipTracker.MID_SLOPE;
        this.params[1].initialDeltaSlope = ScrollFlipTracker.MAX_SLOPE;
        this.params[1].offsetSlope = ScrollFlipTracker.MID_SLOPE;
        this.params[1].deltaSlope = ScrollFlipTracker.MAX_SLOPE;
        this.params[2].initialOffsetSlope = owner.flipSlopeX;
        this.params[2].initialDeltaSlope = ScrollFlipTracker.MAX_SLOPE;
        this.params[2].offsetSlope = owner.flipSlopeY;
        this.params[2].deltaSlope = ScrollFlipTracker.MAX_SLOPE;
        this.params[3].initialOffsetSlope = ScrollFlipTracker.MID_SLOPE;
        this.params[3].initialDeltaSlope = ScrollFlipTracker.MAX_SLOPE;
        this.params[3].offsetSlope = ScrollFlipTracker.MID_SLOPE;
        this.params[3].deltaSlope = ScrollFlipTracker.MAX_SLOPE;
        this.params[4].initialOffsetSlope = owner.flipSlopeX;
        this.params[4].initialDeltaSlope = ScrollFlipTracker.MAX_SLOPE;
        this.params[4].offsetSlope = owner.flipSlopeY;
        this.params[4].deltaSlope = ScrollFlipTracker.MAX_SLOPE;
    }

    // Returns the slopes for the current direction, resetting an out-of-range direction.
    FlipParams currentParams() {
        if (ScrollFlipTracker.direction < 0 || ScrollFlipTracker.direction > 4) {
            ScrollFlipTracker.direction = 0;
        }
        return this.params[ScrollFlipTracker.direction];
    }
}
