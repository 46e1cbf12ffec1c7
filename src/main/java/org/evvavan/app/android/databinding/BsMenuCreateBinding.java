/*
 * Binds the three views of the create menu layout to typed fields. Both inflate overloads inflate
 * R.layout.bs_menu_create and pass the root to bind, which requires all three children by ID
 * before the private constructor stores them.
 */
package org.evvavan.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evvavan.app.android.R;

public final class BsMenuCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCreateBlog;

  @NonNull
  public final LinearLayout btnCreateBook;

  @NonNull
  public final LinearLayout btnCreatePoem;

  private BsMenuCreateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnCreateBlog,
      @NonNull LinearLayout btnCreateBook, @NonNull LinearLayout btnCreatePoem) {
    this.rootView = rootView;
    this.btnCreateBlog = btnCreateBlog;
    this.btnCreateBook = btnCreateBook;
    this.btnCreatePoem = btnCreatePoem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsMenuCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsMenuCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned. The view is attached below only when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.bs_menu_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsMenuCreateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and stops at the first one that is missing.
    int id;
    // Each lookup sets id first, so a break leaves the failing ID for the exception. If
    // btnCreateBook alone is missing, the message names btnCreateBook.
    missingId: {
      id = R.id.btnCreateBlog;
      LinearLayout btnCreateBlog = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateBlog == null) {
        break missingId;
      }

      id = R.id.btnCreateBook;
      LinearLayout btnCreateBook = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateBook == null) {
        break missingId;
      }

      id = R.id.btnCreatePoem;
      LinearLayout btnCreatePoem = ViewBindings.findChildViewById(rootView, id);
      if (btnCreatePoem == null) {
        break missingId;
      }

      // Casting the root to LinearLayout runs last and throws ClassCastException for any other
      // root type.
      return new BsMenuCreateBinding((LinearLayout) rootView, btnCreateBlog, btnCreateBook,
          btnCreatePoem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
