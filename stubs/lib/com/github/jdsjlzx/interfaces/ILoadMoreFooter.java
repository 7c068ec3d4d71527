package com.github.jdsjlzx.interfaces;

import android.view.View;

/**
 * Stand-in for LRecyclerView's ILoadMoreFooter (com.github.jdsjlzx, served by no registry): the
 * row below the items that shows loading, done, or that there is no more.
 */
public interface ILoadMoreFooter {
    View getFootView();

    void onLoading();

    void onComplete();

    void onNoMore();
}
