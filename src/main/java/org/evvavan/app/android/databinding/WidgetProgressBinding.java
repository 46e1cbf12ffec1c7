/*
 * Wraps the views of the progress layout in typed fields: a background text view, a card holding
 * the content and an inner relative layout. inflate builds the layout and passes its root to bind.
 * bind looks up each of the three children by id and either returns a binding that holds them with
 * the root or throws, naming the first id it did not find.
 */
package org.evvavan.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evvavan.app.android.R;

public final class WidgetProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogBackground;

  @NonNull
  public final CardView dialogContent;

  @NonNull
  public final RelativeLayout dialogRootView;

  private WidgetProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogBackground, @NonNull CardView dialogContent,
      @NonNull RelativeLayout dialogRootView) {
    this.rootView = rootView;
    this.dialogBackground = dialogBackground;
    this.dialogContent = dialogContent;
    this.dialogRootView = dialogRootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout attributes get no parent to build layout params from,
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetProgressBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup returns null, the block is left with id still set to the id just searched, so
    // getResourceName can name that view in the exception.
    missingId: {
      id = R.id.dialogBackground;
      TextView dialogBackground = ViewBindings.findChildViewById(rootView, id);
      if (dialogBackground == null) {
        break missingId;
      }

      id = R.id.dialogContent;
      CardView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialogRootView;
      RelativeLayout dialogRootView = ViewBindings.findChildViewById(rootView, id);
      if (dialogRootView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException; dialogRootView
      // is a separate child found by id, not the root.
      return new WidgetProgressBinding((RelativeLayout) rootView, dialogBackground, dialogContent,
          dialogRootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
