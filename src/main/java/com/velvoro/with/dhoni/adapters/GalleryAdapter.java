/*
 * Album grid: each item is a file path, loaded by Glide into an image 160 dp tall that fills its
 * cell's width, with clicks reported through ItemAdapter's position listener.
 */
package com.velvoro.with.dhoni.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velvoro.with.dhoni.adapter.ItemAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * The album grid: one cell per picture path.
 */
public class GalleryAdapter extends ItemAdapter<String> {

    public interface OnItemClickListener extends ItemClickListener {
    }

    public GalleryAdapter(Activity activity, ArrayList<String> photoPaths) {
        super(photoPaths);
    }

    @Override
    protected View createView(Context context) {
        ImageView image = new ImageView(context);
        int height = dp(context, 160);
        // MATCH_PARENT takes whatever width the layout manager gives the cell, so only the height
        // is fixed, and CENTER_CROP fills that box and cuts off the overflow.
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return image;
    }

    @Override
    protected void bind(View view, String path) {
        Glide.with(view.getContext()).load(new File(path)).into((ImageView) view);
    }
}
