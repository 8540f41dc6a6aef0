// Stand-in for CrystalRangeSeekbar (com.crystal:crystalrangeseekbar, served by no registry): a plain range bar with
// two thumbs over [absolute min, absolute max] whose whole-number values follow a drag, optionally kept a fixed gap
// apart; it tells its change listener on every move and its final-value listener when a drag ends. Only the members
// the app uses.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

/**
 * A two-thumb range bar: apply() clamps the field values into place, and a drag moves whichever
 * thumb is nearer the touch and reports rounded values. Unlike the library, which reads its range,
 * gap, steps and colours from XML attributes, this stub ignores the attribute set, draws in fixed
 * colours and has no steps.
 */
public class CrystalRangeSeekbar extends View {
    public float absoluteMinValue;
    public float absoluteMaxValue;
    /** where the left thumb is put by apply() */
    public float minValue;
    /** where the right thumb is put by apply() when there is no fixed gap */
    public float maxValue;
    /** fixed gap between the thumbs (0: none) */
    public float fixGap;

    private float selectedMin;
    private float selectedMax;
    private boolean draggingMax;
    private OnRangeSeekbarChangeListener changeListener;
    private OnRangeSeekbarFinalValueListener finalValueListener;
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

    /** Takes the values set in the fields, places the thumbs and redraws. */
    public void apply() {
        selectedMin = Math.max(absoluteMinValue, Math.min(minValue, absoluteMaxValue));
        selectedMax = fixGap > 0 ? Math.min(selectedMin + fixGap, absoluteMaxValue)
                : Math.max(selectedMin, Math.min(maxValue, absoluteMaxValue));
        invalidate();
    }

    public Number getSelectedMinValue() {
        return Math.round(selectedMin);
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        changeListener = listener;
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        finalValueListener = listener;
    }

    private float thumbRadius() {
        return 12 * getResources().getDisplayMetrics().density;
    }

    private float xOf(float value) {
        float r = thumbRadius();
        float range = absoluteMaxValue - absoluteMinValue;
        return range > 0 ? r + (value - absoluteMinValue) / range * (getWidth() - 2 * r) : r;
    }

    private float valueAt(float x) {
        float r = thumbRadius();
        float width = getWidth() - 2 * r;
        float value = width > 0 ? absoluteMinValue + (x - r) / width * (absoluteMaxValue - absoluteMinValue)
                : absoluteMinValue;
        return Math.round(Math.max(absoluteMinValue, Math.min(value, absoluteMaxValue)));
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
                    finalValueListener.finalValue(Math.round(selectedMin), Math.round(selectedMax));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (finalValueListener != null) {
                    finalValueListener.finalValue(Math.round(selectedMin), Math.round(selectedMax));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float value) {
        if (fixGap > 0) {
            if (draggingMax) {
                selectedMax = Math.max(absoluteMinValue + fixGap, Math.min(value, absoluteMaxValue));
                selectedMin = selectedMax - fixGap;
            } else {
                selectedMin = Math.max(absoluteMinValue, Math.min(value, absoluteMaxValue - fixGap));
                selectedMax = selectedMin + fixGap;
            }
        } else if (draggingMax) {
            selectedMax = Math.max(value, selectedMin);
        } else {
            selectedMin = Math.min(value, selectedMax);
        }
        invalidate();
        if (changeListener != null) {
            changeListener.valueChanged(Math.round(selectedMin), Math.round(selectedMax));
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
