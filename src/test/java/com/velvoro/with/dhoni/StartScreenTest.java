/*
 * Robolectric tests of the start screen. The start button must launch a chooser that wraps an
 * ACTION_GET_CONTENT request for any image type. A RESULT_OK answer carrying a readable URI starts
 * the editor, which shows that picture, while a URI that cannot be read keeps the user on the
 * start screen and shows a toast. The album button opens the album screen.
 */
package com.velvoro.with.dhoni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class StartScreenTest extends AppTestCase {

    @Test
    public void startPicksAPhotoAndOpensTheEditorShowingIt() throws Exception {
        swmsdMainActivity start = Robolectric.setupActivity(swmsdMainActivity.class);
        start.findViewById(R.id.btnStart).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // The result goes back under the chooser intent that was started, so the activity receives
        // the request code it used.
        shadowOf(start).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(writePng(photo(60, 40), "picked.png")));
        Intent editorIntent = nextStarted(start);
        assertEquals(swmsdWWEPhotoActivity.class.getName(), editorIntent.getComponent().getClassName());

        swmsdWWEPhotoActivity editor = Robolectric.buildActivity(swmsdWWEPhotoActivity.class, editorIntent).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.image_view)).getDrawable()).getBitmap();
        assertEquals(60, shown.getWidth());
        // Comparing one pixel with a freshly drawn photo(60, 40) relies on photo() drawing the
        // same pixels for the same size each time.
        assertEquals(photo(60, 40).getPixel(50, 10), shown.getPixel(50, 10));
    }

    @Test
    public void anUnreadablePickStaysOnTheStartScreen() throws Exception {
        swmsdMainActivity start = Robolectric.setupActivity(swmsdMainActivity.class);
        start.findViewById(R.id.btnStart).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(start).getNextStartedActivityForResult();
        // Clearing the queue first means a null from nextStarted shows that the unreadable pick
        // started nothing.
        shadowOf(start).clearNextStartedActivities();
        // Keeps the scheme and authority of a real written PNG but replaces the path with
        // "/missing.png", so opening the stream fails.
        shadowOf(start).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(writePng(photo(4, 4), "x.png").buildUpon().path("/missing.png").build()));
        assertNull(nextStarted(start));
        assertEquals(start.getString(R.string.toast_cannot_retrieve_selected_image), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myAlbumOpensTheAlbum() {
        swmsdMainActivity start = Robolectric.setupActivity(swmsdMainActivity.class);
        start.findViewById(R.id.btnMyAlbum).performClick();
        assertEquals(swmsdMyGallaryActivity.class.getName(), nextStarted(start).getComponent().getClassName());
    }
}
