/*
 * Popup window that can be shown relative to an anchor view by naming a vertical and a horizontal
 * placement. All showOnAnchor overloads end in the six-argument version. That version measures the
 * content, turns the chosen placements into x and y offsets, and then shows the popup either as a
 * drop-down under the anchor (clipping on) or at a window location (clipping off). In both cases
 * the starting point is the anchor's bottom-left corner, so BELOW and ALIGN_LEFT leave the
 * position unchanged.
 */
package com.telnovio.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.v4.widget.PopupWindowCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("unused")
public class AdvancePopupWindow extends PopupWindow {
    /**
     * The placement constants are plain ints. SOURCE retention means these annotations only guide
     * lint checks and do not exist at runtime.
     */
    @IntDef({VerticalPosition.CENTER, VerticalPosition.ABOVE, VerticalPosition.BELOW, VerticalPosition.ALIGN_TOP, VerticalPosition.ALIGN_BOTTOM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface VerticalPosition {
         int CENTER = 0;
         int ABOVE = 1;
         int BELOW = 2;
         int ALIGN_TOP = 3;
         int ALIGN_BOTTOM = 4;
    }

    @IntDef({HorizontalPosition.CENTER, HorizontalPosition.LEFT, HorizontalPosition.RIGHT, HorizontalPosition.ALIGN_LEFT, HorizontalPosition.ALIGN_RIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface HorizontalPosition {
         int CENTER = 0;
         int LEFT = 1;
         int RIGHT = 2;
         int ALIGN_LEFT = 3;
         int ALIGN_RIGHT = 4;
    }

    public AdvancePopupWindow(Context context) {
        super(context);
    }

    public AdvancePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvancePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AdvancePopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * TajerPopupWindow uses this constructor and then sets its content and size itself.
     */
    public AdvancePopupWindow() {
    }

    public AdvancePopupWindow(View contentView) {
        super(contentView);
    }

    public AdvancePopupWindow(int width, int height) {
        super(width, height);
    }

    public AdvancePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public AdvancePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public void showOnAnchor(@NonNull View anchor, @VerticalPosition int vertPos, @HorizontalPosition int horizPos) {
        showOnAnchor(anchor, vertPos, horizPos, 0, 0);
    }

    public void showOnAnchor(@NonNull View anchor, @VerticalPosition int vertPos, @HorizontalPosition int horizPos, boolean clippingEnabled) {
        showOnAnchor(anchor, vertPos, horizPos, 0, 0, clippingEnabled);
    }

    /**
     * Clipping defaults to true, so the popup is placed with showAsDropDown.
     */
    public void showOnAnchor(@NonNull View anchor, @VerticalPosition int vertPos, @HorizontalPosition int horizPos, int x, int y) {
        showOnAnchor(anchor, vertPos, horizPos, x, y, true);
    }

    public void showOnAnchor(@NonNull View anchor, @VerticalPosition int vertPos, @HorizontalPosition int horizPos, int x, int y, boolean clippingEnabled) {
        setClippingEnabled(clippingEnabled);

        final View contentView = getContentView();

        // The content is measured against the popup's own width and height settings, so measuredW
        // and measuredH are known before the popup is shown.
        contentView.measure(makeDropDownMeasureSpec(getWidth()), makeDropDownMeasureSpec(getHeight()));
        final int measuredW = contentView.getMeasuredWidth();
        final int measuredH = contentView.getMeasuredHeight();
        final int offsetX = x;
        final int offsetY = y;

        // Without clipping, the popup is placed in window coordinates, so the offsets are rebased
        // onto the anchor's bottom-left corner. With clipping, showAsDropDown already measures
        // from that corner.
        if (!clippingEnabled) {
            int[] anchorPos = new int[2];
            anchor.getLocationInWindow(anchorPos);
            x = anchorPos[0] + offsetX;
            y = anchorPos[1] + offsetY + anchor.getHeight();
        }

        // Example with an anchor height of 40 and a popup height of 100: CENTER moves y up by
        // 20+50=70, ABOVE moves it up by 140, ALIGN_BOTTOM by 100 so both bottoms meet, and
        // ALIGN_TOP by 40 so both tops meet. A value outside the constants keeps BELOW.
        switch (vertPos) {
            case VerticalPosition.CENTER:
                y -= (anchor.getHeight() / 2) + (measuredH / 2);
                break;
            case VerticalPosition.ABOVE:
                y -= measuredH + anchor.getHeight();
                break;
            case VerticalPosition.BELOW:
                // Default position.
                break;
            case VerticalPosition.ALIGN_BOTTOM:
                y -= measuredH;
                break;
            case VerticalPosition.ALIGN_TOP:
                y -= anchor.getHeight();
                break;
        }

        // Example with an anchor width of 80 and a popup width of 200: CENTER adds 40-100=-60,
        // LEFT subtracts 200 so the popup ends at the anchor's left edge, RIGHT adds 80, and
        // ALIGN_RIGHT subtracts 120 so both right edges line up.
        switch (horizPos) {
            case HorizontalPosition.CENTER:
                x += (anchor.getWidth() / 2) - (measuredW / 2);
                break;
            case HorizontalPosition.LEFT:
                x -= measuredW;
                break;
            case HorizontalPosition.RIGHT:
                x += anchor.getWidth();
                break;
            case HorizontalPosition.ALIGN_RIGHT:
                x -= measuredW - anchor.getWidth();
                break;
            case HorizontalPosition.ALIGN_LEFT:
                // Default position.
                break;
        }

        if (clippingEnabled) {
            // NO_GRAVITY keeps the computed offsets relative to the anchor's bottom-left corner.
            PopupWindowCompat.showAsDropDown(this, anchor, x, y, Gravity.NO_GRAVITY);
        } else {
            showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        }

    }

    /**
     * Rebuilds a measure spec from a layout size: it keeps the size bits of the value and takes
     * the mode from getDropDownMeasureSpecMode.
     */
    private static int makeDropDownMeasureSpec(int measureSpec) {
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), getDropDownMeasureSpecMode(measureSpec));
    }

    /**
     * Only WRAP_CONTENT gives UNSPECIFIED, which lets the content choose its size. Any other value
     * is measured as an EXACTLY size.
     */
    private static int getDropDownMeasureSpecMode(int measureSpec) {
        return measureSpec != ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED;
    }
}
