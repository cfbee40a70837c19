/*
 * Places views made by the core into the web view as absolute-layout children. Callers on any
 * thread set a child's content-space bounds. runOnUiThread sends the layout, add and remove work
 * to the main thread, running it inline there and otherwise posting it to a main-looper handler.
 * requestLayout turns content bounds into view bounds through the web view's converters, and
 * relayoutAll applies them again to every tracked child.
 */
package com.uc.webkit;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import java.util.ArrayList;

/**
 * The views the core places in a web view's page (plugin and video surfaces). Each child keeps its
 * bounds in content coordinates; it is laid out in view coordinates at the web view's scale. The
 * core calls from its own thread, so the view work runs on the UI thread.
 */
public final class ViewManager {
    private final WebView webView;
    /**
     * Read or changed only inside runOnUiThread tasks, which keeps the list on the main thread.
     */
    private final ArrayList<ChildView> children = new ArrayList<ChildView>();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    /** One view in the page and its bounds in content coordinates. */
    public final class ChildView {
        int x;
        int y;
        int width;
        int height;
        View mView;

        /** Places the view at the bounds, adding it to the web view the first time. */
        void attachView(int x, int y, int width, int height) {
            // The bounds are written before the task is posted. The task reads the fields when it
            // runs, so it lays out whatever values are current at that moment.
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    requestLayout(ChildView.this);
                    // Adding only when the view has no parent keeps a repeated attachView from
                    // adding the view or its list entry twice. mView must be set before the first
                    // call.
                    if (mView.getParent() == null) {
                        webView.addView(mView);
                        children.add(ChildView.this);
                    }
                }
            });
        }

        /** Takes the view out of the web view. */
        void removeView() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.removeView(mView);
                    children.remove(ChildView.this);
                }
            });
        }
    }

    ViewManager(WebView webView) {
        this.webView = webView;
    }

    private void runOnUiThread(Runnable task) {
        // On the main thread the task finishes before this returns; from any other thread it runs
        // later, in the order the tasks were posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            this.uiHandler.post(task);
        }
    }

    private void requestLayout(ChildView child) {
        int width = this.webView.contentToViewDimension(child.width);
        int height = this.webView.contentToViewDimension(child.height);
        int x = this.webView.contentToViewX(child.x);
        int y = this.webView.contentToViewY(child.y);
        ViewGroup.LayoutParams params = child.mView.getLayoutParams();
        AbsoluteLayout.LayoutParams lp;
        // Absolute-layout params the view already has are updated in place; any other kind is
        // replaced with new AbsoluteLayout params carrying the converted x and y.
        if (params instanceof AbsoluteLayout.LayoutParams) {
            lp = (AbsoluteLayout.LayoutParams) params;
            lp.width = width;
            lp.height = height;
            lp.x = x;
            lp.y = y;
        } else {
            lp = new AbsoluteLayout.LayoutParams(width, height, x, y);
        }
        child.mView.setLayoutParams(lp);
    }

    /** Lays every child out again at its bounds (after the page's scale changed or a view came back). */
    void relayoutAll() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (ChildView child : new ArrayList<ChildView>(children)) {
                    requestLayout(child);
                }
            }
        });
    }
}
