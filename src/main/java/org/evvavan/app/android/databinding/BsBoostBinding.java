/*
 * Gives typed references to the views of the R.layout.bs_boost layout, so callers need no id
 * lookups of their own. Either inflate overload builds the view tree from that layout and hands
 * its root to bind. bind finds every required child by id in a fixed order and passes them all to
 * the private constructor. If any child is absent, bind throws a NullPointerException naming the
 * first missing id, so a binding that is returned has every field set. The instance holds no other
 * state, and getRoot returns the same view that bind received.
 */
package org.evvavan.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evvavan.app.android.R;

public final class BsBoostBinding implements ViewBinding {
  /**
   * The view that bind received, typed as LinearLayout because bind casts the root to that type.
   * getRoot hands it back unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * boostForm and boostProgress are two separate containers under the same root. The binding only
   * stores them and never changes their visibility.
   */
  @NonNull
  public final LinearLayout boostForm;

  @NonNull
  public final TextView boostFormTitle;

  @NonNull
  public final LinearLayout boostProgress;

  @NonNull
  public final TextView boostProgressImpressionsDone;

  @NonNull
  public final TextView boostProgressImpressionsRequested;

  @NonNull
  public final TextView boostProgressProgress;

  @NonNull
  public final TextView boostProgressTitle;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView impressions;

  /**
   * previewBook, previewPost and previewUser are all required by bind, so the layout must contain
   * each of them even if a caller fills only one.
   */
  @NonNull
  public final RelativeLayout previewBook;

  @NonNull
  public final TextView previewBookAuthor;

  @NonNull
  public final ImageView previewBookCover;

  @NonNull
  public final TextView previewBookTitle;

  @NonNull
  public final RelativeLayout previewPost;

  @NonNull
  public final TextView previewPostAuthor;

  @NonNull
  public final TextView previewPostText;

  @NonNull
  public final TextView previewPostTitle;

  @NonNull
  public final RelativeLayout previewUser;

  @NonNull
  public final TextView previewUserFirstname;

  @NonNull
  public final TextView previewUserLastname;

  @NonNull
  public final ImageView previewUserPhoto;

  /**
   * Like every field here, this is final and resolved once in bind, so it always refers to the
   * view found at bind time.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to build an instance. It only stores the views and relies on
   * bind having already rejected any null.
   */
  private BsBoostBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout boostForm,
      @NonNull TextView boostFormTitle, @NonNull LinearLayout boostProgress,
      @NonNull TextView boostProgressImpressionsDone,
      @NonNull TextView boostProgressImpressionsRequested, @NonNull TextView boostProgressProgress,
      @NonNull TextView boostProgressTitle, @NonNull TextView btnBuy,
      @NonNull TextView description, @NonNull TextView impressions,
      @NonNull RelativeLayout previewBook, @NonNull TextView previewBookAuthor,
      @NonNull ImageView previewBookCover, @NonNull TextView previewBookTitle,
      @NonNull RelativeLayout previewPost, @NonNull TextView previewPostAuthor,
      @NonNull TextView previewPostText, @NonNull TextView previewPostTitle,
      @NonNull RelativeLayout previewUser, @NonNull TextView previewUserFirstname,
      @NonNull TextView previewUserLastname, @NonNull ImageView previewUserPhoto,
      @NonNull SeekBar seekBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.boostForm = boostForm;
    this.boostFormTitle = boostFormTitle;
    this.boostProgress = boostProgress;
    this.boostProgressImpressionsDone = boostProgressImpressionsDone;
    this.boostProgressImpressionsRequested = boostProgressImpressionsRequested;
    this.boostProgressProgress = boostProgressProgress;
    this.boostProgressTitle = boostProgressTitle;
    this.btnBuy = btnBuy;
    this.description = description;
    this.impressions = impressions;
    this.previewBook = previewBook;
    this.previewBookAuthor = previewBookAuthor;
    this.previewBookCover = previewBookCover;
    this.previewBookTitle = previewBookTitle;
    this.previewPost = previewPost;
    this.previewPostAuthor = previewPostAuthor;
    this.previewPostText = previewPostText;
    this.previewPostTitle = previewPostTitle;
    this.previewUser = previewUser;
    this.previewUserFirstname = previewUserFirstname;
    this.previewUserLastname = previewUserLastname;
    this.previewUserPhoto = previewUserPhoto;
    this.seekBar = seekBar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and attaches nothing, so the caller is responsible for placing the returned
   * root in a hierarchy.
   */
  @NonNull
  public static BsBoostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsBoostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent can still supply layout
    // parameters for the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.bs_boost, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing-view failure is thrown after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static BsBoostBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Every lookup below follows the same pattern: set id, look the view up under rootView, and
    // break out of the block on null. Because the checks run in this order, only the first missing
    // view is reported when several are absent.
    missingId: {
      id = R.id.boostForm;
      LinearLayout boostForm = ViewBindings.findChildViewById(rootView, id);
      if (boostForm == null) {
        break missingId;
      }

      // For example, if the layout has boostForm but lacks boostFormTitle, this lookup returns
      // null. The break leaves id equal to R.id.boostFormTitle, and the exception message ends
      // with that resource's name.
      id = R.id.boostFormTitle;
      TextView boostFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (boostFormTitle == null) {
        break missingId;
      }

      id = R.id.boostProgress;
      LinearLayout boostProgress = ViewBindings.findChildViewById(rootView, id);
      if (boostProgress == null) {
        break missingId;
      }

      id = R.id.boostProgressImpressionsDone;
      TextView boostProgressImpressionsDone = ViewBindings.findChildViewById(rootView, id);
      if (boostProgressImpressionsDone == null) {
        break missingId;
      }

      id = R.id.boostProgressImpressionsRequested;
      TextView boostProgressImpressionsRequested = ViewBindings.findChildViewById(rootView, id);
      if (boostProgressImpressionsRequested == null) {
        break missingId;
      }

      id = R.id.boostProgressProgress;
      TextView boostProgressProgress = ViewBindings.findChildViewById(rootView, id);
      if (boostProgressProgress == null) {
        break missingId;
      }

      id = R.id.boostProgressTitle;
      TextView boostProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (boostProgressTitle == null) {
        break missingId;
      }

      id = R.id.btnBuy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.impressions;
      TextView impressions = ViewBindings.findChildViewById(rootView, id);
      if (impressions == null) {
        break missingId;
      }

      id = R.id.previewBook;
      RelativeLayout previewBook = ViewBindings.findChildViewById(rootView, id);
      if (previewBook == null) {
        break missingId;
      }

      id = R.id.previewBookAuthor;
      TextView previewBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (previewBookAuthor == null) {
        break missingId;
      }

      id = R.id.previewBookCover;
      ImageView previewBookCover = ViewBindings.findChildViewById(rootView, id);
      if (previewBookCover == null) {
        break missingId;
      }

      id = R.id.previewBookTitle;
      TextView previewBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (previewBookTitle == null) {
        break missingId;
      }

      id = R.id.previewPost;
      RelativeLayout previewPost = ViewBindings.findChildViewById(rootView, id);
      if (previewPost == null) {
        break missingId;
      }

      id = R.id.previewPostAuthor;
      TextView previewPostAuthor = ViewBindings.findChildViewById(rootView, id);
      if (previewPostAuthor == null) {
        break missingId;
      }

      id = R.id.previewPostText;
      TextView previewPostText = ViewBindings.findChildViewById(rootView, id);
      if (previewPostText == null) {
        break missingId;
      }

      id = R.id.previewPostTitle;
      TextView previewPostTitle = ViewBindings.findChildViewById(rootView, id);
      if (previewPostTitle == null) {
        break missingId;
      }

      id = R.id.previewUser;
      RelativeLayout previewUser = ViewBindings.findChildViewById(rootView, id);
      if (previewUser == null) {
        break missingId;
      }

      id = R.id.previewUserFirstname;
      TextView previewUserFirstname = ViewBindings.findChildViewById(rootView, id);
      if (previewUserFirstname == null) {
        break missingId;
      }

      id = R.id.previewUserLastname;
      TextView previewUserLastname = ViewBindings.findChildViewById(rootView, id);
      if (previewUserLastname == null) {
        break missingId;
      }

      id = R.id.previewUserPhoto;
      ImageView previewUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (previewUserPhoto == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded. The cast requires the root to be a
      // LinearLayout; any other root type fails here with a ClassCastException, not with the
      // missing-view error.
      return new BsBoostBinding((LinearLayout) rootView, boostForm, boostFormTitle, boostProgress,
          boostProgressImpressionsDone, boostProgressImpressionsRequested, boostProgressProgress,
          boostProgressTitle, btnBuy, description, impressions, previewBook, previewBookAuthor,
          previewBookCover, previewBookTitle, previewPost, previewPostAuthor, previewPostText,
          previewPostTitle, previewUser, previewUserFirstname, previewUserLastname,
          previewUserPhoto, seekBar, title);
    }
    // Runs only after a break, since the block otherwise returns. getResourceName turns the
    // numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, instead of storing a null, is what keeps the @NonNull promise on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
