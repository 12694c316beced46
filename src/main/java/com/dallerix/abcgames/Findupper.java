/*
 * A multiple-choice letter quiz screen. A ViewFlipper holds groups of four buttons, and in each
 * group one button is the correct answer. A tap on the correct button plays a praise sound,
 * schedules a slide to the next page and changes the background; the other three buttons only play
 * a try-again sound. Horizontal swipes flip pages in either direction. Leaving by the final
 * group's correct answer or by Back shows an interstitial ad if one has loaded, and the Dashboard
 * activity opens when that ad closes, or at once if there is no ad. A banner ad follows the pause
 * and resume lifecycle, and all players and the banner are released in onDestroy.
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
import android.widget.RelativeLayout;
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
 * Each group of answer buttons shares the five MediaPlayer fields, the single Handler and the
 * single flipper, so a tap in any group affects the same playback and page state.
 */
public class Findupper extends Activity {

    /**
     * The detector is built while the activity object is constructed, before onCreate runs.
     * FlingListener reads flipper and context only when a fling arrives, and by then onCreate has
     * assigned both.
     */
    private final GestureDetector gestureDetector = new GestureDetector(new FlingListener());
    /**
     * Four players are created once in onCreate and reused for every tap. introPlayer is created
     * later on the timer thread. Calling start() on a player whose sound has finished plays it
     * again from the beginning; a tap while the same sound is still playing does not restart it.
     */
    private MediaPlayer introPlayer, tryAgainPlayer, excellentPlayer, correctPlayer, smartPlayer;
    private final Handler handler = new Handler();
    RelativeLayout background;
    AdView adView;
    private FrameLayout adContainer;
    /**
     * Stays null until the load callback delivers an ad. It is set back to null if loading fails,
     * once the ad is shown, or if showing fails. Each loaded ad is therefore shown at most once,
     * and every later exit falls through to the direct Dashboard path.
     */
    private InterstitialAd interstitialAd;

    FirebaseAnalytics analytics;

    /**
     * Shows the ad if one is loaded, but the move to Dashboard then happens only in the ad's
     * dismiss or failure callback, not here. With no ad loaded, it opens Dashboard and finishes
     * straight away, so the user always leaves this screen.
     */
    public void showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            startActivity(new Intent(getApplicationContext(), Dashboard.class));
            finish();
        }
    }

    /**
     * Converts the screen width from pixels to density-independent units, because the adaptive
     * banner size is requested by width in dp. For example, 1080 px at density 2.625 gives 411.43,
     * which becomes 411 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The int cast truncates rather than rounds, so the requested banner is never wider than
        // the screen.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The ad size has to be set on the AdView before loadAd is called. For this reason the size is
     * computed and applied first, and only then is the request sent.
     */
    private void loadBannerAd() {
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();


        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);


        adView.loadAd(adRequest);
    }

    private ViewFlipper flipper;
    private Context context;
TextView title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.findupper);
        // The banner view is created in code and added to the container. Its unit id comes from a
        // string resource, and loadBannerAd sets its size before loading.
        adContainer =  findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.admobbannerid));

        adContainer.addView(adView);

        loadBannerAd();

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous, so interstitialAd stays null until onAdLoaded runs. If the user
        // finishes the quiz or presses Back before then, both exit paths go straight to Dashboard.
        InterstitialAd.load(
                this,getResources().getString(R.string.admobinterstitialid),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        // Leaving the field null makes showInterstitial and onKeyDown take their
                        // fallback branch instead of calling show on a missing ad.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;

                        // The callback is attached when the ad loads, before any show call, so
                        // every path that shows this ad ends in one of the handlers below.
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent(){

                                        // Dismissing the ad is what moves the user on. Dashboard
                                        // is opened and this activity is finished, so it is
                                        // removed from the back stack.
                                        Intent intent = new Intent(getApplicationContext(), Dashboard.class);
                                        startActivity(intent);
                                        finish();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        Log.d("TAG", "The ad failed to show.");
                                        interstitialAd = null;
                                        // A failure to show goes through the dismiss path, so the
                                        // user still reaches Dashboard even though no ad appeared.
                                        onAdDismissedFullScreenContent();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {

                                        // Clearing the field once the ad is on screen means a
                                        // later Back press or final answer goes directly to
                                        // Dashboard instead of showing the same ad object again.
                                        interstitialAd = null;
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });

                    }
                });

        // One analytics event, carrying item id 1 and a fixed name, is logged each time onCreate
        // runs, including when the activity is recreated.
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "ABC_Games_Find_Upper");
        analytics.logEvent("ABC_Games_Find_Upper", bundle);

        background = findViewById(R.id.mybg);
        // Every run starts on background 1. Correct answers then move the level forward from
        // there.
        setBackgroundByLevel(1);

        tryAgainPlayer = MediaPlayer.create(getApplicationContext(), R.raw.try_again);
        excellentPlayer = MediaPlayer.create(getApplicationContext(), R.raw.excellent);
        correctPlayer = MediaPlayer.create(getApplicationContext(), R.raw.correct);
        smartPlayer = MediaPlayer.create(getApplicationContext(), R.raw.smart);

        title = findViewById(R.id.title);
        // Typeface.createFromAsset throws a RuntimeException if the font cannot be created from
        // the assets, so the font file named here must be packaged.
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "fonts/MontserratAlternates-Regular.ttf");
        title.setTypeface(myCustomFont);

        // The intro sound is started one second after launch on a background thread, unless the
        // screen is already closing. The finally block makes it play even if the sleep is
        // interrupted.
        Thread timer = new Thread() {
            public void run() {
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {

                    // introPlayer is only assigned on this thread, so it stays null for about the
                    // first second; apart from the start below, only onDestroy reads it, to
                    // release it.
                    if (!isFinishing() && !isDestroyed()) {
                        // The isFinishing and isDestroyed check skips creating the player when the
                        // screen is already closing, because onDestroy can only release a player
                        // that has already been assigned.
                        introPlayer = MediaPlayer.create(getApplicationContext(), R.raw.finduppercase);

                        introPlayer.start();
                    }
                }
            }
        };
        timer.start();


        // In each group, exactly one handler calls advanceFlipper and setBackgroundByLevel. The
        // other three only play tryAgainPlayer and leave both the page and the background
        // unchanged.
        Button buttona1 = findViewById(R.id.buttona1);
        Button buttona2 = findViewById(R.id.buttona2);
        Button buttona3 = findViewById(R.id.buttona3);
        Button buttona4 = findViewById(R.id.buttona4);


        buttona1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tryAgainPlayer.start();

            }
        });

        buttona2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tryAgainPlayer.start();

            }
        });

        buttona3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tryAgainPlayer.start();

            }
        });

        // Taken in the order the groups appear here, the correct answers pass levels 2, 3, 4, 5,
        // 6, then 1, then 2, 3, 4. The background therefore cycles through six drawables and wraps
        // from 6 back to 1.
        buttona4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                correctPlayer.start();
                advanceFlipper();
                setBackgroundByLevel(2);
            }
        });

        Button buttone1 = findViewById(R.id.buttone1);
        Button buttone2 = findViewById(R.id.buttone2);
        Button buttone3 = findViewById(R.id.buttone3);
        Button buttone4 = findViewById(R.id.buttone4);


        // The praise sound varies between groups (correct, excellent or smart), while the advance
        // and the background step follow the same pattern in every group.
        buttone1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                excellentPlayer.start();
                advanceFlipper();
                setBackgroundByLevel(3);
            }
        });

        buttone2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tryAgainPlayer.start();

            }
        });

        buttone3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tryAgainPlayer.start();

            }
        });

        buttone4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tryAgainPlayer.start();

            }
        });

        Button buttonf1 = findViewById(R.id.buttonf1);
        Button buttonf2 = findViewById(R.id.buttonf2);
        Button buttonf3 = findViewById(R.id.buttonf3);
        Button buttonf4 = findViewById(R.id.buttonf4);


        buttonf1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tryAgainPlayer.start();

            }
        });

        buttonf2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tryAgainPlayer.start();

            }
        });

        // Level 4 continues the sequence; the background steps by one for each correct answer in
        // this order.
        buttonf3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                smartPlayer.start();
                advanceFlipper();
                setBackgroundByLevel(4);
            }
        });

        buttonf4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tryAgainPlayer.start();

            }
        });


        Button buttonn1 = findViewById(R.id.buttonn1);
        Button buttonn2 = findViewById(R.id.buttonn2);
        Button buttonn3 = findViewById(R.id.buttonn3);
        Button buttonn4 = findViewById(R.id.buttonn4);


        buttonn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tryAgainPlayer.start();

            }
        });

        buttonn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tryAgainPlayer.start();

            }
        });

        // Level 5 here and level 6 in the next group are the last before the sequence wraps back
        // to 1.
        buttonn3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                correctPlayer.start();
                advanceFlipper();
                setBackgroundByLevel(5);
            }
        });

        buttonn4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tryAgainPlayer.start();

            }
        });

        Button buttonq1 = findViewById(R.id.buttonq1);
        Button buttonq2 = findViewById(R.id.buttonq2);
        Button buttonq3 = findViewById(R.id.buttonq3);
        Button buttonq4 = findViewById(R.id.buttonq4);


        buttonq1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tryAgainPlayer.start();

            }
        });

        buttonq2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                excellentPlayer.start();
                advanceFlipper();
                setBackgroundByLevel(6);
            }
        });

        buttonq3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tryAgainPlayer.start();

            }
        });

        buttonq4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tryAgainPlayer.start();

            }
        });

        Button buttont1 = findViewById(R.id.buttont1);
        Button buttont2 = findViewById(R.id.buttont2);
        Button buttont3 = findViewById(R.id.buttont3);
        Button buttont4 = findViewById(R.id.buttont4);


        // Passing 1 here wraps the background back to its starting image, since
        // setBackgroundByLevel only knows levels 1 to 6.
        buttont1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                correctPlayer.start();
                advanceFlipper();
                setBackgroundByLevel(1);
            }
        });

        buttont2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tryAgainPlayer.start();

            }
        });

        buttont3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tryAgainPlayer.start();

            }
        });

        buttont4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tryAgainPlayer.start();

            }
        });

        Button buttonh1 = findViewById(R.id.buttonh1);
        Button buttonh2 = findViewById(R.id.buttonh2);
        Button buttonh3 = findViewById(R.id.buttonh3);
        Button buttonh4 = findViewById(R.id.buttonh4);


        buttonh1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tryAgainPlayer.start();

            }
        });

        buttonh2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tryAgainPlayer.start();

            }
        });

        buttonh3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tryAgainPlayer.start();

            }
        });

        // The second cycle of backgrounds begins here at level 2, matching the first group's
        // correct answer.
        buttonh4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                smartPlayer.start();
                advanceFlipper();
                setBackgroundByLevel(2);
            }
        });

        Button buttonj1 = findViewById(R.id.buttonj1);
        Button buttonj2 = findViewById(R.id.buttonj2);
        Button buttonj3 = findViewById(R.id.buttonj3);
        Button buttonj4 = findViewById(R.id.buttonj4);


        buttonj1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                excellentPlayer.start();
                advanceFlipper();
                setBackgroundByLevel(3);
            }
        });

        buttonj2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tryAgainPlayer.start();

            }
        });

        buttonj3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tryAgainPlayer.start();

            }
        });

        buttonj4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tryAgainPlayer.start();

            }
        });

        Button buttonm1 = findViewById(R.id.buttonm1);
        Button buttonm2 = findViewById(R.id.buttonm2);
        Button buttonm3 = findViewById(R.id.buttonm3);
        Button buttonm4 = findViewById(R.id.buttonm4);


        buttonm1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tryAgainPlayer.start();

            }
        });

        buttonm2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tryAgainPlayer.start();

            }
        });

        // Level 4 is the last background change, because the final group's correct answer shows
        // the interstitial instead of advancing.
        buttonm3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                excellentPlayer.start();
                advanceFlipper();
                setBackgroundByLevel(4);
            }
        });

        buttonm4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tryAgainPlayer.start();

            }
        });

        // The b group ends the quiz; its handlers are registered in the order b2, b1, b3, b4, and
        // the order has no effect.
        Button buttonb1 = findViewById(R.id.buttonb1);
        Button buttonb2 = findViewById(R.id.buttonb2);
        Button buttonb3 = findViewById(R.id.buttonb3);
        Button buttonb4 = findViewById(R.id.buttonb4);


        // On the last page, the correct answer shows the interstitial instead of advancing. If no
        // ad is loaded, it opens the dashboard at once.
        buttonb2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                smartPlayer.start();
                showInterstitial();

            }
        });

        buttonb1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tryAgainPlayer.start();

            }
        });

        buttonb3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tryAgainPlayer.start();

            }
        });

        buttonb4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tryAgainPlayer.start();

            }
        });


        // The activity is kept as context so that FlingListener and the delayed Runnable can load
        // animations. It is assigned before any touch can reach the flipper, because input is only
        // delivered after onCreate returns.
        context = this;

        // Assign the ViewFlipper object to the flipper variable by
        // finding it by its ID
        flipper = findViewById(R.id.view_flipper);

        // Set an OnTouchListener() for the view_flipper object to listen for
        // predefined touch motion inputs and call the
        // gestureDetector.onTouchEvent() method
        flipper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Trigger the method and evaluate the MotionEvent. The following
                // line will cause Android to trigger the onFling() method associated with the
                // gestureListener.
                gestureDetector.onTouchEvent(event);

                return true;
            }
        });
    }


    /**
     * Turns a fast horizontal swipe into a page change. Vertical motion and its velocity are
     * ignored entirely.
     */
    class FlingListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent aMotionEvent1, MotionEvent aMotionEvent2, float aVelocityX, float aVelocityY) {
            try {
                // From Right to Left
                if (aMotionEvent1.getX() - aMotionEvent2.getX() > 120 && Math.abs(aVelocityX) > 200) {
                    flipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.left_in));
                    flipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.left_out));
                    // If you reach the final View, switch to the first one
                    flipper.showNext();
                    return true;

                    // From Left to Right
                } else if (aMotionEvent2.getX() - aMotionEvent1.getX() > 120 && Math.abs(aVelocityX) > 200) {
                    flipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.right_in));
                    flipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.right_out));
                    // If you reach the first View, switch to the last one
                    flipper.showPrevious();
                    return true;
                }
            } catch (Exception e) {
                // Print a stacktrace to the error console
                e.printStackTrace();
            }
            // Returned when neither threshold is met or when an exception was caught, so a short
            // or slow drag leaves the page as it is.
            return false;
        }
    }


    /**
     * The page change is posted 200 ms later, so the answer sound starts before the slide
     * animation begins. A repeated tap within that window replaces the advance still pending.
     */
    private void advanceFlipper() {

        // The Handler is created on the UI thread with the activity, so the posted Runnable also
        // runs on that thread, where it is allowed to touch the views.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            public void run() {
                // The animations are set again on every advance because swipes replace them on the
                // same flipper. Without this, a tap-advance would reuse whichever animation the
                // last swipe left behind.
                flipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.right_in));
                flipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.right_out));
                // If you reach the final View, switch back to the first one
                flipper.showNext();
            }
        }, 200);

    }


    /**
     * A level outside 1 to 6 matches no case and leaves the current background unchanged. Running
     * out of memory while decoding a large drawable, or a missing resource, is caught and printed,
     * and the previous background also stays in place.
     */
    private void setBackgroundByLevel(int level) {
        try {
            switch (level) {
                case 1:
                    background.setBackgroundResource(R.drawable.bgg1);
                    break;
                case 2:
                    background.setBackgroundResource(R.drawable.bgg2);
                    break;
                case 3:
                    background.setBackgroundResource(R.drawable.bgg3);
                    break;
                case 4:
                    background.setBackgroundResource(R.drawable.bgg4);
                    break;
                case 5:
                    background.setBackgroundResource(R.drawable.bgg5);
                    break;
                case 6:
                    background.setBackgroundResource(R.drawable.bgg6);
                    break;
            }
        } catch (OutOfMemoryError | Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (introPlayer != null) {
            introPlayer.release();
        }
        if (tryAgainPlayer != null) {
            tryAgainPlayer.release();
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
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                Intent intent = new Intent(getApplicationContext(), Dashboard.class);
                startActivity(intent);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
