package net.duohuo.magappx.collection.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.collection.viewmodel.CollectionCreateViewModel;

/**
 * One tab of the collections list: the user's collections, or with the argument
 * mySubCollect = "true" the subscribed ones, 20 a page, more on scrolling to the end. It reloads
 * when the activity's CollectionCreateViewModel raises its refresh flag.
 */
public class CollectionListFragment extends Fragment {
    private static final int PAGE_SIZE = 20;
    private boolean noMore;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_collection_list, container, false);
        boolean subscribed = getArguments() != null && "true".equals(getArguments().getString("mySubCollect"));
        final Adapter adapter = new Adapter(subscribed ? API.Collection.mySubCollectList : API.Collection.myCollectList);
        adapter.addOnLoadSuccessCallBack((task, totalPages) -> noMore = task.getResult().getList().size() < PAGE_SIZE);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (dy > 0 && !noMore && !view.canScrollVertically(1)) adapter.next();
            }
        });
        CollectionCreateViewModel model = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(CollectionCreateViewModel.class);
        model.getRefresh().observe(getViewLifecycleOwner(), refresh -> {
            if (Boolean.TRUE.equals(refresh)) adapter.refresh();
        });
        adapter.refresh();
        return list;
    }

    class Adapter extends DataPage<RecyclerView.ViewHolder> {

        Adapter(String url) {
            super(getContext(), url);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_collection_list, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final JSONObject item = data.get(position);
            ((FrescoImageView) holder.itemView.findViewById(R.id.cover)).loadView(item.getString("cover"), R.color.image_def);
            ((TextView) holder.itemView.findViewById(R.id.title)).setText(item.getString("collect_title"));
            ((TextView) holder.itemView.findViewById(R.id.des)).setText(item.getString("collect_easy"));
            holder.itemView.setOnClickListener(v -> UrlScheme.toUrl(getActivity(), UrlScheme.appcode + "://collectionHome?collectionId=" + item.getString("id")));
        }
    }
}
