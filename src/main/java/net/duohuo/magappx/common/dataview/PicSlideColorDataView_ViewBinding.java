/*
 * Gives a PicSlideColorDataView its views: the constructor finds each required view in the source
 * tree by id and writes it into the target's fields, and unbind clears them all again. The binding
 * holds the target only until unbind, so unbind is meant to run once, after which the fields are
 * null and the binding is spent.
 */
package net.duohuo.magappx.common.dataview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.PageDotView;

/**
 * Butter Knife binding: looks up the slider's views in pic_slide_layout (fields only, no
 * handlers).
 */
public class PicSlideColorDataView_ViewBinding implements Unbinder {
  /**
   * The bound owner; null after unbind, which is what the second-call check in unbind tests.
   */
  private PicSlideColorDataView target;

  @UiThread
  public PicSlideColorDataView_ViewBinding(PicSlideColorDataView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws at bind time if the id is absent from source or its view is
    // not the named type, so a layout edit that drops or retypes one of these views fails in this
    // constructor rather than at a later use.
    target.dot1V = Utils.findRequiredViewAsType(source, R.id.dot1s, "field 'dot1V'", PageDotView.class);
    target.dot2V = Utils.findRequiredViewAsType(source, R.id.dot2s, "field 'dot2V'", PageDotView.class);
    target.dot3V = Utils.findRequiredViewAsType(source, R.id.dot3s, "field 'dot3V'", PageDotView.class);
    target.normalDot = Utils.findRequiredViewAsType(source, R.id.normal_dot, "field 'normalDot'", PageDotView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // Plain View fields use findRequiredView: the view must be present, but its type is not
    // checked.
    target.bottomViewV = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomViewV'");
    target.styleInner3V = Utils.findRequiredView(source, R.id.style_inner3, "field 'styleInner3V'");
    target.titleInnerV = Utils.findRequiredViewAsType(source, R.id.title_inner, "field 'titleInnerV'", TextView.class);
    target.styleOutsideV = Utils.findRequiredView(source, R.id.style1, "field 'styleOutsideV'");
    target.titleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleV'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.picSlideItemV = Utils.findRequiredView(source, R.id.pic_slide_item, "field 'picSlideItemV'");
    target.styleInnerV = Utils.findRequiredViewAsType(source, R.id.style_inner, "field 'styleInnerV'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicSlideColorDataView target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding also drops its own reference to the owner.
    this.target = null;

    target.dot1V = null;
    target.dot2V = null;
    target.dot3V = null;
    target.normalDot = null;
    target.viewPager = null;
    target.bottomViewV = null;
    target.styleInner3V = null;
    target.titleInnerV = null;
    target.styleOutsideV = null;
    target.titleV = null;
    target.topView = null;
    target.picSlideItemV = null;
    target.styleInnerV = null;
  }
}
