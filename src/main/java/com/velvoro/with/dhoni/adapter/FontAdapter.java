/*
 * Font previews: each item is an asset path, loaded as a Typeface and shown as the sample text
 * "Abc" in a padded black TextView, with clicks reported by position through ItemAdapter's
 * listener.
 */
package com.velvoro.with.dhoni.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row per font asset path, written in that font.
 */
public class FontAdapter extends ItemAdapter<String> {

    public interface FontClickListener extends ItemClickListener {
    }

    public FontAdapter(Activity activity, ArrayList<String> fonts) {
        super(fonts);
    }

    @Override
    protected View createView(Context context) {
        TextView text = new TextView(context);
        int padding = dp(context, 8);
        // The sides get twice the vertical padding: 8 dp gives 16 dp left and right and 8 dp above
        // and below.
        text.setPadding(2 * padding, padding, 2 * padding, padding);
        text.setTextSize(20);
        text.setTextColor(Color.BLACK);
        return text;
    }

    @Override
    protected void bind(View view, String font) {
        TextView text = (TextView) view;
        text.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), font));
        text.setText("Abc");
    }
}
