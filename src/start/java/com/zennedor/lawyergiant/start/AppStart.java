/*
 * Runs the app's launcher activity inside a Robolectric test against a local backend server. The
 * test starts the server, points the app's API and OSS system properties at it, finds the launcher
 * through the package manager and builds that activity through its whole start-up. It then drains
 * the main looper, prints the visible texts and renders the window to a PNG. The server is stopped
 * in finally whatever fails along the way.
 */
package com.zennedor.lawyergiant.start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennedor.backend.BackendServer;
import com.zennedor.lawyergiant.http.RetrofitUtils;
import com.zennedor.lawyergiant.utils.OssUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on this machine, with Robolectric as the host: starts the backend stand-in on
 * 127.0.0.1, boots the application class, launches the launcher activity that the manifest
 * names, prints the texts on its screen and writes a screenshot to target/start/screen.png.
 * Run: mvn test -Dtest=AppStart -Dsurefire.redirect=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The port comes from the backend.port system property, and is 8089 if that is unset.
        BackendServer server = BackendServer.start(Integer.getInteger("backend.port", 8089));
        // Both properties are set before any activity is built. OssUtils.objectUrl reads its
        // property on every call, so object URLs loaded from here on go to the server's OSS
        // address.
        System.setProperty(RetrofitUtils.API_HOST_PROPERTY, server.url());
        System.setProperty(OssUtils.ENDPOINT_PROPERTY, server.ossUrl());
        try {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0);
            // Only the first match is used. get(0) throws if the manifest names no launcher.
            String launcher = launchers.get(0).activityInfo.name;
            System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
            System.out.println("Backend stand-in: " + server.url() + ", OSS stand-in: " + server.ossUrl());
            System.out.println("Launcher: " + launcher);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher);
            // The launch intent keeps the MAIN action and launcher category and gains the class
            // name, so the activity gets an intent like a tap on the icon would give.
            Activity activity = Robolectric.buildActivity(cls, main.setClassName(
                    RuntimeEnvironment.getApplication(), launcher)).setup().get();
            // Runs work the activity posted to the main thread during start-up before the screen
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Screen texts:");
            printTexts(activity.getWindow().getDecorView());
            View root = activity.getWindow().getDecorView();
            // An exact 1080 by 1920 pass gives the window a fixed size to lay out at, and the
            // bitmap matches it.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/start/screen.png");
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("Screenshot: " + out.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the view tree depth first, printing every non-empty TextView, buttons included. A view
     * that is not VISIBLE is skipped together with all its children.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
