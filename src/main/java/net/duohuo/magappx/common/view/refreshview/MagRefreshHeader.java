/*
 * Serves as the refresh header for the LRecyclerView list. It starts with zero height, grows to 40
 * dp with a refreshing message in onRefreshing, and collapses back to zero in refreshComplete.
 */
package net.duohuo.magappx.common.view.refreshview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.IRefreshHeader;

import net.duohuo.core.util.IUtil;

/** The list's refresh row: shown with a word while a refresh goes on, flat otherwise. */
public class MagRefreshHeader extends TextView implements IRefreshHeader {

    public MagRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        // Zero height keeps the row hidden until a refresh starts.
        setHeight(0);
    }

    @Override
    public View getHeaderView() {
        return this;
    }

    @Override
    public void onRefreshing() {
        setText("正在刷新...");
        // Setting the height here, not in the constructor, is what makes the row appear only
        // during a refresh.
        setHeight(IUtil.dip2px(getContext(), 40));
    }

    @Override
    public void refreshComplete() {
        setText("");
        setHeight(0);
    }
}
