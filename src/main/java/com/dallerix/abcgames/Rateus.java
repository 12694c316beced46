/*
 * Shows a rating prompt that records the user's choice in the private "MyRating" preferences under
 * the boolean "Rated". Changing the star bar or tapping the rate button both open the app's Play
 * Store listing and store true. The not-now button stores false and closes the screen. An
 * analytics event named for this screen is logged on each creation, and the back key is checked
 * against another preferences file.
 */
package com.dallerix.abcgames;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Rateus extends Activity
{
    FirebaseAnalytics analytics;
    RatingBar ratingBar;
    Button rateButton;
    Button notNowButton;
    SharedPreferences preferences;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rateus);

        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        rateButton = (Button) findViewById(R.id.rateus);
        notNowButton = (Button) findViewById(R.id.notnow);


        //  [START shared_screen_tracking]
        analytics = FirebaseAnalytics.getInstance(this);
        final Bundle params = new Bundle();
        params.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "ABC_Games_Rateus");
        // The event name is read back from the bundle, so the logged name and the ITEM_NAME
        // parameter always match.
        analytics.logEvent(params.getString(FirebaseAnalytics.Param.ITEM_NAME), params);
        // [END shared_screen_tracking]

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
        {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b)
            {
                // Fires on every rating change and never reads the value v, so one star and five
                // stars lead to the same store page.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.dallerix.abcgames")));

                preferences = getSharedPreferences("MyRating", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("Rated", true);
                // commit writes the flag synchronously and returns only once it is stored.
                editor.commit();
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.dallerix.abcgames")));

                preferences = getSharedPreferences("MyRating", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("Rated", true);
                editor.commit();
            }
        });

        notNowButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                preferences = getSharedPreferences("MyRating", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("Rated", false);
                editor.commit();
                // The flag is committed before finish, so whatever reads "Rated" next sees false.
                Rateus.this.finish();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is always consumed. The activity finishes only when "key_name" in "MyPref"
                // is absent or equals the string "false"; any other stored value keeps the prompt
                // open.
                SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                preferences.getString("key_name", "false");

                if (preferences.getString("key_name", "false").equals("false")) {
                    finish(); // finish activity

                }

                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
