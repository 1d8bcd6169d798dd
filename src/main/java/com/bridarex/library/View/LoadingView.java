package com.bridarex.library.View;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps a page view in a frame that can also show a loading spinner or a tap-to-retry message
 * over it.
 */
public class LoadingView {

    private final Context context;
    private final View contentView;
    private View loadingLayout;
    private TextView errorLayout;

    /**
     * The layouts are built with the page view's own context, since the context passed in may be
     * null (BaseFragment passes it only when its host is a BaseActivity).
     */
    public LoadingView(Context context, View contentView) {
        this.context = contentView.getContext();
        this.contentView = contentView;
    }

    public ViewGroup attchView() {
        FrameLayout root = new FrameLayout(context);
        root.addView(contentView);

        loadingLayout = new ProgressBar(context);
        loadingLayout.setVisibility(View.GONE);
        root.addView(loadingLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        errorLayout = new TextView(context);
        errorLayout.setText("加载失败，点击重试");
        errorLayout.setGravity(Gravity.CENTER);
        errorLayout.setBackgroundColor(Color.WHITE);
        errorLayout.setVisibility(View.GONE);
        root.addView(errorLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    public void showLoadingLayout() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public void hideLoadingLayout() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * A tap on the message hides it and asks the listener to reload.
     */
    public void showErrorLayout(final LayoutUIListener listener) {
        errorLayout.setVisibility(View.VISIBLE);
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorLayout.setVisibility(View.GONE);
                listener.onReload();
            }
        });
    }

    public interface LayoutUIListener {
        void onReload();
    }
}
