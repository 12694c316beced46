/*
 * Lets the user draw thick red freehand strokes. Touch down starts a subpath, movement adds
 * smoothed curves, and lifting the finger ends the stroke. All strokes collect in one Path, which
 * onDraw paints on every redraw until clear resets it.
 */
package com.dallerix.abcgames;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CanvasView extends View {

    private Path path = new Path();
    private Paint paint = new Paint();

    private Bitmap bitmap;

    private float lastX;
    private float lastY;

    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setColor(android.graphics.Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(50f);
    }

    /**
     * Points under 5 px away on both axes are ignored. Otherwise a curve runs to the midpoint,
     * with the last point as control. For example, last (100,100) and new (106,100) end the curve
     * at (103,100), and the last point becomes (106,100).
     */
    private void touchMove(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);

        if (dx >= 5 || dy >= 5) {
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;

        }
    }

    private void touchStart(float x, float y) {
        path.moveTo(x, y);
        lastX = x;
        lastY = y;

    }

    private void touchUp() {
        // Draws a line to the last recorded point, so the stroke ends there rather than at the
        // last curve's midpoint.
        path.lineTo(lastX, lastY);
    }

    public void clear() {
        path.reset();

        invalidate();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawPath(path, paint);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

    }

    /**
     * Returning true, even in the default case, keeps the rest of each gesture coming to this
     * view. Only down, move and up trigger a redraw.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                touchStart(x, y);
                break;

            case MotionEvent.ACTION_MOVE:
                touchMove(x, y);

                break;

            case MotionEvent.ACTION_UP:
                touchUp();
                break;

            default:
                return true;
        }
        invalidate();
        return true;
    }
}
