/*
 * Moves a single content view up or down by a signed offset called spinner, and shows the header
 * or footer in the strip this uncovers. A small state machine (None, the pull and release states,
 * Refreshing or Loading, and the finish states) decides what happens when the finger lifts. Touch
 * events feed moveSpinner. release then starts a refresh or load-more, or animates spinner back to
 * 0. finishRefresh and finishLoadMore post a delayed close that animates back to 0 and returns the
 * state to None. The header and footer heights come from onMeasure and limit a drag to twice their
 * size. The header and footer reach back into the layout through the Kernel.
 */
package com.frame.library.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ScrollingView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.frame.library.refresh.constant.RefreshState;
import com.frame.library.refresh.constant.SpinnerStyle;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClassicsFooter;
import unnamed.ClassicsHeader;
import unnamed.OnLoadMoreListener;
import unnamed.OnRefreshListener;
import unnamed.OnRefreshMovingListener;
import unnamed.RefreshComponent;
import unnamed.RefreshFooter;
import unnamed.RefreshFooterCreator;
import unnamed.RefreshHeader;
import unnamed.RefreshHeaderCreator;
import unnamed.RefreshInitializer;
import unnamed.RefreshKernel;
import unnamed.RefreshLayout;

/**
 * Pull-to-refresh and load-more around one content view.
 * <p>
 * Pulling the content down at its top and letting go past the header's height refreshes (the
 * OnRefreshListener hears it); pulling it up at its end past the footer's height loads more, and
 * with auto load-more (the default) scrolling the list to its end is enough (the
 * OnLoadMoreListener hears it). The header or footer then stays open until finishRefresh or
 * finishLoadMore. autoRefresh and autoLoadMore do the same from code and call the listener at once,
 * whether or not the pull is enabled.
 * <p>
 * Children: the first child that is no RefreshHeader or RefreshFooter is the content; a header and
 * a footer not given as children come from the default creators (or are ClassicsHeader and
 * ClassicsFooter). Every new layout is first handed to the default initializer.
 * <p>
 * Of the settings, nested scrolling is not offered (the layout reads the touch events itself), a
 * fling never bounces past the edge, and the footer always follows the content's end: the setters
 * for these keep the value only.
 */
public class SwipeRefreshLayout extends ViewGroup implements RefreshLayout {

    /**
     * Shown pull / finger travel.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Furthest pull / header (footer) height.
     */
    private static final float MAX_DRAG_RATE = 2f;
    /**
     * Length in milliseconds of every spinner animation: opening to the header or footer height,
     * and springing back to 0.
     */
    private static final int ANIMATION_DURATION = 250;

    /**
     * Static, so each one applies to every layout created after it is set. The initializer runs in
     * the constructor, so it must be set before the layout is inflated or built.
     */
    private static RefreshInitializer sRefreshInitializer;
    private static RefreshHeaderCreator sHeaderCreator;
    private static RefreshFooterCreator sFooterCreator;

    /**
     * The least vertical finger travel, in pixels, before a move can become a pull.
     */
    private final int touchSlop;
    /**
     * Bound to the main looper; it runs the delayed close that finishRefresh and finishLoadMore
     * post.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Given to the header and footer in onInitialized, so they can change state, move the spinner
     * or set their style.
     */
    private final RefreshKernel kernel = new Kernel();

    /**
     * Cached by getContent and searched again once this view is no longer a child of the layout.
     */
    private View content;
    /**
     * Cached by getScrollableView and kept while it still sits inside the content.
     */
    private View scrollableView;
    private RefreshHeader header;
    private RefreshFooter footer;
    /**
     * Styles set through the kernel; null means the component's own.
     */
    private SpinnerStyle headerStyle;
    private SpinnerStyle footerStyle;
    /**
     * Set in onMeasure and 0 until the first measure. While they are 0 the drag limits are 0 too.
     */
    private int headerHeight;
    private int footerHeight;
    /**
     * How far the content is moved: above 0 pulled down (header shown), below 0 pulled up.
     */
    private int spinner;
    /**
     * Only setState changes it. Pulls are allowed only in None and in the four pull and release
     * states.
     */
    private RefreshState state = RefreshState.None;
    /**
     * The one spinner animation; starting another animation or a new drag cancels the running one.
     */
    private ValueAnimator animator;
    /**
     * The posted close of a finished refresh or load-more. It is kept so that a new refresh,
     * load-more or finish can remove it before it runs.
     */
    private Runnable pendingFinish;
    /**
     * Kept so that a header or footer created later by ensureComponents gets the same colours.
     */
    private int[] primaryColors;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean enablePureScroll;
    private boolean enableClipFooter;
    private boolean enableNestedScrolling;
    private boolean enableOverScroll;
    private boolean enableFooterFollow = true;
    private boolean enableScrollContentWhenLoaded = true;
    private boolean enableLoadMoreWhenContentNotFull;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnRefreshMovingListener movingListener;

    /**
     * Finger position and spinner at ACTION_DOWN. A drag is measured from these, so a pull that
     * starts while the header is half open continues from its current offset.
     */
    private float downX;
    private float downY;
    private int downSpinner;
    private boolean dragging;

    /**
     * dy > 0 means the list moved toward its end, the only direction that can reach the bottom.
     */
    private final RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {
                checkAutoLoadMore();
            }
        }
    };

    /**
     * Fires for a scroll anywhere in the window's view tree, not only inside this layout.
     */
    private final ViewTreeObserver.OnScrollChangedListener treeScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // lists other than RecyclerView (which reports through its own listener)
            if (!(getScrollableView() instanceof RecyclerView)) {
                checkAutoLoadMore();
            }
        }
    };

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The initializer runs here, before any inflated child is added, so at that point the layout
     * has no header, footer or content yet.
     */
    public SwipeRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (sRefreshInitializer != null) {
            sRefreshInitializer.initialize(context, this);
        }
    }

    public static void setDefaultRefreshInitializer(RefreshInitializer initializer) {
        sRefreshInitializer = initializer;
    }

    public static void setDefaultRefreshHeaderCreator(RefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(RefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ------------------------------------------------------------------ settings

    @Override
    public SwipeRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /**
     * The listener hears the load-more and, as it is a refresh listener too, the refresh: it takes
     * the place of one set with setOnRefreshListener.
     */
    @Override
    public SwipeRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        refreshListener = listener;
        return this;
    }

    public SwipeRefreshLayout setOnMovingListener(OnRefreshMovingListener listener) {
        movingListener = listener;
        return this;
    }

    /**
     * colors[0] is the background of header and footer, colors[1] their text colour.
     */
    @Override
    public SwipeRefreshLayout setPrimaryColors(int... colors) {
        // Also applied at once to the header and footer that already exist.
        primaryColors = colors;
        if (header != null) {
            header.setPrimaryColors(colors);
        }
        if (footer != null) {
            footer.setPrimaryColors(colors);
        }
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public SwipeRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    @Override
    public SwipeRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /**
     * true: reaching the end of the list loads more without a pull.
     */
    public SwipeRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    /**
     * true: the footer is drawn only in the strip the content has uncovered.
     */
    @Override
    public SwipeRefreshLayout setEnableClipFooter(boolean enabled) {
        enableClipFooter = enabled;
        // Redraws because drawChild reads this flag on each draw.
        invalidate();
        return this;
    }

    @Override
    public SwipeRefreshLayout setEnableNestedScrolling(boolean enabled) {
        enableNestedScrolling = enabled;
        return this;
    }

    @Override
    public SwipeRefreshLayout setEnableOverScroll(boolean enabled) {
        enableOverScroll = enabled;
        return this;
    }

    @Override
    public SwipeRefreshLayout setEnableFooterFollow(boolean enabled) {
        enableFooterFollow = enabled;
        return this;
    }

    /**
     * true: the content may be pulled (and springs back) at an edge whose refresh or load-more is
     * off.
     */
    @Override
    public SwipeRefreshLayout setEnablePureScroll(boolean enabled) {
        enablePureScroll = enabled;
        return this;
    }

    /**
     * true: when a load-more finishes, the list scrolls on by the footer's height, so the new rows
     * take the footer's place.
     */
    @Override
    public SwipeRefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        enableScrollContentWhenLoaded = enabled;
        return this;
    }

    /**
     * true: a list too short to scroll can load more too.
     */
    @Override
    public SwipeRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    // ------------------------------------------------------------------ refresh and load-more

    @Override
    public SwipeRefreshLayout autoRefresh() {
        // Creates the header and footer first, so they receive the state and release calls even
        // when this runs before inflation or attach ends. Only an ongoing refresh or load-more
        // blocks it; enableRefresh and the listener are not checked.
        ensureComponents();
        if (!isWorking()) {
            startRefresh();
        }
        return this;
    }

    @Override
    public SwipeRefreshLayout autoLoadMore() {
        ensureComponents();
        if (!isWorking()) {
            startLoadMore();
        }
        return this;
    }

    /**
     * Ends a refresh: the header shows the result a moment, then closes.
     */
    public SwipeRefreshLayout finishRefresh() {
        // Has no effect unless a refresh is running, so a second call, or a call during a
        // load-more, does nothing.
        if (state == RefreshState.Refreshing) {
            // The header returns how many milliseconds to show its result; that becomes the close
            // delay.
            int delay = header != null ? header.onFinish(this, true) : 0;
            setState(RefreshState.RefreshFinish);
            closeAfter(delay, false);
        }
        return this;
    }

    /**
     * Ends a load-more: the footer shows the result a moment, then closes.
     */
    public SwipeRefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            int delay = footer != null ? footer.onFinish(this, true) : 0;
            setState(RefreshState.LoadFinish);
            closeAfter(delay, true);
        }
        return this;
    }

    private void startRefresh() {
        // A close still waiting from an earlier finish would otherwise run later and collapse this
        // refresh.
        cancelPendingFinish();
        setState(RefreshState.Refreshing);
        // Animates to exactly the header height, so a pull released past it springs back to the
        // height.
        animateSpinner(headerHeight, null);
        if (header != null) {
            // The second number is the extra pull room: with a 100 px header, maxHeaderDrag is
            // 200, so the header gets 100 and 100.
            header.onReleased(this, headerHeight, maxHeaderDrag() - headerHeight);
            header.onStartAnimator(this, headerHeight, maxHeaderDrag() - headerHeight);
        }
        if (refreshListener != null) {
            // Called after the state has become Refreshing, so a finishRefresh made inside
            // onRefresh finds that state and closes at once.
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        cancelPendingFinish();
        setState(RefreshState.Loading);
        // A negative spinner moves the content up and shows the footer.
        animateSpinner(-footerHeight, null);
        if (footer != null) {
            footer.onReleased(this, footerHeight, maxFooterDrag() - footerHeight);
            footer.onStartAnimator(this, footerHeight, maxFooterDrag() - footerHeight);
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    /**
     * loaded true marks a load-more, which may scroll the list instead of animating back.
     */
    private void closeAfter(int delay, final boolean loaded) {
        cancelPendingFinish();
        pendingFinish = new Runnable() {
            @Override
            public void run() {
                // Cleared first, so that a later cancelPendingFinish does not try to remove a
                // runnable that is already running.
                pendingFinish = null;
                View scrollable = getScrollableView();
                // Used only when the list can now scroll further down, that is when new rows
                // follow, and when the footer is still open.
                if (loaded && enableScrollContentWhenLoaded && scrollable != null
                        && scrollable.canScrollVertically(1) && spinner < 0) {
                    // the list moves up as far as the content moves down: nothing jumps
                    int distance = -spinner;
                    // Example: spinner -120. The content drops back 120 px at once, and the list
                    // then scrolls 120 px, so the rows on screen keep their places and new rows
                    // fill the footer's strip.
                    moveSpinner(0, false);
                    // AbsListView goes through scrollListBy, which moves its rows; plain
                    // View.scrollBy would only shift the view's scroll offset.
                    if (scrollable instanceof AbsListView) {
                        ((AbsListView) scrollable).scrollListBy(distance);
                    } else {
                        scrollable.scrollBy(0, distance);
                    }
                    // No animation runs here, so the state returns to None right away.
                    setState(RefreshState.None);
                } else {
                    // None is set only if this animation reaches its end; a drag or another
                    // animation that cancels it leaves the state alone.
                    animateSpinner(0, new Runnable() {
                        @Override
                        public void run() {
                            setState(RefreshState.None);
                        }
                    });
                }
            }
        };
        // A negative delay counts as 0.
        handler.postDelayed(pendingFinish, Math.max(0, delay));
    }

    private void cancelPendingFinish() {
        if (pendingFinish != null) {
            handler.removeCallbacks(pendingFinish);
            pendingFinish = null;
        }
    }

    /**
     * Acts only in None, so it cannot start a load-more during a pull, a running refresh or
     * load-more, or a finish. canScrollVertically(1) being false means the list is at its end.
     */
    private void checkAutoLoadMore() {
        View scrollable = getScrollableView();
        if (enableAutoLoadMore && state == RefreshState.None && canLoadMore()
                && scrollable != null && !scrollable.canScrollVertically(1)) {
            autoLoadMore();
        }
    }

    /**
     * Refreshing or loading: waiting for finishRefresh or finishLoadMore.
     */
    private boolean isWorking() {
        return state == RefreshState.Refreshing || state == RefreshState.Loading;
    }

    /**
     * Without a listener a refresh never starts from a pull; autoRefresh does not check this.
     */
    private boolean canRefresh() {
        return enableRefresh && refreshListener != null;
    }

    private boolean canLoadMore() {
        View scrollable = getScrollableView();
        // full is true only when the list can scroll back up, that is when it is not at its top.
        boolean full = scrollable != null && scrollable.canScrollVertically(-1);
        return enableLoadMore && loadMoreListener != null && (full || enableLoadMoreWhenContentNotFull);
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children receive the events until shouldStartDrag says yes. From then on this layout
        // takes the gesture, and the rest goes to onTouchEvent.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture records its start and clears dragging.
                startTouch(ev.getX(), ev.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = shouldStartDrag(ev.getX() - downX, ev.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every action so that the gesture keeps coming here, even when no child
        // consumed the down.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = shouldStartDrag(event.getX() - downX, event.getY() - downY);
                }
                if (dragging) {
                    // The finger takes over from a spring-back or opening animation that is still
                    // running.
                    if (animator != null) {
                        animator.cancel();
                    }
                    // Example: downSpinner 0 and the finger moves 300 px down, so value is 150.
                    int value = downSpinner + (int) ((event.getY() - downY) * DRAG_RATE);
                    // The direction is fixed by the side open at touch-down, or, with nothing
                    // open, by where the finger now is relative to the down point.
                    boolean downward = downSpinner > 0 || (downSpinner == 0 && event.getY() > downY);
                    // With a 100 px header a downward pull stays within 0 to 200. Moving the
                    // finger back up stops at 0 and cannot open the footer in the same gesture.
                    value = downward ? Math.max(0, Math.min(value, maxHeaderDrag()))
                            : Math.min(0, Math.max(value, -maxFooterDrag()));
                    moveSpinner(value, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap, or a gesture that never became a pull, leaves the spinner as it is.
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Keeps the current spinner as the base of the next drag.
     */
    private void startTouch(float x, float y) {
        downX = x;
        downY = y;
        downSpinner = spinner;
        dragging = false;
    }

    /**
     * A mostly vertical move past the touch slop, toward an edge the content has reached.
     */
    private boolean shouldStartDrag(float dx, float dy) {
        // A pull needs at least the touch slop of vertical travel, more vertical than horizontal
        // movement, and a pull state. No pull starts while a refresh or load-more runs or
        // finishes.
        if (Math.abs(dy) < touchSlop || Math.abs(dy) <= Math.abs(dx) || !isPullState()) {
            return false;
        }
        View scrollable = getScrollableView();
        // Pulling down is allowed to close an open footer, or to open the header when refresh or
        // pure scroll is on and the list is at its top.
        if (dy > 0) {
            return spinner < 0 || ((canRefresh() || enablePureScroll)
                    && (scrollable == null || !scrollable.canScrollVertically(-1)));
        }
        // Pulling up mirrors this: it closes an open header, or opens the footer at the list's
        // end.
        return spinner > 0 || ((canLoadMore() || enablePureScroll)
                && (scrollable == null || !scrollable.canScrollVertically(1)));
    }

    /**
     * States in which the user may pull.
     */
    private boolean isPullState() {
        return state == RefreshState.None || state == RefreshState.PullDownToRefresh
                || state == RefreshState.ReleaseToRefresh || state == RefreshState.PullUpToLoad
                || state == RefreshState.ReleaseToLoad;
    }

    /**
     * Only a release past the header or footer height starts work; any other release springs back.
     */
    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            animateSpinner(0, new Runnable() {
                @Override
                public void run() {
                    // Keeps any state other than a pull state that was set while the spring-back
                    // ran.
                    if (isPullState()) {
                        setState(RefreshState.None);
                    }
                }
            });
        }
    }

    // ------------------------------------------------------------------ spinner

    private void moveSpinner(int value, boolean isDragging) {
        // The only place spinner changes. The content is translated and not laid out again.
        spinner = value;
        View contentView = getContent();
        if (contentView != null) {
            contentView.setTranslationY(value);
        }
        updateComponentPositions();
        // The state follows the offset only during a finger drag; an animation passes through
        // values without changing the state.
        if (isDragging) {
            if (value > 0 && canRefresh()) {
                // Example with a 100 px header: 60 gives PullDownToRefresh, and 100 or more gives
                // ReleaseToRefresh.
                setState(value >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            } else if (value < 0 && canLoadMore()) {
                setState(-value >= footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            } else {
                // An edge that cannot act, such as one opened by pure scroll, keeps the state at
                // None.
                setState(RefreshState.None);
            }
        }
        // A value of 0 goes through both branches, so the header and the footer each hear that
        // they are closed.
        if (value >= 0) {
            // Example: 150 / 100 gives 1.5. It stays 0 before the header is measured, which avoids
            // dividing by zero.
            float percent = headerHeight > 0 ? value / (float) headerHeight : 0f;
            if (header != null) {
                header.onMoving(isDragging, percent, value, headerHeight, maxHeaderDrag() - headerHeight);
                if (isDragging) {
                    header.onPullingDown(percent, value, headerHeight);
                }
            }
            if (movingListener != null) {
                movingListener.onMoving(footer, isDragging, percent, value, headerHeight, maxHeaderDrag());
            }
        }
        if (value <= 0 && footer != null) {
            float percent = footerHeight > 0 ? -value / (float) footerHeight : 0f;
            // The footer gets the offset as a positive number, for example 30 for a spinner of
            // -30.
            footer.onMoving(isDragging, percent, -value, footerHeight, maxFooterDrag() - footerHeight);
        }
    }

    /**
     * Returns the animator so that kernel callers can follow it.
     */
    private ValueAnimator animateSpinner(int end, final Runnable endAction) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current spinner, so a cancelled animation is taken over smoothly.
        animator = ValueAnimator.ofInt(spinner, end);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // onAnimationEnd is also called after a cancel. This flag makes endAction run only
            // when the animation really reached its end.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && endAction != null) {
                    endAction.run();
                }
            }
        });
        animator.start();
        return animator;
    }

    private void setState(RefreshState newState) {
        // The same state twice is ignored, so the header and footer hear each change once.
        if (state == newState) {
            return;
        }
        RefreshState oldState = state;
        state = newState;
        if (header != null) {
            header.onStateChanged(this, oldState, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, oldState, newState);
        }
    }

    private int maxHeaderDrag() {
        // The cast truncates, for example 75 * 2.0 gives 150.
        return (int) (headerHeight * MAX_DRAG_RATE);
    }

    private int maxFooterDrag() {
        return (int) (footerHeight * MAX_DRAG_RATE);
    }

    /**
     * The order is the kernel override first, then the component's own style, and Translate when
     * both are null.
     */
    private SpinnerStyle styleOf(RefreshComponent component, SpinnerStyle override) {
        if (override != null) {
            return override;
        }
        SpinnerStyle style = component.getSpinnerStyle();
        return style != null ? style : SpinnerStyle.Translate;
    }

    /**
     * The header lies at the top and the footer at the bottom; unless fixed they move in with the
     * content's edge. Each shows only while its side is pulled.
     */
    private void updateComponentPositions() {
        if (header != null) {
            View view = header.getView();
            // The header is laid out at 0 to headerHeight. Example: height 100 and spinner 40 give
            // -60, so its bottom 40 px show, flush with the content's top edge.
            view.setTranslationY(styleOf(header, headerStyle).isFixed() ? 0 : spinner - headerHeight);
            view.setVisibility(spinner > 0 ? VISIBLE : INVISIBLE);
        }
        if (footer != null) {
            View view = footer.getView();
            // The footer is laid out at the bottom. Example: height 80 and spinner -30 give 50, so
            // its top 30 px show above the bottom edge.
            view.setTranslationY(styleOf(footer, footerStyle).isFixed() ? 0 : footerHeight + spinner);
            view.setVisibility(spinner < 0 ? VISIBLE : INVISIBLE);
        }
        // Redraws so that drawChild clips to the new spinner.
        invalidate();
    }

    // ------------------------------------------------------------------ children

    @Override
    protected void onFinishInflate() {
        // Only the first header child and the first footer child are taken. A later RefreshHeader
        // or RefreshFooter child stays an ordinary child, and getContent may pick it as content.
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null && child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
            } else if (footer == null && child instanceof RefreshFooter) {
                footer = (RefreshFooter) child;
            }
        }
        ensureComponents();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Also creates the components for a layout built in code, where onFinishInflate is not
        // called.
        ensureComponents();
        View scrollable = getScrollableView();
        // Removing before adding keeps the listener from being added twice when the view is
        // attached again.
        if (scrollable instanceof RecyclerView) {
            ((RecyclerView) scrollable).removeOnScrollListener(recyclerScrollListener);
            ((RecyclerView) scrollable).addOnScrollListener(recyclerScrollListener);
        }
        getViewTreeObserver().addOnScrollChangedListener(treeScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnScrollChangedListener(treeScrollListener);
        // Uses the cached scrollable view, the one the listener was added to.
        if (scrollableView instanceof RecyclerView) {
            ((RecyclerView) scrollableView).removeOnScrollListener(recyclerScrollListener);
        }
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Adds the default header and footer where none is given, and applies the primary colours.
     */
    private void ensureComponents() {
        if (header == null) {
            // The header goes in at index 0, so the content draws over it. The footer is appended,
            // so it draws over the content.
            header = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this)
                    : new ClassicsHeader(getContext());
            addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (primaryColors != null) {
                header.setPrimaryColors(primaryColors);
            }
        }
        if (footer == null) {
            footer = sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this)
                    : new ClassicsFooter(getContext());
            addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (primaryColors != null) {
                footer.setPrimaryColors(primaryColors);
            }
        }
        // Hides the new components until a pull opens them.
        updateComponentPositions();
    }

    private View getContent() {
        // Searches again when the cached content was removed or moved to another parent.
        if (content == null || content.getParent() != this) {
            content = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // The first child that is neither the header view nor the footer view.
                if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                    content = child;
                    break;
                }
            }
        }
        return content;
    }

    /**
     * The view that scrolls: the content itself or the first list or scroll view inside it.
     */
    private View getScrollableView() {
        View contentView = getContent();
        if (contentView == null) {
            return null;
        }
        // Searches again when the cached view is no longer inside the content.
        if (scrollableView == null || !isInside(scrollableView, contentView)) {
            scrollableView = findScrollable(contentView);
        }
        return scrollableView;
    }

    private static boolean isInside(View view, View ancestor) {
        View current = view;
        while (current != null) {
            if (current == ancestor) {
                return true;
            }
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        return false;
    }

    /**
     * Breadth-first, so the scrolling view nearest the top of the tree wins. With none found the
     * content itself is used, and its own canScrollVertically is asked.
     */
    private static View findScrollable(View root) {
        List<View> queue = new ArrayList<>();
        queue.add(root);
        for (int i = 0; i < queue.size(); i++) {
            View view = queue.get(i);
            if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView
                    || view instanceof WebView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int j = 0; j < group.getChildCount(); j++) {
                    queue.add(group.getChildAt(j));
                }
            }
        }
        return root;
    }

    // ------------------------------------------------------------------ measure, layout, draw

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes from the spec, and the height is the content's measured height plus
        // padding.
        View contentView = getContent();
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int contentHeight = 0;
        if (contentView != null && contentView.getVisibility() != GONE) {
            measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
            contentHeight = contentView.getMeasuredHeight();
        }
        int height = resolveSize(Math.max(getSuggestedMinimumHeight(),
                contentHeight + getPaddingTop() + getPaddingBottom()), heightMeasureSpec);
        // The header and footer are measured with no height limit, so they keep their natural
        // height even when it exceeds the layout.
        int unbounded = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int oldHeaderHeight = headerHeight;
        int oldFooterHeight = footerHeight;
        if (header != null) {
            measureChild(header.getView(), widthMeasureSpec, unbounded);
            headerHeight = header.getView().getMeasuredHeight();
        }
        if (footer != null) {
            measureChild(footer.getView(), widthMeasureSpec, unbounded);
            footerHeight = footer.getView().getMeasuredHeight();
        }
        setMeasuredDimension(width, height);
        // onInitialized is called only when a height changed, including the first measure from 0.
        // A component measured at 0 height is never initialized.
        if (header != null && headerHeight != oldHeaderHeight) {
            header.onInitialized(kernel, headerHeight, maxHeaderDrag() - headerHeight);
        }
        if (footer != null && footerHeight != oldFooterHeight) {
            footer.onInitialized(kernel, footerHeight, maxFooterDrag() - footerHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The content sits at the top-left padding corner. The header and footer span the full
        // width with padding ignored, and their visible position comes from translation alone.
        int width = r - l;
        int height = b - t;
        View contentView = getContent();
        if (contentView != null && contentView.getVisibility() != GONE) {
            int left = getPaddingLeft();
            int top = getPaddingTop();
            contentView.layout(left, top, left + contentView.getMeasuredWidth(), top + contentView.getMeasuredHeight());
        }
        if (header != null) {
            header.getView().layout(0, 0, width, headerHeight);
        }
        if (footer != null) {
            footer.getView().layout(0, height - footerHeight, width, height);
        }
        updateComponentPositions();
    }

    /**
     * The header is always clipped to the strip that spinner opens at the top; the footer is
     * clipped only when enableClipFooter is set.
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean isHeader = header != null && child == header.getView();
        boolean isFooter = enableClipFooter && footer != null && child == footer.getView();
        if (!isHeader && !isFooter) {
            return super.drawChild(canvas, child, drawingTime);
        }
        canvas.save();
        if (isHeader) {
            // Example: spinner 40 draws the header only within the top 40 px.
            canvas.clipRect(0, 0, getWidth(), Math.max(spinner, 0));
        } else {
            // Example: height 800 and spinner -30 draw the footer only within 770 to 800.
            canvas.clipRect(0, getHeight() + Math.min(spinner, 0), getWidth(), getHeight());
        }
        boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        return result;
    }

    /**
     * What the header and footer may ask of the layout.
     */
    private class Kernel implements RefreshKernel {

        @Override
        public RefreshLayout getRefreshLayout() {
            return SwipeRefreshLayout.this;
        }

        @Override
        public RefreshKernel setState(RefreshState state) {
            SwipeRefreshLayout.this.setState(state);
            return this;
        }

        @Override
        public RefreshKernel moveSpinner(int spinner, boolean isDragging) {
            SwipeRefreshLayout.this.moveSpinner(spinner, isDragging);
            return this;
        }

        @Override
        public RefreshKernel requestDefault() {
            // Springs back to 0 and sets None only if that animation is not cancelled.
            SwipeRefreshLayout.this.animateSpinner(0, new Runnable() {
                @Override
                public void run() {
                    SwipeRefreshLayout.this.setState(RefreshState.None);
                }
            });
            return this;
        }

        @Override
        public ValueAnimator animateSpinner(int endSpinner) {
            return SwipeRefreshLayout.this.animateSpinner(endSpinner, null);
        }

        @Override
        public RefreshKernel setComponentStyle(RefreshComponent component, int style) {
            if (component == header) {
                // style is an index into SpinnerStyle.values(), so a value outside the enum's
                // range throws ArrayIndexOutOfBoundsException.
                headerStyle = SpinnerStyle.values()[style];
            } else if (component == footer) {
                footerStyle = SpinnerStyle.values()[style];
            }
            // Runs even when the component is neither the header nor the footer.
            updateComponentPositions();
            return this;
        }
    }
}
