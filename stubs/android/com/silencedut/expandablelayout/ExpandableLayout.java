// Stand-in for the ExpandableLayout library (package com.silencedut.expandablelayout), written for this project: only the members the app calls.
package com.silencedut.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that shows (expanded) or hides (closed) its content. The start state is the
 * layout's android:visibility: gone starts closed. Keep the header that toggles it outside.
 */
public class ExpandableLayout extends FrameLayout {

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return getVisibility() == VISIBLE;
    }

    public void expand() {
        setVisibility(VISIBLE);
    }

    public void close() {
        setVisibility(GONE);
    }
}
