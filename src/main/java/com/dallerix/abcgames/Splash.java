/*
 * Shows a splash screen in two timed stages. After 1.5 s the logo and tagline change, and 1.5 s
 * after that the dashboard opens and the splash finishes, about 3 s in all. Both stages run on one
 * handler, so onDestroy can cancel whichever is pending.
 */
package com.dallerix.abcgames;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class Splash extends Activity
{
    ImageView logoView;
    TextView tagText;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        tagText = (TextView) findViewById(R.id.tag);
        logoView = (ImageView) findViewById(R.id.logo);

        // The font is loaded from the app's assets, so a missing file fails here, on creation.
        final Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/MontserratAlternates-Regular.ttf");
        tagText.setTypeface(typeface);

        handler.postDelayed(new Runnable()
        {
            public void run()
            {
                try
                {

                logoView.setImageResource(R.drawable.kidsgames);
                tagText.setText("ABC Games For Kids");
                // The second delay is posted only from here, so it starts counting once the first
                // stage has run.
                navigateToDashboard();

                }
                catch (ActivityNotFoundException e)
                {
                    e.printStackTrace();
                }
            }
        }, 1500);
    }
    private void navigateToDashboard()
    {
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    startActivity(new Intent(Splash.this, Dashboard.class));
                    // Finishing removes the splash from the back stack, so back from the dashboard
                    // does not show it again.
                    finish();
                }
                catch (ActivityNotFoundException e)
                {
                    e.printStackTrace();
                }
            }
        }, 1500);
    }

    @Override
    protected void onDestroy()
    {
        // A splash closed before its timers run opens nothing.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
