// Stand-in for SpinKit's ThreeBounce style (com.github.ybq:Android-SpinKit, served by no registry): three dots
// that grow and shrink one after another, as an animated Drawable for SpinKitView.
package com.github.ybq.android.spinkit.style;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public class ThreeBounce extends Drawable implements Animatable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float phase;

    public ThreeBounce() {
        // In this stub the dot colour is fixed and there is no setColor, unlike the library's
        // ThreeBounce, whose colour can be set with setColor.
        paint.setColor(0xFFFF4081);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float step = b.width() / 3f;
        float maxRadius = Math.min(step, b.height()) / 2f;
        for (int i = 0; i < 3; i++) {
            // each dot peaks a third of a cycle after the one before it
            float t = (phase - i / 3f + 1f) % 1f;
            float scale = t < 0.5f ? t * 2f : (1f - t) * 2f;
            canvas.drawCircle(b.left + step * i + step / 2f, b.exactCenterY(), maxRadius * scale, paint);
        }
    }

    @Override
    public void start() {
        if (!animator.isStarted()) animator.start();
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
