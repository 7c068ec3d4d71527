/*
 * Shows the user's content in a three-column grid with pull-to-refresh and paging, and adds the
 * ticked items to the collection given by collect_id. The adapter loads from
 * API.Collection.userContentList with type 1 and collect_id as its request params. Each successful
 * page load ends the refresh and stops paging when the page is short. Tapping add sends the
 * selected ids in one request, and on success returns RESULT_OK to the caller and closes.
 */
package net.duohuo.magappx.collection;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.collection.adapter.CollectionAdapter;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagLoadingFooter;
import net.duohuo.magappx.common.view.MagScollerRecyclerView;
import net.duohuo.magappx.common.view.refreshview.MagRefreshHeader;

import org.apache.commons.lang3.StringUtils;

public class AddCollectionActivity extends MagBaseActivity {

    MagScollerRecyclerView mRecyclerView = null;
    LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Serves both as the filter for the content list and as the target id of the add request.
     */
    @Extra
    String collect_id;
    CollectionAdapter recycleAdapter;
    @BindView(R.id.add)
    @ClickAlpha
    View addV;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_collection);
        setTitle("添加作品");

        mRecyclerView =   findViewById(R.id.list);

        mRecyclerView.setRefreshHeader(new MagRefreshHeader(getActivity()));
        mRecyclerView.setLoadMoreFooter(new MagLoadingFooter(getActivity()));

        recycleAdapter = new CollectionAdapter(getActivity(), API.Collection.userContentList, true);
        recycleAdapter.showProgress();
        // Both params are set before the first refresh, so every page request carries them.
        recycleAdapter.param("type",1);
        recycleAdapter.param("collect_id",collect_id);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(recycleAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header, footer and refresh-header rows take all 3 spans and fill the full width,
                // while each content item takes 1 span, so items sit three to a row.
                return (mLRecyclerViewAdapter.isHeader(position)||mLRecyclerViewAdapter.isFooter(position)||mLRecyclerViewAdapter.isRefreshHeader(position)) ? layoutManager.getSpanCount() : 1;
            }
        });
            mRecyclerView.setLayoutManager(layoutManager);
        recycleAdapter.refresh();

        recycleAdapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int totalPages) {
                mRecyclerView.refreshComplete(20);
                // A page of 20 is taken as full; a short page, such as 12 items, is treated as the
                // last one, and load-more stops.
                if(task.getResult().getList().size()<20){
                    mRecyclerView.setNoMore(true);
                }
            }
        });

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                recycleAdapter.refresh();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                recycleAdapter.next();
            }
        });

    }

    @OnClick(R.id.add)
    public void add(View view){
        if(recycleAdapter != null){
           List<String>  ids =  recycleAdapter.getSelectId();
           // With nothing ticked, a toast is shown and no request is sent.
           if(ids.size()==0){
               showToast("请添加内容");
               return;
           }
           Net net = Net.url(API.Collection.addCollectContent);
           net.param("id", collect_id);
           // The ids go as one comma-separated value, so ["3","8"] is sent as "3,8".
           net.param("content_ids", StringUtils.join(ids,","));
           net.get(new Task<Result>() {
               @Override
               public void onResult(Result result) {
                   // On failure nothing happens here and the screen stays open with its selection.
                   if(result.success()){
                       showToast("添加成功");
                       setResult(RESULT_OK);
                       finish();
                   }
               }
           });
        }
    }

}
