/*
 * StickerAdapter under another type and listener interface: the same 72 dp drawable squares, with
 * nothing changed.
 */
package com.velvoro.with.dhoni.adapter;

import android.app.Activity;

import java.util.ArrayList;

public class SmallStickerAdapter extends StickerAdapter {

    public interface SmallStickerItemListener extends StickerItemListener {
    }

    public SmallStickerAdapter(Activity activity, ArrayList<Integer> stickers) {
        super(activity, stickers);
    }
}
