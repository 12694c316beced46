/*
 * A toy screen that plays a duck sound when the central image is tapped or the device is shaken.
 * onCreate attaches an adaptive banner to the ad container, requests an interstitial, logs an
 * analytics event and wires every listener. The shake detector is created in onCreate but gets
 * accelerometer events only while the screen is resumed, so onCreate must set sensorManager,
 * accelerometer and shakeDetector before the first onResume. Back and a dismissed interstitial
 * both end at Dashboard, and each item in the row finishes this screen after starting the chosen
 * one.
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

/**
 * Duck toy screen: a tap or a shake plays the duck sound, and the item row leads to the
 * other toy screens.
 */
public class Duck extends Activity implements View.OnClickListener{

    ImageView image;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    /**
     * Holds only the most recently created player, since each tap or shake overwrites it; earlier
     * players keep playing until they complete and release themselves.
     */
    private static MediaPlayer duckSound;
    private ShakeDetector shakeDetector;
	AdView adView;
    /**
     * Null until the load callback succeeds, and set back to null once the ad has shown or has
     * failed to show, so Back can never show the same ad twice.
     */
    private InterstitialAd interstitialAd;
	private FrameLayout adContainer;
	/**
	 * The banner width is the screen width in density-independent units.
	 */
	private AdSize getAdSize() {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		// Example: a 1080-pixel-wide screen at density 2.75 gives 392.7, which the int cast
		// truncates to 392.
		int adWidth = (int) (widthPixels / density);

		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	private void loadBanner() {
		AdRequest adRequest =
				new AdRequest.Builder()

						.build();

		AdSize adSize = getAdSize();

		// The size is set before loadAd, which the banner needs before it can request an ad.
		adView.setAdSize(adSize);

		adView.loadAd(adRequest);
	}
    FirebaseAnalytics analytics;
    /**
     * Only the three items that lead to other screens are matched, so a tap on the duck item
     * does nothing here.
     */
    @Override
    public void onClick(View view)
    {
        Intent i;
        switch (view.getId()) {
            case R.id.maracus:
                // Each branch finishes this screen after starting the next one, so the toy screens
                // replace each other instead of stacking up.
                i=new Intent(getApplicationContext(),Kidstoys.class);
                startActivity(i);
                finish();
                break;
            case R.id.drum:
                i=new Intent(getApplicationContext(),Drum.class);
                startActivity(i);
                finish();
                break;
            case R.id.shaky:
                i=new Intent(getApplicationContext(),Shaky.class);
                startActivity(i);
                finish();
                break;
        }

    }

	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.duck);

        adContainer = findViewById(R.id.ad_view_container);

        adView = new AdView(this);
        // The unit id comes from a string resource and is set before loadBanner issues the
        // request.
        adView.setAdUnitId(getResources().getString(R.string.admobbannerid));
        adContainer.addView(adView);
        loadBanner();

        // A separate request, used only for the interstitial load below.
        AdRequest adRequest =
                new AdRequest.Builder()

                        .build();


        // A failed load leaves the field null, and then the back key opens the dashboard directly.
        InterstitialAd.load(
                this,
                getResources().getString(R.string.admobinterstitialid),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Duck.this.interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // Keeping the ad in the field is what lets onKeyDown show it later.
                        Duck.this.interstitialAd = ad;
                        // The callback is attached at load time, before any show call, so that
                        // every result of showing it leads back to Dashboard.
                        Duck.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                      @Override
                                                      public void onAdDismissedFullScreenContent() {
                                                          // Closing the ad is the normal way out of this
                                                          // screen when an ad was held: Dashboard is opened
                                                          // and this screen finishes.
                                                          Intent i = new Intent(getApplicationContext(), Dashboard.class);
                                                          startActivity(i);
                                                          finish();
                                                      }

                                                      @Override
                                                      public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                          Log.d("TAG", "The ad failed to show.");
                                                          Duck.this.interstitialAd = null;
                                                          // A failed show takes the same exit as a dismissed
                                                          // one, so the user still reaches Dashboard.
                                                          onAdDismissedFullScreenContent();
                                                      }

                                                      @Override
                                                      public void onAdShowedFullScreenContent() {
                                                          Duck.this.interstitialAd = null;
                                                          Log.d("TAG", "The ad was shown.");
                                                      }
                                                  }



                        );
                    }
                }
        );

        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        // Every visit logs the same item id of 1; only the name and event string tell the screens
        // apart.
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "ABC_Games_Duck");
        analytics.logEvent("ABC_Games_Duck", bundle);
		image=findViewById(R.id.image);
		ImageView maracasimage=findViewById(R.id.maracus);
		ImageView drumimage=findViewById(R.id.drum);
		ImageView duckimage=findViewById(R.id.duck);
        ImageView shakyimage=findViewById(R.id.shaky);
		// All four items share this activity as their listener, and onClick tells them apart by
		// view id.
		maracasimage.setOnClickListener(this);
		drumimage.setOnClickListener(this);
		duckimage.setOnClickListener(this);
        shakyimage.setOnClickListener(this);

        
        sensorManager=(SensorManager)getSystemService(Context.SENSOR_SERVICE);
        // Looked up once here and reused on every registration in onResume.
        accelerometer=sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        
        // Each tap creates a fresh MediaPlayer, which releases itself when its sound completes.
        image.setOnClickListener(new ImageView.OnClickListener(){

                @Override
                public void onClick(View view)
                {
                    image.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.vibrate));
                    // Creating the player from the application context lets it outlive this
                    // screen's context while it plays.
                    duckSound=MediaPlayer.create(getApplicationContext(), R.raw.duck);
                    duckSound.start();
                    Duck.this.overridePendingTransition(R.anim.slide, R.anim.vibrate);
                    duckSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){

                            @Override
                            public void onCompletion(MediaPlayer player)
                            {
                        // The image shakes again when the sound ends; after release this player
                        // must not be used again.
                        image.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.vibrate));
                                player.release();
                            }
                        });
                    
                }
            });


        // A shake plays the same duck sound as a tap. The detector receives events only between
        // onResume and onPause.
        shakeDetector=new ShakeDetector(new ShakeDetector.ShakeListener(){

            @Override
            public void onShake()
            {
                // The same vibrate animation as a tap, so a shake and a tap look alike.
                image.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.vibrate));
                	duckSound=MediaPlayer.create(Duck.this, R.raw.duck);
                // The completion listener is attached before start, so even a very short clip
                // still releases its player.
                duckSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){

                        public void onCompletion(MediaPlayer player)
                        {
                            player.release();
                        }
                    });
                duckSound.start();
                
            }
        });
    }

    @Override
    public void onDestroy() {
        // The null check guards destroy, which releases the banner's resources.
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
                interstitialAd.show(this);
            } else {
                Intent lastIntent = new Intent(getApplicationContext(), Dashboard.class);
                startActivity(lastIntent);
                finish();
            }
            // Returning true consumes Back, so the system does not also finish the screen while
            // the ad is showing.
            return true;
        }
        // Other keys get the default system behavior
        return super.onKeyDown(keyCode, event);
    }
    



    /**
     * Unregistering the shake listener on pause stops sensor updates while the screen is not in
     * the foreground.
     */
    @Override
    protected void onPause()
    {
        if (adView != null) {
            // The banner is paused with the screen and resumed in onResume.
            adView.pause();
        }
        sensorManager.unregisterListener(shakeDetector);
        super.onPause();
    }

    /**
     * The listener is registered again on every resume, to match the unregister done in onPause.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        sensorManager.registerListener(shakeDetector,accelerometer,SensorManager.SENSOR_DELAY_UI);
    }
    }
