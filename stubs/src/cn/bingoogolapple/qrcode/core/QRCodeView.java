// Stand-in for BGAQRCode's scanner view (cn.bingoogolapple.qrcode, its served 1.1.9 lacks
// Delegate.onCameraAmbientBrightnessChanged): a camera preview that spots QR codes. The camera is a device this host
// lacks: what it sees is the image file named in the system property bgaqrcode.camera.image (set by a test), shown as
// the preview; with none, opening the camera fails. Spotting decodes that image off the main thread and reports a
// code it finds, and a dark image, to the delegate on the main thread. Only the members the app calls.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class QRCodeView extends RelativeLayout {
    public static final String CAMERA_PROPERTY = "bgaqrcode.camera.image";
    /** Average brightness (0-255) under which the light counts as dark. */
    private static final int DARK = 60;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ImageView preview;
    private Delegate delegate;
    private Bitmap frame;
    private boolean spotting;

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new ImageView(context);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        frame = null;
        try (InputStream in = new FileInputStream(System.getProperty(CAMERA_PROPERTY, ""))) {
            frame = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // no camera image: the camera can't be opened
        }
        if (frame == null) {
            if (delegate != null) delegate.onScanQRCodeOpenCameraError();
            return;
        }
        preview.setImageBitmap(frame);
    }

    public void startSpot() {
        Bitmap seen = frame;
        if (seen == null || spotting) return;
        spotting = true;
        new Thread(() -> {
            boolean dark = brightness(seen) < DARK;
            String result = processBitmapData(seen);
            main.post(() -> {
                if (!spotting || delegate == null) return;
                // Only dark light is reported here, whereas BGAQRCode also calls this with false
                // when the light turns bright again.
                if (dark) delegate.onCameraAmbientBrightnessChanged(true);
                if (result != null) {
                    spotting = false;
                    delegate.onScanQRCodeSuccess(result);
                }
            });
        }).start();
    }

    public void stopCamera() {
        spotting = false;
        frame = null;
        preview.setImageBitmap(null);
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** The text of the code in the image, or null. */
    protected abstract String processBitmapData(Bitmap bitmap);

    private static int brightness(Bitmap b) {
        long sum = 0;
        int n = 0;
        for (int y = 0; y < b.getHeight(); y += 8) {
            for (int x = 0; x < b.getWidth(); x += 8, n++) {
                int c = b.getPixel(x, y);
                sum += (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
            }
        }
        return n == 0 ? 0 : (int) (sum / n);
    }
}
