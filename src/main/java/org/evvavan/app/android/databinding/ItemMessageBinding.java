/*
 * Wraps the views of the item_message layout in a holder with one final field per required view,
 * so the text, date and seen views can be set directly. inflate creates the row from the layout
 * and hands it to bind. bind casts the root to LinearLayout and then resolves four children by id
 * in a fixed order. It fails with a NullPointerException on the first child that is absent.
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

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This shares its object with the root view, because bind assigns it from the cast root instead
   * of searching for a child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout messageWrapper;

  @NonNull
  public final TextView seen;

  @NonNull
  public final TextView text;

  private ItemMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView date, @NonNull LinearLayout messageWrapper, @NonNull TextView seen,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.container = container;
    this.date = date;
    this.messageWrapper = messageWrapper;
    this.seen = seen;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. Adding the view to the parent happens below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // This cast happens before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even if all of its children exist.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.messageWrapper;
      LinearLayout messageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (messageWrapper == null) {
        break missingId;
      }

      id = R.id.seen;
      TextView seen = ViewBindings.findChildViewById(rootView, id);
      if (seen == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemMessageBinding((LinearLayout) rootView, container, date, messageWrapper, seen,
          text);
    }
    // id still carries the value set just before the failed lookup, so the message names that
    // view. When several views are missing, date is reported, because it is searched first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
