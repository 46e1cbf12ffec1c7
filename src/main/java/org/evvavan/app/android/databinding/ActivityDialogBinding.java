/*
 * Binds the views of the activity_dialog layout, a RelativeLayout root with a message field, a
 * send button, a message list, a progress container and a toolbar holding user details. inflate()
 * builds the layout and hands the root to bind(), and bind() can also be called on an already
 * inflated view. bind() looks up each required child by id and either returns a binding that holds
 * all of them or throws naming the first id it could not find. The fields are final and set once,
 * so a binding reflects the tree it was bound to.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evvavan.app.android.R;

public final class ActivityDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnMessageSend;

  @NonNull
  public final EditText fieldMessage;

  @NonNull
  public final RecyclerView messagesRecyclerView;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  /**
   * A container inside the toolbar area, found by its own id.
   */
  @NonNull
  public final LinearLayout toolbarContent;

  @NonNull
  public final TextView toolbarUserFullname;

  @NonNull
  public final TextView toolbarUserOnline;

  @NonNull
  public final ImageView toolbarUserPhoto;

  @NonNull
  public final TextView toolbarUserStatus;

  private ActivityDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnMessageSend,
      @NonNull EditText fieldMessage, @NonNull RecyclerView messagesRecyclerView,
      @NonNull LinearLayout progress, @NonNull LinearLayout toolbar,
      @NonNull ImageView toolbarBack, @NonNull LinearLayout toolbarContent,
      @NonNull TextView toolbarUserFullname, @NonNull TextView toolbarUserOnline,
      @NonNull ImageView toolbarUserPhoto, @NonNull TextView toolbarUserStatus) {
    this.rootView = rootView;
    this.btnMessageSend = btnMessageSend;
    this.fieldMessage = fieldMessage;
    this.messagesRecyclerView = messagesRecyclerView;
    this.progress = progress;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarContent = toolbarContent;
    this.toolbarUserFullname = toolbarUserFullname;
    this.toolbarUserOnline = toolbarUserOnline;
    this.toolbarUserPhoto = toolbarUserPhoto;
    this.toolbarUserStatus = toolbarUserStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the object that bind() received, not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static ActivityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so layout params from a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false so that it returns the new root itself; attaching, when
    // asked for, is done separately below.
    View root = inflater.inflate(R.layout.activity_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow the layout's field order, so when several views are missing, the error
      // names the first one in this sequence.
      id = R.id.btnMessageSend;
      // The search covers the descendants of rootView.
      ImageView btnMessageSend = ViewBindings.findChildViewById(rootView, id);
      if (btnMessageSend == null) {
        break missingId;
      }

      id = R.id.fieldMessage;
      EditText fieldMessage = ViewBindings.findChildViewById(rootView, id);
      if (fieldMessage == null) {
        break missingId;
      }

      id = R.id.messagesRecyclerView;
      RecyclerView messagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (messagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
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

      id = R.id.toolbarUserFullname;
      TextView toolbarUserFullname = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUserFullname == null) {
        break missingId;
      }

      id = R.id.toolbarUserOnline;
      TextView toolbarUserOnline = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUserOnline == null) {
        break missingId;
      }

      id = R.id.toolbarUserPhoto;
      ImageView toolbarUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUserPhoto == null) {
        break missingId;
      }

      id = R.id.toolbarUserStatus;
      TextView toolbarUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUserStatus == null) {
        break missingId;
      }

      // All eleven children were found. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new ActivityDialogBinding((RelativeLayout) rootView, btnMessageSend, fieldMessage,
          messagesRecyclerView, progress, toolbar, toolbarBack, toolbarContent,
          toolbarUserFullname, toolbarUserOnline, toolbarUserPhoto, toolbarUserStatus);
    }
    // The message carries the full resource name, for example
    // "org.evvavan.app.android:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, and id still holds the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
