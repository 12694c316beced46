/*
 * Shows a drum that plays a drum sound with a vibrate animation whenever its image is tapped or
 * the ShakeDetector's onShake callback fires. Other images switch to the Duck, Shaky and Kidstoys
 * activities. In onCreate the screen loads an adaptive banner and preloads an interstitial, which
 * the back key shows before Dashboard opens. The detector receives accelerometer events only
 * between onResume and onPause. Every drum hit creates its own MediaPlayer, which is released from
 * its own completion listener.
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

public class Drum extends Activity implements View.OnClickListener{

    ImageView image;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    /**
     * Static and overwritten on every hit, so it holds only the most recent player; earlier
     * players are released by their own completion listeners.
     */
    private static MediaPlayer drumSound;
    private ShakeDetector shakeDetector;
	AdView adView;
    private InterstitialAd interstitialAd;
	private FrameLayout adContainer;
	/**
	 * Divides the pixel width by density to get the banner width in dp: a 720 px screen at density
	 * 2.0 gives 360.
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

	private void loadBanner() {
		AdRequest adRequest =
				new AdRequest.Builder()

						.build();

		AdSize adSize = getAdSize();

		adView.setAdSize(adSize);

		adView.loadAd(adRequest);
	}
    FirebaseAnalytics analytics;
    /**
     * Each navigation tap starts its activity and finishes this one, so back from there does not
     * return here. Other views sharing this listener, including the drum image, match no case and
     * do nothing here.
     */
    @Override
    public void onClick(View view)
    {
        Intent i;
        switch (view.getId()) {
            case R.id.duck:
                i=new Intent(getApplicationContext(),Duck.class);
                startActivity(i);
                finish();
                break;
            case R.id.shaky:
                i=new Intent(getApplicationContext(),Shaky.class);
                startActivity(i);
                finish();
                break;
            case R.id.maracus:
                i=new Intent(getApplicationContext(),Kidstoys.class);
                startActivity(i);
                finish();
                break;
        }

    }

	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this has to stay ahead of
        // the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.drum);

        adContainer = findViewById(R.id.ad_view_container);

        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.admobbannerid));
        adContainer.addView(adView);
        loadBanner();

        AdRequest adRequest =
                new AdRequest.Builder()

                        .build();


        // Loads asynchronously; until onAdLoaded runs, interstitialAd stays null and a back press
        // goes straight to Dashboard.
        InterstitialAd.load(
                this,
                getResources().getString(R.string.admobinterstitialid),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Drum.this.interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        Drum.this.interstitialAd = ad;
                        Drum.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                      @Override
                                                      public void onAdDismissedFullScreenContent() {
                                                          Intent i = new Intent(getApplicationContext(), Dashboard.class);
                                                          startActivity(i);
                                                          finish();
                                                      }

                                                      @Override
                                                      public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                          Log.d("TAG", "The ad failed to show.");
                                                          Drum.this.interstitialAd = null;
                                                          // A failure to show is treated like a dismissal, so
                                                          // the back press still opens Dashboard.
                                                          onAdDismissedFullScreenContent();
                                                      }

                                                      @Override
                                                      public void onAdShowedFullScreenContent() {
                                                          // Clearing the field means a shown ad is never shown
                                                          // again by onKeyDown.
                                                          Drum.this.interstitialAd = null;
                                                          Log.d("TAG", "The ad was shown.");
                                                      }
                                                  }



                        );
                    }
                }
        );

        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        // Logs one analytics event each time this screen is created, with item id 1 and the drum
        // game's name.
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "ABC_Games_Drums");
        analytics.logEvent("ABC_Games_Drums", bundle);
		image=findViewById(R.id.image);
		ImageView maracasimage=findViewById(R.id.maracus);
		ImageView drumimage=findViewById(R.id.drum);
		ImageView duckimage=findViewById(R.id.duck);
        ImageView shakyimage=findViewById(R.id.shaky);
		maracasimage.setOnClickListener(this);
		drumimage.setOnClickListener(this);
		duckimage.setOnClickListener(this);
        shakyimage.setOnClickListener(this);

        
        // Only looked up here; the detector is registered in onResume, so listening starts and
        // stops with the foreground lifecycle.
        sensorManager=(SensorManager)getSystemService(Context.SENSOR_SERVICE);
        accelerometer=sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        
        image.setOnClickListener(new ImageView.OnClickListener(){

                @Override
                public void onClick(View view)
                {
                    image.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.vibrate));
                    // A fresh player for each tap lets rapid taps overlap; each one is released by
                    // the completion listener attached below.
                    drumSound=MediaPlayer.create(getApplicationContext(), R.raw.drum);
                    drumSound.start();
                    Drum.this.overridePendingTransition(R.anim.slide, R.anim.vibrate);
                    drumSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){

                            @Override
                            public void onCompletion(MediaPlayer player)
                            {
                        // When the sound ends, the drum vibrates a second time and then the player
                        // is released.
                        image.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.vibrate));
                                player.release();
                            }
                        });
                    
                }
            });


        shakeDetector=new ShakeDetector(new ShakeDetector.ShakeListener(){

            @Override
            public void onShake()
            {
                image.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.vibrate));
                	// Same per-hit player as the tap path, but here the completion listener is
                	// attached before start and only releases the player, without a second
                	// animation.
                	drumSound=MediaPlayer.create(Drum.this, R.raw.drum);
                drumSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){

                        public void onCompletion(MediaPlayer player)
                        {
                            player.release();
                        }
                    });
                drumSound.start();
                
            }
        });
    }

    @Override
    public void onDestroy() {
        // Only the banner is destroyed here; the drum players are released by their completion
        // listeners.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key: show the interstitial if loaded, else return to the dashboard
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (interstitialAd != null) {
                // show() hands control to the ad, whose callbacks set in onCreate open Dashboard
                // and finish this activity.
                interstitialAd.show(this);
            } else {
                Intent lastIntent = new Intent(getApplicationContext(), Dashboard.class);
                startActivity(lastIntent);
                finish();
            }
            // Returning true consumes the back event, so the default handling does not finish the
            // activity first.
            return true;
        }
        // Other keys get the default system behavior
        return super.onKeyDown(keyCode, event);
    }
    



    @Override
    protected void onPause()
    {
        if (adView != null) {
            adView.pause();
        }
        // Unregistering here pairs with the registration in onResume, so shake events stop while
        // the screen is not in the foreground.
        sensorManager.unregisterListener(shakeDetector);
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // SENSOR_DELAY_UI sets how often the accelerometer feeds the detector. sensorManager and
        // accelerometer are already assigned, because onCreate always runs before onResume.
        sensorManager.registerListener(shakeDetector,accelerometer,SensorManager.SENSOR_DELAY_UI);
    }
    }
