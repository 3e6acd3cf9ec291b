/*
 * Builds a screen of eleven toggle buttons, each tied to its own looping sound, so any mix of the
 * sounds can play at the same time. onCreateView inflates the layout, finds each button, creates
 * that button's player only if the field is still null, and gives the button a click listener that
 * starts its player or pauses and rewinds it. The players are fields of the fragment, not of the
 * view, so a second onCreateView on the same instance reuses them and any sound already playing
 * goes on. onDestroy releases all eleven, and onCreateView must have run before it, since that is
 * where every player field is set.
 */
package com.galdero.soundssesler;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

public class FragmentA extends Fragment {

    /**
     * One player per sound, each paired by name with the button of the same prefix below. They
     * live as long as the fragment instance, which can outlast several inflated views.
     */
    public MediaPlayer deltaPlayer,lowThetaPlayer, midThetaPlayer, highThetaPlayer,
    lowAlphaPlayer, midAlphaPlayer, highAlphaPlayer,
    lowBetaPlayer, midBetaPlayer, highBetaPlayer, gammaPlayer;

    /**
     * These are looked up again on every onCreateView, so they always point at the widgets of the
     * most recently inflated layout.
     */
    public ToggleButton deltaButton, lowThetaButton, midThetaButton, highThetaButton,
    lowAlphaButton, midAlphaButton, highAlphaButton, 
    lowBetaButton, midBetaButton, highBetaButton, gammaButton;


    /**
     * The framework re-creates fragments through a public no-argument constructor, so no arguments
     * may be added here; state has to come in through fields or arguments instead.
     */
    public FragmentA() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
            Bundle savedInstanceState) {
       
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself; passing true would add it twice.
        View v = inflater.inflate(R.layout.fragment_a, container, false);
        
        deltaButton = (ToggleButton)v.findViewById(R.id.delta_button);
        // MediaPlayer.create returns a player that is already prepared, so start() can be called
        // on it with no prepare() step. The null check keeps an existing player, and the sound it
        // may be playing, when the view is inflated again.
        if (deltaPlayer == null) deltaPlayer = MediaPlayer.create(getActivity(), R.raw.delta);
        // Looping keeps isPlaying() true for as long as the sound is on. Without it the file would
        // end, isPlaying() would turn false, and the next tap would start the sound again instead
        // of stopping it.
        deltaPlayer.setLooping(true);
        
        // The same three steps repeat for each remaining sound, and only the view id, the field
        // and the raw resource change. Their order does not matter because the sounds do not
        // depend on one another.
        midAlphaButton = (ToggleButton)v.findViewById(R.id.mid_alpha_button);
        if (midAlphaPlayer == null) midAlphaPlayer = MediaPlayer.create(getActivity(), R.raw.mid_alpha);
        midAlphaPlayer.setLooping(true);
        
        midBetaButton = (ToggleButton)v.findViewById(R.id.mid_beta_button);
        if (midBetaPlayer == null) midBetaPlayer = MediaPlayer.create(getActivity(), R.raw.mid_beta);
        midBetaPlayer.setLooping(true);
        
        midThetaButton = (ToggleButton)v.findViewById(R.id.mid_theta_button);
        if (midThetaPlayer == null) midThetaPlayer = MediaPlayer.create(getActivity(), R.raw.mid_theta);
        midThetaPlayer.setLooping(true);
        
        highAlphaButton = (ToggleButton)v.findViewById(R.id.high_alpha_button);
        if (highAlphaPlayer == null) highAlphaPlayer = MediaPlayer.create(getActivity(), R.raw.high_alpha);
        highAlphaPlayer.setLooping(true);
        
        highBetaButton = (ToggleButton)v.findViewById(R.id.high_beta_button);
        if (highBetaPlayer == null) highBetaPlayer = MediaPlayer.create(getActivity(), R.raw.high_beta);
        highBetaPlayer.setLooping(true);
        
        highThetaButton = (ToggleButton)v.findViewById(R.id.high_theta_button);
        if (highThetaPlayer == null) highThetaPlayer = MediaPlayer.create(getActivity(), R.raw.high_theta);
        highThetaPlayer.setLooping(true);
        
        lowAlphaButton = (ToggleButton)v.findViewById(R.id.low_alpha_button);
        if (lowAlphaPlayer == null) lowAlphaPlayer = MediaPlayer.create(getActivity(), R.raw.low_alpha);
        lowAlphaPlayer.setLooping(true);
        
        lowBetaButton = (ToggleButton)v.findViewById(R.id.low_beta_button);
        if (lowBetaPlayer == null) lowBetaPlayer = MediaPlayer.create(getActivity(), R.raw.low_beta);
        lowBetaPlayer.setLooping(true);
        
        lowThetaButton = (ToggleButton)v.findViewById(R.id.low_theta_button);
        if (lowThetaPlayer == null) lowThetaPlayer = MediaPlayer.create(getActivity(), R.raw.low_theta);
        lowThetaPlayer.setLooping(true);
        
        gammaButton = (ToggleButton)v.findViewById(R.id.gamma_button);
        if (gammaPlayer == null) gammaPlayer = MediaPlayer.create(getActivity(), R.raw.gamma);
        gammaPlayer.setLooping(true);
        
        
        // Tap sequence: the first tap finds isPlaying() false and calls start(), the second finds
        // it true and pauses and rewinds to 0, and the third starts the sound again from the
        // beginning. The listener reads the field at click time, not a copy taken when it was
        // attached.
        deltaButton.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View v) {
                // pause() rather than stop(): a stopped MediaPlayer cannot start again until it is
                // prepared, and a quick second tap would call start() before that finished. A
                // paused one can start at once, and seekTo(0) makes it begin the sound from the
                // top. ToggleButton flips its own checked state on click, so nothing here sets it.
                if (deltaPlayer.isPlaying()) {
                    deltaPlayer.pause();
                    deltaPlayer.seekTo(0);
                } else {
                    deltaPlayer.start();
                }
            }
        });
        
        // Each listener below repeats the delta pattern for its own player only, so stopping one
        // sound leaves every other playing sound untouched.
        midAlphaButton.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View v) {
                if (midAlphaPlayer.isPlaying()) {
                    midAlphaPlayer.pause();
                    midAlphaPlayer.seekTo(0);
                } else {
                    midAlphaPlayer.start();
                }
            }
        });
        
        midBetaButton.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View v) {
                if (midBetaPlayer.isPlaying()) {
                    midBetaPlayer.pause();
                    midBetaPlayer.seekTo(0);
                } else {
                    midBetaPlayer.start();
                }
            }
        });
        
        midThetaButton.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View v) {
                if (midThetaPlayer.isPlaying()) {
                    midThetaPlayer.pause();
                    midThetaPlayer.seekTo(0);
                } else {
                    midThetaPlayer.start();
                }
            }
        });
        
        lowAlphaButton.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View v) {
                if (lowAlphaPlayer.isPlaying()) {
                    lowAlphaPlayer.pause();
                    lowAlphaPlayer.seekTo(0);
                } else {
                    lowAlphaPlayer.start();
                }
            }
        });
        
        lowBetaButton.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View v) {
                if (lowBetaPlayer.isPlaying()) {
                    lowBetaPlayer.pause();
                    lowBetaPlayer.seekTo(0);
                } else {
                    lowBetaPlayer.start();
                }
            }
        });
        
        lowThetaButton.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View v) {
                if (lowThetaPlayer.isPlaying()) {
                    lowThetaPlayer.pause();
                    lowThetaPlayer.seekTo(0);
                } else {
                    lowThetaPlayer.start();
                }
            }
        });
        
        gammaButton.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View v) {
                if (gammaPlayer.isPlaying()) {
                    gammaPlayer.pause();
                    gammaPlayer.seekTo(0);
                } else {
                    gammaPlayer.start();
                }
            }
        });
        
        highAlphaButton.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View v) {
                if (highAlphaPlayer.isPlaying()) {
                    highAlphaPlayer.pause();
                    highAlphaPlayer.seekTo(0);
                } else {
                    highAlphaPlayer.start();
                }
            }
        });
        
        highBetaButton.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View v) {
                if (highBetaPlayer.isPlaying()) {
                    highBetaPlayer.pause();
                    highBetaPlayer.seekTo(0);
                } else {
                    highBetaPlayer.start();
                }
            }
        });
        
        highThetaButton.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View v) {
                if (highThetaPlayer.isPlaying()) {
                    highThetaPlayer.pause();
                    highThetaPlayer.seekTo(0);
                } else {
                    highThetaPlayer.start();
                }
            }
        });
        
        // The host shows this view. The players are not tied to it and keep their state if it is
        // torn down.
        return v;
        
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        // Release happens in onDestroy, not when the view goes, so sounds can go on across view
        // re-creation. After release() each field still holds its player, and calling start() or
        // isPlaying() on a released player throws IllegalStateException.
        deltaPlayer.release();      
        
        lowThetaPlayer.release();       
        midThetaPlayer.release();        
        highThetaPlayer.release();
        
        lowAlphaPlayer.release();       
        midAlphaPlayer.release();        
        highAlphaPlayer.release();
        
        lowBetaPlayer.release();       
        midBetaPlayer.release();        
        highBetaPlayer.release();
        
        gammaPlayer.release();
        
    }
}
