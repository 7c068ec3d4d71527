package com.github.jdsjlzx.interfaces;

/** Stand-in for LRecyclerView's OnLoadMoreListener (com.github.jdsjlzx, served by no registry). */
public interface OnLoadMoreListener {
    void onLoadMore();
}
