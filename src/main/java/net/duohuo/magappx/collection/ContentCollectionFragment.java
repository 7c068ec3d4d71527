package net.duohuo.magappx.collection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.collection.viewmodel.ContentCollectionViewModel;

/**
 * The contents of the collection home, page by page. It follows the activity's
 * ContentCollectionViewModel: a sort value reloads in that order ("asc" ascending, any
 * other descending), orderType 2 shows a grid and anything else a list.
 */
public class ContentCollectionFragment extends Fragment {
    static final int PAGE_SIZE = 20;

    RecyclerView listV;
    final JSONArray items = new JSONArray();
    String collectionId;
    String sort = ContentCollectionActivity.DESC;
    boolean grid;
    int page;
    boolean hasMore;
    /** Numbers each load; a reply of an older load is dropped. */
    int loadId;
    boolean loading;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listV = new RecyclerView(inflater.getContext());
        listV.setAdapter(new ContentAdapter());
        listV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!loading && hasMore && !recyclerView.canScrollVertically(1)) load(page + 1);
            }
        });
        return listV;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ContentCollectionViewModel viewModel = new ViewModelProvider(requireActivity(),
                new ContentCollectionViewModel.Factory(requireActivity().getIntent().getStringExtra("collectionId")))
                .get(ContentCollectionViewModel.class);
        collectionId = viewModel.getCollectionId();
        setGrid(Integer.valueOf(2).equals(viewModel.getOrderType().getValue()));
        viewModel.getOrderType().observe(getViewLifecycleOwner(), type -> setGrid(Integer.valueOf(2).equals(type)));
        viewModel.getSort().observe(getViewLifecycleOwner(), value -> {
            sort = ContentCollectionActivity.ASC.equals(value) ? ContentCollectionActivity.ASC : ContentCollectionActivity.DESC;
            load(1);
        });
        if (viewModel.getSort().getValue() == null) load(1);
    }

    void setGrid(boolean grid) {
        this.grid = grid;
        listV.setLayoutManager(grid ? new GridLayoutManager(getContext(), 2) : new LinearLayoutManager(getContext()));
        listV.getAdapter().notifyDataSetChanged();
    }

    void load(final int page) {
        final int id = ++loadId;
        loading = true;
        Net.url(API.Collection.collectContentPage).param("id", collectionId).param("sort", sort)
                .param("page", page).param("step", PAGE_SIZE).showProgress(false).get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (id != loadId || listV == null) return;
                loading = false;
                if (!result.success()) return;
                if (page == 1) items.clear();
                items.addAll(result.getList());
                ContentCollectionFragment.this.page = page;
                hasMore = result.getList().size() >= PAGE_SIZE;
                listV.getAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listV = null;
    }

    class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return grid ? 2 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType == 2
                    ? R.layout.item_content_collection_grid : R.layout.item_content_collection_list, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final JSONObject item = items.getJSONObject(position);
            ((FrescoImageView) holder.itemView.findViewById(R.id.pic)).loadView(SafeJsonUtil.getString(item, "pic"), R.color.image_def);
            ((TextView) holder.itemView.findViewById(R.id.title)).setText(SafeJsonUtil.getString(item, "title"));
            holder.itemView.setOnClickListener(v -> UrlScheme.toUrl(v.getContext(), SafeJsonUtil.getString(item, "link")));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
