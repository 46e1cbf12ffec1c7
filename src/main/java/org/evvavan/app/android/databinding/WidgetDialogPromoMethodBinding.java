/*
 * Binds the widget_dialog_promo_method layout: a LinearLayout root holding btnSelect, description,
 * price and title TextViews, all required. inflate produces the view tree and hands its root to
 * bind. bind checks the children in that order and throws a NullPointerException naming the first
 * one absent. Otherwise it returns a binding whose fields point at the found views.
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

public final class WidgetDialogPromoMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSelect;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  private WidgetDialogPromoMethodBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSelect,
      @NonNull TextView description, @NonNull TextView price, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.description = description;
    this.price = price;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDialogPromoMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDialogPromoMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that the call returns it rather than parent. It is
    // attached afterwards only if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_dialog_promo_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDialogPromoMethodBinding bind(@NonNull View rootView) {
    int id;
    // The block is left at the first failed lookup with id unchanged. For example, if price and
    // title are both absent, id is R.id.price and the message names price.
    missingId: {
      id = R.id.btnSelect;
      TextView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a non-LinearLayout root throws
      // ClassCastException only in that case.
      return new WidgetDialogPromoMethodBinding((LinearLayout) rootView, btnSelect, description,
          price, title);
    }
    // getResourceName maps the numeric ID to its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
