/** Stand-in for ImageViewTouch (stubs/, see README): an ImageView that shows a DisplayBitmap fitted and centred at its rotation, and zooms it by pinching. */
package com.theappguruz.imagezoom;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import v7.DisplayBitmap;

public final class ImageViewTouch extends AppCompatImageView {

    public DisplayBitmap displayBitmap;
    public float scale = 1f;
    private final ScaleGestureDetector detector;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                scale = Math.max(1f, Math.min(scale * d.getScaleFactor(), 8f));
                updateMatrix();
                return true;
            }
        });
    }

    /**
     * Shows the bitmap at its rotation; reset puts the zoom back to fit.
     */
    public void g(DisplayBitmap bitmap, boolean reset) {
        displayBitmap = bitmap;
        if (reset) {
            scale = 1f;
        }
        setImageBitmap(bitmap.getBitmap());
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return true;
    }

    private void updateMatrix() {
        if (displayBitmap == null || displayBitmap.getBitmap() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int rotation = displayBitmap.getRotation();
        boolean sideways = rotation % 180 != 0;
        float bw = sideways ? displayBitmap.getBitmap().getHeight() : displayBitmap.getBitmap().getWidth();
        float bh = sideways ? displayBitmap.getBitmap().getWidth() : displayBitmap.getBitmap().getHeight();
        float fit = Math.min(getWidth() / bw, getHeight() / bh) * scale;
        Matrix matrix = new Matrix();
        matrix.postTranslate(-displayBitmap.getBitmap().getWidth() / 2f, -displayBitmap.getBitmap().getHeight() / 2f);
        matrix.postRotate(rotation);
        matrix.postScale(fit, fit);
        matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(matrix);
    }
}
