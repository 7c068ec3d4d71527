package com.github.jdsjlzx.interfaces;

/** Stand-in for LRecyclerView's OnRefreshListener (com.github.jdsjlzx, served by no registry). */
public interface OnRefreshListener {
    void onRefresh();
}
