/*
 * Wires a ShowPicBoxDataView to its layout. The constructor finds every required view under
 * source, stores each one in a target field, and attaches click and long-click listeners to the
 * single picture. unbind clears those fields and listeners and may run only once. Each lookup
 * throws, with a message naming the field, if the id is missing or the view has the wrong type.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

/**
 * Butter Knife binding: looks up the grid's views (pic1..pic9 and image_2, image_3 as arrays in
 * that order) and routes a click on the single picture to singlePicClick and a long click to
 * singlePicLayoutLongClick.
 */
public class ShowPicBoxDataView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Its being null is what marks the bindings as
   * already cleared.
   */
  private ShowPicBoxDataView target;

  /**
   * Kept so unbind can remove both listeners from the same view they were set on.
   */
  private View singlePicClickView;

  @UiThread
  public ShowPicBoxDataView_ViewBinding(final ShowPicBoxDataView target, View source) {
    this.target = target;

    View view;
    // The string only names the field in the exception thrown when the id is absent or the view
    // isn't a FrescoImageView.
    target.bigPic = Utils.findRequiredViewAsType(source, R.id.bigpic, "field 'bigPic'", FrescoImageView.class);
    target.imageNumV = Utils.findRequiredViewAsType(source, R.id.image_num, "field 'imageNumV'", TextView.class);
    // Bound as a plain View, so no type check is made.
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout_four, "field 'linearLayout'", LinearLayout.class);
    target.singlePicLayoutV = Utils.findRequiredViewAsType(source, R.id.single_pic_layout, "field 'singlePicLayoutV'", ViewGroup.class);
    target.picLayoutOne = Utils.findRequiredViewAsType(source, R.id.pic_layout_one, "field 'picLayoutOne'", LinearLayout.class);
    target.picLayoutTwo = Utils.findRequiredViewAsType(source, R.id.pic_layout_two, "field 'picLayoutTwo'", ViewGroup.class);
    target.picLayoutThree = Utils.findRequiredViewAsType(source, R.id.pic_layout_three, "field 'picLayoutThree'", LinearLayout.class);
    // One view serves a field and two handlers, so it is looked up once and cast afterwards. The
    // text names all three for the error message.
    view = Utils.findRequiredView(source, R.id.pic_layout_single_pic, "field 'picLayoutSinglePic', method 'singlePicClick', and method 'singlePicLayoutLongClick'");
    // castView checks that the found view is a FrescoImageView before it is stored.
    target.picLayoutSinglePic = Utils.castView(view, R.id.pic_layout_single_pic, "field 'picLayoutSinglePic'", FrescoImageView.class);
    singlePicClickView = view;
    // The debouncing listener filters out clicks that follow one another almost at once, so a
    // quick double tap calls singlePicClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singlePicClick();
      }
    });
    // The long click's result tells the view whether the press was consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.singlePicLayoutLongClick();
      }
    });
    target.picLayoutSinglePlayV = Utils.findRequiredViewAsType(source, R.id.pic_layout_single_play, "field 'picLayoutSinglePlayV'", ImageView.class);
    target.singlePicV = Utils.findRequiredViewAsType(source, R.id.single_pic, "field 'singlePicV'", FrescoImageView.class);
    target.picLayoutPicboxs = Utils.findRequiredViewAsType(source, R.id.pic_layout_picboxs, "field 'picLayoutPicboxs'", LinearLayout.class);
    target.numPicV = Utils.findRequiredViewAsType(source, R.id.num_pic, "field 'numPicV'", TextView.class);
    target.tagV = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tagV'", TextView.class);
    // The array keeps the order given, pic1 at index 0 through pic9 at index 8, and leaves out
    // nulls. Every lookup is required, so all nine are present.
    target.imageViews = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.pic1, "field 'imageViews'", FrescoImageView.class),
        Utils.findRequiredViewAsType(source, R.id.pic2, "field 'imageViews'", FrescoImageView.class),
        Utils.findRequiredViewAsType(source, R.id.pic3, "field 'imageViews'", FrescoImageView.class),
        Utils.findRequiredViewAsType(source, R.id.pic4, "field 'imageViews'", FrescoImageView.class),
        Utils.findRequiredViewAsType(source, R.id.pic5, "field 'imageViews'", FrescoImageView.class),
        Utils.findRequiredViewAsType(source, R.id.pic6, "field 'imageViews'", FrescoImageView.class),
        Utils.findRequiredViewAsType(source, R.id.pic7, "field 'imageViews'", FrescoImageView.class),
        Utils.findRequiredViewAsType(source, R.id.pic8, "field 'imageViews'", FrescoImageView.class),
        Utils.findRequiredViewAsType(source, R.id.pic9, "field 'imageViews'", FrescoImageView.class));
    // Index 0 is image_2 and index 1 is image_3.
    target.imageV = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.image_2, "field 'imageV'", FrescoImageView.class),
        Utils.findRequiredViewAsType(source, R.id.image_3, "field 'imageV'", FrescoImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowPicBoxDataView target = this.target;
    // A second unbind throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even a later call finds null and fails at once.
    this.target = null;

    // Nulling each field drops the target's references to the views, which go away with the
    // layout.
    target.bigPic = null;
    target.imageNumV = null;
    target.maskView = null;
    target.linearLayout = null;
    target.singlePicLayoutV = null;
    target.picLayoutOne = null;
    target.picLayoutTwo = null;
    target.picLayoutThree = null;
    target.picLayoutSinglePic = null;
    target.picLayoutSinglePlayV = null;
    target.singlePicV = null;
    target.picLayoutPicboxs = null;
    target.numPicV = null;
    target.tagV = null;
    target.imageViews = null;
    target.imageV = null;

    // The anonymous listeners capture the target; removing them breaks the view's references back
    // to it.
    singlePicClickView.setOnClickListener(null);
    singlePicClickView.setOnLongClickListener(null);
    singlePicClickView = null;
  }
}
