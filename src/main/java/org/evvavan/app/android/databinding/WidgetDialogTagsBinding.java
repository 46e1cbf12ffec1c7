/*
 * Wraps the views of the tag dialog layout in typed fields, so callers reach the add button, the
 * tag input, the tag cloud and its wrapper without looking them up. Callers get an instance
 * through inflate, which builds the layout and passes its root to bind, or through bind alone on a
 * view that already exists. bind checks each required child and fails on the first one it cannot
 * find.
 */
package org.evvavan.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evvavan.app.android.R;
import org.evvavan.app.android.ui.widget.TagsCloud;

public final class WidgetDialogTagsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it holds the same object as the public rootView field, since bind passes
   * the one root view for both.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView addTagBtn;

  @NonNull
  public final EditText fieldTag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TagsCloud tags;

  @NonNull
  public final LinearLayout tagsWrapper;

  private WidgetDialogTagsBinding(@NonNull LinearLayout rootView_, @NonNull TextView addTagBtn,
      @NonNull EditText fieldTag, @NonNull LinearLayout rootView2, @NonNull TagsCloud tags,
      @NonNull LinearLayout tagsWrapper) {
    this.rootView_ = rootView_;
    this.addTagBtn = addTagBtn;
    this.fieldTag = fieldTag;
    this.rootView = rootView2;
    this.tags = tags;
    this.tagsWrapper = tagsWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static WidgetDialogTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDialogTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that fit it, but attaching
    // happens in the next step instead; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.widget_dialog_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDialogTagsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so when a lookup returns null and the code breaks
    // out of this block, id still names that view for the error below.
    missingId: {
      id = R.id.addTagBtn;
      TextView addTagBtn = ViewBindings.findChildViewById(rootView, id);
      if (addTagBtn == null) {
        break missingId;
      }

      id = R.id.fieldTag;
      EditText fieldTag = ViewBindings.findChildViewById(rootView, id);
      if (fieldTag == null) {
        break missingId;
      }

      // The root itself is the LinearLayout; a root of another type throws ClassCastException
      // here, before the last two lookups run.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.tags;
      TagsCloud tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tagsWrapper;
      LinearLayout tagsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (tagsWrapper == null) {
        break missingId;
      }

      return new WidgetDialogTagsBinding((LinearLayout) rootView, addTagBtn, fieldTag, rootView2,
          tags, tagsWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into a readable resource name, so the message says
    // which required view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
