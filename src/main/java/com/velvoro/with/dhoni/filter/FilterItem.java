package com.velvoro.with.dhoni.filter;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

/**
 * One entry of the filter strip. An item given no filter keeps an empty one, which leaves the
 * photo as it is.
 */
public class FilterItem {
    public Bitmap image;
    public Filter filter = new Filter();
}
