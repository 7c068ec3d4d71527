package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.ILoadMoreFooter;
import com.github.jdsjlzx.interfaces.IRefreshHeader;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * Stand-in for LRecyclerView (com.github.jdsjlzx, served by no registry): a RecyclerView whose
 * LRecyclerViewAdapter shows the refresh header above the items and the load-more footer below.
 * Pulling down at the top and letting go refreshes; scrolling down to the footer loads more unless
 * setNoMore(true); refreshComplete ends either.
 */
public class LRecyclerView extends RecyclerView {
    private IRefreshHeader refreshHeader;
    private ILoadMoreFooter loadMoreFooter;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean noMore;
    private boolean loading;
    private float downY;

    public LRecyclerView(Context context) {
        super(context);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshHeader(IRefreshHeader refreshHeader) {
        this.refreshHeader = refreshHeader;
    }

    public void setLoadMoreFooter(ILoadMoreFooter loadMoreFooter) {
        this.loadMoreFooter = loadMoreFooter;
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof LRecyclerViewAdapter) {
            ((LRecyclerViewAdapter) adapter).setHeaderAndFooter(refreshHeader == null ? null : refreshHeader.getHeaderView(),
                    loadMoreFooter == null ? null : loadMoreFooter.getFootView());
        }
        super.setAdapter(adapter);
    }

    /** Ends the refresh or the load going on; pageSize is the page length asked for. */
    public void refreshComplete(int pageSize) {
        loading = false;
        if (refreshHeader != null) refreshHeader.refreshComplete();
        if (loadMoreFooter != null && !noMore) loadMoreFooter.onComplete();
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loading = false;
        if (loadMoreFooter == null) return;
        if (noMore) {
            loadMoreFooter.onNoMore();
        } else {
            loadMoreFooter.onComplete();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downY = e.getY();
        if (e.getActionMasked() == MotionEvent.ACTION_UP && refreshListener != null && !loading
                && !canScrollVertically(-1) && e.getY() - downY > getResources().getDisplayMetrics().density * 60) {
            setNoMore(false);
            loading = true;
            if (refreshHeader != null) refreshHeader.onRefreshing();
            refreshListener.onRefresh();
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy <= 0 || noMore || loading || loadMoreListener == null || getAdapter() == null) return;
        // A StaggeredGridLayoutManager never loads more here, though the library supports it; a
        // GridLayoutManager does, because it is a LinearLayoutManager.
        if (getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() >= getAdapter().getItemCount() - 1) {
            loading = true;
            if (loadMoreFooter != null) loadMoreFooter.onLoading();
            loadMoreListener.onLoadMore();
        }
    }
}
