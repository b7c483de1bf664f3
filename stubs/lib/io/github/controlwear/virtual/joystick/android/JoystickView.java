// Stand-in for io.github.controlwear.virtual.joystick.android.JoystickView (not served): only the
// members the app calls. A plain View: a knob dragged inside a circle, reported as angle and
// strength to the move listener at the interval asked while the stick is held.
package io.github.controlwear.virtual.joystick.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class JoystickView extends View {

    public interface OnMoveListener {
        /** angle in degrees, counter-clockwise from the right (0..359); strength 0..100. */
        void onMove(int angle, int strength);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Knob offset from the centre, in pixels. */
    private volatile float dx, dy;
    private OnMoveListener listener;
    private long loopInterval;

    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            listener.onMove(getAngle(), getStrength());
            postDelayed(this, loopInterval);
        }
    };

    public JoystickView(Context context) {
        super(context);
    }

    public JoystickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMoveListener(OnMoveListener listener, int loopInterval) {
        this.listener = listener;
        this.loopInterval = loopInterval;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    private int getAngle() {
        int angle = (int) Math.toDegrees(Math.atan2(-dy, dx));
        return angle < 0 ? angle + 360 : angle;
    }

    private int getStrength() {
        float r = radius();
        return r == 0 ? 0 : (int) (100 * Math.hypot(dx, dy) / r);
    }

    /** Knob position across the view, 0 (left) to 100 (right); 50 at rest. */
    public int getNormalizedX() {
        float r = radius();
        return r == 0 ? 50 : Math.round(50 + 50 * dx / r);
    }

    /** Knob position down the view, 0 (top) to 100 (bottom); 50 at rest. */
    public int getNormalizedY() {
        float r = radius();
        return r == 0 ? 50 : Math.round(50 + 50 * dy / r);
    }

    /** Puts the knob back in the centre; may be called from any thread. */
    public void resetButtonPosition() {
        dx = 0;
        dy = 0;
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float r = radius();
        float x = event.getX() - getWidth() / 2f, y = event.getY() - getHeight() / 2f;
        double d = Math.hypot(x, y);
        // The knob stays inside the circle.
        float scale = d > r && d > 0 ? (float) (r / d) : 1f;
        dx = x * scale;
        dy = y * scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(loop);
                if (listener != null) post(loop);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(loop);
                resetButtonPosition();
                if (listener != null) listener.onMove(0, 0);
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius(), cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setColor(0x40FFFFFF);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(0xC0FFFFFF);
        canvas.drawCircle(cx + dx, cy + dy, r / 3, paint);
    }
}
