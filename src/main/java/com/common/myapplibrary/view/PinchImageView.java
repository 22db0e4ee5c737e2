/*
 * Draws its drawable through an image matrix built from two parts: a fit matrix rebuilt from the
 * drawable and view sizes, and an outer matrix that holds the user's zoom and pan. A pinch scales
 * outer about the fingers' focus, a drag translates it and a double tap resets it. After every
 * change, apply recomputes the shown matrix and moves outer so the image stays centred or edge to
 * edge. New drawables and size changes also call apply, so the same rules hold after layout.
 */
package com.common.myapplibrary.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view the user can zoom with two fingers (1x to 4x) and move when zoomed; the image
 * starts fitted to the view and a double tap fits it again.
 */
public class PinchImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    /**
     * Maps drawable coordinates into the view, centred and whole; rebuilt on every apply.
     */
    private final Matrix fit = new Matrix();
    /**
     * User zoom and pan in view coordinates; the identity matrix means the plain fitted image.
     */
    private final Matrix outer = new Matrix();
    private final Matrix shown = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                // Clamps the factor so the total zoom stays within 1x to 4x. At scale 3 a pinch
                // factor of 1.5 is cut to 4/3, landing on 4x; at scale 1 any factor below 1
                // becomes 1.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                outer.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // The scroll distances run from the new point back to the old one, so they are
                // negated to move the image with the finger.
                outer.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                outer.reset();
                apply();
                return true;
            }
        });
    }

    private float currentScale() {
        float[] values = new float[9];
        outer.getValues(values);
        // outer only ever receives uniform scales and translations, so its x scale is the current
        // zoom.
        return values[Matrix.MSCALE_X];
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Drags are not passed on during a pinch, so two moving fingers only zoom.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Consumes every event so both detectors get the whole gesture stream.
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        apply();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor can set a drawable before the fields exist, while outer is still
        // null.
        if (outer != null) {
            outer.reset();
            apply();
        }
    }

    /** Fits the image into the view, then applies the user's zoom and keeps the image in view. */
    private void apply() {
        Drawable d = getDrawable();
        // Waits until the view is laid out and the drawable has a real width; drawables without
        // one are left as they are.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        RectF view = new RectF(0, 0, getWidth(), getHeight());
        fit.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()), view, Matrix.ScaleToFit.CENTER);
        shown.set(fit);
        shown.postConcat(outer);
        RectF bounds = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        shown.mapRect(bounds);
        // An axis that fits is centred; otherwise a gap at an edge is pulled back. A view 1000
        // wide showing a 2000-wide image from 100 to 2100 gets dx = -100, so the image's left edge
        // meets the view's.
        float dx = bounds.width() <= view.width() ? view.centerX() - bounds.centerX()
                : Math.min(0, -bounds.left) + Math.max(0, view.right - bounds.right);
        float dy = bounds.height() <= view.height() ? view.centerY() - bounds.centerY()
                : Math.min(0, -bounds.top) + Math.max(0, view.bottom - bounds.bottom);
        // The correction is stored in outer too, so the next gesture starts from the clamped
        // place.
        outer.postTranslate(dx, dy);
        shown.postTranslate(dx, dy);
        setImageMatrix(shown);
    }
}
