/*
 * Watches call state for AudioFocusManager. On each actual change it sets phoneFocusState to -2
 * during a call or 1 when idle, then notifies the manager's listeners.
 */
package com.uc.mediaplayer;

import android.telephony.PhoneStateListener;

final class PhoneCallListener extends PhoneStateListener {
    final AudioFocusManager owner;
    int callState = 0;

    PhoneCallListener(AudioFocusManager manager) {
        this.owner = manager;
    }

    final boolean isInCall() {
        // Any state other than CALL_STATE_IDLE (0), so ringing and off-hook both count.
        return this.callState != 0;
    }

    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        if (this.callState != state) {
            this.callState = state;
            if (this.isInCall()) {
                this.owner.phoneFocusState = -2;
            } else {
                this.owner.phoneFocusState = 1;
            }

            this.owner.notifyListeners(this.owner.phoneFocusState);
        }

    }
}
