package com.github.jdsjlzx.interfaces;

import android.view.View;

/**
 * Stand-in for LRecyclerView's IRefreshHeader (com.github.jdsjlzx, served by no registry): the
 * row above the items that shows a refresh going on.
 */
public interface IRefreshHeader {
    View getHeaderView();

    void onRefreshing();

    void refreshComplete();
}
