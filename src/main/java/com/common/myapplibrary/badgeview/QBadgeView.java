/*
 * Draws the badge itself in onDraw, sized and placed from the text size and gravity fields.
 * bindTarget must come first: it wraps the target in a FrameLayout and puts this view over it at
 * the same size. The setters only change the paints or fields and call invalidate. The text
 * controls visibility: null hides the badge, an empty string draws a dot, and any other text draws
 * a pill with that text.
 */
package com.common.myapplibrary.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The badge view: bindTarget puts the target and the badge together in a frame where the target
 * stood, and the badge draws over the target's corner. Nothing shows until text is set; hide
 * takes the badge away until text is set again.
 */
public class QBadgeView extends View implements Badge {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;
    /**
     * The default places the badge in the top end corner.
     */
    private int gravity = Gravity.END | Gravity.TOP;

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The text starts at 11 sp in pixels for this display; the badge's size follows from it.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
        // Hidden until setBadgeText gives it text.
        setVisibility(GONE);
    }

    @Override
    public Badge bindTarget(View target) {
        // A target that has no parent yet is left as it is, and the badge is then not attached
        // anywhere.
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            // The frame takes the target's index and layout params, so it fills the same place in
            // the parent. The badge is added after the target, so it draws on top.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            parent.addView(container, index, params);
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    @Override
    public Badge setBadgeText(String text) {
        this.text = text;
        // Only null hides the badge; an empty string makes it visible as a dot.
        setVisibility(text == null ? GONE : VISIBLE);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        if (showShadow) {
            // The shadow is a 3 px blur shifted 1 px down in a translucent black.
            backgroundPaint.setShadowLayer(3, 0, 1, 0x55000000);
        } else {
            backgroundPaint.clearShadowLayer();
        }
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()) : size);
        invalidate();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        text = null;
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (text == null) {
            return;
        }
        // Example at 33 px text: a dot is 23.1 px high and a text badge 49.5 px.
        float height = text.isEmpty() ? textPaint.getTextSize() * 0.7f : textPaint.getTextSize() * 1.5f;
        // The width is at least the height. If "5" measures 18 px, 18 + 29.7 = 47.7 is below 49.5,
        // so the badge is a circle. If "99+" measures 50 px, the width is 79.7, so it is a pill.
        float width = Math.max(height, textPaint.measureText(text) + height * 0.6f);
        // Resolves START and END to left or right from the layout direction, so a right-to-left
        // layout mirrors the badge.
        int absolute = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
        // Anything but LEFT, center included, puts the badge at the right edge; likewise only
        // BOTTOM moves it down.
        float left = (absolute & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? 0 : getWidth() - width;
        float top = (absolute & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? getHeight() - height : 0;
        RectF badge = new RectF(left, top, left + width, top + height);
        // A corner radius of half the height gives round ends.
        canvas.drawRoundRect(badge, height / 2, height / 2, backgroundPaint);
        if (!text.isEmpty()) {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // enough to center the glyphs on the badge.
            canvas.drawText(text, badge.centerX(), badge.centerY() - (metrics.ascent + metrics.descent) / 2, textPaint);
        }
    }
}
