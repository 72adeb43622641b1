/*
 * Edit text whose background is a GradientDrawable built from XML attributes for fill color,
 * corner radius and an optional border, and whose typeface can be loaded from an asset path
 * attribute. The attribute-reading constructors go through init. The context-only constructor just
 * creates a drawable without applying it. setBackgroundColor(String) later recolors that same
 * drawable.
 */
package com.telnovio.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.telnovio.R;

@SuppressWarnings("unused")
public class AdvanceEditText extends AppCompatEditText {
    private float cornerRadius , borderWidth;
    private int color , borderColor;
    private boolean borderEnable;
    private GradientDrawable drawable;
    private TypedArray array;
    private String path;

    public AdvanceEditText(Context context) {
        super(context);
        drawable = new GradientDrawable();
    }

    public AdvanceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public AdvanceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    /**
     * Missing attributes fall back to defaults: colorNone for both colors, a corner radius of 0, a
     * border width of 1 px, the border turned off, and no font path.
     */
    private void init(Context context, AttributeSet attrs) {
        array = context.obtainStyledAttributes(attrs, R.styleable.AdvanceEditText);
        color = array.getColor(R.styleable.AdvanceEditText_bgColor,getResources().getColor(R.color.colorNone));
        cornerRadius = array.getDimension(R.styleable.AdvanceEditText_cornerSize,0.0f);
        borderColor = array.getColor(R.styleable.AdvanceEditText_borderColor,getResources().getColor(R.color.colorNone));
        borderWidth = array.getDimension(R.styleable.AdvanceEditText_borderSize,1);
        borderEnable = array.getBoolean(R.styleable.AdvanceEditText_borderEnable,false);
        path = array.getString(R.styleable.AdvanceEditText_fontPath);
        // The TypedArray is recycled right after reading, so it must not be touched afterwards.
        array.recycle();
        drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(color);

        // The border width is truncated to int, so 1.8 px becomes a 1 px stroke.
        if (borderEnable)
            drawable.setStroke((int) borderWidth,borderColor);

        setBackground(drawable);

        if(path != null){
            // isInEditMode skips loading asset fonts in the layout preview.
            if(!isInEditMode()) {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(),path);
                setTypeface(typeface);
            }
        }
        else {
            if(!isInEditMode())
                setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Expects hex digits without the leading '#', so "FF0000" becomes "#FF0000". Color.parseColor
     * throws IllegalArgumentException when the text cannot be parsed.
     */
    public void setBackgroundColor(String color){
        drawable.setColor(Color.parseColor("#" + color));
        setBackground(drawable);
    }


}
