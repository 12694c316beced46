/*
 * Runs a ten-page quiz in a full-screen activity where each page is solved by filling in a missing
 * letter, with a banner ad and an interstitial ad shown on the way out. Each page of a ViewFlipper
 * offers four buttons: a wrong one only plays a try-again sound, while the correct one writes its
 * letter into that page's answer slot, schedules a delayed flip to the next page and switches the
 * background image. Horizontal flings also move between pages in either direction without any
 * answer being given. Finishing the last page, the home icon and the back key all lead to the
 * dashboard, through the interstitial when one has loaded. onDestroy releases the ad view and each
 * sound player that exists.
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
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * The flipper, ad objects and sound players are fields so that the lifecycle methods and the
 * listeners built in onCreate can share them.
 */
public class Fillup extends Activity {

    /**
     * Holds the ten quiz pages and is assigned near the end of onCreate, so flipToNextPage and the
     * fling listener work only once onCreate has run.
     */
    private ViewFlipper viewFlipper;
    /**
     * Assigned to this activity at the end of onCreate and read later by the home toast and the
     * page animations, all of which run after onCreate returns.
     */
    private Context context;

    /**
     * The AdView is created in onCreate, placed inside adContainer, and then paused, resumed and
     * destroyed along with the activity.
     */
    AdView adView;
    private FrameLayout adContainer;
    /**
     * Null until the asynchronous load succeeds, and null again once the ad has been shown or has
     * failed to show. Both exit methods test it to choose between showing the ad and going
     * straight to the dashboard.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;

    TextView title;
    ImageView home;
    RelativeLayout background;
    /**
     * The find-missing prompt is created later by a background thread; the other players are
     * created in onCreate.
     */
    private MediaPlayer soundFindMissing, soundTryAgain,
            soundExcellent,
            soundCorrect, soundSmart;
    /**
     * Queues the delayed page flips. flipToNextPage clears it before each post, so at most one
     * flip is pending at a time.
     */
    private final Handler handler = new Handler();

    /**
     * Receives every touch on the flipper through its touch listener and turns horizontal flings
     * into page changes by way of FlingListener.
     */
    private final GestureDetector gestureDetector = new GestureDetector(new FlingListener());
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before setContentView, so these window settings come
        // before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // The layout must supply every id looked up below, because findViewById returns null for
        // an id it cannot find.
        setContentView(R.layout.fillup);

        title = (TextView) findViewById(R.id.title);
        home = (ImageView) findViewById(R.id.home);
        background = (RelativeLayout) findViewById(R.id.mybg);

        adContainer = findViewById(R.id.ad_view_container);

        // BannerAd
        adView = new AdView(this);
        // The ad unit id is set before the view is added and loaded. loadBannerAd then sizes the
        // banner to the screen width before it requests an ad.
        adView.setAdUnitId(getResources().getString(R.string.admobbannerid));
        adContainer.addView(adView);
        loadBannerAd();

        // These four players are created up front so that a tap can start a sound at once.
        // MediaPlayer.create returns null when a player cannot be made, which is why onDestroy
        // checks each one.
        soundTryAgain = MediaPlayer.create(getApplicationContext(), R.raw.try_again);
        soundExcellent = MediaPlayer.create(getApplicationContext(), R.raw.excellent);
        soundCorrect = MediaPlayer.create(getApplicationContext(), R.raw.correct);
        soundSmart = MediaPlayer.create(getApplicationContext(), R.raw.smart);

        // InterstitialAd
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading runs asynchronously, so interstitialAd stays null until onAdLoaded fires. A
        // player who finishes, taps home or presses back before then goes straight to the
        // dashboard.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(
                this,
                getResources().getString(R.string.admobinterstitialid),
                adRequest,
                new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                        // Do something at on ad loaded.
                        interstitialAd = ad;
                        // The content callback is attached on load, before any show call can
                        // happen, so both dismissal and a failure to show lead to the dashboard
                        // and finish this activity.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when the ad is dismissed.
                                // Go to the next screen.

                                Intent intentDashboard = new Intent(getApplicationContext(), Dashboard.class);
                                startActivity(intentDashboard);
                                // Finishing removes the quiz from the back stack, so pressing back
                                // on the dashboard does not return here.
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                // Called when fullscreen content failed to show. The field is
                                // cleared and the dismissed path goes to the dashboard.
                                Log.d("TAG", "The ad failed to show.");
                                interstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            // The field is cleared once the ad shows. Later calls to
                            // showInterstitialAd and showAdOrGoDashboard take the direct
                            // dashboard route.
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was shown.");

                            }
                        });
                    }
                }
        );


        // The font is loaded from the app's assets each time the activity is created, and it is
        // applied only to the title.
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "fonts/MontserratAlternates-Regular.ttf");
        title.setTypeface(myCustomFont);

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context is assigned at the end of onCreate, before any click can be delivered,
                // so it is already set when this runs.
                Toast.makeText(context, "aaa", Toast.LENGTH_SHORT).show();
                showAdOrGoDashboard();
            }
        });

        // Code 1 matches page 1. Each correct answer then sets the code for the page it moves to,
        // so pages 1 to 6 use codes 1 to 6 and pages 7 to 10 reuse codes 1 to 4.
        setBackground(1);

        // The prompt sound is created and started one second after launch, on this background
        // thread. Because it sits in finally, it plays even if the sleep is interrupted, unless
        // the activity is finishing or destroyed by then; onDestroy releases it.
        Thread promptThread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    if (!isFinishing() && !isDestroyed()) {
                        soundFindMissing = MediaPlayer.create(getApplicationContext(), R.raw.findmissing);
                        soundFindMissing.start();
                    }
                }
            }
        };
        promptThread.start();


        //PAGE 1
        final TextView answer1 = (TextView) findViewById(R.id.ans1);
        // Each answer slot stays empty until its page is answered correctly. The variables are
        // final so that the anonymous listeners below can capture them.
        final TextView answer2 = (TextView) findViewById(R.id.ans2);
        final TextView answer3 = (TextView) findViewById(R.id.ans3);
        final TextView answer4 = (TextView) findViewById(R.id.ans4);
        final TextView answer5 = (TextView) findViewById(R.id.ans5);
        final TextView answer6 = (TextView) findViewById(R.id.ans6);
        final TextView answer7 = (TextView) findViewById(R.id.ans7);
        final TextView answer8 = (TextView) findViewById(R.id.ans8);
        final TextView answer9 = (TextView) findViewById(R.id.ans9);
        final TextView answer10 = (TextView) findViewById(R.id.ans10);


        // Each page has four buttons and exactly one correct choice; on page 1 it is the fourth
        // button.
        final Button buttonA1 = (Button) findViewById(R.id.buttona1);
        final Button buttonA2 = (Button) findViewById(R.id.buttona2);
        final Button buttonA3 = (Button) findViewById(R.id.buttona3);
        final Button buttonA4 = (Button) findViewById(R.id.buttona4);

        // A wrong choice only plays the try-again sound. It leaves the page, the answer slot and
        // the background unchanged, so the player can keep trying on the same page.
        buttonA1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundTryAgain.start();
            }
        });

        buttonA2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundTryAgain.start();
            }
        });

        buttonA3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundTryAgain.start();
            }
        });

        // The correct choice writes the page's letter and asks flipToNextPage to flip 200 ms
        // later. It sets background 2 right away, so the new image appears before the page slides.
        buttonA4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundCorrect.start();
                answer1.setText("P");
                flipToNextPage();
                setBackground(2);
            }
        });

        //PAGE 2
        final Button buttonB1 = (Button) findViewById(R.id.buttonb1);
        final Button buttonB2 = (Button) findViewById(R.id.buttonb2);
        final Button buttonB3 = (Button) findViewById(R.id.buttonb3);
        final Button buttonB4 = (Button) findViewById(R.id.buttonb4);

        // On page 2 the first button is correct. The success sound differs from page to page
        // (correct, smart or excellent), but the steps after it are the same.
        buttonB1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundSmart.start();
                answer2.setText("A");
                flipToNextPage();
                setBackground(3);
            }
        });

        buttonB2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundTryAgain.start();
            }
        });

        buttonB3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundTryAgain.start();
            }
        });

        buttonB4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundTryAgain.start();
            }
        });

        //PAGE 3
        final Button buttonC1 = (Button) findViewById(R.id.buttonc1);
        final Button buttonC2 = (Button) findViewById(R.id.buttonc2);
        final Button buttonC3 = (Button) findViewById(R.id.buttonc3);
        final Button buttonC4 = (Button) findViewById(R.id.buttonc4);

        buttonC1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundTryAgain.start();
            }
        });

        buttonC2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundTryAgain.start();
            }
        });

        // The third button is correct on page 3, and it switches to background 4 for the next
        // page.
        buttonC3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundCorrect.start();
                answer3.setText("I");
                flipToNextPage();
                setBackground(4);
            }
        });

        buttonC4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundTryAgain.start();
            }
        });

        //PAGE 4
        final Button buttonD1 = (Button) findViewById(R.id.buttond1);
        final Button buttonD2 = (Button) findViewById(R.id.buttond2);
        final Button buttonD3 = (Button) findViewById(R.id.buttond3);
        final Button buttonD4 = (Button) findViewById(R.id.buttond4);

        buttonD1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundTryAgain.start();
            }
        });

        buttonD2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundTryAgain.start();
            }
        });

        buttonD3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundTryAgain.start();
            }
        });

        // Page 4 is answered by its fourth button, which plays the excellent sound and sets
        // background 5.
        buttonD4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundExcellent.start();
                answer4.setText("T");
                flipToNextPage();
                setBackground(5);
            }
        });

        //PAGE 5
        final Button buttonE1 = (Button) findViewById(R.id.buttone1);
        final Button buttonE2 = (Button) findViewById(R.id.buttone2);
        final Button buttonE3 = (Button) findViewById(R.id.buttone3);
        final Button buttonE4 = (Button) findViewById(R.id.buttone4);

        buttonE1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundTryAgain.start();
            }
        });

        // The second button is the correct choice on page 5; it leads to background 6.
        buttonE2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundCorrect.start();
                answer5.setText("N");
                flipToNextPage();
                setBackground(6);
            }
        });

        buttonE3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundTryAgain.start();
            }
        });

        buttonE4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundTryAgain.start();
            }
        });

        //PAGE 6
        final Button buttonF1 = (Button) findViewById(R.id.buttonf1);
        final Button buttonF2 = (Button) findViewById(R.id.buttonf2);
        final Button buttonF3 = (Button) findViewById(R.id.buttonf3);
        final Button buttonF4 = (Button) findViewById(R.id.buttonf4);

        buttonF1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundTryAgain.start();
            }
        });

        buttonF2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundTryAgain.start();
            }
        });

        // The background code wraps from 6 back to 1 here, so page 7 reuses the first image.
        buttonF3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundSmart.start();
                answer6.setText("K");
                flipToNextPage();
                setBackground(1);
            }
        });

        buttonF4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundTryAgain.start();
            }
        });


        //PAGE 7
        final Button buttonG1 = (Button) findViewById(R.id.buttong1);
        final Button buttonG2 = (Button) findViewById(R.id.buttong2);
        final Button buttonG3 = (Button) findViewById(R.id.buttong3);
        final Button buttonG4 = (Button) findViewById(R.id.buttong4);

        buttonG1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundTryAgain.start();
            }
        });

        buttonG2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundTryAgain.start();
            }
        });

        buttonG3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundTryAgain.start();
            }
        });

        // The fourth button is correct on page 7, and background 2 is set for page 8.
        buttonG4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundExcellent.start();
                answer7.setText("O");
                flipToNextPage();
                setBackground(2);
            }
        });

        //PAGE 8
        final Button buttonH1 = (Button) findViewById(R.id.buttonh1);
        final Button buttonH2 = (Button) findViewById(R.id.buttonh2);
        final Button buttonH3 = (Button) findViewById(R.id.buttonh3);
        final Button buttonH4 = (Button) findViewById(R.id.buttonh4);

        // Page 8 is answered by its first button, which moves on with background 3.
        buttonH1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundCorrect.start();
                answer8.setText("O");
                flipToNextPage();
                setBackground(3);
            }
        });

        buttonH2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundTryAgain.start();
            }
        });

        buttonH3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundTryAgain.start();
            }
        });

        buttonH4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundTryAgain.start();
            }
        });

        //PAGE 9
        final Button buttonI1 = (Button) findViewById(R.id.buttoni1);
        final Button buttonI2 = (Button) findViewById(R.id.buttoni2);
        final Button buttonI3 = (Button) findViewById(R.id.buttoni3);
        final Button buttonI4 = (Button) findViewById(R.id.buttoni4);

        buttonI1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundTryAgain.start();
            }
        });

        buttonI2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundTryAgain.start();
            }
        });

        // The third button is correct on page 9. Background 4 stays in place for page 10, because
        // the last page sets none.
        buttonI3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundSmart.start();
                answer9.setText("C");
                flipToNextPage();
                setBackground(4);
            }
        });

        buttonI4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundTryAgain.start();
            }
        });

        //PAGE 10
        final Button buttonJ1 = (Button) findViewById(R.id.buttonj1);
        final Button buttonJ2 = (Button) findViewById(R.id.buttonj2);
        final Button buttonJ3 = (Button) findViewById(R.id.buttonj3);
        final Button buttonJ4 = (Button) findViewById(R.id.buttonj4);

        buttonJ1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundTryAgain.start();
            }
        });

        // The last page neither flips nor changes the background. After writing the final letter
        // it hands off to showInterstitialAd, which either shows the ad or opens the dashboard at
        // once.
        buttonJ2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundExcellent.start();
                answer10.setText("B");
                showInterstitialAd();
            }
        });

        buttonJ3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundTryAgain.start();
            }
        });

        buttonJ4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundTryAgain.start();
            }
        });

        // Set only here, after every listener that reads it has been created; none of those
        // listeners runs before onCreate returns.
        context = this;
        viewFlipper = (ViewFlipper) findViewById(R.id.view_flipper);
        // Every touch on the flipper goes to the gesture detector and is reported as consumed.
        // Returning true for the down event is what lets the detector receive the rest of each
        // gesture, so it can recognise a fling.
        viewFlipper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);

                return true;
            }
        });
    } //END ONCREATE

    /**
     * Called once from onCreate, after the view has its unit id and container. The size from
     * getAdSize is set before loadAd, because an AdView needs its size before it loads.
     */
    private void loadBannerAd() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Calculate the size of the ad.
        AdSize adSize = getAdSize();

        // Set the ad size.
        adView.setAdSize(adSize);

        // Start loading the ad.
        adView.loadAd(adRequest);

    }


    /**
     * Maps codes 1 to 6 to the six background drawables, and any other code leaves the background
     * as it is. Loading a large drawable can throw OutOfMemoryError; it is caught and printed here
     * so the quiz keeps running.
     */
    private void setBackground(int code) {
        switch(code) {
            case 1:
                try {
                    background.setBackgroundResource(R.drawable.bgg1);
                } catch (OutOfMemoryError | Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    background.setBackgroundResource(R.drawable.bgg2);
                } catch (OutOfMemoryError | Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    background.setBackgroundResource(R.drawable.bgg3);
                } catch (OutOfMemoryError | Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    background.setBackgroundResource(R.drawable.bgg4);
                } catch (OutOfMemoryError | Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    background.setBackgroundResource(R.drawable.bgg5);
                } catch (OutOfMemoryError | Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    background.setBackgroundResource(R.drawable.bgg6);
                } catch (OutOfMemoryError | Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Called only from the correct-answer listeners. It uses the right-in and right-out pair with
     * showNext, while the fling listener uses that same pair for moving back and left-in with
     * left-out for moving forward.
     */
    private void flipToNextPage() {

        // The 200 ms delay lets the answer letter and chosen sound start before the page slides
        // away. The Handler is created on the UI thread, so the flip runs there too. A pending flip
        // is dropped first, so two quick taps flip only once.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.right_in));
                viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.right_out));
                viewFlipper.showNext();
            }
        }, 200);



    }

    /**
     * Only onFling is overridden, so every other gesture keeps the default result of the simple
     * listener.
     */
    class FlingListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {

            // Both thresholds are in raw pixels and pixels per second, and velocityY is never
            // checked. Example: a drag from x=500 to x=350 at 800 px/s gives 150 > 120 and 800 >
            // 200, so the flipper shows the next page.
            float minSwipeDistance = 120;
            float velocityXThreshold = 200;

            try {
                // Start minus end is positive for a right-to-left swipe, which advances the quiz.
                // The else branch handles a left-to-right swipe, which goes back a page.
                if (e1.getX() - e2.getX() > minSwipeDistance
                        && Math.abs(velocityX) > velocityXThreshold) {

                    viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.left_in));
                    viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.left_out));

                    viewFlipper.showNext();
                    return true;

                } else if (e2.getX() - e1.getX() > minSwipeDistance
                        && Math.abs(velocityX) > velocityXThreshold) {

                    viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.right_in));
                    viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.right_out));
                    viewFlipper.showPrevious();

                    return true;
                }
            } catch (Exception e) {
                // Any exception thrown while reading the events or switching pages is printed, and
                // the method then falls through to return false, just as it does for a fling that
                // is too short or too slow.
                e.printStackTrace();
            }

            return false;
        }
    }

    /**
     * When no loaded object is held, goes straight to the dashboard, as the back key does.
     */
    public void showInterstitialAd() {
        // Show the ad if it's ready. Otherwise go to dashboard
        if (interstitialAd != null) {
            // Leaving happens in the ad's callback, on dismissal or on a failure to show, and not
            // here.
            interstitialAd.show(this);
        } else {
            // Without a loaded ad the dashboard opens at once and this activity finishes.
            Intent intentDashboard = new Intent(Fillup.this, Dashboard.class);
            startActivity(intentDashboard);
            finish();
        }
    }


    /**
     * Used by the home icon and the back key, and takes the same two routes as showInterstitialAd.
     */
    private void showAdOrGoDashboard() {
        // Show the ad if it's ready. Otherwise go to dashboard
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            Intent intentDashboard = new Intent(Fillup.this, Dashboard.class);
            startActivity(intentDashboard);
            finish();
        }
    }

    /**
     * Converts the display width from pixels to density-independent units for the adaptive banner.
     * Example: a width of 1080 pixels at density 2.75 gives 392.7, which the int cast truncates to
     * 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * soundFindMissing stays null when the prompt thread has not yet created it, and any player
     * that failed to be created is null too, which is why each release is guarded.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (soundFindMissing != null) {
            soundFindMissing.release();
        }
        if (soundTryAgain != null) {
            soundTryAgain.release();
        }
        if (soundExcellent != null) {
            soundExcellent.release();
        }
        if (soundCorrect != null) {
            soundCorrect.release();
        }
        if (soundSmart != null) {
            soundSmart.release();
        }
        super.onDestroy();
    }

    /**
     * The banner is paused before the superclass call, and onResume resumes it after its
     * superclass call, so the banner is paused for as long as the activity is out of the
     * foreground.
     */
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

    /**
     * Back is consumed and sent through showAdOrGoDashboard instead of the default finish, so
     * leaving with back can show the interstitial. Every other key gets the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            showAdOrGoDashboard();

            return true;
        } else { return super.onKeyDown(keyCode, event); }
    }
}
