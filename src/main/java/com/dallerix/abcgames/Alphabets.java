/*
 * Shows one letter of the alphabet at a time, plays its sound from the app's assets, and lets the
 * user step forward and back through 26 letters with two arrow buttons. currentIndex is the one
 * shared position. onClick moves it, picks a background from it, updates which arrows are enabled,
 * and hands the letter to showLetter, which plays soundFiles[currentIndex]. Only one MediaPlayer
 * is held, so every sound after the first one in onCreate is preceded by stopSound. Leaving by the
 * back key or the home image goes through showAdAndExit, which may show an interstitial whose
 * callbacks then open Dashboard.
 */
package com.dallerix.abcgames;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

/**
 * Acts as its own click listener so the previous and next buttons share one handler, told apart by
 * view id.
 */
public class Alphabets extends Activity implements View.OnClickListener {

    AdView bannerAd;
    private InterstitialAd interstitialAd;
    private FrameLayout adContainer;
    FirebaseAnalytics analytics;

    /**
     * Zero-based position in the alphabet, from 0 for A to 25 for Z. It indexes soundFiles and
     * selects the letter, background and button states in onClick.
     */
    private int currentIndex = 0;
    /**
     * Holds the player for the current sound, or null after stopSound. playSound overwrites it
     * without releasing the old one, so callers stop first.
     */
    private MediaPlayer mediaPlayer;
    private TextView letterView;
    private ImageButton btnPrevious;
    private ImageButton btnNext;
    private ImageButton btnPlay;
    TextView titleView;
    ImageView homeView;
    RelativeLayout backgroundView;

    /**
     * Asset file names in alphabet order, so the entry at currentIndex is the sound for the letter
     * shown.
     */
    private String[] soundFiles = {
            "a.mp3", "b.mp3", "c.mp3", "d.mp3", "e.mp3",
            "f.mp3", "g.mp3", "h.mp3", "i.mp3", "j.mp3",
            "k.mp3", "l.mp3", "m.mp3", "n.mp3", "o.mp3",
            "p.mp3", "q.mp3", "r.mp3", "s.mp3", "t.mp3",
            "u.mp3", "v.mp3", "w.mp3", "x.mp3", "y.mp3",
            "z.mp3"
    };

    /**
     * The adaptive banner is requested by width in dp, so the screen width in pixels is divided by
     * density. For example, 1080 px at density 2.75 gives 392 once the int cast drops the
     * fraction.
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
     * The size is set before loadAd because an AdView needs its size before its first request.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        bannerAd.setAdSize(adSize);
        bannerAd.loadAd(adRequest);
    }


    /**
     * If an interstitial is loaded, showing it is the whole step here, and the move to Dashboard
     * happens when it is dismissed or fails to show. Without a loaded ad, the app goes to Dashboard
     * at once and this screen closes.
     */
    private void showAdAndExit() {
        if (interstitialAd != null) {
            interstitialAd.show(Alphabets.this);
        } else {
            Intent intentDashboard = new Intent(Alphabets.this, Dashboard.class);
            startActivity(intentDashboard);
            finish();
        }
    }

    /**
     * The sound is chosen by currentIndex, not by the letter argument, so callers must move the
     * index first and pass the matching letter.
     */
    private void showLetter(String letter) {
        letterView.setText(letter);
        playSound(soundFiles[currentIndex]);
    }

    /**
     * Clearing the field turns later calls into no-ops, so it is safe to call before any sound has
     * played and again from onDestroy.
     */
    private void stopSound() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    /**
     * Reads the asset through a file descriptor plus its start offset and length, because an asset
     * can sit inside the packaged app rather than in a file of its own. prepare is synchronous, so
     * start plays at once.
     */
    public void playSound(String soundFile) {
        try {
            mediaPlayer = new MediaPlayer();
            AssetFileDescriptor afd = getAssets().openFd(soundFile);
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            // Any failure, such as a missing asset, is only logged. No sound plays, but the letter
            // still shows.
            Log.i("Error playing sound: ", e.toString());
        }
    }

    /**
     * Each arrow stops the sound, moves currentIndex by one, sets a background, then shows the
     * letter for the new index. Previous is disabled at 0 and next at 25, which keeps the index
     * within 0..25 because disabled buttons get no clicks.
     */
    @Override
    public void onClick(View v) {
        Resources res = getResources();

        if(v.getId() == R.id.btnprevious) {
            stopSound();
            currentIndex--;
            Drawable background;
            // The order of these tests matters. Even indexes get bgg1, then odd multiples of 3 get
            // bgg3, then odd multiples of 5 get bgg5, and the rest get bgg2. So 15 gets bgg3
            // before the 5 test is reached, 25 gets bgg5 (25 % 3 is 1), and 7 gets bgg2.
            if (currentIndex % 2 == 0) {
                background = res.getDrawable(R.drawable.bgg1);
            } else if (currentIndex % 3 == 0) {
                background = res.getDrawable(R.drawable.bgg3);
            } else if (currentIndex % 5 == 0) {
                background = res.getDrawable(R.drawable.bgg5);
            } else {
                background = res.getDrawable(R.drawable.bgg2);
            }

            backgroundView.setBackground(background);
            if (currentIndex == 0) {
                btnPrevious.setEnabled(false);
                btnNext.setEnabled(true);
                showLetter("A");
            } else if (currentIndex == 1) {
                btnPrevious.setEnabled(true);
                showLetter("B");
            } else if (currentIndex == 2) {
                showLetter("C");
            } else if (currentIndex == 3) {
                showLetter("D");
            } else if (currentIndex == 4) {
                showLetter("E");
            } else if (currentIndex == 5) {
                showLetter("F");
            } else if (currentIndex == 6) {
                showLetter("G");
            } else if (currentIndex == 7) {
                showLetter("H");
            } else if (currentIndex == 8) {
                showLetter("I");
            } else if (currentIndex == 9) {
                showLetter("J");
            } else if (currentIndex == 10) {
                showLetter("K");
            } else if (currentIndex == 11) {
                showLetter("L");
            } else if (currentIndex == 12) {
                showLetter("M");
            } else if (currentIndex == 13) {
                showLetter("N");
            } else if (currentIndex == 14) {
                showLetter("O");
            } else if (currentIndex == 15) {
                showLetter("P");
            } else if (currentIndex == 16) {
                showLetter("Q");
            } else if (currentIndex == 17) {
                showLetter("R");
            } else if (currentIndex == 18) {
                showLetter("S");
            } else if (currentIndex == 19) {
                showLetter("T");
            } else if (currentIndex == 20) {
                showLetter("U");
            } else if (currentIndex == 21) {
                showLetter("V");
            } else if (currentIndex == 22) {
                showLetter("W");
            } else if (currentIndex == 23) {
                showLetter("X");
            } else if (currentIndex == 24) {
                // Leaving the last letter, so moving forward is possible again
                btnNext.setEnabled(true);
                showLetter("Y");
            } else if (currentIndex == 25) {
                showLetter("Z");
                btnNext.setEnabled(false);
            }
        } else if(v.getId()==R.id.btnnext){
            stopSound();
            // Mirrors the previous branch with the index moving up, using the same background
            // rule. Moving from 8 to 9, for example, gives bgg3.
            currentIndex++;
            Drawable background;
            if (currentIndex % 2 == 0) {
                background = res.getDrawable(R.drawable.bgg1);
            } else if (currentIndex % 3 == 0) {
                background = res.getDrawable(R.drawable.bgg3);
            } else if (currentIndex % 5 == 0) {
                background = res.getDrawable(R.drawable.bgg5);
            } else {
                background = res.getDrawable(R.drawable.bgg2);
            }
            backgroundView.setBackground(background);
            if (currentIndex == 0) {
                btnPrevious.setEnabled(false);
                btnNext.setEnabled(true);
                showLetter("A");
            } else if (currentIndex == 1) {
                // Leaving A, so moving back becomes possible again.
                btnPrevious.setEnabled(true);
                showLetter("B");
            } else if (currentIndex == 2) {
                showLetter("C");
            } else if (currentIndex == 3) {
                showLetter("D");
            } else if (currentIndex == 4) {
                showLetter("E");
            } else if (currentIndex == 5) {
                showLetter("F");
            } else if (currentIndex == 6) {
                showLetter("G");
            } else if (currentIndex == 7) {
                showLetter("H");
            } else if (currentIndex == 8) {
                showLetter("I");
            } else if (currentIndex == 9) {
                showLetter("J");
            } else if (currentIndex == 10) {
                showLetter("K");
            } else if (currentIndex == 11) {
                showLetter("L");
            } else if (currentIndex == 12) {
                showLetter("M");
            } else if (currentIndex == 13) {
                showLetter("N");
            } else if (currentIndex == 14) {
                showLetter("O");
            } else if (currentIndex == 15) {
                showLetter("P");
            } else if (currentIndex == 16) {
                showLetter("Q");
            } else if (currentIndex == 17) {
                showLetter("R");
            } else if (currentIndex == 18) {
                showLetter("S");
            } else if (currentIndex == 19) {
                showLetter("T");
            } else if (currentIndex == 20) {
                showLetter("U");
            } else if (currentIndex == 21) {
                showLetter("V");
            } else if (currentIndex == 22) {
                showLetter("W");
            } else if (currentIndex == 23) {
                showLetter("X");
            } else if (currentIndex == 24) {
                showLetter("Y");
            } else if (currentIndex == 25) {
                showLetter("Z");
                // Z is the last letter, so forward stays off until previous moves back to Y.
                btnNext.setEnabled(false);
            }
        }
    }

    /**
     * The no-title feature is requested before super.onCreate and setContentView, because window
     * features must be set before content is added. The A sound starts right away from index 0.
     * Ads, analytics, views and listeners are set up after it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alphabet);
        playSound(soundFiles[currentIndex]);

        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        backgroundView = (RelativeLayout) findViewById(R.id.bg);
        // Banner
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getResources().getString(R.string.admobbannerid));

        adContainer.addView(bannerAd);

        loadBannerAd();

        // Interstitial

        AdRequest adRequestInterstitial = new AdRequest.Builder().build();
        // Loads asynchronously. Until onAdLoaded stores the ad, interstitialAd is null and leaving
        // goes straight to Dashboard.
        InterstitialAd.load(this, getResources().getString(R.string.admobinterstitialid), adRequestInterstitial,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        // This callback ties leaving the screen to the ad. Dismissing the ad is
                        // what opens Dashboard and finishes this activity.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Intent intentDashboard = new Intent(Alphabets.this.getApplicationContext(), Dashboard.class);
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
                                // shown once. A later exit takes the no-ad path.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }

                        });
                    }
                });

        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "ABC_Games_Alphabets");
        analytics.logEvent("ABC_Games_Alphabets", bundle);

        titleView = (TextView) findViewById(R.id.title);
        homeView = (ImageView) findViewById(R.id.home);
        letterView = (TextView) findViewById(R.id.name);
        btnPrevious = (ImageButton) findViewById(R.id.btnprevious);
        btnNext = (ImageButton) findViewById(R.id.btnnext);
        btnPlay = (ImageButton) findViewById(R.id.play);

        // The screen starts at A, so there is nothing to go back to.
        btnPrevious.setEnabled(false);

        btnPrevious.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        Typeface customFont = Typeface.createFromAsset(getAssets(), "fonts/MontserratAlternates-Regular.ttf");
        titleView.setTypeface(customFont);
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replays the current letter from the start. Stopping first frees the old player
                // before playSound replaces the field.
                stopSound();
                playSound(soundFiles[currentIndex]);
            }
        });

        homeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "aaa", Toast.LENGTH_SHORT).show();
                showAdAndExit();
            }
        });


    }

    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        stopSound();
        super.onDestroy();
    }

    /**
     * Returning true consumes back, so the default handling does not close the screen, and the
     * exit goes through showAdAndExit. Other keys keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showAdAndExit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The banner is paused before super.onPause here and resumed after super.onResume below, so it
     * sits idle while the screen is hidden.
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
