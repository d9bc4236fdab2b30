// Stand-in for the photo-filter library's pack of ready filters (its native part can't run here):
// five colour-matrix filters under the pack's names; the look of each is this stand-in's own.
package com.zomato.photofilters;

import com.zomato.photofilters.imageprocessors.Filter;

public class SampleFilters {

    /** Warm: more red, less blue. */
    public static Filter getStarLitFilter() {
        return new Filter(new float[]{1.2f, 0, 0, 0, 10, 0, 1.05f, 0, 0, 0, 0, 0, 0.8f, 0, 0, 0, 0, 0, 1, 0});
    }

    /** Cool: less red, more blue. */
    public static Filter getBlueMessFilter() {
        return new Filter(new float[]{0.8f, 0, 0, 0, 0, 0, 1.05f, 0, 0, 0, 0, 0, 1.2f, 0, 10, 0, 0, 0, 1, 0});
    }

    /** Grey: every channel takes the luminance. */
    public static Filter getAweStruckVibeFilter() {
        return new Filter(new float[]{0.3f, 0.59f, 0.11f, 0, 0, 0.3f, 0.59f, 0.11f, 0, 0, 0.3f, 0.59f, 0.11f, 0, 0, 0, 0, 0, 1, 0});
    }

    /** Sepia. */
    public static Filter getLimeStutterFilter() {
        return new Filter(new float[]{0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0});
    }

    /** Strong contrast around mid grey. */
    public static Filter getNightWhisperFilter() {
        return new Filter(new float[]{1.6f, 0, 0, 0, -77, 0, 1.6f, 0, 0, -77, 0, 0, 1.6f, 0, -77, 0, 0, 0, 1, 0});
    }
}
