package com.velvoro.with.dhoni;

import android.graphics.Bitmap;

public class CommonDataUtils {

    /**
     * The photo being edited: the start screen sets it, the editor shows it and the crop replaces
     * it.
     */
    public static class SharedImageHolder {
        public static Bitmap bitmap;
    }
}
