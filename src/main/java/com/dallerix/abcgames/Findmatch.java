/*
 * Runs a picture-matching quiz screen with forty answer buttons wired in onCreate in ten groups of
 * four. In each group one button plays a praise clip, turns the ViewFlipper forward after 200 ms
 * through showNextPage and changes the background through setBackgroundLevel. The other three
 * buttons play the try-again clip. The correct button of the last group calls showInterstitialAd
 * instead, and that call, like the back key, reaches Dashboard either after the interstitial
 * closes or at once when none is loaded. Swipes on the flipper turn pages through FlingListener,
 * and onDestroy releases the banner and the sound players.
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
 * The click listeners, the delayed flip, the intro thread and the ad callbacks all share this
 * activity's fields. All of them are wired up in onCreate, so nothing else in the class works
 * before it has run.
 */
public class Findmatch extends Activity {

    /**
     * Only this player is replaced on each wrong tap, so it holds just the latest try-again clip.
     * The three answer players below are created once and reused.
     */
    private MediaPlayer tryAgainPlayer;
    private MediaPlayer excellentPlayer;
    private MediaPlayer correctPlayer;
    private MediaPlayer smartPlayer;
    /**
     * Only the intro thread creates this player, and only if the screen is still open a second
     * after creation, so it may still be null when onDestroy runs.
     */
    private MediaPlayer introPlayer;
    /**
     * This handler is built with the thread that constructs the activity, so posted flips run on
     * that thread's looper, where views may be changed.
     */
    private final Handler handler = new Handler();
    
    private ViewFlipper viewFlipper;
    /**
     * This is set to the activity near the end of onCreate and is used to load flip animations. It
     * is read only on click and touch paths, which run after onCreate returns.
     */
    private Context context;
    RelativeLayout backgroundLayout;

    /** Gesture Detection **/

    private final GestureDetector gestureDetector = new GestureDetector(new FlingListener());

    TextView titleView;
    Typeface typeface;
    /** The banner ad. */
    AdView adView;
    FirebaseAnalytics analytics;
	
    private FrameLayout adViewContainer;
    /**
     * This stays null until the load callback hands over an ad, and goes back to null once the ad
     * shows or fails to show. Both showInterstitialAd and the back key treat null as the signal to
     * go straight to Dashboard.
     */
    private InterstitialAd interstitialAd;


    /**
     * Converts the display width from pixels to density-independent pixels, the unit the adaptive
     * banner size takes. For example, 1080 px at density 2.75 gives 392.7, which the int cast
     * truncates to 392. The library then picks the anchored banner height for that width in the
     * current orientation.
     */
    private AdSize computeAdSize() {
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

       return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
      }

    /**
     * Sets the computed size on the banner before the request is made, because the view loads for
     * the size it already carries. It is called once from onCreate, after the view is in its
     * container.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = computeAdSize();

        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }
  
    private void showNextPage() {

        // The 200 ms delay lets the answer sound start before the page slides, and the flip always
        // moves forward one page with the right-side animations. A repeated tap within that window
        // replaces the flip still pending, so one answer moves one page.
        handler.removeCallbacksAndMessages(null);
        // The runnable sets both animations every time because FlingListener swaps in the left
        // pair for forward swipes, and the flipper keeps whichever pair was set last.
        handler.postDelayed(new Runnable() {
            @Override
            public void run(){
                // Next Screen after some time
                viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.right_in));
                viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.right_out));
                viewFlipper.showNext();
            }
        }, 200L);


    }
    /**
     * Every wrong button comes here. Releasing the old player before creating the next one means a
     * quick run of wrong taps cuts the previous clip short instead of piling up players.
     */
    private void playTryAgainSound() {
    	// Each call releases the player held in tryAgainPlayer and creates a new one in its place.
    	if (tryAgainPlayer != null) {
    		tryAgainPlayer.release();
    	}
    	tryAgainPlayer = MediaPlayer.create(getApplicationContext(), R.raw.try_again);
        tryAgainPlayer.start();
    }
    
    /**
     * Maps levels 1 to 6 to the six background drawables; any other level matches no case and
     * leaves the background unchanged. In the order the groups are wired in onCreate, the correct
     * buttons pass through levels 2, 3, 4, 5, 6, 1, 2, 3, 4.
     */
    private void setBackgroundLevel(int level) {
        try {
        	
        	switch (level) {
        	
        		case 1 : 
        			backgroundLayout.setBackgroundResource(R.drawable.bgg1);
        			break;    		
        		case 2 : 
        			backgroundLayout.setBackgroundResource(R.drawable.bgg2);
        			break;
        		case 3 : 
        			backgroundLayout.setBackgroundResource(R.drawable.bgg3);
        			break;
        		case 4 : 
        			backgroundLayout.setBackgroundResource(R.drawable.bgg4);
        			break;
        		case 5 : 
        			backgroundLayout.setBackgroundResource(R.drawable.bgg5);
        			break;
           		case 6 : 
        			backgroundLayout.setBackgroundResource(R.drawable.bgg6);
        			break;
        	}        	
        	        	        
        } catch (OutOfMemoryError | Resources.NotFoundException e) {
			e.printStackTrace();
		}
    }

    /**
     * When an ad is shown here, the FullScreenContentCallback attached in onCreate does the move
     * to Dashboard, whether the ad is dismissed or fails to show.
     */
    public void showInterstitialAd() {
        // interstitialAd stays null until loading succeeds and is cleared again once the ad has
        // been shown; with no ad ready, this goes straight to the dashboard, as the back key does.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            startActivity(new Intent(getApplicationContext(), Dashboard.class));
            finish();
        }
    }

    /**
     * Builds the whole screen in one pass: window flags, ads, analytics, intro sound, background,
     * sound players, answer listeners and flipper touch handling. The window feature request must
     * come before setContentView, which rejects feature requests made after content is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.requestWindowFeature(Window.FEATURE_NO_TITLE);
       	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.findmatch);
        // Create the adViewContainer and adView.
        adViewContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        // The banner is built in code with the unit id from resources and placed into the layout's
        // container, so its size can be computed before it loads.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.admobbannerid));
        adViewContainer.addView(adView);
        // Initiate a generic request to load it with an ad.
        loadBannerAd();
        // The interstitial gets its own request and loads asynchronously. A correct last answer or
        // a back press before onAdLoaded runs therefore skips the ad and opens Dashboard directly.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.admobinterstitialid), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                // The callback is attached as soon as the ad arrives, before any show is possible,
                // so every show from showInterstitialAd or the back key ends in the move to
                // Dashboard.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Intent intent = new Intent(getApplicationContext(), Dashboard.class);

                        // start the activity from the context
                        // stored in the variable
                        startActivity(intent);

                        // also call the finish method that will finish this current activity
                        finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Clearing the field and reusing the dismissal path means a failed show
                        // still leaves the quiz for Dashboard, exactly as a dismissed ad does.
                        Log.d("TAG", "The ad failed to show.");
                        interstitialAd = null;
                        onAdDismissedFullScreenContent();
                    }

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
        });


		titleView = (TextView)findViewById(R.id.title);
		typeface = Typeface.createFromAsset(getAssets(),"fonts/MontserratAlternates-Regular.ttf");
		titleView.setTypeface(typeface);

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);
        // Logs one event each time this screen is created, with a fixed item id of 1 and the same
        // text as both the item name and the event name.
        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "ABC_Games_Quiz_Findmatch");
        analytics.logEvent("ABC_Games_Quiz_Findmatch", bundle);

		// The intro sound is delayed by one second on a background thread so it starts after the
		// screen has appeared, unless the screen is already closing; it still plays if the sleep
		// is interrupted, because it sits in finally.
		new Thread() {
			public void run() {
				try {
					// Thread will sleep for 1 second
					sleep(1000);

				} catch (InterruptedException e) {
					e.printStackTrace();

				} finally {

					// The intro has its own player, so wrong taps on the UI thread never share it.
					if (!isFinishing() && !isDestroyed()) {
						introPlayer = MediaPlayer.create(getApplicationContext(), R.raw.findmatching);
						introPlayer.start();
					}
			    }
		    }
		}.start();
		
		// The layout must be found before setBackgroundLevel runs, since that method writes to
		// this field; level 1 gives the starting background.
		backgroundLayout = findViewById(R.id.mybg);
    	setBackgroundLevel(1);
      

    	// The first try-again player; each wrong tap releases the previous one.
    	tryAgainPlayer = MediaPlayer.create(getApplicationContext(), R.raw.try_again);
    	// Correct answers start these three players directly each time; only onDestroy releases
    	// them.
    	excellentPlayer = MediaPlayer.create(getApplicationContext(), R.raw.excellent);
    	correctPlayer = MediaPlayer.create(getApplicationContext(), R.raw.correct);
    	smartPlayer = MediaPlayer.create(getApplicationContext(), R.raw.smart);

        // Each block below covers one group of four buttons. Exactly one button per group is a
        // correct answer, and the other three call playTryAgainSound.
        Button buttona1 = (Button) findViewById(R.id.buttona1);
    	Button buttona2 = (Button) findViewById(R.id.buttona2);
    	Button buttona3 = (Button) findViewById(R.id.buttona3);
    	Button buttona4 = (Button) findViewById(R.id.buttona4);

        buttona1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	playTryAgainSound();
            }
        });
        
        buttona2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// The praise clip starts first, then the flip is queued, then the background
            	// changes at once. The new background therefore appears about 200 ms before the
            	// page turns.
            	correctPlayer.start();
            	showNextPage();
            	setBackgroundLevel(2);
            }
        });

        buttona3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	playTryAgainSound();
            }
        });

        buttona4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	playTryAgainSound();
            }
        });
        
        Button buttonk1 = (Button) findViewById(R.id.buttonk1);
        final Button buttonk2 = (Button) findViewById(R.id.buttonk2);
        final Button buttonk3 = (Button) findViewById(R.id.buttonk3);
        final Button buttonk4 = (Button) findViewById(R.id.buttonk4);
        
        buttonk1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	playTryAgainSound();
            }
        });
        
        buttonk2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	playTryAgainSound();
            }
        });
        
        buttonk3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	playTryAgainSound();
            }
        });
        
        buttonk4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	excellentPlayer.start();
              	showNextPage();
              	setBackgroundLevel(3);
            }
        });

        Button buttonq1 = (Button) findViewById(R.id.buttonq1);
        Button buttonq2 = (Button) findViewById(R.id.buttonq2);
        Button buttonq3 = (Button) findViewById(R.id.buttonq3);
        Button buttonq4 = (Button) findViewById(R.id.buttonq4);

        buttonq1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	playTryAgainSound();
            }
        });
        
        buttonq2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	playTryAgainSound();
            }
        });

        buttonq3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	smartPlayer.start();
            	showNextPage();
            	setBackgroundLevel(4);
            }
        });

        buttonq4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	playTryAgainSound();
            }
        });
        
        
        Button buttonu1 = (Button) findViewById(R.id.buttonu1);
        Button buttonu2 = (Button) findViewById(R.id.buttonu2);
        Button buttonu3 = (Button) findViewById(R.id.buttonu3);
        Button buttonu4 = (Button) findViewById(R.id.buttonu4);
        
        buttonu1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	correctPlayer.start();
            	showNextPage();
            	setBackgroundLevel(5);
            }
        });

        buttonu2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	playTryAgainSound();
            }
        });

        buttonu3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	playTryAgainSound();
            }
        });

        buttonu4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	playTryAgainSound();
            }
        });
        
        
        Button buttonx1 = (Button) findViewById(R.id.buttonx1);
        Button buttonx2 = (Button) findViewById(R.id.buttonx2);
        Button buttonx3 = (Button) findViewById(R.id.buttonx3);
        Button buttonx4 = (Button) findViewById(R.id.buttonx4);

        buttonx1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	playTryAgainSound();
            }
        });
        
        buttonx2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	playTryAgainSound();
            }
        });

        buttonx3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	excellentPlayer.start();
            	showNextPage();
            	setBackgroundLevel(6);
            }
        });

        buttonx4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	playTryAgainSound();
            }
        });
        
        
        // These locals are named button1 to button4 but are bound to the buttong ids.
        Button button1 = (Button) findViewById(R.id.buttong1);
        Button button2 = (Button) findViewById(R.id.buttong2);
        Button button3 = (Button) findViewById(R.id.buttong3);
        Button button4 = (Button) findViewById(R.id.buttong4);

        button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	playTryAgainSound();
            }
        });
        
        button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	playTryAgainSound();
            }
        });

        button3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	playTryAgainSound();
            }
        });

        button4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	smartPlayer.start();
            	showNextPage();
            	// Level 1 here takes the background back to the first drawable after level 6.
            	setBackgroundLevel(1);
            }
        });



        Button buttonn1 = (Button) findViewById(R.id.buttonn1);
        Button buttonn2 = (Button) findViewById(R.id.buttonn2);
        Button buttonn3 = (Button) findViewById(R.id.buttonn3);
        Button buttonn4 = (Button) findViewById(R.id.buttonn4);

        buttonn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	playTryAgainSound();
            }
        });
        
        buttonn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	correctPlayer.start();
            	showNextPage();
            	setBackgroundLevel(2);
            }
        });

        buttonn3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	playTryAgainSound();
            }
        });

        buttonn4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	playTryAgainSound();
            }
        });
        
        

        Button buttone1 = (Button) findViewById(R.id.buttone1);
        Button buttone2 = (Button) findViewById(R.id.buttone2);
        Button buttone3 = (Button) findViewById(R.id.buttone3);
        Button buttone4 = (Button) findViewById(R.id.buttone4);
        
        buttone1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	playTryAgainSound();
            }
        });
        
        buttone2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	smartPlayer.start();
            	showNextPage();
            	setBackgroundLevel(3);
            }
        });

        buttone3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	playTryAgainSound();
            }
        });

        buttone4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	playTryAgainSound();
            }
        });
        
        
        Button buttonw1 = (Button) findViewById(R.id.buttonw1);
        Button buttonw2 = (Button) findViewById(R.id.buttonw2);
        Button buttonw3 = (Button) findViewById(R.id.buttonw3);
        Button buttonw4 = (Button) findViewById(R.id.buttonw4);

        buttonw1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	excellentPlayer.start();
            	showNextPage();
            	setBackgroundLevel(4);
            }
        });
        
        buttonw2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	playTryAgainSound();
            }
        });

        buttonw3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	playTryAgainSound();
            }
        });

        buttonw4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	playTryAgainSound();
            }
        });
        
        
        Button buttonh1 = (Button) findViewById(R.id.buttonh1);
        Button buttonh2 = (Button) findViewById(R.id.buttonh2);
        Button buttonh3 = (Button) findViewById(R.id.buttonh3);
        Button buttonh4 = (Button) findViewById(R.id.buttonh4);
     
        buttonh1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	playTryAgainSound();
            }
        });
        
        buttonh2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	playTryAgainSound();
            }
        });

        buttonh3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	correctPlayer.start();
            	// This is the last page: instead of flipping, a correct answer shows the
            	// interstitial, whose dismissal returns to the Dashboard. If no ad is loaded,
            	// the Dashboard opens at once.
            	showInterstitialAd();
            }
        });

        buttonh4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	playTryAgainSound();
            }
        });

        // Gesture detection
        context = this;
        // The flipper is found only after all listeners are set. showNextPage and FlingListener
        // read it together with context, and both run only on user input after onCreate has
        // finished.
        viewFlipper = findViewById(R.id.view_flipper);

        // Set the touch listener for the main view to be our custom gesture listener
        viewFlipper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });

    }

    /**
     * Releases the banner and every sound player the screen may hold. Each is null-checked,
     * because the intro player exists only if the delayed thread created it.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (tryAgainPlayer != null) {
            tryAgainPlayer.release();
        }
        if (introPlayer != null) {
            introPlayer.release();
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


    /**
     * The back key takes the same two paths as finishing the last page: show the waiting
     * interstitial, whose callbacks move to Dashboard, or open Dashboard at once and close this
     * screen. Returning true keeps the default back handling from also running; all other keys go
     * to the default handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                Intent intent = new Intent(getApplicationContext(), Dashboard.class);
                // start the activity from the context
                // stored in the variable
                startActivity(intent);
                // also call the finish method that will finish this current activity
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        // The banner resumes after the activity does, and onPause pauses it before the activity
        // pauses, so it runs only while this screen is in front.
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Turns horizontal flings on the flipper into page turns; every other gesture keeps the
     * default behaviour of SimpleOnGestureListener.
     */
    class FlingListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                // A fling counts when the finger moves more than 120 px sideways at a horizontal
                // speed above 200 px/s. For example, moving from x=500 to x=350 at -800 px/s gives
                // 150 > 120 and 800 > 200, so this branch shows the next page with the left
                // animations.
                if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {
                    viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.left_in));
                    viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.left_out));
                    viewFlipper.showNext();
                    return true;
                } else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {
                    viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.right_in));
                    viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.right_out));
                    viewFlipper.showPrevious();
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }
}
