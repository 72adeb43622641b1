/*
 * Linear layout whose background is a GradientDrawable that is filled, rounded and optionally
 * bordered according to its XML attributes. Constructors that receive attributes call init to
 * build and apply the drawable. The context-only constructor leaves a bare drawable that is
 * neither colored nor applied. setBackgroundColor(String) changes the fill of that drawable and
 * reapplies it.
 */
package com.telnovio.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.telnovio.R;

@SuppressWarnings("unused")
public class AdvanceLinearLayout extends LinearLayout {
    private float cornerRadius , borderWidth;
    private int color , borderColor;
    private boolean borderEnable;
    private GradientDrawable drawable;
    private TypedArray array;

    public AdvanceLinearLayout(Context context) {
        super(context);
        drawable = new GradientDrawable();
    }

    public AdvanceLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public AdvanceLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    /**
     * Missing attributes default to colorNone for the fill and the border, no rounding, a border
     * width of 1 px, and the border disabled.
     */
    private void init(Context context, AttributeSet attrs) {
        array = context.obtainStyledAttributes(attrs, R.styleable.AdvanceLinearLayout);
        color = array.getColor(R.styleable.AdvanceLinearLayout_bgColor,getResources().getColor(R.color.colorNone));
        cornerRadius = array.getDimension(R.styleable.AdvanceLinearLayout_cornerSize,0.0f);
        borderColor = array.getColor(R.styleable.AdvanceLinearLayout_borderColor,getResources().getColor(R.color.colorNone));
        borderWidth = array.getDimension(R.styleable.AdvanceLinearLayout_borderSize,1);
        borderEnable = array.getBoolean(R.styleable.AdvanceLinearLayout_borderEnable,false);
        array.recycle();
        drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(color);

        // The stroke is added only when borderEnable is true. Setting borderColor or borderSize
        // alone draws nothing.
        if (borderEnable)
            drawable.setStroke((int) borderWidth,borderColor);

        setBackground(drawable);
    }

    /**
     * Takes hex without '#', for example "80FFFFFF" for half-transparent white. This is an
     * overload taking a String, so View's int setBackgroundColor remains separate.
     */
    public void setBackgroundColor(String color){
        drawable.setColor(Color.parseColor("#" + color));
        setBackground(drawable);
    }
}
