/*
 * Tracks audio focus and phone-call state for a set of weakly held playback listeners.
 * requestAudioFocus and requestPhoneFocus register the caller. They then either ask AudioManager
 * for focus through an AudioFocusForwarder or read and subscribe to call state through a
 * PhoneCallListener. Both helpers write back into focusState or phoneFocusState and call
 * notifyListeners, which passes the code on and prunes collected listeners. The object's monitor
 * guards the listener set, and unregistListener ends the call-state subscription.
 */
package com.uc.mediaplayer;

import android.content.Context;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

import com.uc.media.interfaces.IAudioManagerEx;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class AudioFocusManager implements IAudioManagerEx {
    /**
     * 1 once the system granted focus or the call-state fallback found no call, -1 before that.
     * AudioFocusForwarder also writes the raw focus-change code here.
     */
    int focusState = -1;
    /**
     * 1 when no call was active at the last check or the last call ended, -1 if a call was active
     * at request time, -2 while PhoneCallListener sees a call in progress.
     */
    int phoneFocusState = -1;
    private Context context;
    private PhoneCallListener phoneListener = null;
    private AudioFocusForwarder focusForwarder = null;
    /**
     * Weak references, so registering does not keep a player reachable; entries whose referent was
     * collected are dropped in notifyListeners.
     */
    private Set<WeakReference<OnAudioFocusChangeListener>> listeners = new HashSet();

    public AudioFocusManager(Context context) {
        this.context = context.getApplicationContext();
    }

    void notifyListeners(int focusChange) {
        synchronized (this) {
            boolean foundInvalid = false;
            Iterator iterator = this.listeners.iterator();

            while (iterator.hasNext()) {
                OnAudioFocusChangeListener listener = (OnAudioFocusChangeListener) ((WeakReference) iterator.next()).get();
                if (listener != null) {
                    listener.OnAudioFocusChange(focusChange);
                } else {
                    // A cleared entry is only noted here, because removing through the set while
                    // its iterator is running would throw ConcurrentModificationException.
                    foundInvalid = true;
                }
            }

            if (foundInvalid) {
                HashSet removedSet = new HashSet(this.listeners.size());
                Iterator staleIterator = this.listeners.iterator();

                while (staleIterator.hasNext()) {
                    WeakReference refListener = (WeakReference) staleIterator.next();
                    if ((OnAudioFocusChangeListener) refListener.get() == null) {
                        removedSet.add(refListener);
                    }
                }

                staleIterator = removedSet.iterator();

                while (staleIterator.hasNext()) {
                    WeakReference refItem = (WeakReference) staleIterator.next();
                    this.listeners.remove(refItem);
                }
            }
        }
    }

    /**
     * The caller must hold this object's lock. Matching uses equals on the live referent, so
     * cleared entries are skipped and a null listener never matches.
     */
    private boolean containsListener(OnAudioFocusChangeListener listener) {
        if (this.listeners.size() != 0) {
            Iterator iterator = this.listeners.iterator();

            while (iterator.hasNext()) {
                WeakReference item = (WeakReference) iterator.next();
                OnAudioFocusChangeListener rawListener = (OnAudioFocusChangeListener) item.get();
                if (rawListener != null && rawListener.equals(listener)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final boolean hasPlayingAudios() {
        synchronized (this) {
            Iterator iterator = this.listeners.iterator();

            OnAudioFocusChangeListener listener;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                WeakReference item = (WeakReference) iterator.next();
                listener = (OnAudioFocusChangeListener) item.get();
            } while (listener == null || !listener.isPlaying());

            return true;
        }
    }

    @Override
    public final int requestAudioFocus(OnAudioFocusChangeListener listener) {
        synchronized (this) {
            synchronized (this) {
                // The referent is read back while the parameter still holds it strongly, so the
                // check sees the listener itself. A null listener is not found and is added as an
                // empty reference, which notifyListeners later prunes.
                WeakReference targetRef = new WeakReference(listener);
                if (!this.containsListener((OnAudioFocusChangeListener) targetRef.get())) {
                    this.listeners.add(targetRef);
                }
            }

            if (this.focusState != 1) {
                try {
                    Method ret = AudioManager.class.getMethod("requestAudioFocus", new Class[]{Class.forName("android.media.AudioManager$OnAudioFocusChangeListener"), Integer.TYPE, Integer.TYPE});
                    AudioManager audioManager = (AudioManager) this.context.getSystemService("audio");
                    if (this.focusForwarder == null) {
                        this.focusForwarder = new AudioFocusForwarder(this);
                    }

                    // The arguments are STREAM_MUSIC (3) and AUDIOFOCUS_GAIN (1). Only a result of
                    // 1, AUDIOFOCUS_REQUEST_GRANTED, marks focus as held. Any other result is
                    // returned unchanged and leaves focusState as it was.
                    int retCode = ((Integer) ret.invoke(audioManager, new Object[]{this.focusForwarder, Integer.valueOf(3), Integer.valueOf(1)})).intValue();
                    if (retCode == 1) {
                        this.focusState = 1;
                    }

                    return retCode;
                } catch (Exception e) {
                    // fall back to watching the call state
                    TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService("phone");
                    if (this.phoneListener == null) {
                        this.phoneListener = new PhoneCallListener(this);
                    }

                    // The current call state is seeded before subscribing, so isInCall is correct
                    // at once; 32 is LISTEN_CALL_STATE.
                    this.phoneListener.callState = telephonyManager.getCallState();
                    telephonyManager.listen(this.phoneListener, 32);
                    // Example: while the phone rings (state 1) the request gets 0 and focusState
                    // is reset to -1; when idle (0) focus counts as granted.
                    if (this.phoneListener.isInCall()) {
                        this.focusState = -1;
                        return 0;
                    } else {
                        this.focusState = 1;
                        return 1;
                    }
                }
            } else {
                return 1;
            }
        }
    }

    @Override
    public final int requestPhoneFocus(OnAudioFocusChangeListener listener) {
        synchronized (this) {
            synchronized (this) {
                WeakReference targetRef = new WeakReference(listener);
                if (!this.containsListener((OnAudioFocusChangeListener) targetRef.get())) {
                    this.listeners.add(targetRef);
                }
            }

            int result;
            // Uses the same call-state check but records it in phoneFocusState. A
            // SecurityException from listen is swallowed, so the result then rests only on the
            // state read just before.
            if (this.phoneFocusState != 1) {
                TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService("phone");
                if (this.phoneListener == null) {
                    this.phoneListener = new PhoneCallListener(this);
                }

                this.phoneListener.callState = telephonyManager.getCallState();

                try {
                    telephonyManager.listen(this.phoneListener, 32);
                } catch (SecurityException ex) {
                    ;
                }

                if (this.phoneListener.isInCall()) {
                    this.phoneFocusState = -1;
                    result = 0;
                } else {
                    this.phoneFocusState = 1;
                    result = 1;
                }
            } else {
                result = 1;
            }

            return result;
        }
    }

    @Override
    public final void unregistListener() {
        synchronized (this) {
            if (this.phoneListener != null) {
                TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService("phone");

                try {
                    // Unsubscribes with LISTEN_NONE (0). The field is cleared only when listen
                    // succeeds, so a failed attempt keeps the listener for a later call.
                    telephonyManager.listen(this.phoneListener, 0);
                    this.phoneListener = null;
                } catch (SecurityException ex) {
                    ;
                }
            }

        }
    }
}
