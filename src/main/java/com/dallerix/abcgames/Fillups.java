/*
 * Runs a ten-question quiz where the player picks the missing letter of a spaced-out word from
 * four buttons, with a banner ad, an interstitial on the back key, sound feedback and one
 * analytics event. The shared questionIndex drives everything: onCreate shows question 1, and each
 * button tap goes through onFill. A wrong pick plays the try-again sound. A right pick calls
 * nextQuestionDelayed, which reveals the word and, after a delay, raises the index and redraws the
 * word and options. Leaving by the back key lands on Dashboard, either directly or after the
 * interstitial closes.
 */
package com.dallerix.abcgames;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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

public class Fillups extends Activity {

    /**
     * Stays null until the load callback delivers an ad, and goes back to null on load failure,
     * show failure or once shown; onKeyDown shows an ad only while this is set.
     */
    private InterstitialAd interstitialAd;
    /**
     * Current question, from 1 to 10. showFullWord, showMaskedWord, loadAnswerOptions and onFill
     * all switch on it, so any value outside 1..10 would leave the text unchanged and make every
     * tap do nothing.
     */
    int questionIndex = 1;
    AdView bannerAd;
    private FrameLayout adContainer;
    /**
     * Created once in onCreate and reused for every tap, then released in onDestroy.
     */
    private MediaPlayer tryAgainSound, verygudSound;
    TextView titleView;
    TextView questionView;
    Button btnOption1, btnOption2, btnOption3, btnOption4;
    FirebaseAnalytics analytics;
    /**
     * Mirror the four option labels most recently written by loadAnswerOptions, in button order.
     */
    String letter1 = "", letter2 = "", letter3 = "", letter4 = "";
    /**
     * Built with the no-argument constructor while the activity is constructed, so posted
     * runnables run on the main thread and may touch views; nextQuestionDelayed and onDestroy
     * share it to cancel pending advances.
     */
    private final Handler handler = new Handler();

    /**
     * Reveals the full word and plays the praise sound right away. After 2000 ms it advances to
     * the next question. On question 10 the index is not raised, so the full word stays on screen
     * and the quiz stops there. A second tap within the pause replaces the pending advance, so
     * only one question is advanced.
     */
    private void nextQuestionDelayed() {
        showFullWord();
        verygudSound.start();
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (questionIndex < 10) {
                    questionIndex++;

                    // The index is already raised, so both calls draw the next question; e.g.
                    // going from 3 to 4 shows "? O Y" with options G, Y, Z, T.
                    showMaskedWord();
                    loadAnswerOptions();
                }
            }
        }, 2000);
    }

    /**
     * Converts the screen width from pixels to density-independent units for the adaptive banner;
     * e.g. 1080 px at density 3.0 gives 360, and the SDK picks a banner height for that width in
     * the current orientation.
     */
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The size is set before loadAd because the banner needs a size to request an ad.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = createAdSize();
        bannerAd.setAdSize(adSize);
        bannerAd.loadAd(adRequest);
    }

    /**
     * Order matters: the first label goes on option1 and so on, matching the view ids that onFill
     * switches on.
     */
    private void setOptions(String a, String b, String c, String d) {
        btnOption1.setText(a);
        btnOption2.setText(b);
        btnOption3.setText(c);
        btnOption4.setText(d);
    }

    /**
     * Each letter is separated by a space, the same spacing as showMaskedWord, so the revealed
     * word lines up with the masked one and only the "?" changes.
     */
    private void showFullWord() {
        switch (questionIndex) {
            case 1:
                questionView.setText("A P P L E");
                break;
            case 2:
                questionView.setText("T R A I N");
                break;
            case 3:
                questionView.setText("S H I P");
                break;
            case 4:
                questionView.setText("T O Y");
                break;
            case 5:
                questionView.setText("B A N A N A");
                break;
            case 6:
                questionView.setText("M O N K E Y");
                break;
            case 7:
                questionView.setText("B O O K");
                break;
            case 8:
                questionView.setText("D O L L");
                break;
            case 9:
                questionView.setText("P E N C I L");
                break;
            case 10:
                questionView.setText("Z E B R A");
                break;
        }
    }

    /**
     * Each list holds the missing letter exactly once, at the slot onFill treats as correct; e.g.
     * for question 1 "P" is fourth, so only option4 advances.
     */
    private void loadAnswerOptions() {
        switch (questionIndex) {

            case 1:
                letter1 = "K"; letter2 = "J"; letter3 = "S"; letter4 = "P";
                setOptions("K", "J", "S", "P");
                break;
            case 2:
                letter1 = "A"; letter2 = "O"; letter3 = "E"; letter4 = "U";
                setOptions("A", "O", "E", "U");
                break;
            case 3:
                letter1 = "P"; letter2 = "O"; letter3 = "U"; letter4 = "H";
                setOptions("P", "O", "U", "H");
                break;
            case 4:
                letter1 = "G"; letter2 = "Y"; letter3 = "Z"; letter4 = "T";
                setOptions("G", "Y", "Z", "T");
                break;
            case 5:
                letter1 = "B"; letter2 = "P"; letter3 = "N"; letter4 = "S";
                setOptions("B", "P", "N", "S");
                break;
            case 6:
                letter1 = "M"; letter2 = "K"; letter3 = "D"; letter4 = "P";
                setOptions("M", "K", "D", "P");
                break;
            case 7:
                letter1 = "B"; letter2 = "I"; letter3 = "E"; letter4 = "O";
                setOptions("B", "I", "E", "O");
                break;
            case 8:
                letter1 = "T"; letter2 = "I"; letter3 = "L"; letter4 = "O";
                setOptions("T", "I", "L", "O");
                break;
            case 9:
                letter1 = "C"; letter2 = "I"; letter3 = "P"; letter4 = "H";
                setOptions("C", "I", "P", "H");
                break;
            case 10:
                letter1 = "P"; letter2 = "O"; letter3 = "B"; letter4 = "Z";
                setOptions("P", "O", "B", "Z");
                break;
        }
    }

    /**
     * Exactly one letter per word is replaced by "?"; e.g. question 8 shows "D O ? L", whose
     * answer L is the third option.
     */
    private void showMaskedWord() {
        switch (questionIndex) {
            case 1:
                questionView.setText("A P ? L E");
                break;
            case 2:
                questionView.setText("T R ? I N");
                break;
            case 3:
                questionView.setText("S ? I P");
                break;
            case 4:
                questionView.setText("? O Y");
                break;
            case 5:
                questionView.setText("B A ? A N A");
                break;
            case 6:
                questionView.setText("M O N ? E Y");
                break;
            case 7:
                questionView.setText("B O ? K");
                break;
            case 8:
                questionView.setText("D O ? L");
                break;
            case 9:
                questionView.setText("P E N ? I L");
                break;
            case 10:
                questionView.setText("Z E ? R A");
                break;

        }
    }

    private void playTryAgainSound() {
        tryAgainSound.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and flags are set before setContentView, since requestWindowFeature
        // fails once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fillup);

        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        // The banner is built in code and placed in the container; its unit id is set before
        // loadBannerAd because the SDK needs the id to request an ad.
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getResources().getString(R.string.admobbannerid));
        adContainer.addView(bannerAd);
        loadBannerAd();

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading runs in the background, so interstitialAd stays null until onAdLoaded; a back
        // press before then goes straight to Dashboard.
        InterstitialAd.load(this, getResources().getString(R.string.admobinterstitialid), adRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;

                        // The content callback is attached as soon as the ad arrives, so it is in
                        // place before onKeyDown can show the ad.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d("TAG", "The ad failed to show.");
                                interstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // An interstitial can be shown only once, so the reference is
                                // dropped as soon as it appears.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }

                            // Leaving through the ad, or after it fails to show, still ends on
                            // Dashboard, just as leaving without an ad does.
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Go back to the dashboard once the ad is closed
                                Intent intent = new Intent(getApplicationContext(), Dashboard.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }
                });

        // Both players are prepared up front so a tap starts sound without a load delay.
        tryAgainSound = MediaPlayer.create(getApplicationContext(), R.raw.try_again);
        verygudSound = MediaPlayer.create(getApplicationContext(), R.raw.verygud);

        // Logs a single event each time the activity is created, with a fixed item id of 1 and the
        // same name used for the event and the item.
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "ABC_Games_Quiz_hard");
        analytics.logEvent("ABC_Games_Quiz_hard", bundle);

        titleView = (TextView) findViewById(R.id.title);
        // The font is read from the app's assets and applied only to the title.
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "fonts/MontserratAlternates-Regular.ttf");
        titleView.setTypeface(myCustomFont);

        questionView = (TextView) findViewById(R.id.question);
        TextView answer1 = (TextView) findViewById(R.id.ans1);
        TextView answer2 = (TextView) findViewById(R.id.ans2);
        TextView answer3 = (TextView) findViewById(R.id.ans3);
        TextView answer4 = (TextView) findViewById(R.id.ans4);
        TextView answer5 = (TextView) findViewById(R.id.ans5);
        TextView answer6 = (TextView) findViewById(R.id.ans6);
        TextView answer7 = (TextView) findViewById(R.id.ans7);
        TextView answer8 = (TextView) findViewById(R.id.ans8);
        TextView answer9 = (TextView) findViewById(R.id.ans9);
        TextView answer10 = (TextView) findViewById(R.id.ans10);

        btnOption1 = (Button) findViewById(R.id.option1);
        btnOption2 = (Button) findViewById(R.id.option2);
        btnOption3 = (Button) findViewById(R.id.option3);
        btnOption4 = (Button) findViewById(R.id.option4);

        // Starts the quiz at question 1: "A P ? L E" with options K, J, S, P.
        showMaskedWord();
        loadAnswerOptions();
    }
    /**
     * Called when leaving the activity
     */
    @Override
    public void onDestroy() {
        // The banner and players are released before super.onDestroy, while the activity is still
        // intact. A pending advance is dropped so it cannot run after the activity is gone.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (tryAgainSound != null) {
            tryAgainSound.release();
        }
        if (verygudSound != null) {
            verygudSound.release();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Handles taps on the four option buttons. The view id chooses the option and questionIndex
     * chooses the question, so each question has exactly one button that advances. For example, on
     * question 5 ("B A ? A N A") option3 shows N and calls nextQuestionDelayed, while any other
     * button plays the try-again sound.
     */
    public void onFill(View view)
    {


        Log.i("ques", ""+questionIndex);
        // Each option is correct only for the questions whose missing letter it shows
        switch (view.getId())
        {
            case R.id.option1:
                Toast.makeText(this, "option1", Toast.LENGTH_SHORT).show();
                switch (questionIndex)
                {
                    case 1:playTryAgainSound();break;
                    case 2:nextQuestionDelayed();break;
                    case 3:playTryAgainSound();break;
                    case 4:playTryAgainSound();break;
                    case 5:playTryAgainSound();break;
                    case 6:playTryAgainSound();break;
                    case 7:playTryAgainSound();break;
                    case 8:playTryAgainSound();break;
                    case 9:nextQuestionDelayed();break;
                    case 10:playTryAgainSound();break;

                }
                break;
            case R.id.option2:
                Toast.makeText(this, "option2", Toast.LENGTH_SHORT).show();
                switch (questionIndex)
                {
                    case 1:playTryAgainSound();break;
                    case 2:playTryAgainSound();break;
                    case 3:playTryAgainSound();break;
                    case 4:playTryAgainSound();break;
                    case 5:playTryAgainSound();break;
                    case 6:nextQuestionDelayed();break;
                    case 7:playTryAgainSound();break;
                    case 8:playTryAgainSound();break;
                    case 9:playTryAgainSound();break;
                    case 10:playTryAgainSound();break;
                }
                break;
            case R.id.option3:
                Toast.makeText(this, "option3", Toast.LENGTH_SHORT).show();
                switch (questionIndex)
                {
                    case 1:playTryAgainSound();break;
                    case 2:playTryAgainSound();break;
                    case 3:playTryAgainSound();break;
                    case 4:playTryAgainSound();break;
                    case 5:nextQuestionDelayed();break;
                    case 6:playTryAgainSound();break;
                    case 7:playTryAgainSound();break;
                    case 8:nextQuestionDelayed();break;
                    case 9:playTryAgainSound();break;
                    // After question 10 the index stays at 10, so tapping option3 again replays
                    // the praise sound and keeps the full word on screen.
                    case 10:nextQuestionDelayed();break;
                }
                break;
            case R.id.option4:
                Toast.makeText(this, "option4", Toast.LENGTH_SHORT).show();
                switch (questionIndex)
                {
                    case 1:nextQuestionDelayed();break;
                    case 2:playTryAgainSound();break;
                    case 3:nextQuestionDelayed();break;
                    case 4:nextQuestionDelayed();break;
                    case 5:playTryAgainSound();break;
                    case 6:playTryAgainSound();break;
                    case 7:nextQuestionDelayed();break;
                    case 8:playTryAgainSound();break;
                    case 9:playTryAgainSound();break;
                    case 10:playTryAgainSound();break;
                }
                break;

        }
    }

    /**
     * Called when pausing the activity
     */
    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, so it is
        // only active while the activity is in the foreground.
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    /**
     * Called when resuming the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling does not also finish the
        // activity. Navigation to Dashboard is done here or in the ad's dismiss callback.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // While an ad is loaded and not yet shown, leaving is delayed until the ad is
            // dismissed or fails to show; both paths reach onAdDismissedFullScreenContent.
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                // Handle the back button
                Intent intent = new Intent(getApplicationContext(), Dashboard.class);
                startActivity(intent);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
