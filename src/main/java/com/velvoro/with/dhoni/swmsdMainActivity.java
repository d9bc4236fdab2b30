/*
 * Turns the user's picture choice into the shared photo that the editor works on. The Start button
 * asks for image content, and onActivityResult decodes the returned Uri into
 * SharedImageHolder.bitmap. Only after that does it start swmsdWWEPhotoActivity, which reads that
 * static field. A cancelled pick starts nothing, and one that cannot be read shows a toast
 * instead.
 */
package com.velvoro.with.dhoni;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.velvoro.with.dhoni.CommonDataUtils.SharedImageHolder;

import java.io.FileNotFoundException;

/**
 * Start screen: "Start" picks a photo and opens the editor with it, "My Album" opens the saved
 * pictures.
 */
public class swmsdMainActivity extends AppCompatActivity {

    /**
     * Request code that onActivityResult matches to recognise the picker's reply.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any app offering image content may answer, and its Uri comes back to
                // onActivityResult.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_picture)), PICK_IMAGE);
            }
        });
        findViewById(R.id.btnMyAlbum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(swmsdMainActivity.this, swmsdMyGallaryActivity.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies to other requests, cancellations and replies without a Uri return early, leaving
        // the shared bitmap as it was.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            SharedImageHolder.bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
        } catch (FileNotFoundException e) {
            SharedImageHolder.bitmap = null;
        }
        // Null here covers both a missing file and data that BitmapFactory could not decode.
        if (SharedImageHolder.bitmap == null) {
            Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
        } else {
            startActivity(new Intent(this, swmsdWWEPhotoActivity.class));
        }
    }
}
