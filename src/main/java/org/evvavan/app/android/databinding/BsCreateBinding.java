/*
 * Gives typed access to the five LinearLayout children of the R.layout.bs_create layout. The
 * inflate overloads build that layout and pass its root to bind. bind finds each child by id and
 * throws a NullPointerException naming the first absent one, so every field of a returned binding
 * is set.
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

public final class BsCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAiGenerateImage;

  @NonNull
  public final LinearLayout btnAiGenerateText;

  @NonNull
  public final LinearLayout btnCreateBlog;

  @NonNull
  public final LinearLayout btnCreateBook;

  @NonNull
  public final LinearLayout btnCreatePoem;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private BsCreateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnAiGenerateImage,
      @NonNull LinearLayout btnAiGenerateText, @NonNull LinearLayout btnCreateBlog,
      @NonNull LinearLayout btnCreateBook, @NonNull LinearLayout btnCreatePoem) {
    this.rootView = rootView;
    this.btnAiGenerateImage = btnAiGenerateImage;
    this.btnAiGenerateText = btnAiGenerateText;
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
  public static BsCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. A non-null parent may only supply layout parameters,
    // and attaching happens in the next step.
    View root = inflater.inflate(R.layout.bs_create, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsCreateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the first null breaks out of the block. For example, if
    // only btnCreateBook is missing, id stays R.id.btnCreateBook and the message names that
    // resource.
    missingId: {
      id = R.id.btnAiGenerateImage;
      LinearLayout btnAiGenerateImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAiGenerateImage == null) {
        break missingId;
      }

      id = R.id.btnAiGenerateText;
      LinearLayout btnAiGenerateText = ViewBindings.findChildViewById(rootView, id);
      if (btnAiGenerateText == null) {
        break missingId;
      }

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

      // The root must be a LinearLayout; any other type fails this cast with a ClassCastException.
      return new BsCreateBinding((LinearLayout) rootView, btnAiGenerateImage, btnAiGenerateText,
          btnCreateBlog, btnCreateBook, btnCreatePoem);
    }
    // Reached only through a break, at which point id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
