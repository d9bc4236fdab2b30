/*
 * Lets the user style one line of sticker text and returns it to the calling activity as a PNG
 * file. onCreate wires every control, fills the font, color and shadow-color lists from
 * string-array resources, and opens the text-entry dialog at once. After that, onClick and the
 * shared seek-bar listener change the one sticker TextView directly: its Paint shader, shadow
 * layer, typeface, size and alpha. Five option panels share one area, and hideAllViews with
 * showView keep just the chosen one showing. Saving renders the surrounding FrameLayout to a PNG
 * in the app's files directory and returns its absolute path under "text_path" with RESULT_OK;
 * going back returns RESULT_CANCELED with no data.
 */
package com.velvoro.with.dhoni;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velvoro.with.dhoni.adapter.ColorAdapter;
import com.velvoro.with.dhoni.adapter.FontAdapter;
import com.velvoro.with.dhoni.adapter.ShadowColorAdapter;
import com.velvoro.with.dhoni.adapter.TextureAdapter;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;

/**
 * Acts as the click listener for the toolbar save icon, the bottom option buttons and the four
 * style labels, and onClick tells them apart by view id.
 */
public class swmsdTextActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView singleColorButton, multiColorButton;
    SeekBar textSizeSeekBar, textOpacitySeekBar, shadowXYSeekBar, shadowRadiusSeekBar;
    CheckBox colorCheckBox;
    TextView italicTextView,boldItalicTextView,stickerTextView,normalTextView,boldTextView;
    FrameLayout textViewLayout;
    LinearLayout textColorButtonLayout,addTextLayout,fontButtonLayout,textColorLayoutButton,
            shadowColorLayout,textBoldNormalLayout,fontLayout,colorMultiLayout,textStyleLayout,
            normalBoldLayout,textColorLayout;
    /**
     * Hex color strings read by Color.parseColor. shadowColor feeds every setShadowLayer call, and
     * singleColor and multiColor are the two ends of the text gradient. onCreate gives all three
     * defaults before any listener can read them.
     */
    private String shadowColor, singleColor, multiColor;
    /**
     * Last value from the size bar. Besides setting the text size, it fixes the gradient's
     * vertical span in applyGradientShader, so it starts at 30 to give a usable gradient before
     * the bar is touched.
     */
    private int textSize = 30;
    /**
     * Shared x and y shadow offset. The offset bar writes it, and the radius bar and shadow-color
     * pick reuse it, so each setShadowLayer call keeps the other shadow settings.
     */
    private int shadowOffset = 0;
    /**
     * Shadow blur radius. While it is 0, setShadowLayer draws no shadow, so shadow color and
     * offset show nothing until the radius bar moves.
     */
    private int shadowRadius = 0;
    /**
     * Picks which gradient end a chosen color updates: true writes singleColor and false writes
     * multiColor.
     */
    private boolean useSingleColor = true;
    /**
     * When true, the gradient gets singleColor at both ends, which paints the text one flat color.
     */
    private boolean useSingleColorForShadow = true;
    ArrayList<String> fontNames = new ArrayList<>();
    ArrayList<String> colorNames = new ArrayList<>();
    private RecyclerView fontRecyclerView, colorRecyclerView, textureRecyclerView, shadowColorRecyclerView;
    private ImageView saveImageView;

    private Activity activity;
    /**
     * Target file for the save. It must be assigned before saveStickerToFile runs, and the save
     * case does this just before calling it.
     */
    File outputFile;

    private Typeface typeface;

    /**
     * Colors for the LineColorPicker, parsed to ints in onCreate. Each is #RRGGBB, so the parsed
     * values are fully opaque.
     */
    String[] colorHexValues = new String[]{
            "#D50000",
            "#FF1744",
            "#FF5252",
            "#FF8A80",
            "#C51162",
            "#F50057",
            "#FF4081",
            "#FF80AB",
            "#AA00FF",
            "#D500F9",
            "#E040FB",
            "#EA80FC",
            "#6200EA",
            "#651FFF",
            "#7C4DFF",
            "#B388FF",
            "#304FFE",
            "#3D5AFE",
            "#536DFE",
            "#8C9EFF",
            "#2962FF",
            "#2979FF",
            "#448AFF",
            "#82B1FF",
            "#0091EA",
            "#00B0FF",
            "#40C4FF",
            "#80D8FF",
            "#00B8D4",
            "#00E5FF",
            "#18FFFF",
            "#84FFFF",
            "#00BFA5",
            "#1DE9B6",
            "#64FFDA",
            "#A7FFEB",
            "#00C853",
            "#00E676",
            "#69F0AE",
            "#B9F6CA",
            "#64DD17",
            "#76FF03",
            "#B2FF59",
            "#CCFF90",
            "#AEEA00",
            "#C6FF00",
            "#EEFF41",
            "#F4FF81",
            "#FFD600",
            "#FFEA00",
            "#FFFF00",
            "#FFFF8D",
            "#FF6D00",
            "#FF9100",
            "#FFAB40",
            "#FFD180",
            "#DD2C00",
            "#FF3D00",
            "#FF6E40",
            "#FF9E80",
            "#5D4037",
            "#795548",
            "#A1887F",
            "#37474F",
            "#546E7A",
            "#78909C",
            "#B0BEC5",
            "#212121",
            "#616161",
            "#9E9E9E",
            "#E0E0E0",
            "#FAFAFA"
    };

    /**
     * Asset paths under "textures/". loadTextures fills them off the main thread, and the texture
     * adapter and its click handler read them.
     */
    private ArrayList<String> textureNames = new ArrayList<>();
    /**
     * Limits texture loading to the first opening of the texture panel.
     */
    private boolean texturesLoaded = false;

    /**
     * Listener with an empty body, attached to the color check box, so tapping it changes nothing
     * in this activity.
     */
    View.OnClickListener noOpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_textsticker);
        // The window gets a transparent background and is stretched to match the parent in both
        // directions.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        activity = this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Clearing the action-bar title leaves only the custom txtTitle view's text showing in the
        // toolbar.
        setTitle("");
        TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
        txtTitle.setText("ADD TEXT");
        saveImageView = toolbar.findViewById(R.id.imgSave);
        saveImageView.setVisibility(View.VISIBLE);
        saveImageView.setOnClickListener(this);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // The toolbar back arrow goes through onBackPressed, so the caller gets RESULT_CANCELED
        // just as with the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        textViewLayout = findViewById(R.id.textviewLayout);
        stickerTextView = findViewById(R.id.textView);
        // Tapping the sticker text closes any open panel and reopens the entry dialog filled with
        // the current text. Exceptions are only printed.
        stickerTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    hideAllViews(null);
                    showTextEditDialog();
                } catch (Exception e) {
                    System.out.println("" + e.toString());
                }
            }
        });
        addTextLayout=findViewById(R.id.llAddText);
        fontButtonLayout = findViewById(R.id.llFont);
        textColorButtonLayout = findViewById(R.id.btn_textColor);
        shadowColorLayout=findViewById(R.id.llShadowColor);
        textColorLayoutButton= findViewById(R.id.llTextColor);
        fontLayout= findViewById(R.id.llFontLayout);
        colorMultiLayout= findViewById(R.id.llColorMultiLayout);
        textStyleLayout= findViewById(R.id.textStyleLayout);
        normalBoldLayout= findViewById(R.id.llNormalBoldLayout);
        textColorLayout= findViewById(R.id.llTextColorLayout);
        textBoldNormalLayout=findViewById(R.id.llTextBoldNormal);
        singleColorButton = findViewById(R.id.btn_singleColor);
        multiColorButton = findViewById(R.id.btn_multiColor);
        addTextLayout.setOnClickListener(this);
        fontButtonLayout.setOnClickListener(this);
        textColorButtonLayout.setOnClickListener(this);
        shadowColorLayout.setOnClickListener(this);
        textColorLayoutButton.setOnClickListener(this);
        textBoldNormalLayout.setOnClickListener(this);
        singleColorButton.setOnClickListener(this);
        multiColorButton.setOnClickListener(this);
        // The lists are cleared before filling, so the adapters built below see exactly the
        // resource arrays. fontNames holds asset paths for fonts and colorNames holds color
        // strings.
        fontNames.clear();
        String[] defaultArray = getResources().getStringArray(R.array.FontFamily);
        Collections.addAll(fontNames, defaultArray);

        colorNames.clear();
        defaultArray = getResources().getStringArray(R.array.colorArray);
        Collections.addAll(colorNames, defaultArray);
        fontRecyclerView = findViewById(R.id.recyclerViewFont);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        fontRecyclerView.setLayoutManager(layoutManager);
        fontRecyclerView.setItemAnimator(new DefaultItemAnimator());
        FontAdapter fontAdapter = new FontAdapter(activity, fontNames);
        fontRecyclerView.setAdapter(fontAdapter);
        fontAdapter.setOnItemClickListener(new FontAdapter.FontClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each font tap builds a new Typeface from the asset path at that position and
                // replaces the text's typeface. This drops any bold or italic style chosen earlier
                // with the style labels.
                typeface = Typeface.createFromAsset(activity.getAssets(), fontNames.get(position));
                stickerTextView.setTypeface(typeface);
            }
        });
        colorRecyclerView = findViewById(R.id.recyclerViewColorGallery);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        colorRecyclerView.setLayoutManager(linearLayoutManager);
        colorRecyclerView.setItemAnimator(new DefaultItemAnimator());
        ColorAdapter colorAdapter = new ColorAdapter(activity, colorNames);
        colorRecyclerView.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener(new ColorAdapter.ColorClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                System.out.println("Selected color.....................2.." + colorNames.get(position));
                // The chosen color goes to the gradient end that useSingleColor selects, and then
                // the gradient is rebuilt. A tile tap therefore replaces any texture or earlier
                // gradient on the paint.
                if (useSingleColor) {
                    singleColor = colorNames.get(position);
                } else {
                    multiColor = colorNames.get(position);
                }
                if (useSingleColorForShadow) {
                    applyGradientShader(singleColor, singleColor);
                } else {
                    applyGradientShader(singleColor, multiColor);
                }
            }
        });
        // Defaults come from fixed positions in colorArray, so that resource must hold at least 13
        // entries or onCreate throws IndexOutOfBoundsException.
        singleColor = colorNames.get(11);
        multiColor = colorNames.get(12);



        shadowColorRecyclerView = findViewById(R.id.recyclerViewShadowcolorGallery);
        LinearLayoutManager ShadowLayoutManager = new LinearLayoutManager(this);
        ShadowLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shadowColorRecyclerView.setLayoutManager(ShadowLayoutManager);
        shadowColorRecyclerView.setItemAnimator(new DefaultItemAnimator());
        ShadowColorAdapter shadowColorAdapter = new ShadowColorAdapter(activity, colorNames);
        shadowColorRecyclerView.setAdapter(shadowColorAdapter);
        shadowColorAdapter.setOnItemClickListener(new ShadowColorAdapter.ShadowColorClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // Picking a shadow color removes the paint shader and sets the plain text
                    // color to singleColor, so any texture or two-color gradient is lost. The
                    // current radius and offset are reused with the new color.
                    shadowColor = colorNames.get(position);
                    stickerTextView.getPaint().setShader(null);
                    stickerTextView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(shadowColor));
                    stickerTextView.setTextColor(Color.parseColor(singleColor));
                    stickerTextView.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Index 20 means colorArray needs at least 21 entries for onCreate to finish.
        shadowColor = colorNames.get(20);


        LineColorPicker picker = findViewById(R.id.picker);
        // Each hex string is parsed once into the int array the picker needs, and the first color
        // is preselected.
        int[] colorsIntValues = new int[colorHexValues.length];
        for (int i = 0; i < colorsIntValues.length; i++) {
            colorsIntValues[i] = Color.parseColor(colorHexValues[i]);
        }
        picker.setVisibility(View.VISIBLE);
        picker.setColors(colorsIntValues);
        picker.setSelectedColor(colorsIntValues[0]);
        picker.getColor();
        picker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                System.out.println("Selected color.....................1.." + color);
                System.out.println("Selected color......................." + Integer.toHexString(color));
                // Integer.toHexString includes the alpha byte, so an opaque pick such as
                // 0xFFD50000 becomes "#ffd50000". Color.parseColor accepts that #AARRGGBB form.
                // The string then goes to a gradient end by the same rule as a gallery tap.
                String colorHexValue = "#" + Integer.toHexString(color);
                if (useSingleColor) {
                    singleColor = colorHexValue;
                } else {
                    multiColor = colorHexValue;
                }
                if (useSingleColorForShadow) {
                    applyGradientShader(singleColor, singleColor);
                } else {
                    applyGradientShader(singleColor, multiColor);
                }
            }
        });



        // The texture list gets only its layout manager here. setupTexturePicker attaches its
        // adapter later, once the asset folder has been listed.
        textureRecyclerView = findViewById(R.id.recyclerViewTexturnPattern);
        LinearLayoutManager texturnlayoutManager = new LinearLayoutManager(this);
        texturnlayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        textureRecyclerView.setLayoutManager(texturnlayoutManager);
        textureRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // All four bars share seekBarListener, which tells them apart by view id.
        textSizeSeekBar = findViewById(R.id.seekBarTextSize);
        textSizeSeekBar.setOnSeekBarChangeListener(seekBarListener);
        textOpacitySeekBar = findViewById(R.id.textOpacitySeekBar);
        textOpacitySeekBar.setOnSeekBarChangeListener(seekBarListener);
        shadowXYSeekBar = findViewById(R.id.shadwoXYSeekBar);
        shadowXYSeekBar.setOnSeekBarChangeListener(seekBarListener);
        shadowRadiusSeekBar = findViewById(R.id.shadowRadiosSeekBar);
        shadowRadiusSeekBar.setOnSeekBarChangeListener(seekBarListener);
        colorCheckBox = findViewById(R.id.colorCheckBox);
        colorCheckBox.setOnClickListener(noOpClickListener);
        // Opens the entry dialog with an empty field as soon as the screen is built. It must run
        // after the five panel layouts are found, because hideAllViews reads their visibility.
        showEmptyTextDialog();
        // Routes the normal, bold, italic and bold-italic labels to the shared onClick.
        normalTextView=findViewById(R.id.tvNormal);
        normalTextView.setOnClickListener(swmsdTextActivity.this);
        boldTextView=findViewById(R.id.tvBold);
        boldTextView.setOnClickListener(swmsdTextActivity.this);
        italicTextView=findViewById(R.id.tvItalic);
        italicTextView.setOnClickListener(swmsdTextActivity.this);
        boldItalicTextView=findViewById(R.id.tvBItalic);
        boldItalicTextView.setOnClickListener(swmsdTextActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
            case R.id.imgSave:
                // The file name is constant, so each save overwrites the same file in
                // getFilesDir(). outputFile is assigned here because saveStickerToFile writes to
                // it.
                outputFile = new File(getFilesDir(), "Text_" + 2 + ".png");
                Intent returnIntent = new Intent();
                // The caller receives the absolute PNG path under "text_path", and the result is
                // set before finish().
                String filepath = saveStickerToFile();
                returnIntent.putExtra("text_path",filepath);
                setResult(RESULT_OK,returnIntent);
                finish();
                break;
            case R.id.llAddText:
                showTextEditDialog();
                break;
            case R.id.llFont:
                // Each panel button first hides the other panels and then fades in the chosen one.
                // Passing the panel in keeps hideAllViews from hiding the one being shown.
                hideAllViews(fontLayout);
                showView(fontLayout);
                break;
            case R.id.btn_textColor:
                hideAllViews(colorMultiLayout);
                showView(colorMultiLayout);
                break;
            case R.id.btn_singleColor:
            case R.id.btn_multiColor:
                break;
            case R.id.llShadowColor:
                hideAllViews(textStyleLayout);
                showView(textStyleLayout);
                break;
            case R.id.tvNormal:
                // Normal uses Typeface.create on the current typeface. The other three use the
                // two-argument setTypeface, which applies the style to the current family.
                stickerTextView.setTypeface(Typeface.create(stickerTextView.getTypeface(), Typeface.NORMAL));
                stickerTextView.invalidate();
                break;
            case R.id.tvBold:
                stickerTextView.setTypeface(stickerTextView.getTypeface(), Typeface.BOLD);
                stickerTextView.invalidate();
                break;
            case R.id.tvItalic:
                stickerTextView.setTypeface(stickerTextView.getTypeface(), Typeface.ITALIC);
                stickerTextView.invalidate();
                break;
            case R.id.tvBItalic:
                stickerTextView.setTypeface(stickerTextView.getTypeface(), Typeface.BOLD_ITALIC);
                stickerTextView.invalidate();
                break;
            case R.id.llTextBoldNormal:
                hideAllViews(normalBoldLayout);
                showView(normalBoldLayout);
                break;
            case R.id.llTextColor:
                try {
                    // Textures load on the first visit only. The flag is set right after the
                    // background task starts, not when it ends, so a second tap while listing is
                    // still running starts no new task.
                    if (!texturesLoaded) {
                        loadTextures();
                        texturesLoaded = true;
                    }
                } catch (Exception e) {
                    System.out.println("" + e.toString());
                }
                // The panel shows at once, but its list stays empty until the loading task calls
                // setupTexturePicker.
                hideAllViews(textColorLayout);
                showView(textColorLayout);
                break;
        }
    }
    /**
     * Closes every panel, then opens the entry dialog with an empty field.
     */
    public void showEmptyTextDialog() {
        hideAllViews(null);
        showTextDialog("");
    }

    /**
     * Closes every panel, then reopens the dialog filled with the text now shown on the sticker.
     */
    public void showTextEditDialog() {
        hideAllViews(null);
        showTextDialog(stickerTextView.getText().toString());
    }
    /**
     * Builds a new dialog on each call. OK copies the field into the sticker text and Cancel only
     * dismisses. If building the dialog throws, the error is printed and no dialog appears.
     */
    public void showTextDialog(final String oldText) {

        try
        {
            final Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.entertext_dialog);
            final EditText editText = dialog.findViewById(R.id.edt);
            editText.setText(oldText);
            Button btn_ok = dialog.findViewById(R.id.ok);
            Button btn_cancel=dialog.findViewById(R.id.cancel);
            btn_ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try
                    {
                        if(dialog!=null)
                            dialog.dismiss();
                        String newText = editText.getText().toString();
                        stickerTextView.setText(""+newText);
                        // An empty entry is replaced by a fixed default string, so confirming with
                        // OK never leaves the sticker blank.
                        if (stickerTextView.getText().toString().isEmpty()) {
                            stickerTextView.setText("Selfi With Dhoni");
                        }
                    }
                    catch (Exception e)
                    {
                        System.out.println(""+e.toString());
                    }
                }
            });

            btn_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The transparent background and the custom animation style apply to this dialog's
            // window only.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = R.style.animation;
            dialog.show();
        }
        catch (Exception e)
        {
            System.out.println(""+e.toString());
        }
    }

    /**
     * Lists the "textures" asset folder on a worker thread, then builds the texture adapter on the
     * main thread.
     */
    private void loadTextures() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    String[] textuers = getAssets().list("textures");
                    textureNames.clear();
                    for (String filename : textuers) {
                        textureNames.add("textures/" + filename);
                    }
                } catch (Exception e) {
                    System.out.println("" + e.toString());
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // onPostExecute runs on the main thread, so the adapter can be attached to the
                // RecyclerView here.
                setupTexturePicker();
            }
        }.execute();
    }

    /**
     * The adapter shares the textureNames list. A tap loads that asset through Glide as a Bitmap
     * and passes it to applyBitmapShader when it is ready.
     */
    private void setupTexturePicker() {
        TextureAdapter textureAdapter = new TextureAdapter(activity, textureNames);
        textureRecyclerView.setAdapter(textureAdapter);
        textureAdapter.setOnItemClickListener(new TextureAdapter.TextureClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Uri uri = Uri.parse("file:///android_asset/" + textureNames.get(position));
                // Glide is bound to the application context, so the load is not tied to this
                // activity's lifecycle.
                Glide.with(getApplicationContext())
                        .load(uri)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                applyBitmapShader(resource);
                            }
                        });
            }
        });
    }

    /**
     * One listener serves all four bars. It acts in onProgressChanged, so changes apply while
     * dragging. It ignores fromUser, so programmatic changes apply too.
     */
    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            switch (seekBar.getId()) {
                case R.id.seekBarTextSize:
                    textSize = progress;
                    // setTextSize(float) takes scaled pixels, so progress 30 shows 30sp text. The
                    // same number is kept for the gradient span.
                    stickerTextView.setTextSize(textSize);
                    break;
                case R.id.textOpacitySeekBar:
                    try {
                        // Progress maps to the view's whole alpha; for example, progress 50 gives
                        // 0.5.
                        stickerTextView.setAlpha(progress / 100f);
                    } catch (Exception e) {
                        System.out.println("" + e.toString());
                    }
                    break;
                case R.id.shadwoXYSeekBar:
                    // Integer division moves the offset in steps of 5 progress units: progress 0
                    // gives −10, 50 and 53 give 0, and 100 gives 10. The same value shifts the
                    // shadow in both x and y.
                    shadowOffset = progress / 5 - 10;
                    stickerTextView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(shadowColor));
                    stickerTextView.invalidate();
                    break;
                case R.id.shadowRadiosSeekBar:
                    // The radius rises by one every 4 progress units. For example, progress 10
                    // gives 2, and progress 0 to 3 gives 0, which removes the shadow.
                    shadowRadius = progress / 4;
                    stickerTextView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(shadowColor));
                    stickerTextView.invalidate();
                    break;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Tiles the bitmap in both directions as the text paint's shader, replacing any gradient. A
     * null bitmap leaves the paint unchanged.
     */
    private void applyBitmapShader(Bitmap resource) {

        if (resource != null) {
            try {
                BitmapShader shader = new BitmapShader(resource, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                stickerTextView.getPaint().setShader(shader);
                stickerTextView.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void applyGradientShader(String singleColor, String multiColor) {

        try {
            // The gradient runs vertically in pixel coordinates from y = textSize to y = 2 ×
            // textSize and is clamped beyond those points. With textSize 30, text above y 30 gets
            // the first color, blends down to y 60, and gets the second color below. Equal colors
            // give a flat fill.
            LinearGradient gradient = new LinearGradient(0, textSize * 1, 0, textSize * 2,
                    new int[]{
                            Color.parseColor(singleColor),
                            Color.parseColor(multiColor)},
                    new float[]{0f, 1f}, Shader.TileMode.CLAMP);

            stickerTextView.getPaint().setShader(gradient);
            stickerTextView.getPaint().setStrokeWidth(5f);
            stickerTextView.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The cancelled result is set before the default back handling finishes the activity, so
        // the caller receives no path.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 555 from a child activity. A successful result with a
        // non-empty "edttext_path" string replaces the sticker text; anything else changes
        // nothing.
        if(requestCode==555)
        {
            if (resultCode == RESULT_OK)
            {
                if(data!=null && data.getExtras()!=null && data.getExtras().containsKey("edttext_path"))
                {
                    String message=data.getStringExtra("edttext_path");
                    if(message!=null && message.length()!=0)
                    {
                        try
                        {
                            stickerTextView.setText(""+message);
                        }
                        catch (Exception e)
                        {
                            System.out.println(""+e.toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * Lays out the text frame at its measured size, draws it through the view drawing cache, and
     * writes that bitmap to outputFile as PNG.
     */
    private String saveStickerToFile() {
        textViewLayout.setDrawingCacheEnabled(true);
        // Laying the frame out at the origin with its measured width and height gives the cache a
        // bitmap the size of the frame.
        textViewLayout.layout(0, 0, textViewLayout.getMeasuredWidth(), textViewLayout.getMeasuredHeight());
        Bitmap bitmap = textViewLayout.getDrawingCache(true);
        try {
            // If the file cannot be written, the error is printed and the same path is still
            // returned.
            FileOutputStream out = new FileOutputStream(outputFile);
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            System.out.println(""+e.toString());
        }
        System.out.println("Jordantext_path:"+outputFile.getAbsolutePath());
        return outputFile.getAbsolutePath();
    }

    /**
     * Given a panel, hides every other panel that is showing and leaves that one as it is. Given
     * null, hides all five. Only panels currently VISIBLE get the fade-out.
     */
    public void hideAllViews(View view) {
        if (view != null) {
            if (view!=colorMultiLayout) {
                if(colorMultiLayout.getVisibility()==View.VISIBLE) {
                    hideView(colorMultiLayout);
                }
            }
            if (view!=fontLayout) {
                if(fontLayout.getVisibility()==View.VISIBLE) {
                    hideView(fontLayout);
                }
            }
            if (view!=textStyleLayout) {
                if(textStyleLayout.getVisibility()==View.VISIBLE) {
                    hideView(textStyleLayout);
                }
            }
            if (view!=normalBoldLayout) {
                if(normalBoldLayout.getVisibility()==View.VISIBLE) {
                    hideView(normalBoldLayout);
                }
            }
            if (view!=textColorLayout) {
                if(textColorLayout.getVisibility()==View.VISIBLE) {
                    hideView(textColorLayout);
                }
            }
        }else {
            if(colorMultiLayout.getVisibility()==View.VISIBLE) {
                hideView(colorMultiLayout);
            }
            if(fontLayout.getVisibility()==View.VISIBLE) {
                hideView(fontLayout);
            }
            if(textStyleLayout.getVisibility()==View.VISIBLE) {
                hideView(textStyleLayout);
            }
            if(normalBoldLayout.getVisibility()==View.VISIBLE) {
                hideView(normalBoldLayout);
            }
            if(textColorLayout.getVisibility()==View.VISIBLE) {
                hideView(textColorLayout);
            }
        }
    }

    /**
     * On API 16 and up, fades the view to transparent over 100 ms and sets it GONE when the fade
     * ends; older versions set it GONE at once. The view keeps alpha 0 afterwards, and showView
     * restores it.
     */
    public void hideView(final View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.animate()
                    .alpha(0.0f)
                    .setDuration(100)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            view.setVisibility(View.GONE);
                        }
                    });
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * On API 16 and up, the view becomes VISIBLE only when the 100 ms animation ends, so a GONE
     * panel appears after that delay. Animating alpha back to 1 undoes the alpha 0 that hideView
     * left. Older versions show the view at once without touching alpha.
     */
    public void showView(final View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.animate()
                    .alpha(1.0f)
                    .setDuration(100)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            view.setVisibility(View.VISIBLE);
                        }
                    });
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
