/*
 * Sticker strip: each item is a drawable resource id, set on a 72 dp square image from
 * ItemAdapter, with clicks reported by position through the shared listener.
 */
package com.velvoro.with.dhoni.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The sticker strip: one image per drawable id.
 */
public class StickerAdapter extends ItemAdapter<Integer> {

    public interface StickerItemListener extends ItemClickListener {
    }

    public StickerAdapter(Activity activity, ArrayList<Integer> stickers) {
        super(stickers);
    }

    @Override
    protected View createView(Context context) {
        return squareImage(context, 72);
    }

    @Override
    protected void bind(View view, Integer drawable) {
        ((ImageView) view).setImageResource(drawable);
    }
}
