/*
 * Binds the views of the activity_purchase_neo layout. That layout has a RelativeLayout root, five
 * numbered pairs of buy and price TextViews, a navigation bar, a preloader container and a toolbar
 * with a back icon and a title. inflate() always builds the tree detached and optionally attaches
 * it to a parent, then delegates to bind(). bind() resolves all fifteen children in a fixed order
 * and returns a binding only when every one exists; otherwise it throws naming the first missing
 * id. Every field is final and non-null once constructed.
 */
package org.evvavan.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evvavan.app.android.R;

public final class ActivityPurchaseNeoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView level1buy;

  @NonNull
  public final TextView level1price;

  @NonNull
  public final TextView level2buy;

  @NonNull
  public final TextView level2price;

  @NonNull
  public final TextView level3buy;

  @NonNull
  public final TextView level3price;

  @NonNull
  public final TextView level4buy;

  @NonNull
  public final TextView level4price;

  @NonNull
  public final TextView level5buy;

  @NonNull
  public final TextView level5price;

  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final LinearLayout preloader;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityPurchaseNeoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView level1buy, @NonNull TextView level1price, @NonNull TextView level2buy,
      @NonNull TextView level2price, @NonNull TextView level3buy, @NonNull TextView level3price,
      @NonNull TextView level4buy, @NonNull TextView level4price, @NonNull TextView level5buy,
      @NonNull TextView level5price, @NonNull LinearLayout navigationBar,
      @NonNull LinearLayout preloader, @NonNull LinearLayout toolbar, @NonNull ImageView toolbarBack,
      @NonNull TextView toolbarTitle) {
    // The arguments are stored as given; null checks have already been done in bind().
    this.rootView = rootView;
    this.level1buy = level1buy;
    this.level1price = level1price;
    this.level2buy = level2buy;
    this.level2price = level2price;
    this.level3buy = level3buy;
    this.level3price = level3price;
    this.level4buy = level4buy;
    this.level4price = level4price;
    this.level5buy = level5buy;
    this.level5price = level5price;
    this.navigationBar = navigationBar;
    this.preloader = preloader;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Exposes the root for use as the activity's content view or for attaching elsewhere.
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseNeoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling inflate with a null parent and false, so the tree is built without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseNeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so that the inflater returns the new layout root instead of the
    // parent.
    View root = inflater.inflate(R.layout.activity_purchase_neo, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true, since addView is called
      // on it without a check.
      parent.addView(root);
    }
    // bind() runs after any attachment, so a missing view throws only once the tree is already in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseNeoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Id is assigned before each lookup so that a break leaves it pointing at the view that was
      // not found.
      id = R.id.level1buy;
      // The search runs through the descendants of rootView; a missing id yields null rather than
      // an exception.
      TextView level1buy = ViewBindings.findChildViewById(rootView, id);
      if (level1buy == null) {
        break missingId;
      }

      id = R.id.level1price;
      TextView level1price = ViewBindings.findChildViewById(rootView, id);
      if (level1price == null) {
        break missingId;
      }

      id = R.id.level2buy;
      TextView level2buy = ViewBindings.findChildViewById(rootView, id);
      if (level2buy == null) {
        break missingId;
      }

      id = R.id.level2price;
      TextView level2price = ViewBindings.findChildViewById(rootView, id);
      if (level2price == null) {
        break missingId;
      }

      id = R.id.level3buy;
      TextView level3buy = ViewBindings.findChildViewById(rootView, id);
      if (level3buy == null) {
        break missingId;
      }

      id = R.id.level3price;
      TextView level3price = ViewBindings.findChildViewById(rootView, id);
      if (level3price == null) {
        break missingId;
      }

      id = R.id.level4buy;
      TextView level4buy = ViewBindings.findChildViewById(rootView, id);
      if (level4buy == null) {
        break missingId;
      }

      id = R.id.level4price;
      TextView level4price = ViewBindings.findChildViewById(rootView, id);
      if (level4price == null) {
        break missingId;
      }

      id = R.id.level5buy;
      TextView level5buy = ViewBindings.findChildViewById(rootView, id);
      if (level5buy == null) {
        break missingId;
      }

      id = R.id.level5price;
      TextView level5price = ViewBindings.findChildViewById(rootView, id);
      if (level5price == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      LinearLayout navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.preloader;
      LinearLayout preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      // The toolbar's id is looked up after the navigation views and before the back icon and
      // title.
      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBack;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // All fifteen lookups succeeded. The cast throws ClassCastException if the layout root is
      // not a RelativeLayout.
      return new ActivityPurchaseNeoBinding((RelativeLayout) rootView, level1buy, level1price,
          level2buy, level2price, level3buy, level3price, level4buy, level4price, level5buy,
          level5price, navigationBar, preloader, toolbar, toolbarBack, toolbarTitle);
    }
    // Resource names come out as "package:id/entry", for example
    // "org.evvavan.app.android:id/level3price", which names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because the block is left at the first failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
