/*
 * Each load builds a Net GET from the url, the stored params and "page", and appends the reply's
 * "list" entries to data. Page 1 clears data first. The sequence counter lets only the newest
 * request's reply count, and loading makes next() a no-op until that reply arrives. Registered
 * callbacks run after notifyDataSetChanged with the task and the new page number.
 */
package net.duohuo.core.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;

/**
 * A RecyclerView adapter over a list the server gives page by page: GET url with the params and
 * "page" (from 1), the reply's "list" being the page. refresh() loads page 1 anew, next() the page
 * after the last one loaded; a next() while a page is loading is dropped.
 */
public abstract class DataPage<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnLoadSuccessCallBack {
        /** task.getResult() is the page's reply; totalPages is the number of pages loaded so far. */
        void onLoadSuccess(Task task, int totalPages);
    }

    protected final Context context;
    protected final List<JSONObject> data = new ArrayList<>();
    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final List<OnLoadSuccessCallBack> callBacks = new ArrayList<>();
    /**
     * Last page that loaded successfully; 0 before the first load, so the first next() asks for
     * page 1.
     */
    private int page;
    /**
     * Incremented on every load; a reply is used only if its captured value still matches.
     */
    private int sequence;
    /**
     * Cleared only by the newest request's reply, on success or failure.
     */
    private boolean loading;
    private boolean showProgress;

    public DataPage(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public void param(String key, Object value) {
        params.put(key, value);
    }

    /** The next load shows the progress dialog. */
    public void showProgress() {
        showProgress = true;
    }

    public void addOnLoadSuccessCallBack(OnLoadSuccessCallBack callBack) {
        callBacks.add(callBack);
    }

    public void refresh() {
        load(1);
    }

    public void next() {
        // refresh() has no such guard and always starts a new request, which makes any pending
        // reply stale.
        if (!loading) load(page + 1);
    }

    private void load(final int toPage) {
        final int request = ++sequence;
        loading = true;
        Net net = Net.url(url).showProgress(showProgress);
        // Reset at once, so the progress dialog is asked for by just one load.
        showProgress = false;
        for (Map.Entry<String, Object> e : params.entrySet()) net.param(e.getKey(), e.getValue());
        net.param("page", toPage).get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // only the latest load counts: a refresh overtakes a page still on its way
                if (request != sequence) return;
                loading = false;
                // A failed page leaves page unchanged, so with page 2 a failed next() for page 3
                // is followed by another request for page 3.
                if (!result.success()) return;
                if (toPage == 1) data.clear();
                page = toPage;
                // An empty or absent list adds nothing but still advances page.
                for (int i = 0; i < result.getList().size(); i++) data.add(result.getList().getJSONObject(i));
                notifyDataSetChanged();
                for (OnLoadSuccessCallBack callBack : callBacks) callBack.onLoadSuccess(this, page);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
