/*
 * Maps values to x positions between barLeft and barRight, which are inset by the thumb radius,
 * and maps touches back with xToValue. The setters fill minValue, maxValue and the start values,
 * and apply() turns them into selectedMin and selectedMax. After that, touch down picks a thumb
 * into pressedThumb and each move rewrites that thumb's value. Both apply and moveThumb keep
 * selectedMin at or below selectedMax, redraw, and call notifyChange.
 */
package com.telnovio.widgets.seekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telnovio.widgets.seekbar.interfaces.OnRangeSeekbarChangeListener;

/**
 * Bar with two thumbs picking a range between a minimum and a maximum. The setters only store
 * values; apply() takes them over (start values clamped to the range) and reports the range.
 * Dragging a thumb reports the range on every move. Values are reported as whole numbers.
 */
public class CrystalRangeSeekbar extends View {
    /**
     * pressedThumb holds one of these. NONE means no drag is in progress, and moveThumb then
     * changes nothing.
     */
    private static final int NONE = 0, MIN = 1, MAX = 2;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fixed at 10dp and 4dp, turned into pixels in the constructor.
     */
    private final float thumbRadius, barHeight;
    private float minValue = 0, maxValue = 100, minStartValue = 0, maxStartValue = 100;
    private float selectedMin = 0, selectedMax = 100;
    private int pressedThumb = NONE;
    private OnRangeSeekbarChangeListener onRangeSeekbarChangeListener;

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        barHeight = 4 * density;
    }

    public CrystalRangeSeekbar setMinValue(float minValue) {
        this.minValue = minValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float maxStartValue) {
        this.maxStartValue = maxStartValue;
        return this;
    }

    public void apply() {
        // Clamps into [minValue, maxValue]. With 0..100 and minStartValue 150, min(150,100)=100
        // and max(0,100)=100.
        selectedMin = Math.max(minValue, Math.min(minStartValue, maxValue));
        // Taking the max with selectedMin keeps the order: with selectedMin 100 and maxStartValue
        // 50, selectedMax becomes 100.
        selectedMax = Math.max(selectedMin, Math.min(maxStartValue, maxValue));
        invalidate();
        notifyChange();
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        onRangeSeekbarChangeListener = listener;
    }

    private void notifyChange() {
        if (onRangeSeekbarChangeListener != null)
            onRangeSeekbarChangeListener.valueChanged(Math.round(selectedMin), Math.round(selectedMax));
    }

    private float barLeft() {
        // The bar is inset by one thumb radius, so a thumb at either end is drawn whole inside the
        // padding.
        return getPaddingLeft() + thumbRadius;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float valueToX(float value) {
        float range = maxValue - minValue;
        // A linear mapping. With 0..100 and a bar from 20 to 220, value 25 gives 20 + 0.25*200 =
        // 70. A zero range puts every value at barLeft.
        return barLeft() + (range == 0 ? 0 : (value - minValue) / range * (barRight() - barLeft()));
    }

    private float xToValue(float x) {
        float width = barRight() - barLeft();
        // The fraction is clamped to 0..1, so touches past either end pin to minValue or maxValue.
        // A width of zero or less, as before layout, gives minValue. With a bar from 20 to 220,
        // x=120 gives 0.5, which is 50 on a 0..100 range.
        float fraction = width <= 0 ? 0 : Math.max(0, Math.min(1, (x - barLeft()) / width));
        return minValue + fraction * (maxValue - minValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for one thumb's diameter plus vertical padding. The width follows the
        // parent's spec.
        int height = (int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Vertical centre of the padded area, shared by the track, the selected segment and both
        // thumbs.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float minX = valueToX(selectedMin), maxX = valueToX(selectedMax);
        paint.setColor(0xFFBDBDBD);
        // Grey full track first, so the coloured segment and thumbs are painted over it.
        canvas.drawRect(barLeft(), cy - barHeight / 2, barRight(), cy + barHeight / 2, paint);
        paint.setColor(0xFF3F51B5);
        canvas.drawRect(minX, cy - barHeight / 2, maxX, cy + barHeight / 2, paint);
        canvas.drawCircle(minX, cy, thumbRadius, paint);
        canvas.drawCircle(maxX, cy, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false, so it consumes no events.
        if (!isEnabled())
            return false;
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; when both sit together, the side of the touch decides.
                float toMin = Math.abs(x - valueToX(selectedMin)), toMax = Math.abs(x - valueToX(selectedMax));
                // Tie case: both thumbs at x=100, a touch at 90 picks MIN and a touch at 110 picks
                // MAX. This lets stacked thumbs be pulled apart.
                if (toMin < toMax || (toMin == toMax && x < valueToX(selectedMin)))
                    pressedThumb = MIN;
                else
                    pressedThumb = MAX;
                // Keeps a scrolling parent from taking the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Moving at once on down makes a tap jump the chosen thumb to the touch point.
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedThumb = NONE;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        // Other actions, such as extra pointers, go to View's default handling.
        return super.onTouchEvent(event);
    }

    private void moveThumb(float x) {
        float value = xToValue(x);
        if (pressedThumb == MIN)
            selectedMin = Math.min(value, selectedMax);
        else if (pressedThumb == MAX)
            selectedMax = Math.max(value, selectedMin);
        else
            return;
        invalidate();
        // Reports on every move, even when the rounded values did not change.
        notifyChange();
    }
}
