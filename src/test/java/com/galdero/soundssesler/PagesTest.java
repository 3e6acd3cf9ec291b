/*
 * Each test shows the sounds screen, switches the pager to one page and reads that page's fragment
 * back by its adapter tag. It then clicks that page's buttons or check boxes and reads the
 * player's state through Robolectric's MediaPlayer shadow. The last test also swipes away and back
 * to show that the page's view is rebuilt while its player is kept, and that destroying the
 * activity releases its players.
 */
package com.galdero.soundssesler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.State;

/** The four pages as MainActivity shows them, each swiped to in its ViewPager. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /**
     * Kept so the last test can step the same activity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> controller;
    private ViewPager pager;

    @Before
    public void showSoundsScreen() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        pager = (ViewPager) controller.get().findViewById(R.id.pager);
    }

    /**
     * Switches without a smooth scroll, then runs the main looper so the pager's fragment
     * transaction is done before the lookup. type.cast throws if the page holds a different class.
     */
    private <T extends Fragment> T swipeTo(int page, Class<T> type) {
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        return type.cast(controller.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + page));
    }

    private static State state(MediaPlayer player) {
        return shadowOf(player).getState();
    }

    /** One click starts the looping sound, the next stops it, and a quick third starts it again from the top. */
    private static void assertToggles(View button, MediaPlayer player) {
        // The shadow then answers a call made in the wrong player state as a device would, rather
        // than letting it pass, so a stop followed by a start that skips a needed step fails the
        // checks below.
        shadowOf(player).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
        button.performClick();
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        // Lets 300 ms pass between the first and second clicks. The third click follows the second
        // with no time passing, which is the quick tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        button.performClick();
        assertFalse(player.isPlaying());
        button.performClick();
        assertTrue("a quick tap did not start it again", player.isPlaying());
        // Runs anything that was posted, so the position is read only after the restart has
        // settled. A position of 0 means playback began again from the start.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("it did not start from the top", 0, player.getCurrentPosition());
    }

    /** As assertToggles, and the box's check follows its player. */
    private static void assertBoxToggles(CheckBox box, MediaPlayer player) {
        shadowOf(player).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
        box.performClick();
        assertTrue(box.isChecked());
        assertTrue(player.isPlaying());
        box.performClick();
        assertFalse(box.isChecked());
        // This third click, like the one in assertToggles, comes with no looper time after the
        // stop.
        box.performClick();
        assertTrue(box.isChecked());
        assertTrue("a quick tap did not start it again", player.isPlaying());
    }

    @Test
    public void pageATogglesEachSoundAndPlaysSeveralAtOnce() {
        FragmentA a = swipeTo(0, FragmentA.class);
        // Gamma is started first, so after delta is toggled twice, a gamma still playing shows
        // that each button drives only its own player.
        a.gammaButton.performClick();
        assertToggles(a.deltaButton, a.deltaPlayer);
        assertTrue("another sound stopped with it", a.gammaPlayer.isPlaying());
    }

    @Test
    public void pageBBoxesToggleTheirSounds() {
        FragmentB b = swipeTo(1, FragmentB.class);
        assertBoxToggles(b.musicBoxButton, b.musicBoxPlayer);
    }

    @Test
    public void pageCBoxesToggleTheirSounds() {
        FragmentC c = swipeTo(2, FragmentC.class);
        assertBoxToggles(c.hailButton, c.hailPlayer);
    }

    @Test
    public void pageDAnimalButtonsToggleTheirSounds() {
        FragmentD d = swipeTo(3, FragmentD.class);
        assertToggles(d.birdButton, d.birdPlayer);
    }

    @Test
    public void soundOutlivesItsViewAndIsReleasedWithThePage() {
        FragmentA a = swipeTo(0, FragmentA.class);
        View oldButton = a.deltaButton;
        MediaPlayer delta = a.deltaPlayer;
        oldButton.performClick();

        // Page 3 leaves page 0 outside the pager's default offscreen limit of one page. Page 0's
        // view is torn down, but FragmentPagerAdapter keeps the fragment itself.
        swipeTo(3, FragmentD.class);
        assertSame(a, swipeTo(0, FragmentA.class));

        assertNotSame("the view was not rebuilt", oldButton, a.deltaButton);
        // The rebuilt button must drive the same player, which kept playing while the page had no
        // view.
        assertSame(delta, a.deltaPlayer);
        assertTrue(delta.isPlaying());
        a.deltaButton.performClick();
        assertFalse(delta.isPlaying());

        // Destroying the activity destroys its fragments, and both of page A's players, played or
        // not, must end up released in State.END.
        controller.pause().stop().destroy();
        assertEquals(State.END, state(delta));
        assertEquals(State.END, state(a.gammaPlayer));
    }
}
