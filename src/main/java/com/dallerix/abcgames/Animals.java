/*
 * Shows a screen of 24 animal pictures: tapping one zooms it and plays that animal's sound, and
 * pressing back returns to Dashboard, after an interstitial ad if one has loaded. onCreate builds
 * everything in a fixed order: window flags, layout and title font, an adaptive banner in the ad
 * container, an asynchronous interstitial load whose callbacks fill or clear a field, an analytics
 * event, and then one click listener per picture. All listeners share the static MediaPlayer mp,
 * and each calls stopMusic to stop and release the previous player before creating the next one,
 * so a new tap cuts off the sound already playing. The interstitial field links the load callback
 * to onKeyDown: when it is non-null, back shows the ad and the ad's dismiss callback does the
 * navigation, and when it is null, back leaves at once. The lifecycle methods pause, resume and
 * destroy the banner, and onDestroy also releases whatever player mp holds.
 */
package com.dallerix.abcgames;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Plain Activity subclass whose state is the view fields filled in onCreate, the two ad objects
 * and the static player shared with any other instance of this class.
 */
public class Animals extends Activity {

    /**
     * Static, so one player is shared by every tap; each tap releases the previous player through
     * stopMusic before assigning a new one, and onDestroy releases the last.
     */
    private static MediaPlayer mp = null;
    /**
     * Filled once in onCreate from R.layout.animals, one field per animal, and read again inside
     * each view's own listeners to replay the zoom_out animation; all 24 ids must exist in that
     * layout, because a missing one leaves its field null and its setOnClickListener call in
     * onCreate throws a NullPointerException.
     */
    ImageView lionView, elephantView, monkeyView, zebraView, horseView, cowView, cheetahView,
            penguinView, dolphinView, rhinoView, wolfView, sealionView, pigView, hippoView, goatView, catView, dogView, bearView, sheepView, snakeView, frogView, tigerView, camelView, roosterView;
    /**
     * Header text; onCreate replaces its typeface with one loaded from the assets folder.
     */
    TextView titleView;
    /**
     * Holds a loaded interstitial, or null. onAdLoaded sets it, and it is cleared when loading
     * fails, when the ad is shown and when the ad fails to show; onKeyDown reads it to choose
     * between showing the ad and leaving directly.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    /**
     * Banner built in code rather than inflated from the layout; the lifecycle methods check it
     * for null before pausing, resuming or destroying it.
     */
    AdView mAdView;
    /**
     * Layout slot that receives the banner; its size on screen comes from the layout, while the ad
     * size comes from createAdSize.
     */
    private FrameLayout adContainer;
    FirebaseAnalytics firebaseAnalytics;

    /**
     * Turns the screen width into density-independent pixels and asks for an anchored adaptive
     * banner of that width in the current orientation, so the banner spans the screen whatever its
     * density.
     */
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The int cast truncates. For example, 1080 pixels at density 2.625 gives 411.43, which
        // becomes 411 dp; at density 3.0 the same width gives exactly 360.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Sets the computed size on the banner and then loads it; the AdView needs its size before
     * loadAd runs, so these calls must stay in this order. It is called only from onCreate, so the
     * banner keeps the width measured when the activity was created.
     */
    private void loadAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = createAdSize();
        mAdView.setAdSize(adSize);
        mAdView.loadAd(adRequest);
    }

    /**
     * Ends the current sound, if any, and frees its player so the shared field can take a new one;
     * every click listener calls it first and onDestroy calls it last. After a successful run mp
     * is null, so a second call does nothing. If pause or release throws IllegalStateException,
     * the trace is printed and the statements after the throwing call are skipped, so mp keeps its
     * old value until the next tap overwrites it.
     */
    private void stopMusic() {
        try {
            if (mp != null) {
                mp.pause();
                mp.release();
                mp = null;
            }
        } catch (java.lang.IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both window requests come before setContentView, because requestWindowFeature must run
        // before any content is added or Android throws. Together they remove the title bar and
        // the status bar for this screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Inflates the layout that holds the title, the ad container and all 24 animal images;
        // every findViewById below depends on it having run first.
        setContentView(R.layout.animals);

        titleView = (TextView) findViewById(R.id.title);
        // The path is relative to the app's assets folder, and the font is read again on each
        // onCreate rather than cached.
        Typeface myFonts = Typeface.createFromAsset(getAssets(), "fonts/MontserratAlternates-Regular.ttf");
        titleView.setTypeface(myFonts);

        adContainer = findViewById(R.id.ad_view_container);

        // Create a new ad view.
        mAdView = new AdView(this);
        // The ad unit id is read from the string resource admobbannerid; it has to be on the
        // AdView before loadAds calls loadAd.
        mAdView.setAdUnitId(getResources().getString(R.string.admobbannerid));
        // The banner goes into the container before loading starts, so it is already in the view
        // tree when an ad arrives.
        adContainer.addView(mAdView);

        // The banner loads before the interstitial request is made and before any listener exists,
        // so its width comes from the display as it is while onCreate runs.
        loadAds();

        // The interstitial gets its own request. Loading is asynchronous, so interstitialAd stays
        // null until onAdLoaded runs, and a back press before then goes straight to Dashboard.
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(
                this, getResources().getString(R.string.admobinterstitialid), interstitialAdRequest,
                new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError interstitialError) {
                        // The failure callback has no local named interstitialAd, so this
                        // assignment reaches the activity field and keeps onKeyDown on the direct
                        // path.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        // The callback parameter has the same name as the field, which is why the
                        // field is reached through Animals.this here and in the callbacks below.
                        Animals.this.interstitialAd = interstitialAd;
                        // The content callback is attached as soon as the ad arrives, before
                        // onKeyDown can show it, so the move to Dashboard after the ad appears is
                        // handled inside this callback.
                        Animals.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            /** Called when fullscreen content failed to show. */
                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                // If the ad fails to show, the field is cleared and the back press
                                // leaves for the dashboard as if the ad had been closed.
                                Log.d("TAG", "The ad failed to show.");
                                Animals.this.interstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            /** Called when fullscreen content was shown. */
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Clearing the field as soon as the ad appears means onKeyDown
                                // never shows the same ad object a second time; a further back
                                // press while the ad is up would take the direct path.
                                Animals.this.interstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // When an ad was shown, the activity is left here rather than in
                                // onKeyDown: the back press only displays the ad, and closing it
                                // opens Dashboard and finishes this activity, which then runs
                                // onDestroy and releases the banner and the player.
                                Intent intent = new Intent(getApplicationContext(), Dashboard.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }
                });

        // Logs one event each time onCreate runs, so a recreated activity logs again. ITEM_ID is
        // the constant 1, and the event name is the same string as ITEM_NAME.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle=new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "ABC_Games_Animals");
        firebaseAnalytics.logEvent("ABC_Games_Animals",bundle);

        // Unlike the lookups below, this one has no cast; the generic findViewById takes ImageView
        // from the field's type.
        lionView = findViewById(R.id.lion);
        catView = (ImageView) findViewById(R.id.cat);
        dogView = (ImageView) findViewById(R.id.dog);
        dolphinView = (ImageView) findViewById(R.id.dolphin);
        elephantView = (ImageView) findViewById(R.id.elephant);
        goatView = (ImageView) findViewById(R.id.goat);
        hippoView = (ImageView) findViewById(R.id.hippo);
        monkeyView = (ImageView) findViewById(R.id.monkey);
        pigView = (ImageView) findViewById(R.id.pig);
        // penguinView reads the layout id penquin, and its listener plays R.raw.penquin_audio, so
        // both resource names must keep that spelling for the lookups to resolve.
        penguinView = (ImageView) findViewById(R.id.penquin);
        rhinoView = (ImageView) findViewById(R.id.rhino);
        wolfView = (ImageView) findViewById(R.id.wolf);
        frogView = (ImageView) findViewById(R.id.frog);
        cowView = (ImageView) findViewById(R.id.cow);
        horseView = (ImageView) findViewById(R.id.horse);
        roosterView = (ImageView) findViewById(R.id.rooster);
        tigerView = (ImageView) findViewById(R.id.tiger);
        zebraView = (ImageView) findViewById(R.id.zebra);
        sheepView = (ImageView) findViewById(R.id.sheep);
        bearView = (ImageView) findViewById(R.id.bear);
        sealionView = (ImageView) findViewById(R.id.sealion);
        camelView = (ImageView) findViewById(R.id.camel);
        snakeView = (ImageView) findViewById(R.id.snake);
        cheetahView = (ImageView) findViewById(R.id.cheetah);

        // Each of the 24 listeners takes the same steps with its own view and sound: stop and free
        // the previous player, zoom the tapped image, create and start a player for the view's raw
        // resource, then register a completion listener. stopMusic runs first so that a tap during
        // another animal's sound cuts that sound off instead of letting two players run. It also
        // releases the old player before mp is overwritten, because otherwise the old reference
        // would be lost without release.
        rhinoView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopMusic();
                rhinoView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                // MediaPlayer.create returns a player that is already prepared, so start can
                // follow at once. Storing it in the static field lets the next tap or onDestroy
                // reach it through stopMusic.
                mp = MediaPlayer.create(getApplicationContext(), R.raw.rhino_audio);
                mp.start();
                overridePendingTransition(R.anim.slide_up, R.anim.zoom_out);
                // When the sound ends, the image zooms again and the finished player is released.
                // mp is not cleared here, so it still refers to this player until the next tap or
                // onDestroy passes it to stopMusic.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer _mp) {
                        rhinoView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                        _mp.release();
                    }
                });
            }
        });

        wolfView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopMusic();
                wolfView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                mp = MediaPlayer.create(getApplicationContext(), R.raw.wolf_audio);
                mp.start();
                overridePendingTransition(R.anim.slide_up, R.anim.zoom_out);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer _mp) {
                        wolfView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                        _mp.release();
                    }
                });
            }
        });

        zebraView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopMusic();
                zebraView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                mp = MediaPlayer.create(getApplicationContext(), R.raw.zebra_audio);
                mp.start();
                overridePendingTransition(R.anim.slide_up, R.anim.zoom_out);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer _mp) {
                        zebraView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                        _mp.release();
                    }
                });
            }
        });

        sheepView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopMusic();
                sheepView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                mp = MediaPlayer.create(getApplicationContext(), R.raw.sheep_audio);
                mp.start();
                overridePendingTransition(R.anim.slide_up, R.anim.zoom_out);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer _mp) {
                        sheepView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                        _mp.release();
                    }
                });
            }
        });

        bearView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopMusic();
                bearView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                mp = MediaPlayer.create(getApplicationContext(), R.raw.bear_audio);
                mp.start();
                overridePendingTransition(R.anim.slide_up, R.anim.zoom_out);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer _mp) {
                        bearView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                        _mp.release();
                    }
                });
            }
        });

        sealionView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopMusic();
                sealionView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                mp = MediaPlayer.create(getApplicationContext(), R.raw.sealion_audio);
                mp.start();
                overridePendingTransition(R.anim.slide_up, R.anim.zoom_out);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer _mp) {
                        sealionView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                        _mp.release();
                    }
                });
            }
        });

        camelView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopMusic();
                camelView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                mp = MediaPlayer.create(getApplicationContext(), R.raw.camel_audio);
                mp.start();
                overridePendingTransition(R.anim.slide_up, R.anim.zoom_out);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer _mp) {
                        camelView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                        _mp.release();
                    }
                });
            }
        });

        snakeView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopMusic();
                snakeView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                mp = MediaPlayer.create(getApplicationContext(), R.raw.snake_audio);
                mp.start();
                overridePendingTransition(R.anim.slide_up, R.anim.zoom_out);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer _mp) {
                        snakeView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                        _mp.release();
                    }
                });
            }
        });

        cheetahView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopMusic();
                cheetahView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                mp = MediaPlayer.create(getApplicationContext(), R.raw.cheetah_audio);
                mp.start();
                overridePendingTransition(R.anim.slide_up, R.anim.zoom_out);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer _mp) {
                        cheetahView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                        _mp.release();
                    }
                });
            }
        });


        // Like every listener here, the frog listener creates a new player on each tap rather than
        // rewinding the old one, so a repeated tap on the same animal restarts its sound from the
        // beginning.
        frogView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopMusic();
                frogView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                mp = MediaPlayer.create(getApplicationContext(), R.raw.frog_audio);
                mp.start();
                overridePendingTransition(R.anim.slide_up, R.anim.zoom_out);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer _mp) {
                        frogView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                        _mp.release();
                    }
                });
            }
        });

        cowView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopMusic();
                cowView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                mp = MediaPlayer.create(getApplicationContext(), R.raw.cow_audio);
                mp.start();
                overridePendingTransition(R.anim.slide_up, R.anim.zoom_out);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer _mp) {
                        cowView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                        _mp.release();
                    }
                });
            }
        });

        horseView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopMusic();
                horseView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                mp = MediaPlayer.create(getApplicationContext(), R.raw.horse_audio);
                mp.start();
                overridePendingTransition(R.anim.slide_up, R.anim.zoom_out);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer _mp) {
                        horseView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                        _mp.release();
                    }
                });
            }
        });

        roosterView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopMusic();
                roosterView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                // This raw resource is named rooster, without the _audio suffix that the other 23
                // listeners' sounds use.
                mp = MediaPlayer.create(getApplicationContext(), R.raw.rooster);
                mp.start();
                overridePendingTransition(R.anim.slide_up, R.anim.zoom_out);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer _mp) {
                        roosterView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                        _mp.release();
                    }
                });
            }
        });

        // The lion listener is registered after the others, but the order of registration does not
        // matter because each listener only acts on its own view and on the shared player.
        lionView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopMusic();
                lionView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                mp = MediaPlayer.create(getApplicationContext(), R.raw.lion_audio);
                mp.start();
                overridePendingTransition(R.anim.slide_up, R.anim.zoom_out);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer _mp) {
                        lionView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                        _mp.release();
                    }
                });
            }
        });


        catView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopMusic();
                catView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                mp = MediaPlayer.create(getApplicationContext(), R.raw.cat_audio);
                mp.start();
                overridePendingTransition(R.anim.slide_up, R.anim.zoom_out);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer _mp) {
                        catView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                        _mp.release();
                    }
                });
            }
        });

        dogView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopMusic();
                dogView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                mp = MediaPlayer.create(getApplicationContext(), R.raw.dog_audio);
                mp.start();
                overridePendingTransition(R.anim.slide_up, R.anim.zoom_out);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer _mp) {
                        dogView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                        _mp.release();
                    }
                });
            }
        });

        dolphinView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopMusic();
                dolphinView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                mp = MediaPlayer.create(getApplicationContext(), R.raw.dolphin_audio);
                mp.start();
                overridePendingTransition(R.anim.slide_up, R.anim.zoom_out);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer _mp) {
                        dolphinView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                        _mp.release();
                    }
                });
            }
        });

        elephantView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopMusic();
                elephantView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                mp = MediaPlayer.create(getApplicationContext(), R.raw.elephant_audio);
                mp.start();
                overridePendingTransition(R.anim.slide_up, R.anim.zoom_out);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer _mp) {
                        elephantView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                        _mp.release();
                    }
                });
            }
        });

        goatView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopMusic();
                goatView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                mp = MediaPlayer.create(getApplicationContext(), R.raw.goat_audio);
                mp.start();
                overridePendingTransition(R.anim.slide_up, R.anim.zoom_out);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer _mp) {
                        goatView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                        _mp.release();
                    }
                });
            }
        });

        hippoView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopMusic();
                hippoView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                mp = MediaPlayer.create(getApplicationContext(), R.raw.hippo_audio);
                mp.start();
                overridePendingTransition(R.anim.slide_up, R.anim.zoom_out);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer _mp) {
                        hippoView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                        _mp.release();
                    }
                });
            }
        });

        monkeyView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopMusic();
                monkeyView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                mp = MediaPlayer.create(getApplicationContext(), R.raw.monkey_audio);
                mp.start();
                overridePendingTransition(R.anim.slide_up, R.anim.zoom_out);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer _mp) {
                        monkeyView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                        _mp.release();
                    }
                });
            }
        });

        pigView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopMusic();
                pigView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                mp = MediaPlayer.create(getApplicationContext(), R.raw.pig_audio);
                mp.start();
                overridePendingTransition(R.anim.slide_up, R.anim.zoom_out);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer _mp) {
                        pigView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                        _mp.release();
                    }
                });
            }
        });

        penguinView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopMusic();
                penguinView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                mp = MediaPlayer.create(getApplicationContext(), R.raw.penquin_audio);
                mp.start();
                overridePendingTransition(R.anim.slide_up, R.anim.zoom_out);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer _mp) {
                        penguinView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                        _mp.release();
                    }
                });
            }
        });

        tigerView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopMusic();
                tigerView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                mp = MediaPlayer.create(getApplicationContext(), R.raw.tiger_audio);
                mp.start();
                overridePendingTransition(R.anim.slide_up, R.anim.zoom_out);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer _mp) {
                        tigerView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
                        _mp.release();
                    }
                });
            }
        });

    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // Tears down the banner and the sound player before the activity goes away so neither
        // holds on to it.
        if (mAdView != null) {
            // destroy frees the banner; the null check matches the ones in onPause and onResume.
            mAdView.destroy();
        }
        // Because mp is static, this releases whatever player the field holds at this moment,
        // which is the sound of the last tap if it was not yet replaced.
        stopMusic();
        super.onDestroy();
    }

    /**
     * Called to process key events. You can override this to intercept all key events before they are
     * dispatched to the window. Be sure to call this implementation for key events that should be
     * handled normally.
     *
     * @param keyCode The value in event.getKeyCode().
     * @param event   Description of the key event.
     * @return True if the this onKeyDown should consume the event, false if it should be sent to the
     * window.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted; every other key falls through to the default handling
        // at the end.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Show the interstitial when available.
            if (interstitialAd != null) {
                // show only puts the ad on screen. This activity stays open until the content
                // callback's dismiss method, which is also called from the show-failure method,
                // opens Dashboard and finishes it.
                interstitialAd.show(this);
            } else {
                // Start the next activity.
                Intent intent = new Intent(this, Dashboard.class);
                // Same navigation as onAdDismissedFullScreenContent: Dashboard is started and this
                // activity finishes, so this screen is not left on the back stack under Dashboard.
                startActivity(intent);
                finish();
            }
            // No need to continue with the original back button action.
            return true;
        }
        // If it's not the back button, then carry on as normal.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, so ad work
        // stops before the activity pauses and starts again only after it has resumed.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check matches onPause; mAdView is set in onCreate, which runs before the first
        // onResume.
        if (mAdView != null) mAdView.resume();
    }

}
