/*
 * Binds the item_book_flexible layout: a LinearLayout row with a bookImageWrapper container, an
 * image, current and old price texts inside a price container, a title and a user name. inflate
 * builds the row and hands it to bind. bind looks up seven children in order, casts the root
 * partway through, and returns a binding whose private rootView_ and public rootView both name
 * that root. The first child not found stops bind with a NullPointerException naming its resource
 * id.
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

public final class ItemBookFlexibleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final RelativeLayout bookImageWrapper;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView priceCurrent;

  @NonNull
  public final TextView priceOld;

  @NonNull
  public final LinearLayout priceView;

  /**
   * Same object as rootView_, since bind passes one cast result to both.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userFullname;

  private ItemBookFlexibleBinding(@NonNull LinearLayout rootView_,
      @NonNull RelativeLayout bookImageWrapper, @NonNull ImageView image,
      @NonNull TextView priceCurrent, @NonNull TextView priceOld, @NonNull LinearLayout priceView,
      @NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView userFullname) {
    this.rootView_ = rootView_;
    this.bookImageWrapper = bookImageWrapper;
    this.image = image;
    this.priceCurrent = priceCurrent;
    this.priceOld = priceOld;
    this.priceView = priceView;
    this.rootView = rootView;
    this.title = title;
    this.userFullname = userFullname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemBookFlexibleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookFlexibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row's own root even when parent is given.
    // parent then serves only for layout params until addView attaches it.
    View root = inflater.inflate(R.layout.item_book_flexible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookFlexibleBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.bookImageWrapper;
      RelativeLayout bookImageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bookImageWrapper == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.priceCurrent;
      TextView priceCurrent = ViewBindings.findChildViewById(rootView, id);
      if (priceCurrent == null) {
        break missingId;
      }

      id = R.id.priceOld;
      TextView priceOld = ViewBindings.findChildViewById(rootView, id);
      if (priceOld == null) {
        break missingId;
      }

      id = R.id.priceView;
      LinearLayout priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      // The root itself fills the rootView slot, so no lookup is done for it. Because this cast
      // sits between the priceView and title lookups, a root that is not a LinearLayout throws
      // ClassCastException only after the first five children are found.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.userFullname;
      TextView userFullname = ViewBindings.findChildViewById(rootView, id);
      if (userFullname == null) {
        break missingId;
      }

      // Argument order follows the constructor: rootView_ comes first for getRoot and again
      // seventh for the public rootView field.
      return new ItemBookFlexibleBinding(rootView_, bookImageWrapper, image,
          priceCurrent, priceOld, priceView, rootView_, title, userFullname);
    }
    // Reached only through a break, with id left at its last assigned value. For example, it is
    // R.id.userFullname if every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
