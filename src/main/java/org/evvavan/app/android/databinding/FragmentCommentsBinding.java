/*
 * Gives typed access to the views of the fragment_comments layout. The inflate methods build the
 * view tree from that layout and hand it to bind, which looks up fourteen child views by ID and
 * passes them with the root to the private constructor. Callers can also call bind directly on a
 * tree they inflated themselves. Either way, every lookup must succeed or no binding object is
 * made. The root must be a RelativeLayout, and getRoot returns it.
 */
package org.evvavan.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evvavan.app.android.R;

public final class FragmentCommentsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, while the child views are public final fields
   * set once in the constructor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCommentSend;

  @NonNull
  public final ImageView btnReplyRemove;

  @NonNull
  public final RecyclerView comments;

  @NonNull
  public final EditText fieldComment;

  @NonNull
  public final LinearLayout placeholder;

  @NonNull
  public final LinearLayout preloader;

  /**
   * Typed as CardView in this layout, while the other bindings in this package type their progress
   * field as LinearLayout, so code shared across these screens cannot treat the fields as one
   * type.
   */
  @NonNull
  public final CardView progress;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final LinearLayout reply;

  @NonNull
  public final TextView replyLabel;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final LinearLayout toolbarContent;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentCommentsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCommentSend, @NonNull ImageView btnReplyRemove,
      @NonNull RecyclerView comments, @NonNull EditText fieldComment,
      @NonNull LinearLayout placeholder, @NonNull LinearLayout preloader,
      @NonNull CardView progress, @NonNull SwipeRefreshLayout refresh, @NonNull LinearLayout reply,
      @NonNull TextView replyLabel, @NonNull LinearLayout toolbar, @NonNull ImageView toolbarBack,
      @NonNull LinearLayout toolbarContent, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.btnCommentSend = btnCommentSend;
    this.btnReplyRemove = btnReplyRemove;
    this.comments = comments;
    this.fieldComment = fieldComment;
    this.placeholder = placeholder;
    this.preloader = preloader;
    this.progress = progress;
    this.refresh = refresh;
    this.reply = reply;
    this.replyLabel = replyLabel;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarContent = toolbarContent;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view below lets the inflater still use parent to build layout
    // params, while attaching happens only on request. When attachToParent is true, parent must
    // not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a failed lookup it names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call and falling
    // through to the throw, so checking stops at the first missing view in this order. For
    // example, if fieldComment is absent, id is R.id.fieldComment: the three views before it were
    // found, and the ten after it are never looked for.
    missingId: {
      id = R.id.btnCommentSend;
      // findChildViewById searches the tree under rootView and returns null, rather than throwing,
      // when no view there carries the ID.
      ImageView btnCommentSend = ViewBindings.findChildViewById(rootView, id);
      if (btnCommentSend == null) {
        break missingId;
      }

      id = R.id.btnReplyRemove;
      ImageView btnReplyRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnReplyRemove == null) {
        break missingId;
      }

      id = R.id.comments;
      RecyclerView comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.fieldComment;
      EditText fieldComment = ViewBindings.findChildViewById(rootView, id);
      if (fieldComment == null) {
        break missingId;
      }

      id = R.id.placeholder;
      LinearLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.preloader;
      LinearLayout preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = R.id.progress;
      CardView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.reply;
      LinearLayout reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.replyLabel;
      TextView replyLabel = ViewBindings.findChildViewById(rootView, id);
      if (replyLabel == null) {
        break missingId;
      }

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

      id = R.id.toolbarContent;
      LinearLayout toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the root of the tree is not a RelativeLayout.
      return new FragmentCommentsBinding((RelativeLayout) rootView, btnCommentSend, btnReplyRemove,
          comments, fieldComment, placeholder, preloader, progress, refresh, reply, replyLabel,
          toolbar, toolbarBack, toolbarContent, toolbarTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. It
    // throws Resources.NotFoundException instead if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
