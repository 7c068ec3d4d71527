/*
 * Shows a swipeable banner of picture items that advances on its own every three seconds and loops
 * by giving the pager a very large virtual page count. bindView takes a PicSlideItem, sizes the
 * pager from showTypeSelect and style, and picks which title and dot strips show. It then uses the
 * items the data carries, or fetches them by place over the network. Both paths fill the shared
 * picItems list and end in bindPic and setDot. A Handler drives the auto-scroll, the page listener
 * pauses it while the user drags, and a lifecycle observer stops it on pause or destroy and
 * restarts it on resume.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.nineoldandroids.animation.ArgbEvaluator;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.LoopTransformer;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.dataview.model.PicItem;
import net.duohuo.magappx.common.dataview.model.PicSlideItem;
import net.duohuo.magappx.common.util.ShapeUtil;
import net.duohuo.magappx.common.util.UmengEventUtil;
import net.duohuo.magappx.common.view.PageDotView;

public class PicSlideColorDataView extends DataView<PicSlideItem> implements View.OnClickListener {

    @BindView(R.id.dot1s)
    PageDotView dot1V;
    @BindView(R.id.dot2s)
    PageDotView dot2V;
    @BindView(R.id.dot3s)
    PageDotView dot3V;
    @BindView(R.id.normal_dot)
    PageDotView normalDot;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.bottom_view)
    View bottomViewV;
    @BindView(R.id.style_inner3)
    View styleInner3V;
    @BindView(R.id.title_inner)
    TextView titleInnerV;
    @BindView(R.id.style1)
    View styleOutsideV;
    @BindView(R.id.title)
    TextView titleV;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.pic_slide_item)
    View picSlideItemV;
    @BindView(R.id.style_inner)
    ViewGroup styleInnerV;
    /**
     * Shared by the adapter, the page listener and the dot views; bindView or toNet replaces it as
     * a whole.
     */
    private List<PicItem> picItems = new ArrayList();
    /**
     * Multiplier for the virtual page count: with 4 items the adapter reports 200000 pages, so the
     * user can swipe far in either direction before reaching an end.
     */
    private int LOOPER_COUNT = 50000;
    private HorizontalPagerAdapter adapter = new HorizontalPagerAdapter();
    private static final int IMG = 0;
    /**
     * Each IMG message moves one page and posts the next one, so the chain keeps running until its
     * messages are removed; startMsg clears old messages first so only one chain runs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == IMG) {
                int item = viewPager.getCurrentItem() + 1;
                // At the last virtual page it jumps back to 0 without animation; with 4 items
                // position 200000 becomes 0, and both map to item 0 by modulo, so the picture
                // shown stays in sequence.
                if (item == adapter.getCount()) {
                    viewPager.setCurrentItem(0, false);
                } else {
                    viewPager.setCurrentItem(item);
                }
                handler.sendEmptyMessageDelayed(IMG, 3000);
            }
        }
    };
    String showTypeSelect;
    boolean titleShow;
    LayoutInflater inflater;

    /**
     * Ties the auto-scroll to the host activity's lifecycle so the handler does not keep scrolling
     * a banner that is not visible.
     */
    public class PicObserver implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() { // 界面不可见，关闭
            removeAllMsg();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestory() { // 界面销毁，关闭
            removeAllMsg();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() { // 界面可见，启动
            startMsg();
        }
    }

    public PicSlideColorDataView(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        setView(inflater.inflate(R.layout.pic_slide_layout, null));
        PicObserver picObserver = new PicObserver();
        // The context must be a FragmentActivity (MagBaseActivity or another); any other context
        // makes the cast throw a ClassCastException.
        if (context instanceof MagBaseActivity) {
            ((MagBaseActivity) context).getLifecycle().addObserver(picObserver);
        }else {
            ((FragmentActivity) context).getLifecycle().addObserver(picObserver);
        }
    }

    @Override
    public void bindView(PicSlideItem data) {
        // A null item hides the whole banner and leaves the previous binding in place.
        picSlideItemV.setVisibility(data == null ? View.GONE : View.VISIBLE);
        if(data == null){
            return;
        }
        showTypeSelect = data.getShowTypeSelect();
        topView.setVisibility(View.GONE);
        bottomViewV.setVisibility(View.GONE);
        int width = IUtil.getDisplayWidth();
        // Type "3" adds 20dp side padding and a negative 12dp page margin, so neighbouring pages
        // overlap into the padding under LoopTransformer. The width passed on is the visible page
        // width: a 1080 px display at density 3 gives padding 60 and width 960.
        if ("3".equals(showTypeSelect)) {
            int padding = IUtil.dip2px(context, 20);
            viewPager.setPadding(padding, 0, padding, 0);
            viewPager.setPageTransformer(false, new LoopTransformer());
            int dp12 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            viewPager.setPageMargin(-dp12);
            topView.setVisibility(View.VISIBLE);
            bottomViewV.setVisibility(View.VISIBLE);
            width -= padding * 2;
        }
        // Type "2" uses 15dp side padding and a positive 15dp gap between pages, with no
        // transformer set here.
        if ("2".equals(showTypeSelect)) {
            int padding = IUtil.dip2px(context, 15);
            viewPager.setPadding(padding, 0, padding, 0); // 宽度30dp
            viewPager.setPageMargin(IUtil.dip2px(context, 15));
            topView.setVisibility(View.VISIBLE);
            bottomViewV.setVisibility(View.VISIBLE);
            width -= padding * 2;
        }
        setViewStyle(data, width);
        // With no title_show_outside, only the outside title follows titleShow and the inner title
        // keeps its current visibility. "true" or "false" shows exactly one of the two, and only
        // when titleShow is set.
        if(data.getTitle_show_outside()==null){
            styleOutsideV.setVisibility(data.getTitleShow() ? View.VISIBLE : View.GONE);
        }else {
            styleOutsideV
                    .setVisibility("true".equals(data.getTitle_show_outside()) && data.getTitleShow() ? View.VISIBLE
                            : View.GONE);
            styleInnerV
                    .setVisibility("false".equals(data.getTitle_show_outside()) && data.getTitleShow() ? View.VISIBLE
                            : View.GONE);
        }
        titleShow = data.getTitleShow();
        addListener();
        // Items carried in the data are used directly; an empty or missing list falls back to a
        // request by place.
        if (data.getPicItems() != null && data.getPicItems().size() > 0) {
            picItems = data.getPicItems();
            titleV.setText(picItems.get(0).getTitle());
            titleInnerV.setText(picItems.get(0).getTitle());
            bindPic();
            setDot(data);
        } else {
            toNet(data);
        }

    }


    /**
     * Sets the pager height to width times a ratio chosen by showTypeSelect and style. For
     * example, type "3", style 2 and width 960 give 960 * 111 / 328 = 324, truncated by integer
     * division.
     */
    public void setViewStyle(PicSlideItem data, int width) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        if ("3".equals(showTypeSelect)) {
            switch (data.getStyle()) {
                case 1:
                    lp.height = width * 156 / 328;
                    break;
                case 2:
                    lp.height = width * 111 / 328;
                    break;
                case 3:
                    lp.height = width * 68 / 328;
                    break;
                // Style 5 takes the ratio from sh and sw, read through SafeJsonUtil.getInteger
                // with the type's usual 156/328 pair as defaults.
                case 5:
                    lp.height = width * SafeJsonUtil.getInteger(data.getSh(), 156) / SafeJsonUtil
                            .getInteger(data.getSw(), 328);
                    break;
                default:
                    lp.height = width * 156 / 328;
                    break;
            }
        } else if ("2".equals(showTypeSelect)) {
            switch (data.getStyle()) {
                case 1:
                    lp.height = width * 164 / 345;
                    break;
                case 2:
                    lp.height = width * 117 / 345;
                    break;
                case 3:
                    lp.height = width * 67 / 345;
                    break;
                case 5:
                    lp.height = width * SafeJsonUtil.getInteger(data.getSh(), 164) / SafeJsonUtil
                            .getInteger(data.getSw(), 345);
                    break;
                default:
                    lp.height = width * 164 / 345;
                    break;
            }
        } else {
            switch (data.getStyle()) {
                case 1:
                    lp.height = width * 7 / 16;
                    break;
                case 2:
                    lp.height = width * 5 / 16;
                    break;
                case 3:
                    lp.height = width * 3 / 16;
                    break;
                case 5:
                    lp.height = width * SafeJsonUtil.getInteger(data.getSh(), 7) / SafeJsonUtil
                            .getInteger(data.getSw(), 16);
                    break;

                default:
                    lp.height = width * 7 / 16;
                    break;
            }
        }
        viewPager.setLayoutParams(lp);
    }

    /**
     * Loads the items for data's place with no progress dialog and with response caching turned
     * on, then binds them the same way bindView does.
     */
    private void toNet(PicSlideItem data) {
        Net net = Net.url("https://api.example/mag/operative/v1/ad/listNotEndByPlace");
        net.param("place", data.getPlace());
        net.showProgress(false);
        net.cache();
        net.get(new Task<Result>() {

            @Override
            public void onResult(Result result) {
                // A failed request hides the banner; a success shows it again before the list is
                // checked.
                picSlideItemV.setVisibility(!result.success()? View.GONE : View.VISIBLE);
                if (!result.success()) {
                    return;
                }
                // Replaces picItems with the parsed list, which the adapter and dots read from now
                // on.
                picItems = JSON.parseArray(result.getList().toJSONString(), PicItem.class);
                boolean empty = picItems == null || picItems.size() == 0;
                picSlideItemV.setVisibility(empty ? View.GONE : View.VISIBLE);
                if (empty) {
                    return;
                }
                titleV.setText(picItems.get(0).getTitle());
                titleInnerV.setText(picItems.get(0).getTitle());
                bindPic();
                setDot(data);
            }
        });
    }

    /**
     * With a single item the adapter reports one page, so there is no start offset and no
     * auto-scroll.
     */
    public void bindPic() {
        viewPager.setAdapter(adapter);
        if (picItems.size() > 1) {
            viewPager.setCurrentItem(getStartItem());
            startMsg();
        }
    }

    /**
     * 设置滑动的默认位置为第一个Item项
     */
    private int getStartItem() {
        // Starts in the middle of the virtual range at a multiple of the item count, so the first
        // page shown is item 0. With 3 items, 3 * 50000 / 2 = 75000 and 75000 % 3 = 0.
        int currentItem = getRealCount() * LOOPER_COUNT / 2;
        if (currentItem % getRealCount() == 0) {
            return currentItem;
        }
        while (currentItem % getRealCount() != 0) {
            currentItem++;
        }
        return currentItem;
    }

    public int getRealCount() {
        return picItems == null ? 0 : picItems.size();
    }

    /**
     * Clears all four dot strips, then binds only those that match the current title layout, so a
     * bound-again view keeps no dots from before.
     */
    private void setDot(PicSlideItem data) {
        dot1V.removeAllViews();
        dot2V.removeAllViews();
        normalDot.removeAllViews();
        dot3V.removeAllViews();
        // A null or "true" title_show_outside uses dot2V with the selected and normal drawables;
        // "false" or any other value uses dot1V.
        if ("true".equals(data.getTitle_show_outside()) || data.getTitle_show_outside() == null) {
            dot2V.setDotSize(IUtil.dip2px(context, 1));
            dot2V.bindPgeView(viewPager, picItems.size());
            dot2V.setCheckBg(R.drawable.dot_selected, R.drawable.dot_normal);
        } else {
            dot1V.setDotSize(IUtil.dip2px(context, 1));
            dot1V.bindPgeView(viewPager, picItems.size());
        }
        // The plain dot strip appears only when both title containers are hidden.
        if (styleInnerV.getVisibility() == View.GONE && styleOutsideV.getVisibility() == View.GONE) {
            normalDot.setDotSize(IUtil.dip2px(context, 1));
            normalDot.bindPgeView(viewPager, picItems.size());
        } else {
            normalDot.setVisibility(View.GONE);
        }
        // Type "2" hides both title containers. When titleShow is set each page draws its own
        // title, so dot3V is bound only when titles are off.
        if ("2".equals(data.getShowTypeSelect())) {
            styleOutsideV.setVisibility(View.GONE);
            normalDot.setVisibility(View.GONE);
            styleInnerV.setVisibility(View.GONE);

            if (titleShow) {
                styleInner3V.setVisibility(View.GONE);
            } else {
                styleInner3V.setVisibility(View.VISIBLE);
                dot3V.setDotSize(IUtil.dip2px(context, 1));
                dot3V.bindPgeView(viewPager, picItems.size());
            }
        }
        // Type "3" hides the title containers and plain dots; dot1V or dot2V stays as bound above.
        if ("3".equals(data.getShowTypeSelect())) {
            styleOutsideV.setVisibility(View.GONE);
            styleInnerV.setVisibility(View.GONE);
            normalDot.setVisibility(View.GONE);
        }

    }


    class HorizontalPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One item gives one page with no looping, no items give zero pages, and otherwise the
            // count is the item count times LOOPER_COUNT.
            return getRealCount() == 1 ? 1 : getRealCount() * LOOPER_COUNT;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflates a new page on every call. Types "2" and "3" round the picture by 7dp and,
            // when titleShow is set, lay the title over a gradient from #b3000000 to transparent.
            View layout = LayoutInflater.from(context).inflate(R.layout.pic_slide_color_dataview_item, null);
            FrescoImageView picV = layout.findViewById(R.id.pic);
            TextView titleView = layout.findViewById(R.id.title);
            // Whatever step throws leaves the page with the parts set before it; the page is still
            // added to the pager.
            try {
                if ("3".equals(showTypeSelect) || "2".equals(showTypeSelect)) {
                    picV.asCircle(IUtil.dip2px(context, 7));
                    if (titleShow) {
                        titleView.setText(picItems.get(getRealPosition(position)).getTitle());
                        titleView.setVisibility(View.VISIBLE);
                        ShapeUtil.shapeRectShadow(titleView, "#b3000000", "#00000000",
                                IUtil.dip2px(context, 7), GradientDrawable.Orientation.BOTTOM_TOP);
                    } else {
                        titleView.setVisibility(View.GONE);
                    }
                } else {
                    titleView.setVisibility(View.GONE);
                }
                picV.loadView(picItems.get(getRealPosition(position)).getPicArr().get(0).getUrl(),
                        R.color.image_def);
                // Reports the item's um_event as a view each time its page is created, so looping
                // past the same item reports it again.
                UmengEventUtil.uploadEvent(true, getContext(), picItems.get(getRealPosition(position)).um_event);
                picV.setOnClickListener(PicSlideColorDataView.this);
                // onClick reads the item back from this tag to open its link.
                picV.setTag(picItems.get(getRealPosition(position)));
            } catch (Exception e) {
                // malformed items are shown without picture and title
            }
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * Marks that auto-scroll was paused by a user drag, so it restarts only after that drag.
     */
    private boolean isDragging;
    /**
     * When true, startMsg does nothing and onPageSelected leaves the titles alone.
     */
    private boolean isRemove;
    private ViewPager.OnPageChangeListener pageListener;

    private void addListener() {
        // A bound-again view replaces its listener rather than adding another.
        viewPager.removeOnPageChangeListener(pageListener);
        viewPager.addOnPageChangeListener(pageListener = new ViewPager.OnPageChangeListener() {

            private ArgbEvaluator evaluator = new ArgbEvaluator();

            @Override
            public void onPageSelected(int position) {
                // Maps the virtual position to its item and shows that item's title in both the
                // outside and inner title views.
                if (!isRemove && picItems != null
                        && getRealPosition(position) <= picItems.size()) {
                    PicItem picItem = picItems.get(getRealPosition(position));
                    titleV.setText(picItem.getTitle());
                    titleInnerV.setText(picItem.getTitle());
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag removes pending messages. Settling or idle right after a drag restarts
                // the timer, while settling from a handler-driven scroll leaves it running.
                switch (state) {
                    // 未拖拽
                    case ViewPager.SCROLL_STATE_IDLE:
                        if (isDragging) {
                            isDragging = false;
                            startMsg();
                        }
                        break;
                    // 拖拽中
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        removeAllMsg();
                        isDragging = true;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        // 释放
                        if (isDragging) {
                            isDragging = false;
                            startMsg();
                        }
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Maps a virtual page to an item index: 200001 with 4 items gives 1. picItems must be
     * non-empty, since a zero divisor throws an ArithmeticException.
     */
    public int getRealPosition(int position) {
        return position % picItems.size();
    }

    @Override
    public void onClick(View v) {
        // The tag is the PicItem set in instantiateItem. The link opens through UrlScheme and the
        // item's um_event is reported as a click.
        PicItem picItem = (PicItem) v.getTag();
        UrlScheme.toUrl(context, picItem.getLink());
        UmengEventUtil.uploadEvent(false, getContext(), picItem.um_event);

    }

    /**
     * Clearing first keeps at most one pending advance; the first move comes three seconds after
     * this call.
     */
    public void startMsg() {
        if (handler != null && !isRemove) {
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(IMG, 3000);
        }
    }

    /**
     * Also stops the self-posting chain, since removed messages are never handled and so never
     * post the next one.
     */
    public void removeAllMsg() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


}
