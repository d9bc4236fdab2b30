/*
 * Colour swatches: each hex string becomes the background of a 40 dp square from ItemAdapter,
 * which also reports clicks by position.
 */
package com.velvoro.with.dhoni.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;

/**
 * One swatch per "#RRGGBB" colour.
 */
public class ColorAdapter extends ItemAdapter<String> {

    public interface ColorClickListener extends ItemClickListener {
    }

    public ColorAdapter(Activity activity, ArrayList<String> colors) {
        super(colors);
    }

    @Override
    protected View createView(Context context) {
        return squareImage(context, 40);
    }

    @Override
    protected void bind(View view, String color) {
        // Color.parseColor throws on a string it cannot parse, so one bad entry fails while
        // binding.
        view.setBackgroundColor(Color.parseColor(color));
    }
}
