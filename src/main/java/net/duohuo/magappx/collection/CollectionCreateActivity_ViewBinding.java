/*
 * Binds a CollectionCreateActivity to its views. Every required view is found and stored in the
 * activity's fields, clicks on the cover and clear views go to their handlers, and each edit of
 * the title or description calls its handler. The views and watchers are kept in fields so unbind
 * can remove exactly what was added.
 */
package net.duohuo.magappx.collection;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

/**
 * Binds the create screen's views, routes clicks on coverView and clear, and calls the text
 * handlers whenever the title or the description changes.
 */
public class CollectionCreateActivity_ViewBinding implements Unbinder {
  private CollectionCreateActivity target;

  /**
   * The cover view is kept so unbind can take its click listener off again.
   */
  private View coverViewClickView;

  private View clearClickView;

  /**
   * The title view and its watcher are kept as a pair, because removing a TextWatcher takes the
   * same instance that was added.
   */
  private View titleTextView;

  private TextWatcher titleTextWatcher;

  /**
   * Paired with desTextWatcher, like the title pair above.
   */
  private View desTextView;

  private TextWatcher desTextWatcher;

  @UiThread
  public CollectionCreateActivity_ViewBinding(CollectionCreateActivity target) {
    // With only the activity given, lookups search its whole window from the decor view down.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionCreateActivity_ViewBinding(final CollectionCreateActivity target, View source) {
    this.target = target;

    View view;
    // coverView is both a field and a click target, so it is found once as a View and cast
    // afterwards.
    view = Utils.findRequiredView(source, R.id.coverView, "field 'coverV' and method 'onClickCoverView'");
    target.coverV = Utils.castView(view, R.id.coverView, "field 'coverV'", FrescoImageView.class);
    coverViewClickView = view;
    // Debounced: clicks arriving almost together reach onClickCoverView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCoverView();
      }
    });
    target.coverMiddleWhiteV = Utils.findRequiredView(source, R.id.cover_middle_white, "field 'coverMiddleWhiteV'");
    view = Utils.findRequiredView(source, R.id.clear, "field 'clearV' and method 'onClickClear'");
    // clearV is a plain View, so no cast is needed.
    target.clearV = view;
    clearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "field 'titleV' and method 'onTitleTextChanged'");
    target.titleV = Utils.castView(view, R.id.title, "field 'titleV'", EditText.class);
    titleTextView = view;
    // Only onTextChanged is forwarded. The handler gets no text or positions and has to read
    // titleV itself.
    titleTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // This fires for every change, including text set from code with setText, so the handler
        // runs for those too.
        target.onTitleTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(titleTextWatcher);
    view = Utils.findRequiredView(source, R.id.des, "field 'desV' and method 'onDesTextChanged'");
    target.desV = Utils.castView(view, R.id.des, "field 'desV'", EditText.class);
    desTextView = view;
    desTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Like the title watcher, this passes no text and fires on changes set from code as well.
        target.onDesTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(desTextWatcher);
    // Plain lookups with no listener, so unbind only nulls these fields.
    target.totalTextV = Utils.findRequiredViewAsType(source, R.id.totalText, "field 'totalTextV'", TextView.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
  }

  /**
   * Calling unbind a second time throws. Listeners and watchers are removed so the views no
   * longer reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    CollectionCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the activity holds no view references from this binding.
    target.coverV = null;
    target.coverMiddleWhiteV = null;
    target.clearV = null;
    target.titleV = null;
    target.desV = null;
    target.totalTextV = null;
    target.loading = null;

    // Each removal goes through the same view stored at bind time, not a new lookup.
    coverViewClickView.setOnClickListener(null);
    coverViewClickView = null;
    clearClickView.setOnClickListener(null);
    clearClickView = null;
    ((TextView) titleTextView).removeTextChangedListener(titleTextWatcher);
    // The watcher is removed from its view just before this, and only then are both references
    // dropped.
    titleTextWatcher = null;
    titleTextView = null;
    ((TextView) desTextView).removeTextChangedListener(desTextWatcher);
    desTextWatcher = null;
    desTextView = null;
  }
}
