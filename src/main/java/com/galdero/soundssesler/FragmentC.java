/*
 * Plays nine looping ambient sounds, each switched on and off by its own check box, so any mix of
 * them can run at once. onCreateView inflates the layout and looks up each box. It creates and
 * loops a player per sound resource on first use, and gives each box a click listener that starts
 * or pauses its player. The players are held in fields of the fragment, not the view, so they
 * outlive a rebuilt view and keep playing. onDestroy releases all nine when the fragment itself
 * goes away.
 */
package com.galdero.soundssesler;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

public class FragmentC extends Fragment
{
    /**
     * One player per sound, created in onCreateView the first time its field is null and released
     * in onDestroy.
     */
    public MediaPlayer hailPlayer;
    public MediaPlayer stormPlayer;
    public MediaPlayer forestPlayer;
    public MediaPlayer thunderPlayer;
    public MediaPlayer roofPlayer;
    public MediaPlayer windowPlayer;
    public MediaPlayer walkingPlayer;
    public MediaPlayer carPlayer;
    public MediaPlayer cityPlayer;

    /**
     * Looked up afresh on every onCreateView, so after each call these point at the boxes of the
     * newest view.
     */
    public CheckBox hailButton;
    public CheckBox stormButton;
    public CheckBox forestButton;
    public CheckBox thunderButton;
    public CheckBox roofButton;
    public CheckBox windowButton;
    public CheckBox walkingButton;
    public CheckBox carButton;
    public CheckBox cityButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_c,container,false);

        hailButton = (CheckBox)view.findViewById(R.id.hail_button);
        // The null check keeps an existing player when onCreateView runs again on the same
        // fragment instance, such as when its view is rebuilt from the back stack, so a sound
        // already playing is not joined by a second player.
        if (hailPlayer == null)
            hailPlayer = MediaPlayer.create(getActivity(),R.raw.hail);
        // Looping is set on both new and reused players, so the sound repeats until its box pauses
        // it.
        hailPlayer.setLooping(true);

        // The storm block and the seven after it repeat the hail steps, each with its own box,
        // resource and player.
        stormButton = (CheckBox)view.findViewById(R.id.storm_button);
        if (stormPlayer == null)
            stormPlayer = MediaPlayer.create(getActivity(),R.raw.storm);
        stormPlayer.setLooping(true);

        forestButton = (CheckBox)view.findViewById(R.id.forest_button);
        if (forestPlayer == null)
            forestPlayer = MediaPlayer.create(getActivity(),R.raw.forest);
        forestPlayer.setLooping(true);

        thunderButton = (CheckBox)view.findViewById(R.id.thunder_button);
        if (thunderPlayer == null)
            thunderPlayer = MediaPlayer.create(getActivity(),R.raw.thunder);
        thunderPlayer.setLooping(true);

        roofButton = (CheckBox)view.findViewById(R.id.roof_button);
        if (roofPlayer == null)
            roofPlayer = MediaPlayer.create(getActivity(),R.raw.roof);
        roofPlayer.setLooping(true);

        windowButton = (CheckBox)view.findViewById(R.id.window_button);
        if (windowPlayer == null)
            windowPlayer = MediaPlayer.create(getActivity(),R.raw.window);
        windowPlayer.setLooping(true);

        walkingButton = (CheckBox)view.findViewById(R.id.walking_button);
        if (walkingPlayer == null)
            walkingPlayer = MediaPlayer.create(getActivity(),R.raw.walking);
        walkingPlayer.setLooping(true);

        carButton = (CheckBox)view.findViewById(R.id.car_button);
        if (carPlayer == null)
            carPlayer = MediaPlayer.create(getActivity(),R.raw.car);
        carPlayer.setLooping(true);

        cityButton = (CheckBox)view.findViewById(R.id.city_button);
        if (cityPlayer == null)
            cityPlayer = MediaPlayer.create(getActivity(),R.raw.city);
        cityPlayer.setLooping(true);

        // Each button toggles its looping sound; stopping pauses and rewinds the player so it can restart.
        hailButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The branch follows the player's real state, not the box's. After a view rebuild,
                // a new box can show unchecked while the sound still plays, and a tap then stops
                // the sound.
                if (hailPlayer.isPlaying() == true) {
                    // A check box flips its own state on a click before this listener runs;
                    // setting it here pins the box to what the player is about to do, so checked
                    // means playing.
                    hailButton.setChecked(false);
                    // A paused player, unlike a stopped one, needs no preparing before it can
                    // start again.
                    hailPlayer.pause();
                    // Rewinds, so the next start plays the sound from the top.
                    hailPlayer.seekTo(0);
                }
                else {
                    hailButton.setChecked(true);
                    // The player is in the prepared state here from create, or paused from an
                    // earlier tap.
                    hailPlayer.start();
                }
            }
        });

        // Same toggle as hail: isPlaying chooses between pause-and-rewind and start.
        stormButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (stormPlayer.isPlaying() == true) {
                    stormButton.setChecked(false);
                    stormPlayer.pause();
                    stormPlayer.seekTo(0);
                }
                else {
                    stormButton.setChecked(true);
                    stormPlayer.start();
                }
            }
        });

        forestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forestPlayer.isPlaying() == true) {
                    forestButton.setChecked(false);
                    forestPlayer.pause();
                    forestPlayer.seekTo(0);
                }
                else {
                    forestButton.setChecked(true);
                    forestPlayer.start();
                }
            }
        });

        thunderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (thunderPlayer.isPlaying() == true) {
                    thunderButton.setChecked(false);
                    thunderPlayer.pause();
                    thunderPlayer.seekTo(0);
                }
                else {
                    thunderButton.setChecked(true);
                    thunderPlayer.start();
                }
            }
        });

        roofButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roofPlayer.isPlaying() == true) {
                    roofButton.setChecked(false);
                    roofPlayer.pause();
                    roofPlayer.seekTo(0);
                }
                else {
                    roofButton.setChecked(true);
                    roofPlayer.start();
                }
            }
        });

        windowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (windowPlayer.isPlaying() == true) {
                    windowButton.setChecked(false);
                    windowPlayer.pause();
                    windowPlayer.seekTo(0);
                }
                else {
                    windowButton.setChecked(true);
                    windowPlayer.start();
                }
            }
        });

        walkingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (walkingPlayer.isPlaying() == true) {
                    walkingButton.setChecked(false);
                    walkingPlayer.pause();
                    walkingPlayer.seekTo(0);
                }
                else {
                    walkingButton.setChecked(true);
                    walkingPlayer.start();
                }
            }
        });

        // Same toggle as hail, for the car sound.
        carButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (carPlayer.isPlaying() == true) {
                    carButton.setChecked(false);
                    carPlayer.pause();
                    carPlayer.seekTo(0);
                }
                else {
                    carButton.setChecked(true);
                    carPlayer.start();
                }
            }
        });

        // Same toggle as hail, for the city sound, the last of the nine.
        cityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cityPlayer.isPlaying() == true) {
                    cityButton.setChecked(false);
                    cityPlayer.pause();
                    cityPlayer.seekTo(0);
                }
                else {
                    cityButton.setChecked(true);
                    cityPlayer.start();
                }
            }
        });

        // Nothing here stops the players when this view is destroyed, so sounds go on until
        // onDestroy or a tap.
        return view;
    }

    /**
     * Release is done here rather than in onDestroyView because the players belong to the fragment
     * and are reused across views.
     */
    @Override public void onDestroy()
    {
        super.onDestroy();

        // A released player cannot be started again. The fields still refer to the released
        // objects afterwards, so no code may use them once this has run.
        hailPlayer.release();
        stormPlayer.release();
        forestPlayer.release();
        thunderPlayer.release();
        roofPlayer.release();
        windowPlayer.release();
        walkingPlayer.release();
        carPlayer.release();
        cityPlayer.release();
    }

}
