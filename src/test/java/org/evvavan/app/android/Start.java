/*
 * Launches the app under Robolectric with native graphics, logged out or logged in with the
 * start.email and start.password system properties, then draws the shown activity's window into a
 * bitmap and saves it as a PNG.
 */
package org.evvavan.app.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): launches the program against the server stand-in and writes what is on the
 * screen to target/start.png. -Dstart.email / -Dstart.password log in first.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        String email = System.getProperty("start.email");
        Activity activity = email == null ? launch() : launchLoggedIn(email, System.getProperty("start.password"));
        // A finishing activity is not what stays on screen, so next(activity) gives the one to
        // capture instead.
        if (activity.isFinishing()) activity = next(activity);
        System.out.println("Start: " + activity.getClass().getSimpleName() + " on screen");
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so Android ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Start: written to target/start.png");
    }
}
