/*
 * Checks the letter-writing screen and its tracing variant. The frame background steps through the
 * writea to writee sheets with next and previous, and next is disabled on the last sheet. Each
 * change clears the drawing, and the clear button removes a stroke. A stroke is found by drawing
 * the view into a recording Canvas and taking the bounds of the first non-empty red path. trace
 * feeds the canvas view a down, a move and an up.
 */
package com.dallerix.abcgames;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

import static com.dallerix.abcgames.TestSupport.open;
import static com.dallerix.abcgames.TestSupport.setUpMedia;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WritealphabetsTest {
    /**
     * The sheets in the order the screen steps through them; index 0 shows when the screen opens.
     */
    private static final int[] SHEETS =
            {R.drawable.writea, R.drawable.writeb, R.drawable.writec, R.drawable.writed, R.drawable.writee};

    @Before
    public void setUp() {
        setUpMedia();
    }

    @Test
    public void nextAndPreviousChangeTheSheetAndClearTheCanvas() {
        Writealphabets write = open(Writealphabets.class);
        View frame = write.findViewById(R.id.myframe);
        View canvas = write.findViewById(R.id.signature_canvas);
        assertEquals(SHEETS[0], shadowOf(frame.getBackground()).getCreatedFromResId());

        for (int i = 1; i < SHEETS.length; i++) {
            // Tracing before each change lets the null check below prove that a real stroke was
            // cleared.
            trace(canvas);
            write.findViewById(R.id.btnnext).performClick();
            assertEquals(SHEETS[i], shadowOf(frame.getBackground()).getCreatedFromResId());
            assertNull(drawnStroke(canvas));
        }
        // Four nexts across five sheets reach the last one, where next is disabled.
        assertFalse(write.findViewById(R.id.btnnext).isEnabled());
        // Walks back from index 3 to 0, the reverse of the loop above.
        for (int i = SHEETS.length - 2; i >= 0; i--) {
            trace(canvas);
            write.findViewById(R.id.btnprevious).performClick();
            assertEquals(SHEETS[i], shadowOf(frame.getBackground()).getCreatedFromResId());
            assertNull(drawnStroke(canvas));
        }
    }

    @Test
    public void touchesDrawAStrokeThatClearRemoves() {
        Writealphabets write = open(Writealphabets.class);
        View canvas = write.findViewById(R.id.signature_canvas);
        assertNull(drawnStroke(canvas));
        trace(canvas);
        // A down at (10, 10) and a move to (60, 80) give left 10, top 10, right 60, bottom 80.
        assertEquals(new RectF(10, 10, 60, 80), drawnStroke(canvas));
        write.findViewById(R.id.clear).performClick();
        assertNull(drawnStroke(canvas));
    }

    private static void trace(View view) {
        // All three events share one down time and event time; only the actions and coordinates
        // matter here. The final 0 is the meta state.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 60, 80, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 60, 80, 0));
    }

    /** The bounds of the red stroke the view draws onto a canvas (which records what it is given), or null. */
    private static RectF drawnStroke(View view) {
        // A Canvas with no bitmap; under Robolectric its shadow records each drawPath call
        // together with its paint.
        Canvas canvas = new Canvas();
        view.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        for (int i = 0; i < drawn.getPathPaintHistoryCount(); i++) {
            // Skipping empty paths means a path drawn before any touch still reads as no stroke.
            if (!drawn.getDrawnPath(i).isEmpty()
                    && drawn.getDrawnPathPaint(i).getColor() == android.graphics.Color.RED) {
                RectF bounds = new RectF();
                // With exact set to true, computeBounds measures the path's actual points.
                drawn.getDrawnPath(i).computeBounds(bounds, true);
                return bounds;
            }
        }
        return null;
    }

    @Test
    public void traceStopsOnItsSecondLetter() {
        TraceAlphabets trace = open(TraceAlphabets.class);
        View frame = trace.findViewById(R.id.myframe);
        // One next from writea reaches writeb and already disables next: the tracing screen stops
        // at its second letter.
        trace.findViewById(R.id.btnnext).performClick();
        assertEquals(R.drawable.writeb, shadowOf(frame.getBackground()).getCreatedFromResId());
        assertFalse(trace.findViewById(R.id.btnnext).isEnabled());
        trace.findViewById(R.id.btnprevious).performClick();
        assertEquals(R.drawable.writea, shadowOf(frame.getBackground()).getCreatedFromResId());
    }
}
