package com.velvoro.with.dhoni;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.velvoro.with.dhoni.sticker.view.StickerView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives the app's screens under Robolectric the way a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * On a device the public Pictures folder lies in the external storage directory, where save
     * writes and the FileProvider looks; Robolectric puts the two in different folders.
     */
    @Before
    public void oneExternalStorage() {
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the screens' 100 ms panel animations finish. */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds: Glide and AsyncTask work on other threads. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idleFor(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** A photo of the test's own: left half red, right half blue. */
    static Bitmap photo(int width, int height) {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        for (int x = width / 2; x < width; x++) {
            for (int y = 0; y < height; y++) {
                photo.setPixel(x, y, Color.BLUE);
            }
        }
        return photo;
    }

    static Uri writePng(Bitmap bitmap, String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    static swmsdWWEPhotoActivity openEditor(Bitmap photo) {
        CommonDataUtils.SharedImageHolder.bitmap = photo;
        swmsdWWEPhotoActivity editor = Robolectric.buildActivity(swmsdWWEPhotoActivity.class).setup().get();
        idle();
        return editor;
    }

    static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    static View item(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(position);
        idleFor(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<StickerView> stickers(Activity editor) {
        RelativeLayout layer = editor.findViewById(R.id.rel1);
        List<StickerView> stickers = new ArrayList<>();
        for (int i = 0; i < layer.getChildCount(); i++) {
            if (layer.getChildAt(i) instanceof StickerView) {
                stickers.add((StickerView) layer.getChildAt(i));
            }
        }
        return stickers;
    }

    /** Clicks a sticker in a list and waits for Glide to deliver it to the editor. */
    static StickerView addSticker(Activity editor, int listId, int position) throws InterruptedException {
        int before = stickers(editor).size();
        item(editor, listId, position).performClick();
        waitUntil(() -> stickers(editor).size() == before + 1);
        idleFor(50);
        return stickers(editor).get(before);
    }

    static Bitmap render(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Whether a sticker shows its edit frame: its scale/rotate corner is drawn in #2962FF. */
    static boolean inEdit(StickerView sticker) {
        Bitmap drawn = render(sticker);
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                if (drawn.getPixel(x, y) == Color.parseColor("#2962FF")) {
                    return true;
                }
            }
        }
        return false;
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
