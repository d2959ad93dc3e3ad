/*
 * Launches the login screen with an ACTION_MAIN intent against a fresh PortalServer and lets its
 * requests settle. It then renders the whole window into a 1080 by 1920 bitmap, writes it as a PNG
 * under target/screenshots, and prints the absolute path.
 */
package com.drasavik.iccprobolinggokota;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.drasavik.iccprobolinggokota.activity.ActivityLogin;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): launches the app's launcher activity with the portal stand-in
 * serving, and saves a screenshot of the first screen. Not a test; surefire runs it only by name.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends PortalTest {

    @Test
    public void start() throws Exception {
        ActivityLogin login = launch(ActivityLogin.class, new Intent(Intent.ACTION_MAIN));
        settle();
        View screen = login.getWindow().getDecorView();
        // Exact measure specs and a layout to the same size fix the drawn window at 1080 by 1920,
        // whatever the emulated display is.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + login.getClass().getSimpleName() + ".png").getAbsoluteFile();
        // mkdirs creates target/screenshots on the first run, and the file is named after the
        // activity class.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of the first screen: " + file);
    }
}
