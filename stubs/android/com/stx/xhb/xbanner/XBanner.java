// Stand-in for the XBanner library (com.stx.xhb.xbanner), which no registry here serves. A banner
// whose pages are inflated from one layout, one per model, and paged by swiping. No auto-play.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Give it a fixed height in the layout: a ViewPager does not size itself to its pages. */
public class XBanner extends ViewPager {

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private final List<View> pages = new ArrayList<>();
    private List<?> models = Collections.emptyList();
    private OnItemClickListener onItemClickListener;

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Inflates layoutResId once per model; each page reports taps to the item click listener. */
    public void setBannerData(int layoutResId, List<?> models) {
        this.models = models;
        pages.clear();
        for (int i = 0; i < models.size(); i++) {
            final int position = i;
            View page = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
            page.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(this, models.get(position), v, position);
                }
            });
            pages.add(page);
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /** Hands each page set by setBannerData to the adapter to fill. */
    public void loadImage(XBannerAdapter adapter) {
        for (int i = 0; i < pages.size(); i++) {
            adapter.loadBanner(this, models.get(i), pages.get(i), i);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
