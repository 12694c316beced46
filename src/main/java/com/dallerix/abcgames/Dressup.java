/*
 * Runs a dress-up screen where eight bouncing buttons each cycle one layer of a character through
 * a fixed set of drawables: hair, shirt, legs, shorts, mouth, hands, specs and background. Each
 * button's handler first calls a reset method, which clears that layer and plays a click sound
 * through playClickSound. On creation the screen may open a rating screen, loads an adaptive
 * banner, preloads a full-screen interstitial, logs a Firebase Analytics event and starts
 * background music. The back key stops the music, then either shows the loaded interstitial, whose
 * dismissal opens Dashboard, or opens Dashboard directly.
 */
package com.dallerix.abcgames;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Dressup extends Activity{
	ImageView hairImage;
	ImageView legsImage;
	ImageView handsImage;
	 ImageView specsImage;
	ImageView mouthImage;
	ImageView shortsImage;
	ImageView shirtImage;
	/**
	 * Background track started in onCreate, stopped on back and released in onDestroy.
	 */
	MediaPlayer music;
    /**
     * Holds at most one click player at a time, because playClickSound releases the previous one
     * before creating the next; onDestroy releases the last one.
     */
    MediaPlayer clickSound;
    Button hairButton;
    Button shirtButton;
    Button legsButton;
    Button mouthButton;
    Button shortsButton;
    Button handsButton;
    Button specsButton;
    Button backgroundButton;
    Animation bounceAnimation;
    RelativeLayout backgroundLayout;
	AdView adView;
	ConnectionChecker connectionChecker;
	SharedPreferences ratingPrefs;
	/**
	 * Null until the load callback delivers an ad. It is set back to null once the ad has shown or
	 * failed to show, so the null check in onKeyDown decides between showing the ad and navigating
	 * directly.
	 */
	private InterstitialAd interstitialAd;
	/**
	 * Assigned only from the connectivity check in onCreate, and read only to gate the rating
	 * prompt.
	 */
	Boolean connected=false;
	FirebaseAnalytics analytics;
	private FrameLayout adContainer;
	/**
	 * Converts the screen width from pixels to density-independent units, which the anchored
	 * adaptive banner call takes: a 1080 px wide screen at density 2.625 gives 1080 / 2.625 =
	 * 411.43, which the int cast truncates to 411.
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
	 * Sets the size before loadAd, because the AdView needs a size before it can request a banner.
	 * Called once from onCreate, after the view is added to its container.
	 */
	private void loadBanner() {
		AdRequest adRequest =
				new AdRequest.Builder()

						.build();

		AdSize adSize = getAdSize();

		adView.setAdSize(adSize);

		adView.loadAd(adRequest);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		   // Window features must be requested before setContentView, so this call has to stay
		   // ahead of the layout inflation.
		   requestWindowFeature(Window.FEATURE_NO_TITLE);
		        super.onCreate(savedInstanceState);
		setContentView(R.layout.dressup);
		connectionChecker = new ConnectionChecker(getApplicationContext());
		// The rating screen is opened only when the device is online and the "Rated" flag in
		// "MyRating" is still false.
		connected=connectionChecker.isConnected();
			if(connected) {
				// ratingPrefs is assigned only on this branch, so it stays null when the device is
				// offline.
				ratingPrefs = getSharedPreferences("MyRating", MODE_PRIVATE);
				boolean ratedOrNot = ratingPrefs.getBoolean("Rated", false); // This variable has stored the value of PREVIOUS sessions that have been stored in PREFERENCE_NAME called "MyRating".
				if (ratedOrNot == false) {
					// The rating activity starts on top, but onCreate carries on, so the dress-up
					// screen, ads and music are still set up underneath it.
					Intent ratingIntent = new Intent(getApplicationContext(), Rateus.class);
            startActivity(ratingIntent);

				}
			}
		adContainer = findViewById(R.id.ad_view_container);

		// The banner view is created in code and added to the layout's container before loadBanner
		// runs, since getAdSize and loadAd both work on this instance.
		adView = new AdView(this);
		adView.setAdUnitId(getResources().getString(R.string.admobbannerid));
		adContainer.addView(adView);
		loadBanner();

		// The interstitial gets its own request. Loading is asynchronous and its callbacks fill or
		// clear interstitialAd later, so a back press before loading finishes takes the direct
		// Dashboard path.
		AdRequest adRequest =
				new AdRequest.Builder()

						.build();


		InterstitialAd.load(
				this,
				getResources().getString(R.string.admobinterstitialid),
				adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						Dressup.this.interstitialAd = null;
					}

					@Override
					public void onAdLoaded(InterstitialAd ad) {
						Dressup.this.interstitialAd = ad;
						// The content callback is attached at load time, so whatever happens after
						// onKeyDown calls show(), the user ends up on Dashboard with this activity
						// finished.
						Dressup.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
										  @Override
										  public void onAdDismissedFullScreenContent() {
											  Intent finalIntent = new Intent(getApplicationContext(), Dashboard.class);
											  startActivity(finalIntent);
											  finish();
										  }

										  @Override
										  public void onAdFailedToShowFullScreenContent(AdError adError) {
											  Log.d("TAG", "The ad failed to show.");
											  // A failed show is routed through the dismiss
											  // handler, so the back press still leaves the screen
											  // instead of doing nothing.
											  Dressup.this.interstitialAd = null;
											  onAdDismissedFullScreenContent();
										  }

										  @Override
										  public void onAdShowedFullScreenContent() {
											  // Clearing the reference once the ad shows means the
											  // ad is never shown a second time; a later back
											  // press goes straight to Dashboard.
											  Dressup.this.interstitialAd = null;
											  Log.d("TAG", "The ad was shown.");
										  }
									  }



						);
					}
				}
		);
		analytics = FirebaseAnalytics.getInstance(this);
		Bundle bundle = new Bundle();
		// Logs one analytics event each time this screen is created, tagged with item id 1 and the
		// screen's name.
		bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "ABC_Games_Dressup");
		analytics.logEvent("ABC_Games_Dressup", bundle);
        bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
		backgroundLayout = findViewById(R.id.mylayout);
		hairImage=findViewById(R.id.hair);
		legsImage=findViewById(R.id.legs);
		handsImage=findViewById(R.id.hands);

		specsImage=findViewById(R.id.specs);
       shortsImage=findViewById(R.id.shorts);
       shirtImage=findViewById(R.id.shirt);
       final ImageView faceImage=findViewById(R.id.face);
       mouthImage=findViewById(R.id.mouth);
       hairButton=findViewById(R.id.button1);
       shirtButton=findViewById(R.id.button2);
       legsButton=findViewById(R.id.button3);
       shortsButton=findViewById(R.id.button4);
       mouthButton=findViewById(R.id.mouth_button);
       handsButton=findViewById(R.id.hand_button);
       specsButton=findViewById(R.id.specs_button);
       backgroundButton=findViewById(R.id.bg_button);
       // The same Animation instance is shared by all eight buttons.
       hairButton.startAnimation(bounceAnimation);
      shirtButton.startAnimation(bounceAnimation);
       legsButton.startAnimation(bounceAnimation);
        shortsButton.startAnimation(bounceAnimation);
        mouthButton.startAnimation(bounceAnimation);
        handsButton.startAnimation(bounceAnimation);
        specsButton.startAnimation(bounceAnimation);
        backgroundButton.startAnimation(bounceAnimation);
		// MediaPlayer.create returns a prepared player, so start can follow at once.
		music=MediaPlayer.create(getApplicationContext(),R.raw.kidy);
		music.start();
		
		//Handling button clicks now
		
		hairButton.setOnClickListener(new Button.OnClickListener(){
			// Each listener keeps its own counter, so the eight cycles advance independently and
			// start again from their first image whenever the activity is recreated.
			int i=0;
			
			@Override
			public void onClick(View view)
			{
               // Six states: taps 1 to 6 show hair through hair5, and the sixth tap resets i to 0,
               // so tap 7 shows hair again. Every branch resets first, so the sound plays and the
               // layer is empty before the new drawable is set.
               if(i==0){
				   resetHair();
				   hairImage.setImageResource(R.drawable.hair);
                   i++;
			   }else if(i==1){
				   resetHair();
				   hairImage.setImageResource(R.drawable.hair1);
                   i++;
			   }else if(i==2){
				   resetHair();
				   hairImage.setImageResource(R.drawable.hair2);
                   i++;
			   }else if(i==3){
				   resetHair();
				   hairImage.setImageResource(R.drawable.hair3);
                   i++;
			   }else if(i==4){
				   resetHair();
				   hairImage.setImageResource(R.drawable.hair4);
                   i++;
			   }else if(i==5){
				   resetHair();
				   hairImage.setImageResource(R.drawable.hair5);
				   i=0;
			   }
				}});
		shirtButton.setOnClickListener(new Button.OnClickListener(){
			int i=0;

			@Override
			public void onClick(View view)
			{
                // Seven shirts: i runs from 0 to 6 and wraps back to 0 after shirt6.
                if(i==0){
					resetShirt();
                    shirtImage.setImageResource(R.drawable.shirt);i++;
				}else if(i==1){
					resetShirt();
					shirtImage.setImageResource(R.drawable.shirt1);i++;
				}else if(i==2){
					resetShirt();
					shirtImage.setImageResource(R.drawable.shirt2);i++;
				}else if(i==3){
					resetShirt();
					shirtImage.setImageResource(R.drawable.shirt3);i++;
				}else if(i==4){
					resetShirt();
					shirtImage.setImageResource(R.drawable.shirt4);i++;
				}else if(i==5){
					resetShirt();
					shirtImage.setImageResource(R.drawable.shirt5);i++;
				}else if(i==6){
					resetShirt();
					shirtImage.setImageResource(R.drawable.shirt6);
                    i=0;
				}
				}});
		
		specsButton.setOnClickListener(new Button.OnClickListener(){
		int i=0;
			
			@Override
			public void onClick(View view)
			{
               // Four states, starting with specs1 rather than specs: tap 1 shows specs1, tap 2
               // specs, tap 3 specs2 and tap 4 specs3, then the order repeats.
               if(i==0){
				resetSpecs();
				specsImage.setImageResource(R.drawable.specs1);
				    i++;
				}else if(i==1){
					resetSpecs();
					specsImage.setImageResource(R.drawable.specs);i++;
				}else if(i==2){
					resetSpecs();
					specsImage.setImageResource(R.drawable.specs2);i++;
				}else if(i==3){
					resetSpecs();
					specsImage.setImageResource(R.drawable.specs3);
                    i=0;
				}}});
				
				backgroundButton.setOnClickListener(new Button.OnClickListener(){
					int i = 0;

					@Override
					public void onClick(View view) {
						// Four backgrounds in the order bg5, bg2, bg3, bg4. resetBackground
						// removes the layout background with resource 0 before the next one is
						// set.
						if (i == 0) {
                            resetBackground();
                            backgroundLayout.setBackgroundResource(R.drawable.bg5);
                            i++;
						} else if (i == 1) {
                            resetBackground();
							backgroundLayout.setBackgroundResource(R.drawable.bg2);i++;
						} else if (i == 2) {
                            resetBackground();
							backgroundLayout.setBackgroundResource(R.drawable.bg3);i++;
						} else if (i == 3) {
                            resetBackground();
							backgroundLayout.setBackgroundResource(R.drawable.bg4);
                            i=0;
						}
					}});
		
		handsButton.setOnClickListener(new Button.OnClickListener(){
			int i=0;
			
			@Override
			public void onClick(View view)
			{
                // Three hand images, after which i wraps back to 0 following hand2.
                if(i==0){
					resetHands();
					handsImage.setImageResource(R.drawable.hand);i++;
				}else if(i==1){
					resetHands();
					handsImage.setImageResource(R.drawable.hand1);i++;
				}else if(i==2){
					resetHands();
					handsImage.setImageResource(R.drawable.hand2);
                    i=0;
				}
            }});
				
			shortsButton.setOnClickListener(new Button.OnClickListener(){
					int i = 0;

					@Override
					public void onClick(View view) {
							// Six states: shorts, then shorts2 through shorts6; shorts1 is not in
							// the sequence.
							if (i == 0) {
								resetShorts();shortsImage.setImageResource(R.drawable.shorts);i++;
							} else if (i == 1) {
								resetShorts();shortsImage.setImageResource(R.drawable.shorts2);i++;
							} else if (i == 2) {
								resetShorts();shortsImage.setImageResource(R.drawable.shorts3);i++;
							} else if (i == 3) {
								resetShorts();shortsImage.setImageResource(R.drawable.shorts4);i++;
							} else if (i == 4) {
								resetShorts();shortsImage.setImageResource(R.drawable.shorts5);i++;
							} else if (i == 5) {
								resetShorts();shortsImage.setImageResource(R.drawable.shorts6);
                                i=0;
							}
					}
				});
		
		
			legsButton.setOnClickListener(new Button.OnClickListener(){
				int i = 0;

				@Override
				public void onClick(View view) {
					// Three states starting from leg2: leg2, leg3, then leg, after which i returns
					// to 0.
					if (i == 0) {
						resetLegs();
						legsImage.setImageResource(R.drawable.leg2);i++;
					} else if (i == 1) {resetLegs();legsImage.setImageResource(R.drawable.leg3);i++;}
					else if (i == 2) {resetLegs();legsImage.setImageResource(R.drawable.leg);
                        i=0;}

				}});
		
		mouthButton.setOnClickListener(new Button.OnClickListener(){
				int i = 0;

				@Override
				public void onClick(View view) {
                    // Three mouth images, mouth through mouth3, cycling back after the third.
                    if (i == 0) {
						resetMouth();
                        mouthImage.setImageResource(R.drawable.mouth);i++;
					} else if (i == 1) {
						resetMouth();
						mouthImage.setImageResource(R.drawable.mouth2);i++;
					} else if (i == 2) {
						resetMouth();
						mouthImage.setImageResource(R.drawable.mouth3);
                        i=0;
					}
				}
			});
	}
	/** A new MediaPlayer is created on every tap, after the previous one is released. */
	private void playClickSound(int soundId){
		// Releasing before replacing keeps a single click player alive, so a quick second tap cuts
		// the previous sound short rather than overlapping it.
		if (clickSound != null) clickSound.release();
		clickSound=MediaPlayer.create(getApplicationContext(),soundId);
		clickSound.start();
	}
	/**
	 * Each reset method clears one layer and plays a click sound before the caller sets the new
	 * image.
	 */
	private void resetHair(){
		// Resource id 0 clears the drawable and leaves the layer empty until the caller sets the
		// next image. The hair, legs, hands and specs resets play sound1; the others play sound2.
		hairImage.setImageResource(0);
		playClickSound(R.raw.sound1);
	}
	private void resetLegs(){
		legsImage.setImageResource(0);
		playClickSound(R.raw.sound1);
	}
	private void resetShirt(){
		shirtImage.setImageResource(0);
		playClickSound(R.raw.sound2);
	}
	private void resetShorts(){
		// A NullPointerException from clearing the view or starting the sound is printed here
		// instead of propagating out of resetShorts.
		try {
			shortsImage.setImageResource(0);
			playClickSound(R.raw.sound2);
		}catch(NullPointerException e){
			e.printStackTrace();
		}
	}
	private void resetMouth(){
		mouthImage.setImageResource(0);
		playClickSound(R.raw.sound2);
	}
	private void resetHands(){
		handsImage.setImageResource(0);
		playClickSound(R.raw.sound1);
	}
	private void resetSpecs(){
		specsImage.setImageResource(0);
		playClickSound(R.raw.sound1);
	}
	private void resetBackground(){
		backgroundLayout.setBackgroundResource(0);
		playClickSound(R.raw.sound2);
	}
	

    @Override
    public void onDestroy() {
        // The banner is destroyed before both players are released. clickSound is still null if no
        // button was ever tapped.
        if (adView != null) {
            adView.destroy();
        }
        music.release();
        if (clickSound != null) clickSound.release();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key: stop the music, then show the interstitial if loaded, else return to the dashboard
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {music.stop();
            if (interstitialAd != null) {
                // show() hands control to the ad, and navigation then happens in the content
                // callback set in onCreate, not here.
                interstitialAd.show(this);
            } else {
                Intent lastIntent = new Intent(getApplicationContext(), Dashboard.class);
                startActivity(lastIntent);
                finish();
            }
            // Returning true consumes the back event, so the default handling does not also finish
            // the activity.
            return true;
        }
        // Other keys get the default system behavior
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onPause() {
        // The banner is paused while the activity is in the background and resumed in onResume.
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
