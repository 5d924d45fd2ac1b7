/*
 * Draws a row of white dots with one enlarged, and keeps moving the enlarged one to act as a
 * waiting indicator. When the view attaches, startDotAnimation runs an endless animation whose
 * every frame calls invalidate, so onDraw repaints continuously. Each repeat of that animation
 * advances currentDot, wrapping it at dotCount. onMeasure fixes the view at 180 pixels wide and
 * two active radii tall, and every dot's centre sits on the line y = activeRadius.
 */
package com.fenmezo.videotrimmer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

public class HorizontalDottedProgress extends View {

    /**
     * Radius of the active dot.
     */
    public int activeRadius = 9;

    /**
     * Radius of the inactive dots.
     */
    public int inactiveRadius = 6;

    /**
     * Number of dots that appear on the screen.
     */
    public int dotCount = 3;

    /**
     * Represents the dot currently drawn.
     */
    public int currentDot;

    public HorizontalDottedProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalDottedProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starting here means the dots begin moving as soon as the view is in a window, with no
        // call needed from the owner.
        startDotAnimation();
    }

    /**
     * Draws dots on the canvas.
     *
     * @param canvas the canvas on which the dots will be drawn
     * @param paint the paint used to draw the dots
     */
    public final void drawDots(Canvas canvas, Paint paint) {
        // Dot centres are 20 pixels apart starting at x = 10, so with dotCount 3 they sit at 10,
        // 30 and 50. With the default radius of 9, the active dot just touches the top and bottom
        // edges.
        for (int n = 0; n < dotCount; n++) {
            if (n == currentDot) {
                canvas.drawCircle(n * 20 + 10, activeRadius, activeRadius, paint);
            } else {
                canvas.drawCircle(n * 20 + 10, activeRadius, inactiveRadius, paint);
            }
        }
    }

    public final void startDotAnimation() {
        Animation dotAnimation = new RedrawAnimation();
        // The highlight moves once per 400 ms repeat, so one full pass over 3 dots takes 1.2 s.
        dotAnimation.setDuration(400);
        dotAnimation.setRepeatCount(Animation.INFINITE);
        dotAnimation.setInterpolator(new LinearInterpolator());
        dotAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // currentDot starts at 0, and the reset at dotCount keeps it within 0..dotCount-1;
                // with 3 dots it runs 0, 1, 2, 0.
                currentDot++;
                if (currentDot == dotCount)
                    currentDot = 0;
            }
        });
        startAnimation(dotAnimation);
    }

    public class RedrawAnimation extends Animation {

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Nothing here changes the transformation itself; the animation works as a per-frame
            // tick that forces onDraw to run.
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int dotColor = Color.parseColor("#ffffff");
        Paint paint = new Paint();
        paint.setColor(dotColor);
        drawDots(canvas, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = 180;
        // The incoming measure specs are ignored; with the default radius this gives 180 by 18
        // pixels.
        int height = activeRadius * 2;
        setMeasuredDimension(width, height);
    }
}
