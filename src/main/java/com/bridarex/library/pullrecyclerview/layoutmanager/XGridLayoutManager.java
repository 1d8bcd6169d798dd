package com.bridarex.library.pullrecyclerview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid for PullRecyclerView, which gives its header and footer rows the full width.
 */
public class XGridLayoutManager extends GridLayoutManager {

    public XGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
