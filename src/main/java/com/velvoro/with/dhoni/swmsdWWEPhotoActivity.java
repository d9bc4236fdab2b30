/*
 * Runs a photo-editing screen. It shows a bitmap handed over through SharedImageHolder and lets
 * the user replace it from the gallery through a square crop, lay sticker and text bitmaps over
 * it, preview colour filters from a thumbnail strip, and save the result as a JPEG. Bottom-bar
 * buttons toggle the sticker, small-sticker and filter panels, and each chosen image arrives as a
 * Bitmap that becomes a StickerView child of mainLayout. Much of the state is static so the static
 * clear and hide helpers can reach it, which means onCreate must assign those views before the
 * helpers run. Saving draws mainLayout into a bitmap, trims its transparent edges and writes it
 * under Pictures, after a storage permission check. Interstitial and video ads from three ad
 * libraries are requested on several clicks.
 */
package com.velvoro.with.dhoni;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.velvoro.with.dhoni.CommonDataUtils.SharedImageHolder;
import com.velvoro.with.dhoni.adapter.SmallStickerAdapter;
import com.velvoro.with.dhoni.adapter.StickerAdapter;
import com.velvoro.with.dhoni.controls.ControlsContainer;
import com.velvoro.with.dhoni.controls.EditListeners;
import com.velvoro.with.dhoni.filter.FilterAdapter;
import com.velvoro.with.dhoni.filter.FilterCallback;
import com.velvoro.with.dhoni.filter.FilterItem;
import com.velvoro.with.dhoni.filter.FilterManager;
import com.velvoro.with.dhoni.sticker.StickerLayer;
import com.velvoro.with.dhoni.sticker.view.StickerView;
import com.velvoro.with.dhoni.touch.TouchCallback;
import com.velvoro.with.dhoni.touch.TouchWrapper;
import com.yalantis.ucrop.UCrop;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.IUnityServicesListener;
import com.unity3d.services.UnityServices;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;
import com.zomato.photofilters.SampleFilters;
import com.zomato.photofilters.imageprocessors.Filter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * FilterCallback lets the filter thumbnail adapter call back into onFilterSelected. The two Unity
 * interfaces make this activity the listener passed to the video ad's show call; their callbacks
 * are implemented near the end of the class.
 */
public class swmsdWWEPhotoActivity extends AppCompatActivity implements FilterCallback,IUnityServicesListener, IShowAdListener

{

    /**
     * Output location of the last save, filled in by saveBitmapToFile; these stay null until a
     * save has run.
     */
    public static File appFolder;
    public static File savedFile;
    public static String savedPath;
    public static String folderPath;

    /**
     * The single StickerView currently in edit mode. It is static so the static clearActiveEdit
     * and clearAllEdits helpers can reach it; selectSticker swaps it.
     */
    public static StickerView activeSticker;
    /**
     * Static so hideStickerControls, a static method, can search it for control views; assigned in
     * onCreate.
     */
    private static FrameLayout stickerContainer;
    public static int defaultQuality = 100;
    /**
     * The photo being edited. onCreate seeds it from SharedImageHolder.bitmap and a crop result
     * replaces it; filters read the view rather than mutating this bitmap.
     */
    public static Bitmap currentBitmap;
    /**
     * URI read by the request-code-4 branch of onActivityResult and cleared again once decoded.
     */
    public static Uri pickedUri;
    /**
     * Last bitmap produced by renderEditArea during a save.
     */
    public static Bitmap renderedBitmap;
    /**
     * Set by onFilterSelected to the unfiltered currentBitmap, not to the filter output.
     */
    public static Bitmap filteredBitmap;

    /**
     * Parent that stickers are added to and that renderEditArea draws when saving; clearAllEdits
     * walks its children. It must be assigned before any static helper touches it.
     */
    static RelativeLayout mainLayout;



    static {
        // Runs once when the class is loaded, before any instance or filter call exists. If the
        // native library cannot be found, class initialisation fails and the activity cannot
        // start.
        System.loadLibrary("NativeImageProcessor");
    }

    public static Integer[] rotationAngles = {0, 30, 60, 90, 150, 180, 210, 240, 270, 300, 330, 360, 150, 180, 200};

    public static Matrix transformMatrix = new Matrix();

    /**
     * View ids that hideStickerControls looks up under stickerContainer; the helper does nothing
     * for ids it cannot find.
     */
    private static ArrayList<Integer> controlViewIds = new ArrayList<>();

    LinearLayout stickerTabOne, stickerTabTwo, galleryButton, effectButton, textButton, stickerPanel, stickerListPanel, thumbnailPanel;
    LinearLayout mainLinearLayout;
    public static int selectedIndex = 0;
    public static int pageIndex = 0;
    /**
     * Stickers added through addStickerView, kept in step with mainLayout by the delete callback.
     */
    private ArrayList<View> stickerViews = new ArrayList<>();
    File editFolder, externalDir;
    private int requestMode = 1;
    ImageView stickerIcon;
    private ImageView backButton, galleryIcon, effectIcon, stickerIcon2, textIcon, saveButton;
    /**
     * Resource ids for the two sticker strips. The populate methods must fill these before
     * onCreate builds the adapters, because click positions index straight into these lists.
     */
    private ArrayList<Integer> stickerDrawables;
    private ArrayList<Integer> smallStickerDrawables;
    private RecyclerView stickerRecycler;
    private RecyclerView smallStickerRecycler;
    /**
     * Replaced with a new instance on each showAdmobInterstitial call.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    int textColor = Color.BLACK;

    private RecyclerView thumbnailRecycler;

    LinearLayoutManager thumbnailLayoutManager;

    ImageView imageView;
    private Activity activity;


    // Progress dialog
    ProgressDialog progressDialog;


    String[] colorPalette = {
            "#D50000", "#FF1744", "#FF5252",
            "#FF8A80", "#C51162", "#F50057",
            "#FF4081", "#FF80AB", "#AA00FF",
            "#D500F9", "#E040FB", "#EA80FC",
            "#6200EA", "#651FFF", "#7C4DFF",
            "#B388FF", "#304FFE", "#3D5AFE",
            "#536DFE", "#8C9EFF", "#2962FF",
            "#2979FF", "#448AFF", "#82B1FF",
            "#0091EA", "#00B0FF", "#40C4FF",
            "#80D8FF", "#00B8D4", "#00E5FF",
            "#18FFFF", "#84FFFF", "#00BFA5",
            "#1DE9B6", "#64FFDA", "#A7FFEB",
            "#00C853", "#00E676", "#69F0AE",
            "#B9F6CA", "#64DD17", "#76FF03",
            "#B2FF59", "#CCFF90", "#AEEA00",
            "#C6FF00", "#EEFF41", "#F4FF81",
            "#FFD600", "#FFEA00", "#FFFF00",
            "#FFFF8D", "#FF6D00", "#FF9100",
            "#FFAB40", "#FFD180", "#DD2C00",
            "#FF3D00", "#FF6E40", "#FF9E80",
            "#5D4037", "#795548", "#A1887F",
            "#37474F", "#546E7A", "#78909C",
            "#B0BEC5", "#212121", "#616161",
            "#9E9E9E", "#E0E0E0", "#FAFAFA"};

    ArrayList<Integer> selectedStickers = new ArrayList<>();

    /**
     * Identity colour matrix in 4x5 row form: one row each for red, green, blue and alpha, where
     * the fifth column is an offset. Applying it leaves colours unchanged.
     */
    public float[] colorMatrix = new float[]{
            1, 0, 0, 0, 0,
            0, 1, 0, 0, 0,
            0, 0, 1, 0, 0,
            0, 0, 0, 1, 0};


    // Empty edit listener.
    private EditListeners.NullEditListener noopEditListener = new EditListeners.NullEditListener() { };

    //Unity Ad

    private String unityGameId = "YOUR_UNITY_GAME_ID";

    private String mediaType = "video";
    private String placementId = "video";


    int stepDuration = 1000;
    /**
     * Click counter for the first sticker tab; it decides which clicks request an interstitial
     * (see that listener).
     */
    int stickerStep = 1;
    /**
     * Set to true when a sticker is added or edited or the photo is pressed.
     */
    boolean isModified = false;

    /**
     * Order matters here. findStickerIcons runs first because every tab listener repaints those
     * icons. The sticker lists are populated before their adapters are built. mainLayout and
     * stickerContainer are assigned before the clearAllEdits and hideStickerControls calls further
     * down, which would otherwise hit null static fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wwe_photo);

        findStickerIcons();

        stickerPanel = findViewById(R.id.llWWESticker);
        stickerListPanel = findViewById(R.id.ww_sticker_list);
        thumbnailPanel = findViewById(R.id.thumblayout);

        mainLayout = findViewById(R.id.rel1);
        galleryButton = findViewById(R.id.btnGallry);
        // Gallery tab. It hides all three panels, marks the gallery icon as active, then opens the
        // picker or first asks for read permission.
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                stickerListPanel.setVisibility(View.INVISIBLE);
                stickerPanel.setVisibility(View.INVISIBLE);

                thumbnailPanel.setVisibility(View.INVISIBLE);

                stickerIcon.setBackgroundResource(R.drawable.ic_noun_person);
                galleryIcon.setBackgroundResource(R.drawable.ic_noun_gallery22);
                effectIcon.setBackgroundResource(R.drawable.ic_enffect_svg);
                stickerIcon2.setBackgroundResource(R.drawable.ic_noun_sticker);
                textIcon.setBackgroundResource(R.drawable.ic_noun_text);

                // Below API 23, permissions are granted at install time, so the picker opens
                // directly. Otherwise the request uses code 3, and onRequestPermissionsResult
                // opens the gallery once the user grants it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int hasReadExternalStoragePermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (hasReadExternalStoragePermission == PackageManager.PERMISSION_GRANTED) {
                        openGallery();
                    } else if (hasReadExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                    }
                } else {
                    openGallery();
                }

            }
        });

        externalDir = Environment.getExternalStorageDirectory();
        // The edit folder sits at the external storage root. mkdirs returns false when the folder
        // already exists, and that result is ignored.
        editFolder = new File(externalDir.getAbsolutePath() + "/" + getResources().getString(R.string.Edit_Folder_name));
        editFolder.mkdirs();

        populateStickerList();
        populateSmallStickerList();


        backButton = findViewById(R.id.Iv_back_img);
        backButton.setOnClickListener(new BackClickListener());

        imageView = findViewById(R.id.image_view);

        activity = this;

        // Takes the bitmap the previous screen left in the shared holder, so this screen opens on
        // that image.
        currentBitmap = SharedImageHolder.bitmap;

        imageView.setImageBitmap(currentBitmap);

        // A tap on the photo takes every sticker out of edit mode and hides any control overlays.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAllEdits();
                hideStickerControls();
            }
        });
        // Every touch event on the photo clears edit mode. A press-down also marks the picture as
        // modified before clearing again.
        imageView.setOnTouchListener(new TouchWrapper(new TouchCallback() {
            @Override
            public void onTouched(View v, MotionEvent event) {
                clearAllEdits();
                clearActiveEdit();
                clearAllEdits();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isModified = true;
                    clearActiveEdit();
                    clearAllEdits();
                }
            }
        }));

        // Builds the filter strip. Its thumbnails are created in a posted runnable, so they appear
        // after onCreate returns.
        initThumbnails();

        stickerContainer = findViewById(R.id.fl1);

        // ClearTouchListener returns false, so the container's click listener still receives the
        // same gesture.
        stickerContainer.setOnTouchListener(new ClearTouchListener());
        stickerContainer.setOnClickListener(new ClearClickListener());

        mainLinearLayout = findViewById(R.id.mainlinear);

        effectButton = findViewById(R.id.effect);
        // Effect tab. It toggles the filter thumbnail strip and closes both sticker panels,
        // leaving stickers out of edit mode.
        effectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clearAllEdits();

                hideStickerControls();

                stickerIcon.setBackgroundResource(R.drawable.ic_noun_person);
                galleryIcon.setBackgroundResource(R.drawable.ic_noun_gallery2);
                effectIcon.setBackgroundResource(R.drawable.ic_enffect_svg1);
                stickerIcon2.setBackgroundResource(R.drawable.ic_noun_sticker);
                textIcon.setBackgroundResource(R.drawable.ic_noun_text);

                if (thumbnailPanel.getVisibility() == View.VISIBLE) {

                    thumbnailPanel.setVisibility(View.INVISIBLE);

                } else {

                    thumbnailPanel.setVisibility(View.VISIBLE);

                }


                stickerListPanel.setVisibility(View.INVISIBLE);
                stickerPanel.setVisibility(View.INVISIBLE);

            }
        });

        // Needs mainLayout and stickerContainer, both assigned above; moving this call earlier
        // would throw on a null field.
        clearAllEdits();
        hideStickerControls();

        stickerTabOne = findViewById(R.id.sticker1);
        // First sticker tab. It toggles stickerListPanel and closes the other panels.
        stickerTabOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                stickerIcon.setBackgroundResource(R.drawable.ic_noun_person1);
                galleryIcon.setBackgroundResource(R.drawable.ic_noun_gallery2);
                effectIcon.setBackgroundResource(R.drawable.ic_enffect_svg);
                stickerIcon2.setBackgroundResource(R.drawable.ic_noun_sticker);
                textIcon.setBackgroundResource(R.drawable.ic_noun_text);

                // Interstitial on some of the clicks, counter wraps back to 1
                if (stickerStep == 1 || stickerStep == 4 || stickerStep == 7) {
                    showAdmobInterstitial();
                }
                stickerStep += 1;
                if (stickerStep == 7) {
                    stickerStep = 1;
                }

                if (stickerListPanel.getVisibility() == View.INVISIBLE) {

                    stickerListPanel.setVisibility(View.VISIBLE);

                } else {

                    stickerListPanel.setVisibility(View.INVISIBLE);

                }

                thumbnailPanel.setVisibility(View.INVISIBLE);

                stickerPanel.setVisibility(View.INVISIBLE);
                hideStickerControls();


            }
        });

        stickerTabTwo = findViewById(R.id.sticker2);
        // Second sticker tab. It toggles stickerPanel, with the same icon and panel handling as
        // the first tab.
        stickerTabTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerIcon.setBackgroundResource(R.drawable.ic_noun_person);
                galleryIcon.setBackgroundResource(R.drawable.ic_noun_gallery2);
                effectIcon.setBackgroundResource(R.drawable.ic_enffect_svg);
                stickerIcon2.setBackgroundResource(R.drawable.noun_sticker1);
                textIcon.setBackgroundResource(R.drawable.ic_noun_text);

                stickerListPanel.setVisibility(View.INVISIBLE);
                thumbnailPanel.setVisibility(View.INVISIBLE);

                if (stickerPanel.getVisibility() == View.INVISIBLE) {

                    stickerPanel.setVisibility(View.VISIBLE);

                } else {

                    stickerPanel.setVisibility(View.INVISIBLE);

                }
                hideStickerControls();
            }
        });

        textButton = findViewById(R.id.textbox);
        // Text tab. It opens the text editor with request code 444; the text comes back as an
        // image file path that onActivityResult turns into a sticker. The interstitial is
        // requested right after the editor starts.
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerIcon.setBackgroundResource(R.drawable.ic_noun_person);
                galleryIcon.setBackgroundResource(R.drawable.ic_noun_gallery2);
                effectIcon.setBackgroundResource(R.drawable.ic_enffect_svg);
                stickerIcon2.setBackgroundResource(R.drawable.ic_noun_sticker);
                textIcon.setBackgroundResource(R.drawable.ic_noun_text1);

                stickerListPanel.setVisibility(View.INVISIBLE);
                thumbnailPanel.setVisibility(View.INVISIBLE);
                stickerPanel.setVisibility(View.INVISIBLE);
                Intent i = new Intent(activity, swmsdTextActivity.class);
                startActivityForResult(i, 444);
                showAdmobInterstitial();
            }
        });


        saveButton = findViewById(R.id.save);
        // Save. The progress dialog is shown first and saveBitmapToFile dismisses it, or
        // onRequestPermissionsResult does when write access is refused. Stickers leave edit mode
        // before the layout is drawn into the saved bitmap.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage("please wait.");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();
                showFacebookAd();
                clearAllEdits();

                hideStickerControls();

                clearActiveEdit();

                // Same runtime check for writing. Without the permission, the request is made and
                // saveImage runs from onRequestPermissionsResult once it is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    int hasWriteExternalStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if (hasWriteExternalStoragePermission == PackageManager.PERMISSION_GRANTED) {

                        saveImage();

                    } else if (hasWriteExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {

                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);

                    }

                } else {

                    saveImage();

                }



            }
        });


        stickerRecycler = findViewById(R.id.recyclerViewWWE);
        // Both sticker strips scroll horizontally with their own LinearLayoutManager instances; a
        // layout manager cannot be shared between RecyclerViews.
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this);
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        stickerRecycler.setLayoutManager(horizontalLayoutManager);

        stickerRecycler.setItemAnimator(new DefaultItemAnimator());

        StickerAdapter stickerAdapter = new StickerAdapter(activity, stickerDrawables);
        stickerRecycler.setAdapter(stickerAdapter);

        // position indexes stickerDrawables, the same list the adapter was built from. Glide
        // decodes the resource asynchronously and delivers the Bitmap in onResourceReady, which
        // adds it as a new sticker.
        stickerAdapter.setOnItemClickListener(new StickerAdapter.StickerItemListener() {
            @Override
            public void onItemClick(View v, final int position) {
                Glide.with(getApplicationContext())
                        .load(stickerDrawables.get(position))
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                                addStickerView(resource);
                            }
                        });
            }
        });


        smallStickerRecycler = findViewById(R.id.recyclerViewWWESticker);
        LinearLayoutManager stickerLayoutManager = new LinearLayoutManager(this);
        stickerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        smallStickerRecycler.setLayoutManager(stickerLayoutManager);

        smallStickerRecycler.setItemAnimator(new DefaultItemAnimator());

        SmallStickerAdapter smallAdapter = new SmallStickerAdapter(activity, smallStickerDrawables);
        smallStickerRecycler.setAdapter(smallAdapter);

        // Same flow as the large sticker strip, but reading smallStickerDrawables.
        smallAdapter.setOnItemClickListener(new SmallStickerAdapter.SmallStickerItemListener() {
            @Override
            public void onItemClick(View v, final int position) {
                Glide.with(getApplicationContext())
                        .load(smallStickerDrawables.get(position))
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                                addStickerView(resource);
                            }
                        });
            }
        });

    }

    /**
     * Requests a Facebook interstitial only when a network is connected, building a new ad object
     * per call. The listener shows the ad as soon as it has loaded; every other event, including
     * load errors, is ignored.
     */
    public void showFacebookAd() {

        if (isNetworkAvailable()) {

            final com.facebook.ads.InterstitialAd fbInterstitial =
                    new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.fb_full));
            fbInterstitial.setAdListener(new InterstitialAdListener() {
                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                        fbInterstitial.show();
                    }

                }

                @Override
                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {

                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(com.facebook.ads.Ad ad) {

                }
            });
            fbInterstitial.loadAd();

        }
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, so the null test must come
     * first. Otherwise the network has to be both available and connected.
     */
    public boolean isNetworkAvailable() {

        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {

            return true;
        }
        return false;
    }


    /**
     * Builds a fresh AdMob interstitial from the string resource unit id and shows it from
     * onAdLoaded. When no ad loads, nothing is shown and nothing is reported.
     */
    public void showAdmobInterstitial() {

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.full));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAd.show();
            }
        });

    }


    /**
     * Opens a chooser for any openable image with request code 1; onActivityResult then sends the
     * picked URI to startCrop. The Unity video ad is requested after the chooser starts, whether
     * or not starting it threw.
     */
    private void openGallery() {
        try {

            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_picture)), 1);

        } catch (Exception e) {

            System.out.println("" + e.toString());
        }
        showUnityAd();
    }


    /**
     * Shows the Unity placement only when it is ready and its content type is SHOW_AD, passing
     * this activity as the show listener. A placement that is not ready produces a toast; content
     * of any other type is skipped silently, and exceptions are swallowed.
     */
    public void showUnityAd() {
        try {
            if (UnityMonetization.isReady(placementId)) {
                PlacementContent placementContent = UnityMonetization.getPlacementContent(placementId);
                if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                    ShowAdPlacementContent showAdPlacementContent = (ShowAdPlacementContent) placementContent;
                    showAdPlacementContent.show(this, this);
                }
            } else {
                Toast.makeText(this, "This Placement is not ready!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }
    }




    /**
     * Routes results by request code: 444 for the text editor, 1 for the gallery,
     * UCrop.REQUEST_CROP for the cropper, and 4 for a direct image pick. The crop error check runs
     * for every result, whatever its request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Needs RESULT_OK plus a non-empty text_path extra. A file that BitmapFactory cannot
        // decode yields null and adds no sticker.
        if (requestCode == 444 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getExtras() != null && data.getExtras().containsKey("text_path")) {
                String textPath = data.getStringExtra("text_path");
                if (textPath != null && textPath.length() != 0) {
                    try {

                        Bitmap resource = BitmapFactory.decodeFile(textPath);
                        if (resource != null) {
                            System.out.println("RobindecodeFile getHeight is " + resource.getHeight());
                            System.out.println("RobindecodeFile getHeight is " + resource.getWidth());
                            addStickerView(resource);

                        }
                    } catch (Exception e) {

                        System.out.println("" + e.toString());
                    }
                }
            }
        }

        // A cancelled chooser can return null data; the resulting exception is caught and printed,
        // so nothing happens.
        if (requestCode == 1) {
            try {
                if (data.getData() != null) {
                    startCrop(data.getData());

                } else {
                    Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {

                System.out.println("" + e.toString());
            }
        } else if (requestCode == UCrop.REQUEST_CROP)
            handleCropResult(data);
        else if (requestCode != 444) {
            Toast.makeText(getApplicationContext(), "Image could not be loaded..", Toast.LENGTH_SHORT).show();
        }
        // Checked on the result code alone, so it runs after the crop branch above for the same
        // result.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
        switch (requestCode) {
            case 4:


                try {
                    // Decodes the full picked image straight into currentBitmap and shows it,
                    // without going through the cropper.
                    pickedUri = data.getData();

                    try {
                        currentBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(pickedUri));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    imageView.setImageBitmap(currentBitmap);
                    // Cleared once decoded, so a later result cannot reuse a stale URI.
                    pickedUri = null;
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Please Again Select Images", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * The crop output always goes to the same cache file name, so each crop overwrites the
     * previous one. The result comes back through onActivityResult with UCrop.REQUEST_CROP.
     */
    private void startCrop(Uri uri) {
        String imageNameWithExtension = "SampleCropImage" + ".jpg";

        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), imageNameWithExtension)));
        uCrop = applyCropRatio(uCrop);
        uCrop = applyCropOptions(uCrop);
        uCrop.start(this);
    }

    /**
     * Starts the crop frame at a 1:1 ratio; applyCropOptions also enables freestyle cropping, so
     * the user can still change the shape.
     */
    private UCrop applyCropRatio(UCrop uCrop) {

        float ratioX = 1.0f, ratioY = 1.0f;
        uCrop = uCrop.withAspectRatio(ratioX, ratioY);
        return uCrop;
    }

    /**
     * JPEG quality 90 for the cropped file. The dimmed layer colour is black with an alpha byte of
     * 0x50, that is 80 out of 255, about 31 percent opacity.
     */
    private UCrop applyCropOptions(UCrop uCrop) {

        UCrop.Options options = new UCrop.Options();
        options.setCompressionQuality(90);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.setDimmedLayerColor(Color.parseColor("#50000000"));
        uCrop = uCrop.withOptions(options);

        return uCrop;
    }

    /**
     * Shows the cropper's own error message when it supplies one, and a generic toast otherwise.
     */
    private void handleCropError(Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the cropped file as a full bitmap. It is stored in SharedImageHolder too, so other
     * screens reading the holder see the cropped image. If the load throws IOException, b stays
     * null and null is stored and displayed.
     */
    private void handleCropResult(Intent result) {
        try {
            final Uri resultUri = UCrop.getOutput(result);
            if (resultUri != null) {
                System.out.println("" + resultUri);

                Bitmap b = null;
                try {

                    b = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), resultUri);

                } catch (IOException e) {

                    e.printStackTrace();
                }
                SharedImageHolder.bitmap = b;
                currentBitmap = SharedImageHolder.bitmap;
                imageView.setImageBitmap(currentBitmap);

            } else {
                Toast.makeText(this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {

            System.out.println("" + e.toString());
        }
    }

    /**
     * Icons of the bottom bar that every tab listener repaints to mark the active tab; this has to
     * run before any listener fires.
     */
    public void findStickerIcons() {
        stickerIcon = findViewById(R.id.sticker11);
        galleryIcon = findViewById(R.id.btngallery11);
        effectIcon = findViewById(R.id.effect11);
        stickerIcon2 = findViewById(R.id.sticker22);
        textIcon = findViewById(R.id.text11);
    }

    /**
     * Null bitmaps are ignored. Each sticker is added to mainLayout at full size, centred, then
     * recorded in stickerViews and made the active sticker, which takes any previous sticker out
     * of edit mode.
     */
    private void addStickerView(Bitmap resource) {


        if (resource != null) {
            try {
                isModified = true;
                final StickerView sticker = new StickerView(this);
                sticker.setBitmap(resource);
                sticker.setOperationListener(new StickerView.StickerOperationListener() {
                    @Override
                    public void onDeleteClick() {
                        // Deleting removes the sticker from both the tracking list and the layout,
                        // so renderEditArea no longer draws it.
                        stickerViews.remove(sticker);
                        mainLayout.removeView(sticker);
                    }

                    @Override
                    public void onEdit(StickerView stickerView) {
                        // Hands edit mode over: the previously active sticker leaves it and this
                        // sticker becomes the active one.
                        activeSticker.setInEdit(false);
                        activeSticker = sticker;
                        isModified = true;
                        activeSticker.setInEdit(true);
                    }
                });

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                mainLayout.addView(sticker, params);
                stickerViews.add(sticker);
                selectSticker(sticker);
            } catch (Exception e) {
                System.out.println("" + e.toString());
            }
        }
    }






    /**
     * Keeps at most one sticker in edit mode through activeSticker. Any exception is printed and
     * swallowed.
     */
    private void selectSticker(StickerView view) {


        try {
            if (activeSticker != null) {
                activeSticker.setInEdit(false);
            }
            activeSticker = view;
            activeSticker.setInEdit(true);
        } catch (Exception e) {
            System.out.println("" + e.toString());
        }
    }

    /**
     * Static so touch callbacks and the static clearAllEdits can call it without an instance.
     */
    public static void clearActiveEdit() {
        if (activeSticker != null)
            activeSticker.setInEdit(false);
    }

    /**
     * Takes every StickerLayer child of mainLayout out of edit mode, then the active StickerView.
     * StickerView children are reached only through activeSticker.
     */
    public static void clearAllEdits() {
        for (int i = 0; i < mainLayout.getChildCount(); i++)
            if (mainLayout.getChildAt(i) instanceof StickerLayer) {
                ((StickerLayer) mainLayout.getChildAt(i)).leaveEditMode();
            }
        clearActiveEdit();
    }


    private void initThumbnails() {

        thumbnailRecycler = findViewById(R.id.thumbnails);

        setupThumbnailLayout();


    }

    /**
     * Sets a horizontal, fixed-size layout on the filter strip before the adapter is attached in
     * loadFilterThumbnails.
     */
    private void setupThumbnailLayout() {


        thumbnailLayoutManager = new LinearLayoutManager(this);
        thumbnailLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        thumbnailLayoutManager.scrollToPosition(0);

        thumbnailRecycler.setLayoutManager(thumbnailLayoutManager);
        thumbnailRecycler.setHasFixedSize(true);

        loadFilterThumbnails();

    }

    /**
     * The view is reset to the unfiltered currentBitmap before its drawing cache is read, so the
     * filter runs on the view's rendering at on-screen size rather than on currentBitmap itself.
     * Only the ImageView shows the result; no field receives the filtered bitmap.
     */
    @Override
    public void onFilterSelected(Filter filter) {


        filteredBitmap = currentBitmap;
        imageView.setImageBitmap(currentBitmap);
        imageView.buildDrawingCache();
        Bitmap bmap = imageView.getDrawingCache();
        imageView.setImageBitmap(filter.processFilter(bmap));

    }


    /**
     * The Handler is created on the main thread during onCreate, so the posted runnable also runs
     * on the main thread, after onCreate returns. The selection callback is this activity, cast to
     * FilterCallback.
     */
    private void loadFilterThumbnails() {
        final Context context = getApplication();


        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                //Scaled thumbnail shared by all filter items
                Bitmap thumbImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.fill);
                // Decoded once and scaled to 640 by 640 without filtering, then shared by all six
                // items.
                Bitmap thumbnailImage = Bitmap.createScaledBitmap(thumbImage, 640, 640, false);

                //Creating all the filter items
                FilterItem original = new FilterItem();
                FilterItem filterItem1 = new FilterItem();
                FilterItem filterItem2 = new FilterItem();
                FilterItem filterItem3 = new FilterItem();
                FilterItem filterItem4 = new FilterItem();
                FilterItem filterItem5 = new FilterItem();


                //Setting the thumbnail of each filter item
                original.image = thumbnailImage;
                filterItem1.image = thumbnailImage;
                filterItem2.image = thumbnailImage;
                filterItem3.image = thumbnailImage;
                filterItem4.image = thumbnailImage;
                filterItem5.image = thumbnailImage;


                //Registering the filter items with their filters
                FilterManager.clear();
                // The manager is cleared first so repeated calls do not pile up duplicates. The
                // first item has no filter and stands for the untouched image.
                FilterManager.add(original);


                filterItem1.filter = SampleFilters.getStarLitFilter();
                FilterManager.add(filterItem1);


                filterItem2.filter = SampleFilters.getBlueMessFilter();
                FilterManager.add(filterItem2);


                filterItem3.filter = SampleFilters.getAweStruckVibeFilter();
                FilterManager.add(filterItem3);


                filterItem4.filter = SampleFilters.getLimeStutterFilter();
                FilterManager.add(filterItem4);


                filterItem5.filter = SampleFilters.getNightWhisperFilter();
                FilterManager.add(filterItem5);

                // The list returned here, in the order the items were added, is what the adapter
                // shows.
                List<FilterItem> filterItems = FilterManager.process(context);

                FilterAdapter filterAdapter = new FilterAdapter(filterItems, (FilterCallback) activity);
                thumbnailRecycler.setAdapter(filterAdapter);
                filterAdapter.notifyDataSetChanged();

            }
        });
    }


    /**
     * For each registered id, finds the view under stickerContainer and hides its control items.
     * An id that is not found gives null, which fails the instanceof test and is skipped.
     */
    public static void hideStickerControls() {
        for (int i = 0; i < controlViewIds.size(); i++) {
            View controls = stickerContainer.findViewById(controlViewIds.get(i));
            if ((controls instanceof ControlsContainer)) {
                ((ControlsContainer) controls).setControlItemsHidden(true);
            }
        }
    }

    /**
     * The insertion order here sets the adapter positions that the click listener later reads
     * back.
     */
    private void populateStickerList() {
        stickerDrawables = new ArrayList<>();

        stickerDrawables.add(R.drawable.sp1);
        stickerDrawables.add(R.drawable.sp2);
        stickerDrawables.add(R.drawable.sp4);
        stickerDrawables.add(R.drawable.sp5);
        stickerDrawables.add(R.drawable.sp6);
        stickerDrawables.add(R.drawable.sp7);
        stickerDrawables.add(R.drawable.sp8);
        stickerDrawables.add(R.drawable.sp9);
        stickerDrawables.add(R.drawable.sp10);
        stickerDrawables.add(R.drawable.sp11);
        stickerDrawables.add(R.drawable.sp12);
        stickerDrawables.add(R.drawable.sp13);
        stickerDrawables.add(R.drawable.sp14);
        stickerDrawables.add(R.drawable.sp15);
        stickerDrawables.add(R.drawable.sp16);
        stickerDrawables.add(R.drawable.sp17);
        stickerDrawables.add(R.drawable.dhoni1);
        stickerDrawables.add(R.drawable.dhoni2);

        stickerDrawables.add(R.drawable.dhoni4);
        stickerDrawables.add(R.drawable.dhoni6);
        stickerDrawables.add(R.drawable.dhoni7);
        stickerDrawables.add(R.drawable.dhoni9);
        stickerDrawables.add(R.drawable.dhoni10);
        stickerDrawables.add(R.drawable.dhoni11);
        stickerDrawables.add(R.drawable.dhoni13);
        stickerDrawables.add(R.drawable.dhoni14);
        stickerDrawables.add(R.drawable.dhoni15);
        stickerDrawables.add(R.drawable.dhoni17);
        stickerDrawables.add(R.drawable.dhoni18);
        stickerDrawables.add(R.drawable.dhoni22);


        stickerDrawables.add(R.drawable.d2);
        stickerDrawables.add(R.drawable.d3);
        stickerDrawables.add(R.drawable.d4);
        stickerDrawables.add(R.drawable.d5);
        stickerDrawables.add(R.drawable.d6);
        stickerDrawables.add(R.drawable.d7);
        stickerDrawables.add(R.drawable.d8);


    }



    private void populateSmallStickerList() {

        smallStickerDrawables = new ArrayList<>();

        smallStickerDrawables.add(R.drawable.st1);
        smallStickerDrawables.add(R.drawable.st3);
        smallStickerDrawables.add(R.drawable.st2);
        smallStickerDrawables.add(R.drawable.st4);
        smallStickerDrawables.add(R.drawable.st5);
        smallStickerDrawables.add(R.drawable.st6);
        smallStickerDrawables.add(R.drawable.st7);
        smallStickerDrawables.add(R.drawable.st8);
        smallStickerDrawables.add(R.drawable.st9);
        smallStickerDrawables.add(R.drawable.st10);
        smallStickerDrawables.add(R.drawable.st11);

    }

    /**
     * Reached from the save button or from a granted write permission. Rendering has to finish
     * before the file is written.
     */
    private void saveImage() {
        Log.v("TAG", "saveImageInCache is called");


        renderedBitmap = renderEditArea();
        saveBitmapToFile(renderedBitmap);
    }

    // Crops the bitmap to the bounds of its non-transparent pixels; null if none.
    Bitmap trimTransparentBounds(Bitmap bitmap) {
        // Starting the minimums at the full size and the maximums at -1 lets the first opaque
        // pixel set all four bounds. Example: a 100 by 50 bitmap whose opaque pixels are only at x
        // 10 to 19 and y 5 to 9 gives a crop of 10 by 5 at (10, 5). A fully transparent bitmap
        // leaves endX at -1, below startX, so the method returns null.
        int startX = bitmap.getWidth(), startY = bitmap.getHeight(), endX = -1, endY = -1;

        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int color = bitmap.getPixel(x, y);
                // Shift binds tighter than &, so this is (color >> 24) & 0xff. The mask removes
                // the sign extension of the arithmetic shift, leaving alpha in the range 0 to 255;
                // any alpha above 0 counts as content.
                if ((color >> 24 & 0xff) > 0) {
                    if (x < startX)
                        startX = x;
                    if (x > endX)
                        endX = x;
                    if (y < startY)
                        startY = y;
                    if (y > endY)
                        endY = y;
                }
            }
        }
        if (endX < startX || endY < startY)
            return null;
        return Bitmap.createBitmap(bitmap, startX, startY, endX - startX + 1, endY - startY + 1);
    }

    private Bitmap renderEditArea() {
        // The layout must already have been measured; Bitmap.createBitmap throws
        // IllegalArgumentException for a width or height of 0. draw renders the photo and every
        // sticker child onto the ARGB_8888 canvas.
        Bitmap data = Bitmap.createBitmap(mainLayout.getWidth(), mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(data);
        mainLayout.draw(canvas);

        return trimTransparentBounds(data);
    }


    /**
     * Compresses to JPEG at quality 100 in memory, then writes to Pictures under the app folder
     * name. It sets the static path fields, closes the progress dialog and opens the gallery
     * screen on success. On an IOException it closes the dialog and finishes this activity.
     */
    private void saveBitmapToFile(Bitmap bitmap) {
        clearAllEdits();

        // The name has per-second resolution, so two saves within the same second produce the same
        // name and the second write replaces the first.
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_" + "Image";

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        FileOutputStream fo;

        folderPath = Environment.getExternalStorageDirectory() + "/Pictures/" + getString(R.string.app_folder) + "/";
        appFolder = new File(folderPath);

        // Creates the folder and any missing parents on first save.
        if (!appFolder.isDirectory()) {

            appFolder.mkdirs();
        }
        savedFile = new File(appFolder, fileName + ".jpg");
        savedPath = folderPath + fileName + ".jpg";
        scanMediaFile(savedFile);
        Log.e("imagepath", String.valueOf(savedFile));
        progressDialog.dismiss();

        try {
            // createNewFile returns false when the file already exists; FileOutputStream then
            // truncates it, so an existing file is overwritten.
            savedFile.createNewFile();
            fo = new FileOutputStream(savedFile);
            fo.write(bytes.toByteArray());
            fo.close();
            Toast.makeText(getApplicationContext(),"Image Saved Successfully",Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, swmsdMyGallaryActivity.class));


        } catch (IOException e) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            finish();
            e.printStackTrace();
        }
    }


    /**
     * Asks the media scanner to index the path so gallery apps can list it; the completion
     * callback does nothing.
     */
    private void scanMediaFile(File savedFile) {
        MediaScannerConnection.scanFile(this,
                new String[]{savedFile.toString()},
                null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
    }

    /**
     * Required by IUnityServicesListener and IShowAdListener; errors and ad lifecycle events are
     * all ignored.
     */
    @Override
    public void onUnityServicesError(UnityServices.UnityServicesError error, String message) {

    }

    @Override
    public void onAdStarted(String placement) {

    }

    @Override
    public void onAdFinished(String placement, UnityAds.FinishState result) {

    }

    /**
     * Starts the main screen without calling finish, so this activity stays on the back stack
     * below it.
     */
    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent i = new Intent(swmsdWWEPhotoActivity.this, swmsdMainActivity.class);
            startActivity(i);
        }
    }

    /**
     * Returning false leaves the event unconsumed, so the container's click listener still runs.
     */
    class ClearTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            hideStickerControls();
            clearAllEdits();
            return false;
        }
    }

    /**
     * Clears edit mode on every layer and hides control overlays when the sticker container is
     * tapped.
     */
    class ClearClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            clearAllEdits();
            hideStickerControls();
        }
    }

    // Request code 3 serves both the gallery (read) and the save (write): once granted, the step
    // that asked goes on; a refusal closes the save's progress dialog.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Android can deliver empty arrays when a request is interrupted; those results and other
        // request codes are ignored here.
        if (requestCode != 3 || permissions.length == 0) return;
        // Request code 3 covers both read and write permissions, so the permission name decides
        // whether saving or the gallery continues.
        boolean write = Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0]);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (write) saveImage(); else openGallery();
        } else if (write && progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Keeps the default back handling, which finishes this activity.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();


    }
}
