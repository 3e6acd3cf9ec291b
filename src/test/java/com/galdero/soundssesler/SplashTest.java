/*
 * Starts MySplashScreen and polls for the intent it starts from its own thread. It checks that the
 * intent resolves to MainActivity and that the splash is finishing, and that a splash recreated
 * during its delay still starts the next screen only once.
 */
package com.galdero.soundssesler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** Waits at most 10 s for the activity's splash thread to start the next screen. */
    private static Intent nextStarted(MySplashScreen splash) throws InterruptedException {
        // 100 tries 100 ms apart give 10 s. Polling with sleep is needed because the start comes
        // from another thread, not from a looper the test can run.
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void splashHandsOnToTheSoundsScreenAndCloses() throws Exception {
        MySplashScreen splash = Robolectric.buildActivity(MySplashScreen.class).setup().get();

        Intent next = nextStarted(splash);

        assertNotNull("the splash started nothing", next);
        assertEquals("android.intent.action.SOUNDS_FRAGMENT", next.getAction());
        // Resolving through the package manager checks that the manifest maps the action to
        // MainActivity.
        ResolveInfo answer = splash.getPackageManager().resolveActivity(next, 0);
        assertEquals(MainActivity.class.getName(), answer.activityInfo.name);
        // Finishing may follow the start slightly later on that thread, so it gets another 10 s.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) Thread.sleep(100);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashRotatedDuringItsDelayStartsTheNextScreenOnce() throws Exception {
        ActivityController<MySplashScreen> splash = Robolectric.buildActivity(MySplashScreen.class).setup();
        splash.recreate();

        assertNotNull(nextStarted(splash.get()));
        // getNextStartedActivity removes the intent it returns, so anything found after this pause
        // is a second start.
        Thread.sleep(2000);
        assertNull("the next screen was started twice", shadowOf(splash.get()).getNextStartedActivity());
    }
}
