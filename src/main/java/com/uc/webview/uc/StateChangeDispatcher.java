/*
 * Singleton Handler that caches the foreground and downloading flags and fans state changes out to
 * registered StateListener objects. notifyStateChanged and addListener can be called from any
 * thread. They only post messages, and handleMessage delivers every callback on the Handler's
 * Looper thread. A newly added listener first gets a replay of the network state and the current
 * foreground flag. After that it receives each change in the order the changes were posted.
 */
package com.uc.webview.uc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pnf.dex2jar0;
import com.uc.webview.browser.interfaces.IStateChangeDispatcher;

import java.util.LinkedList;

public final class StateChangeDispatcher extends Handler implements IStateChangeDispatcher {
    
    private static final int                 STATE_NETWORK_CHANGED      = 1;
    private static final int                 STATE_FORE_BACK_GROUND     = 2;
    private static final int                 STATE_OPEN_BOOKMARK        = 3;
    private static final int                 STATE_JUMP_HOME_PAGE       = 4;
    private static final int                 STATE_ACTIVE_ADDRESS_BAR   = 5;
    private static final int                 STATE_OPEN_NEW_WIN         = 6;
    private static final int                 STATE_SHELL_IS_DOWNLOADING = 7;

    /**
     * Cached from STATE_FORE_BACK_GROUND notifications. It starts true, so a listener added before
     * any notification is told the app is in the foreground.
     */
    private boolean                          foreground                 = true;
    private boolean                          downloading                = false;
    private Context                          context                    = null;
    private LinkedList<StateListener>        listeners                  = new LinkedList<StateListener>();

    private static final int                 MSG_LISTENER_ADD           = 1000;
    private static final int                 MSG_STATE_CHANGED          = 1001;
    private static StateChangeDispatcher     instance                   = null;

    public final void attachContext(Context context) {
        // Only the first context is kept, and only its application context, so no Activity passed
        // in is retained.
        if (null == this.context) {
            this.context = context.getApplicationContext();
        }
    }

    public static synchronized StateChangeDispatcher getInstance() {
        if (instance == null) {
            // Handler's no-argument constructor binds to the calling thread's Looper, so the first
            // call here decides which thread runs every callback. That thread must already have a
            // Looper.
            instance = new StateChangeDispatcher();
        }

        return instance;
    }
    
    private StateChangeDispatcher() {

    }

    private static String stateName(int state) {
        switch (state) {
            case STATE_NETWORK_CHANGED:
                return "STATE_NETWORK_CHANGED";
            case STATE_FORE_BACK_GROUND:
                return "STATE_FORE_BACK_GROUND";
            case STATE_OPEN_BOOKMARK:
                return "STATE_OPEN_BOOKMARK";
            case STATE_JUMP_HOME_PAGE:
                return "STATE_JUMP_HOME_PAGE";
            case STATE_ACTIVE_ADDRESS_BAR:
                return "STATE_ACTIVE_ADDRESS_BAR";
            case STATE_OPEN_NEW_WIN:
                return "STATE_OPEN_NEW_WIN";
            case STATE_SHELL_IS_DOWNLOADING:
                return "STATE_SHELL_IS_DOWNLOADING";
            default:
                break;
        }
        return "UNKNOWN";
    }

    public final void addListener(StateListener aListener) {
        dex2jar0.setActive(dex2jar0.isActive() ? 1 : 0);
        new StringBuilder("Thread :").append(Thread.currentThread().getName()).append(" add new Listener :")
                .append(aListener);
        
        if (aListener != null) {
            synchronized (this.listeners) {
                try {
                    //避免重复注册
                    if (!this.listeners.contains(aListener)) {
                        this.listeners.add(aListener);                        
                        // The replay is posted, not called directly, and the listener is already
                        // in the list. So any MSG_STATE_CHANGED queued earlier reaches the new
                        // listener before its replay does.
                        this.sendMessage(this.obtainMessage(MSG_LISTENER_ADD, 0, 0, aListener));
                    }
                } catch (Exception e) {}
            }            
        }
    }
    


    private void notifyListeners(int state,Object data) {
        dex2jar0.setActive(dex2jar0.isActive() ? 1 : 0);
        new StringBuilder("##OUT## Thread :").append(Thread.currentThread().getName())
                .append(" notify to all Listeners :").append(stateName(state)).append(",").append(data);
        try {
            synchronized (this.listeners) {
                // The loop holds the list lock, so an addListener on another thread waits until
                // every listener has been called. An exception from one listener is swallowed so
                // the rest are still notified.
                for (int i = 0; i < this.listeners.size(); i++) {
                    try {
                        this.listeners.get(i).onStateChanged(state, data);
                    } catch (Exception e) {}
                }
            }            
        } catch (Exception e) {}
    }

    public final Object getDownloading() {
        // Returns the flag boxed as a Boolean.
        return downloading;
    }

    public final boolean isForeground() {
        return foreground;
    }

    @Override
    public final void handleMessage(Message msg) {
        dex2jar0.setActive(dex2jar0.isActive() ? 1 : 0);
        switch (msg.what) {
            case MSG_LISTENER_ADD:
                if (msg.obj != null && msg.obj instanceof StateListener) {
                    StateListener listener = (StateListener) msg.obj;
                    new StringBuilder("Thread :").append(Thread.currentThread().getName())
                            .append(" notifyCurrentStateFirst to Listener :").append(listener);
                    // The replay sends null data for the network state. The foreground value is
                    // read when this message is handled, not when the listener was added.
                    listener.onStateChanged(STATE_NETWORK_CHANGED, null);
                    listener.onStateChanged(STATE_FORE_BACK_GROUND, foreground);
                    break;
                }
                // falls through when the object is not a listener
            case MSG_STATE_CHANGED:
                this.notifyListeners(msg.arg1, msg.obj);
                break;
            default:
                break;
        }
    }

    @Override
    public final void notifyStateChanged(int state, Object data) {
        dex2jar0.setActive(dex2jar0.isActive() ? 1 : 0);
        new StringBuilder("##IN ## Thread :").append(Thread.currentThread().getName())
                .append(" notify State Changed:").append(stateName(state)).append(",").append(data);
        switch (state) {
            case STATE_FORE_BACK_GROUND:
                // The cache is updated on the caller's thread before posting, so isForeground and
                // getDownloading show the change at once, while listeners hear of it later.
                // Non-Boolean data leaves the cache as it was but is still broadcast.
                if (data != null && data instanceof Boolean) {
                    this.foreground = ((Boolean) data).booleanValue();
                }
                break;
            case STATE_SHELL_IS_DOWNLOADING:
                if (data != null && data instanceof Boolean) {
                    this.downloading = ((Boolean) data).booleanValue();
                }
                break;

            default:
                break;
        }
        this.sendMessage(this.obtainMessage(MSG_STATE_CHANGED, state, 0, data));
    }
}
