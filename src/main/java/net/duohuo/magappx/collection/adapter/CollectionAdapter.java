package net.duohuo.magappx.collection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

/**
 * The user's contents as square pictures with titles. With select on, a tap marks or unmarks a
 * content; getSelectId() gives the marked ids in the order they were marked. A content already in
 * the collection (in_collect "1") shows as added and can't be marked.
 */
public class CollectionAdapter extends DataPage<RecyclerView.ViewHolder> {
    private final boolean select;
    private final List<String> selectIds = new ArrayList<>();

    public CollectionAdapter(Context context, String url, boolean select) {
        super(context, url);
        this.select = select;
    }

    public List<String> getSelectId() {
        return new ArrayList<>(selectIds);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_collection_content, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        JSONObject item = data.get(position);
        final String id = item.getString("id");
        final boolean added = "1".equals(item.getString("in_collect"));
        FrescoImageView pic = holder.itemView.findViewById(R.id.pic);
        pic.setAspectRatio(1);
        pic.loadView(item.getString("pic"), R.color.image_def);
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(item.getString("title"));
        TextView mark = holder.itemView.findViewById(R.id.mark);
        mark.setVisibility(added || selectIds.contains(id) ? View.VISIBLE : View.GONE);
        mark.setText(added ? "已添加" : "已选");
        mark.setBackgroundResource(added ? R.color.grey_shallow : R.color.link);
        holder.itemView.setOnClickListener(v -> {
            if (!select || added) return;
            if (!selectIds.remove(id)) selectIds.add(id);
            notifyDataSetChanged();
        });
    }
}
