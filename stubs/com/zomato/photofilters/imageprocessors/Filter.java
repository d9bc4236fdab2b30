// Stand-in for the photo-filter library's Filter, whose native part can't run here: a 4×5 colour
// matrix applied to every pixel in Java.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public class Filter {

    private final float[] colorMatrix;

    /**
     * An empty filter, which leaves every pixel as it is.
     */
    public Filter() {
        this(new float[]{
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                0, 0, 0, 1, 0});
    }

    /**
     * A row-major 4×5 matrix: each output channel (R, G, B, A) is its row times (R, G, B, A, 1).
     */
    public Filter(float[] colorMatrix) {
        this.colorMatrix = colorMatrix;
    }

    /**
     * Returns a new bitmap: the input with the colour matrix applied to every pixel.
     */
    public Bitmap processFilter(Bitmap input) {
        int width = input.getWidth(), height = input.getHeight();
        int[] pixels = new int[width * height];
        input.getPixels(pixels, 0, width, 0, 0, width, height);
        float[] m = colorMatrix;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float[] in = {p >> 16 & 0xff, p >> 8 & 0xff, p & 0xff, p >>> 24};
            int out = 0;
            for (int row = 0; row < 4; row++) {
                float v = m[row * 5] * in[0] + m[row * 5 + 1] * in[1] + m[row * 5 + 2] * in[2] + m[row * 5 + 3] * in[3] + m[row * 5 + 4];
                int channel = Math.max(0, Math.min(255, Math.round(v)));
                out |= channel << (row == 3 ? 24 : 16 - 8 * row);
            }
            pixels[i] = out;
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        output.setPixels(pixels, 0, width, 0, 0, width, height);
        return output;
    }
}
