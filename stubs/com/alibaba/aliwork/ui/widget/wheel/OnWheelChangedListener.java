/*
 * Stand-in for the wheel-picker library's change listener (outside code, not served by any
 * registry): told when a WheelView's current item changes.
 */
package com.alibaba.aliwork.ui.widget.wheel;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
