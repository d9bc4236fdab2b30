/*
 * Exercises the photo editor through its views: the photo it shows, the sticker lists, edit mode
 * passing between stickers, dragging, scaling and deleting, filters, trimming, ad calls, and
 * picking then cropping a new photo. Each test opens the editor with a generated red/blue photo
 * and checks results by rendering views and reading pixels. The gallery and crop tests drive the
 * result flow by hand: they take the next intent started for a result, build the cropper from it,
 * and feed its result back to the editor.
 */
package com.velvoro.with.dhoni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.velvoro.with.dhoni.filter.FilterItem;
import com.velvoro.with.dhoni.filter.FilterManager;
import com.velvoro.with.dhoni.sticker.view.StickerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EditorTest extends AppTestCase {

    private static Bitmap shownPhoto(Activity editor) {
        // Reads the bitmap behind the photo view's drawable, so a test can compare it by identity
        // with the one given to the editor.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.image_view)).getDrawable()).getBitmap();
    }

    @Test
    public void showsThePickedPhoto() {
        Bitmap photo = photo(300, 200);
        // assertSame shows the editor displays the held bitmap itself, not a copy or a rescaled
        // one.
        assertSame(photo, shownPhoto(openEditor(photo)));
    }

    @Test
    public void bigStickerTabTogglesItsListAndAClickAddsAStickerInEditMode() throws Exception {
        swmsdWWEPhotoActivity editor = openEditor(photo(300, 200));
        View list = editor.findViewById(R.id.ww_sticker_list);
        // The sticker1 tab toggles its list: this click shows it, and the second click below hides
        // it as INVISIBLE.
        editor.findViewById(R.id.sticker1).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());

        StickerView sticker = addSticker(editor, R.id.recyclerViewWWE, 0);
        assertTrue(inEdit(sticker));
        // A newly added sticker is in edit mode and becomes the editor's activeSticker.
        assertSame(sticker, swmsdWWEPhotoActivity.activeSticker);

        editor.findViewById(R.id.sticker1).performClick();
        assertEquals(View.INVISIBLE, list.getVisibility());
    }

    @Test
    public void aSmallStickerTakesEditModeFromTheFirstAndTouchingEitherBringsItBack() throws Exception {
        swmsdWWEPhotoActivity editor = openEditor(photo(300, 200));
        StickerView big = addSticker(editor, R.id.recyclerViewWWE, 1);
        editor.findViewById(R.id.sticker2).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.llWWESticker).getVisibility());
        // Adding from the small list takes edit mode away from the big sticker, so only the newest
        // one shows its frame.
        StickerView small = addSticker(editor, R.id.recyclerViewWWESticker, 2);
        assertTrue(inEdit(small));
        assertFalse(inEdit(big));

        // The small sticker lies over the centre of the big one; the big one's edge is uncovered.
        int[] inWindow = new int[2];
        big.getLocationInWindow(inWindow);
        // The touch is dispatched from the root view, so it reaches whichever sticker is on top
        // there; 40 px left of the big sticker's centre lands on an uncovered part of it, and the
        // big sticker takes edit mode back.
        touch(big.getRootView(), MotionEvent.ACTION_DOWN, inWindow[0] + big.getWidth() / 2f - 40, inWindow[1] + big.getHeight() / 2f);
        assertTrue(inEdit(big));
        assertFalse(inEdit(small));
    }

    @Test
    public void dragMovesAStickerItsCornerScalesItAndTheDeleteCornerRemovesIt() throws Exception {
        swmsdWWEPhotoActivity editor = openEditor(photo(300, 200));
        StickerView sticker = addSticker(editor, R.id.recyclerViewWWE, 0);
        float cx = sticker.getWidth() / 2f, cy = sticker.getHeight() / 2f;
        // Edit mode is turned off before rendering so the frame and corner circles do not count as
        // sticker pixels.
        sticker.setInEdit(false);
        int[] before = opaqueBounds(render(sticker));

        // A down on the centre starts a drag and brings the sticker into edit mode through its
        // listener.
        touch(sticker, MotionEvent.ACTION_DOWN, cx, cy);
        assertTrue(inEdit(sticker));
        touch(sticker, MotionEvent.ACTION_MOVE, cx + 30, cy + 20);
        touch(sticker, MotionEvent.ACTION_UP, cx + 30, cy + 20);
        sticker.setInEdit(false);
        int[] moved = opaqueBounds(render(sticker));
        // The drawn bounds shift by exactly the move: 30 px right and 20 px down.
        assertEquals(before[0] + 30, moved[0]);
        assertEquals(before[1] + 20, moved[1]);

        // The 96 px sticker now spans cx - 18 .. cx + 78; its bottom-right corner is the handle.
        sticker.setInEdit(true);
        // One pixel past the opaque bounds is still within the hit radius of the bottom-right
        // corner.
        float handleX = moved[2] + 1, handleY = moved[3] + 1;
        touch(sticker, MotionEvent.ACTION_DOWN, handleX, handleY);
        // The corner sits 48 px right and 48 px down from the centre, so moving 48 px further
        // along the same diagonal doubles its distance and leaves the angle unchanged, and the
        // width should double.
        touch(sticker, MotionEvent.ACTION_MOVE, handleX + 48, handleY + 48);
        touch(sticker, MotionEvent.ACTION_UP, handleX + 48, handleY + 48);
        sticker.setInEdit(false);
        int[] scaled = opaqueBounds(render(sticker));
        // Three pixels of slack allow for rounding and antialiasing at the scaled edges.
        assertEquals(2 * (moved[2] - moved[0]), scaled[2] - scaled[0], 3);

        sticker.setInEdit(true);
        // A down on the top-left of the new bounds hits the delete circle, and the sticker leaves
        // the layer.
        touch(sticker, MotionEvent.ACTION_DOWN, scaled[0], scaled[1]);
        assertTrue(stickers(editor).isEmpty());
    }

    /** left, top, right, bottom of the pixels that are not transparent. */
    private static int[] opaqueBounds(Bitmap drawn) {
        // Left and top start at the maximum and right and bottom at -1, so a fully transparent
        // bitmap returns these values unchanged.
        int[] bounds = {Integer.MAX_VALUE, Integer.MAX_VALUE, -1, -1};
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                // Shifting right by 24 keeps only the alpha byte, and only 255 counts, so
                // antialiased edge pixels are left out.
                if (drawn.getPixel(x, y) >>> 24 == 255) {
                    bounds[0] = Math.min(bounds[0], x);
                    bounds[1] = Math.min(bounds[1], y);
                    bounds[2] = Math.max(bounds[2], x);
                    bounds[3] = Math.max(bounds[3], y);
                }
            }
        }
        return bounds;
    }

    @Test
    public void aTouchOffTheStickerIsLeftForThePhotoAndEndsEditMode() throws Exception {
        swmsdWWEPhotoActivity editor = openEditor(photo(300, 200));
        StickerView first = addSticker(editor, R.id.recyclerViewWWE, 0);
        StickerView second = addSticker(editor, R.id.recyclerViewWWE, 3);
        // Adding the second sticker took edit mode from the first, so it is set back by hand.
        first.setInEdit(true);

        View photo = editor.findViewById(R.id.image_view);
        // A down at (2, 2), away from the second sticker and its corners, is not consumed, which
        // lets the touch reach the photo.
        assertFalse(second.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 2, 0)));
        touch(photo, MotionEvent.ACTION_DOWN, 2, 2);
        assertFalse(inEdit(first));
        assertFalse(inEdit(second));

        second.setInEdit(true);
        // A down on the fl1 view also takes the sticker out of edit mode.
        touch(editor.findViewById(R.id.fl1), MotionEvent.ACTION_DOWN, 2, 2);
        assertFalse(inEdit(second));
    }

    @Test
    public void filtersShowSixDifferentThumbnailsAndReplaceEachOther() {
        swmsdWWEPhotoActivity editor = openEditor(photo(300, 200));
        editor.findViewById(R.id.effect).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.thumblayout).getVisibility());
        RecyclerView strip = editor.findViewById(R.id.thumbnails);
        // There are six filters, and the pixel at (5, 5) differs between every pair of thumbnails.
        assertEquals(6, strip.getAdapter().getItemCount());
        Set<Integer> looks = new HashSet<>();
        for (int i = 0; i < 6; i++) {
            ImageView thumbnail = (ImageView) item(editor, R.id.thumbnails, i);
            looks.add(((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(5, 5));
        }
        assertEquals(6, looks.size());

        View photo = editor.findViewById(R.id.image_view);
        // A quarter across and halfway down samples the photo's red half.
        int x = photo.getWidth() / 4, y = photo.getHeight() / 2;
        int original = render(photo).getPixel(x, y);
        // Clicking thumbnail 3 and then 1 changes the sample each time, and thumbnail 0 restores
        // the original, so each filter replaces the last instead of stacking.
        item(editor, R.id.thumbnails, 3).performClick();
        int grey = render(photo).getPixel(x, y);
        assertNotEquals(original, grey);
        item(editor, R.id.thumbnails, 1).performClick();
        int warm = render(photo).getPixel(x, y);
        assertNotEquals(grey, warm);
        item(editor, R.id.thumbnails, 0).performClick();
        assertEquals(original, render(photo).getPixel(x, y));
    }

    @Test
    public void filterThumbnailsLeaveTheSharedImageAsItIs() {
        Bitmap shared = photo(64, 64);
        FilterItem original = new FilterItem(), grey = new FilterItem();
        original.image = shared;
        grey.image = shared;
        // Both items share one bitmap, and only the second gets a non-empty filter.
        grey.filter = com.zomato.photofilters.SampleFilters.getAweStruckVibeFilter();
        FilterManager.clear();
        FilterManager.add(original);
        FilterManager.add(grey);
        List<FilterItem> items = FilterManager.process(RuntimeEnvironment.getApplication());
        assertEquals(Arrays.asList(original, grey), items);
        // The shared source is neither recycled nor changed, while each item gets its own
        // thumbnail: the unfiltered one stays red and the filtered one does not.
        assertFalse(shared.isRecycled());
        assertEquals(Color.RED, shared.getPixel(1, 1));
        assertEquals(Color.RED, original.image.getPixel(1, 1));
        assertNotEquals(Color.RED, grey.image.getPixel(1, 1));
    }

    @Test
    public void trimKeepsJustTheVisiblePixels() {
        swmsdWWEPhotoActivity editor = openEditor(photo(30, 20));
        Bitmap layer = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // A fully transparent layer trims to null.
        assertNull(editor.trimTransparentBounds(layer));
        for (int x = 10; x < 20; x++) {
            // Alpha 0x01 is nearly invisible but still counts, so rows 5 and 7 over x 10 to 19
            // give a 10×3 result with the green row at the bottom.
            layer.setPixel(x, 5, 0x01000000);
            layer.setPixel(x, 7, Color.GREEN);
        }
        Bitmap trimmed = editor.trimTransparentBounds(layer);
        assertEquals(10, trimmed.getWidth());
        assertEquals(3, trimmed.getHeight());
        // Green at (0, 2) confirms the cut starts at x 10 and y 5.
        assertEquals(Color.GREEN, trimmed.getPixel(0, 2));
    }

    @Test
    public void adCallsReachStandInsThatShowNothing() {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        swmsdWWEPhotoActivity editor = openEditor(photo(300, 200));
        // Clicks 1 and 4 on the sticker tab ask AdMob for an interstitial.
        for (int i = 0; i < 4; i++) {
            editor.findViewById(R.id.sticker1).performClick();
        }
        editor.findViewById(R.id.textbox).performClick();
        editor.findViewById(R.id.save).performClick();
        editor.findViewById(R.id.btnGallry).performClick();
        idle();
        // The latest toast is the placement-not-ready message, which shows the ad calls ran
        // without showing an ad.
        assertEquals("This Placement is not ready!", ShadowToast.getTextOfLatestToast());
    }

    /** Runs Android's own MediaStore.Images.Media.getBitmap, which Robolectric replaces with a blank 100×100. */
    @Implements(MediaStore.Images.Media.class)
    public static class AndroidMediaStoreImages {

        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // reflector with @Direct calls the framework's own static method in place of
            // Robolectric's version, so the picked PNG is decoded with its real size and colours.
            return reflector(Media.class).getBitmap(resolver, uri);
        }

        @ForType(MediaStore.Images.Media.class)
        interface Media {
            @Static
            @Direct
            Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException;
        }
    }

    @Test
    @Config(shadows = AndroidMediaStoreImages.class)
    public void galleryPicksCropsToASquareAndShowsIt() throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        Bitmap before = photo(50, 50);
        swmsdWWEPhotoActivity editor = openEditor(before);
        editor.findViewById(R.id.btnGallry).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(editor).getNextStartedActivityForResult();
        // The gallery button starts a chooser for a result, with request code 1.
        assertEquals(1, chooser.requestCode);
        shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        // An OK result with no data leaves the shown photo unchanged.
        assertSame(before, shownPhoto(editor));

        shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(writePng(photo(300, 200), "pick.png")));
        // Picking a real 300×200 image makes the editor start the crop screen, with request code
        // 69.
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        // The cropper is built from the editor's intent and has already finished with OK after
        // setup, so its output file can be read.
        Activity cropper = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity.class, crop.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Intent result = shadowOf(cropper).getResultIntent();
        Bitmap cropped = BitmapFactory.decodeFile(com.yalantis.ucrop.UCrop.getOutput(result).getPath());
        // The centred cut keeps the red left half and the blue right half.
        assertTrue(Color.red(cropped.getPixel(20, 100)) > 200 && Color.blue(cropped.getPixel(20, 100)) < 60);
        assertTrue(Color.blue(cropped.getPixel(180, 100)) > 200 && Color.red(cropped.getPixel(180, 100)) < 60);

        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, result);
        // The centred square of a 300×200 image is 200×200, and the editor shows that cropped
        // bitmap, which is the same one now held in SharedImageHolder.
        assertEquals(200, shownPhoto(editor).getWidth());
        assertEquals(200, shownPhoto(editor).getHeight());
        assertSame(CommonDataUtils.SharedImageHolder.bitmap, shownPhoto(editor));
    }

    @Test
    public void aPictureTheCropCannotReadShowsTheCropError() throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        swmsdWWEPhotoActivity editor = openEditor(photo(50, 50));
        editor.findViewById(R.id.btnGallry).performClick();
        // The URI names a cache file that was never written, so the cropper cannot read it.
        Intent pick = new Intent().setData(Uri.fromFile(new File(editor.getCacheDir(), "missing.png")));
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK, pick);
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        Activity cropper = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity.class, crop.intent).setup().get();
        // The cropper finishes with result code 96 and puts an error in its result intent.
        assertEquals(96, shadowOf(cropper).getResultCode());
        Throwable error = com.yalantis.ucrop.UCrop.getError(shadowOf(cropper).getResultIntent());

        shadowOf(editor).receiveResult(crop.intent, 96, shadowOf(cropper).getResultIntent());
        // When that result is fed back, the editor toasts the error's message.
        assertEquals(error.getMessage(), ShadowToast.getTextOfLatestToast());
    }
}
