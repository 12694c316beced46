/*
 * Runs a toy screen where tapping the picture or shaking the device plays a sound with a vibrate
 * animation, while three other icons open their own toy screens. A banner ad is sized to the
 * screen width and loaded at creation, and one interstitial is loaded alongside it for the back
 * key. The accelerometer listener is registered in onResume and removed in onPause, so shakes are
 * only caught while the screen is in front. The interstitial field is the state shared by the load
 * callbacks and the back key: it is set when an ad arrives and cleared once the ad shows, fails to
 * show, or fails to load.
 */
package com.dallerix.abcgames;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Shaky extends Activity implements View.OnClickListener
{
    /**
     * Static, so it outlives the activity. Each tap or shake replaces it with a new player, and
     * each player releases itself on completion.
     */
    private static MediaPlayer soundPlayer;
    ImageView image;
    private SensorManager sensorManager;
    private ShakeDetector shakeDetector;
    private Sensor accelerometer;
    private FrameLayout adContainer;
    /**
     * Stays null until the load callback delivers an ad; while it is null, back opens the
     * dashboard instead.
     */
    private InterstitialAd interstitialAd;
    FirebaseAnalytics analytics;
    AdView bannerAd; //Admob banner Ad initialization


    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.shaky);
        adContainer = findViewById(R.id.ad_view_container);
        bannerAd = new AdView(this);
        // The unit id is set before loadBannerAd runs because the banner needs both its unit id
        // and its size before it can load.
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
                        // Stored on the activity so the back key can show it later rather than at
                        // load time.
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback()
                        {
                            // Nothing is opened on dismissal, so after the ad the user is back on
                            // this screen with the field already null, and a second back press
                            // opens the dashboard.
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Nothing to do when the ad is dismissed.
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
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                // Cleared, so the next back press takes the way without an ad.
                                interstitialAd = null;
                            }
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError)
                    {
                        interstitialAd= null;
                    }
                });

        //  [START shared_screen_tracking]
        analytics = FirebaseAnalytics.getInstance(this);
        final Bundle params = new Bundle();
        params.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "ABC_Games_Shaky");
        // Logs one event per creation, named by the ITEM_NAME value, so a recreated activity logs
        // again.
        analytics.logEvent(params.getString(FirebaseAnalytics.Param.ITEM_NAME), params);
        // [END shared_screen_tracking]

        image =(ImageView) findViewById(R.id.image);
        ImageView maracus=(ImageView) findViewById(R.id.maracus);
        ImageView drum=(ImageView) findViewById(R.id.drum);
        ImageView duck=(ImageView) findViewById(R.id.duck);
        ImageView shaky=(ImageView) findViewById(R.id.shaky);

        // These views share the activity's onClick, which picks the target screen by view id.
        maracus.setOnClickListener(this);
        drum.setOnClickListener(this);
        duck.setOnClickListener(this);
        shaky.setOnClickListener(this);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is only looked up here; listening starts in onResume.
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                image.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.vibrate));

                // A new player is made per tap, so quick taps overlap rather than restart one
                // sound; the static field holds only the latest.
                soundPlayer = MediaPlayer.create(getApplicationContext(),R.raw.shaky);
                soundPlayer.start();
                Shaky.this.overridePendingTransition(R.anim.slide, R.anim.vibrate);
                soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                     @Override
                      public void onCompletion(MediaPlayer mp)
                     {
                         // The vibrate animation runs again when the sound ends, and the finished
                         // player is released while the static field still points at it.
                         image.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.vibrate));
                         mp.release();
                     }
                 });
            }
        });

        shakeDetector= new ShakeDetector(new ShakeDetector.ShakeListener()
        {
            @Override
            public void onShake()
            {

                image.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.vibrate));
                // Unlike the tap path, the completion listener is set before start, and no second
                // animation runs at the end.
                soundPlayer = MediaPlayer.create(Shaky.this,R.raw.shaky);
                soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    @Override
                    public void onCompletion(MediaPlayer mp)
                    {
                        mp.release();
                    }
                });
                soundPlayer.start();

            }
        });
    }

    @Override
    public void onClick(View v)
    {
        Intent intent;
        // Each case opens its screen and finishes this one, so this screen leaves the back stack;
        // ids without a case are ignored.
        switch (v.getId())
        {
            case R.id.maracus:
                intent = new Intent(getApplicationContext(), Kidstoys.class);
                startActivity(intent);
                finish();
                break;
            case R.id.drum:
                intent = new Intent(getApplicationContext(), Drum.class);
                startActivity(intent);
                finish();
                break;
            case R.id.duck:
                intent = new Intent(getApplicationContext(), Duck.class);
                startActivity(intent);
                finish();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)

    {
            switch(keyCode)
            {
                case KeyEvent.KEYCODE_BACK:
                    // Back is always consumed. With an ad loaded, it shows over this screen and
                    // nothing else is opened. Without one, the dashboard starts while this
                    // activity stays beneath it.
                    if (interstitialAd != null) {
                        interstitialAd.show(Shaky.this);
                    } else {
                        startActivity(new Intent(getApplicationContext(), Dashboard.class));
                    }
                    return true;

            }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
        // Registration here is paired with the unregister in onPause, so the sensor is released
        // whenever the screen is hidden.
        sensorManager.registerListener(shakeDetector,accelerometer,SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        sensorManager.unregisterListener(shakeDetector);
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        // Destroy the AdView.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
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
        // Converts pixels to a density-independent width, truncated: 1080 px at density 2.75 gives
        // 392.7, so 392 dp is requested.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Loads banner ad
     */
    private void loadBannerAd(){
        // Called once from onCreate, so each creation computes the adaptive size for the
        // orientation at that time.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Get the adaptive ad size.
        AdSize adSize = adaptiveAdSize();
        // Set the adaptive ad size to the ad view.
        bannerAd.setAdSize(adSize);

        // Start loading the ad in the background.
        bannerAd.loadAd(adRequest);
    }
}
