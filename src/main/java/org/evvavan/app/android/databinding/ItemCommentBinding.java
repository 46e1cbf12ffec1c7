/*
 * Binds the item_comment layout. inflate creates the tree and optionally attaches it, and bind
 * resolves eleven required children of the LinearLayout root, including a btnLoadReplies container
 * with its own label and ProgressBar. The lookups go in a fixed order and the first absent id
 * becomes the exception message, so a returned holder has every field non-null. The root is stored
 * twice, privately for getRoot and in the public rootView field.
 */
package org.evvavan.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evvavan.app.android.R;

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final LinearLayout btnLoadReplies;

  @NonNull
  public final TextView btnLoadRepliesLabel;

  /**
   * Each lookup in bind is typed by its assignment. If the layout puts a different view type under
   * this id, binding fails with a ClassCastException instead of the missing-id exception.
   */
  @NonNull
  public final ProgressBar btnLoadRepliesProgress;

  @NonNull
  public final TextView btnRemove;

  @NonNull
  public final TextView btnReply;

  @NonNull
  public final TextView chapter;

  @NonNull
  public final TextView date;

  /**
   * The same LinearLayout as rootView_, passed twice by bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView userFullname;

  @NonNull
  public final ImageView userPRO;

  @NonNull
  public final ImageView userPhoto;

  private ItemCommentBinding(@NonNull LinearLayout rootView_,
      @NonNull LinearLayout btnLoadReplies, @NonNull TextView btnLoadRepliesLabel,
      @NonNull ProgressBar btnLoadRepliesProgress, @NonNull TextView btnRemove,
      @NonNull TextView btnReply, @NonNull TextView chapter, @NonNull TextView date,
      @NonNull LinearLayout rootView, @NonNull TextView text, @NonNull TextView userFullname,
      @NonNull ImageView userPRO, @NonNull ImageView userPhoto) {
    this.rootView_ = rootView_;
    this.btnLoadReplies = btnLoadReplies;
    this.btnLoadRepliesLabel = btnLoadRepliesLabel;
    this.btnLoadRepliesProgress = btnLoadRepliesProgress;
    this.btnRemove = btnRemove;
    this.btnReply = btnReply;
    this.chapter = chapter;
    this.date = date;
    this.rootView = rootView;
    this.text = text;
    this.userFullname = userFullname;
    this.userPRO = userPRO;
    this.userPhoto = userPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, the parent only shapes the root's layout params. When it is
   * true, addView attaches the root, so parent must then be non-null.
   */
  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The three load-replies views are checked first. If btnLoadRepliesLabel is absent,
      // btnLoadReplies passes and the second check breaks, so the message names the label even
      // when later views are missing too.
      id = R.id.btnLoadReplies;
      LinearLayout btnLoadReplies = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadReplies == null) {
        break missingId;
      }

      id = R.id.btnLoadRepliesLabel;
      TextView btnLoadRepliesLabel = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadRepliesLabel == null) {
        break missingId;
      }

      id = R.id.btnLoadRepliesProgress;
      ProgressBar btnLoadRepliesProgress = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadRepliesProgress == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      TextView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btnReply;
      TextView btnReply = ViewBindings.findChildViewById(rootView, id);
      if (btnReply == null) {
        break missingId;
      }

      id = R.id.chapter;
      TextView chapter = ViewBindings.findChildViewById(rootView, id);
      if (chapter == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The root is cast after date and before text because it also fills the rootView field. A
      // root of another type throws ClassCastException only after the first seven views were
      // found.
      LinearLayout view = (LinearLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.userFullname;
      TextView userFullname = ViewBindings.findChildViewById(rootView, id);
      if (userFullname == null) {
        break missingId;
      }

      id = R.id.userPRO;
      ImageView userPRO = ViewBindings.findChildViewById(rootView, id);
      if (userPRO == null) {
        break missingId;
      }

      id = R.id.userPhoto;
      ImageView userPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      return new ItemCommentBinding((LinearLayout) rootView, btnLoadReplies, btnLoadRepliesLabel,
          btnLoadRepliesProgress, btnRemove, btnReply, chapter, date, view, text, userFullname,
          userPRO, userPhoto);
    }
    // id still holds the failing lookup's id here, and getResourceName expands it to
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
