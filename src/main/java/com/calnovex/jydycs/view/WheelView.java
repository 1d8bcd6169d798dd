/*
 * Draws a three-row picker whose selection is the middle row, driven by the view's own scrollY.
 * Drags scroll it directly through the GestureDetector, and flings run an OverScroller that
 * scrollStep advances on each animation frame. Both end in settle, which snaps scrollY to a
 * multiple of itemHeight and only then updates selectedIndex and calls the listener. setItems
 * jumps straight to an index and does not call the listener.
 */
package com.calnovex.jydycs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-column picker showing three rows; the middle row is the selection. Item i is centred when
 * the view's scrollY is i * itemHeight, and scrolling always settles on the nearest item.
 */
public class WheelView extends View {

    private static final int VISIBLE_ROWS = 3;

    /**
     * One row's height in pixels, fixed at 40 dp; at a density of 2 this is 80 px, and the view's
     * default height is three times that.
     */
    private final int itemHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector detector;
    private List<String> items = new ArrayList<>();
    /**
     * Updated only by setItems and by settle once a snap has finished, so during a drag it still
     * holds the previous choice.
     */
    private int selectedIndex;
    private OnItemSelectedListener listener;

    /** Moves the view along the scroller, then settles once it stops. */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            // When the scroller is done, settle runs; if the fling stopped between two rows it
            // starts another short scroll, and this runnable runs again until the wheel rests on a
            // row.
            if (scroller.computeScrollOffset()) {
                scrollTo(0, scroller.getCurrY());
                postOnAnimation(this);
            } else {
                settle();
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(density);
        scroller = new OverScroller(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stopping here lets a touch catch a moving wheel, and returning true is what lets
                // the detector go on to report scrolls and flings.
                stopScrolling();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which raises scrollY; the result
                // is clamped to 0..maxScroll, so with 5 rows at 80 px it stays within 0..320.
                scrollTo(0, Math.max(0, Math.min(maxScroll(), getScrollY() + (int) distanceY)));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The fling's vertical bounds match the drag clamp, so a fling cannot carry past
                // the first or last row.
                scroller.fling(0, getScrollY(), 0, (int) -velocityY, 0, 0, 0, maxScroll());
                postOnAnimation(scrollStep);
                return true;
            }
        });
    }

    public void setItems(List<String> items) {
        setItems(items, 0);
    }

    /**
     * Shows items with selectedIndex in the middle, without calling the listener.
     */
    public void setItems(List<String> items, int selectedIndex) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        stopScrolling();
        // The jump is instant, and because settle is not involved the listener hears nothing.
        scrollTo(0, selectedIndex * itemHeight);
        // Layout is requested because onMeasure sizes the width from the widest item.
        requestLayout();
        invalidate();
    }

    public String getSelectedItem() {
        // With an empty list this throws IndexOutOfBoundsException.
        return items.get(selectedIndex);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int maxScroll() {
        // An empty list gives -itemHeight, but the drag clamp's Math.max(0, …) still keeps scrollY
        // at 0.
        return (items.size() - 1) * itemHeight;
    }

    private void stopScrolling() {
        scroller.forceFinished(true);
        removeCallbacks(scrollStep);
    }

    /**
     * Scrolls to the nearest item; once there, selects it and tells the listener if it changed.
     */
    private void settle() {
        // For example, a scrollY of 130 with rows of 80 gives 1.625, which rounds to 2, so the
        // target is 160 and a 30 px scroll starts; when it ends settle runs again, finds 160 equal
        // to the target, and selects row 2.
        int index = Math.round(getScrollY() / (float) itemHeight);
        int target = index * itemHeight;
        if (target != getScrollY()) {
            scroller.startScroll(0, getScrollY(), 0, target - getScrollY());
            postOnAnimation(scrollStep);
        } else if (index != selectedIndex) {
            selectedIndex = index;
            if (listener != null) {
                listener.onItemSelected(index, items.get(index));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        // After a fling the scroll step settles instead.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (String item : items) {
            textWidth = Math.max(textWidth, paint.measureText(item));
        }
        // The width is the widest text plus one itemHeight of margin plus padding, and it is
        // recomputed on each measure.
        int width = (int) textWidth + itemHeight + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(VISIBLE_ROWS * itemHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The canvas is already shifted by scrollY, so item i is drawn centred at
        // getHeight() / 2 + i * itemHeight.
        int centre = getHeight() / 2;
        int scrollY = getScrollY();
        int middle = Math.round(scrollY / (float) itemHeight);
        // Only rows that can reach the window are drawn: with a height of 240 (centre 120) and
        // scrollY 160, first is 40 / 80 = 0 and last is min(size - 1, 280 / 80 + 1 = 4).
        int first = Math.max(0, (scrollY - centre) / itemHeight);
        int last = Math.min(items.size() - 1, (scrollY + centre) / itemHeight + 1);
        // Shifting by half the sum of ascent and descent centres the glyphs vertically on each
        // row's midline.
        float textOffset = -(paint.descent() + paint.ascent()) / 2;
        for (int i = first; i <= last; i++) {
            paint.setColor(i == middle ? Color.BLACK : Color.GRAY);
            paint.setFakeBoldText(i == middle);
            canvas.drawText(items.get(i), getWidth() / 2f, centre + i * itemHeight + textOffset, paint);
        }
        paint.setColor(Color.LTGRAY);
        // The divider lines frame the middle row; scrollY is added because the canvas is drawn in
        // scrolled coordinates.
        float top = scrollY + centre - itemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, paint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, paint);
    }

    /**
     * Called only from settle, with the new index and its text, and only when the index actually
     * changes.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int selectedIndex, String item);
    }
}
