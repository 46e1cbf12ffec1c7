/*
 * Binds the big tag layout, whose root is itself the single TextView, so the text field and
 * getRoot return the same object. inflate builds the layout and passes it to bind.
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

public final class WidgetTagscloudTagBigBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private WidgetTagscloudTagBigBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTagscloudTagBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTagscloudTagBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_tagscloud_tag_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTagscloudTagBigBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException labelled rootView, because the @NonNull
    // annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by id happens here: the root is cast directly, so a root that is not a TextView
    // throws ClassCastException.
    TextView text = (TextView) rootView;

    return new WidgetTagscloudTagBigBinding((TextView) rootView, text);
  }
}
