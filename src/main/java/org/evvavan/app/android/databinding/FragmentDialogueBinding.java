/*
 * Gives typed access to the twelve views of the fragment_dialogue layout, stored with its
 * RelativeLayout root. The inflate methods create the tree from that layout and pass it to bind.
 * bind resolves each ID in a fixed order and constructs the binding only when all twelve are
 * present; otherwise it throws. Code that already holds an inflated tree can call bind on it
 * directly.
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

public final class FragmentDialogueBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot; the twelve child views are public final fields, assigned
   * once by the constructor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnMessageSend;

  @NonNull
  public final EditText fieldMessage;

  @NonNull
  public final RecyclerView messagesRecyclerView;

  /**
   * A LinearLayout here, the same as in the dialogues and feed bindings, but the comments binding
   * types its progress field as CardView.
   */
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

  /**
   * Private, so the only way to get an instance is through bind, which passes it non-null views
   * only.
   */
  private FragmentDialogueBinding(@NonNull RelativeLayout rootView,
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
    return rootView;
  }

  @NonNull
  public static FragmentDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the caller decides
    // where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for building layout params and never attaches the view itself;
    // attaching happens below, by hand and only when asked. A true attachToParent with a null
    // parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_dialogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogueBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a lookup fails it still holds the ID that failed and is
    // used for the error message.
    int id;
    // A null result breaks out of this labeled block past the return, straight to the throw. With
    // toolbarUser missing, for example, the seven views before it were found, the four after it
    // are skipped, and the message names R.id.toolbarUser.
    missingId: {
      id = R.id.btnMessageSend;
      // The lookup covers the tree under rootView and yields null rather than an exception when
      // the ID is absent.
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

      // Runs only once every lookup has found its view. The cast throws ClassCastException if the
      // tree's root is not a RelativeLayout.
      return new FragmentDialogueBinding((RelativeLayout) rootView, btnMessageSend, fieldMessage,
          messagesRecyclerView, progress, toolbar, toolbarBack, toolbarContent, toolbarUser,
          toolbarUserFullname, toolbarUserOnline, toolbarUserPhoto, toolbarUserStatus);
    }
    // Builds a readable package:type/entry name from the numeric ID. If the resources do not
    // define that ID, this call throws Resources.NotFoundException before the NullPointerException
    // below is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
