/*
 * Steps through letter writing screens for indexes 0 to 4, the first five entries of soundFiles.
 * Previous and next move currentIndex, clear the drawing, set the frame background for that
 * letter, set which buttons are enabled and play the letter's asset sound. It loads the same
 * tracealphabets layout and view ids as the tracing screen. Previous starts disabled at 0 and next
 * is disabled at 4, which keeps the index inside the five handled cases.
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

public class Writealphabets extends Activity implements View.OnClickListener {
    private  ImageButton previousButton;
    private  ImageButton nextButton;
    private ImageButton  playButton;
    private MediaPlayer mediaPlayer;
    private CanvasView canvasView; // Your custom View for canvas functionality
    /**
     * Position in soundFiles of the letter on screen; the button states keep it between 0 and 4.
     */
    private int currentIndex = 0;
    private FrameLayout frame;

    /**
     * Asset names for playSound; only indexes 0 to 4 are used by onClick.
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
     * Nulling the field after release keeps a later call, such as the one in onDestroy, from
     * touching a released player.
     */
    private void stopSound() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.release();
            mediaPlayer=null;
        }
    }

    /**
     * Any failure to open, prepare or start is only logged at info level and no sound plays, but
     * the new player stays in mediaPlayer so the next stopSound releases it.
     */
    public void playSound(String soundFile) {

        try {
            mediaPlayer=new MediaPlayer();
            AssetFileDescriptor descriptor = getAssets().openFd(soundFile);
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(),descriptor.getStartOffset(),descriptor.getLength());
            // The descriptor can be closed once setDataSource has it; prepare then loads the sound
            // on the calling thread.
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

            // Previous is enabled only at indexes 1 to 4, so this step lands on 0 to 3. Example:
            // from 4 it lands on 3, which turns next back on.
            currentIndex--;
            if (currentIndex == 0) {
                previousButton.setEnabled(false);
                nextButton.setEnabled(true);
                // Clearing before the background changes keeps strokes drawn for the old letter
                // off the new one.
                canvasView.clear();
                frame.setBackgroundResource(R.drawable.writea);
                currentSound = soundFiles[currentIndex];
            } else if (currentIndex == 1) {
                canvasView.clear();
                previousButton.setEnabled(true);

                nextButton.setEnabled(true);
                frame.setBackgroundResource(R.drawable.writeb);
                currentSound = soundFiles[currentIndex];

            }else if (currentIndex == 2) {
                canvasView.clear();
                previousButton.setEnabled(true);

                nextButton.setEnabled(true);
                frame.setBackgroundResource(R.drawable.writec);
                currentSound = soundFiles[currentIndex];

            }else if (currentIndex == 3) {
                canvasView.clear();
                previousButton.setEnabled(true);

                nextButton.setEnabled(true);
                frame.setBackgroundResource(R.drawable.writed);
                currentSound = soundFiles[currentIndex];

            }else if (currentIndex == 4) {
                canvasView.clear();
                previousButton.setEnabled(true);

                nextButton.setEnabled(true);
                frame.setBackgroundResource(R.drawable.writee);
                currentSound = soundFiles[currentIndex];

            } else {
                return;
            }

        } else if (v.getId() == R.id.btnnext) {
            stopSound();

            // Next is disabled at index 4, the last letter, so the index does not pass 4.
            currentIndex++;
            // Incrementing from a non-negative index never gives 0, so this branch only mirrors
            // the previous chain.
            if (currentIndex == 0) {
                canvasView.clear();
                previousButton.setEnabled(false);
                nextButton.setEnabled(true);

                frame.setBackgroundResource(R.drawable.writea);
                currentSound = soundFiles[currentIndex];
            } else if (currentIndex == 1) {
                canvasView.clear();
                previousButton.setEnabled(true);

                nextButton.setEnabled(true);
                frame.setBackgroundResource(R.drawable.writeb);
                currentSound = soundFiles[currentIndex];

            }else if (currentIndex == 2) {
                canvasView.clear();
                previousButton.setEnabled(true);

                nextButton.setEnabled(true);
                frame.setBackgroundResource(R.drawable.writec);
                currentSound = soundFiles[currentIndex];

            }else if (currentIndex == 3) {
                canvasView.clear();
                previousButton.setEnabled(true);

                nextButton.setEnabled(true);
                frame.setBackgroundResource(R.drawable.writed);
                currentSound = soundFiles[currentIndex];

            }else if (currentIndex == 4) {
                canvasView.clear();
                previousButton.setEnabled(true);

                // Adding a letter means a new branch in both chains with its drawable, and moving
                // this disabled state to the new last index.
                nextButton.setEnabled(false);
                frame.setBackgroundResource(R.drawable.writee);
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
        // Uses the same layout as the tracing screen, so both activities rely on the same view
        // ids.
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
