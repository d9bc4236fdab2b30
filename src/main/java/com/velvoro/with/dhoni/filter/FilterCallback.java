/*
 * Receives the filter of the thumbnail the user clicked.
 */
package com.velvoro.with.dhoni.filter;

import com.zomato.photofilters.imageprocessors.Filter;

public interface FilterCallback {
    void onFilterSelected(Filter filter);
}
