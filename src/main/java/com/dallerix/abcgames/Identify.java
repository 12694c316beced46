/*
 * Runs a picture-identification quiz in which a ViewFlipper holds the cards and each card has a
 * group of four answer buttons. A wrong answer plays a retry sound. A right answer plays a praise
 * sound, asks animateNextCard for a delayed flip to the next card and sets one of six backgrounds.
 * Swipes on the flipper go through a GestureDetector to FlingGestureListener. onCreate loads a
 * banner and an interstitial ad; the home button, the Back key and the buttonballon2 answer lead
 * to the Dashboard activity either at once or after that ad closes. onDestroy releases the ad view
 * and every MediaPlayer this activity creates.
 */
package com.dallerix.abcgames;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Identify extends Activity {

    /**
     * Set in onCreate and used there once to log an event when the quiz opens.
     */
    FirebaseAnalytics analytics;
    TextView titleView;
    ImageView homeButton;
    RelativeLayout backgroundLayout;
    private FrameLayout adContainer;
    AdView adView;
    /**
     * Null until the load callback succeeds, and set back to null once the ad has shown or failed
     * to show. While it is null, both show methods start the Dashboard directly.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    /**
     * Created on the timer thread about a second after onCreate, and left null if the activity is
     * already finishing by then, so onDestroy has to null-check it.
     */
    private MediaPlayer identifyMusic;
    private MediaPlayer tryAgainSound;
    private MediaPlayer excellentSound;
    private MediaPlayer correctSound;
    private MediaPlayer smartSound;
    /**
     * Only animateNextCard posts to this Handler, so clearing all of its messages there cancels
     * nothing but a pending flip.
     */
    private final Handler handler = new Handler();
    private ViewFlipper flipper;
    /**
     * Assigned to this activity near the end of onCreate and read when animations are loaded.
     * Flips and flings come only from user input after onCreate returns, so the field is set by
     * the time they run.
     */
    private Context context;
    /**
     * Gets every touch event the flipper's touch listener forwards; only fling is overridden, so
     * other gestures do nothing.
     */
    private final GestureDetector gestureDetector = new GestureDetector(new FlingGestureListener());

    /**
     * Turns the screen width from pixels into dp for an anchored adaptive banner. For example,
     * 1080 px at density 2.625 gives 411.43, which the cast truncates to 411 dp.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Used by the home button and the Back key. With an ad loaded, it shows the ad and leaves
     * navigation to the dismissal callback; otherwise it goes to the Dashboard now.
     */
    private void showInterstitialOrDashboard() {
        if (interstitialAd != null) {
            interstitialAd.show(Identify.this);
        } else {
            startActivity(new Intent(Identify.this, Dashboard.class));
            // finish takes this activity off the back stack, so Back from the Dashboard does not
            // return to the quiz.
            finish();
        }
    }

    /**
     * The size has to be set before loadAd. This runs once, from onCreate, after the ad unit id is
     * set.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private void animateNextCard() {
        // The Handler is bound to the thread that creates it, which is the UI thread for the
        // activity, so the flip runs there after 500 ms. A pending flip is dropped first, so two
        // taps inside that window advance one card.
        handler.removeCallbacksAndMessages(null);
        // The background changes at once in the same click, but the card flips only after this 500
        // ms delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Set animation for next view.
                flipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.right_in));
                flipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.right_out));
                // ViewFlipper wraps around, so calling showNext on the last child shows the first
                // one again.
                flipper.showNext();
            }
        }, 500);
    }

    /**
     * Maps 1 to 6 onto bgg1 to bgg6, and any other value leaves the background as it is. A
     * drawable that fails to decode (OutOfMemoryError) or is missing is logged, and the previous
     * background stays. Right answers pass 2, 3, 4, 5, 6, 1, 2, 3, 4 in the order their listeners
     * are registered.
     */
    private void setBackgroundImage(int cardIndex) {
        switch (cardIndex) {
            case 1:
                try {
                    backgroundLayout.setBackgroundResource(R.drawable.bgg1);
                } catch (OutOfMemoryError | Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    backgroundLayout.setBackgroundResource(R.drawable.bgg2);
                } catch (OutOfMemoryError | Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    backgroundLayout.setBackgroundResource(R.drawable.bgg3);
                } catch (OutOfMemoryError | Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    backgroundLayout.setBackgroundResource(R.drawable.bgg4);
                } catch (OutOfMemoryError | Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    backgroundLayout.setBackgroundResource(R.drawable.bgg5);
                } catch (OutOfMemoryError | Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    backgroundLayout.setBackgroundResource(R.drawable.bgg6);
                } catch (OutOfMemoryError | Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Like showInterstitialOrDashboard(), this goes straight to the Dashboard when no interstitial
     * is loaded.
     */
    public void showInterstitialAd() {
        // Within this class only the buttonballon2 listener calls this, so that answer ends the
        // quiz rather than flipping to another card.
        if (interstitialAd != null) {
            interstitialAd.show(Identify.this);
        } else {
            startActivity(new Intent(Identify.this, Dashboard.class));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before setContentView, so these two calls come
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Every findViewById below needs this layout to be inflated first.
        setContentView(R.layout.identify);

        // Load ADS

        //Banner Ad
        adContainer = findViewById(R.id.ad_view_container);
        // The AdView is built in code and added to the container, and its unit id is set before
        // loadBannerAd runs.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.admobbannerid));
        adContainer.addView(adView);
        loadBannerAd();

        //Interstitial Ad
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous, so the interstitialAd field stays null until onAdLoaded runs.
        // A tap on home or Back before then goes straight to the Dashboard.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, getResources().getString(R.string.admobinterstitialid), adRequest,
                new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                        interstitialAd = ad;
                        // The callback is attached before any show call can happen, so every show
                        // path ends in one of these handlers.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Go to the dashboard.
                                Intent intent = new Intent(getApplicationContext(), Dashboard.class);
                                // This calls the activity's own startActivity; the application
                                // context only fills in the intent's package.
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError aError) {
                                // Called when fullscreen content failed to show; drop the
                                // reference and go to the dashboard as on dismissal.
                                Log.d("TAG", "The ad failed to show.");
                                interstitialAd = null;
                                // The dismissal handler is called directly so that a failed show
                                // ends in the same navigation as a dismissed ad.
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when the ad is shown; drop the reference
                                // so it isn't shown a second time.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }

                        });
                    }
                });

        // All sounds.
        tryAgainSound = MediaPlayer.create(getApplicationContext(), R.raw.try_again);
        // Each player is reused for every click. Calling start again after playback has completed
        // replays from the start, while a tap during playback does not restart the sound.
        excellentSound = MediaPlayer.create(getApplicationContext(), R.raw.excellent);
        correctSound = MediaPlayer.create(getApplicationContext(), R.raw.correct);
        smartSound = MediaPlayer.create(getApplicationContext(), R.raw.smart);

        // Track it with Firebase Analytics.
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        // The item id is always 1, and the event name and item name are the same fixed string.
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "ABC_Games_Medium_Quiz");
        analytics.logEvent("ABC_Games_Medium_Quiz", bundle);

        titleView = findViewById(R.id.title);
        homeButton = findViewById(R.id.home);
        backgroundLayout = findViewById(R.id.mybg);
        // The quiz opens with background 1; after that, only right answers change it.
        setBackgroundImage(1);

        // Setting custom fonts.
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "fonts/MontserratAlternates-Regular.ttf");
        // Only the title gets the custom font; the buttons keep the layout's font.
        titleView.setTypeface(myCustomFont);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitialOrDashboard();
            }
        });

        //  Handing SleepTimer//
        Thread timer = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Not started once the activity is leaving; onDestroy releases it.
                    if (!isFinishing() && !isDestroyed()) {
                        // The player is created and started on this worker thread, and the field
                        // is later read by onDestroy on the UI thread.
                        identifyMusic = MediaPlayer.create(getApplicationContext(), R.raw.identifytheimage);
                        identifyMusic.start();
                    }
                }
            }
        };
        timer.start();

        //  Quiz answer buttons
        Button buttona1 = findViewById(R.id.buttona1);
        Button buttona2 = findViewById(R.id.buttona2);
        Button buttona3 = findViewById(R.id.buttona3);
        Button buttona4 = findViewById(R.id.buttona4);

        buttona1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgainSound.start();
            }
        });

        buttona2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgainSound.start();
            }
        });

        buttona3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Right answers in groups a, t and bk play correctSound, groups b, d, bag and
                // ballon play excellentSound, and groups c, p and truck play smartSound.
                correctSound.start();
                animateNextCard();
                // Swipes never call setBackgroundImage, so the background stays as the last right
                // answer set it, even after the user swipes to another card.
                setBackgroundImage(2);
            }
        });

        buttona4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgainSound.start();
            }
        });

        Button buttonb1 = findViewById(R.id.buttonb1);
        Button buttonb2 = findViewById(R.id.buttonb2);
        Button buttonb3 = findViewById(R.id.buttonb3);
        Button buttonb4 = findViewById(R.id.buttonb4);

        buttonb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgainSound.start();
            }
        });

        buttonb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgainSound.start();
            }
        });

        buttonb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgainSound.start();
            }
        });

        buttonb4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                excellentSound.start();
                animateNextCard();
                setBackgroundImage(3);
            }
        });

        Button buttonc1 = findViewById(R.id.buttonc1);
        Button buttonc2 = findViewById(R.id.buttonc2);
        Button buttonc3 = findViewById(R.id.buttonc3);
        Button buttonc4 = findViewById(R.id.buttonc4);

        buttonc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgainSound.start();
            }
        });
        buttonc2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgainSound.start();
            }
        });

        buttonc3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smartSound.start();
                animateNextCard();
                setBackgroundImage(4);
            }
        });

        buttonc4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgainSound.start();
            }
        });

        Button buttond1 = findViewById(R.id.buttond1);
        Button buttond2 = findViewById(R.id.buttond2);
        Button buttond3 = findViewById(R.id.buttond3);
        Button buttond4 = findViewById(R.id.buttond4);

        buttond1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgainSound.start();
            }
        });

        buttond2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgainSound.start();
            }
        });

        buttond3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgainSound.start();
            }
        });

        buttond4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                excellentSound.start();
                animateNextCard();
                setBackgroundImage(5);
            }
        });

        Button buttont1 = findViewById(R.id.buttont1);
        Button buttont2 = findViewById(R.id.buttont2);
        Button buttont3 = findViewById(R.id.buttont3);
        Button buttont4 = findViewById(R.id.buttont4);

        buttont1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgainSound.start();
            }
        });

        buttont2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgainSound.start();
            }
        });

        buttont3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                correctSound.start();
                animateNextCard();
                setBackgroundImage(6);
            }
        });

        buttont4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgainSound.start();
            }
        });

        Button buttonp1 = findViewById(R.id.buttonp1);
        Button buttonp2 = findViewById(R.id.buttonp2);
        Button buttonp3 = findViewById(R.id.buttonp3);
        Button buttonp4 = findViewById(R.id.buttonp4);

        buttonp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgainSound.start();
            }
        });

        buttonp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgainSound.start();
            }
        });

        buttonp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgainSound.start();
            }
        });

        buttonp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smartSound.start();
                animateNextCard();
                // Here the background number returns to 1, which starts the 1 to 6 cycle again for
                // the remaining groups.
                setBackgroundImage(1);
            }
        });

        Button buttonbk1 = findViewById(R.id.buttonbk1);
        Button buttonbk2 = findViewById(R.id.buttonbk2);
        Button buttonbk3 = findViewById(R.id.buttonbk3);
        Button buttonbk4 = findViewById(R.id.buttonbk4);

        buttonbk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgainSound.start();
            }
        });

        buttonbk2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgainSound.start();
            }
        });

        buttonbk3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                correctSound.start();
                animateNextCard();
                setBackgroundImage(2);
            }
        });

        buttonbk4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgainSound.start();
            }
        });

        Button buttonbag1 = findViewById(R.id.buttonbag1);
        Button buttonbag2 = findViewById(R.id.buttonbag2);
        Button buttonbag3 = findViewById(R.id.buttonbag3);
        Button buttonbag4 = findViewById(R.id.buttonbag4);

        buttonbag1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgainSound.start();
            }
        });

        buttonbag2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                excellentSound.start();
                animateNextCard();
                setBackgroundImage(3);
            }
        });

        buttonbag3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgainSound.start();
            }
        });
        buttonbag4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgainSound.start();
            }
        });

        Button buttontruck1 = findViewById(R.id.buttontruck1);
        Button buttontruck2 = findViewById(R.id.buttontruck2);
        Button buttontruck3 = findViewById(R.id.buttontruck3);
        Button buttontruck4 = findViewById(R.id.buttontruck4);

        buttontruck1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smartSound.start();
                // In this group the first button is the right one, unlike the third- or
                // fourth-button pattern of most earlier groups.
                animateNextCard();
                setBackgroundImage(4);
            }
        });

        buttontruck2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgainSound.start();
            }
        });

        buttontruck3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgainSound.start();
            }
        });

        buttontruck4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgainSound.start();
            }
        });

        Button buttonballon1 = findViewById(R.id.buttonballon1);
        Button buttonballon2 = findViewById(R.id.buttonballon2);
        Button buttonballon3 = findViewById(R.id.buttonballon3);
        Button buttonballon4 = findViewById(R.id.buttonballon4);

        buttonballon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgainSound.start();
            }
        });

        buttonballon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                excellentSound.start();
                // This right answer does not flip. It leaves the quiz through the interstitial if
                // one is loaded, or straight to the Dashboard otherwise.
                showInterstitialAd();
            }
        });
        buttonballon3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgainSound.start();
            }
        });
        buttonballon4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgainSound.start();
            }
        });

        // Handing Gestures
        context = Identify.this;
        flipper = findViewById(R.id.view_flipper);
        // Returning true consumes every event, including the initial down. GestureDetector needs
        // the whole down-move-up sequence to report a fling, and it would not get it if the
        // flipper declined the down event.
        flipper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });

    }

    /**
     * This is an inner class, so it reads the activity's flipper and context fields directly.
     */
    class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                // A fling counts as a swipe only when it travels more than 120 px horizontally and
                // moves faster than 200 px/s along X; vertical movement is ignored. For example, a
                // drag from x=500 to x=350 covers 150 px leftward, and at a velocityX of -900 it
                // takes this branch and calls showNext.
                if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {
                    // Left Swipe

                    // Set animation for next view.
                    flipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.left_in));
                    flipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.left_out));
                    // Show next view.
                    flipper.showNext();
                    return true;
                } else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {
                    // Right Swipe

                    // Set animation for previous view.
                    flipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.right_in));
                    // The right_* pair is also the one animateNextCard uses when it advances after
                    // a right answer, while a left swipe advances with left_*.
                    flipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.right_out));
                    // Show previous view.
                    flipper.showPrevious();
                    return true;
                }
            } catch (Exception e) {
                // This also catches a null e1, in which case the fling falls through and returns
                // false.
                e.printStackTrace();
            }

            // Returning false reports the fling as unhandled when neither direction meets both
            // thresholds.
            return false;
        }
    }

    /**
     * Every player is null-checked because MediaPlayer.create can return null, and identifyMusic
     * exists only if the timer thread got that far. super.onDestroy runs last, after all releases.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (identifyMusic != null) {
            identifyMusic.release();
        }
        if (tryAgainSound != null) {
            tryAgainSound.release();
        }
        if (excellentSound != null) {
            excellentSound.release();
        }
        if (correctSound != null) {
            correctSound.release();
        }
        if (smartSound != null) {
            smartSound.release();
        }
        super.onDestroy();
    }

    /**
     * Back takes the same path as the home button. Returning true consumes the key, so the default
     * Back handling does not also finish the activity.
     */
    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        if (keycode == KeyEvent.KEYCODE_BACK) {
            showInterstitialOrDashboard();
            return true;
        }
        return super.onKeyDown(keycode, event);
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause, in line with the order the ads library
        // recommends for pause.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume runs after super.onResume, the reverse of the order used in onPause.
        if (adView != null) {
            adView.resume();
        }
    }
}
