/*
 * Runs a five-question quiz laid out as slides in a ViewFlipper, each slide with four answer
 * buttons of which one is correct. A correct tap writes the answer into that slide's text view,
 * plays a praise sound and advances after 500 ms. A wrong tap plays a freshly created try-again
 * sound. Swipes move between slides in either direction. The last correct answer and the back key
 * both go through the interstitial field: a loaded ad shows and its dismissal opens the dashboard,
 * otherwise the dashboard opens at once and this activity finishes. A banner ad and an analytics
 * event are set up at creation.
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

public class Subtract extends Activity {

    /**
     * Built at field initialisation with the inner listener; it needs no view, only the touch
     * events forwarded from the flipper.
     */
    private final GestureDetector gestureDetector = new GestureDetector(new SwipeListener());
    private ViewFlipper viewFlipper;
    TextView titleText;
    FirebaseAnalytics analytics;
    /**
     * Set to this activity at the end of onCreate and used by the swipe listener and the delayed
     * advance to load animations, both of which run only after onCreate returns.
     */
    private Context context;
    private MediaPlayer smartSound;
    private MediaPlayer tryAgainSound;
    private MediaPlayer excellentSound;
    private MediaPlayer correctSound;
    private FrameLayout adContainer;
    private InterstitialAd interstitialAd;
    /**
     * Used only by showNextSlide, so clearing all its callbacks there cancels nothing but a
     * pending advance.
     */
    private final Handler handler = new Handler();

    AdView bannerAd; //Admob banner Ad initialization

    @Override

    protected void onCreate(Bundle savedInstanceState)
    {
        //Setting full screen mode
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window features and flags are set before setContentView, since requesting a feature
        // after content is set throws.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subtract);
        adContainer = findViewById(R.id.ad_view_container);
        // The banner is built in code and added to the container so loadBannerAd can size it to
        // the screen.
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getResources().getString(R.string.admobbannerid));
        adContainer.addView(bannerAd);

        loadBannerAd(); //Loads bannerAd method.
        AdRequest adRequest = new AdRequest.Builder().build();
        //Load Interstitial ad
        InterstitialAd.load(this,getResources().getString(R.string.admobinterstitialid),
                adRequest,new InterstitialAdLoadCallback()
                {
                    @Override
                    public void onAdLoaded(InterstitialAd ad)
                    {
                        // The ad is kept for later; it shows only on back or after the final
                        // correct answer.
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback()
                        {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Go back to the dashboard once the ad is dismissed.
                                Intent intent = new Intent(getApplicationContext(), Dashboard.class);
                                startActivity(intent);
                                // Finishing removes the quiz from the back stack, so back from the
                                // dashboard does not reopen it.
                                finish();
                            }
                            @Override
                            public void onAdShowedFullScreenContent()
                            {
                                // Set the ad reference to null so you don't show the ad a second time.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError)
                            {
                                // Called when fullscreen content failed to show; clear the ad and
                                // go back to the dashboard as if it had been dismissed.
                                Log.d("TAG", "The ad failed to show.");
                                interstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError)
                    {
                        // With no ad, back and the last correct answer go straight to the
                        // dashboard.
                        interstitialAd= null;
                    }
                });

        titleText = (TextView) findViewById(R.id.title);

        //Setting the title using custom font
        final Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/MontserratAlternates-Regular.ttf");
        titleText.setTypeface(typeface);

        //  [START shared_screen_tracking]
        analytics = FirebaseAnalytics.getInstance(this);
        final Bundle params = new Bundle();
        params.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "ABC_Games_Subtract");
        // Logs one event per creation, named by the ITEM_NAME value, with item id 1.
        analytics.logEvent(params.getString(FirebaseAnalytics.Param.ITEM_NAME), params);
        // [END shared_screen_tracking]

        tryAgainSound = MediaPlayer.create(getApplicationContext(),R.raw.try_again);
        // The praise players are created once and restarted on each correct tap, and they are
        // released only in onDestroy. The try-again player above is replaced by playTryAgainSound
        // on the first wrong tap.
        excellentSound = MediaPlayer.create(getApplicationContext(),R.raw.excellent);
        correctSound = MediaPlayer.create(getApplicationContext(),R.raw.correct);
        smartSound = MediaPlayer.create(getApplicationContext(),R.raw.smart);

        // Each block below binds one slide: the answer text view and its four buttons, looked up
        // by id from the layout.
        final TextView answerOne  = (TextView) findViewById(R.id.ans1);
        final Button a1 = (Button) findViewById(R.id.buttona1);
        final Button a2 = (Button) findViewById(R.id.buttona2);
        final Button a3 = (Button) findViewById(R.id.buttona3);
        final Button a4 = (Button) findViewById(R.id.buttona4);


        a1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wrong taps never advance or change the answer view, so the child can keep
                // trying.
                playTryAgainSound();

            }
        });
        // Only a2 is correct for the first slide; it writes 7 into the answer view before the
        // sound and the delayed advance.
        a2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                answerOne.setText("7");
                correctSound.start();
                // Advances 500 ms later; tapping the correct button again replaces the pending
                // advance, so only one question is passed.
                showNextSlide();

            }
        });
        a3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playTryAgainSound();

            }
        });
        a4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playTryAgainSound();

            }
        });

        final TextView answerTwo = (TextView) findViewById(R.id.ans2);
        final Button b1 = (Button) findViewById(R.id.buttonb1);
        final Button b2 = (Button) findViewById(R.id.buttonb2);
        final Button b3 = (Button) findViewById(R.id.buttonb3);
        final Button b4 = (Button) findViewById(R.id.buttonb4);

        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playTryAgainSound();

            }
        });
        // b1 is the second slide's correct answer; it writes 0 and plays the excellent sound.
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                answerTwo.setText("0");
                excellentSound.start();
                showNextSlide();

            }
        });
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playTryAgainSound();

            }
        });
        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playTryAgainSound();

            }
        });

        final TextView answerThree = (TextView) findViewById(R.id.ans3);
        final Button c1 = (Button) findViewById(R.id.buttonc1);
        final Button c2 = (Button) findViewById(R.id.buttonc2);
        final Button c3= (Button) findViewById(R.id.buttonc3);
        final Button c4 = (Button) findViewById(R.id.buttonc4);

        c1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playTryAgainSound();
            }
        });

        c2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playTryAgainSound();

            }
        });
        c3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playTryAgainSound();

            }
        });
        // c4 is the correct answer for the third slide and writes 8.
        c4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                answerThree.setText("8");
                smartSound.start();
                showNextSlide();

            }
        });

        final TextView answerFour = (TextView) findViewById(R.id.ans4);
        final Button d1 = (Button) findViewById(R.id.buttond1);
        final Button d2 = (Button) findViewById(R.id.buttond2);
        final Button d3 = (Button) findViewById(R.id.buttond3);
        final Button d4 = (Button) findViewById(R.id.buttond4);


        d1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                playTryAgainSound();

            }
        });
        d2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playTryAgainSound();

            }
        });
        d3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playTryAgainSound();

            }
        });
        // d4 is correct for the fourth slide; it also writes 8 and reuses the correct sound.
        d4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                answerFour.setText("8");
                correctSound.start();
                showNextSlide();

            }
        });

        final TextView answerFive = (TextView) findViewById(R.id.ans5);
        final Button e1 = (Button) findViewById(R.id.buttone1);
        final Button e2 = (Button) findViewById(R.id.buttone2);
        final Button e3 = (Button) findViewById(R.id.buttone3);
        final Button e4 = (Button) findViewById(R.id.buttone4);


        // e1 answers the fifth and last slide with 1.
        e1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                answerFive.setText("1");
                excellentSound.start();
                // Last question: no slide advance; the interstitial shows if one has loaded,
                // otherwise the dashboard opens.
                showInterstitial();

            }
        });
        e2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playTryAgainSound();

            }
        });
        e3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playTryAgainSound();

            }
        });
        e4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playTryAgainSound();

            }
        });

        context = this;

        viewFlipper = (ViewFlipper) findViewById(R.id.view_flipper);
        // The listener returns true for every event, so the flipper keeps receiving the whole
        // gesture from the down event to the fling and feeds each event to the detector.
        viewFlipper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });


    }
    /**
     * Turns horizontal flings into slide changes, so any slide can be reached without answering.
     * Both the drag distance along x and the horizontal speed must pass their limits.
     */
    class SwipeListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {

            try {

                // Finger moved left. For example, a drag from x 400 to x 250 covers 150 px, over
                // 120, and at 300 px/s horizontally, over 200, it shows the next slide. On the
                // last slide, showNext wraps to the first.
                if(event1.getX() - event2.getX() > 120 && Math.abs(velocityX) > 200){
                    viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.left_in));
                    viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.left_out));
                    viewFlipper.showNext();
                    return true;
                }else if(event2.getX() - event1.getX() > 120 && Math.abs(velocityX) > 200){
                    viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.right_in));
                    viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.right_out));
                    viewFlipper.showPrevious();
                    return true;
                }

            }catch (Exception err){
                err.printStackTrace();
            }

            // Short or slow flings, and any exception, fall through to false, so the gesture is
            // not treated as handled.
            return false;
        }
    }

    /**
     * Resumes the banner ad when the activity resumes
     */
    @Override
    public void onResume()
    {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    @Override
    public void onPause() {

        if (bannerAd != null) {
            // The banner is paused while the screen is hidden and resumed in onResume.
            bannerAd.pause();
        }
        super.onPause();
    }

    /**
     * Destroys the banner ad when the activity is destroyed
     */
    @Override
    public void onDestroy()
    {
        // Destroy the AdView.
        if (bannerAd != null) {
            // All four sound players are released here; the null checks cover a player that
            // MediaPlayer.create could not build.
            bannerAd.destroy();
        }
        if (smartSound != null) {
            smartSound.release();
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
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)

    {
        switch(keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                // Back is always consumed. A loaded ad shows, and its dismissal or failure to show
                // opens the dashboard. With no ad, the dashboard opens at once and this activity
                // finishes.
                if (interstitialAd != null) {
                    interstitialAd.show(Subtract.this);
                } else {
                    startActivity(new Intent(getApplicationContext(), Dashboard.class));
                    finish();
                }
                return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A new try-again player is created on every wrong tap, and the old one is released first.
     */
    private void playTryAgainSound() {
        // The null check covers the first call if the player from onCreate could not be created.
        // The new player is left to the next call or to onDestroy to release.
        if (tryAgainSound != null) tryAgainSound.release();
        tryAgainSound = MediaPlayer.create(getApplicationContext(),R.raw.try_again);
        tryAgainSound.start();
    }

    private void showNextSlide()
        {
            // For example, correct taps at 0 ms and 300 ms leave one runnable, which fires at 800
            // ms and shows one slide.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                        // The delayed advance uses the right-in and right-out pair, the same one a
                        // rightward swipe uses, even though it moves forward with showNext.
                        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.right_in));
                        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.right_out));
                        viewFlipper.showNext();
                }
            }, 500);
        }

    /**
     * Determine the adaptive ad size
     *
     * @return the adaptive ad size
     */
    private AdSize adaptiveAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Pixel width divided by density gives dp, truncated: 720 px at density 2.0 gives 360 dp.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Loads banner ad
     */
    private void loadBannerAd(){
        // Called once from onCreate after the unit id is set, since the banner needs both unit id
        // and size before loadAd.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Get the adaptive ad size.
        AdSize adSize = adaptiveAdSize();
        // Set the adaptive ad size to the ad view.
        bannerAd.setAdSize(adSize);

        // Start loading the ad in the background.
        bannerAd.loadAd(adRequest);
    }
    //Shows the interstitial ad if one is loaded.
    public void showInterstitial() {
        // Without a loaded ad the dashboard opens directly, as back does.
        if (interstitialAd != null) {
            // The ad's callbacks handle what follows: dismissal or failure to show opens the
            // dashboard and finishes this activity.
            interstitialAd.show(Subtract.this);

        } else {
            startActivity(new Intent(getApplicationContext(), Dashboard.class));
            finish();
        }
    }
}
