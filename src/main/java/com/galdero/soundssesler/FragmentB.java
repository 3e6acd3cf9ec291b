/*
 * Builds a screen of fifteen checkboxes, each controlling its own looping sound, so several sounds
 * can be layered. onCreateView inflates the layout, finds each box, creates its player only when
 * the field is still null, and gives each box a click listener that starts the sound or pauses and
 * rewinds it. Unlike FragmentA, every listener also sets the box's checked state itself, from
 * whether its player was playing. The players are fields of the fragment, so they outlive any
 * single view, and onDestroy releases all fifteen. That only works after onCreateView has filled
 * every field.
 */
package com.galdero.soundssesler;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

public class FragmentB extends Fragment {

    /**
     * Fifteen players split over two declarations, eight here and seven on the next line. Each is
     * matched by name to the checkbox of the same prefix.
     */
    public MediaPlayer enginePlayer, trafficPlayer, vuvuzelaPlayer, drumPlayer, 
    flutePlayer, morningPlayer, musicBoxPlayer, oldClockPlayer; 
    public MediaPlayer cavePlayer, firePlayer, junglePlayer, oceanPlayer, riverPlayer, waterfallPlayer, windPlayer;         
    
    /**
     * CheckBox is a compound button like ToggleButton, so a click flips its checked state before
     * the click listener runs. The listeners below then overwrite that state.
     */
    public CheckBox engineButton, trafficButton, vuvuzelaButton, drumButton, 
    fluteButton, morningButton, musicBoxButton, oldClockButton;       
    public CheckBox caveButton, fireButton, jungleButton, oceanButton, riverButton, waterfallButton, windButton;        
    
    /**
     * The framework re-creates fragments through a public no-argument constructor, so no arguments
     * may be added here.
     */
    public FragmentB() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
       
        // attachToRoot is false because the fragment machinery attaches the returned view to
        // container itself.
        View v = inflater.inflate(R.layout.fragment_b, container, false);
        
        engineButton = (CheckBox)v.findViewById(R.id.engine_button);
        // MediaPlayer.create hands back a player that is already prepared, so start() needs no
        // prepare() first. The null check keeps a player, and the sound it may be playing, when
        // the view is built again for this same instance.
        if (enginePlayer == null) enginePlayer = MediaPlayer.create(getActivity(), R.raw.engine);
        // With looping on, isPlaying() stays true until the listener pauses the player. The
        // listener's test therefore tracks whether the user turned the sound on, not whether one
        // pass of the file has finished.
        enginePlayer.setLooping(true);
        
        // The same find, create and loop steps repeat for each sound, and only the id, the field
        // and the raw resource differ. The order here differs from the declaration order without
        // effect, because the sounds are independent.
        trafficButton = (CheckBox)v.findViewById(R.id.traffic_button);
        if (trafficPlayer == null) trafficPlayer = MediaPlayer.create(getActivity(), R.raw.traffic);
        trafficPlayer.setLooping(true);
        
        vuvuzelaButton = (CheckBox)v.findViewById(R.id.vuvuzela_button);
        if (vuvuzelaPlayer == null) vuvuzelaPlayer = MediaPlayer.create(getActivity(), R.raw.vuvuzela);
        vuvuzelaPlayer.setLooping(true);       
       
        drumButton = (CheckBox)v.findViewById(R.id.drum_button);
        if (drumPlayer == null) drumPlayer = MediaPlayer.create(getActivity(), R.raw.drum);
        drumPlayer.setLooping(true);
        
        musicBoxButton = (CheckBox)v.findViewById(R.id.music_box_button);
        if (musicBoxPlayer == null) musicBoxPlayer = MediaPlayer.create(getActivity(), R.raw.music_box);
        musicBoxPlayer.setLooping(true);
        
        oldClockButton = (CheckBox)v.findViewById(R.id.old_clock_button);
        if (oldClockPlayer == null) oldClockPlayer = MediaPlayer.create(getActivity(), R.raw.old_clock);
        oldClockPlayer.setLooping(true);
        
        fluteButton = (CheckBox)v.findViewById(R.id.flute_button);
        if (flutePlayer == null) flutePlayer = MediaPlayer.create(getActivity(), R.raw.flute);
        flutePlayer.setLooping(true);
        
        fireButton = (CheckBox)v.findViewById(R.id.fire_button);
        if (firePlayer == null) firePlayer = MediaPlayer.create(getActivity(), R.raw.fire);
        firePlayer.setLooping(true);
        
        caveButton = (CheckBox)v.findViewById(R.id.cave_button);
        if (cavePlayer == null) cavePlayer = MediaPlayer.create(getActivity(), R.raw.cave);
        cavePlayer.setLooping(true);    
        
        riverButton = (CheckBox)v.findViewById(R.id.river_button);
        if (riverPlayer == null) riverPlayer = MediaPlayer.create(getActivity(), R.raw.river);
        riverPlayer.setLooping(true);      
        
        jungleButton = (CheckBox)v.findViewById(R.id.jungle_button);
        if (junglePlayer == null) junglePlayer = MediaPlayer.create(getActivity(), R.raw.jungle);
        junglePlayer.setLooping(true);
        
        waterfallButton = (CheckBox)v.findViewById(R.id.waterfall_button);
        if (waterfallPlayer == null) waterfallPlayer = MediaPlayer.create(getActivity(), R.raw.waterfall);
        waterfallPlayer.setLooping(true);
        
        morningButton = (CheckBox)v.findViewById(R.id.morning_button);
        if (morningPlayer == null) morningPlayer = MediaPlayer.create(getActivity(), R.raw.morning);
        morningPlayer.setLooping(true); 
        
        windButton = (CheckBox)v.findViewById(R.id.wind_button);
        if (windPlayer == null) windPlayer = MediaPlayer.create(getActivity(), R.raw.wind);
        windPlayer.setLooping(true);
        
        oceanButton = (CheckBox)v.findViewById(R.id.ocean_button);
        if (oceanPlayer == null) oceanPlayer = MediaPlayer.create(getActivity(), R.raw.ocean);
        oceanPlayer.setLooping(true);
    
        // By the time this runs, the click has already flipped the box, and setChecked then makes
        // it match what the player is about to do. Example: the box shows checked while the player
        // is stopped. The click unchecks it, isPlaying() is false, so setChecked(true) and start()
        // run, and the box and the sound end up in agreement.
        engineButton.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View v) {
                if (enginePlayer.isPlaying()) {
                    // Unchecking comes before the pause, but both run in one call on the UI
                    // thread, so the user never sees the two states apart.
                    engineButton.setChecked(false);
                    // Pausing, not stopping, leaves a player that start() can use at once, with
                    // no preparing in between for a quick tap to hit. seekTo(0) rewinds it, so the
                    // next start() plays the sound from the top.
                    enginePlayer.pause();
                    enginePlayer.seekTo(0);
                } else {
                    // Checked first and then started, which is the mirror of the branch above. The
                    // player is prepared and, if it was paused before, already rewound to 0, so
                    // start() plays the sound from the top.
                    engineButton.setChecked(true);
                    enginePlayer.start();
                }
            }
        });
        
        // Each remaining listener repeats the engine pattern for its own box and player. It reads
        // the field at click time, so it uses whatever player the fragment holds then.
        trafficButton.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View v) {
                if (trafficPlayer.isPlaying()) {
                    trafficButton.setChecked(false);
                    trafficPlayer.pause();
                    trafficPlayer.seekTo(0);
                } else {
                    trafficButton.setChecked(true);
                    trafficPlayer.start();
                }
            }
        });
        
        vuvuzelaButton.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View v) {
                if (vuvuzelaPlayer.isPlaying()) {
                    vuvuzelaButton.setChecked(false);
                    vuvuzelaPlayer.pause();
                    vuvuzelaPlayer.seekTo(0);
                } else {
                    vuvuzelaButton.setChecked(true);
                    vuvuzelaPlayer.start();
                }
            }
        });
        
        drumButton.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View v) {
                if (drumPlayer.isPlaying()) {
                    drumButton.setChecked(false);
                    drumPlayer.pause();
                    drumPlayer.seekTo(0);
                } else {
                    drumButton.setChecked(true);
                    drumPlayer.start();
                }
            }
        });
        
        musicBoxButton.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View v) {
                if (musicBoxPlayer.isPlaying()) {
                    musicBoxButton.setChecked(false);
                    musicBoxPlayer.pause();
                    musicBoxPlayer.seekTo(0);
                } else {
                    musicBoxButton.setChecked(true);
                    musicBoxPlayer.start();
                }
            }
        });
        
        oldClockButton.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View v) {
                if (oldClockPlayer.isPlaying()) {
                    oldClockButton.setChecked(false);
                    oldClockPlayer.pause();
                    oldClockPlayer.seekTo(0);
                } else {
                    oldClockButton.setChecked(true);
                    oldClockPlayer.start();
                }
            }
        });
        
        fluteButton.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View v) {
                if (flutePlayer.isPlaying()) {
                    fluteButton.setChecked(false);
                    flutePlayer.pause();
                    flutePlayer.seekTo(0);
                } else {
                    fluteButton.setChecked(true);
                    flutePlayer.start();
                }
            }
        });
        
        // From here on the listeners cover the second group of players declared above, with the
        // same check, pause, rewind and start steps.
        fireButton.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View v) {
                if (firePlayer.isPlaying()) {
                    fireButton.setChecked(false);
                    firePlayer.pause();
                    firePlayer.seekTo(0);
                } else {
                    fireButton.setChecked(true);
                    firePlayer.start();
                }
            }
        });  
        
        caveButton.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View v) {
                if (cavePlayer.isPlaying()) {
                    caveButton.setChecked(false);
                    cavePlayer.pause();
                    cavePlayer.seekTo(0);
                } else {
                    caveButton.setChecked(true);
                    cavePlayer.start();
                }
            }
        });       
        
        riverButton.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View v) {
                if (riverPlayer.isPlaying()) {
                    riverButton.setChecked(false);
                    riverPlayer.pause();
                    riverPlayer.seekTo(0);
                } else {
                    riverButton.setChecked(true);
                    riverPlayer.start();
                }
            }
        });
        
        jungleButton.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View v) {
                if (junglePlayer.isPlaying()) {
                    jungleButton.setChecked(false);
                    junglePlayer.pause();
                    junglePlayer.seekTo(0);
                } else {
                    jungleButton.setChecked(true);
                    junglePlayer.start();
                }
            }
        });      
        
        waterfallButton.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View v) {
                if (waterfallPlayer.isPlaying()) {
                    waterfallButton.setChecked(false);
                    waterfallPlayer.pause();
                    waterfallPlayer.seekTo(0);
                } else {
                    waterfallButton.setChecked(true);
                    waterfallPlayer.start();
                }
            }
        });
        
        morningButton.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View v) {
                if (morningPlayer.isPlaying()) {
                    morningButton.setChecked(false);
                    morningPlayer.pause();
                    morningPlayer.seekTo(0);
                } else {
                    morningButton.setChecked(true);
                    morningPlayer.start();
                }
            }
        });
        
        windButton.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View v) {
                if (windPlayer.isPlaying()) {
                    windButton.setChecked(false);
                    windPlayer.pause();
                    windPlayer.seekTo(0);
                } else {
                    windButton.setChecked(true);
                    windPlayer.start();
                }
            }
        });
        
        oceanButton.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View v) {
                if (oceanPlayer.isPlaying()) {
                    oceanButton.setChecked(false);
                    oceanPlayer.pause();
                    oceanPlayer.seekTo(0);
                } else {
                    oceanButton.setChecked(true);
                    oceanPlayer.start();
                }
            }
        });
                       
        // The players are not owned by this view, so tearing it down leaves any sound that is
        // playing running.
        return v;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();        
        // Releasing here, rather than when the view is destroyed, lets sounds continue while only
        // the view is rebuilt. After release() the fields still point at the released players, and
        // any further call on them throws IllegalStateException.
        enginePlayer.release();
        trafficPlayer.release();
        vuvuzelaPlayer.release();
        
        drumPlayer.release();
        musicBoxPlayer.release();
        oldClockPlayer.release();       
        flutePlayer.release();
        
        // The second group is released the same way. Each of the fifteen fields must be non-null
        // here, which holds once onCreateView has run.
        firePlayer.release();
        cavePlayer.release();
        riverPlayer.release();
        junglePlayer.release();
        waterfallPlayer.release();
                
        morningPlayer.release();
        windPlayer.release();
        oceanPlayer.release();             
    }
   
}
