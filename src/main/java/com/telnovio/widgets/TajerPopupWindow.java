/*
 * Popup that shows a given content view at its natural size and closes on outside touches. From
 * Lollipop on, it opens with a circular reveal centered on the anchor instead of a window
 * animation. Positioning is inherited. Every showOnAnchor overload reaches the overridden
 * six-argument version, which shows the popup first and then starts the reveal.
 */
package com.telnovio.widgets;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

@SuppressWarnings({"unused", "deprecation"})
public class TajerPopupWindow extends AdvancePopupWindow {

    public TajerPopupWindow(Context context , View contentView) {
        super();

        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);

        setOutsideTouchable(true);

        // The transparent background leaves only the content view visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Animation style 0 turns off the window animation so it does not run alongside the
        // circular reveal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            setAnimationStyle(0);
    }

    @Override
    public void showOnAnchor(@NonNull final View anchor, @VerticalPosition int vertPos, @HorizontalPosition int horizPos, int x, int y, boolean clippingEnabled) {
        super.showOnAnchor(anchor, vertPos, horizPos, x, y, clippingEnabled);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            circularReveal(anchor);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void circularReveal(@NonNull final View anchor){
        final View contentView = getContentView();
        // The reveal is posted so it runs after the popup is shown, because it needs the content's
        // on-screen location.
        contentView.post(new Runnable() {
            @Override
            public void run() {

                int[] popUpLocation = new int[2];
                int[] anchorLocation = new int[2];

                contentView.getLocationOnScreen(popUpLocation);
                anchor.getLocationOnScreen(anchorLocation);

                // The anchor's position is converted into the content view's coordinates. For
                // example, an anchor 30 px right of the popup's left edge with a width of 40 gives
                // centerX 50.
                int anchorX = anchorLocation[0] - popUpLocation[0];
                int anchorY = anchorLocation[1] - popUpLocation[1];

                int centerX = anchorX + (anchor.getWidth() / 2);
                int centerY = anchorY + (anchor.getHeight() / 2);

                // measure(0, 0) passes UNSPECIFIED specs, which yields the content's natural size.
                contentView.measure(0, 0);
                int width = contentView.getMeasuredWidth();
                int height = contentView.getMeasuredHeight();

                // The radius reaches the farthest corner from the center. For a 200x100 popup
                // centered at (50, 20), it is hypot(150, 80) = 170.
                float finalRadius = (float) Math.hypot(Math.max(centerX, width - centerX), Math.max(centerY, height - centerY));

                Animator animator = ViewAnimationUtils.createCircularReveal(contentView, centerX, centerY, 0, finalRadius);
                animator.setDuration(500);
                animator.start();
            }
        });
    }
}
