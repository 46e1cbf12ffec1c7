/*
 * Gives typed access to the views of the item_post_book layout, whose root must be a LinearLayout.
 * Callers either inflate the layout through one of the two inflate methods or pass an already
 * inflated tree to bind; both routes end in bind. bind looks up every required child view by id
 * and hands them, with the root, to the private constructor. A missing view stops binding with a
 * NullPointerException naming it, so an instance only exists with every field set.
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
import org.evvavan.app.android.ui.widget.TagsCloud;

public final class ItemPostBookBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind stores this same object in the public
   * rootView field as well.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView btnBookmark;

  @NonNull
  public final LinearLayout btnBoost;

  @NonNull
  public final ImageView btnComment;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView btnInsights;

  @NonNull
  public final ImageView btnLike;

  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final LinearLayout btnsBoostAndInsights;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView labelBookmarks;

  @NonNull
  public final TextView labelComments;

  @NonNull
  public final TextView labelLikes;

  @NonNull
  public final TextView markAdult;

  @NonNull
  public final ImageView markAudio;

  @NonNull
  public final ImageView markBoosted;

  @NonNull
  public final TextView markLabel;

  @NonNull
  public final TextView markPaid;

  @NonNull
  public final ImageView markText;

  @NonNull
  public final TextView ratingCount;

  @NonNull
  public final ImageView ratingIcon;

  @NonNull
  public final TextView ratingValue;

  /**
   * Not looked up by id: bind fills it with the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView saleBG;

  @NonNull
  public final TextView saleLabel;

  @NonNull
  public final LinearLayout socialActions;

  @NonNull
  public final TextView subtitle;

  /**
   * The found view is assigned to the app's own TagsCloud type, so the layout element with this id
   * must be a TagsCloud or a subclass; any other class fails with ClassCastException during bind.
   */
  @NonNull
  public final TagsCloud tags;

  @NonNull
  public final LinearLayout tagsWrapper;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no argument is
   * ever null; the views are stored as given and are not changed.
   */
  private ItemPostBookBinding(@NonNull LinearLayout rootView_, @NonNull ImageView btnBookmark,
      @NonNull LinearLayout btnBoost, @NonNull ImageView btnComment, @NonNull TextView btnEdit,
      @NonNull TextView btnInsights, @NonNull ImageView btnLike, @NonNull ImageView btnMenu,
      @NonNull ImageView btnShare, @NonNull LinearLayout btnsBoostAndInsights,
      @NonNull ImageView cover, @NonNull TextView description, @NonNull TextView labelBookmarks,
      @NonNull TextView labelComments, @NonNull TextView labelLikes, @NonNull TextView markAdult,
      @NonNull ImageView markAudio, @NonNull ImageView markBoosted, @NonNull TextView markLabel,
      @NonNull TextView markPaid, @NonNull ImageView markText, @NonNull TextView ratingCount,
      @NonNull ImageView ratingIcon, @NonNull TextView ratingValue, @NonNull LinearLayout rootView,
      @NonNull ImageView saleBG, @NonNull TextView saleLabel, @NonNull LinearLayout socialActions,
      @NonNull TextView subtitle, @NonNull TagsCloud tags, @NonNull LinearLayout tagsWrapper,
      @NonNull TextView title) {
    this.rootView_ = rootView_;
    this.btnBookmark = btnBookmark;
    this.btnBoost = btnBoost;
    this.btnComment = btnComment;
    this.btnEdit = btnEdit;
    this.btnInsights = btnInsights;
    this.btnLike = btnLike;
    this.btnMenu = btnMenu;
    this.btnShare = btnShare;
    this.btnsBoostAndInsights = btnsBoostAndInsights;
    this.cover = cover;
    this.description = description;
    this.labelBookmarks = labelBookmarks;
    this.labelComments = labelComments;
    this.labelLikes = labelLikes;
    this.markAdult = markAdult;
    this.markAudio = markAudio;
    this.markBoosted = markBoosted;
    this.markLabel = markLabel;
    this.markPaid = markPaid;
    this.markText = markText;
    this.ratingCount = ratingCount;
    this.ratingIcon = ratingIcon;
    this.ratingValue = ratingValue;
    this.rootView = rootView;
    this.saleBG = saleBG;
    this.saleLabel = saleLabel;
    this.socialActions = socialActions;
    this.subtitle = subtitle;
    this.tags = tags;
    this.tagsWrapper = tagsWrapper;
    this.title = title;
  }

  /**
   * Returns the root LinearLayout; for a binding made by the one-argument inflate, this view has
   * no parent until the caller adds it somewhere.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates without a parent, so the root element's layout parameters are not resolved against
   * any container and the view stays detached; use the three-argument form when a container is
   * known.
   */
  @NonNull
  public static ItemPostBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout's own root rather than
    // parent, which is what bind needs; a non-null parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.item_post_book, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException; the view is added to parent before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's descendants for each required id in the fixed order below and stops at the
   * first one not found. For example, if both cover and title are absent, only cover is reported,
   * because it is checked earlier. rootView must also be a LinearLayout, or the cast further down
   * throws ClassCastException.
   */
  @NonNull
  public static ItemPostBookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnBookmark;
      // findChildViewById returns null when no descendant has the id, and its result is cast to
      // the declared type, so a view of the wrong class fails with ClassCastException rather than
      // with the missing-view message.
      ImageView btnBookmark = ViewBindings.findChildViewById(rootView, id);
      if (btnBookmark == null) {
        break missingId;
      }

      id = R.id.btnBoost;
      LinearLayout btnBoost = ViewBindings.findChildViewById(rootView, id);
      if (btnBoost == null) {
        break missingId;
      }

      id = R.id.btnComment;
      ImageView btnComment = ViewBindings.findChildViewById(rootView, id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnInsights;
      TextView btnInsights = ViewBindings.findChildViewById(rootView, id);
      if (btnInsights == null) {
        break missingId;
      }

      id = R.id.btnLike;
      ImageView btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnsBoostAndInsights;
      LinearLayout btnsBoostAndInsights = ViewBindings.findChildViewById(rootView, id);
      if (btnsBoostAndInsights == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.labelBookmarks;
      TextView labelBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (labelBookmarks == null) {
        break missingId;
      }

      id = R.id.labelComments;
      TextView labelComments = ViewBindings.findChildViewById(rootView, id);
      if (labelComments == null) {
        break missingId;
      }

      id = R.id.labelLikes;
      TextView labelLikes = ViewBindings.findChildViewById(rootView, id);
      if (labelLikes == null) {
        break missingId;
      }

      id = R.id.markAdult;
      TextView markAdult = ViewBindings.findChildViewById(rootView, id);
      if (markAdult == null) {
        break missingId;
      }

      id = R.id.markAudio;
      ImageView markAudio = ViewBindings.findChildViewById(rootView, id);
      if (markAudio == null) {
        break missingId;
      }

      id = R.id.markBoosted;
      ImageView markBoosted = ViewBindings.findChildViewById(rootView, id);
      if (markBoosted == null) {
        break missingId;
      }

      id = R.id.markLabel;
      TextView markLabel = ViewBindings.findChildViewById(rootView, id);
      if (markLabel == null) {
        break missingId;
      }

      id = R.id.markPaid;
      TextView markPaid = ViewBindings.findChildViewById(rootView, id);
      if (markPaid == null) {
        break missingId;
      }

      id = R.id.markText;
      ImageView markText = ViewBindings.findChildViewById(rootView, id);
      if (markText == null) {
        break missingId;
      }

      id = R.id.ratingCount;
      TextView ratingCount = ViewBindings.findChildViewById(rootView, id);
      if (ratingCount == null) {
        break missingId;
      }

      id = R.id.ratingIcon;
      ImageView ratingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ratingIcon == null) {
        break missingId;
      }

      id = R.id.ratingValue;
      TextView ratingValue = ViewBindings.findChildViewById(rootView, id);
      if (ratingValue == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a LinearLayout only fails
      // once btnBookmark through ratingValue have all been found.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.saleBG;
      ImageView saleBG = ViewBindings.findChildViewById(rootView, id);
      if (saleBG == null) {
        break missingId;
      }

      id = R.id.saleLabel;
      TextView saleLabel = ViewBindings.findChildViewById(rootView, id);
      if (saleLabel == null) {
        break missingId;
      }

      id = R.id.socialActions;
      LinearLayout socialActions = ViewBindings.findChildViewById(rootView, id);
      if (socialActions == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, cast again as the first argument and as rootView1, so rootView_
      // and rootView end up holding one object.
      return new ItemPostBookBinding((LinearLayout) rootView, btnBookmark, btnBoost, btnComment,
          btnEdit, btnInsights, btnLike, btnMenu, btnShare, btnsBoostAndInsights, cover, description,
          labelBookmarks, labelComments, labelLikes, markAdult, markAudio, markBoosted, markLabel,
          markPaid, markText, ratingCount, ratingIcon, ratingValue, rootView1, saleBG, saleLabel,
          socialActions, subtitle, tags, tagsWrapper, title);
    }
    // Reached only through a break, when id holds the missing view's id. The message carries its
    // resource name in the form "org.evvavan.app.android:id/cover".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, never by returning null, so callers cannot receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
