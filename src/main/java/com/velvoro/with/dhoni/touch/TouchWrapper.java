package com.velvoro.with.dhoni.touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands every touch to the callback and leaves it unconsumed, so the view's click listener still
 * runs.
 */
public class TouchWrapper implements View.OnTouchListener {

    private final TouchCallback callback;

    public TouchWrapper(TouchCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        callback.onTouched(v, event);
        return false;
    }
}
