/*
 * Binds the widget_dialog_filter layout: a LinearLayout root with required filterBtn and
 * filterLabel TextViews. inflate builds the tree and passes the root to bind. bind looks up
 * filterBtn, then filterLabel, and throws a NullPointerException naming the first one absent. Both
 * root and rootView end up holding the layout root.
 */
package org.evvavan.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evvavan.app.android.R;

public final class WidgetDialogFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView filterBtn;

  @NonNull
  public final TextView filterLabel;

  /**
   * The same object as root. bind casts the root once more and passes it for both fields.
   */
  @NonNull
  public final LinearLayout rootView;

  private WidgetDialogFilterBinding(@NonNull LinearLayout root, @NonNull TextView filterBtn,
      @NonNull TextView filterLabel, @NonNull LinearLayout rootView) {
    this.root = root;
    this.filterBtn = filterBtn;
    this.filterLabel = filterLabel;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WidgetDialogFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDialogFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root for bind. parent is needed
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_dialog_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDialogFilterBinding bind(@NonNull View rootView) {
    int id;
    // If filterBtn is missing, the message names it even when filterLabel is missing too, because
    // the block is left at the first failure.
    missingId: {
      id = R.id.filterBtn;
      TextView filterBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterBtn == null) {
        break missingId;
      }

      id = R.id.filterLabel;
      TextView filterLabel = ViewBindings.findChildViewById(rootView, id);
      if (filterLabel == null) {
        break missingId;
      }

      // The cast happens after both lookups, so a missing child is reported before a wrong root
      // type throws ClassCastException.
      LinearLayout rootView2 = (LinearLayout) rootView;

      return new WidgetDialogFilterBinding((LinearLayout) rootView, filterBtn, filterLabel,
          rootView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
