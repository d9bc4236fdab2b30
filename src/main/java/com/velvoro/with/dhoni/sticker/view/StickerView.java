/*
 * Draws a movable sticker over the photo and handles its gestures. The bitmap is drawn through one
 * Matrix: placeIfNeeded sets it once the view has a size, drags translate it, and the bottom-right
 * handle scales and rotates it about the bitmap's centre. corners() maps the bitmap's corners
 * through the same matrix, so drawing and hit tests agree. A down event picks a mode, each move
 * applies it from the last position, and up or cancel clears it.
 */
package com.velvoro.with.dhoni.sticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.velvoro.with.dhoni.sticker.StickerLayer;

/**
 * One sticker over the photo. The view fills its parent and draws its bitmap through a matrix,
 * centred at first. In edit mode it also draws a frame, a delete corner (top left) and a
 * scale/rotate corner (bottom right); outside edit mode only the bitmap.
 */
public class StickerView extends View implements StickerLayer {

    public interface StickerOperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);
    }

    private static final int NONE = 0, DRAG = 1, SCALE_ROTATE = 2;

    private final Matrix matrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The radius of the corner circles, 12 dp in pixels; a touch counts as hitting a corner within
     * 1.5 times this.
     */
    private final float cornerRadius;
    private Bitmap bitmap;
    /**
     * False until placeIfNeeded has centred the bitmap; setBitmap clears it, and the next
     * placement replaces the whole matrix, dropping earlier drags and scaling.
     */
    private boolean placed;
    private boolean inEdit;
    private int mode = NONE;
    private float lastX, lastY;
    private StickerOperationListener operationListener;

    public StickerView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        cornerRadius = 12 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.parseColor("#D50000"));
        handlePaint.setColor(Color.parseColor("#2962FF"));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(StickerOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    public void leaveEditMode() {
        setInEdit(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        placeIfNeeded();
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            // Draws four edges, from corner i to corner i+1, with % 8 wrapping the last one back
            // to the first; the frame follows any rotation because the corners are mapped.
            float[] c = corners();
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], framePaint);
            }
            // c[0],c[1] is the top-left corner (delete) and c[4],c[5] is the bottom-right corner
            // (scale/rotate), the same points the touch code tests.
            canvas.drawCircle(c[0], c[1], cornerRadius, deletePaint);
            canvas.drawCircle(c[4], c[5], cornerRadius, handlePaint);
        }
    }

    /**
     * Centres the bitmap, at most half the view's size, once the view has a size.
     */
    private void placeIfNeeded() {
        if (placed || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fits the bitmap in half the view on both axes but never enlarges it. In a 400×300 view,
        // a 300×100 bitmap gets min(1, min(200/300, 150/100)) = 0.667 and lands at (100, about
        // 117).
        float scale = Math.min(1f, Math.min(getWidth() / 2f / bitmap.getWidth(), getHeight() / 2f / bitmap.getHeight()));
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        placed = true;
    }

    /**
     * The bitmap's corners on the view: top left, top right, bottom right, bottom left.
     */
    private float[] corners() {
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    private boolean near(MotionEvent event, float x, float y) {
        return Math.hypot(event.getX() - x, event.getY() - y) <= cornerRadius * 1.5f;
    }

    private boolean onSticker(MotionEvent event) {
        Matrix inverse = new Matrix();
        // Mapping the touch back through the inverse gives bitmap coordinates, so the bounds check
        // still holds once the sticker is scaled or rotated.
        matrix.invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    /**
     * A touch that misses the sticker and its corners is left to the views below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        placeIfNeeded();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // The delete corner is checked first and wins when the corners overlap; it
                // consumes the down event but leaves mode NONE, so later moves change nothing.
                if (inEdit && near(event, c[0], c[1])) {
                    mode = NONE;
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    return true;
                }
                if (inEdit && near(event, c[4], c[5])) {
                    mode = SCALE_ROTATE;
                } else if (onSticker(event)) {
                    mode = DRAG;
                    if (operationListener != null) {
                        operationListener.onEdit(this);
                    }
                } else {
                    // Returning false on a down means this view gets none of the gesture's later
                    // events, so a sticker beneath it or the photo can take the touch.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                } else if (mode == SCALE_ROTATE) {
                    float[] centre = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                    matrix.mapPoints(centre);
                    double before = Math.hypot(lastX - centre[0], lastY - centre[1]);
                    double after = Math.hypot(event.getX() - centre[0], event.getY() - centre[1]);
                    // A zero distance would divide by zero or give an undefined angle, so a touch
                    // exactly on the centre skips this step.
                    if (before > 0 && after > 0) {
                        // The scale is the ratio of the finger's distances from the centre, so
                        // moving from 50 px to 100 px away doubles the size. The change in angle
                        // rotates the sticker, and both happen about the centre, which stays in
                        // place.
                        float scale = (float) (after / before);
                        float degrees = (float) Math.toDegrees(Math.atan2(event.getY() - centre[1], event.getX() - centre[0])
                                - Math.atan2(lastY - centre[1], lastX - centre[0]));
                        matrix.postScale(scale, scale, centre[0], centre[1]);
                        matrix.postRotate(degrees, centre[0], centre[1]);
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        // Recorded for every handled event, including down, so the first move is measured from the
        // down position.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
