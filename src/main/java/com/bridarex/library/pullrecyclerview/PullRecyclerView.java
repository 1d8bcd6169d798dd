/*
 * Wraps a RecyclerView in a SwipeRefreshLayout and feeds it a WrapAdapter that puts header rows
 * before the caller's items and an optional footer row after them. The pull gesture is forwarded
 * to OnRecyclerRefreshListener.onPullRefresh. A scroll listener calls onLoadMore when the last row
 * becomes visible, and the loadingMore flag, cleared by stopLoadMore, keeps it from repeating.
 * WrapAdapter reads the flags and the header list whenever it counts rows, so each change to them
 * notifies it. setAdapter must come before the list scrolls, and a listener must be set before
 * load-more is turned on.
 */
package com.bridarex.library.pullrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView inside a SwipeRefreshLayout, with header rows above the adapter's items, load-more
 * when the list is scrolled to its end, and a "no more" footer row while load-more is off.
 * The layout manager must be a LinearLayoutManager (or GridLayoutManager).
 */
public class PullRecyclerView extends SwipeRefreshLayout {

    private final RecyclerView recyclerView;
    private final List<View> headers = new ArrayList<>();
    /**
     * A single view reused as the footer row; its text comes from enableLoadDoneTip.
     */
    private final TextView footer;
    private WrapAdapter wrapAdapter;
    private OnRecyclerRefreshListener listener;
    private boolean loadMoreEnabled;
    /**
     * True from the onLoadMore call until stopLoadMore, so further scroll events at the end do not
     * fire it again.
     */
    private boolean loadingMore;
    private boolean loadDoneTipEnabled;

    public PullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, padding, 0, padding);
        // RecyclerView.LayoutParams at full width, so the footer spans the list in linear layouts;
        // grids get the full span from the lookup in setLayoutManager.
        footer.setLayoutParams(fullWidth());

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // The cast needs a LinearLayoutManager; GridLayoutManager is a subclass, so grids
                // pass too.
                int last = ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition();
                // Fires on the last row of the wrapped list, e.g. 2 headers plus 10 items give 12
                // rows, so position 11 triggers. The footer shows only while load-more is off, so
                // it never counts here.
                if (loadMoreEnabled && !loadingMore && last == wrapAdapter.getItemCount() - 1) {
                    loadingMore = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        // In a grid, headers and the footer take the full span count and each inner item takes one
        // cell, e.g. a span count of 3 gives each header 3 cells. The lookup reads wrapAdapter
        // only when layout runs.
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return wrapAdapter.isItem(position) ? 1 : grid.getSpanCount();
                }
            });
        }
        recyclerView.setLayoutManager(layout);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // Each call wraps the adapter anew and registers another observer on it.
        wrapAdapter = new WrapAdapter(adapter);
        recyclerView.setAdapter(wrapAdapter);
    }

    public void enablePullRefresh(boolean enable) {
        setEnabled(enable);
    }

    public void setOnRecyclerRefreshListener(OnRecyclerRefreshListener listener) {
        this.listener = listener;
        // Routes the pull gesture to onPullRefresh; the same listener object receives onLoadMore
        // from the scroll listener.
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                PullRecyclerView.this.listener.onPullRefresh();
            }
        });
    }

    public void stopRefresh() {
        // Hides the refresh spinner; the caller calls this once its reload finishes.
        setRefreshing(false);
    }

    /**
     * Off until enabled. While on, reaching the end of the list calls onLoadMore once until
     * stopLoadMore.
     */
    public void enableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
        // The footer depends on this flag, so the row count may change.
        notifyWrapAdapter();
    }

    public void stopLoadMore() {
        // Only the guard is reset; the row count is unaffected, so nothing is notified.
        loadingMore = false;
    }

    /**
     * Shows the text stringRes in a footer row while load-more is off.
     */
    public void enableLoadDoneTip(boolean enable, int stringRes) {
        loadDoneTipEnabled = enable;
        // setText(int) takes a string resource id, so stringRes must be a valid resource even when
        // enable is false.
        footer.setText(stringRes);
        notifyWrapAdapter();
    }

    /**
     * Adds a full-width row above the adapter's items; it may come before or after setAdapter.
     */
    public void addHeaderView(View view) {
        // Replaces any layout params the view had with full-width ones.
        view.setLayoutParams(fullWidth());
        headers.add(view);
        notifyWrapAdapter();
    }

    /**
     * Before setAdapter there is nothing to notify; the wrapper reads the current state once it
     * exists.
     */
    private void notifyWrapAdapter() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    private static RecyclerView.LayoutParams fullWidth() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface OnRecyclerRefreshListener {
        void onPullRefresh();

        void onLoadMore();
    }

    /**
     * The header rows, then the caller's adapter, then the footer row; follows the caller's
     * adapter's changes.
     */
    private class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // View types far below the inner adapter's; header i has TYPE_HEADER + i.
        private static final int TYPE_FOOTER = Integer.MIN_VALUE;
        private static final int TYPE_HEADER = Integer.MIN_VALUE + 1;

        private final RecyclerView.Adapter inner;

        WrapAdapter(RecyclerView.Adapter inner) {
            this.inner = inner;
            // Each inner position is shifted by the header count so that change events land on the
            // right rows.
            inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(headers.size() + start, count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(headers.size() + start, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(headers.size() + start, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyItemMoved(headers.size() + from, headers.size() + to);
                }
            });
        }

        boolean isItem(int position) {
            // These are the rows holding inner items, e.g. 2 headers and 5 items give positions 2
            // to 6.
            return position >= headers.size() && position < headers.size() + inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            // The footer appears only with the tip on and load-more off.
            boolean footerShown = loadDoneTipEnabled && !loadMoreEnabled;
            return headers.size() + inner.getItemCount() + (footerShown ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                return TYPE_HEADER + position;
            }
            // After the headers, an inner row keeps the inner adapter's own view type and any
            // other position is the footer.
            return isItem(position) ? inner.getItemViewType(position - headers.size()) : TYPE_FOOTER;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return new RecyclerView.ViewHolder(footer) {
                };
            }
            // The footer is checked first because TYPE_FOOTER is also below this bound. Header
            // types run from TYPE_HEADER to TYPE_HEADER + size - 1, so subtracting TYPE_HEADER
            // gives the index; e.g. with 2 headers, type MIN_VALUE + 2 is header 1.
            if (viewType < TYPE_HEADER + headers.size()) {
                return new RecyclerView.ViewHolder(headers.get(viewType - TYPE_HEADER)) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (isItem(position)) {
                // Header and footer rows are fixed views, so only inner rows are bound, at their
                // position minus the header count.
                inner.onBindViewHolder(holder, position - headers.size());
            }
        }
    }
}
