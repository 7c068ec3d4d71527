package com.github.jdsjlzx.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for LRecyclerViewAdapter (com.github.jdsjlzx, served by no registry): the inner
 * adapter's items between the refresh header (position 0) and the load-more footer (last). It
 * takes no header views of its own, as none are added here.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private final RecyclerView.Adapter inner;
    private View refreshHeader;
    private View footer;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        inner = innerAdapter;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + 1, count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + 1, count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + 1, count);
            }
        });
    }

    void setHeaderAndFooter(View refreshHeader, View footer) {
        this.refreshHeader = refreshHeader;
        this.footer = footer;
    }

    public boolean isHeader(int position) {
        return false;
    }

    public boolean isRefreshHeader(int position) {
        return position == 0;
    }

    public boolean isFooter(int position) {
        return position == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isRefreshHeader(position) ? TYPE_REFRESH_HEADER : isFooter(position) ? TYPE_FOOTER : inner.getItemViewType(position - 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != TYPE_REFRESH_HEADER && viewType != TYPE_FOOTER) return inner.onCreateViewHolder(parent, viewType);
        View view = viewType == TYPE_FOOTER ? footer : refreshHeader;
        if (view == null) view = new View(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!isRefreshHeader(position) && !isFooter(position)) inner.onBindViewHolder(holder, position - 1);
    }
}
