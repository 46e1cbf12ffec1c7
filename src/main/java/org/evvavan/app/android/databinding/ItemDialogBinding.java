/*
 * Holds typed references to the views of the item_dialog layout so callers can reach them without
 * repeated id lookups. Callers either inflate the layout through one of the inflate methods or
 * pass an already inflated view to bind. Both paths end in bind, which looks up each required
 * child by id and builds the holder only if all of them are present. A missing child stops the
 * lookup and raises a NullPointerException naming its resource id. The root itself must be a
 * LinearLayout, because bind casts it without a type check.
 */
package org.evvavan.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evvavan.app.android.R;

public final class ItemDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnDialog;

  @NonNull
  public final ImageView btnMenu;

  /**
   * This is the same object as the root returned by getRoot, because bind fills it from the cast
   * root rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView lastMessageDate;

  @NonNull
  public final TextView lastMessageText;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userPRO;

  @NonNull
  public final ImageView userPhoto;

  private ItemDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnDialog,
      @NonNull ImageView btnMenu, @NonNull LinearLayout container,
      @NonNull TextView lastMessageDate, @NonNull TextView lastMessageText,
      @NonNull TextView userName, @NonNull ImageView userPRO, @NonNull ImageView userPhoto) {
    this.rootView = rootView;
    this.btnDialog = btnDialog;
    this.btnMenu = btnMenu;
    this.container = container;
    this.lastMessageDate = lastMessageDate;
    this.lastMessageText = lastMessageText;
    this.userName = userName;
    this.userPRO = userPRO;
    this.userPhoto = userPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params that suit
    // the parent's type, while leaving the actual attachment to the next step. Either way, bind
    // runs on the same freshly inflated root.
    View root = inflater.inflate(R.layout.item_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnDialog;
      LinearLayout btnDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnDialog == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      // This is a cast, not a lookup. A root of any other type ends in ClassCastException before
      // the remaining children are checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.lastMessageDate;
      TextView lastMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (lastMessageDate == null) {
        break missingId;
      }

      id = R.id.lastMessageText;
      TextView lastMessageText = ViewBindings.findChildViewById(rootView, id);
      if (lastMessageText == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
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

      return new ItemDialogBinding((LinearLayout) rootView, btnDialog, btnMenu, container,
          lastMessageDate, lastMessageText, userName, userPRO, userPhoto);
    }
    // This line is reached only by a break, and id then holds the first failed lookup. For
    // example, it is R.id.btnMenu when btnDialog was found but btnMenu was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
