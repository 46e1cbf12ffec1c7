/*
 * Feeds a RecyclerView list of posts, each built from JSON into a ModelPost, and binds every item
 * to one of two layouts: a book card for posts whose type ID is 1 and a general post card for all
 * others. The adapter registers itself as each post's change listener, so when a post changes it
 * calls onChangePost with the position stored during binding, and that row is redrawn. Both bind
 * methods fill the same social row: like and bookmark post an EventOnPost and call the social API,
 * comments and share navigate or hand off to the main activity, and drafts swap these for an edit
 * button. The overflow menu, removal confirmation, report dialog, editor navigation and full-text
 * bottom sheet are built on demand from the clicked post.
 */
package org.evvavan.app.android.controller.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.evvavan.app.android.R;
import org.evvavan.app.android.api.options.ApiPostViewBehaviors;
import org.evvavan.app.android.api.options.ApiReportReasons;
import org.evvavan.app.android.controller.adapter.base.AdapterLoadable;
import org.evvavan.app.android.controller.fragment.FragmentBook;
import org.evvavan.app.android.controller.fragment.FragmentComments;
import org.evvavan.app.android.controller.fragment.FragmentUser;
import org.evvavan.app.android.controller.fragment.FragmentWeb;
import org.evvavan.app.android.controller.widget.Dialog;
import org.evvavan.app.android.controller.widget.Progress;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.BsPostBinding;
import org.evvavan.app.android.databinding.ItemPostBinding;
import org.evvavan.app.android.databinding.ItemPostBookBinding;
import org.evvavan.app.android.event.EventOnPost;
import org.evvavan.app.android.interfaces.InterfaceNavigator;
import org.evvavan.app.android.interfaces.InterfacePostChange;
import org.evvavan.app.android.model.ModelPost;
import org.evvavan.app.android.model.base.ModelBase;

public class AdapterPosts extends AdapterLoadable implements InterfacePostChange {

  // =============================================================================================
  // CONSTRUCTOR
  // =============================================================================================
  public AdapterPosts(InterfaceNavigator iNavigator, App app, RecyclerView rvItems) {
    super(iNavigator, app, rvItems, 1);
  }

  // =============================================================================================
  // METHODS
  // =============================================================================================
  @Override
  public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int position) {
    // The argument is compared against the value getItemType returns, so 1 (a post of type 1) gets
    // the book layout and anything else gets the general post layout.
    if (position == 1) return new BookViewHolder(ItemPostBookBinding.inflate(getApp().getInflater()));
    return new DefaultViewHolder(ItemPostBinding.inflate(getApp().getInflater()));
  }

  @Override
  public int getItemType(int position) {
    ModelPost item = (ModelPost) getItem(position);
    // Only type ID 1 maps to 1. Every other type, such as 2 or 3, maps to 0, so a new post type
    // falls back to the general card unless this line and createItemViewHolder are both changed.
    return item.getTypeID() == 1 ? 1 : 0;
  }

  @Override
  public ModelBase createItem(JSONObject jItem) {
    // Each post built from JSON gets this adapter as its change listener, which is how a post's
    // own updates reach onChangePost.
    return (new ModelPost(jItem)).setOnChangeListener(this);
  }

  /**
   * Gives an already existing post the same change listener that createItem sets, so its changes
   * also reach onChangePost.
   */
  @Override
  public void setItemListeners(ModelBase item) {
    ((ModelPost) item).setOnChangeListener(this);
  }

  @Override
  public void onChangePost(int holderPosition) {
    // The position comes from the post itself and can be stale after items are removed. A position
    // at or past the end is ignored instead of being passed to notifyItemChanged.
    if (holderPosition >= getItems().size()) return;
    notifyItemChanged(holderPosition);
  }

  @Override
  public void bindItem(RecyclerView.ViewHolder viewHolder, ModelBase item, int position) {
    // The position is stored on the model before binding so that later callbacks, onChangePost and
    // remove, know which row to update or drop.
    item.setHolderPosition(position);

    if (viewHolder instanceof BookViewHolder) bindBook((BookViewHolder) viewHolder, (ModelPost) item);
    else if (viewHolder instanceof DefaultViewHolder) bindPost((DefaultViewHolder) viewHolder, (ModelPost) item);
  }

  /**
   * Holders are recycled, so every view state is set in both branches (VISIBLE and GONE, a
   * listener or null). A branch that only sets one side would leak the previous post's state into
   * this row.
   */
  private void bindBook(BookViewHolder holder, ModelPost post) {

    holder.view.btnMenu.setOnClickListener(v -> showPostMenu(post));

    // The cover uses the attachment image's getS() variant, while bindPost loads the getM()
    // variant into its larger image.
    Picasso.get().load(post.getAttachment().getImage().getS()).into(holder.view.cover);

    if (post.isAdult()) holder.view.markAdult.setVisibility(View.VISIBLE);
    else holder.view.markAdult.setVisibility(View.GONE);

    if (post.isBoosted()) holder.view.markBoosted.setVisibility(View.VISIBLE);
    else holder.view.markBoosted.setVisibility(View.GONE);

    if (post.isPriceDiscount()) {
      holder.view.saleBG.setVisibility(View.VISIBLE);
      holder.view.saleLabel.setVisibility(View.VISIBLE);
      holder.view.saleLabel.setText(post.getPriceDiscountLabel());
    } else {
      holder.view.saleBG.setVisibility(View.GONE);
      holder.view.saleLabel.setVisibility(View.GONE);
    }

    holder.view.title.setText(post.getTitle());

    // Status "1" shows the author and edit date. Any other status, for example "0", shows the
    // uppercased draft string instead of author and date.
    if (post.getStatus().equals("1")) {
      holder.view.subtitle.setText(post.getUser().getFullname() + " • " + post.getDateEdit());
    } else {
      holder.view.subtitle.setText(getApp().getContext().getString(R.string.general_draft).toUpperCase());
    }

    // Label ID "0" means no label: the plain markText is shown. Any other ID shows markLabel with
    // the label title and a background chosen below.
    if (!post.getLabelID().equals("0")) {
      holder.view.markText.setVisibility(View.GONE);
      holder.view.markLabel.setVisibility(View.VISIBLE);
      holder.view.markLabel.setText(post.getLabelTitle());
      // The IDs fall into three shared backgrounds: "1" and "11" lavender, "2", "4", "12" and "14"
      // attention, "3" and "13" secondary. Any unlisted ID gets the text background, so adding a
      // label ID only needs a case here if it should not use that default.
      switch (post.getLabelID()) {
        case "1":
          holder.view.markLabel.setBackground(getApp().getContext().getResources().getDrawable(R.drawable.bg__r8__accent_lavender, getApp().getActivity().getTheme()));
          break;
        case "2":
          holder.view.markLabel.setBackground(getApp().getContext().getResources().getDrawable(R.drawable.bg__r8__accent_attention, getApp().getActivity().getTheme()));
          break;
        case "3":
          holder.view.markLabel.setBackground(getApp().getContext().getResources().getDrawable(R.drawable.bg__r8__accent_secondary, getApp().getActivity().getTheme()));
          break;
        case "4":
          holder.view.markLabel.setBackground(getApp().getContext().getResources().getDrawable(R.drawable.bg__r8__accent_attention, getApp().getActivity().getTheme()));
          break;
        case "11":
          holder.view.markLabel.setBackground(getApp().getContext().getResources().getDrawable(R.drawable.bg__r8__accent_lavender, getApp().getActivity().getTheme()));
          break;
        case "12":
          holder.view.markLabel.setBackground(getApp().getContext().getResources().getDrawable(R.drawable.bg__r8__accent_attention, getApp().getActivity().getTheme()));
          break;
        case "13":
          holder.view.markLabel.setBackground(getApp().getContext().getResources().getDrawable(R.drawable.bg__r8__accent_secondary, getApp().getActivity().getTheme()));
          break;
        case "14":
          holder.view.markLabel.setBackground(getApp().getContext().getResources().getDrawable(R.drawable.bg__r8__accent_attention, getApp().getActivity().getTheme()));
          break;
        default:
          holder.view.markLabel.setBackground(getApp().getContext().getResources().getDrawable(R.drawable.bg__r8__text, getApp().getActivity().getTheme()));
          break;
      }
    } else {
      holder.view.markLabel.setVisibility(View.GONE);
      holder.view.markText.setVisibility(View.VISIBLE);
    }

    if (post.isAudio()) holder.view.markAudio.setVisibility(View.VISIBLE);
    else holder.view.markAudio.setVisibility(View.GONE);

    // The currency sign depends only on getLogin().cis(): true shows the ₽ sign, false the $ sign.
    // Unpaid posts hide the mark.
    if (post.isPaid()) {
      if (getApp().getLogin().cis()) holder.view.markPaid.setText("₽");
      else holder.view.markPaid.setText("$");
      holder.view.markPaid.setVisibility(View.VISIBLE);
    } else holder.view.markPaid.setVisibility(View.GONE);

    // The rating is compared as a string, so only an exact "0" hides the icon, value and count. A
    // value such as "0.0" would still be shown.
    if (!post.getRating().getValue().equals("0")) {
      holder.view.ratingIcon.setVisibility(View.VISIBLE);
      holder.view.ratingValue.setVisibility(View.VISIBLE);
      holder.view.ratingCount.setVisibility(View.VISIBLE);
      holder.view.ratingValue.setText(post.getRating().getValue());
      holder.view.ratingCount.setText(post.getRating().getCount());
    } else {
      holder.view.ratingIcon.setVisibility(View.GONE);
      holder.view.ratingValue.setVisibility(View.GONE);
      holder.view.ratingCount.setVisibility(View.GONE);
    }

    holder.view.description.setText(post.getTextFix());
    holder.view.description.setText(HtmlCompat.fromHtml(post.getTextFix(), HtmlCompat.FROM_HTML_MODE_LEGACY));

    // Only published posts open the book screen from the cover or description. Drafts clear both
    // listeners so a recycled holder does not keep a tap target from an earlier post.
    if (post.isPublished()) {
      holder.view.cover.setOnClickListener(view -> getNavigator().navigate(FragmentBook.getBundle(post)));
      holder.view.description.setOnClickListener(view -> getNavigator().navigate(FragmentBook.getBundle(post)));
    } else {
      holder.view.cover.setOnClickListener(null);
      holder.view.description.setOnClickListener(null);
    }

    // The counters are set from the model on each bind. The click handlers below never change them
    // directly, only a later rebind does.
    holder.view.labelLikes.setText(post.getLikes());
    holder.view.labelComments.setText(post.getComments());
    holder.view.labelBookmarks.setText(post.getBookmarks());

    // A liked post tints the like icon with the attention accent, otherwise with the light primary
    // text color.
    if (post.isLike()) {
      holder.view.btnLike.setImageTintList(getApp().getSettings().getTintList(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_attention)));
    } else {
      holder.view.btnLike.setImageTintList(getApp().getSettings().getTintList(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light)));
    }

    // A bookmarked post uses the full primary text color, an unbookmarked one the light variant,
    // matching the like button's off state.
    if (post.isBookmark()) {
      holder.view.btnBookmark.setImageTintList(getApp().getSettings().getTintList(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary)));
    } else {
      holder.view.btnBookmark.setImageTintList(getApp().getSettings().getTintList(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light)));
    }

    // The event codes used here are 1 like, 2 unlike, 3 bookmark, 4 unbookmark. The event is
    // posted before the request, and a failed reply posts the opposite event and shows the error.
    // Neither the tint nor the counter is changed here, only through a later rebind.
    holder.view.btnLike.setOnClickListener(view -> {
      // isLike() is read when the tap happens, not when the row was bound, so a second tap after
      // the model has updated sends the opposite request.
      if (post.isLike()) {
        EventBus.getDefault().post(new EventOnPost(2, post.getToken()));
        getApp().getApi().getResources().getSocial().postUnlike(post.getToken(), (apiResponseGeneral) -> {
          if (apiResponseGeneral.isSuccess()) return;
          EventBus.getDefault().post(new EventOnPost(1, post.getToken()));
          getApp().showError(1, apiResponseGeneral.getError());
        });
      } else {
        EventBus.getDefault().post(new EventOnPost(1, post.getToken()));
        getApp().getApi().getResources().getSocial().postLike(post.getToken(), (apiResponseGeneral) -> {
          if (apiResponseGeneral.isSuccess()) return;
          EventBus.getDefault().post(new EventOnPost(2, post.getToken()));
          getApp().showError(1, apiResponseGeneral.getError());
        });
      }
    });

    holder.view.btnBookmark.setOnClickListener(view -> {
      if (post.isBookmark()) {
        EventBus.getDefault().post(new EventOnPost(4, post.getToken()));
        getApp().getApi().getResources().getSocial().postUnbookmark(post.getToken(), (apiResponseGeneral) -> {
          if (apiResponseGeneral.isSuccess()) return;
          EventBus.getDefault().post(new EventOnPost(3, post.getToken()));
          getApp().showError(1, apiResponseGeneral.getError());
        });
      } else {
        EventBus.getDefault().post(new EventOnPost(3, post.getToken()));
        getApp().getApi().getResources().getSocial().postBookmark(post.getToken(), (apiResponseGeneral) -> {
          if (apiResponseGeneral.isSuccess()) return;
          EventBus.getDefault().post(new EventOnPost(4, post.getToken()));
          getApp().showError(1, apiResponseGeneral.getError());
        });
      }
    });

    holder.view.btnComment.setOnClickListener(view -> getNavigator().navigate(FragmentComments.getBundle(post)));
    holder.view.labelComments.setOnClickListener(view -> getNavigator().navigate(FragmentComments.getBundle(post)));

    holder.view.btnShare.setOnClickListener((view) -> getApp().getActivityMain().share(post));

    // Tag chips are added, not replaced, so the container is cleared first. Without it a recycled
    // holder would show the previous post's tags as well.
    holder.view.tags.clear();
    // The category ID is parsed as an int, so a non-numeric ID throws here. IDs 0 and 1 show no
    // category chip. Example: ID "3" with no tags shows the wrapper with one uppercased category
    // chip, while ID "1" with no tags hides the wrapper.
    if (post.getTags().size() > 0 || Integer.parseInt(post.getCategoryID()) > 1) {
      holder.view.tagsWrapper.setVisibility(View.VISIBLE);
      if (Integer.parseInt(post.getCategoryID()) > 1) {
        holder.view.tags.addCategory(getApp(), post.getCategoryTitle().toUpperCase());
      }
      for (String tag: post.getTags()) {
        holder.view.tags.addTag(getApp(), tag);
      }
    }
    else holder.view.tagsWrapper.setVisibility(View.GONE);

    // Published posts show the social row and hide edit. Only the author also sees boost and
    // insights, where insights opens a web page built from the post token. Drafts hide both rows
    // and show the edit button instead.
    if (post.isPublished()) {
      holder.view.socialActions.setVisibility(View.VISIBLE);
      holder.view.btnEdit.setVisibility(View.GONE);
      if (post.isSelf()) {
        holder.view.btnsBoostAndInsights.setVisibility(View.VISIBLE);
        holder.view.btnBoost.setOnClickListener(view -> getApp().getActivityMain().showBsBoost(getNavigator(), post));
        holder.view.btnInsights.setOnClickListener(view -> getNavigator().navigate(FragmentWeb.getBundle("https://readhub.example/account/insights/" + post.getToken() + "/", getApp().getContext().getString(R.string.insights_title))));
      } else {
        holder.view.btnsBoostAndInsights.setVisibility(View.GONE);
      }
    } else {
      holder.view.socialActions.setVisibility(View.GONE);
      holder.view.btnsBoostAndInsights.setVisibility(View.GONE);
      holder.view.btnEdit.setOnClickListener(view -> navigateEditor(post));
      holder.view.btnEdit.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Binds the general post card. The social row, tags and published or draft handling follow the
   * same rules as bindBook, while the header shows the author and the body shows the attachment
   * and text.
   */
  private void bindPost(DefaultViewHolder holder, ModelPost post) {

    Picasso.get().load(post.getUser().getPhoto().getS()).into(holder.view.userPhoto);
    holder.view.userFullname.setText(post.getUser().getFullname());

    // Unlike bindBook, the published state here comes from isPublished() rather than the status
    // string, and the publish date is shown rather than the edit date.
    if (post.isPublished()) {
      holder.view.date.setText(post.getDatePublish());
    } else {
      holder.view.date.setText(getApp().getContext().getString(R.string.general_draft).toUpperCase());
    }

    // The author's photo and name open their profile only when the author is not the logged-in
    // user. For one's own posts the listeners are cleared so a recycled holder stops navigating.
    if (!getApp().getLogin().getUID().equals(post.getUser().getID())) {
      holder.view.userPhoto.setOnClickListener(view -> getNavigator().navigate(FragmentUser.getBundle(post.getUser())));
      holder.view.userFullname.setOnClickListener(view -> getNavigator().navigate(FragmentUser.getBundle(post.getUser())));
    } else {
      holder.view.userPhoto.setOnClickListener(null);
      holder.view.userFullname.setOnClickListener(null);
    }

    if (post.getUser().isPRO()) {
      holder.view.userPRO.setVisibility(View.VISIBLE);
    } else {
      holder.view.userPRO.setVisibility(View.GONE);
    }

    if (post.isBoosted()) holder.view.markBoosted.setVisibility(View.VISIBLE);
    else holder.view.markBoosted.setVisibility(View.GONE);

    holder.view.btnMenu.setOnClickListener(view -> showPostMenu(post));

    // The image gets an explicit height from the attachment before Picasso loads it, so the row
    // takes its final size at once. With no attachment the image is set to transparent so a
    // recycled holder does not keep the last picture.
    if (post.getAttachment().has()) {
      holder.view.media.setVisibility(View.VISIBLE);
      holder.view.image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, post.getAttachment().getViewHeight(getApp())));
      Picasso.get().load(post.getAttachment().getImage().getM()).into(holder.view.image);
    } else {
      holder.view.media.setVisibility(View.GONE);
      holder.view.image.setImageResource(android.R.color.transparent);
    }

    holder.view.title.setText(post.getTitle());
    // One gravity value from the post aligns the title, the text and the read-full button alike.
    holder.view.title.setGravity(post.getGravity());

    holder.view.text.setText(post.getTextFix());
    holder.view.text.setText(HtmlCompat.fromHtml(post.getTextFix(), HtmlCompat.FROM_HTML_MODE_LEGACY));
    // Tapping the text or the read-full button opens the same bottom sheet with the full text.
    holder.view.text.setOnClickListener(view -> navigateReadFull(post));
    holder.view.text.setGravity(post.getGravity());
    holder.view.btnReadFull.setOnClickListener(view -> navigateReadFull(post));
    holder.view.btnReadFull.setGravity(post.getGravity());

    holder.view.labelLikes.setText(post.getLikes());
    holder.view.labelComments.setText(post.getComments());
    holder.view.labelBookmarks.setText(post.getBookmarks());

    if (post.isLike()) {
      holder.view.btnLike.setImageTintList(getApp().getSettings().getTintList(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_attention)));
    } else {
      holder.view.btnLike.setImageTintList(getApp().getSettings().getTintList(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light)));
    }

    if (post.isBookmark()) {
      holder.view.btnBookmark.setImageTintList(getApp().getSettings().getTintList(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary)));
    } else {
      holder.view.btnBookmark.setImageTintList(getApp().getSettings().getTintList(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light)));
    }

    // Same optimistic flow as in bindBook: the event is posted first, and only a failed reply
    // posts the reverse event and shows the error.
    holder.view.btnLike.setOnClickListener(view -> {
      if (post.isLike()) {
        EventBus.getDefault().post(new EventOnPost(2, post.getToken()));
        getApp().getApi().getResources().getSocial().postUnlike(post.getToken(), (apiResponseGeneral) -> {
          if (apiResponseGeneral.isSuccess()) return;
          EventBus.getDefault().post(new EventOnPost(1, post.getToken()));
          getApp().showError(1, apiResponseGeneral.getError());
        });
      } else {
        EventBus.getDefault().post(new EventOnPost(1, post.getToken()));
        getApp().getApi().getResources().getSocial().postLike(post.getToken(), (apiResponseGeneral) -> {
          if (apiResponseGeneral.isSuccess()) return;
          EventBus.getDefault().post(new EventOnPost(2, post.getToken()));
          getApp().showError(1, apiResponseGeneral.getError());
        });
      }
    });

    // Bookmark uses codes 3 and 4 in the same way, again choosing by isBookmark() at tap time.
    holder.view.btnBookmark.setOnClickListener(view -> {
      if (post.isBookmark()) {
        EventBus.getDefault().post(new EventOnPost(4, post.getToken()));
        getApp().getApi().getResources().getSocial().postUnbookmark(post.getToken(), (apiResponseGeneral) -> {
          if (apiResponseGeneral.isSuccess()) return;
          EventBus.getDefault().post(new EventOnPost(3, post.getToken()));
          getApp().showError(1, apiResponseGeneral.getError());
        });
      } else {
        EventBus.getDefault().post(new EventOnPost(3, post.getToken()));
        getApp().getApi().getResources().getSocial().postBookmark(post.getToken(), (apiResponseGeneral) -> {
          if (apiResponseGeneral.isSuccess()) return;
          EventBus.getDefault().post(new EventOnPost(4, post.getToken()));
          getApp().showError(1, apiResponseGeneral.getError());
        });
      }
    });

    holder.view.btnComment.setOnClickListener(view -> getNavigator().navigate(FragmentComments.getBundle(post)));
    holder.view.labelComments.setOnClickListener(view -> getNavigator().navigate(FragmentComments.getBundle(post)));

    holder.view.btnShare.setOnClickListener((view) -> getApp().getActivityMain().share(post));

    // Cleared first for the same recycling reason as in bindBook, with the category chip, if any,
    // added before the tags.
    holder.view.tags.clear();
    if (post.getTags().size() > 0 || Integer.parseInt(post.getCategoryID()) > 1) {
      holder.view.tagsWrapper.setVisibility(View.VISIBLE);
      if (Integer.parseInt(post.getCategoryID()) > 1) {
        holder.view.tags.addCategory(getApp(), post.getCategoryTitle().toUpperCase());
      }
      for (String tag: post.getTags()) {
        holder.view.tags.addTag(getApp(), tag);
      }
    }
    else holder.view.tagsWrapper.setVisibility(View.GONE);

    // Same published, draft and author rules as in bindBook.
    if (post.isPublished()) {
      holder.view.socialActions.setVisibility(View.VISIBLE);
      holder.view.btnEdit.setVisibility(View.GONE);
      if (post.isSelf()) {
        holder.view.btnsBoostAndInsights.setVisibility(View.VISIBLE);
        holder.view.btnBoost.setOnClickListener(view -> getApp().getActivityMain().showBsBoost(getNavigator(), post));
        holder.view.btnInsights.setOnClickListener(view -> getNavigator().navigate(FragmentWeb.getBundle("https://readhub.example/account/insights/" + post.getToken() + "/", getApp().getContext().getString(R.string.insights_title))));
      } else {
        holder.view.btnsBoostAndInsights.setVisibility(View.GONE);
      }
    } else {
      holder.view.socialActions.setVisibility(View.GONE);
      holder.view.btnsBoostAndInsights.setVisibility(View.GONE);
      holder.view.btnEdit.setOnClickListener(view -> navigateEditor(post));
      holder.view.btnEdit.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Builds the overflow menu from the post's published and author state. Published by self: boost,
   * edit, copy link, remove. Published by others: copy link, report. Draft by self: edit, remove.
   * Draft by others: only cancel.
   */
  public void showPostMenu(ModelBase sender) {

    // Without a logged-in user no menu is built. A generic error toast is shown instead.
    if (!getApp().getLogin().getUser().has()) {
      getApp().toast(getApp().getContext().getString(R.string.general_error_unknown));
      return;
    }

    ModelPost post = (ModelPost) sender;

    Dialog dialog = new Dialog(getApp());

    dialog.setTitle(getApp().getContext().getString(R.string.general_actions));

    // Every action hides the dialog itself after running, since the dialog is not closed by the
    // action call alone.
    if (post.isPublished()) {

      if (post.isSelf()) {
        dialog.addAction(getApp().getContext().getString(R.string.general_boost), 3, () -> {
          getApp().getActivityMain().showBsBoost(getNavigator(), post);
          dialog.hide();
        });

        dialog.addAction(getApp().getContext().getString(R.string.general_edit), 1, () -> {
          navigateEditor(sender);
          dialog.hide();
        });
      }

      dialog.addAction(getApp().getContext().getString(R.string.general_copy_link), 1, () -> {
        ClipboardManager clipboard = (ClipboardManager) getApp().getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the site address joined with the post's link path, placed on the
        // clipboard as plain text with an empty label.
        ClipData clipData = ClipData.newPlainText("", "https://readhub.example" + post.getLinkPath());
        clipboard.setPrimaryClip(clipData);
        Toast.makeText(getApp().getContext(), getApp().getContext().getString(R.string.general_link_copied), Toast.LENGTH_SHORT).show();
        dialog.hide();
      });

      // The author gets remove and everyone else gets report, so a published post always offers
      // exactly one of the two.
      if (post.isSelf()) dialog.addAction(getApp().getContext().getString(R.string.general_remove), 2, () -> {
        remove(sender);
        dialog.hide();
      });

      else dialog.addAction(getApp().getContext().getString(R.string.general_report), 2, () -> {
        report(sender);
        dialog.hide();
      });
    }
    else if (post.isSelf()) {

      // Drafts offer no copy link or report, and a draft by someone else gets no actions beyond
      // cancel.
      dialog.addAction(getApp().getContext().getString(R.string.general_edit), 1, () -> {
        navigateEditor(sender);
        dialog.hide();
      });

      dialog.addAction(getApp().getContext().getString(R.string.general_remove), 2, () -> {
        remove(sender);
        dialog.hide();
      });
    }

    // Cancel only hides the dialog. No state has changed at this point.
    dialog.setNegativeButton(getApp().getContext().getString(R.string.general_cancel), () -> {
      dialog.hide();
    });

    dialog.show();
  }

  /**
   * Asks for confirmation, then removes the post on the server and, on success, drops its row
   * using the position stored at bind time.
   */
  public void remove(ModelBase sender) {
    String title = "";
    String message = "";

    ModelPost post = (ModelPost) sender;

    // The title and message depend on the post type: 1, 2 and 3 each have their own strings, with
    // "post_title" in the message replaced by the post title. Any other type leaves both empty, so
    // the dialog shows only its buttons.
    switch (post.getTypeID()) {
      case 1:
        title = getApp().getContext().getString(R.string.general_book_remove_title);
        message = getApp().getContext().getString(R.string.general_book_remove_message).replace("post_title",  post.getTitle());
      break;
      case 2:
        title = getApp().getContext().getString(R.string.general_poem_remove_title);
        message = getApp().getContext().getString(R.string.general_poem_remove_message).replace("post_title",  post.getTitle());
      break;
      case 3:
        title = getApp().getContext().getString(R.string.general_blog_remove_title);
        message = getApp().getContext().getString(R.string.general_blog_remove_message).replace("post_title",  post.getTitle());
      break;
    }

    Dialog dialog = new Dialog(getApp());

    dialog.setTitle(title);
    dialog.setMessage(message);
    dialog.setNegativeButton(getApp().getContext().getString(R.string.general_cancel), () -> {
      dialog.hide();
    });
    // Confirming shows a progress indicator and hides the dialog straight away. The result arrives
    // later in the callback.
    dialog.setPositiveButton(getApp().getContext().getString(R.string.general_remove), 2, () -> {
      Progress progress = new Progress(getApp());

      progress.show();

      getApp().getApi().getResources().getEditor().postRemove(post.getToken(), apiResponseGeneral -> {
        if (apiResponseGeneral.isSuccess()) {
          // After a successful removal the user's own profile data is refreshed before the row is
          // dropped from the list.
          getApp().getActivityMain().getMe().refresh(getApp());
          getApp().log("remove item at: " + sender.getHolderPosition());
          // removeItem uses the position set in bindItem. If the list shifted since the last bind,
          // that stored position decides which row goes.
          removeItem(sender.getHolderPosition());
        } else getApp().showError(1, apiResponseGeneral.getError());
        // The progress indicator is hidden on success and on failure alike.
        progress.hide();
      });

      dialog.hide();
    });

    dialog.show();
  }

  /**
   * Offers three report reasons, each tied to an ApiReportReasons value, and sends the chosen
   * reason with the post token.
   */
  public void report(ModelBase sender) {

    ModelPost post = (ModelPost) sender;

    Dialog dialog = new Dialog(getApp());

    dialog.setTitle(getApp().getContext().getString(R.string.general_report_reason_title));
    dialog.setMessage(getApp().getContext().getString(R.string.general_report_reason_message_content));

    // Each reason sends the report and closes the dialog straight away. The confirmation toast
    // appears when the server accepts the report, otherwise the error is shown.
    dialog.addAction(getApp().getContext().getString(R.string.general_report_reason_spam), 2, () -> {
      getApp().getApi().getResources().getSocial().postReport(ApiReportReasons.SPAM, post.getToken(), (apiResponseGeneral) -> {
        if (apiResponseGeneral.isSuccess()) Toast.makeText(getApp().getContext(), getApp().getContext().getString(R.string.general_report_will_considered), Toast.LENGTH_LONG).show();
        else getApp().showError(1, apiResponseGeneral.getError());
      });
      dialog.hide();
    });

    dialog.addAction(getApp().getContext().getString(R.string.general_report_reason_adult), 2, () -> {
      getApp().getApi().getResources().getSocial().postReport(ApiReportReasons.ADULT, post.getToken(), (apiResponseGeneral) -> {
        if (apiResponseGeneral.isSuccess()) Toast.makeText(getApp().getContext(), getApp().getContext().getString(R.string.general_report_will_considered), Toast.LENGTH_LONG).show();
        else getApp().showError(1, apiResponseGeneral.getError());
      });
      dialog.hide();
    });

    dialog.addAction(getApp().getContext().getString(R.string.general_report_reason_copyright), 2, () -> {
      getApp().getApi().getResources().getSocial().postReport(ApiReportReasons.COPYRIGHT, post.getToken(), (apiResponseGeneral) -> {
        if (apiResponseGeneral.isSuccess()) Toast.makeText(getApp().getContext(), getApp().getContext().getString(R.string.general_report_will_considered), Toast.LENGTH_LONG).show();
        else getApp().showError(1, apiResponseGeneral.getError());
      });
      dialog.hide();
    });

    // Cancelling sends no report.
    dialog.setNegativeButton(getApp().getContext().getString(R.string.general_cancel), () -> {
      dialog.hide();
    });

    dialog.show();
  }

  /**
   * Opens the editor web screen for the post token and hands the navigator a callback that calls
   * refresh on this post with the app. When the callback runs is up to the navigator.
   */
  public void navigateEditor(ModelBase sender) {
    ModelPost post = (ModelPost) sender;
    getNavigator().navigate(FragmentWeb.getBundleForEditor(post.getToken()), () -> post.refresh(getApp()));
  }

  /**
   * Shows the whole post in a bottom sheet. It uses getText() here, while the list cards show
   * getTextFix().
   */
  public void navigateReadFull(ModelBase sender) {

    BottomSheetDialog dialog = new BottomSheetDialog(getApp().getContext(), R.style.Dialog_Bottom_Sheet);

    BsPostBinding layout = BsPostBinding.inflate(getApp().getInflater());

    ModelPost post = (ModelPost) sender;
    layout.title.setText(post.getTitle());
    layout.title.setGravity(post.getGravity());
    // The plain text is set first and then replaced by the HTML-parsed version. Underlines are
    // stripped from the resulting links.
    layout.text.setText(post.getText());
    layout.text.setGravity(post.getGravity());
    layout.text.setText(HtmlCompat.fromHtml(post.getText(), HtmlCompat.FROM_HTML_MODE_LEGACY));
    getApp().getSettings().stripUnderlines(layout.text);
    // Links inside the text are sent to the in-app navigator and the sheet is dismissed. Returning
    // true marks the click as handled so the default link handling does not also run.
    layout.text.setMovementMethod(BetterLinkMovementMethod.newInstance().setOnLinkClickListener((textView, url) -> {
      getNavigator().navigateLink(url);
      dialog.dismiss();
      return true;
    }));

    dialog.setContentView(layout.getRoot());
    dialog.setCancelable(true);
    // A START view is sent to the social API each time the sheet is shown, with an empty third
    // argument. The reply is ignored, so a failed request has no visible effect.
    dialog.setOnShowListener(d -> {
      getApp().getApi().getResources().getSocial().postView(ApiPostViewBehaviors.START, post.getToken(), "", (apiResponseGeneral) -> {});
    });
    dialog.show();
  }

  // =============================================================================================
  // CLASSES
  // =============================================================================================
  static class DefaultViewHolder extends RecyclerView.ViewHolder {

    /**
     * Generated binding for the general post layout, so bindPost reaches child views directly
     * without lookups.
     */
    public ItemPostBinding view;

    DefaultViewHolder(ItemPostBinding view) {
      // The binding's root view becomes the holder's item view, and the binding is kept alongside
      // it for the bind methods.
      super(view.getRoot());
      this.view = view;
    }
  }

  static class BookViewHolder extends RecyclerView.ViewHolder {

    /**
     * Generated binding for the book card layout, used only by bindBook.
     */
    public ItemPostBookBinding view;

    BookViewHolder(ItemPostBookBinding view) {
      // The binding's root view becomes the holder's item view, and the binding is kept alongside
      // it for bindBook.
      super(view.getRoot());
      this.view = view;
    }
  }
}
