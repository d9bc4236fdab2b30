/*
 * Robolectric tests of saving an edited photo into a "modi" folder under the public Pictures
 * directory, and of the album screen that lists that folder. The album folder is the state the
 * tests share: the save tests expect it not to exist before they click save, and the album tests
 * write JPEGs into it before opening the album. The album tests check the two-column grid, the
 * full-screen pager dialog a cell opens, that dialog's share and set-as-wallpaper buttons, and
 * back navigation from the album and from the editor. fullScreenOfOnePicture builds the common
 * setup for the share and wallpaper tests.
 */
package com.velvoro.with.dhoni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class SaveAndAlbumTest extends AppTestCase {

    /**
     * Builds a new File on each call and never creates the directory, so listFiles() on it returns
     * null until something has written there.
     */
    private static File albumFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "modi");
    }

    /**
     * setupActivity drives the activity through create, start and resume; the 100 ms idle lets
     * work posted during startup run before a test reads the grid or photoPaths.
     */
    private static swmsdMyGallaryActivity openAlbum() {
        swmsdMyGallaryActivity album = Robolectric.setupActivity(swmsdMyGallaryActivity.class);
        idleFor(100);
        return album;
    }

    private static RecyclerView grid(swmsdMyGallaryActivity album) {
        return album.findViewById(R.id.recyclerViewGalleryPhoto);
    }

    @Test
    public void saveWritesTheEditedPhotoAsAJpegThatTheAlbumLists() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        swmsdWWEPhotoActivity editor = openEditor(photo(300, 200));
        addSticker(editor, R.id.recyclerViewWWE, 0);
        editor.findViewById(R.id.save).performClick();

        File[] saved = albumFolder().listFiles();
        assertEquals(1, saved.length);
        // A name must be eight digits, an underscore, six digits, then "_Image.jpg"; any other
        // pattern fails.
        assertTrue(saved[0].getName().matches("\\d{8}_\\d{6}_Image\\.jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        int w = jpeg.getWidth(), h = jpeg.getHeight();
        // Trimmed to the photo, whose 3:2 shape it keeps.
        assertEquals(w * 2 / 3.0, h, 2);
        // The photo's left edge must read red and its right edge blue, 5 px in from each side.
        assertTrue(Color.red(jpeg.getPixel(5, h / 2)) > 200);
        assertTrue(Color.blue(jpeg.getPixel(w - 5, h / 2)) > 200);
        // The red sticker sits over the blue half, with no edit frame around it.
        assertTrue(Color.red(jpeg.getPixel(w / 2 + 20, h / 2)) > 150);
        assertTrue(Color.green(jpeg.getPixel(w / 2 + 48, h / 2 + 48)) < 50);
        assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());

        // After saving, the editor starts the album itself; building the album from that same
        // intent checks that it lists exactly the one saved file.
        Intent albumIntent = nextStarted(editor);
        assertEquals(swmsdMyGallaryActivity.class.getName(), albumIntent.getComponent().getClassName());
        swmsdMyGallaryActivity album = Robolectric.buildActivity(swmsdMyGallaryActivity.class, albumIntent).setup().get();
        idle();
        assertEquals(Arrays.asList(saved[0].getAbsolutePath()), album.photoPaths);
    }

    @Test
    public void saveWithoutThePermissionAsksForItAndSavesOnceGranted() {
        swmsdWWEPhotoActivity editor = openEditor(photo(300, 200));
        String[] write = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Without the permission, save requests it with code 3 and writes nothing, so the folder
        // still does not exist.
        editor.findViewById(R.id.save).performClick();
        assertNull(albumFolder().listFiles());
        assertEquals(3, shadowOf(editor).getLastRequestedPermission().requestCode);
        // A denial must leave no dialog showing and still write no file.
        editor.onRequestPermissionsResult(3, write, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(albumFolder().listFiles());

        editor.findViewById(R.id.save).performClick();
        // The grant is applied before the result is delivered, so the activity's own permission
        // state matches the PERMISSION_GRANTED answer. Save then writes exactly one file and
        // closes whatever dialog it showed.
        grant(write);
        editor.onRequestPermissionsResult(3, write, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, albumFolder().listFiles().length);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anEmptyFolderGivesAnEmptyGrid() {
        // The folder is never created here, so the grid's adapter must report zero items rather
        // than fail.
        assertEquals(0, grid(openAlbum()).getAdapter().getItemCount());
    }

    @Test
    public void theAlbumListsEveryPictureTwoARowAndOpensOneFullScreen() throws Exception {
        albumFolder().mkdirs();
        List<String> names = Arrays.asList("a.jpg", "b.jpg", "c.jpg");
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(albumFolder(), name))) {
                // Each file is a 60x40 photo written as a quality-90 JPEG.
                photo(60, 40).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        swmsdMyGallaryActivity album = openAlbum();
        assertEquals(3, album.photoPaths.size());
        // Compared as sets because File.listFiles gives no guaranteed order.
        assertEquals(new HashSet<>(Arrays.asList(new File(albumFolder(), "a.jpg").getPath(), new File(albumFolder(), "b.jpg").getPath(),
                new File(albumFolder(), "c.jpg").getPath())), new HashSet<>(album.photoPaths));

        View first = item(album, R.id.recyclerViewGalleryPhoto, 0), second = item(album, R.id.recyclerViewGalleryPhoto, 1);
        View third = item(album, R.id.recyclerViewGalleryPhoto, 2);
        // Cells 0 and 1 share a row and cell 2 starts below it, which gives two columns.
        assertEquals(first.getTop(), second.getTop());
        assertTrue(third.getTop() > first.getBottom());
        // 30 px at the edges and between the columns, and cells of one width.
        assertEquals(30, first.getLeft());
        assertEquals(30, second.getLeft() - first.getRight());
        assertEquals(first.getWidth(), second.getWidth());

        // Clicking cell 1 must open the pager dialog at index 1, the clicked position.
        second.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, ((ViewPager) dialog.findViewById(R.id.viewPager)).getCurrentItem());
    }

    /**
     * The album is passed back through a one-element array, because the method's return value is
     * the dialog that the click on cell 0 opened.
     */
    private static Dialog fullScreenOfOnePicture(swmsdMyGallaryActivity[] album) throws Exception {
        albumFolder().mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(albumFolder(), "one.jpg"))) {
            photo(60, 40).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        album[0] = openAlbum();
        item(album[0], R.id.recyclerViewGalleryPhoto, 0).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void shareSendsThePictureThroughTheFileProvider() throws Exception {
        swmsdMyGallaryActivity[] album = new swmsdMyGallaryActivity[1];
        fullScreenOfOnePicture(album).findViewById(R.id.imgShare).performClick();
        Intent chooser = nextStarted(album[0]);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.velvoro.with.dhoni.myfileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("one.jpg"));
    }

    @Test
    public void setAsMakesThePictureTheWallpaper() throws Exception {
        swmsdMyGallaryActivity[] album = new swmsdMyGallaryActivity[1];
        fullScreenOfOnePicture(album).findViewById(R.id.imgSetAs).performClick();
        assertNotNull(shadowOf(WallpaperManager.getInstance(album[0])).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backFromTheAlbumAndFromTheEditorReturnsToTheStartScreen() {
        swmsdMyGallaryActivity album = openAlbum();
        album.onBackPressed();
        assertEquals(swmsdMainActivity.class.getName(), nextStarted(album).getComponent().getClassName());

        swmsdWWEPhotoActivity editor = openEditor(photo(30, 20));
        editor.findViewById(R.id.Iv_back_img).performClick();
        assertEquals(swmsdMainActivity.class.getName(), nextStarted(editor).getComponent().getClassName());
    }
}
