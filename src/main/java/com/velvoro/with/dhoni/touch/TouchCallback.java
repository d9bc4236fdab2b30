/*
 * Receives every touch a TouchWrapper sees, without consuming it.
 */
package com.velvoro.with.dhoni.touch;

import android.view.MotionEvent;
import android.view.View;

public interface TouchCallback {
    void onTouched(View v, MotionEvent event);
}
