/*
 * Four callbacks: getView gives the view whose visibility is watched, and the other three report
 * visibility, pause and resume.
 */
package com.uc.webkit;

import android.view.View;

/** A page part (a video host, say) told by LifecycleRegistry when the app pauses or resumes and when its view shows or hides. */
public interface LifecycleAware {
    View getView();

    void onVisibilityChanged(boolean visible);

    void onPause();

    void onResume();
}
