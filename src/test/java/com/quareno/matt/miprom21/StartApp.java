/*
 * Starts the app once as a program rather than as a test. main hands this class to JUnit so that
 * Robolectric can set up its Android environment. run starts MainActivity and waits out the
 * splash. It then prints the title and the visible buttons and draws the window into a PNG, with
 * native graphics mode producing real pixels.
 */
package com.quareno.matt.miprom21;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The start, not a test: mvn -q test-compile exec:java runs MainActivity in Robolectric as a phone
 * starts it, prints the buttons that show after the splash and draws the screen to target/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        // Set before runClasses creates the Robolectric runner that reads it.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Exits with 0 only when run passed, so a shell or build can tell that the start failed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws IOException {
        MainActivity main = Screens.startMain();
        // Waits out the three seconds, so the splash has gone and the menu buttons show, as
        // MainActivityTest expects.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        System.out.println(main.getTitle());
        View screen = main.getWindow().getDecorView();
        print(screen);

        // createBitmap throws if the decor view's width or height is zero.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/main.png")) {
            // The quality of 100 has no effect for PNG, which is lossless.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture of the screen: target/main.png");
    }

    private static void print(View view) {
        // isShown needs the view and all its parents to be visible, so buttons inside a hidden
        // parent are left out.
        if (view instanceof Button && view.isShown()) {
            System.out.println("[ " + ((Button) view).getText() + " ]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
