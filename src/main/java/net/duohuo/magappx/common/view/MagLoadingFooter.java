/*
 * Serves as the load-more list's footer: a grey, centred text row of fixed height. The list drives
 * it through onLoading, onComplete and onNoMore, and each of these only swaps the text.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.ILoadMoreFooter;

import net.duohuo.core.util.IUtil;

/** The list's last row: says that more is loading, or that there is no more. */
public class MagLoadingFooter extends TextView implements ILoadMoreFooter {

    public MagLoadingFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        // The height is fixed, so the row keeps its 40 dp even when onComplete empties the text.
        setHeight(IUtil.dip2px(context, 40));
    }

    @Override
    public View getFootView() {
        // The footer is its own view, so the list adds this TextView directly.
        return this;
    }

    @Override
    public void onLoading() {
        setText("正在加载...");
    }

    @Override
    public void onComplete() {
        setText("");
    }

    @Override
    public void onNoMore() {
        setText("没有更多了");
    }
}
