/*
 * Binds the widget_dialog_empty_separator layout, whose whole content is a single TextView root.
 * The binding therefore holds only that root and does no child lookups.
 */
package org.evvavan.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.evvavan.app.android.R;

public final class WidgetDialogEmptySeparatorBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private WidgetDialogEmptySeparatorBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDialogEmptySeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDialogEmptySeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_dialog_empty_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDialogEmptySeparatorBinding bind(@NonNull View rootView) {
    // With no lookups, this check is the only guard against a null root. It throws a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView. Any other type throws ClassCastException here.
    return new WidgetDialogEmptySeparatorBinding((TextView) rootView);
  }
}
