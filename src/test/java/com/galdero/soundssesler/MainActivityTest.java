/*
 * Starts MainActivity under Robolectric, then checks the adapter's page count and its titles in
 * order, the title strip, and that page 0 is a FragmentA whose view is already built.
 */
package com.galdero.soundssesler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsFourTitledPagesStartingWithThePageOfToggles() {
        // Each sound is reported as 1000 ms long with no preparation delay, so fragments that
        // build players do not fail on sounds that Robolectric cannot decode.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        PagerAdapter adapter = pager.getAdapter();
        assertEquals(4, adapter.getCount());
        String[] titles = {"Brainwaves", "Ambience", "Rain", "Animals"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], adapter.getPageTitle(i));
        }
        assertNotNull(activity.findViewById(R.id.pager_title_strip));

        // FragmentPagerAdapter tags each fragment as android:switcher:<pager id>:<position>, so
        // this finds the fragment placed at position 0.
        Object first = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":0");
        assertTrue(first instanceof FragmentA);
        // setup() runs through resume, so page 0's view exists here and getView() is not null.
        assertNotNull(((FragmentA) first).getView().findViewById(R.id.delta_button));
    }
}
