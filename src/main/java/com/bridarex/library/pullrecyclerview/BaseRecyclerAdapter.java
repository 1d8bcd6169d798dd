package com.bridarex.library.pullrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * One item layout per row, bound by convert_item. The adapter shows the list object it was given,
 * so callers change that list and call notifyDataSetChanged.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private final Context context;
    private final int layoutId;
    private final List<T> data;

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert_item(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    protected abstract void convert_item(BaseViewHolder holder, T item, int position);

    /**
     * Empties the list (the caller's own list object) and refreshes.
     */
    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
