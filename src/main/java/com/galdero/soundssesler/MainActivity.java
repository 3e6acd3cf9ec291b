/*
 * Inflates activity_main and gives its pager a SectionsPagerAdapter built on the activity's
 * support FragmentManager. From then on the pager drives the adapter, asking it for the page
 * count, for a fragment for each position it has not yet filled, and for each title. The fragments
 * that getItem makes are then kept by that FragmentManager.
 */
package com.galdero.soundssesler;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * The sounds screen, started by the splash through the action android.intent.action.SOUNDS_FRAGMENT.
 * Its four pages are FragmentA to FragmentD, swiped through in a ViewPager under a title strip.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The layout must hold a ViewPager with id pager: a missing id makes setAdapter throw a
        // NullPointerException, and another view type fails this cast.
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager()));
    }

    /**
     * Hands out one page a position. The pager keeps each fragment once it is made, so a page's
     * players outlive its view.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The pager asks for a position only when the FragmentManager holds no fragment for it
         * yet. Every position past 2 falls to default, so getCount and these cases must change
         * together.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new FragmentA();
                case 1:
                    return new FragmentB();
                case 2:
                    return new FragmentC();
                default:
                    return new FragmentD();
            }
        }

        @Override
        public int getCount() {
            // Counts case 0, 1, 2 and default, the last of which serves position 3.
            return 4;
        }

        /**
         * Uses the same position order as getItem, so each title in the strip sits over its own
         * page. It calls the outer activity's getString, which is why this class is not static.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.title_section1);
                case 1:
                    return getString(R.string.title_section2);
                case 2:
                    return getString(R.string.title_section3);
                default:
                    return getString(R.string.title_section4);
            }
        }
    }
}
