/*
 * Robolectric tests of the text screen, which the editor opens for a result to build a text
 * sticker. Before each test, the setup opens the editor, clicks its text button, builds the text
 * screen from the intent the editor started, and keeps that screen's TextView. The screen opens
 * with a text dialog already showing, so each test answers that dialog first. The tests check the
 * dialog, the font, style, colour, shadow, size, opacity and texture controls, and the PNG path
 * returned on save, which the editor turns into a new active sticker.
 */
package com.velvoro.with.dhoni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TextScreenTest extends AppTestCase {

    private swmsdWWEPhotoActivity editor;
    /**
     * Kept so the saved result can be delivered back to the editor under the same intent and
     * request code.
     */
    private ShadowActivity.IntentForResult opened;
    private swmsdTextActivity screen;
    private TextView text;

    @Before
    public void openFromTheEditor() {
        editor = openEditor(photo(300, 200));
        editor.findViewById(R.id.textbox).performClick();
        opened = shadowOf(editor).getNextStartedActivityForResult();
        // 444 is the request code the editor uses; the save test feeds its result back under this
        // same intent.
        assertEquals(444, opened.requestCode);
        screen = Robolectric.buildActivity(swmsdTextActivity.class, opened.intent).setup().get();
        idle();
        text = screen.findViewById(R.id.textView);
    }

    /**
     * Fails unless a dialog is showing, then types the text into its field and clicks the given
     * button, R.id.ok or R.id.cancel.
     */
    private static Dialog answer(String typed, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edt)).setText(typed);
        dialog.findViewById(button).performClick();
        return dialog;
    }

    /**
     * Clicks a toolbar button, then idles 300 ms so that posted work runs before the panel's
     * visibility is checked.
     */
    private void openPanel(int button, int panel) {
        screen.findViewById(button).performClick();
        idleFor(300);
        assertEquals(View.VISIBLE, screen.findViewById(panel).getVisibility());
    }

    private Shader shader() {
        return text.getPaint().getShader();
    }

    @Test
    public void theTextDialogSetsKeepsAndDefaultsTheText() {
        answer("Hello", R.id.ok);
        assertEquals("Hello", text.getText().toString());

        // Tapping the text reopens the dialog with the current text filled in; Cancel leaves the
        // text unchanged.
        text.performClick();
        assertEquals("Hello", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt)).getText().toString());
        answer("Other", R.id.cancel);
        assertEquals("Hello", text.getText().toString());

        screen.findViewById(R.id.llAddText).performClick();
        // OK with an empty field falls back to the default text rather than clearing the view.
        answer("", R.id.ok);
        assertEquals("Selfi With Dhoni", text.getText().toString());
    }

    @Test
    public void aFontRowSetsItsTypefaceAndTheStylesApply() {
        answer("Font", R.id.ok);
        openPanel(R.id.llFont, R.id.llFontLayout);
        assertEquals(3, screen.getResources().getStringArray(R.array.FontFamily).length);
        Typeface before = text.getTypeface();
        // Row 1 is expected to install a different Typeface object from the one in use before.
        item(screen, R.id.recyclerViewFont, 1).performClick();
        assertNotSame(before, text.getTypeface());

        openPanel(R.id.llTextBoldNormal, R.id.llNormalBoldLayout);
        // Opening the style panel hides the font panel, so only one panel shows at a time.
        assertEquals(View.GONE, screen.findViewById(R.id.llFontLayout).getVisibility());
        int[][] styles = {{R.id.tvBold, Typeface.BOLD}, {R.id.tvItalic, Typeface.ITALIC},
                {R.id.tvBItalic, Typeface.BOLD_ITALIC}, {R.id.tvNormal, Typeface.NORMAL}};
        // NORMAL is applied last, so the loop also checks that a style can be reset.
        for (int[] style : styles) {
            screen.findViewById(style[0]).performClick();
            assertEquals(style[1], text.getTypeface().getStyle());
        }
    }

    @Test
    public void aColourRowAndThePickerPaintTheText() {
        answer("Colour", R.id.ok);
        openPanel(R.id.btn_textColor, R.id.llColorMultiLayout);
        // A colour row paints with a LinearGradient shader, not a plain text colour.
        item(screen, R.id.recyclerViewColorGallery, 0).performClick();
        Shader fromList = shader();
        assertTrue(fromList instanceof LinearGradient);

        View picker = screen.findViewById(R.id.picker);
        // A touch at the picker's right edge, halfway down, must install a new gradient that is
        // not the same object as the list's.
        touch(picker, MotionEvent.ACTION_DOWN, picker.getWidth() - 1, picker.getHeight() / 2f);
        assertTrue(shader() instanceof LinearGradient);
        assertNotSame(fromList, shader());
    }

    @Test
    public void theShadowPanelSetsShadowSizeAndOpacity() {
        answer("Shadow", R.id.ok);
        openPanel(R.id.llShadowColor, R.id.textStyleLayout);
        ((SeekBar) screen.findViewById(R.id.shadowRadiosSeekBar)).setProgress(40);
        ((SeekBar) screen.findViewById(R.id.shadwoXYSeekBar)).setProgress(75);
        // Shadow radius progress 40 gives a radius of 10, and offset progress 75 gives dx 5.
        assertEquals(10f, text.getShadowRadius(), 0);
        assertEquals(5f, text.getShadowDx(), 0);
        item(screen, R.id.recyclerViewShadowcolorGallery, 2).performClick();
        // Shadow colour row 2 is #FF5252, and setting it must leave the text itself black.
        assertEquals(Color.parseColor("#FF5252"), text.getShadowColor());
        assertEquals(Color.BLACK, text.getCurrentTextColor());

        ((SeekBar) screen.findViewById(R.id.seekBarTextSize)).setProgress(60);
        ((SeekBar) screen.findViewById(R.id.textOpacitySeekBar)).setProgress(50);
        // Size progress 60 means 60 sp, so the pixel size is 60 times scaledDensity; opacity
        // progress 50 gives alpha 0.5.
        assertEquals(60 * screen.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
        assertEquals(0.5f, text.getAlpha(), 0);
    }

    @Test
    public void aTextureRowPaintsTheTextWithIt() throws Exception {
        answer("Texture", R.id.ok);
        screen.findViewById(R.id.llTextColor).performClick();
        // The texture list gets its adapter later, so the test polls for it instead of reading it
        // straight away.
        waitUntil(() -> screen.<android.support.v7.widget.RecyclerView>findViewById(R.id.recyclerViewTexturnPattern).getAdapter() != null);
        idleFor(300);
        assertEquals(3, screen.<android.support.v7.widget.RecyclerView>findViewById(R.id.recyclerViewTexturnPattern).getAdapter().getItemCount());
        item(screen, R.id.recyclerViewTexturnPattern, 0).performClick();
        // The texture shader is also applied later, so the test waits until it becomes a
        // BitmapShader.
        waitUntil(() -> shader() instanceof BitmapShader);
    }

    @Test
    public void saveReturnsThePngPathAndTheEditorAddsItAsASticker() {
        answer("Saved", R.id.ok);
        // Save must finish with RESULT_OK and a "text_path" extra naming an image file that
        // decodes.
        screen.findViewById(R.id.imgSave).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        String path = result.getStringExtra("text_path");
        assertTrue(BitmapFactory.decodeFile(path).getWidth() > 0);

        int before = stickers(editor).size();
        int toasts = ShadowToast.shownToastCount();
        // Delivering that result to the editor must add exactly one sticker, show no toast, and
        // make the new sticker the static activeSticker.
        shadowOf(editor).receiveResult(opened.intent, Activity.RESULT_OK, result);
        assertEquals(before + 1, stickers(editor).size());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertSame(stickers(editor).get(before), swmsdWWEPhotoActivity.activeSticker);
    }

    @Test
    public void backCancels() {
        answer("Back", R.id.cancel);
        screen.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }
}
