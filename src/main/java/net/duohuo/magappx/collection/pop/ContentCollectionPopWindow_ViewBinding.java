/*
 * Connects the popup's annotated fields and click handlers to the inflated layout using
 * ButterKnife's helper calls. The constructor looks up each view under source by id and stores it
 * in the target, casting it where the field has a narrower type. It attaches debounced listeners
 * that forward clicks to the popup's handler methods, and resolves the link colour from the
 * source's context. unbind reverses this once, clearing the target's fields and detaching the
 * listeners it kept.
 */
package net.duohuo.magappx.collection.pop;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class ContentCollectionPopWindow_ViewBinding implements Unbinder {
  private ContentCollectionPopWindow target;

  /**
   * Clickable views are kept here so unbind can detach their listeners after the target's fields
   * have been cleared.
   */
  private View trialReadingViewClickView;

  private View confirmClickView;

  private View cloceIconV;

  private View cloceViewV;

  @UiThread
  public ContentCollectionPopWindow_ViewBinding(ContentCollectionPopWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so the layout must contain
    // every bound id.
    view = Utils.findRequiredView(source, R.id.trial_reading_view, "field 'trialReadingViewV' and method 'trialReadingViewClick'");
    target.trialReadingViewV = view;
    trialReadingViewClickView = view;
    // DebouncingOnClickListener drops a repeat click that arrives right after another, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trialReadingViewClick();
      }
    });
    target.paragraphV = Utils.findRequiredViewAsType(source, R.id.paragraph, "field 'paragraphV'", TextView.class);
    target.sliderV = Utils.findRequiredViewAsType(source, R.id.slider, "field 'sliderV'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirmV' and method 'confirmClick'");
    // The one lookup is reused for both the field, cast to TextView, and the click binding.
    target.confirmV = Utils.castView(view, R.id.confirm, "field 'confirmV'", TextView.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmClick();
      }
    });
    target.leftOvlV = Utils.findRequiredView(source, R.id.left_ovl, "field 'leftOvlV'");
    target.rightOvlV = Utils.findRequiredView(source, R.id.right_ovl, "field 'rightOvlV'");
    target.leftTextV = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftTextV'", TextView.class);
    target.rightTextV = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightTextV'", TextView.class);
    target.seekbarViewV = Utils.findRequiredView(source, R.id.seekbar_view, "field 'seekbarViewV'");
    target.collectionPriceV = Utils.findRequiredViewAsType(source, R.id.collection_price, "field 'collectionPriceV'", TextView.class);
    target.payTotalV = Utils.findRequiredViewAsType(source, R.id.pay_total, "field 'payTotalV'", TextView.class);
    // cloce_icon and cloce_view each get their own listener, but both call the same close handler.
    view = Utils.findRequiredView(source, R.id.cloce_icon, "method 'cloceIconClick'");
    cloceIconV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cloceIconClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cloce_view, "method 'cloceIconClick'");
    cloceViewV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cloceIconClick();
      }
    });

    Context context = source.getContext();
    // The colour is resolved here, so the popup's link value is ready before its constructor
    // passes it to ShapeUtil.
    target.link = ContextCompat.getColor(context, R.color.link);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentCollectionPopWindow target = this.target;
    // A second unbind fails, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trialReadingViewV = null;
    target.paragraphV = null;
    target.sliderV = null;
    target.confirmV = null;
    target.leftOvlV = null;
    target.rightOvlV = null;
    target.leftTextV = null;
    target.rightTextV = null;
    target.seekbarViewV = null;
    target.collectionPriceV = null;
    target.payTotalV = null;

    trialReadingViewClickView.setOnClickListener(null);
    trialReadingViewClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
    cloceIconV.setOnClickListener(null);
    cloceIconV = null;
    cloceViewV.setOnClickListener(null);
    cloceViewV = null;
  }
}
