/*
 * Binds the tab_general layout, whose root is itself a TextView, so bind needs no child lookups
 * and both title and getRoot return the same view.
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

public final class TabGeneralBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private TabGeneralBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabGeneralBinding bind(@NonNull View rootView) {
    // No lookup here could fail first, so this explicit check is what turns a null root into a
    // NullPointerException carrying the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView. Any other root type throws ClassCastException here.
    TextView title = (TextView) rootView;
    return new TabGeneralBinding((TextView) rootView, title);
  }
}
