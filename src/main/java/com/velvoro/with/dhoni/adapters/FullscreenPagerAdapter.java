/*
 * Pager of full-screen pictures. For each page the pager asks for, a new black-backed ImageView is
 * added to the container and Glide loads the file at that path into it, scaled to fit. The view
 * itself is the page key, which isViewFromObject compares by identity, and destroyItem removes it
 * again, so views are never reused.
 */
package com.velvoro.with.dhoni.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * One full-screen page per picture path.
 */
public class FullscreenPagerAdapter extends PagerAdapter {

    private final Activity activity;
    private final ArrayList<String> photoPaths;

    public FullscreenPagerAdapter(Activity activity, ArrayList<String> photoPaths) {
        this.activity = activity;
        this.photoPaths = photoPaths;
    }

    @Override
    public int getCount() {
        // The count follows the list as held, so a change to it needs notifyDataSetChanged.
        return photoPaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setBackgroundColor(Color.BLACK);
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Glide.with(activity).load(new File(photoPaths.get(position))).into(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
