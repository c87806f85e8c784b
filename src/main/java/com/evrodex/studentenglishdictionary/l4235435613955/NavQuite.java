/*
 * Draws a notification badge: a red filled circle in the top-right of its bounds holding a
 * centered white bold count. setCount updates the text and whether anything is drawn, then
 * invalidates so the host redraws.
 */
package com.evrodex.studentenglishdictionary.l4235435613955;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class NavQuite extends Drawable {

    private Paint mBadgePaint;
    private Paint mTextPaint;
    private Rect mTxtRect = new Rect();

    private boolean mWillDraw;

    private String mCount = "";
    /**
     * A fixed size in pixels, so the text does not scale with the badge radius.
     */
    private float mTextSize = 18;

    public NavQuite(Context context) {

        mBadgePaint = new Paint();
        mBadgePaint.setColor(Color.RED);
        mBadgePaint.setAntiAlias(true);
        mBadgePaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {

        if (mWillDraw) {
            Rect bounds = getBounds();

            float width = bounds.right - bounds.left;
            float height = bounds.bottom - bounds.top;

            // Position the badge in the top-right quadrant of the icon.
            float radius = ((Math.min(width, height) / 2) - 1) / 2;
            float centerX = width - radius - 1;
            float centerY = radius + 1;

            // Draw badge circle.
            canvas.drawCircle(centerX, centerY, radius, mBadgePaint);

            // Draw badge count text inside the circle.
            mTextPaint.getTextBounds(mCount, 0, mCount.length(), mTxtRect);

            float textHeight = mTxtRect.bottom - mTxtRect.top;
            // drawText takes a baseline y, so adding half the measured text height puts the glyphs
            // roughly centered vertically on centerY.
            float textY = centerY + (textHeight / 2f);

            canvas.drawText(mCount, centerX, textY, mTextPaint);
        }
    }

    /*
     Sets the int count of notification.
     */

    public void setCount(int count) {

        mCount = Integer.toString(count);

        // Only draw a badge if there are notifications.
        mWillDraw = count > 0;
        invalidateSelf();
    }

    /**
     * Alpha and color filters are ignored, and getOpacity reports UNKNOWN.
     */
    @Override
    public void setAlpha(int alpha) {
        /* do nothing */
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        /* do nothing */
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
