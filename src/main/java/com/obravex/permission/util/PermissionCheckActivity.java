/*
 * Activity that takes requests off the shared PermissionQueue one at a time. On creation or a new
 * intent it polls the next request and does one of two things: it hands the request to the
 * request's rationale callback and finishes, or it asks the system for the permissions under the
 * request's code. The system result is re-checked and delivered through a posted
 * DeliverResultTask. An empty queue finishes the activity.
 */
package com.obravex.permission.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.obravex.permission.PermissionInfo;
import com.obravex.permission.R;

import java.util.List;

public class PermissionCheckActivity extends AppCompatActivity implements CheckParentView {
    /**
     * Bound to the thread that creates the activity, so results are posted to run after the
     * current callback returns.
     */
    private Handler handler = new Handler();

    PermissionRequest currentRequest;

    /**
     * Paired with a non-null currentRequest, this stops processNextRequest from starting another
     * request; only an empty queue clears it.
     */
    boolean isHandlingRequest = false;

    final void processNextRequest() {

        // Both must hold, so a set flag with no current request still continues.
        if (isHandlingRequest && currentRequest != null) {
            //in the middle of handling one permission
            return;
        }
        isHandlingRequest = true;

        //fetch the next request
        PermissionQueue queue = PermissionQueue.getInstance();
        // Polling removes the request from the queue before handling; an empty queue yields null.
        PermissionRequest nextRequest = queue.requests.isEmpty() ? null : queue.requests.poll();
        currentRequest = nextRequest;

        if (currentRequest == null) {
            //no requests to process, finish self.
            isHandlingRequest = false;
            finish();
            return;
        }

        String[] requestingPermissions = nextRequest.permissions;
        boolean shouldShowRationale = false;

        // One permission is enough; with two where only the second returns true, the flag ends
        // true.
        for (String permission : requestingPermissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                shouldShowRationale = true;
            }
        }

        // Once rationaleShown is set, the rationale is skipped and the system dialog is requested
        // directly.
        if (shouldShowRationale && !nextRequest.rationaleShown) {
            nextRequest.callback.onShouldShowRationale(requestingPermissions, new RationaleCallback(this, this, requestingPermissions, nextRequest));
            finish();
        } else {
            ActivityCompat.requestPermissions(this, requestingPermissions, nextRequest.requestCode);
            currentRequest = nextRequest;
        }
    }

    public final void onCheckComplete(List<PermissionInfo> granted, List<PermissionInfo> denied) {
        handler.post(new DeliverResultTask(this, granted, denied));
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resource ids disable the closing animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public FragmentActivity getActivityContext() {
        return this;
    }

    @Override
    public FragmentManager getCurFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public PermissionRequest getCurRequest() {
        return currentRequest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PermissionQueue queue = PermissionQueue.getInstance();
        // Under the queue lock, only the first instance registers; a later one keeps the existing
        // reference.
        synchronized (queue.lock) {
            if (queue.activity == null) {
                queue.activity = this;
            }
        }

        Window window = getWindow();
        // Touches pass to the window behind.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        setContentView(R.layout.permission_check_activity);

        processNextRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PermissionQueue queue = PermissionQueue.getInstance();
        synchronized (queue.lock) {
            queue.activity = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Re-entry starts the next request, subject to the busy guard.
        processNextRequest();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for other request codes are ignored.
        if (currentRequest != null && currentRequest.requestCode == requestCode) {
            // States are re-read instead of using grantResults.
            PermissionResult result = PermissionChecker.check(this, permissions);
            onCheckComplete(result.granted, result.denied);
        }

    }
}
