/*
 * Splits one vertical gesture between collapsing the header, stretching the refresh view and
 * scrolling the pager's list. Drags that begin above the pager are taken in onInterceptTouchEvent
 * and fed to onTouchEvent. Scrolls from the pager's lists come in through onNestedPreScroll. Both
 * paths end in moved and move, which share the scroll offset and the stretch. Ending either kind
 * of gesture calls release, which animates the stretch back to zero and reports each step through
 * RefreshStateCallback.
 */
package net.duohuo.magappx.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout of a header, a nav bar (the observer view) and a pager under it. Scrolling
 * up first collapses the header (up to the top height), then the nav bar sticks at the top and
 * the pager's list scrolls; the pager fills the height under the nav bar. Pulling down at the top
 * stretches the refresh view (its top padding) and reports the stretch; on release it springs
 * back. Scrolls of the pager's lists arrive as nested scrolls; drags on the header directly.
 */
public class StickyNavLayout extends LinearLayout {

    public interface RefreshStateCallback {
        /** The stretch changed by durY (while springing back). */
        void onChange(int durY);

        /** The stretch is now durY (while pulling). */
        void onChangeY(int durY);

        void onEnd();
    }

    public interface ScrollyListener {
        void onScrolly(float scrolly);
    }

    private View observerView;
    /**
     * Added to the scroll offset before the offset is passed to the ScrollyListener.
     */
    private int observerOffset;
    private View refresView;
    /**
     * The refresh view's top padding at the time the view was set; the stretch is always added to
     * this base, so padding never piles up.
     */
    private int refresPadding;
    /**
     * Largest scroll offset. scrollTo keeps the offset within 0..topHeight, and since topHeight
     * stays 0 until it is set, nothing collapses before setTopHeight.
     */
    private int topHeight;
    /**
     * Current pull-down distance in px, never negative; 0 means the view is not stretched.
     */
    private int stretch;
    private RefreshStateCallback refreshStateCallback;
    private ScrollyListener scrollyListener;
    private final int touchSlop;
    /**
     * Y of the last touch event handled, used for the delta of each move.
     */
    private float lastY;
    /**
     * Set once a drag above the pager has passed the touch slop; from then on this layout takes
     * the rest of the gesture.
     */
    private boolean dragging;

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The slop leaves taps and small jitters on the header to its children.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setObserverView(View observerView) {
        this.observerView = observerView;
    }

    public void setObserveroffset(int observerOffset) {
        this.observerOffset = observerOffset;
    }

    public void setRefresView(View refresView) {
        this.refresView = refresView;
        refresPadding = refresView.getPaddingTop();
    }

    /** How far the header collapses. */
    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
        // Re-clamps the current offset to the new limit: an offset of 300 with a new topHeight of
        // 200 scrolls to 200.
        scrollTo(0, getScrollY());
    }

    public void setRefreshStateCallback(RefreshStateCallback refreshStateCallback) {
        this.refreshStateCallback = refreshStateCallback;
    }

    public void setScrollyListener(ScrollyListener scrollyListener) {
        this.scrollyListener = scrollyListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The last child is taken as the pager.
        View pager = getChildAt(getChildCount() - 1);
        if (pager == null) return;
        // super.onMeasure runs first, so the nav bar's measured height is known. The pager gets
        // the full height less the nav bar, so with the header scrolled away the nav bar and the
        // pager fill the layout exactly: a 1920 px layout with a 120 px nav bar gives an 1800 px
        // pager.
        int pagerHeight = getMeasuredHeight() - (observerView == null ? 0 : observerView.getMeasuredHeight());
        pager.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.max(0, pagerHeight), MeasureSpec.EXACTLY));
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll ends here, including scrollBy and the re-clamp in setTopHeight, and is kept
        // within 0..topHeight.
        super.scrollTo(x, Math.max(0, Math.min(y, topHeight)));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // An offset of 50 with observerOffset 10 reports 60.
        if (scrollyListener != null) scrollyListener.onScrolly(t + observerOffset);
    }

    /** Moves by dy (up positive): collapses/expands the header, or stretches at the top. */
    private boolean move(int dy, boolean listAtTop) {
        // The stretch takes precedence: while any stretch exists, every move, up or down, only
        // changes the stretch. A new stretch starts only on a downward pull with the header fully
        // open and the list at its top. The pull moves at half rate, and integer division
        // truncates toward zero: dy −31 adds 15, and dy +20 removes 10, stopping at 0.
        if (stretch > 0 || (dy < 0 && getScrollY() == 0 && listAtTop)) {
            setStretch(Math.max(0, stretch - dy / 2));
            return true;
        }
        // Upward moves collapse the header until topHeight. Downward moves open it only while the
        // list is at its top, so the list scrolls back first. Returning false leaves the move to
        // the list.
        if ((dy > 0 && getScrollY() < topHeight) || (dy < 0 && getScrollY() > 0 && listAtTop)) {
            scrollBy(0, dy);
            return true;
        }
        return false;
    }

    private void setStretch(int value) {
        stretch = value;
        if (refresView != null) {
            refresView.setPadding(refresView.getPaddingLeft(), refresPadding + value, refresView.getPaddingRight(), refresView.getPaddingBottom());
        }
    }

    /** Springs the stretch back, reporting each step, then onEnd. */
    private void release() {
        if (stretch == 0) return;
        // Animates from the current stretch down to 0 over 200 ms.
        ValueAnimator animator = ValueAnimator.ofInt(stretch, 0).setDuration(200);
        animator.addUpdateListener(a -> {
            int value = (Integer) a.getAnimatedValue();
            // dur is the change since the previous frame, so it is zero or negative; it is read
            // before setStretch overwrites stretch.
            int dur = value - stretch;
            setStretch(value);
            if (refreshStateCallback != null) {
                refreshStateCallback.onChange(dur);
                // onEnd follows the report of a frame that has reached 0.
                if (value == 0) refreshStateCallback.onEnd();
            }
        });
        animator.start();
    }

    private void moved(int dy, boolean listAtTop) {
        // onChangeY fires only when move took the step and the stretch actually changed, so
        // collapsing the header reports nothing.
        int before = stretch;
        if (move(dy, listAtTop) && stretch != before && refreshStateCallback != null) {
            refreshStateCallback.onChangeY(stretch);
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // Accepts any vertical nested scroll, so the pager's lists pass their scrolls here first.
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        int before = stretch;
        int scrollY = getScrollY();
        // The list counts as at its top when it can't scroll any further up.
        moved(dy, !target.canScrollVertically(-1));
        // All of dy is marked as consumed when the stretch or the offset changed, so the list
        // doesn't also scroll for that step.
        if (stretch != before || scrollY != getScrollY()) consumed[1] = dy;
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
        // Springs back any stretch when a nested scroll ends; with no stretch, release returns at
        // once.
        release();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The last child is the pager; only drags that start above its top are taken.
        View pager = getChildAt(getChildCount() - 1);
        // Interception starts once the finger has moved past the slop and the down point, in
        // content coordinates (lastY plus the scroll), lies above the pager. With scroll 100, a
        // down at y 250 and the pager's top at 400, 350 < 400, so the drag is taken.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !dragging
                && Math.abs(ev.getY() - lastY) > touchSlop && lastY + getScrollY() < pager.getTop()) {
            dragging = true;
            // Resets to the current point, so the first move handled in onTouchEvent doesn't jump
            // by the slop.
            lastY = ev.getY();
        }
        // Once this returns true, the child gets a cancel and the rest of the gesture goes to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down that reaches here means no child took it; returning true keeps the
                // gesture's later events coming here.
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a positive dy, which collapses the header. listAtTop
                // is passed as true, so a drag on the header can open the header or stretch
                // directly.
                moved((int) (lastY - ev.getY()), true);
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resets here, so the next gesture starts with interception off.
                dragging = false;
                release();
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
