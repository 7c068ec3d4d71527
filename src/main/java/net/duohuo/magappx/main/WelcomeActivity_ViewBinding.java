/*
 * Wires WelcomeActivity's views and clicks. The constructor finds each view under a root view,
 * casts it into the matching activity field, and attaches a debouncing listener that forwards to
 * onClick or onVoice. unbind clears the fields and detaches those listeners.
 */
package net.duohuo.magappx.main;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.player.aliyunplayer.widget.AliyunVodPlayerView;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind checks this.
   */
  private WelcomeActivity target;

  /**
   * Views that have listeners are kept so unbind can detach them.
   */
  private View bgClickView;

  private View closeClickView;

  private View videoClickView;

  private View voiceClickView;

  private View adClickView;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Uses the activity's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // A lookup throws, naming the field or method, if the id is missing from the layout, so layout
    // and bindings must match.
    view = Utils.findRequiredView(source, R.id.bg, "method 'onClick'");
    target.imageBgV = Utils.castView(view, R.id.bg, "field 'imageBgV'", FrescoImageView.class);
    bgClickView = view;
    // The debouncing listener drops clicks that follow too quickly, before onClick's own
    // fast-double-click check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'closeV' and method 'onClick'");
    target.closeV = Utils.castView(view, R.id.close, "field 'closeV'", TextView.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.testIconV = Utils.findRequiredView(source, R.id.test_icon, "field 'testIconV'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.videoView, "field 'videoView' and method 'onClick'");
    target.videoView = Utils.castView(view, R.id.videoView, "field 'videoView'", AliyunVodPlayerView.class);
    videoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice, "field 'voiceV' and method 'onVoice'");
    target.voiceV = Utils.castView(view, R.id.voice, "field 'voiceV'", ImageView.class);
    voiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoice(p0);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    // The ad area has a click handler but no field.
    view = Utils.findRequiredView(source, R.id.ad, "method 'onClick'");
    adClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBgV = null;
    target.closeV = null;
    target.testIconV = null;
    target.webView = null;
    target.videoView = null;
    target.voiceV = null;
    target.container = null;

    // Removing each listener stops the views from keeping the activity reachable through this
    // binding.
    bgClickView.setOnClickListener(null);
    bgClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    videoClickView.setOnClickListener(null);
    videoClickView = null;
    voiceClickView.setOnClickListener(null);
    voiceClickView = null;
    adClickView.setOnClickListener(null);
    adClickView = null;
  }
}
