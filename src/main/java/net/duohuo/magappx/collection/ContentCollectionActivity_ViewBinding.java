package net.duohuo.magappx.collection;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.StickyNavLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Butter Knife binding: looks up the collection home's views and wires its click handlers.
 */
public class ContentCollectionActivity_ViewBinding implements Unbinder {
  private ContentCollectionActivity target;

  private View idStickynavlayoutIndicatorClickView;
  private View subscribeBoxClickView;
  private View userlayoutClickView;
  private View subscribeViewClickView;
  private View sortTextClickView;
  private View iconClickView;
  private View bigHeadClickView;
  private View bidUserNameClickView;
  private View statusDownClickView;
  private View bidNaviBackClickView;
  private View switchOpenListBtnClickView;

  @UiThread
  public ContentCollectionActivity_ViewBinding(ContentCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentCollectionActivity_ViewBinding(final ContentCollectionActivity target, View source) {
    this.target = target;

    View view;
    target.topboxV = Utils.findRequiredViewAsType(source, R.id.topbox, "field 'topboxV'", RelativeLayout.class);
    target.stickyNavLayout = Utils.findRequiredViewAsType(source, R.id.sticky, "field 'stickyNavLayout'", StickyNavLayout.class);
    view = Utils.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'stickynavlayoutIndicatorV' and method 'stickynavlayout_indicatorClick'");
    target.stickynavlayoutIndicatorV = view;
    idStickynavlayoutIndicatorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stickynavlayout_indicatorClick();
      }
    });
    target.tabBox = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'tabBox'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'viewPager'", ViewPager.class);
    target.userNameV = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subscribe_box, "field 'subscribeBoxV' and method 'subscribeBoxClick'");
    target.subscribeBoxV = view;
    subscribeBoxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subscribeBoxClick();
      }
    });
    target.blankStatueV = Utils.findRequiredView(source, R.id.blank_statue, "field 'blankStatueV'");
    target.blankForStatueV = Utils.findRequiredView(source, R.id.blank_for_statue, "field 'blankForStatueV'");
    view = Utils.findRequiredView(source, R.id.userlayout, "field 'userlayoutV' and method 'bigUserBoxClick'");
    target.userlayoutV = view;
    userlayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bigUserBoxClick();
      }
    });
    target.headV = Utils.findRequiredViewAsType(source, R.id.head, "field 'headV'", FrescoImageView.class);
    target.headTagV = Utils.findRequiredViewAsType(source, R.id.head_tag, "field 'headTagV'", FrescoImageView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TextView.class);
    target.introduceV = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduceV'", TextView.class);
    target.updateTimeV = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'updateTimeV'", TextView.class);
    target.readNumV = Utils.findRequiredViewAsType(source, R.id.read_num, "field 'readNumV'", TextView.class);
    target.switchIconV = Utils.findRequiredViewAsType(source, R.id.switch_icon, "field 'switchIconV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.subscribe_view, "field 'subscribeV' and method 'subscribeViewClick'");
    target.subscribeV = view;
    subscribeViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subscribeViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_text, "field 'sortTextV' and method 'sortTextClick'");
    target.sortTextV = Utils.castView(view, R.id.sort_text, "field 'sortTextV'", TextView.class);
    sortTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortTextClick();
      }
    });
    target.picBgV = Utils.findRequiredViewAsType(source, R.id.pic_bg, "field 'picBgV'", FrescoImageView.class);
    view = Utils.findRequiredView(source, R.id.icon, "field 'iconV' and method 'iconClick'");
    target.iconV = Utils.castView(view, R.id.icon, "field 'iconV'", FrescoImageView.class);
    iconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iconClick();
      }
    });
    target.contentPayIconV = Utils.findRequiredViewAsType(source, R.id.content_pay_icon, "field 'contentPayIconV'", FrescoImageView.class);
    target.collectionNameV = Utils.findRequiredViewAsType(source, R.id.collection_name, "field 'collectionNameV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.big_head, "field 'bigHeadv' and method 'bigUserBoxClick'");
    target.bigHeadv = Utils.castView(view, R.id.big_head, "field 'bigHeadv'", FrescoImageView.class);
    bigHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bigUserBoxClick();
      }
    });
    target.bidHeadTagV = Utils.findRequiredViewAsType(source, R.id.bid_head_tag, "field 'bidHeadTagV'", FrescoImageView.class);
    target.bidCollectionNameV = Utils.findRequiredViewAsType(source, R.id.bid_collection_name, "field 'bidCollectionNameV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bid_user_name, "field 'bidUserNameV' and method 'bigUserBoxClick'");
    target.bidUserNameV = Utils.castView(view, R.id.bid_user_name, "field 'bidUserNameV'", TextView.class);
    bidUserNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bigUserBoxClick();
      }
    });
    target.bigCreatTimeV = Utils.findRequiredViewAsType(source, R.id.big_creat_time, "field 'bigCreatTimeV'", TextView.class);
    target.bigIntroduceV = Utils.findRequiredViewAsType(source, R.id.big_introduce, "field 'bigIntroduceV'", TextView.class);
    target.subscribeStateV = Utils.findRequiredViewAsType(source, R.id.subscribe_state, "field 'subscribeStateV'", TextView.class);
    target.subscribeStateIconV = Utils.findRequiredViewAsType(source, R.id.subscribe_state_icon, "field 'subscribeStateIconV'", ImageView.class);
    target.bigBoxV = Utils.findRequiredView(source, R.id.big_box, "field 'bigBoxV'");
    target.bigPicBgV = Utils.findRequiredViewAsType(source, R.id.big_pic_bg, "field 'bigPicBgV'", FrescoImageView.class);
    target.bigIconV = Utils.findRequiredViewAsType(source, R.id.big_icon, "field 'bigIconV'", FrescoImageView.class);
    target.naviTitleV = Utils.findRequiredViewAsType(source, R.id.navi_title, "field 'naviTitleV'", TextView.class);
    target.bgShadeV = Utils.findRequiredView(source, R.id.bg_shade, "field 'bgShadeV'");
    view = Utils.findRequiredView(source, R.id.status_down, "method 'iconClick'");
    statusDownClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iconClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bid_navi_back, "method 'bigNviBackClick'");
    bidNaviBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bigNviBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_openList_btn, "method 'switchListBtnClick'");
    switchOpenListBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchListBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topboxV = null;
    target.stickyNavLayout = null;
    target.stickynavlayoutIndicatorV = null;
    target.tabBox = null;
    target.viewPager = null;
    target.userNameV = null;
    target.subscribeBoxV = null;
    target.blankStatueV = null;
    target.blankForStatueV = null;
    target.userlayoutV = null;
    target.headV = null;
    target.headTagV = null;
    target.nameV = null;
    target.introduceV = null;
    target.updateTimeV = null;
    target.readNumV = null;
    target.switchIconV = null;
    target.subscribeV = null;
    target.sortTextV = null;
    target.picBgV = null;
    target.iconV = null;
    target.contentPayIconV = null;
    target.collectionNameV = null;
    target.bigHeadv = null;
    target.bidHeadTagV = null;
    target.bidCollectionNameV = null;
    target.bidUserNameV = null;
    target.bigCreatTimeV = null;
    target.bigIntroduceV = null;
    target.subscribeStateV = null;
    target.subscribeStateIconV = null;
    target.bigBoxV = null;
    target.bigPicBgV = null;
    target.bigIconV = null;
    target.naviTitleV = null;
    target.bgShadeV = null;

    idStickynavlayoutIndicatorClickView.setOnClickListener(null);
    idStickynavlayoutIndicatorClickView = null;
    subscribeBoxClickView.setOnClickListener(null);
    subscribeBoxClickView = null;
    userlayoutClickView.setOnClickListener(null);
    userlayoutClickView = null;
    subscribeViewClickView.setOnClickListener(null);
    subscribeViewClickView = null;
    sortTextClickView.setOnClickListener(null);
    sortTextClickView = null;
    iconClickView.setOnClickListener(null);
    iconClickView = null;
    bigHeadClickView.setOnClickListener(null);
    bigHeadClickView = null;
    bidUserNameClickView.setOnClickListener(null);
    bidUserNameClickView = null;
    statusDownClickView.setOnClickListener(null);
    statusDownClickView = null;
    bidNaviBackClickView.setOnClickListener(null);
    bidNaviBackClickView = null;
    switchOpenListBtnClickView.setOnClickListener(null);
    switchOpenListBtnClickView = null;
  }
}
