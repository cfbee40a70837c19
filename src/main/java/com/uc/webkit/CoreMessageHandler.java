/*
 * Guards one core's message flow with the object's own monitor; the static helpers lock the same
 * object, so every path is serialized. Before transferMessages runs, sends, removals and lookups
 * act on the pending list; after it, the same calls go to the WebCore thread's Handler. Blocking
 * is permanent: once blockMessages has run, every send, removal and clear is ignored, while
 * hasPendingMessage still answers.
 */
package com.uc.webkit;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

/**
 * The queue of one core's messages to the WebCore thread. Messages sent before the core's frame
 * exists are held in order and handed on by transferMessages, which runs on the WebCore thread;
 * from then on they go straight to that thread, where the core handles them. After blockMessages
 * nothing more is accepted.
 */
final class CoreMessageHandler {
    private final WebViewCore core;
    /** Messages held until the WebCore thread's handler exists; null once they are handed on. */
    private ArrayList<Message> pending = new ArrayList<Message>();
    private Handler handler;
    private boolean blocked;

    CoreMessageHandler(WebViewCore core) {
        this.core = core;
    }

    /** Creates the WebCore thread's handler (call on that thread) and sends the held messages. */
    static void transferMessages(CoreMessageHandler h) {
        synchronized (h) {
            final WebViewCore core = h.core;
            // Bound to the calling thread's looper, so this must run on the WebCore thread for
            // handleCoreMessage to run there.
            h.handler = new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    core.handleCoreMessage(msg);
                }
            };
            for (Message msg : h.pending) {
                // Messages are held without a target being set, so each one is pointed at the new
                // handler before it is sent, and the held order is kept.
                msg.setTarget(h.handler);
                h.handler.sendMessage(msg);
            }
            // From here on the handler is non-null, so no path touches pending again.
            h.pending = null;
        }
    }

    /** Sends msg at the back of the queue. */
    synchronized void enqueueMessage(Message msg) {
        if (this.blocked) {
            return;
        }
        if (this.handler == null) {
            this.pending.add(msg);
        } else {
            msg.setTarget(this.handler);
            this.handler.sendMessage(msg);
        }
    }

    /** Sends msg at the front of the queue. */
    synchronized void enqueueMessageNow(Message msg) {
        if (this.blocked) {
            return;
        }
        if (this.handler == null) {
            // Index 0 puts the message ahead of those already held, e.g. held A and B plus C sent
            // now are handed on as C, A, B.
            this.pending.add(0, msg);
        } else {
            msg.setTarget(this.handler);
            this.handler.sendMessageAtFrontOfQueue(msg);
        }
    }

    /** Drops the queued messages with the id what. */
    synchronized void enqueueMessageId(int what) {
        if (this.blocked) {
            return;
        }
        if (this.handler == null) {
            // Walks backward so that a removal does not shift the entries still to be checked.
            for (int i = this.pending.size() - 1; i >= 0; i--) {
                if (this.pending.get(i).what == what) {
                    this.pending.remove(i);
                }
            }
        } else {
            this.handler.removeMessages(what);
        }
    }

    /** Drops every queued message. */
    synchronized void cancelPending() {
        if (this.blocked) {
            return;
        }
        if (this.handler == null) {
            this.pending.clear();
        } else {
            // A null token removes every message and every posted Runnable of this handler.
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    /** Accepts no more messages. */
    synchronized void blockMessages() {
        this.blocked = true;
    }

    static void enqueueDelayed(CoreMessageHandler h, Message msg, long delay) {
        synchronized (h) {
            if (h.blocked) {
                return;
            }
            if (h.handler == null) {
                // A message held before the handler exists joins the others and is handed on
                // without its delay.
                h.pending.add(msg);
            } else {
                msg.setTarget(h.handler);
                h.handler.sendMessageDelayed(msg, delay);
            }
        }
    }

    static boolean hasPendingMessage(CoreMessageHandler h, int what) {
        synchronized (h) {
            // Not gated by blocked, so lookups still work after blockMessages.
            if (h.handler == null) {
                for (Message msg : h.pending) {
                    if (msg.what == what) {
                        return true;
                    }
                }
                return false;
            }
            return h.handler.hasMessages(what);
        }
    }

    static void removeAllMessages(CoreMessageHandler h) {
        // Goes through cancelPending, so it does nothing once messages are blocked.
        h.cancelPending();
    }
}
