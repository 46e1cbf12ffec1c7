/*
 * Binds the tag layout, whose root view is the one TextView, so the text field and getRoot hold
 * the same object. inflate builds the layout and hands it to bind.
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

public final class WidgetTagscloudTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private WidgetTagscloudTagBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTagscloudTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTagscloudTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_tagscloud_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTagscloudTagBinding bind(@NonNull View rootView) {
    // A null root fails at once with a NullPointerException labelled rootView, since the @NonNull
    // annotation is not checked at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly and not searched by id; a root of any type other than TextView
    // throws ClassCastException.
    TextView text = (TextView) rootView;

    return new WidgetTagscloudTagBinding((TextView) rootView, text);
  }
}
