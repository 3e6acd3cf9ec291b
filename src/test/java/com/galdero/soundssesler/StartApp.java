/*
 * Resolves the package's launcher activity and builds it with that intent. It then polls the
 * activity for the intent it starts, resolves that intent and builds the activity that answers it
 * in the same way. After each launch it draws the window into a PNG, which the NATIVE graphics
 * mode makes hold real pixels.
 */
package com.galdero.soundssesler;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start example: does the host's part under Robolectric, which plays the device. It launches the
 * manifest's launcher, waits for it to start the next screen, launches the activity that answers
 * that intent, and saves a screenshot of each screen under target/. Run by the README's start
 * command; the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The device would decode the sounds; Robolectric is told their length instead.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Context context = RuntimeEnvironment.getApplication();

        // Limiting the intent to the app's own package keeps resolveActivity from picking another
        // package's launcher.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        Activity splash = launch(context, launcher);
        screenshot(splash, "target/screen-splash.png");

        Intent next = null;
        // Polls for up to 10 s, 100 tries 100 ms apart. Under Robolectric a started activity is
        // only recorded, so the next screen must be built here by hand.
        for (int i = 0; i < 100 && next == null; i++) {
            next = shadowOf(splash).getNextStartedActivity();
            if (next == null) Thread.sleep(100);
        }
        if (next == null) throw new AssertionError(splash.getClass().getName() + " started nothing in 10 s");
        Activity sounds = launch(context, next);
        screenshot(sounds, "target/screen-sounds.png");
    }

    private static Activity launch(Context context, Intent intent) throws Exception {
        ResolveInfo answer = context.getPackageManager().resolveActivity(intent, 0);
        if (answer == null) throw new AssertionError("no activity answers " + intent);
        // Throws ClassCastException if the resolved class is not an Activity.
        Class<? extends Activity> type = Class.forName(answer.activityInfo.name).asSubclass(Activity.class);
        // Building with the intent lets the activity read it through getIntent(), and setup()
        // takes it through create, start, resume and making it visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("started " + type.getName());
        return activity;
    }

    private static void screenshot(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The size comes from the laid-out decor view; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist or the stream cannot be opened;
        // try-with-resources closes the file even if compress throws.
        try (OutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + new File(path).getAbsolutePath());
    }
}
