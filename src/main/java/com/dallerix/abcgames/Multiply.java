/*
 * Runs a five-question quiz held in a ViewFlipper, where each question has four buttons and
 * exactly one of them is correct. A correct tap writes that answer into the question's answer
 * view, starts a praise sound and schedules showNextSlide; every other tap goes through
 * playTryAgain. The fifth question's correct button calls showInterstitial instead, which ends the
 * quiz at the ad or, with no ad held, at Dashboard. Swipes on the flipper move between slides on
 * their own, apart from any answer. onDestroy releases the banner and the four sound players, and
 * banner pause and resume follow the screen's lifecycle.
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

/**
 * Five multiplication questions on a ViewFlipper; a correct answer writes it and advances the
 * slide, and the last one shows the interstitial.
 */
public class Multiply extends Activity {
    FirebaseAnalytics analytics;
    /**
     * The excellent, correct and smart players are created once in onCreate and started again on
     * each matching correct answer; a finished player can simply be started again.
     */
    private MediaPlayer excellentPlayer;
    private MediaPlayer correctPlayer;
    private MediaPlayer smartPlayer;
    /**
     * Null until the first wrong tap; after that it always holds the most recent try-again player.
     */
    private MediaPlayer tryAgainPlayer;
    private ViewFlipper viewFlipper;
    /**
     * Set at the end of onCreate, which is still before any click, touch or delayed slide change
     * can run, since those all come after onCreate returns.
     */
    private Context context;

    TextView titleView;

    /**
     * Receives events only through the flipper's touch listener set at the end of onCreate.
     */
    private final GestureDetector gestureDetector = new GestureDetector(new SwipeListener());
    AdView bannerAdView;
    private FrameLayout adContainer;
    private InterstitialAd interstitialAd;
    /**
     * Created on the main thread, so its posted runnables run on the main thread where the flipper
     * may be touched.
     */
    private final Handler handler = new Handler();


    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Example: 1440 pixels at density 3.5 gives 411.4, truncated to 411.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBannerAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // The size must be set before loadAd is called.
        bannerAdView.setAdSize(adSize);
        bannerAdView.loadAd(adRequest);
    }

    private void showNextSlide() {
        // Clears any advance still pending, so two correct taps within 500 ms move the flipper
        // only once. Example: a tap at 0 ms and another at 300 ms leave one advance, at 800 ms.
        handler.removeCallbacksAndMessages(null);
        // The 500 ms delay leaves time for the written answer and the sound to register before the
        // slide changes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.right_in));
                viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.right_out));
                viewFlipper.showNext();
            }
        }, 500);
    }

    /**
     * Each wrong tap creates a new player and releases the older one first.
     */
    private void playTryAgain() {
        if (tryAgainPlayer != null) {
            // Releasing the previous player first means at most one try-again player exists, even
            // when wrong taps come fast.
            tryAgainPlayer.release();
        }
        tryAgainPlayer = MediaPlayer.create(getApplicationContext(), R.raw.try_again);
        tryAgainPlayer.start();
    }

    class SwipeListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                // A fling counts when it covers more than 120 pixels and moves faster than 200
                // pixels per second horizontally. Example: a start x of 400 and an end x of 250
                // give 150, so at a velocity of -900 the next slide is shown.
                if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {
                    // swipe from right to left
                    viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.left_in));
                    viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.left_out));
                    // ViewFlipper wraps around, so swiping past the last slide returns to the
                    // first.
                    viewFlipper.showNext();
                    return true;
                } else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {
                    // swipe from left to right
                    viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.right_in));
                    viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.right_out));
                    // Shows the previous slide, and going back from the first slide wraps to the
                    // last.
                    viewFlipper.showPrevious();
                    return true;
                }
            } catch (Exception ex) {
                // Any exception is printed and the fling falls through to return false, so it is
                // reported as not handled.
                ex.printStackTrace();
            }
            return false;
        }
    }

    /**
     * If the ad has not loaded or has already been shown, Dashboard opens directly, as Back does.
     */
    public void showInterstitial() {
        if (interstitialAd != null) {
            // When the ad closes or fails to show, its callback opens Dashboard and finishes this
            // screen.
            interstitialAd.show(Multiply.this);
        } else {
            startActivity(new Intent(this, Dashboard.class));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window settings come before super.onCreate and setContentView, because features
        // must be requested before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.multiply);

        adContainer = findViewById(R.id.ad_view_container);

        bannerAdView = new AdView(this);
        // The unit id must be set before loadBannerAd requests the ad.
        bannerAdView.setAdUnitId(getResources().getString(R.string.admobbannerid));
        adContainer.addView(bannerAdView);

        loadBannerAd();

        AdRequest adRequest = new AdRequest.Builder().build();

        // The request is asynchronous, so the field stays null until onAdLoaded runs; a quiz
        // finished before then goes straight to Dashboard.
        InterstitialAd.load(this, getResources().getString(R.string.admobinterstitialid), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;

                        // Every callback outcome leads to Dashboard: a dismissal directly, and a
                        // failed show through the dismissal handler.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Intent intent = new Intent(getApplicationContext(), Dashboard.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d("TAG", "The ad failed to show.");
                                interstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Cleared as soon as the ad appears, so a later Back or last
                                // answer cannot show it a second time.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                });

        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        // The item id is the same fixed 1 as on other screens; the name tells this screen apart.
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "ABC_Games_Multiply");
        analytics.logEvent("ABC_Games_Multiply", bundle);
        excellentPlayer = MediaPlayer.create(getApplicationContext(), R.raw.excellent);
        correctPlayer = MediaPlayer.create(getApplicationContext(),R.raw.correct);
        smartPlayer = MediaPlayer.create(getApplicationContext(),R.raw.smart);
        titleView = (TextView) findViewById(R.id.title);
        // The font file must exist at this path in the app's assets, or the typeface cannot be
        // created.
        Typeface face = Typeface.createFromAsset(getAssets(),"fonts/MontserratAlternates-Regular.ttf");
        titleView.setTypeface(face);

        //first question
        {
            final TextView answer = findViewById(R.id.ans1);
            final Button buttonA1 = findViewById(R.id.buttona1);
            final Button buttonA2 = findViewById(R.id.buttona2);
            final Button buttonA3 = findViewById(R.id.buttona3);
            final Button buttonA4 = findViewById(R.id.buttona4);

            // Each question block scopes its own answer view and buttons, so the final variables
            // captured by the listeners stay separate between blocks.
            buttonA1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playTryAgain();
                }
            });

            buttonA2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playTryAgain();
                }
            });

            buttonA3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The correct answer for the first question is the third button: it writes 6,
                    // queues the slide change and plays the smart sound.
                    answer.setText("6");
                    showNextSlide();
                    smartPlayer.start();
                }
            });

            buttonA4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playTryAgain();
                }
            });
        }

        //second question
        {
            final TextView answer = findViewById(R.id.ans2);
            final Button buttonB1 = findViewById(R.id.buttonb1);
            final Button buttonB2 = findViewById(R.id.buttonb2);
            final Button buttonB3 = findViewById(R.id.buttonb3);
            final Button buttonB4 = findViewById(R.id.buttonb4);

            buttonB1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playTryAgain();
                }
            });

            buttonB2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For the second question the second button is correct; it writes 12 and plays
                    // the excellent sound.
                    answer.setText("12");
                    showNextSlide();
                    excellentPlayer.start();
                }
            });

            buttonB3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playTryAgain();
                }
            });

            buttonB4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playTryAgain();
                }
            });
        }

        //third question
        {
            final TextView answer = findViewById(R.id.ans3);
            final Button buttonC1 = findViewById(R.id.buttonc1);
            final Button buttonC2 = findViewById(R.id.buttonc2);
            final Button buttonC3 = findViewById(R.id.buttonc3);
            final Button buttonC4 = findViewById(R.id.buttonc4);

            buttonC1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playTryAgain();
                }
            });

            buttonC2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playTryAgain();
                }
            });

            buttonC3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playTryAgain();
                }
            });

            buttonC4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For the third question only the fourth button is correct; it writes 0 and
                    // plays the correct sound.
                    answer.setText("0");
                    showNextSlide();
                    correctPlayer.start();
                }
            });
        }

        //fourth question
        {
            final TextView answer = findViewById(R.id.ans4);
            final Button buttonD1 = findViewById(R.id.buttond1);
            final Button buttonD2 = findViewById(R.id.buttond2);
            final Button buttonD3 = findViewById(R.id.buttond3);
            final Button buttonD4 = findViewById(R.id.buttond4);

            buttonD1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For the fourth question the first button is correct; it writes 25 and reuses
                    // the excellent player.
                    answer.setText("25");
                    showNextSlide();
                    excellentPlayer.start();
                }
            });

            buttonD2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playTryAgain();
                }
            });

            buttonD3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playTryAgain();
                }
            });

            buttonD4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playTryAgain();
                }
            });
        }

        //fifth question
        {
            final TextView answer = findViewById(R.id.ans5);
            final Button buttonE1 = findViewById(R.id.buttone1);
            final Button buttonE2 = findViewById(R.id.buttone2);
            final Button buttonE3 = findViewById(R.id.buttone3);
            final Button buttonE4 = findViewById(R.id.buttone4);

            buttonE1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playTryAgain();
                }
            });

            buttonE2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playTryAgain();
                }
            });

            buttonE3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The last correct answer writes 8 and plays the smart sound, but it does not
                    // advance the flipper; showInterstitial ends the quiz instead.
                    answer.setText("8");
                    smartPlayer.start();
                    showInterstitial();
                }
            });

            buttonE4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playTryAgain();
                }
            });
        }

        // The delayed slide runnable and the swipe listener both read this field for animation
        // loading.
        context = this;

        // setup the flipper
        viewFlipper = (ViewFlipper)findViewById(R.id.view_flipper);
        viewFlipper.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event){
                // Every touch is passed to the gesture detector, and returning true keeps the
                // following events of the gesture coming, which a fling needs.
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Each release is guarded, since tryAgainPlayer stays null when no wrong answer was
        // tapped.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        if (excellentPlayer != null) {
            excellentPlayer.release();
        }
        if (correctPlayer != null) {
            correctPlayer.release();
        }
        if (smartPlayer != null) {
            smartPlayer.release();
        }
        if (tryAgainPlayer != null) {
            tryAgainPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back does the same as showInterstitial: it shows the ad if held, otherwise opens
            // Dashboard and finishes.
            if (interstitialAd != null) {
                interstitialAd.show(Multiply.this);
            } else {
                startActivity(new Intent(this, Dashboard.class));
                finish();
            }
            // Consumed, so the system does not finish the screen itself while the ad is on
            // display.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        if (bannerAdView != null) {
            // The banner pauses and resumes with the screen; the flipper and players need no
            // handling here.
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
}
