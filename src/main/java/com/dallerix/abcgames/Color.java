/*
 * Shows twelve colour tiles and plays the matching raw sound resource when one is tapped. Each
 * tile's listener runs the same steps: stopSound releases whatever is playing, then a new player
 * for that colour is created and started, so at most one colour sound plays through currentPlayer.
 * onCreate loads a banner and an interstitial and logs one analytics event. The back key either
 * shows the interstitial, whose dismissal opens Dashboard, or opens Dashboard at once.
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
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Color extends Activity {

    private FrameLayout adContainer;
    AdView bannerAd;
    private InterstitialAd interstitialAd;
    TextView titleView;
    /**
     * One TextView per colour tile, looked up in onCreate and used only to attach tap listeners.
     */
    TextView redView;
    TextView blueView;
    TextView greenView;
    TextView yellowView;
    TextView whiteView;
    TextView greyView;
    TextView orangeView;
    TextView blackView;
    TextView indigoView;
    TextView brownView;
    TextView pinkView;
    TextView violetView;

    FirebaseAnalytics analytics;

    /**
     * Static, so it is shared by every instance of this activity and can outlive one of them.
     * stopSound is the only place that releases it, and onDestroy calls it.
     */
    private static MediaPlayer currentPlayer;

    /**
     * The banner width is the screen width in dp, pixels divided by density. A 720 px screen at
     * density 2 gives 360.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The adaptive size is set before loadAd because an AdView needs its size before its first
     * request. Called once from onCreate, after the view joins its container.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        bannerAd.setAdSize(adSize);
        bannerAd.loadAd(adRequest);
    }

    /**
     * Pause and release free the native player, and clearing the field turns later calls into
     * no-ops. So each tap handler can call it even when nothing has played yet.
     */
    private void stopSound() {
        if (currentPlayer != null) {
            currentPlayer.pause();
            currentPlayer.release();
            currentPlayer = null;
        }
    }
    /**
     * requestWindowFeature and the full-screen flags come before super.onCreate and
     * setContentView, because window features must be requested before content is added. After
     * that come the title font, banner, interstitial, analytics, view lookups and tile listeners,
     * in that order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.colors);

        titleView = (TextView) findViewById(R.id.title);

        Typeface customFont = Typeface.createFromAsset(getAssets(), "fonts/MontserratAlternates-Regular.ttf");
        titleView.setTypeface(customFont);
        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        // Banner
        bannerAd = new AdView(this);
        // The ad unit id comes from a string resource and is set before the banner is added and
        // loaded.
        bannerAd.setAdUnitId(getResources().getString(R.string.admobbannerid));

        adContainer.addView(bannerAd);

        loadBannerAd();

        // Interstitial

        AdRequest adRequestInterstitial = new AdRequest.Builder().build();
        // Loads asynchronously. Until onAdLoaded stores the ad, interstitialAd is null and back
        // goes straight to Dashboard.
        InterstitialAd.load(this, getResources().getString(R.string.admobinterstitialid), adRequestInterstitial,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves no ad, so back exits without one.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        // Registered as soon as the ad loads, so it is in place before onKeyDown
                        // can show the ad.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // With an ad, Dashboard is opened from here once the ad is
                                // dismissed or fails to show. Showing the ad does not leave this
                                // screen by itself.
                                Intent intentDashboard = new Intent(Color.this.getApplicationContext(), Dashboard.class);
                                startActivity(intentDashboard);
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d("TAG", "The ad failed to show.");
                                // A failed show is handled like a dismissal, so the user still
                                // reaches Dashboard.
                                interstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Cleared once shown, since an interstitial object can only be
                                // shown once. A later back press takes the direct path.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }

                        });
                    }
                });

        // Logs one event each time the screen is created, with item id 1 and the colours item
        // name.
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "ABC_Games_Colors");
        analytics.logEvent("ABC_Games_Colors", bundle);

        redView = (TextView) findViewById(R.id.red);
        greenView = (TextView) findViewById(R.id.green);
        blueView = (TextView) findViewById(R.id.blue);
        yellowView = (TextView) findViewById(R.id.yellow);
        greyView = (TextView) findViewById(R.id.grey);
        whiteView = (TextView) findViewById(R.id.white);
        blackView = (TextView) findViewById(R.id.black);
        indigoView = (TextView) findViewById(R.id.indigo);
        brownView = (TextView) findViewById(R.id.brown);
        violetView = (TextView) findViewById(R.id.violet);
        pinkView = (TextView) findViewById(R.id.pink);
        orangeView = (TextView) findViewById(R.id.orange);

        // A short hint appears each time the screen is created.
        Toast.makeText(getApplicationContext(), "Touch the image to play", Toast.LENGTH_SHORT).show();

        // Set Click Event to Red Box
        redView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping first releases any sound still playing, so taps on different tiles do
                // not overlap. create returns a prepared player, so start plays at once.
                stopSound();
                currentPlayer = MediaPlayer.create(getApplicationContext(), R.raw.red);
                currentPlayer.start();
            }
        });

        // Set Click Event to Green Box
        greenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSound();
                // Same stop, create and start steps as the red tile; only the raw resource
                // differs.
                currentPlayer = MediaPlayer.create(getApplicationContext(), R.raw.green);
                currentPlayer.start();
            }
        });

        // Set Click Event to Blue Box
        blueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSound();
                currentPlayer = MediaPlayer.create(getApplicationContext(), R.raw.blue);
                currentPlayer.start();
            }
        });

        // Set Click Event to Yellow Box
        yellowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSound();
                currentPlayer = MediaPlayer.create(getApplicationContext(), R.raw.yellow);
                currentPlayer.start();
            }
        });

        // Set Click Event to Grey Box
        greyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSound();
                currentPlayer = MediaPlayer.create(getApplicationContext(), R.raw.grey);
                currentPlayer.start();
            }
        });

        // Set Click Event to White Box
        whiteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSound();
                currentPlayer = MediaPlayer.create(getApplicationContext(), R.raw.white);
                currentPlayer.start();
            }
        });

        // Set Click Event to Black Box
        blackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSound();
                currentPlayer = MediaPlayer.create(getApplicationContext(), R.raw.black);
                currentPlayer.start();
            }
        });

        // Set Click Event to the Indigo Box
        indigoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSound();
                currentPlayer = MediaPlayer.create(getApplicationContext(), R.raw.indigo);
                currentPlayer.start();
            }
        });

        // Set Click Event to the Brown Box
        brownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSound();
                currentPlayer = MediaPlayer.create(getApplicationContext(), R.raw.brown);
                currentPlayer.start();
            }
        });

        // Set Click Event to Violet Box
        violetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSound();
                currentPlayer = MediaPlayer.create(getApplicationContext(), R.raw.violet);
                currentPlayer.start();
            }
        });

        // Set Click Event to Pink Box
        pinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSound();
                currentPlayer = MediaPlayer.create(getApplicationContext(), R.raw.pink);
                currentPlayer.start();
            }
        });

        // Set Click Event to Orange Box
        orangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSound();
                currentPlayer = MediaPlayer.create(getApplicationContext(), R.raw.orange);
                currentPlayer.start();
            }
        });

    }

    /**
     * Destroys the banner and releases the shared static player, so no colour sound keeps playing
     * once the screen is gone.
     */
    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        stopSound();
        super.onDestroy();
    }

    /**
     * Returning true consumes back. With a loaded ad, only the ad is shown here and Dashboard
     * opens from its callbacks. Without one, Dashboard opens and this screen finishes at once.
     * Other keys keep their default handling.
     */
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

    /**
     * The banner is paused before super.onPause and resumed after super.onResume, so it sits idle
     * while the screen is hidden.
     */
    @Override
    public void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (bannerAd != null) {
            bannerAd.resume();
        }
    }
}
