/*
 * Relative layout that draws its background as a GradientDrawable configured from the
 * AdvanceRelativeLayout XML attributes: fill color, corner radius and an optional border. The two
 * attribute constructors build and apply that drawable through init. The context-only constructor
 * creates a drawable that is not yet set as the background. setBackgroundColor(String) recolors
 * the drawable and reapplies it.
 */
package com.telnovio.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.telnovio.R;

@SuppressWarnings("unused")
public class AdvanceRelativeLayout extends RelativeLayout {
    private float cornerRadius , borderWidth;
    private int color , borderColor;
    private boolean borderEnable;
    private GradientDrawable drawable;
    private TypedArray array;

    public AdvanceRelativeLayout(Context context) {
        super(context);
        drawable = new GradientDrawable();
    }

    public AdvanceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public AdvanceRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    /**
     * Defaults when an attribute is absent: colorNone for both colors, square corners, a border
     * width of 1 px, and no border.
     */
    private void init(Context context, AttributeSet attrs) {
        array = context.obtainStyledAttributes(attrs, R.styleable.AdvanceRelativeLayout);
        color = array.getColor(R.styleable.AdvanceRelativeLayout_bgColor,getResources().getColor(R.color.colorNone));
        cornerRadius = array.getDimension(R.styleable.AdvanceRelativeLayout_cornerSize,0.0f);
        borderColor = array.getColor(R.styleable.AdvanceRelativeLayout_borderColor,getResources().getColor(R.color.colorNone));
        borderWidth = array.getDimension(R.styleable.AdvanceRelativeLayout_borderSize,1);
        borderEnable = array.getBoolean(R.styleable.AdvanceRelativeLayout_borderEnable,false);
        array.recycle();
        drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(color);

        // borderWidth is cast to int, so a dimension of 2.5 px draws a 2 px stroke.
        if (borderEnable)
            drawable.setStroke((int) borderWidth,borderColor);

        setBackground(drawable);
    }

    /**
     * The argument is hex without '#', for example "00FF00". parseColor throws
     * IllegalArgumentException on an invalid string.
     */
    public void setBackgroundColor(String color){
        drawable.setColor(Color.parseColor("#" + color));
        setBackground(drawable);
    }


}
