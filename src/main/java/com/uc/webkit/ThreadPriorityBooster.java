/*
 * Raises one thread's scheduling priority to nice value -4 and later returns it to 0 through
 * Process.setThreadPriority, where a lower value gets more CPU preference. Everything is off until
 * setEnabled(true), and setThreadId is ignored while disabled, so enabling must come before the ID
 * is set or boost and restore stay no-ops. boost acts only while isBoosted is false, so repeated
 * boosts make one priority call until restore runs.
 */
package com.uc.webkit;

import android.os.Process;

public final class ThreadPriorityBooster {
	
    private static ThreadPriorityBooster instance = null;
	
    private final int boostPriority = -4;
    private final int normalPriority = 0;
    private int threadId = -1;
    private boolean pending = false;
    private boolean boosted = false;
    private boolean enabled = false;
    
    public ThreadPriorityBooster() {
        super();
    }

    /**
     * Lazily created shared instance with no locking; the constructor is public, so separate
     * instances can also exist.
     */
    public static ThreadPriorityBooster getInstance() {
    	if(null != instance) {
    		return instance;
    	}else {
    		instance = new ThreadPriorityBooster();
    		return instance;
    	}
    }
    
    private boolean isBoosted() {
        boolean result = false;
        if (enabled && (this.threadId != -1) && this.pending) {
            synchronized (this) {
                if (this.boosted) {
                    result = true;
                }
            }
        }
        return result;
    }

    public void setThreadId(int threadId) {
        if (enabled) {
        	this.threadId = threadId;
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    
    /**
     * restore already checks enabled and the ID; this adds the isBoosted test so normal priority
     * is set only after a boost.
     */
    public void restoreIfBoosted() {
        if (enabled && isBoosted()) {
            restore();
        }
    }

    public void boost() {
        if (enabled && (this.threadId != -1) && !isBoosted()) {
            synchronized (this) {
                this.boosted = true;
            }
            this.pending = true;
            Process.setThreadPriority(this.threadId, this.boostPriority);
        }
    }

    public void restore() {
        if (enabled && (this.threadId != -1)) {
            this.pending = false;
            synchronized (this) {
                this.boosted = false;
            }
            Process.setThreadPriority(this.threadId, this.normalPriority);
        }
    }

}
