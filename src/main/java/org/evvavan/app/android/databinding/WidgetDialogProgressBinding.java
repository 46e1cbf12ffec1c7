/*
 * Binds the widget_dialog_progress layout, whose binding exposes only the LinearLayout root and no
 * child views. inflate creates the tree and bind wraps its root after a null check and a cast.
 */
package org.evvavan.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.evvavan.app.android.R;

public final class WidgetDialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WidgetDialogProgressBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDialogProgressBinding bind(@NonNull View rootView) {
    // No child lookup exists to fail, so this check turns a null root into a NullPointerException
    // labelled rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout throws ClassCastException here.
    return new WidgetDialogProgressBinding((LinearLayout) rootView);
  }
}
