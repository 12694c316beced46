/*
 * Runs a five-question division quiz on a ViewFlipper, one question per slide, with an adaptive
 * banner ad and an interstitial shown at the end. Each slide has an answer TextView and four
 * buttons. The right button writes the quotient, plays a praise sound and calls showNextSlide,
 * which moves to the next slide after 500 ms. Each wrong button plays the try-again sound through
 * a player that is rebuilt on every tap. The fifth right answer calls showInterstitial instead.
 * Both that call and the Back key lead to Dashboard, either through the ad's dismiss callback or
 * directly. Horizontal flings also move between slides.
 */
package com.dallerix.abcgames;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Division extends Activity {
    /**
     * This is replaced on every wrong tap by playTryAgainSound. The other three players are
     * created once and reused.
     */
    private MediaPlayer tryAgainSound;
    private MediaPlayer excellentSound;
    private MediaPlayer correctSound;
    private MediaPlayer smartSound;
    private ViewFlipper viewFlipper;
    /**
     * Set to this activity at the end of onCreate and used to load slide animations. Taps and
     * flings only arrive after onCreate returns, so it is already set when they need it.
     */
    private Context context;
    /**
     * Receives every touch on the flipper through the touch listener set in onCreate and reports
     * horizontal flings.
     */
    private final GestureDetector gestureDetector = new GestureDetector(new SwipeListener());
    /**
     * Null until the ad finishes loading, and null again once it has been shown or has failed.
     * Callers test it to choose between showing the ad and going straight to Dashboard.
     */
    private InterstitialAd interstitialAd;
    /**
     * Posts the delayed slide change. It runs on the thread that created the activity, so the
     * flipper is touched only from the UI thread.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the banner AdView that is created and added in onCreate.
     */
    private FrameLayout adContainer;
    AdView bannerAdView;
    TextView titleView;
    FirebaseAnalytics analytics;
    /**
     * Turns the display width from pixels into density-independent units for the adaptive banner.
     * For example, a width of 1080 pixels at density 2.75 gives 392.7, which is cut to 392.
     */
    private AdSize createAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast drops the fraction rather than rounding it, so the ad is never wider than the
        // screen.
        int adWidth = (int) (widthPixels / density);

        // Return the banner size for this width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Must run after bannerAdView is created and has its ad unit ID, because the size is set on
     * that view before loading.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Get the ad size for the screen width.
        AdSize adSize = createAdSize();

        // Set the ad size on the ad view.
        bannerAdView.setAdSize(adSize);

        // Start loading the ad in the background.
        bannerAdView.loadAd(adRequest);
    }

    // Method to handle showing the next slide with animation
    private void showNextSlide() {
        // Delay the showing of the next slide by 0.5 seconds (500 milliseconds)
        handler.removeCallbacksAndMessages(null);
        // Cancelling pending callbacks first means two right taps within 500 ms give one advance,
        // 500 ms after the last tap, rather than two.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.right_in));
                viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.right_out));
                // The right_in and right_out animations are set each time because a swipe may have
                // left the left-side animations on the flipper.
                viewFlipper.showNext();
            }
        }, 500); // 500 milliseconds = 0.5 seconds
    }

    // Method to play the try-again sound
    private void playTryAgainSound() {
        // A new MediaPlayer is created on every wrong tap, and the old one is released first.
        if (tryAgainSound != null) {
            tryAgainSound.release();
        }
        // The player made in onCreate is released here the first time, so only one try-again
        // player exists at any time.
        tryAgainSound = MediaPlayer.create(getApplicationContext(), R.raw.try_again);
        // Play the sound
        tryAgainSound.start();
    }

    /**
     * Called after the last right answer. When an ad is ready, leaving this screen is handled by
     * its dismiss or show-failure callback.
     */
    public void showInterstitial() {
        // Show the ad if it has loaded; otherwise go straight to Dashboard.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            Intent exitIntent = new Intent(getApplicationContext(), Dashboard.class);
            startActivity(exitIntent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title and fullscreen flags are set before setContentView so that they take effect on
        // the window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.division);

        adContainer = findViewById(R.id.ad_view_container);

        // Create an AdView and set the ad unit ID.
        bannerAdView = new AdView(this);
        // The ad unit ID must be set before loadBannerAd runs.
        bannerAdView.setAdUnitId(getResources().getString(R.string.admobbannerid));
        // Add the ad view in the ad container.
        adContainer.addView(bannerAdView);
        //Load the banner ad.
        loadBannerAd();

        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        // Loading is asynchronous. Until onAdLoaded runs, interstitialAd stays null and Back or
        // the last answer goes straight to Dashboard.
        InterstitialAd.load(this,getResources().getString(R.string.admobinterstitialid), interstitialAdRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Leaving the field null is how later code learns that no ad will be
                        // shown.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        // The callback is attached as soon as the ad loads, so whichever path
                        // shows it, dismissing it always reaches Dashboard.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Intent intent = new Intent(getApplicationContext(), Dashboard.class);
                                startActivity(intent);
                                finish(); // Finish the current activity
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // If the ad fails to show, it is cleared and the screen goes on
                                // to Dashboard as if the ad had been closed.
                                Log.d("TAG", "The ad failed to show.");
                                interstitialAd = null;
                                // Reusing the dismiss handler keeps a single exit path: start
                                // Dashboard, then finish.
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when the ad is shown; it cannot be shown again.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                });

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);

        // Event name, also sent as the item name
        String eventName = "ABC_Games_Division";

        // Prepare parameters for the event
        Bundle params = new Bundle();
        params.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, eventName);

        // Log the event
        analytics.logEvent(eventName, params);

        titleView = findViewById(R.id.title);

        // The font file must exist in assets/fonts. Typeface.createFromAsset throws when it cannot
        // find it.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/MontserratAlternates-Regular.ttf");

        titleView.setTypeface(typeface);

        // Made up front so the release in playTryAgainSound has a player to free the first time.
        tryAgainSound = MediaPlayer.create(getApplicationContext(), R.raw.try_again);
        excellentSound= MediaPlayer.create(getApplicationContext(), R.raw.excellent);
        correctSound = MediaPlayer.create(getApplicationContext(), R.raw.correct);
        smartSound = MediaPlayer.create(getApplicationContext(), R.raw.smart);

        // Question 1 is answered by buttonA1, which writes 1. The other three buttons only play
        // try-again.
        final TextView answer1 = findViewById(R.id.ans1);
        Button buttonA1 =findViewById(R.id.buttona1);
        Button buttonA2 =findViewById(R.id.buttona2);
        Button buttonA3 =findViewById(R.id.buttona3);
        Button buttonA4 =findViewById(R.id.buttona4);
        buttonA2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playTryAgainSound();
            }
        });
        buttonA1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The answer set here is the quotient for this slide's question and must match
                // this button's label in the layout.
                answer1.setText(" 1 ");
                // Call the method to handle showing the next slide with delay and animation
                showNextSlide();
                correctSound.start();
            }
        });
        buttonA3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playTryAgainSound();
            }
        });
        buttonA4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playTryAgainSound();
            }
        });

        // Question 2 is answered by buttonB3, which writes 2 and plays the excellent sound.
        final TextView answer2 = findViewById(R.id.ans2);
        Button buttonB1 =findViewById(R.id.buttonb1);
        Button buttonB2 =findViewById(R.id.buttonb2);
        Button buttonB3 =findViewById(R.id.buttonb3);
        Button buttonB4 =findViewById(R.id.buttonb4);

        buttonB2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playTryAgainSound();
            }
        });
        buttonB3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answer2.setText(" 2 ");
                // Call the method to handle showing the next slide with delay and animation
                showNextSlide();
                excellentSound.start();
            }
        });
        buttonB1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playTryAgainSound();
            }
        });
        buttonB4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playTryAgainSound();
            }
        });

        // Question 3 is answered by buttonC4, which writes 9 and plays the smart sound.
        final TextView answer3 = findViewById(R.id.ans3);
        Button buttonC1 =findViewById(R.id.buttonc1);
        Button buttonC2 =findViewById(R.id.buttonc2);
        Button buttonC3 =findViewById(R.id.buttonc3);
        Button buttonC4 =findViewById(R.id.buttonc4);

        buttonC1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playTryAgainSound();
            }
        });
        buttonC3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playTryAgainSound();
            }
        });
        buttonC4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answer3.setText(" 9 ");
                smartSound.start();
                // Call the method to handle showing the next slide with delay and animation
                showNextSlide();
            }
        });
        buttonC2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playTryAgainSound();
            }
        });

        // Question 4 is answered by buttonD3, which writes 1 and plays the correct sound.
        final TextView answer4 = findViewById(R.id.ans4);
        Button buttonD1 =findViewById(R.id.buttond1);
        Button buttonD2 =findViewById(R.id.buttond2);
        Button buttonD3 =findViewById(R.id.buttond3);
        Button buttonD4 =findViewById(R.id.buttond4);

        buttonD3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answer4.setText(" 1 ");
                correctSound.start();
                // Call the method to handle showing the next slide with delay and animation
                showNextSlide();
            }
        });
        buttonD2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playTryAgainSound();
            }
        });
        buttonD4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playTryAgainSound();
            }
        });
        buttonD1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playTryAgainSound();
            }
        });

        // Question 5 is answered by buttonE1, which writes 4 and ends the quiz.
        final TextView answer5 = findViewById(R.id.ans5);
        Button buttonE1 =findViewById(R.id.buttone1);
        Button buttonE2 =findViewById(R.id.buttone2);
        Button buttonE3 =findViewById(R.id.buttone3);
        Button buttonE4 =findViewById(R.id.buttone4);

        buttonE2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playTryAgainSound();
            }
        });
        buttonE4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playTryAgainSound();
            }
        });
        buttonE1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answer5.setText(" 4 ");
                excellentSound.start();
                // The last right answer does not advance the slide. It leaves this screen through
                // the interstitial, or straight to Dashboard if the ad is not ready.
                showInterstitial();
            }
        });
        buttonE3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playTryAgainSound();
            }
        });

        context = this;
        viewFlipper = findViewById(R.id.view_flipper);
        // Returning true consumes the down event, so the detector receives the whole gesture it
        // needs to recognise a fling.
        viewFlipper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    // Destroy the banner ad view when the activity is destroyed
    @Override
    public void onDestroy() {
        // Each resource is checked for null, so teardown still runs if onCreate stopped before all
        // of them were created.
        if (bannerAdView != null) {
            bannerAdView.destroy();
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
        // super.onDestroy runs last, after the ad view and the four players have been released.
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back follows the same two branches as showInterstitial. It returns true so the default
        // handling does not close the screen before the ad appears.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                // Go back to the Dashboard activity
                Intent exitIntent = new Intent(getApplicationContext(), Dashboard.class);
                startActivity(exitIntent);
                finish(); // Finish the current activity
            }
            return true; // Consume the event
        }
        // Keys other than Back get the default handling.
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause() {
        if (bannerAdView != null) {
            // Pausing the banner while hidden stops its ad refreshes in the background, and
            // onResume restarts them.
            bannerAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAdView != null) {
            bannerAdView.resume();
        }
    }

    /**
     * A leftward fling shows the next slide and a rightward fling shows the previous one. Each
     * needs more than 120 pixels of horizontal travel and more than 200 pixels per second of
     * horizontal speed.
     */
    class SwipeListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                // For example, a finger that goes down at x=500 and lifts at x=300 travels 200
                // pixels, so with enough speed it advances the slide.
                if(e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {
                    viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.left_in));
                    viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.left_out));
                    viewFlipper.showNext();
                    return true;
                } else if(e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {
                    viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.right_in));
                    viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.right_out));
                    viewFlipper.showPrevious();
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Flings that are too short, too slow or mostly vertical, and any exception caught
            // above, fall through here as not handled.
            return false;
        }
    }
}
