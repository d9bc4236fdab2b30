/*
 * Filter thumbnails: each FilterItem's prepared bitmap is shown in a 72 dp square, and the
 * constructor registers a click listener that passes the clicked item's filter to the callback.
 */
package com.velvoro.with.dhoni.filter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.velvoro.with.dhoni.adapter.ItemAdapter;

import java.util.List;

/**
 * The filter thumbnails; a click hands that item's filter to the callback.
 */
public class FilterAdapter extends ItemAdapter<FilterItem> {

    public FilterAdapter(final List<FilterItem> filterItems, final FilterCallback callback) {
        super(filterItems);
        setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // This is the same list ItemAdapter holds, so the clicked position maps to the
                // item that view shows.
                callback.onFilterSelected(filterItems.get(position).filter);
            }
        });
    }

    @Override
    protected View createView(Context context) {
        return squareImage(context, 72);
    }

    @Override
    protected void bind(View view, FilterItem item) {
        ((ImageView) view).setImageBitmap(item.image);
    }
}
