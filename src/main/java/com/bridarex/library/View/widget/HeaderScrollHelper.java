package com.bridarex.library.View.widget;

import android.view.View;

public class HeaderScrollHelper {

    /**
     * A page that can tell which of its views scrolls.
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }
}
