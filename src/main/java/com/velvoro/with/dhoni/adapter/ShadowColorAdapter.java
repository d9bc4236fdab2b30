/*
 * The same swatches as ColorAdapter, under a separate type and listener interface, with no
 * behaviour of its own.
 */
package com.velvoro.with.dhoni.adapter;

import android.app.Activity;

import java.util.ArrayList;

public class ShadowColorAdapter extends ColorAdapter {

    public interface ShadowColorClickListener extends ColorClickListener {
    }

    public ShadowColorAdapter(Activity activity, ArrayList<String> colors) {
        super(activity, colors);
    }
}
