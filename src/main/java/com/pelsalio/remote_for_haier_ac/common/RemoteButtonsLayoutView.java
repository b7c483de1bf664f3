/*
 * Custom view that outlines a list of button rectangles in translucent red. init() copies the
 * rectangles and schedules a redraw. onDraw draws nothing until init has run, then strokes each
 * rectangle on the view's canvas.
 */
package com.pelsalio.remote_for_haier_ac.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RemoteButtonsLayoutView extends View {
    private Canvas mCanvas;
    private final Paint mPaint = new Paint();
    private ArrayList<Rect> remoteButtonsRect;

    public RemoteButtonsLayoutView(Context context) {
        super(context, null);
    }

    /**
     * Paint is configured only in this constructor, which is the one used when the view is
     * inflated from XML.
     */
    public RemoteButtonsLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
        mPaint.setAlpha(90);
    }

    public void init(int width, int height, List<Rect> rectangles) {
        // Copied so that later changes to the caller's list do not alter what is drawn.
        remoteButtonsRect = new ArrayList<>(rectangles);
        // invalidate() only schedules a draw for a later frame, so when init runs on the UI thread
        // the canvas created below still exists before onDraw.
        invalidate();
        Bitmap mBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // mCanvas is set only by init, so this check also keeps drawButtons from iterating a null
        // list.
        if (mCanvas == null) return;
        canvas.save();

        // clear the offscreen bitmap and draw the button outlines on the view
        mCanvas.drawColor(Color.WHITE);
        drawButtons(canvas);
        canvas.restore();

        canvas.getClipBounds();
    }

    private void drawButtons(Canvas canvas) {
        for (Rect rect : remoteButtonsRect) {
            canvas.drawRect(rect, mPaint);
        }
    }
}
