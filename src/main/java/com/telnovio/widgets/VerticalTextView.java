/*
 * Lets TextView lay the text out as a normal horizontal line, then draws that layout rotated and
 * swaps the measured sides so the turned text fits.
 */
package com.telnovio.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * TextView drawn turned 90 degrees anticlockwise, so it reads from bottom to top. Width and height
 * are measured swapped.
 */
public class VerticalTextView extends AppCompatTextView {

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Handing the specs over swapped makes the superclass measure as if the height were the
        // width; the result is then swapped back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        canvas.save();
        // Moving the origin to the bottom-left corner and then rotating by -90 makes the layout's
        // x axis run up the view. In a 30x200 view the text starts at (0,200) and runs upward.
        canvas.translate(0, getHeight());
        canvas.rotate(-90);
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        // Only the text layout is drawn here, because super.onDraw is never called.
        getLayout().draw(canvas);
        canvas.restore();
    }
}
