// Stand-in for SignatureView (com.f1reking.signatureview, not served here): a small working signing pad that records
// the strokes drawn on it and saves them as an image. Only the members the app calls.
package com.f1reking.signatureview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

public class SignatureView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int backColor = Color.TRANSPARENT;
    private boolean touched;

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setBackColor(int color) {
        backColor = color;
        invalidate();
    }

    /** Whether anything has been drawn since the pad was made or cleared. */
    public boolean getTouched() {
        return touched;
    }

    public void clear() {
        path.reset();
        touched = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                touched = true;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backColor);
        canvas.drawPath(path, paint);
    }

    /**
     * Writes the pad as an image (PNG for a .png path, else JPEG on white); clearBlank crops it to the strokes with
     * blank pixels around them.
     */
    public void save(String file, boolean clearBlank, int blank) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        boolean png = file.toLowerCase().endsWith(".png");
        if (!png) canvas.drawColor(Color.WHITE);
        draw(canvas);
        if (clearBlank && touched) {
            RectF r = new RectF();
            path.computeBounds(r, true);
            int left = Math.max(0, (int) r.left - blank), top = Math.max(0, (int) r.top - blank);
            int right = Math.min(bitmap.getWidth(), (int) r.right + blank), bottom = Math.min(bitmap.getHeight(), (int) r.bottom + blank);
            if (right > left && bottom > top) bitmap = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
    }
}
