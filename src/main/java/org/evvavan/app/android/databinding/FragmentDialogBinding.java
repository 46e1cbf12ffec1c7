/*
 * Binds the fragment_dialog layout, whose root is a RelativeLayout, to typed references for a
 * message list, a text field and send button, a progress container, and a toolbar with back button
 * and user name, online, photo and status views. inflate builds the tree from the layout resource
 * and delegates to bind. bind checks the twelve required children one by one in declaration order,
 * then either returns a binding holding all of them or throws naming the first missing id. The
 * fields are final and point at the live views, so callers change the screen through them.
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

public final class FragmentDialogBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout toolbarContent;

  @NonNull
  public final LinearLayout toolbarUser;

  @NonNull
  public final TextView toolbarUserFullname;

  @NonNull
  public final TextView toolbarUserOnline;

  @NonNull
  public final ImageView toolbarUserPhoto;

  @NonNull
  public final TextView toolbarUserStatus;

  private FragmentDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnMessageSend, @NonNull EditText fieldMessage,
      @NonNull RecyclerView messagesRecyclerView, @NonNull LinearLayout progress,
      @NonNull LinearLayout toolbar, @NonNull ImageView toolbarBack,
      @NonNull LinearLayout toolbarContent, @NonNull LinearLayout toolbarUser,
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
    this.toolbarUser = toolbarUser;
    this.toolbarUserFullname = toolbarUserFullname;
    this.toolbarUserOnline = toolbarUserOnline;
    this.toolbarUserPhoto = toolbarUserPhoto;
    this.toolbarUserStatus = toolbarUserStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view given to bind, narrowed to RelativeLayout by the cast made there.
    return rootView;
  }

  @NonNull
  public static FragmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). Without a parent, the root's layout attributes get
    // no container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attachToRoot false returns the layout root instead of
    // parent, so bind always receives the fragment_dialog root.
    View root = inflater.inflate(R.layout.fragment_dialog, parent, false);
    if (attachToParent) {
      // Attachment is done here as one separate addView, so parent gains exactly one child and the
      // binding still wraps the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out so its resource name can be reported.
    int id;
    // Each break skips the constructor and lands at the resource-name lookup, so id always names
    // the child that failed.
    missingId: {
      id = R.id.btnMessageSend;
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

      // R.id.toolbar is the same constant other bindings use. Lookups search only under rootView,
      // so this binding finds the toolbar inside its own layout.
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

      id = R.id.toolbarUser;
      LinearLayout toolbarUser = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUser == null) {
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

      // The cast requires the layout root to be a RelativeLayout. If it is not, a
      // ClassCastException is thrown here after all twelve lookups have passed.
      return new FragmentDialogBinding((RelativeLayout) rootView, btnMessageSend, fieldMessage,
          messagesRecyclerView, progress, toolbar, toolbarBack, toolbarContent, toolbarUser,
          toolbarUserFullname, toolbarUserOnline, toolbarUserPhoto, toolbarUserStatus);
    }
    // getResourceName turns the numeric id into a package:type/entry name, for example one ending
    // in id/toolbarUserStatus when that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
