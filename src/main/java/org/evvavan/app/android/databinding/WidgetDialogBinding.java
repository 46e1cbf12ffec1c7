/*
 * Binds the widget_dialog layout: a RelativeLayout root with a title, message, card content, a
 * scrollable list, background, and positive, negative and separator button views. inflate builds
 * the tree and passes its root to bind. bind looks up ten required children in a fixed order and
 * stops at the first absent one with a NullPointerException naming it. The binding holds the outer
 * root separately from a child whose ID is rootView.
 */
package org.evvavan.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evvavan.app.android.R;

public final class WidgetDialogBinding implements ViewBinding {
  /**
   * The top RelativeLayout that inflate returns and getRoot exposes. It is distinct from the
   * rootView field.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView background;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final TextView btnSeparator;

  @NonNull
  public final CardView content;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final ScrollView listScroll;

  @NonNull
  public final TextView message;

  /**
   * A child RelativeLayout found by its own ID, rootView, not the layout root. Code that needs the
   * top view should use getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  private WidgetDialogBinding(@NonNull RelativeLayout root, @NonNull TextView background,
      @NonNull TextView btnNegative, @NonNull TextView btnPositive, @NonNull TextView btnSeparator,
      @NonNull CardView content, @NonNull LinearLayout list, @NonNull ScrollView listScroll,
      @NonNull TextView message, @NonNull RelativeLayout rootView, @NonNull TextView title) {
    this.root = root;
    this.background = background;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.btnSeparator = btnSeparator;
    this.content = content;
    this.list = list;
    this.listScroll = listScroll;
    this.message = message;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WidgetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached means inflate returns the RelativeLayout root rather than parent.
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.widget_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go background, btnNegative, btnPositive, btnSeparator, content, list, listScroll,
    // message, rootView, title. For example, with message and title both absent, id is left at
    // R.id.message and the error names message.
    missingId: {
      id = R.id.background;
      TextView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btnNegative;
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.btnSeparator;
      TextView btnSeparator = ViewBindings.findChildViewById(rootView, id);
      if (btnSeparator == null) {
        break missingId;
      }

      id = R.id.content;
      CardView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.listScroll;
      ScrollView listScroll = ViewBindings.findChildViewById(rootView, id);
      if (listScroll == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The local is named rootView2 because the parameter already uses rootView. This lookup
      // targets the child with that ID, not the parameter itself.
      id = R.id.rootView;
      RelativeLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The parameter is cast for the root field while rootView2 fills the rootView field, so the
      // two fields hold different views. A non-RelativeLayout root throws ClassCastException only
      // after every lookup succeeds.
      return new WidgetDialogBinding((RelativeLayout) rootView, background, btnNegative,
          btnPositive, btnSeparator, content, list, listScroll, message, rootView2, title);
    }
    // getResourceName converts the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
