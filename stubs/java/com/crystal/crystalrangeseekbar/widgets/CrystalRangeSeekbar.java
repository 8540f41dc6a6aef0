// Stand-in for CrystalRangeSeekbar (com.crystal:crystalrangeseekbar, served by no registry): a plain range bar with
// two thumbs over [absolute min, absolute max] whose whole-number values follow a drag, optionally kept a fixed gap
// apart; it tells its change listener on every move and its final-value listener when a drag ends. Only the members
// the app uses, under the minified field names its caller sets.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CrystalRangeSeekbar extends View {
    /** absolute min value */
    public float e;
    /** absolute max value */
    public float f;
    /** min value: where the left thumb is put by b() */
    public float g_4;
    /** max value: where the right thumb is put by b() when there is no fixed gap */
    public float h;
    /** fixed gap between the thumbs (0: none) */
    public float m;

    private float selectedMin;
    private float selectedMax;
    private boolean draggingMax;
    private g.e.a.a.a_2 changeListener;
    private g.e.a.a.b finalValueListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CrystalRangeSeekbar(Context context) {
        super(context);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** apply(): takes the values set in the fields, places the thumbs and redraws. */
    public void b() {
        selectedMin = Math.max(e, Math.min(g_4, f));
        selectedMax = m > 0 ? Math.min(selectedMin + m, f) : Math.max(selectedMin, Math.min(h, f));
        invalidate();
    }

    public Number getSelectedMinValue() {
        return Math.round(selectedMin);
    }

    public void setOnRangeSeekbarChangeListener(g.e.a.a.a_2 listener) {
        changeListener = listener;
    }

    public void setOnRangeSeekbarFinalValueListener(g.e.a.a.b listener) {
        finalValueListener = listener;
    }

    private float thumbRadius() {
        return 12 * getResources().getDisplayMetrics().density;
    }

    private float xOf(float value) {
        float r = thumbRadius();
        return f > e ? r + (value - e) / (f - e) * (getWidth() - 2 * r) : r;
    }

    private float valueAt(float x) {
        float r = thumbRadius();
        float width = getWidth() - 2 * r;
        float value = width > 0 ? e + (x - r) / width * (f - e) : e;
        return Math.round(Math.max(e, Math.min(value, f)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingMax = Math.abs(event.getX() - xOf(selectedMax)) < Math.abs(event.getX() - xOf(selectedMin));
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_UP:
                moveThumb(value);
                if (finalValueListener != null) {
                    finalValueListener.a(Math.round(selectedMin), Math.round(selectedMax));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (finalValueListener != null) {
                    finalValueListener.a(Math.round(selectedMin), Math.round(selectedMax));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float value) {
        if (m > 0) {
            if (draggingMax) {
                selectedMax = Math.max(e + m, Math.min(value, f));
                selectedMin = selectedMax - m;
            } else {
                selectedMin = Math.max(e, Math.min(value, f - m));
                selectedMax = selectedMin + m;
            }
        } else if (draggingMax) {
            selectedMax = Math.max(value, selectedMin);
        } else {
            selectedMin = Math.min(value, selectedMax);
        }
        invalidate();
        if (changeListener != null) {
            changeListener.a(Math.round(selectedMin), Math.round(selectedMax));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (3 * thumbRadius()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float r = thumbRadius();
        paint.setStrokeWidth(r / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(r, cy, getWidth() - r, cy, paint);
        paint.setColor(Color.rgb(0, 150, 136));
        canvas.drawLine(xOf(selectedMin), cy, xOf(selectedMax), cy, paint);
        canvas.drawCircle(xOf(selectedMin), cy, r, paint);
        canvas.drawCircle(xOf(selectedMax), cy, r, paint);
    }
}
