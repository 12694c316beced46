/*
 * Shows the app's main menu. onCreate binds fifteen buttons from the dashh layout, starts the
 * background music, prepares a click sound and logs one analytics event. Each button's listener
 * stops the music, plays the click and opens one game screen. The music is only created in
 * onCreate, and stopBackgroundMusic releases it and clears the field. So once a click, the Back
 * key or onPause has stopped it, it stays silent until the activity is created again. The click
 * player is kept until onDestroy.
 */
package com.dallerix.abcgames;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Dashboard extends Activity implements Animation.AnimationListener{
    /**
     * Each of these is bound in onCreate and, when tapped, opens one game screen.
     */
    Button alphabetsButton, phonicsButton, fillupButton, identifyButton, findCapitalButton, findSmallButton, findMatchButton;
    Button animalsButton, colorsButton, dressupButton, kidstoysButton;
    Button additionButton, subtractionButton, multiplicationButton, divisionButton;
    /**
     * These two are used only in onAnimationEnd, which starts the zoom animation on them.
     */
    Button extraButtonOne, extraButtonTwo;
    /**
     * backgroundMusic is null whenever the music has been stopped. clickSound is reused for every
     * tap and released only in onDestroy.
     */
    MediaPlayer backgroundMusic, clickSound;
    /**
     * Shared by every view it is started on, so all of them scale in step.
     */
    Animation zoomOutAnimation;
    private FirebaseAnalytics analytics;

    // Method to play the click sound effect
    private void playClickSound() {
        // MediaPlayer.create returns null when it cannot build a player, so the click is skipped
        // rather than crashing the tap handler.
        if (clickSound != null) {
            clickSound.start();
        }
    }

    // Method to stop and release the background music
    private void stopBackgroundMusic() {
        // The guard makes repeated calls harmless, because clicks, the Back key and onPause can
        // all stop the music one after another.
        if (backgroundMusic != null) {
            backgroundMusic.pause();
            backgroundMusic.release();
            // Clearing the field stops a later call from releasing the same player twice. It also
            // marks the music as stopped.
            backgroundMusic = null;
        }
    }

    @Override
    public void onAnimationStart(Animation arg0) {}
    @Override
    public void onAnimationRepeat(Animation arg0) {}

    @Override
    public void onAnimationEnd(Animation arg0) {
        // Reload the zoom-out animation and listen for its end again
        zoomOutAnimation = AnimationUtils.loadAnimation(Dashboard.this, R.anim.zoom_out);
        // Registering this activity again means each end of the animation reloads it and starts it
        // once more, so the zoom keeps cycling. A fresh Animation is loaded each time.
        zoomOutAnimation.setAnimationListener(Dashboard.this);
        // Applying the zoomOutAnimation animation to the buttons
        extraButtonOne.startAnimation(zoomOutAnimation);
        // Every button gets the same Animation instance. Its end fires the listener again, which
        // starts the next cycle.
        animalsButton.startAnimation(zoomOutAnimation);
        dressupButton.startAnimation(zoomOutAnimation);
        extraButtonTwo.startAnimation(zoomOutAnimation);
        colorsButton.startAnimation(zoomOutAnimation);
        kidstoysButton.startAnimation(zoomOutAnimation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, otherwise the window has already
        // been set up.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashh);

        // The completion listener does nothing. The ads SDK is only started here, and this screen
        // shows no ads itself.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Each ID must exist in dashh. Otherwise findViewById returns null and the
        // setOnClickListener calls below fail.
        alphabetsButton=findViewById(R.id.alphabets);
        phonicsButton=findViewById(R.id.phonics);
        fillupButton=findViewById(R.id.fillup);
        identifyButton=findViewById(R.id.identify);
        findCapitalButton=findViewById(R.id.findcapital);
        findSmallButton=findViewById(R.id.findsmall);
        findMatchButton=findViewById(R.id.findmatch);
        animalsButton=findViewById(R.id.animals);
        colorsButton=findViewById(R.id.colors);
        dressupButton=findViewById(R.id.dressup);
        kidstoysButton=findViewById(R.id.kidstoys);
        additionButton=findViewById(R.id.addition);
        subtractionButton=findViewById(R.id.subtraction);
        multiplicationButton=findViewById(R.id.multiplication);
        divisionButton=findViewById(R.id.division);

        // Start the background music from the raw folder
        stopBackgroundMusic();
        // The earlier stopBackgroundMusic call keeps at most one music player held by this
        // activity, so a new player never replaces one that was not released.
        backgroundMusic = MediaPlayer.create(getApplicationContext(), R.raw.bgg);
        backgroundMusic.start();

        // Created once and started on each tap. It is not stopped together with the music, so the
        // click can still be heard while the next screen opens.
        clickSound = MediaPlayer.create(getApplicationContext(), R.raw.clicked);

        // Load the zoom-out animation and repeat it forever
        zoomOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        // Listening here is what ties this first animation to the reload loop in onAnimationEnd.
        zoomOutAnimation.setAnimationListener(this);
        // Only this first instance is set to repeat forever. The instances loaded again in
        // onAnimationEnd keep whatever repeat setting the zoom_out resource gives.
        zoomOutAnimation.setRepeatCount(Animation.INFINITE);

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);

        // Event name, also sent as the item name
        String eventName = "ABC_Games_Dashboard";

        // Prepare parameters for the event
        Bundle params = new Bundle();
        // The item ID is the fixed value 1, so events from different screens are told apart by
        // name, not by ID.
        params.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, eventName);

        // Log the event
        analytics.logEvent(eventName, params);

        // Every listener below follows the same order. The music is released first so it does not
        // play over the next screen, then the click plays and the target activity starts.
        alphabetsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopBackgroundMusic();
                playClickSound();
                Intent intent=new Intent(getApplicationContext(),Alphabets.class);
                startActivity(intent);
            }
        });
        phonicsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopBackgroundMusic();
                playClickSound();
                Intent intent=new Intent(getApplicationContext(),Writealphabets.class);
                startActivity(intent);
            }
        });
        fillupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopBackgroundMusic();
                playClickSound();
                Intent intent=new Intent(getApplicationContext(),Fillup.class);
                startActivity(intent);
            }
        });
        identifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopBackgroundMusic();
                playClickSound();
                Intent intent=new Intent(getApplicationContext(),Identify.class);
                startActivity(intent);
            }
        });
        findCapitalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopBackgroundMusic();
                playClickSound();
                Intent intent=new Intent(getApplicationContext(),Findupper.class);
                startActivity(intent);
            }
        });
        findSmallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopBackgroundMusic();
                playClickSound();
                Intent intent=new Intent(getApplicationContext(),Findlower.class);
                startActivity(intent);
            }
        });
        findMatchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopBackgroundMusic();
                playClickSound();
                Intent intent=new Intent(getApplicationContext(),Findmatch.class);
                startActivity(intent);
            }
        });

        animalsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopBackgroundMusic();
                playClickSound();
                Intent intent=new Intent(getApplicationContext(),Animals.class);
                startActivity(intent);
            }
        });
        colorsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopBackgroundMusic();
                playClickSound();
                // Color is the app's own activity class in this package. android.graphics.Color is
                // not imported.
                Intent intent=new Intent(getApplicationContext(),Color.class);
                startActivity(intent);
            }
        });
        dressupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopBackgroundMusic();
                playClickSound();
                Intent intent=new Intent(getApplicationContext(),Dressup.class);
                startActivity(intent);
            }
        });
        kidstoysButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopBackgroundMusic();
                playClickSound();
                Intent intent=new Intent(getApplicationContext(),Kidstoys.class);
                startActivity(intent);
            }
        });
        additionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopBackgroundMusic();
                playClickSound();
                Intent intent=new Intent(getApplicationContext(),Addition.class);
                startActivity(intent);
            }
        });
        subtractionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopBackgroundMusic();
                playClickSound();
                // The subtraction button opens the Subtract activity, and the multiplication
                // button below opens Multiply.
                Intent intent=new Intent(getApplicationContext(),Subtract.class);
                startActivity(intent);
            }
        });
        divisionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopBackgroundMusic();
                playClickSound();
                Intent intent=new Intent(getApplicationContext(),Division.class);
                startActivity(intent);
            }
        });
        multiplicationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopBackgroundMusic();
                playClickSound();
                Intent intent=new Intent(getApplicationContext(),Multiply.class);
                startActivity(intent);
            }
        });
    }

    //------------------------------------------------------------------------ Back Handle
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Back stops the music and opens the Exit screen in front of this one.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                stopBackgroundMusic(); // Stop the background music
                // Start the Exit activity
                Intent exitIntent = new Intent(getApplicationContext(), Exit.class);
                startActivity(exitIntent);
            }
            // The key is still passed to the default handling, so the usual Back behaviour follows
            // after Exit has been started.
            return super.onKeyDown(keyCode, event);
        }

    @Override
    protected void onPause() {
        super.onPause();
        // No onResume restarts the music, so returning to this screen after a pause leaves it
        // silent.
        stopBackgroundMusic(); // Stop music when the activity is paused
    }

    @Override
    protected void onDestroy() {
        // The click player is released only here, because the button handlers reuse it for the
        // whole life of the activity.
        if (clickSound != null) {
            clickSound.release();
        }
        super.onDestroy();
    }
}
