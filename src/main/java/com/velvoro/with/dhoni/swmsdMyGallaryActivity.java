/*
 * Shows the images saved in a "modi" picture folder as a two-column grid and opens a fullscreen
 * pager where the shown image can be shared or set as the wallpaper. onCreate builds the toolbar
 * and the grid, and refreshGallery then reloads photoPaths through the handler before a new
 * adapter is attached. The grid, the fullscreen pager and both dialog buttons all index into that
 * one photoPaths list, so a position only holds while the list stays unchanged.
 */
package com.velvoro.with.dhoni;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvoro.with.dhoni.adapters.GalleryAdapter;
import com.velvoro.with.dhoni.adapters.FullscreenPagerAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class swmsdMyGallaryActivity extends AppCompatActivity
{
    private Activity activity;
    /**
     * Refilled in place by refreshGallery, so every adapter built over it sees the same entries.
     */
    ArrayList<String> photoPaths = new ArrayList<>();
    private  GalleryAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Built during activity construction on the main thread, so posted work runs on the UI thread.
     */
    public Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        activity = this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("");

        TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
        txtTitle.setText("My Album");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recyclerView = findViewById(R.id.recyclerViewGalleryPhoto);
        // The decoration is added only here, once, so repeated refreshes don't stack spacing; the
        // layout manager is set on each refresh instead.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 30, true));

        refreshGallery();
    }

    public void refreshGallery() {
        // Posting defers the reload until the current UI message, such as onCreate, has finished.
        handler.post(new Runnable() {
            public void run() {
                photoPaths.clear();
                photoPaths.addAll(getImagePaths());
                setupAdapter();
            }
        });

    }

    /**
     * Returns the image paths in the reverse of the order listFiles gives.
     */
    public ArrayList<String> getImagePaths() {
        ArrayList<String> arrFiles = new ArrayList<>();
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "modi");
        // Stays true unless the fallback folder is also missing and cannot be created.
        boolean success = true;
        if (!file.exists()) {
            // Falls back to a folder at the storage root when Pictures/modi cannot be created
            if (!file.mkdirs()) {
                file = new File(path, "modi");
                if (!file.exists()) {
                    success = file.mkdirs();
                }
            }
        }
        if (success && file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null when the folder cannot be read, which is the only case that
            // shows the toast; an empty folder just yields an empty list.
            if (files == null) {
               Toast.makeText(getApplicationContext(),"No Creation Found",Toast.LENGTH_SHORT).show();
            } else {

                for (int i = 0; i < files.length; i++) {
                    // Only paths containing "Pictures" are kept, so files found in the
                    // storage-root fallback folder are dropped unless that root path itself
                    // contains "Pictures".
                    if (files[i].getAbsolutePath().contains("Pictures")) {
                        arrFiles.add(files[i].getAbsolutePath());
                    }
                }
            }


        }

        Collections.reverse(arrFiles);
        return  arrFiles;
    }

    private void setupAdapter() {
       // Each refresh builds a new adapter and click listener over the shared list instead of
       // notifying the old one.
       adapter = new GalleryAdapter(activity, photoPaths);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new GalleryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                showFullscreen(position);
            }
        });

    }

    private void showFullscreen(int position) {
        final Dialog dialog = new Dialog(activity, R.style.MyCustomTheme);
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        dialog.setContentView(R.layout.item_album_fullscreen);
        dialog.setCanceledOnTouchOutside(true);

        final ViewPager viewPager = dialog.findViewById(R.id.viewPager);
        FullscreenPagerAdapter pagerAdapter = new FullscreenPagerAdapter(activity, photoPaths);
        viewPager.setAdapter(pagerAdapter);
        // Opens the pager on the tapped grid item, so grid and pager positions must refer to the
        // same list.
        viewPager.setCurrentItem(position);

        ImageView imgShare = dialog.findViewById(R.id.imgShare);
        ImageView imgSetAs = dialog.findViewById(R.id.imgSetAs);
        ImageView imgDisplay=dialog.findViewById(R.id.imgDisplay);
        imgDisplay.setImageURI(Uri.parse(photoPaths.get(position)));
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the pager's current page rather than the tapped position, so the user can
                // swipe before sharing.
                int position = viewPager.getCurrentItem();
                // The authority string must match the provider declared for this package, or
                // getUriForFile throws IllegalArgumentException.
                Uri fileUri = FileProvider.getUriForFile(activity, "com.velvoro.with.dhoni.myfileprovider", new File("" + photoPaths.get(position)));
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                startActivity(Intent.createChooser(intent, "Share image using"));
                dialog.dismiss();
            }
        });
        imgSetAs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Again uses the current page, not the position the dialog opened on.
                int position = viewPager.getCurrentItem();
                setAsWallpaper(photoPaths.get(position));
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void setAsWallpaper(String imagePath)
    {
        WallpaperManager wpm = WallpaperManager.getInstance(activity);
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        int height = outMetrics.heightPixels;
        int width = outMetrics.widthPixels;

        try {
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // The whole file is decoded at full size in ARGB_8888, four bytes per pixel.
            bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap decodeFile = BitmapFactory.decodeFile(imagePath, bmOptions);
            wpm.setBitmap(decodeFile);
            // Asks for half the screen size, for example 1080x1920 pixels gives a suggested
            // 540x960.
            wpm.suggestDesiredDimensions(width / 2, height / 2);
            Toast.makeText(activity, "Wallpaper Set", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(activity, "Wallpaper could not be set", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The toolbar's back arrow comes here too; the activity finishes first and then the main
        // screen is started again.
        super.onBackPressed();
        startActivity(new Intent(this, swmsdMainActivity.class));
    }
}
