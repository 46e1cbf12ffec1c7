/*
 * Binds the item_post layout through a holder with one final field for each required view: action
 * buttons, counters, text, tags, media, price and footer views. inflate creates the view tree from
 * the layout and always passes it to bind. bind resolves thirty-six children by id in a fixed
 * sequence and constructs the holder only after all of them are found. The first missing child
 * stops the sequence and surfaces as a NullPointerException naming its resource, while a root that
 * is not a LinearLayout fails its cast. The private rootView_ and the public rootView field both
 * hold the root itself.
 */
package org.evvavan.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evvavan.app.android.R;
import org.evvavan.app.android.ui.widget.TagsCloud;

public final class ItemPostBinding implements ViewBinding {
  /**
   * This is the value returned by getRoot. The public rootView field further down refers to this
   * same LinearLayout.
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
  public final TextView btnReadFull;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final LinearLayout btnsBoostAndInsights;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView labelBookmarks;

  @NonNull
  public final TextView labelComments;

  @NonNull
  public final TextView labelLikes;

  @NonNull
  public final ImageView markBoosted;

  @NonNull
  public final LinearLayout media;

  @NonNull
  public final LinearLayout postContent;

  /**
   * This field is not looked up by id. bind sets it from the cast root, so it is the same object
   * as getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout socialActions;

  /**
   * This uses the project's TagsCloud widget type. The view with the tags id must really be a
   * TagsCloud for bind to succeed.
   */
  @NonNull
  public final TagsCloud tags;

  @NonNull
  public final LinearLayout tagsWrapper;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userFullname;

  @NonNull
  public final ImageView userPRO;

  @NonNull
  public final ImageView userPhoto;

  /**
   * The fields from here down are filled by the last ten lookups in bind, after userPhoto. A
   * missing one is reported only once every earlier view has been found.
   */
  @NonNull
  public final ImageView imageBook;

  @NonNull
  public final ImageView imagePost;

  /**
   * This is the only RelativeLayout in the holder, so the view with this id must have exactly that
   * type or be a subclass of it.
   */
  @NonNull
  public final RelativeLayout imageBookWrapper;

  @NonNull
  public final TextView category;

  @NonNull
  public final LinearLayout priceView;

  @NonNull
  public final TextView priceOld;

  @NonNull
  public final TextView priceCurrent;

  @NonNull
  public final TextView btnRead;

  @NonNull
  public final TextView btnPromo;

  @NonNull
  public final LinearLayout footer;

  /**
   * The argument order must match the call at the end of bind. Many neighbouring parameters share
   * a type, so a swapped pair such as priceOld and priceCurrent, or text and title, would still
   * compile but would bind the wrong views.
   */
  private ItemPostBinding(@NonNull LinearLayout rootView_, @NonNull ImageView btnBookmark,
      @NonNull LinearLayout btnBoost, @NonNull ImageView btnComment, @NonNull TextView btnEdit,
      @NonNull TextView btnInsights, @NonNull ImageView btnLike, @NonNull ImageView btnMenu,
      @NonNull TextView btnReadFull, @NonNull ImageView btnShare,
      @NonNull LinearLayout btnsBoostAndInsights, @NonNull TextView date, @NonNull ImageView image,
      @NonNull TextView labelBookmarks, @NonNull TextView labelComments,
      @NonNull TextView labelLikes, @NonNull ImageView markBoosted, @NonNull LinearLayout media,
      @NonNull LinearLayout postContent, @NonNull LinearLayout rootView,
      @NonNull LinearLayout socialActions, @NonNull TagsCloud tags,
      @NonNull LinearLayout tagsWrapper, @NonNull TextView text, @NonNull TextView title,
      @NonNull TextView userFullname, @NonNull ImageView userPRO, @NonNull ImageView userPhoto,
      @NonNull ImageView imageBook, @NonNull ImageView imagePost,
      @NonNull RelativeLayout imageBookWrapper, @NonNull TextView category,
      @NonNull LinearLayout priceView, @NonNull TextView priceOld, @NonNull TextView priceCurrent,
      @NonNull TextView btnRead, @NonNull TextView btnPromo, @NonNull LinearLayout footer) {
    this.rootView_ = rootView_;
    this.btnBookmark = btnBookmark;
    this.btnBoost = btnBoost;
    this.btnComment = btnComment;
    this.btnEdit = btnEdit;
    this.btnInsights = btnInsights;
    this.btnLike = btnLike;
    this.btnMenu = btnMenu;
    this.btnReadFull = btnReadFull;
    this.btnShare = btnShare;
    this.btnsBoostAndInsights = btnsBoostAndInsights;
    this.date = date;
    this.image = image;
    this.labelBookmarks = labelBookmarks;
    this.labelComments = labelComments;
    this.labelLikes = labelLikes;
    this.markBoosted = markBoosted;
    this.media = media;
    this.postContent = postContent;
    this.rootView = rootView;
    this.socialActions = socialActions;
    this.tags = tags;
    this.tagsWrapper = tagsWrapper;
    this.text = text;
    this.title = title;
    this.userFullname = userFullname;
    this.userPRO = userPRO;
    this.userPhoto = userPhoto;
    this.imageBook = imageBook;
    this.imagePost = imagePost;
    this.imageBookWrapper = imageBookWrapper;
    this.category = category;
    this.priceView = priceView;
    this.priceOld = priceOld;
    this.priceCurrent = priceCurrent;
    this.btnRead = btnRead;
    this.btnPromo = btnPromo;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater) {
    // This behaves like inflating with no parent: the root gets no layout params derived from a
    // container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. Attaching is done by addView when
    // attachToParent is true, so bind always receives the freshly inflated root, whether or not it
    // was attached.
    View root = inflater.inflate(R.layout.item_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups follow this order. When several views are absent, only the first is
    // reported and the rest are never searched for.
    missingId: {
      id = R.id.btnBookmark;
      // findChildViewById is generic, so the declared type of each local sets the check. A view
      // found under this id but of another class throws ClassCastException at the assignment
      // instead of yielding null, and that bypasses the missing-id report.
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

      id = R.id.btnReadFull;
      TextView btnReadFull = ViewBindings.findChildViewById(rootView, id);
      if (btnReadFull == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // Like btnBoost, this is looked up as a LinearLayout, so an id of the same name on a view of
      // another type fails the cast at the assignment.
      id = R.id.btnsBoostAndInsights;
      LinearLayout btnsBoostAndInsights = ViewBindings.findChildViewById(rootView, id);
      if (btnsBoostAndInsights == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      id = R.id.markBoosted;
      ImageView markBoosted = ViewBindings.findChildViewById(rootView, id);
      if (markBoosted == null) {
        break missingId;
      }

      id = R.id.media;
      LinearLayout media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = R.id.postContent;
      LinearLayout postContent = ViewBindings.findChildViewById(rootView, id);
      if (postContent == null) {
        break missingId;
      }

      // The cast comes after eighteen lookups. If the root is not a LinearLayout and one of those
      // children is also missing, the missing child is reported instead of the cast failure.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.socialActions;
      LinearLayout socialActions = ViewBindings.findChildViewById(rootView, id);
      if (socialActions == null) {
        break missingId;
      }

      id = R.id.tags;
      // The assignment to TagsCloud performs the type check. A plain View or any other class under
      // the tags id causes ClassCastException here.
      TagsCloud tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tagsWrapper;
      LinearLayout tagsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (tagsWrapper == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      // The lookups from here to footer cover the book image, category, price, read, promo and
      // footer views. They run only when every view listed above was found.
      id = R.id.imageBook;
      ImageView imageBook = ViewBindings.findChildViewById(rootView, id);
      if (imageBook == null) {
        break missingId;
      }

      id = R.id.imagePost;
      ImageView imagePost = ViewBindings.findChildViewById(rootView, id);
      if (imagePost == null) {
        break missingId;
      }

      id = R.id.imageBookWrapper;
      // The lookup requires a RelativeLayout here, unlike the LinearLayout containers elsewhere in
      // this method.
      RelativeLayout imageBookWrapper = ViewBindings.findChildViewById(rootView, id);
      if (imageBookWrapper == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.priceView;
      LinearLayout priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.priceOld;
      TextView priceOld = ViewBindings.findChildViewById(rootView, id);
      if (priceOld == null) {
        break missingId;
      }

      id = R.id.priceCurrent;
      TextView priceCurrent = ViewBindings.findChildViewById(rootView, id);
      if (priceCurrent == null) {
        break missingId;
      }

      id = R.id.btnRead;
      TextView btnRead = ViewBindings.findChildViewById(rootView, id);
      if (btnRead == null) {
        break missingId;
      }

      id = R.id.btnPromo;
      TextView btnPromo = ViewBindings.findChildViewById(rootView, id);
      if (btnPromo == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root appears twice in this call: it is cast again as the first argument and passed as
      // rootView_ in the rootView position, so both fields name the same view.
      return new ItemPostBinding((LinearLayout) rootView, btnBookmark, btnBoost, btnComment,
          btnEdit, btnInsights, btnLike, btnMenu, btnReadFull, btnShare, btnsBoostAndInsights, date,
          image, labelBookmarks, labelComments, labelLikes, markBoosted, media, postContent, rootView_,
          socialActions, tags, tagsWrapper, text, title, userFullname, userPRO, userPhoto,
          imageBook, imagePost, imageBookWrapper, category, priceView, priceOld, priceCurrent,
          btnRead, btnPromo, footer);
    }
    // For example, a layout with every view except priceOld reaches this line with id equal to
    // R.id.priceOld, after thirty-one successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException even though nothing was dereferenced,
    // so callers that handle this case must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
