/*
 * Steps a learner through letter tracing screens. The previous and next buttons move currentIndex,
 * swap the frame background, set which buttons are enabled and play the matching asset sound. Each
 * step stops and releases the current player before playSound creates a new one, and onDestroy
 * releases the last. onCreate must run before any click, because onClick uses the buttons and
 * frame it looks up.
 */
package com.dallerix.abcgames;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

/**
 * Activity that shows a tracing background for a letter and plays that letter's sound. Only
 * indexes 0 and 1 are reachable: next is disabled on the second letter, so only the first two
 * letters are shown.
 */
public class TraceAlphabets extends Activity implements View.OnClickListener {
    private  ImageButton previousButton;
    private  ImageButton nextButton;
    private ImageButton  playButton;
    private MediaPlayer mediaPlayer;
    private CanvasView canvasView; // Your custom View for canvas functionality
    /**
     * Position in soundFiles of the letter on screen; 0 matches previous being disabled in
     * onCreate.
     */
    private int currentIndex = 0;
    private FrameLayout frame;

    /**
     * Names of asset files opened by playSound; a letter's index in this array is its
     * currentIndex.
     */
    private  String[] soundFiles = {
            "a.mp3",
            "b.mp3",
            "c.mp3",
            "d.mp3",
            "e.mp3",
            "f.mp3",
            "g.mp3",
            "h.mp3",
            "i.mp3",
            "j.mp3",
            "k.mp3",
            "l.mp3",
            "m.mp3",
            "n.mp3",
            "o.mp3",
            "p.mp3",
            "q.mp3",
            "r.mp3",
            "s.mp3",
            "t.mp3",
            "u.mp3",
            "v.mp3",
            "w.mp3",
            "x.mp3",
            "y.mp3",
            "z.mp3"
    };
    /**
     * Setting the field to null after release keeps a second call, such as the one in onDestroy,
     * from touching a released player.
     */
    private void stopSound() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.release();
            mediaPlayer=null;
        }
    }

    /**
     * Assets inside the package are read as an offset and length within one file descriptor. Any
     * failure, such as a missing asset, is only logged at info level and no sound plays, but the
     * new player stays in mediaPlayer for the next stopSound.
     */
    public void playSound(String soundFile) {

        try {
            mediaPlayer=new MediaPlayer();
            AssetFileDescriptor descriptor = getAssets().openFd(soundFile);
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(),descriptor.getStartOffset(),descriptor.getLength());
            // The descriptor can be closed once setDataSource has it; prepare then loads the sound
            // on the calling thread before start.
            descriptor.close();
            mediaPlayer.prepare();
            mediaPlayer.start();

        } catch (Exception e) {

            Log.i("Error playing sound: ",e.toString());

        }
    }
    /**
     * The View parameter fits the signature a layout onClick attribute needs; the canvas is
     * cleared whichever view is passed.
     */
    public void clearCanvas(View view) {
        canvasView.clear(); // Call the clear() method in your CanvasView

    }
    @Override
    public void onClick(View v) {
        // Stays null only on paths that return before playSound.
        String currentSound = null;
        if (v.getId() == R.id.btnprevious) {
            stopSound();

            // Previous is enabled only at index 1, so this step goes from 1 to 0. Any other result
            // returns with the old sound already stopped and nothing redrawn.
            currentIndex--;
            if (currentIndex == 0) {
                previousButton.setEnabled(false);
                nextButton.setEnabled(true);

                frame.setBackgroundResource(R.drawable.writea);
                currentSound = soundFiles[currentIndex];
            } else if (currentIndex == 1) {
                previousButton.setEnabled(true);

                nextButton.setEnabled(true);
                frame.setBackgroundResource(R.drawable.writeb);
                currentSound = soundFiles[currentIndex];

            } else {
                return;
            }

        } else if (v.getId() == R.id.btnnext) {
            stopSound();

            currentIndex++;
            // From index 0 a click here reaches 1, the last letter shown, where next is disabled.
            if (currentIndex == 0) {
                previousButton.setEnabled(false);
                nextButton.setEnabled(true);

                frame.setBackgroundResource(R.drawable.writea);
                currentSound = soundFiles[currentIndex];
            } else if (currentIndex == 1) {
                previousButton.setEnabled(true);

                nextButton.setEnabled(false);
                frame.setBackgroundResource(R.drawable.writeb);
                currentSound = soundFiles[currentIndex];

            } else {
                return;
            }

        } else {
            // Clicks from any other view stop nothing and play nothing.
            return;
        }
        playSound(currentSound);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tracealphabets);
        frame = findViewById(R.id.myframe);



        previousButton = findViewById(R.id.btnprevious);

        // The screen opens at index 0, which has no earlier letter.
        previousButton.setEnabled(false);
        previousButton.setOnClickListener(this);

        nextButton = findViewById(R.id.btnnext);

        nextButton.setOnClickListener(this);

        playButton = findViewById(R.id.play);
        canvasView = (CanvasView) findViewById(R.id.signature_canvas);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {




            }
        });

    }

    @Override
    protected void onDestroy() {
        // Releases the player so it does not outlive the activity.
        stopSound();
        super.onDestroy();
    }

}
