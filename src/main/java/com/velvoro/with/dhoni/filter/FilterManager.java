package com.velvoro.with.dhoni.filter;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the filter items and makes their thumbnails.
 */
public class FilterManager {

    private static final int THUMBNAIL_DP = 64;
    private static final List<FilterItem> items = new ArrayList<>();

    public static void clear() {
        items.clear();
    }

    public static void add(FilterItem item) {
        items.add(item);
    }

    /**
     * Gives each item, in the order added, a thumbnail-size copy of its image run through its
     * filter. The images the items came with are neither changed nor recycled, since they may be
     * shared.
     */
    public static List<FilterItem> process(Context context) {
        int size = Math.round(THUMBNAIL_DP * context.getResources().getDisplayMetrics().density);
        for (FilterItem item : items) {
            item.image = item.filter.processFilter(Bitmap.createScaledBitmap(item.image, size, size, true));
        }
        return new ArrayList<>(items);
    }
}
