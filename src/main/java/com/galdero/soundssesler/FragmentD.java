/*
 * Shows twenty-four image buttons. Each button is tied to its own looping MediaPlayer, built from
 * a raw sound resource, and acts as a play/stop toggle for that sound. onCreateView inflates the
 * layout, looks up each button, and creates that button's player only while its field is still
 * null. It then sets the player to loop and attaches a click listener that reads the player field
 * when the button is clicked. The players are held in fields of the fragment, not of the view, so
 * they outlast a rebuilt view and serve the listeners of every view this fragment creates.
 * onDestroy is the only place they are released, so each must have been created by onCreateView
 * before the fragment is destroyed.
 */
package com.galdero.soundssesler;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

/**
 * Each sound pairs a button field with a player field. The button is reassigned on every
 * inflation, while the player is assigned once and kept until onDestroy. The pairs share nothing,
 * so any number of sounds can play at the same time.
 */
public class FragmentD extends Fragment {
    /**
     * Looked up again from each new view; overwriting the field drops the button from any earlier
     * view, along with the listener set on it.
     */
    public ImageButton birdButton;
    /**
     * Set by the first onCreateView and kept by later ones; once onDestroy has released it, it
     * must not be started, paused or queried again.
     */
    public MediaPlayer birdPlayer;
    public ImageButton horseButton;
    public MediaPlayer horsePlayer;
    public ImageButton rabbitButton;
    public MediaPlayer rabbitPlayer;
    public ImageButton deerButton;
    public MediaPlayer deerPlayer;
    public ImageButton monkeyButton;
    public MediaPlayer monkeyPlayer;
    public ImageButton elephantButton;
    public MediaPlayer elephantPlayer;
    public ImageButton owlButton;
    public MediaPlayer owlPlayer;
    public ImageButton foxButton;
    public MediaPlayer foxPlayer;
    public ImageButton turkeyButton;
    public MediaPlayer turkeyPlayer;
    public ImageButton gorillaButton;
    public MediaPlayer gorillaPlayer;
    public ImageButton dogButton;
    public MediaPlayer dogPlayer;
    public ImageButton catButton;
    public MediaPlayer catPlayer;
    public ImageButton eagleButton;
    public MediaPlayer eaglePlayer;
    public ImageButton hippoButton;
    public MediaPlayer hippoPlayer;
    public ImageButton wolfButton;
    public MediaPlayer wolfPlayer;
    public ImageButton rhinoButton;
    public MediaPlayer rhinoPlayer;
    public ImageButton pandaButton;
    public MediaPlayer pandaPlayer;
    public ImageButton mooseButton;
    public MediaPlayer moosePlayer;
    public ImageButton sharkButton;
    public MediaPlayer sharkPlayer;
    public ImageButton snakeButton;
    public MediaPlayer snakePlayer;
    public ImageButton cowButton;
    public MediaPlayer cowPlayer;
    public ImageButton sheepButton;
    public MediaPlayer sheepPlayer;
    public ImageButton frogButton;
    public MediaPlayer frogPlayer;
    public ImageButton donkeyButton;
    public MediaPlayer donkeyPlayer;

    /**
     * The framework rebuilds fragments through this no-argument constructor, so nothing can be
     * passed in here; that is why the players are made in onCreateView instead.
     */
    public FragmentD() {
        // Required empty public constructor
    }

    /**
     * Can run more than once for one fragment instance, each time a new view is needed.
     * getActivity() serves as the Context for MediaPlayer.create and is available here because the
     * fragment is attached while its view is made. Every player is set up before any listener is
     * wired, and no listener touches a player until a click.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_d, container, false);

        // Every id looked up here must exist in the fragment_d layout. findViewById returns null
        // for a missing id, and the setOnClickListener call further down would then throw.
        birdButton = (ImageButton) view.findViewById(R.id.bird_button);

        // This null check keeps a sound alive across a view rebuild. On a second onCreateView the
        // existing player is kept, so a sound still looping from the old view is paused by a tap
        // on the new bird button.
        if (birdPlayer == null) {
            // create prepares the player before returning, so it can start() at once. It returns
            // null when the resource cannot be loaded, and the next line needs a real player.
            birdPlayer = MediaPlayer.create(getActivity(),R.raw.bird);
        }

        // With looping on, the sound repeats without end and isPlaying() stays true until a tap
        // pauses it. The button is therefore a true toggle: the sound runs until the next tap
        // instead of ending by itself.
        birdPlayer.setLooping(true);

        // Every other animal repeats the bird's three steps: look up the button, create the player
        // if absent, turn on looping. The animals appear here in a different order from the
        // fields, which changes nothing because each pair is independent.
        catButton = (ImageButton) view.findViewById(R.id.cat_button);

        if (catPlayer == null) {
            catPlayer = MediaPlayer.create(getActivity(),R.raw.cat);
        }

        catPlayer.setLooping(true);

        cowButton = (ImageButton) view.findViewById(R.id.cow_button);

        if (cowPlayer == null) {
            cowPlayer = MediaPlayer.create(getActivity(),R.raw.cow);
        }

        cowPlayer.setLooping(true);

        snakeButton = (ImageButton) view.findViewById(R.id.snake_button);

        if (snakePlayer == null) {
            snakePlayer = MediaPlayer.create(getActivity(),R.raw.snake);
        }

        snakePlayer.setLooping(true);

        horseButton = (ImageButton) view.findViewById(R.id.horse_button);

        if (horsePlayer == null) {
            horsePlayer = MediaPlayer.create(getActivity(),R.raw.horse);
        }

        horsePlayer.setLooping(true);

        sheepButton = (ImageButton) view.findViewById(R.id.sheep_button);

        if (sheepPlayer == null) {
            sheepPlayer = MediaPlayer.create(getActivity(),R.raw.sheep);
        }

        sheepPlayer.setLooping(true);

        owlButton = (ImageButton) view.findViewById(R.id.owl_button);

        if (owlPlayer == null) {
            owlPlayer = MediaPlayer.create(getActivity(),R.raw.owl);
        }

        owlPlayer.setLooping(true);

        donkeyButton = (ImageButton) view.findViewById(R.id.donkey_button);

        if (donkeyPlayer == null) {
            donkeyPlayer = MediaPlayer.create(getActivity(),R.raw.donkey);
        }

        donkeyPlayer.setLooping(true);

        sharkButton = (ImageButton) view.findViewById(R.id.shark_button);

        if (sharkPlayer == null) {
            sharkPlayer = MediaPlayer.create(getActivity(),R.raw.shark);
        }

        sharkPlayer.setLooping(true);

        rhinoButton = (ImageButton) view.findViewById(R.id.rhino_button);

        if (rhinoPlayer == null) {
            rhinoPlayer = MediaPlayer.create(getActivity(),R.raw.rhino);
        }

        rhinoPlayer.setLooping(true);

        gorillaButton = (ImageButton) view.findViewById(R.id.gorilla_button);

        if (gorillaPlayer == null) {
            gorillaPlayer = MediaPlayer.create(getActivity(),R.raw.gorilla);
        }

        gorillaPlayer.setLooping(true);

        turkeyButton = (ImageButton) view.findViewById(R.id.turkey_button);

        if (turkeyPlayer == null) {
            turkeyPlayer = MediaPlayer.create(getActivity(),R.raw.turkey);
        }

        turkeyPlayer.setLooping(true);

        pandaButton = (ImageButton) view.findViewById(R.id.panda_button);

        if (pandaPlayer == null) {
            pandaPlayer = MediaPlayer.create(getActivity(),R.raw.panda);
        }

        pandaPlayer.setLooping(true);

        frogButton = (ImageButton) view.findViewById(R.id.frog_button);

        if (frogPlayer == null) {
            frogPlayer = MediaPlayer.create(getActivity(),R.raw.frog);
        }

        frogPlayer.setLooping(true);

        monkeyButton = (ImageButton) view.findViewById(R.id.monkey_button);

        if (monkeyPlayer == null) {
            monkeyPlayer = MediaPlayer.create(getActivity(),R.raw.monkey);
        }

        monkeyPlayer.setLooping(true);

        dogButton = (ImageButton) view.findViewById(R.id.dog_button);

        if (dogPlayer == null) {
            dogPlayer = MediaPlayer.create(getActivity(),R.raw.dog);
        }

        dogPlayer.setLooping(true);

        eagleButton = (ImageButton) view.findViewById(R.id.eagle_button);

        if (eaglePlayer == null) {
            eaglePlayer = MediaPlayer.create(getActivity(),R.raw.eagle);
        }

        eaglePlayer.setLooping(true);

        rabbitButton = (ImageButton) view.findViewById(R.id.rabbit_button);

        if (rabbitPlayer == null) {
            rabbitPlayer = MediaPlayer.create(getActivity(),R.raw.rabbit);
        }

        rabbitPlayer.setLooping(true);

        elephantButton = (ImageButton) view.findViewById(R.id.elephant_button);

        if (elephantPlayer == null) {
            elephantPlayer = MediaPlayer.create(getActivity(),R.raw.elephant);
        }

        elephantPlayer.setLooping(true);

        deerButton = (ImageButton) view.findViewById(R.id.deer_button);

        if (deerPlayer == null) {
            deerPlayer = MediaPlayer.create(getActivity(),R.raw.deer);
        }

        deerPlayer.setLooping(true);

        foxButton = (ImageButton) view.findViewById(R.id.fox_button);

        if (foxPlayer == null) {
            foxPlayer = MediaPlayer.create(getActivity(),R.raw.fox);
        }

        foxPlayer.setLooping(true);

        wolfButton = (ImageButton) view.findViewById(R.id.wolf_button);

        if (wolfPlayer == null) {
            wolfPlayer = MediaPlayer.create(getActivity(),R.raw.wolf);
        }

        wolfPlayer.setLooping(true);

        hippoButton = (ImageButton) view.findViewById(R.id.hippo_button);

        if (hippoPlayer == null) {
            hippoPlayer = MediaPlayer.create(getActivity(),R.raw.hippo);
        }

        hippoPlayer.setLooping(true);

        mooseButton = (ImageButton) view.findViewById(R.id.moose_button);

        if (moosePlayer == null) {
            moosePlayer = MediaPlayer.create(getActivity(),R.raw.moose);
        }

        moosePlayer.setLooping(true);

        // The listener reads birdPlayer when clicked, not when attached, so it acts on whatever
        // player the field holds at that moment. That is the same player on every rebuilt view,
        // because the field is only set once.
        birdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: the first tap sees false and starts at position 0. The second sees true,
                // pauses and rewinds to 0. The third sees false again and starts from the
                // beginning, and so on for as long as the player exists.
                if(birdPlayer.isPlaying()) {
                    // pause(), not stop(): a stopped player may not start() until it is prepared
                    // again, and a quick second tap would come before that. A paused one can.
                    birdPlayer.pause();
                    // This rewinds the player, so playback then begins at the start of the sound,
                    // not where it was stopped.
                    birdPlayer.seekTo(0);
                } else {
                    // This is reached for a freshly created player or one that was paused by an
                    // earlier tap.
                    birdPlayer.start();
                }
            }
        });

        // The same toggle as the bird button, run against catPlayer. Each listener touches only
        // its own player, so tapping cat leaves a playing bird, or any other sound, as it was.
        catButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(catPlayer.isPlaying()) {
                    catPlayer.pause();
                    catPlayer.seekTo(0);
                } else {
                    // The player was rewound by the previous tap, so this start always plays the
                    // cat sound from its beginning rather than resuming mid-sound.
                    catPlayer.start();
                }
            }
        });

        cowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cowPlayer.isPlaying()) {
                    cowPlayer.pause();
                    cowPlayer.seekTo(0);
                } else {
                    cowPlayer.start();
                }
            }
        });

        snakeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(snakePlayer.isPlaying()) {
                    snakePlayer.pause();
                    snakePlayer.seekTo(0);
                } else {
                    snakePlayer.start();
                }
            }
        });

        horseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(horsePlayer.isPlaying()) {
                    horsePlayer.pause();
                    horsePlayer.seekTo(0);
                } else {
                    horsePlayer.start();
                }
            }
        });

        sheepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sheepPlayer.isPlaying()) {
                    sheepPlayer.pause();
                    sheepPlayer.seekTo(0);
                } else {
                    sheepPlayer.start();
                }
            }
        });

        owlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(owlPlayer.isPlaying()) {
                    owlPlayer.pause();
                    owlPlayer.seekTo(0);
                } else {
                    owlPlayer.start();
                }
            }
        });

        donkeyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(donkeyPlayer.isPlaying()) {
                    donkeyPlayer.pause();
                    donkeyPlayer.seekTo(0);
                } else {
                    donkeyPlayer.start();
                }
            }
        });

        sharkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sharkPlayer.isPlaying()) {
                    sharkPlayer.pause();
                    sharkPlayer.seekTo(0);
                } else {
                    sharkPlayer.start();
                }
            }
        });

        rhinoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(rhinoPlayer.isPlaying()) {
                    rhinoPlayer.pause();
                    rhinoPlayer.seekTo(0);
                } else {
                    rhinoPlayer.start();
                }
            }
        });

        // Like every listener here, this holds no state of its own; whether a tap starts or stops
        // the sound depends only on isPlaying() at that moment.
        gorillaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(gorillaPlayer.isPlaying()) {
                    gorillaPlayer.pause();
                    gorillaPlayer.seekTo(0);
                } else {
                    gorillaPlayer.start();
                }
            }
        });

        turkeyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(turkeyPlayer.isPlaying()) {
                    turkeyPlayer.pause();
                    turkeyPlayer.seekTo(0);
                } else {
                    turkeyPlayer.start();
                }
            }
        });

        pandaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pandaPlayer.isPlaying()) {
                    pandaPlayer.pause();
                    pandaPlayer.seekTo(0);
                } else {
                    pandaPlayer.start();
                }
            }
        });

        frogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(frogPlayer.isPlaying()) {
                    frogPlayer.pause();
                    frogPlayer.seekTo(0);
                } else {
                    frogPlayer.start();
                }
            }
        });

        monkeyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(monkeyPlayer.isPlaying()) {
                    monkeyPlayer.pause();
                    monkeyPlayer.seekTo(0);
                } else {
                    monkeyPlayer.start();
                }
            }
        });

        dogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dogPlayer.isPlaying()) {
                    dogPlayer.pause();
                    dogPlayer.seekTo(0);
                } else {
                    dogPlayer.start();
                }
            }
        });

        eagleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(eaglePlayer.isPlaying()) {
                    eaglePlayer.pause();
                    eaglePlayer.seekTo(0);
                } else {
                    eaglePlayer.start();
                }
            }
        });

        rabbitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(rabbitPlayer.isPlaying()) {
                    rabbitPlayer.pause();
                    rabbitPlayer.seekTo(0);
                } else {
                    rabbitPlayer.start();
                }
            }
        });

        elephantButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(elephantPlayer.isPlaying()) {
                    elephantPlayer.pause();
                    elephantPlayer.seekTo(0);
                } else {
                    elephantPlayer.start();
                }
            }
        });

        deerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(deerPlayer.isPlaying()) {
                    deerPlayer.pause();
                    deerPlayer.seekTo(0);
                } else {
                    deerPlayer.start();
                }
            }
        });

        foxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(foxPlayer.isPlaying()) {
                    foxPlayer.pause();
                    foxPlayer.seekTo(0);
                } else {
                    foxPlayer.start();
                }
            }
        });

        wolfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(wolfPlayer.isPlaying()) {
                    wolfPlayer.pause();
                    wolfPlayer.seekTo(0);
                } else {
                    wolfPlayer.start();
                }
            }
        });

        hippoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(hippoPlayer.isPlaying()) {
                    hippoPlayer.pause();
                    hippoPlayer.seekTo(0);
                } else {
                    hippoPlayer.start();
                }
            }
        });

        // The last of the twenty-four listeners, one per button looked up above. A button that is
        // looked up but given no listener would do nothing when tapped.
        mooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(moosePlayer.isPlaying()) {
                    moosePlayer.pause();
                    moosePlayer.seekTo(0);
                } else {
                    moosePlayer.start();
                }
            }
        });

        // The fragment manager adds this view to the container itself, which is why inflate was
        // called with attachToRoot set to false; attaching it there as well would add the view
        // twice.
        return view;
    }

    /**
     * Releasing happens here rather than when the view goes away, because the players outlive
     * their views. Nothing pauses a player when its view is destroyed, so a looping sound keeps
     * playing until a tap on a later view pauses it or this method runs.
     */
    @Override
    public void onDestroy() {
        // super runs first. None of the releases below depend on it, and each player is released
        // whether or not it is playing; releasing also ends any sound still looping.
        super.onDestroy();
        // The list must match the player fields one for one. A player created in onCreateView but
        // missing here keeps its native resources after the fragment is gone. Each one listed must
        // be non-null, which holds once onCreateView has run at least once.
        birdPlayer.release();
        catPlayer.release();
        cowPlayer.release();
        snakePlayer.release();
        horsePlayer.release();
        sheepPlayer.release();
        owlPlayer.release();
        donkeyPlayer.release();
        sharkPlayer.release();
        rhinoPlayer.release();
        gorillaPlayer.release();
        turkeyPlayer.release();
        pandaPlayer.release();
        frogPlayer.release();
        monkeyPlayer.release();
        dogPlayer.release();
        eaglePlayer.release();
        rabbitPlayer.release();
        elephantPlayer.release();
        deerPlayer.release();
        foxPlayer.release();
        wolfPlayer.release();
        hippoPlayer.release();
        // Once the last release is done, every one of the twenty-four fields still refers to its
        // released player. None of them may be used again by any code that keeps this fragment
        // after it is destroyed.
        moosePlayer.release();
    }
}
