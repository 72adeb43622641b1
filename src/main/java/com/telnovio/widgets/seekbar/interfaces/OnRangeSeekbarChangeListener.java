/*
 * Callback that receives a range bar's selected minimum and maximum.
 */
package com.telnovio.widgets.seekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
