/*
 * Shows one content collection's detail page: a header with the blurred cover, author, description
 * and a subscribe or unlock control, a sticky layout that holds one list fragment in a ViewPager,
 * and a full-screen overlay with an enlarged cover. onCreate styles and sizes the views and wires
 * the listeners, then calls init(), which fetches the collection detail into detailItem and fills
 * both the header and the overlay. The sort and layout toggles do not reload anything; they write
 * new values into a ViewModel that is scoped to this activity and built with collectionId. The
 * share menu callbacks, a successful payment and an edit result call init() again, while a
 * subscribe toggle only refreshes the subscription labels. Handlers that need data return early
 * while detailItem is still null, and the status field lets finish() close the overlay before it
 * leaves the page.
 */
package net.duohuo.magappx.collection;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.circle.OperationHelper;
import net.duohuo.magappx.collection.model.CollectionDetailItem;
import net.duohuo.magappx.collection.viewmodel.ContentCollectionViewModel;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.share.ReportComp;
import net.duohuo.magappx.common.comp.share.ShareConfig;
import net.duohuo.magappx.common.comp.share.ShareDynamicPopWindow;
import net.duohuo.magappx.common.model.MAG_SHARE;
import net.duohuo.magappx.common.pay.MagPayer;
import net.duohuo.magappx.common.pay.PayInfo;
import net.duohuo.magappx.common.pay.PayPopWindow;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.common.util.ShapeUtil;
import net.duohuo.magappx.common.view.StickyNavLayout;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.adapter.UserHomeFragmentAdapter;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

@SchemeName("collectionHome")
public class ContentCollectionActivity extends MagBaseActivity {

    /**
     * These are the only two values this class writes into the ViewModel's sort value, from
     * sortTextClick and from onActivityResult.
     */
    public static final String ASC = "asc";
    public static final String DESC = "desc";
    /**
     * Comes from the launching intent and defaults to an empty string. The detail request, the
     * ViewModel factory, the subscribe call and the order call all use it.
     */
    @Extra(def = "")
    String collectionId;
    @BindView(R.id.topbox)
    RelativeLayout topboxV;
    @BindView(R.id.sticky)
    StickyNavLayout stickyNavLayout;
    @BindView(R.id.id_stickynavlayout_indicator)
    View stickynavlayoutIndicatorV;
    @BindView(R.id.indicator)
    MagicIndicator tabBox;
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPager viewPager;
    @BindView(R.id.user_name)
    TextView userNameV;
    @BindView(R.id.subscribe_box)
    View subscribeBoxV;
    /**
     * 状态栏的空白
     */
    @BindView(R.id.blank_statue)
    View blankStatueV;
    @BindView(R.id.blank_for_statue)
    View blankForStatueV;
    @BindView(R.id.userlayout)
    View userlayoutV;
    @BindView(R.id.head)
    FrescoImageView headV;
    @BindView(R.id.head_tag)
    FrescoImageView headTagV;
    @BindView(R.id.name)
    TextView nameV;
    @BindView(R.id.introduce)
    TextView introduceV;
    @BindView(R.id.update_time)
    TextView updateTimeV;
    @BindView(R.id.read_num)
    TextView readNumV;
    @BindView(R.id.switch_icon)
    ImageView switchIconV;
    @BindView(R.id.subscribe_view)
    View subscribeV;
    @BindView(R.id.sort_text)
    TextView sortTextV;
    /**
     * false maps to DESC and true to ASC. The initial false matches the label and icon that
     * onCreate sets.
     */
    boolean sortType = false;
    /**
     * onCreate fills this with a single ContentCollectionFragment, and onActivityResult reads
     * index 0, so the list must not be left empty.
     */
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Shared sort and order-type state. It is obtained with the activity as owner, so any caller
     * that uses this activity as owner gets the same instance.
     */
    ContentCollectionViewModel viewModel;
    /**
     * Compared with detailItem.getStatus().
     */
    private final String TYPE_SERIALIZE = "1";
    /**
     * Status codes compared with detailItem.getStatus() as strings, so a status given in another
     * form matches none of them.
     */
    private final String TYPE_END = "2";
    /**
     * 付费
     */
    private final String TYPE_PAY = "3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout-fullscreen flags let the content draw under the status bar. blankStatueV
        // below then takes the status bar height to push the content down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        setContentView(R.layout.activity_content_collection);
        setSwipeBackEnable(false);
        try {
            ViewGroup.LayoutParams layoutParams = blankStatueV.getLayoutParams();
            layoutParams.height = IUtil.getStatusHeight();
            // The measured height is applied only between 18 and 50 dp. Outside that range, or if
            // the lookup throws, the height from the layout file stays and the exception is
            // dropped.
            if (layoutParams.height < IUtil.dip2px(getActivity(), 50) && layoutParams.height > IUtil.dip2px(getActivity(), 18)) {
                blankStatueV.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {

        }
        viewModel = new ViewModelProvider(getActivity(), new ContentCollectionViewModel.Factory(collectionId)).get(ContentCollectionViewModel.class);
        ConstraintLayout.LayoutParams mStickynavlayoutContentLp = (ConstraintLayout.LayoutParams) stickyNavLayout.getLayoutParams();
        // Places the sticky area below the 48 dp bar and the status bar. For example, at density 3
        // with a 72 px status bar, this gives 144 + 72 = 216 px.
        mStickynavlayoutContentLp.topMargin = IUtil.dip2px(getActivity(), 48) + IUtil.getStatusHeight();
        stickyNavLayout.setLayoutParams(mStickynavlayoutContentLp);
        blankForStatueV.setAlpha(0);

        // Both copies of the cover, the header background and the overlay background, are drawn
        // blurred.
        picBgV.setPostProcessor(new IterativeBoxBlurPostProcessor(20, 20));
        bigPicBgV.setPostProcessor(new IterativeBoxBlurPostProcessor(20, 20));


        naviTitleV.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        // Initial label and icon for sortType false (descending); sortTextClick replaces both on
        // every toggle.
        sortTextV.setText("倒序");
        setDrawableLeft(sortTextV, R.drawable.collectionhomepage_btn_reverseorder);
        setDrawableLeft(readNumV, R.drawable.collectionhomepage_icon_readthenumber);
        setDrawableRight(introduceV, R.drawable.icon_white_arrow);
        switchIconV.setImageResource(R.drawable.collectionhomepage_btn_thepuzzle);

        ShapeUtil.shapeRectStroke(sortTextV, IUtil.dip2px(getActivity(), 9),
                IUtil.dip2px(getActivity(), 1), "#1a000000", "#ffffff");

        ShapeUtil.shapeRectStroke(subscribeBoxV, IUtil.dip2px(getActivity(), 10),
                IUtil.dip2px(getActivity(), 1), "#1a000000", "#ffffff");


        ShapeUtil.shapeRect(readNumV, IUtil.dip2px(getActivity(), 8),
                "#33000000");

        ShapeUtil.shapeRect(subscribeV, IUtil.dip2px(getActivity(), 23),
                getResources().getColor(R.color.link));

        ShapeUtil.shapeRect(bgShadeV, IUtil.dip2px(getActivity(), 8),
                "#33ffffff");
        // 202/375

        ViewGroup.LayoutParams layoutParams = bigIconV.getLayoutParams();
        // The overlay cover is square and takes 202/375 of the screen width. The multiplication
        // comes first so that integer division does not truncate the ratio to zero; for example,
        // 1080 * 202 / 375 = 581 px.
        layoutParams.width = IUtil.getDisplayWidth() * 202 / 375;
        layoutParams.height = layoutParams.width;
        bigIconV.setLayoutParams(layoutParams);
        bigIconV.setWidthAndHeight(layoutParams.width, layoutParams.width);


        getNavigator().setAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is built from the loaded detail, so taps before the first successful
                // load do nothing.
                if (detailItem == null || detailItem.getShare() == null) {
                    return;
                }

                ShareConfig.Builder builder = ShareConfig.newBuilder(getActivity())
                        .setShare(detailItem.getShare())
                        .setCollectionBean(detailItem)
                        .appendPlatItems(ShareConfig.platsExcludeLetter);
                // Report is offered only when the collection belongs to another user.
                if (!UserApi.checkSelf(detailItem.getUser().getId())) {
                    builder.appendOtherItem(MAG_SHARE.REPORT);
                }
                builder.appendOtherItem(MAG_SHARE.COPY);
                // Unsubscribe is offered only when the user is subscribed and the collection is
                // not their own.
                if (SafeJsonUtil.getBoolean(detailItem.getIsSubscribe())&&!UserApi.checkSelf(detailItem.getUser().getId())) {
                    builder.appendOtherItem(MAG_SHARE.COLLECTION_UNSUBSCRIBE);
                }

                // Management items depend on the status. When getCanSetPay() is false, the fee
                // item argument is null.
                if (SafeJsonUtil.getBoolean(detailItem.getCollect_manage())) {
                    if (TYPE_SERIALIZE.equals(detailItem.getStatus())) {
                        builder.appendOtherItems(ShareConfig.others_collections);
                    } else if (TYPE_END.equals(detailItem.getStatus())) {
                        builder.appendOtherItem(MAG_SHARE.COLLECTION_CANCEL)
                                .appendOtherItem(detailItem.getCanSetPay() ? MAG_SHARE.COLLECTION_FEE : null);
                    } else if (TYPE_PAY.equals(detailItem.getStatus())) {
                        builder.appendOtherItem(detailItem.getCanSetPay() ? MAG_SHARE.COLLECTION_FEE : null);
                    }
                }
                ShareDynamicPopWindow popWindow = new ShareDynamicPopWindow(getActivity(), builder.build());
                popWindow.show(getActivity());
                // Fee and status changes made from the menu are picked up by calling init(), which
                // reloads the whole detail.
                popWindow.setOnCollectionListener(new ShareDynamicPopWindow.OnCollectionListener() {
                    @Override
                    public void onUnsubscribe() {
                        Ioc.get(IDialog.class).showDialog(getActivity(), "提示", "是否确认取消对该合集的订阅", new DialogCallBack() {
                            @Override
                            public void onClick(int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    // Confirmed: this reuses the subscribe toggle, which sends the
                                    // current subscribe state.
                                    subscribeViewClick();
                                }
                            }
                        });
                    }

                    @Override
                    public void onSetFee() {
                        init();
                    }

                    @Override
                    public void onSerialOrFinish(String status) {
                        init();
                    }
                });
                // The report takes the author id converted to a string, plus the collection id.
                popWindow.setOnReportListener(() -> new ReportComp(getActivity(), detailItem.getUser().getId() + "").reportCollection(detailItem.getId()));
            }
        });
        fragments.clear();
        // The pager has exactly this one page; the indicator is still bound to it.
        fragments.add(new ContentCollectionFragment());
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        tabBox.setNavigator(commonNavigator);
        // Dividers go only between tabs.
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        ViewPagerHelper.bind(tabBox, viewPager);
        // 子fragment的适配器
        UserHomeFragmentAdapter vp_Adapter = new UserHomeFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(vp_Adapter);
        // 显示当前的位置
        stickyNavLayout.setObserverView(stickynavlayoutIndicatorV);
        // 刷新的背景。
        stickyNavLayout.setRefreshStateCallback(new StickyNavLayout.RefreshStateCallback() {
            @Override
            public void onChange(int durY) {
                // onChange adds the delta to the current height. onChangeY sets the height from
                // the baseline picBgHeight, and onEnd restores that baseline.
                ViewGroup.LayoutParams layoutParams = picBgV.getLayoutParams();
                layoutParams.height += durY;
                picBgV.setLayoutParams(layoutParams);
            }

            @Override
            public void onChangeY(int durY) {

                ViewGroup.LayoutParams layoutParams = picBgV.getLayoutParams();
                layoutParams.height = picBgHeight + durY;
                picBgV.setLayoutParams(layoutParams);
            }

            @Override
            public void onEnd() {
                ViewGroup.LayoutParams layoutParams = picBgV.getLayoutParams();
                layoutParams.height = picBgHeight;
                picBgV.setLayoutParams(layoutParams);
            }
        });
        stickyNavLayout.setObserveroffset(0);
        stickyNavLayout.setRefresView(topboxV);
        // Initial background size of screen width by 228 dp. The delayed runnable below replaces
        // the height with the measured one.
        picBgV.setWidthAndHeight(IUtil.getDisplayWidth(), IUtil.dip2px(Ioc.getApplicationContext(), 228));
        iconV.setWidthAndHeight(IUtil.dip2px(Ioc.getApplicationContext(), 108), IUtil.dip2px(Ioc.getApplicationContext(), 108));

        // topboxV has no final height until layout has run, so the heights are read 100 ms later.
        // Before this runs, picBgHeight is 0.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 这是最终的高度了(之前的值都是不准确的值).
                        stickyNavLayout.setTopHeight(topboxV.getHeight());
                        ViewGroup.LayoutParams layoutParams = picBgV.getLayoutParams();
                        // The background covers the top box, the 48 dp bar and the status bar. For
                        // example, 600 + 144 + 72 = 816 px, which is also stored as the baseline.
                        layoutParams.height = topboxV.getHeight() + IUtil.dip2px(getActivity(), 48) + IUtil.getStatusHeight();
                        picBgHeight = layoutParams.height;
                        picBgV.setLayoutParams(layoutParams);
                    }
                });
            }
        }, 100);


        // The overlay background is taller than the display by the status bar height, so that it
        // also fills the area under the status bar.
        bigPicBgV.setWidthAndHeight(IUtil.getDisplayWidth(), IUtil.getStatusHeight() + IUtil.getDisplayHeight());

        // The overlay stays hidden until iconClick shows it.
        bigPicBgV.setVisibility(View.GONE);
        bigBoxV.setVisibility(View.GONE);

        stickyNavLayout.setScrollyListener(new StickyNavLayout.ScrollyListener() {
            // Records which one of the user row (1) and the title (0) is showing, so visibility
            // changes only when the threshold is crossed.
            int state = 0;

            @Override
            public void onScrolly(float scrolly) {
                // The threshold is the collection name's height plus 12 dp. For example, with a 60
                // px name at density 3, the user row replaces the title once the scroll reaches 60
                // + 36 = 96 px.
                if (scrolly >= collectionNameV.getHeight() + IUtil.dip2px(getActivity(), 12)) {
                    if (state == 0) {
                        userlayoutV.setVisibility(View.VISIBLE);
                        naviTitleV.setVisibility(View.GONE);
                        state = 1;
                    }
                } else {
                    if (state == 1) {
                        userlayoutV.setVisibility(View.GONE);
                        naviTitleV.setVisibility(View.VISIBLE);
                        state = 0;
                    }
                }
            }
        });
        // Registering a listener makes the overlay background clickable, so taps on it are
        // consumed instead of reaching the page beneath.
        bigPicBgV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        // The first load runs last, after every view it writes to has been bound and set up.
        init();
    }

    /**
     * Requests the detail for collectionId. On success it parses the data field into detailItem
     * and pushes the fields into both the header views and the overlay copies. On failure the
     * previous detailItem is kept.
     */
    final void init() {
        Net net = Net.url("https://app.example/mag/circle/v1/collect/collectDetail");
        net.param("id", collectionId);
        net.cache();
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result r) {
                if (r.success()) {
                    detailItem = JSON.parseObject(SafeJsonUtil.getString(r.json(), "data"), CollectionDetailItem.class);
                    // The pay badge is shown only when the detail has a fee image URL.
                    contentPayIconV.setVisibility(TextUtils.isEmpty(detailItem.getFeeUrl()) ? View.GONE : View.VISIBLE);
                    FrescoResizeUtil.loadPic(contentPayIconV, API.fixUrl(detailItem.getFeeUrl()));
                    readNumV.setText(detailItem.getClick());
                    readNumV.setVisibility(TextUtils.isEmpty(detailItem.getClick()) ? View.GONE : View.VISIBLE);
                    iconV.loadView(detailItem.getCoverPic(), R.color.image_def);
                    picBgV.loadView(detailItem.getCoverPic(), R.color.image_def);
                    bigPicBgV.loadView(detailItem.getCoverPic(), R.color.image_def);
                    bigIconV.loadView(detailItem.getCoverPic(), R.color.image_def);
                    collectionNameV.setText(detailItem.getName());
                    bidCollectionNameV.setText(detailItem.getName());
                    nameV.setText(detailItem.getName());
                    // The certification badge is shown in the header and in the overlay only when
                    // the author has a cert image.
                    if (TextUtils.isEmpty(detailItem.getUser().getCertPicUrl())) {
                        headTagV.setVisibility(View.GONE);
                        bidHeadTagV.setVisibility(View.GONE);
                    } else {
                        headTagV.setVisibility(View.VISIBLE);
                        headTagV.loadView(detailItem.getUser().getCertPicUrl(), R.color.image_def);
                        bidHeadTagV.setVisibility(View.VISIBLE);
                        bidHeadTagV.loadView(detailItem.getUser().getCertPicUrl(), R.color.image_def);
                    }

                    headV.loadView(detailItem.getUser().getHead(), R.drawable.default_user, true);
                    bigHeadv.loadView(detailItem.getUser().getHead(), R.drawable.default_user, true);
                    userNameV.setText(detailItem.getUser().getName());
                    bidUserNameV.setText(detailItem.getUser().getName());
                    introduceV.setText("简介：" + detailItem.getDes());
                    bigIntroduceV.setText(detailItem.getDes());
                    updateTimeV.setText(detailItem.getStatusDes());

                    // The subscription controls depend on status, ownership and isSubscribe, so
                    // they are recomputed after every load.
                    updateSubscribeView();
                }
                // The create time is written even after a failed request, as long as an earlier
                // load filled detailItem.
                if (detailItem != null) {
                    bigCreatTimeV.setText(detailItem.getCreateTimestr());
                }
            }
        });
    }

    /**
     * Sets the subscribe button, the state label and its icon. For a viewer who is not the owner,
     * pay status shows an unlock or unlocked label, and the other statuses show subscribe labels.
     * The subscribe button is hidden once isSubscribe is "1". For the owner, all three controls
     * are hidden.
     */
    private void updateSubscribeView() {
        // Both ids are turned into strings before comparing, so a numeric 12 and the text "12"
        // count as the same user.
        boolean isSelf = ("" + Ioc.get(UserPreference.class).userId).equals("" + detailItem.getUser().getId());
        if (!isSelf && !TYPE_SERIALIZE.equals(detailItem.getStatus())) {
            subscribeStateV.setVisibility(View.VISIBLE);
            subscribeStateIconV.setVisibility(View.VISIBLE);
            if (TYPE_PAY.equals(detailItem.getStatus())) {
                if ("1".equals(detailItem.getIsBuy())) {
                    subscribeStateV.setText("已解锁");
                    subscribeStateIconV.setImageResource(R.drawable.collectionhomepage_btn_subscribed);
                } else {
                    subscribeStateV.setText("点击解锁");
                    subscribeStateIconV.setImageResource(R.drawable.form_icon_more);
                }
                // In pay status, the subscribe button is independent of purchase; it only follows
                // isSubscribe.
                subscribeV.setVisibility(!"1".equals(detailItem.getIsSubscribe()) ? View.VISIBLE : View.GONE);
            } else if ("1".equals(detailItem.getIsSubscribe())) {
                subscribeV.setVisibility(View.GONE);
                subscribeStateV.setText("已订阅");
                subscribeStateIconV.setImageResource(R.drawable.collectionhomepage_btn_subscribed);
            } else {
                subscribeStateV.setText("点击订阅");
                subscribeStateIconV.setImageResource(R.drawable.collectionhomepage_btn_subscribe);

                subscribeV.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Reached for the owner, or for a serializing collection. Everything is hidden first, and
        // the labels are shown again only for a viewer who is not the owner.
        subscribeV.setVisibility(View.GONE);
        subscribeStateV.setVisibility(View.GONE);
        subscribeStateIconV.setVisibility(View.GONE);
        if (!("" + Ioc.get(UserPreference.class).userId).equals("" + detailItem.getUser().getId())) {
            subscribeStateV.setVisibility(View.VISIBLE);
            subscribeStateIconV.setVisibility(View.VISIBLE);
            if ("1".equals(detailItem.getIsSubscribe())) {
                subscribeV.setVisibility(View.GONE);
                subscribeStateV.setText("已订阅");
                subscribeStateIconV.setImageResource(R.drawable.collectionhomepage_btn_subscribed);
            } else {
                subscribeStateV.setText("点击订阅");
                subscribeStateIconV.setImageResource(R.drawable.collectionhomepage_btn_subscribe);

                subscribeV.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setDrawableLeft(TextView textView, @DrawableRes int res) {
        Drawable drawable1 = ContextCompat.getDrawable(getActivity(), res);
        // setCompoundDrawables uses the bounds already set on the drawable, so they must be set
        // first; here the icon is 16 dp square.
        drawable1.setBounds(0, 0, IUtil.dip2px(getActivity(), 16), IUtil.dip2px(getActivity(), 16));
        textView.setCompoundDrawables(drawable1, null, null, null);
    }

    public void setDrawableRight(TextView textView, @DrawableRes int res) {
        Drawable drawable1 = ContextCompat.getDrawable(getActivity(), res);
        // The same as setDrawableLeft, but with a 24 dp icon on the right side.
        drawable1.setBounds(0, 0, IUtil.dip2px(getActivity(), 24), IUtil.dip2px(getActivity(), 24));
        textView.setCompoundDrawables(null, null, drawable1, null);
    }

    @OnClick(R.id.sort_text)
    public void sortTextClick() {
        // Each tap flips the order. The first tap sets true, which shows the ascending label and
        // icon and posts ASC.
        sortType = !sortType;
        sortTextV.setText(sortType ? "正序" : "倒序");
        setDrawableLeft(sortTextV, sortType ? R.drawable.collectionhomepage_btn_positivesequence : R.drawable.collectionhomepage_btn_reverseorder);
        viewModel.getSort().setValue(sortType ? ASC : DESC);
    }

    @OnClick(R.id.subscribe_box)
    public void subscribeBoxClick() {
        // Does nothing before the first load, and does nothing on the viewer's own collection.
        if (detailItem == null) {
            return;
        }
        if (("" + Ioc.get(UserPreference.class).userId).equals("" + detailItem.getUser().getId())) {
            return;
        }
        UserApi.afterLogin(getActivity(), new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                // The action is picked from the label text that updateSubscribeView wrote, so
                // these strings must stay identical to the ones set there. Any other label, such
                // as already subscribed or unlocked, does nothing.
                String text = subscribeStateV.getText().toString();
                if ("点击订阅".equals(text)) {
                    subscribeViewClick();
                } else if ("点击解锁".equals(text)) {
                    // Requests an order for the collection. The same data object is parsed twice:
                    // once as PayInfo and once as its pay-way part, which is then attached with
                    // setPayWay.
                    OperationHelper.setOrder(collectionId, new Task<Result>() {

                        @Override
                        public void onResult(Result r) {
                            if (r.success()) {
                                PayInfo payInfo = JSONObject.parseObject(r.getData().toJSONString(), PayInfo.class);
                                payInfo.setPayWay(JSONObject.parseObject(r.getData().toJSONString(), PayInfo.PayWayBean.class));
                                PayPopWindow window = new PayPopWindow(getActivity(), payInfo);
                                window.setPayCallBack(new MagPayer.PayCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        // Reloads after payment so that isBuy and the unlock label
                                        // refresh. A failed payment leaves the page unchanged.
                                        init();
                                    }

                                    @Override
                                    public void onFail(int errorCode, String errorMsg) {

                                    }
                                });

                                window.show(getActivity());
                            }
                        }
                    });
                }
            }
        });
    }

    @OnClick({R.id.status_down, R.id.icon})
    public void iconClick() {
        // status is set to 1 before the animation, so finish() will close the overlay. The overlay
        // and its background grow together from zero to full size over 300 ms.
        if (detailItem != null) {
            bigPicBgV.setVisibility(View.VISIBLE);
            bigBoxV.setVisibility(View.VISIBLE);
            status = 1;
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(bigBoxV, "scaleX", 0, 1);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(bigBoxV, "scaleY", 0, 1);
            ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(bigPicBgV, "scaleX", 0, 1);
            ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(bigPicBgV, "scaleY", 0, 1);
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.play(scaleX).with(scaleY).with(scaleX1).with(scaleY2);
            animatorSet.start();
        } else {
            // Shown when the cover is tapped before the detail has loaded.
            showToast("数据加载中...");
        }
    }

    /**
     * 头部的背景图
     */
    @BindView(R.id.pic_bg)
    FrescoImageView picBgV;
    /**
     * 封面
     */
    @BindView(R.id.icon)
    FrescoImageView iconV;
    @BindView(R.id.content_pay_icon)
    FrescoImageView contentPayIconV;
    @BindView(R.id.collection_name)
    TextView collectionNameV;


    /**
     * 大图浮层的控件
     */
    @BindView(R.id.big_head)
    FrescoImageView bigHeadv;
    @BindView(R.id.bid_head_tag)
    FrescoImageView bidHeadTagV;
    @BindView(R.id.bid_collection_name)
    TextView bidCollectionNameV;
    @BindView(R.id.bid_user_name)
    TextView bidUserNameV;
    @BindView(R.id.big_creat_time)
    TextView bigCreatTimeV;
    @BindView(R.id.big_introduce)
    TextView bigIntroduceV;
    @BindView(R.id.subscribe_state)
    TextView subscribeStateV;
    @BindView(R.id.subscribe_state_icon)
    ImageView subscribeStateIconV;


    @BindView(R.id.big_box)
    View bigBoxV;
    @BindView(R.id.big_pic_bg)
    FrescoImageView bigPicBgV;
    @BindView(R.id.big_icon)
    FrescoImageView bigIconV;
    @BindView(R.id.navi_title)
    TextView naviTitleV;
    @BindView(R.id.bg_shade)
    View bgShadeV;

    /**
     * Baseline header background height. The delayed runnable in onCreate sets it, and the
     * pull-refresh callbacks resize relative to it.
     */
    int picBgHeight;
    /**
     * Null until init() first succeeds; every handler that reads it checks for null first.
     */
    CollectionDetailItem detailItem;

    /**
     * 0 正常，1 大图浮层正在显示
     */

    private int status = 0;

    @OnClick(R.id.bid_navi_back)
    public void bigNviBackClick() {
        // The reverse of iconClick. The views are set to GONE only when the shrink ends, so they
        // stay visible while they scale down.
        status = 0;
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(bigBoxV, "scaleX", 1, 0);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(bigBoxV, "scaleY", 1, 0);
        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(bigPicBgV, "scaleX", 1, 0);
        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(bigPicBgV, "scaleY", 1, 0);
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(scaleX).with(scaleY).with(scaleX1).with(scaleY2);
        animatorSet.start();
        // The listener is added right after start() but still receives the end callback, because a
        // 300 ms animation finishes on a later frame.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (bigPicBgV != null) {
                    bigPicBgV.setVisibility(View.GONE);
                }
                if (bigBoxV != null) {
                    bigBoxV.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    @OnClick(R.id.subscribe_view)
    public void subscribeViewClick() {
        if (detailItem == null) {
            return;
        }
        // The current subscribe state is sent with the request. The is_subscribe value from the
        // response is written back and only the labels are redrawn, without a full reload.
        OperationHelper.subscribe(collectionId, detailItem.getIsSubscribe(), new Task<Result>() {
            @Override
            public void onResult(Result r) {
                if (r.success()) {
                    String is_subscribe = SafeJsonUtil.getString(r.json(), "is_subscribe");
                    detailItem.setIsSubscribe(is_subscribe);
                    updateSubscribeView();
                }
            }
        });

    }

    @OnClick({R.id.userlayout, R.id.big_head, R.id.bid_user_name})
    public void bigUserBoxClick() {
        if (detailItem != null) {
            // Opens the author's home page from the user row, the overlay head or the overlay
            // name.
            UrlSchemeProxy.userHome(getActivity()).userId(detailItem.getUser().getId()).go();
        }
    }


    @OnClick(R.id.switch_openList_btn)
    public void switchListBtnClick() {
        // The order type alternates between 1 and 2, and a missing value counts as 1, so the first
        // tap sets 2. The view icon stands for 2 and the puzzle icon for anything else.
        if (viewModel.getOrderType().getValue() != null) {
            viewModel.getOrderType().setValue(1 == viewModel.getOrderType().getValue() ? 2 : 1);
            switchIconV.setImageResource(2 == viewModel.getOrderType().getValue() ? R.drawable.collectionhomepage_btn_view : R.drawable.collectionhomepage_btn_thepuzzle);
        } else {
            viewModel.getOrderType().setValue(2);
            switchIconV.setImageResource(R.drawable.collectionhomepage_btn_view);
        }
    }

    @OnClick({R.id.id_stickynavlayout_indicator})
    public void stickynavlayout_indicatorClick() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; cancelled screens change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == IntentUtils.code_collection_edit) {
            // 删除或者编辑了合集的基础信息
            init();
        } else if (requestCode == IntentUtils.code_collection_product_remove
                || requestCode == IntentUtils.code_collection_product_add
        ) {
            // 内容合集或者取消收录了一篇文章。
            if (fragments.get(0) != null) {
                // After adding or removing an article, the list is updated by writing the current
                // sort value through the ViewModel rather than by reloading the detail.
                viewModel.getSort().setValue(sortType ? ASC : DESC);
            }
        }

    }

    @Override
    public void finish() {
        // While the overlay is open, finish() only closes it, so a second call is needed to leave
        // the page.
        if (status == 1) {
            bigNviBackClick();
        } else {
            super.finish();
        }
    }


}
