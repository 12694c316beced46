/*
 * Runs a quiz screen built on a ViewFlipper with ten groups of four buttons, where exactly one
 * button in each group advances and the other three play a shared retry clip. An advancing button
 * plays a praise clip, swaps the background of the main layout and, through one shared Handler,
 * flips to the next child after 200 ms. onCreate sets everything up in order: banner and
 * interstitial ads, the title font, the sound players, an analytics event, a delayed spoken
 * instruction on a worker thread, then every button listener and the flipper's swipe handling. The
 * last group's right button, the back key and the home button all lead to Dashboard, going through
 * the interstitial first when one is loaded. onDestroy releases the banner and every player that
 * exists.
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

public class Findlower extends Activity {
    TextView titleView;
    /**
     * Target of every background swap. It must be assigned before setMainBackground first runs,
     * because that method catches only OutOfMemoryError and Resources.NotFoundException.
     */
    RelativeLayout layoutMain;
    FirebaseAnalytics analytics;
    AdView adView;
    /**
     * Set near the end of onCreate. It is read only inside the delayed flip runnables and the
     * swipe listener, which run after onCreate has returned, so by then it is non-null.
     */
    private Context mcontext;
    private FrameLayout adContainerView;
    /**
     * Only the worker thread started in onCreate creates this player, one second after start, and
     * it may never create it if the screen is already closing. For that reason it can still be
     * null in onDestroy.
     */
    private MediaPlayer mp1;
    private ViewFlipper mflipper;
    /**
     * Null until the load callback succeeds. It is set back to null when the ad shows or fails to
     * show. backtoHome, showInterstitialAd and onKeyDown each test it to choose between showing
     * the ad and going straight to Dashboard.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Each clip gets one player, created once in onCreate and restarted by every tap that uses it.
     * All of them are released in onDestroy.
     */
    private MediaPlayer try_again;
    private MediaPlayer excellent;
    private MediaPlayer correct;
    private MediaPlayer smart;
    /**
     * Fed every touch on the flipper by the touch listener set at the end of onCreate, so
     * SwipeListener can turn horizontal flings into card changes.
     */
    private final GestureDetector mDetector = new GestureDetector(new SwipeListener());
    /**
     * Created when the activity is instantiated, so its posted runnables run on the main thread.
     * All advancing buttons share it, which lets each one cancel a flip still pending from an
     * earlier tap.
     */
    private final Handler handler = new Handler();

    /**
     * Turns the screen width into density-independent pixels for an anchored adaptive banner. For
     * example, 1080 px at density 3.0 gives 360 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates, so 1080 px at density 2.625 gives 411.43, which becomes 411 dp.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Needs adView to exist and to carry an ad unit id already. onCreate sets both before calling
     * this.
     */
    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // The size has to be set before loadAd, so these two calls stay in this order.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * If the drawable is missing or too large to decode, the error is printed and the previous
     * background stays.
     */
    private void setMainBackground(int resId) {
        try {
            layoutMain.setBackgroundResource(resId);
        } catch (OutOfMemoryError | Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    public void backtoHome(View view) {
        // Acts only for a view whose id is R.id.home; any other view does nothing. With an ad
        // loaded, navigation is left to the ad's dismiss callback, so this method neither starts
        // Dashboard nor finishes in that case.
        int id = view.getId();
        if (id == R.id.home) {
            if (mInterstitialAd != null) {

                mInterstitialAd.show(Findlower.this);

            } else {

                Intent intentback = new Intent(this, Dashboard.class);
                startActivity(intentback);
                finish();
            }
        }
    }

    /**
     * This shows the loaded interstitial. When none has loaded yet, or it was already cleared, it
     * goes straight to the dashboard, as the back key does.
     */
    public void showInterstitialAd() {

        if (mInterstitialAd != null) {

            mInterstitialAd.show(Findlower.this);

        } else {
            // finish removes this screen, so Dashboard is not stacked on top of the finished quiz.
            startActivity(new Intent(getApplicationContext(), Dashboard.class));
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this line and the fullscreen
        // flag stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.findlower);
        // The banner is built in code rather than in the layout, so the container must come from
        // the inflated layout before the banner is added to it.
        adContainerView = findViewById(R.id.ad_view_container);

        adView = new AdView(this);

        // The unit id is set before loadBanner runs, because loadAd needs it.
        adView.setAdUnitId(getResources().getString(R.string.admobbannerid));
        adContainerView.addView(adView);

        loadBanner();

        // The interstitial gets its own request, and its load runs asynchronously. Until a
        // callback below fires, mInterstitialAd stays null and every exit path goes straight to
        // Dashboard.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(
                Findlower.this,
                getResources().getString(R.string.admobinterstitialid),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves the field null, so the home button, the back key
                        // and the last card navigate directly.
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;

                        // The content callback is attached as soon as the ad arrives, before any
                        // show call, so every show ends in one of the handlers below.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Dismissal is the single point where the ad path navigates. The
                                // callers that showed the ad do not start Dashboard themselves.
                                Intent backToDashboardIntent = new Intent(
                                        getApplicationContext(),
                                        Dashboard.class
                                );

                                startActivity(backToDashboardIntent);
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                                Log.d("TAG", "The ad failed to show.");
                                // Clearing the field and then reusing the dismiss handler means a
                                // failed show still ends on Dashboard, just as a closed ad does.
                                mInterstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                                // Cleared as soon as the ad appears, so the same ad object is
                                // never shown twice.
                                mInterstitialAd = null;

                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                }
        );

        titleView = findViewById(R.id.title);


        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/MontserratAlternates-Regular.ttf");
        titleView.setTypeface(typeface);

        layoutMain = findViewById(R.id.mybg);

        // Starts on bgg1. Each right answer then picks the next background, and the sixth right
        // answer goes back to bgg1.
        setMainBackground(R.drawable.bgg1);

        try_again = MediaPlayer.create(getApplicationContext(), R.raw.try_again);

        excellent = MediaPlayer.create(getApplicationContext(), R.raw.excellent);

        correct = MediaPlayer.create(getApplicationContext(), R.raw.correct);

        smart = MediaPlayer.create(getApplicationContext(), R.raw.smart);

        // Logs one event, with item id 1 and a fixed name, each time this activity is created.
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle analytics_bundle = new Bundle();
        analytics_bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        analytics_bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "ABC_Games_Find_lower");
        analytics.logEvent("ABC_Games_Find_lower", analytics_bundle);

        // plays the spoken instruction once, after a short delay
        Thread background = new Thread() {
            @Override
            public void run() {

                try {

                    // The one-second pause delays the spoken instruction until after the screen
                    // has appeared.
                    sleep(1000);

                } catch (InterruptedException e) {

                    // This runs in finally, so an interrupted sleep still plays the instruction
                    // instead of skipping it.
                    e.printStackTrace();
                } finally {

                    // A screen that is already closing skips the instruction.
                    if (!isFinishing() && !isDestroyed()) {
                        // The player is created on the worker thread and kept in the field so that
                        // onDestroy can release it.
                        mp1 = MediaPlayer.create(getApplicationContext(), R.raw.findlowercase);

                        mp1.start();
                    }
                }
            }
        };

        background.start();

        // In this group r4 is the only button that advances; r1 to r3 play the retry clip.
        Button r1 = findViewById(R.id.buttonr1);
        Button r2 = findViewById(R.id.buttonr2);
        Button r3 = findViewById(R.id.buttonr3);
        Button r4 = findViewById(R.id.buttonr4);

        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A wrong pick only plays the retry clip. The card, the background and any pending
                // flip stay as they are.
                try_again.start();
            }
        });

        r2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try_again.start();
            }
        });

        r3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try_again.start();
            }
        });

        r4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This is the pattern every advancing button follows: play a praise clip, cancel
                // whatever the shared handler still holds, post the flip, and change the
                // background at once.
                correct.start();
                // Cancelling first means a second advancing tap within 200 ms replaces the pending
                // flip, so the flipper moves forward once, not twice.
                handler.removeCallbacksAndMessages(null);
                // The 200 ms delay lets the praise clip start before the slide animation. The
                // animations are set on each run because SwipeListener may have left the left_in
                // and left_out animations in place.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mflipper.setInAnimation(AnimationUtils.loadAnimation(mcontext, R.anim.right_in));
                        mflipper.setOutAnimation(AnimationUtils.loadAnimation(mcontext, R.anim.right_out));

                        mflipper.showNext();
                    }
                }, 200);

                // The background changes straight away, ahead of the delayed flip.
                setMainBackground(R.drawable.bgg2);
            }
        });

        // g1 advances here with the excellent clip and background bgg3; g2 to g4 are wrong.
        Button g1 = findViewById(R.id.buttong1);
        Button g2 = findViewById(R.id.buttong2);
        Button g3 = findViewById(R.id.buttong3);
        Button g4 = findViewById(R.id.buttong4);

        g1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                excellent.start();

                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mflipper.setInAnimation(AnimationUtils.loadAnimation(mcontext, R.anim.right_in));
                        mflipper.setOutAnimation(AnimationUtils.loadAnimation(mcontext, R.anim.right_out));

                        mflipper.showNext();
                    }
                }, 200);

                setMainBackground(R.drawable.bgg3);
            }
        });

        g2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try_again.start();
            }
        });

        g3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try_again.start();
            }
        });

        g4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try_again.start();
            }
        });

        // t3 advances here with the smart clip and background bgg4; the other three are wrong.
        Button t1 = findViewById(R.id.buttont1);
        Button t2 = findViewById(R.id.buttont2);
        Button t3 = findViewById(R.id.buttont3);
        Button t4 = findViewById(R.id.buttont4);


        t1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try_again.start();
            }
        });

        t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try_again.start();
            }
        });

        t3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                smart.start();

                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mflipper.setInAnimation(AnimationUtils.loadAnimation(mcontext, R.anim.right_in));
                        mflipper.setOutAnimation(AnimationUtils.loadAnimation(mcontext, R.anim.right_out));

                        mflipper.showNext();
                    }
                }, 200);

                setMainBackground(R.drawable.bgg4);
            }
        });

        t4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try_again.start();
            }
        });

        // k3 advances here with the smart clip and background bgg5.
        Button k1 = findViewById(R.id.buttonk1);
        Button k2 = findViewById(R.id.buttonk2);
        Button k3 = findViewById(R.id.buttonk3);
        Button k4 = findViewById(R.id.buttonk4);

        k1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try_again.start();
            }
        });

        k2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try_again.start();
            }
        });

        k3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                smart.start();

                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mflipper.setInAnimation(AnimationUtils.loadAnimation(mcontext, R.anim.right_in));
                        mflipper.setOutAnimation(AnimationUtils.loadAnimation(mcontext, R.anim.right_out));

                        mflipper.showNext();
                    }
                }, 200);

                setMainBackground(R.drawable.bgg5);
            }
        });

        k4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try_again.start();
            }
        });

        // a2 advances here with the correct clip and background bgg6.
        Button a1 = findViewById(R.id.buttona1);
        Button a2 = findViewById(R.id.buttona2);
        Button a3 = findViewById(R.id.buttona3);
        Button a4 = findViewById(R.id.buttona4);

        a1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try_again.start();
            }
        });

        a2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                correct.start();

                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mflipper.setInAnimation(AnimationUtils.loadAnimation(mcontext, R.anim.right_in));
                        mflipper.setOutAnimation(AnimationUtils.loadAnimation(mcontext, R.anim.right_out));

                        mflipper.showNext();
                    }
                }, 200);

                setMainBackground(R.drawable.bgg6);

            }
        });

        a3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try_again.start();
            }
        });

        a4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try_again.start();
            }
        });

        // d1 advances here with the excellent clip. The background returns to bgg1, so the
        // sequence of backgrounds repeats from the start.
        Button d1 = findViewById(R.id.buttond1);
        Button d2 = findViewById(R.id.buttond2);
        Button d3 = findViewById(R.id.buttond3);
        Button d4 = findViewById(R.id.buttond4);

        d1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                excellent.start();

                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mflipper.setInAnimation(AnimationUtils.loadAnimation(mcontext, R.anim.right_in));
                        mflipper.setOutAnimation(AnimationUtils.loadAnimation(mcontext, R.anim.right_out));

                        mflipper.showNext();
                    }
                }, 200);

                setMainBackground(R.drawable.bgg1);

            }
        });

        d2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try_again.start();
            }
        });

        d3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try_again.start();
            }
        });

        d4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try_again.start();
            }
        });

        // h4 advances here with the excellent clip and background bgg2.
        Button h1 = findViewById(R.id.buttonh1);
        Button h2 = findViewById(R.id.buttonh2);
        Button h3 = findViewById(R.id.buttonh3);
        Button h4 = findViewById(R.id.buttonh4);

        h1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try_again.start();
            }
        });

        h2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try_again.start();
            }
        });

        h3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try_again.start();
            }
        });

        h4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                excellent.start();

                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mflipper.setInAnimation(AnimationUtils.loadAnimation(mcontext, R.anim.right_in));
                        mflipper.setOutAnimation(AnimationUtils.loadAnimation(mcontext, R.anim.right_out));

                        mflipper.showNext();
                    }
                }, 200);

                setMainBackground(R.drawable.bgg2);


            }
        });

        // l1 advances here with the smart clip and background bgg3.
        Button l1 = findViewById(R.id.buttonl1);
        Button l2 = findViewById(R.id.buttonl2);
        Button l3 = findViewById(R.id.buttonl3);
        Button l4 = findViewById(R.id.buttonl4);

        l1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                smart.start();

                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mflipper.setInAnimation(AnimationUtils.loadAnimation(mcontext, R.anim.right_in));
                        mflipper.setOutAnimation(AnimationUtils.loadAnimation(mcontext, R.anim.right_out));

                        mflipper.showNext();
                    }
                }, 200);

                setMainBackground(R.drawable.bgg3);

            }
        });

        l2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try_again.start();
            }
        });

        l3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try_again.start();
            }
        });

        l4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try_again.start();
            }
        });

        // n3 advances here with the correct clip and background bgg4.
        Button n1 = findViewById(R.id.buttonn1);
        Button n2 = findViewById(R.id.buttonn2);
        Button n3 = findViewById(R.id.buttonn3);
        Button n4 = findViewById(R.id.buttonn4);

        n1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try_again.start();
            }
        });

        n2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try_again.start();
            }
        });

        n3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                correct.start();
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mflipper.setInAnimation(AnimationUtils.loadAnimation(mcontext, R.anim.right_in));
                        mflipper.setOutAnimation(AnimationUtils.loadAnimation(mcontext, R.anim.right_out));

                        mflipper.showNext();
                    }
                }, 200);

                setMainBackground(R.drawable.bgg4);

            }
        });

        n4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try_again.start();
            }
        });

        // The last group. Its right button is q2; q1, q3 and q4 play the retry clip.
        Button q1 = findViewById(R.id.buttonq1);
        Button q2 = findViewById(R.id.buttonq2);
        Button q3 = findViewById(R.id.buttonq3);
        Button q4 = findViewById(R.id.buttonq4);

        // This is the final card. It plays no sound, advances the flipper and shows the
        // interstitial. The ad's content callback then returns to Dashboard. With no ad loaded,
        // it returns to Dashboard at once.
        q2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mflipper.setInAnimation(AnimationUtils.loadAnimation(mcontext, R.anim.right_in));
                        mflipper.setOutAnimation(AnimationUtils.loadAnimation(mcontext, R.anim.right_out));

                        mflipper.showNext();
                    }
                }, 200);
                // This call does not wait for the 200 ms flip. The ad shows, or the screen
                // finishes, right after the flip is posted.
                showInterstitialAd();
            }
        });

        q1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try_again.start();
            }
        });

        q3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try_again.start();
            }
        });

        q4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try_again.start();
            }
        });

        // Assigned after the listeners are registered. This is fine because none of them reads it
        // before onCreate returns.
        mcontext = Findlower.this;

        mflipper = (ViewFlipper) findViewById(R.id.view_flipper);
        // Returning true consumes every touch, including the initial down event, so the detector
        // receives the whole gesture it needs to report a fling.
        mflipper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                mDetector.onTouchEvent(event);

                return true;
            }
        });

    }

    @Override
    public void onDestroy() {

        // The banner is torn down, and each player that was created is released, before the
        // superclass call. mp1 and the others may be null if they were never created.
        if (adView != null) {
            adView.destroy();
        }
        if (mp1 != null) {
            mp1.release();
        }
        if (try_again != null) {
            try_again.release();
        }
        if (excellent != null) {
            excellent.release();
        }
        if (correct != null) {
            correct.release();
        }
        if (smart != null) {
            smart.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here. With an ad loaded, navigation happens in the ad's
        // dismiss callback; without one, the screen goes straight to Dashboard.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            if (mInterstitialAd != null) {

                mInterstitialAd.show(Findlower.this);

            } else {

                Intent intentBack = new Intent(getApplicationContext(), Dashboard.class);
                startActivity(intentBack);
                finish();
            }

            return true;
        }
        // Every other key gets the default handling.
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause() {

        // The banner is paused before the superclass pause, and in onResume it is resumed after
        // the superclass resume, so the ad stays inactive whenever the activity is not in the
        // foreground.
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

    /**
     * Swipes let the user move between cards in either direction without answering. A left swipe
     * goes forward and a right swipe goes back.
     */
    class SwipeListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // Both limits use raw pixel units: distance in pixels and velocity in pixels per
            // second. Their physical size therefore changes with screen density.
            final int SWIPE_MIN_DISTANCE = 120;
            final int SWIPE_THRESHOLD_VELOCITY = 200;

            try {

                // Example: a fling from x=500 to x=300 covers 200 px, which is more than 120, and
                // at a velocity of -800 px/s the absolute value exceeds 200, so the flipper shows
                // the next card.
                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

                    mflipper.setInAnimation(AnimationUtils.loadAnimation(mcontext, R.anim.left_in));
                    mflipper.setOutAnimation(AnimationUtils.loadAnimation(mcontext, R.anim.left_out));

                    mflipper.showNext();

                    return true;

                } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

                    // A rightward fling that passes the same two limits shows the previous card,
                    // using the right-side animations.
                    mflipper.setInAnimation(AnimationUtils.loadAnimation(mcontext, R.anim.right_in));
                    mflipper.setOutAnimation(AnimationUtils.loadAnimation(mcontext, R.anim.right_out));

                    mflipper.showPrevious();

                    return true;
                }

            } catch (Exception e) {
                // Any exception is printed, and the fling is reported as unhandled.
                e.printStackTrace();
            }

            // Flings that are too short, too slow or too vertical change nothing.
            return false;
        }
    }
}
