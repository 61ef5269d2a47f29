/*
 * Runs the app's start path under Robolectric with native graphics, polling for the activity
 * Splash starts, then drawing MainActivity's window into a PNG and printing its visible texts.
 */
package com.weldanor.interakcje;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldanor.interakcje.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start on Robolectric, its host here (the README's start command runs it): Splash
 * loads the database, its intent opens MainActivity, whose window is saved as
 * target/main-activity.png and whose texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        Intent next = null;
        // Polls for up to 60 seconds: each pass runs the main looper's queued tasks, checks for a
        // started intent and sleeps 20 ms, so work posted from other threads has time to arrive.
        for (long end = System.currentTimeMillis() + 60000; next == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash.get()).getNextStartedActivity();
            Thread.sleep(20);
        }
        // Failing here gives a clear message instead of a null intent passed on to buildActivity.
        if (next == null) throw new IllegalStateException("Splash started nothing");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = main.getWindow().getDecorView();
        // setup() has laid the window out, so the bitmap takes the decor view's measured size;
        // createBitmap throws if either size is zero, and native graphics mode makes draw() paint
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/main-activity.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality argument is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + main.getClass().getSimpleName() + ", saved as " + png + ":");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with all its children, empty texts are not printed,
        // and texts print depth first in child order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
