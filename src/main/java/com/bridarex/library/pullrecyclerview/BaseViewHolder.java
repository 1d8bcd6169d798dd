/*
 * A RecyclerView holder that looks up child views of its item by id on every call, plus a text
 * setter built on that lookup.
 */
package com.bridarex.library.pullrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        return itemView.findViewById(viewId);
    }

    /**
     * The item view itself.
     */
    public View getView() {
        return itemView;
    }

    /**
     * The view under viewId must exist and be a TextView, or the cast or call fails.
     */
    public void setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }
}
