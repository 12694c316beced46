package com.dallerix.abcgames;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Asks whether to leave the app. Dashboard opens this screen on Back and then finishes itself.
 */
public class Exit extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit);

        Button yesButton = findViewById(R.id.yes);
        Button noButton = findViewById(R.id.no);

        // Games open new Dashboards without finishing the old ones, so the whole task is closed.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity finishes this activity and every one below it in the task that
                // shares its affinity.
                finishAffinity();
            }
        });

        // Dashboard has already finished, so a new one is started.
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Dashboard.class);
                startActivity(intent);
                // Finishing keeps Exit off the back stack, so Back from the new Dashboard does not
                // land here.
                finish();
            }
        });
    }
}
