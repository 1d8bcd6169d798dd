/*
 * A plain vertical LinearLayoutManager, which PullRecyclerView's scroll listener casts to find the
 * last visible row.
 */
package com.bridarex.library.pullrecyclerview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical list for PullRecyclerView.
 */
public class XLinearLayoutManager extends LinearLayoutManager {

    public XLinearLayoutManager(Context context) {
        super(context);
    }
}
