/*
 * Texture picker: each item is a path inside the app's assets, loaded by Glide into a 56 dp square
 * image.
 */
package com.velvoro.with.dhoni.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * One thumbnail per texture asset path.
 */
public class TextureAdapter extends ItemAdapter<String> {

    public interface TextureClickListener extends ItemClickListener {
    }

    public TextureAdapter(Activity activity, ArrayList<String> textures) {
        super(textures);
    }

    @Override
    protected View createView(Context context) {
        return squareImage(context, 56);
    }

    @Override
    protected void bind(View view, String texture) {
        Glide.with(view.getContext()).load(Uri.parse("file:///android_asset/" + texture)).into((ImageView) view);
    }
}
