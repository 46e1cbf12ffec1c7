/*
 * Adapter for a comment thread in which top-level comments and their replies share one flat item
 * list. A reply's branch ID equals its parent comment's ID. bindItem indents replies and shows the
 * author, HTML text with links passed to the navigator, and per-row buttons for reply, removal and
 * toggling replies. Toggling edits the item list directly: repliesHide drops a comment's replies
 * and repliesLoaded inserts new ones at an index the parent supplies, each followed by a full
 * refresh. Removal asks for confirmation, calls the uncomment API, then removes the comment
 * together with its replies.
 */
package org.evvavan.app.android.controller.adapter;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import org.json.JSONObject;
import org.evvavan.app.android.R;
import org.evvavan.app.android.controller.adapter.base.AdapterLoadable;
import org.evvavan.app.android.controller.fragment.FragmentUser;
import org.evvavan.app.android.controller.widget.Dialog;
import org.evvavan.app.android.controller.widget.Progress;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.ItemCommentBinding;
import org.evvavan.app.android.interfaces.InterfaceNavigator;
import org.evvavan.app.android.model.ModelPostComment;
import org.evvavan.app.android.model.base.ModelBase;

public class AdapterComments extends AdapterLoadable {

  public AdapterComments(InterfaceNavigator navigator, App app, RecyclerView recycler) {
    super(navigator,app,recycler,1);
  }

  @Override
  public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int position) {
    return new ViewHolder(ItemCommentBinding.inflate(getApp().getInflater()));
  }

  @Override
  public ModelBase createItem(JSONObject jsonObject) {
    return new ModelPostComment(jsonObject);
  }

  @Override
  public void bindItem(RecyclerView.ViewHolder view, ModelBase item, int position) {

    ViewHolder viewHolder = (ViewHolder) view;
    ModelPostComment comment = (ModelPostComment) item;

    // Padding is set on every bind because a recycled row may still carry a reply's indent.
    // Replies then override the left value, passing 53 to getPx instead of 15.
    viewHolder.view.rootView.setPadding(
      getApp().getSettings().getPx(15),
      getApp().getSettings().getPx(8),
      getApp().getSettings().getPx(15),
      getApp().getSettings().getPx(7)
    );

    if (!comment.isMainBranch()) {
      viewHolder.view.rootView.setPadding(
        getApp().getSettings().getPx(53),
        getApp().getSettings().getPx(8),
        getApp().getSettings().getPx(15),
        getApp().getSettings().getPx(7)
      );
    }

    if (comment.getUser().isPRO()) {
      viewHolder.view.userPRO.setVisibility(View.VISIBLE);
    } else {
      viewHolder.view.userPRO.setVisibility(View.GONE);
    }

    Picasso.get().load(comment.getUser().getPhoto().getS()).into(viewHolder.view.userPhoto);

    viewHolder.view.userFullname.setText(comment.getUser().getFullname());
    viewHolder.view.date.setText(comment.getDate());

    // The chapter label appears only when the comment has a non-empty chapter title.
    if (!comment.getPostChapterTitle().equals("")) {
      viewHolder.view.chapter.setVisibility(View.VISIBLE);
      viewHolder.view.chapter.setText(comment.getPostChapterTitle());
    } else {
      viewHolder.view.chapter.setVisibility(View.GONE);
    }

    viewHolder.view.text.setText(HtmlCompat.fromHtml(comment.getText(),0));
    getApp().getSettings().stripUnderlines(viewHolder.view.text);

    // Link taps inside the text go to the navigator. Returning true marks the click as handled, so
    // no other link handling runs.
    viewHolder.view.text.setMovementMethod(
            BetterLinkMovementMethod.
                    newInstance().
                    setOnLinkClickListener((textView, url) -> {
                      getNavigator().navigateLink(url);
                      return true;
                    })
    );

    // The photo and name open the user's profile. When the comment's user ID equals the login UID,
    // both listeners are cleared, so a recycled row keeps no stale listener.
    if (!getApp().getLogin().getUID().equals(comment.getUser().getID())) {
      viewHolder.view.userPhoto.setOnClickListener(v -> {
        getNavigator().navigate(FragmentUser.getBundle(((ModelPostComment) item).getUser()));
      });
      viewHolder.view.userFullname.setOnClickListener(v -> {
        getNavigator().navigate(FragmentUser.getBundle(((ModelPostComment) item).getUser()));
      });
    } else {
      viewHolder.view.userPhoto.setOnClickListener(null);
      viewHolder.view.userFullname.setOnClickListener(null);
    }

    viewHolder.view.btnReply.setOnClickListener(v -> setReply(item));

    // Removal is offered only when one of these checks passes. Otherwise the button is hidden and
    // its listener cleared.
    if (comment.isMy(getApp()) || comment.isMyPost(getApp())) {
      viewHolder.view.btnRemove.setVisibility(View.VISIBLE);
      viewHolder.view.btnRemove.setOnClickListener(v -> showDialogRemoveComment(item));
    } else {
      viewHolder.view.btnRemove.setVisibility(View.GONE);
      viewHolder.view.btnRemove.setOnClickListener(null);
    }

    // The toggle appears only on top-level comments whose reply count is not the string "0". Its
    // label reads the show text plus the count, e.g. " (4)", while replies are hidden, and the
    // hide text while they are shown.
    if (!comment.getReplies().equals("0") && comment.isMainBranch()) {
      if (comment.isShownReplies()) {
        viewHolder.view.btnLoadReplies.setVisibility(View.VISIBLE);
        viewHolder.view.btnLoadReplies.setOnClickListener(v -> repliesHide(item));
        viewHolder.view.btnLoadRepliesLabel.setText(
                getApp().getContext().getString(R.string.comments_replies_hide)
        );
      } else {
        viewHolder.view.btnLoadReplies.setVisibility(View.VISIBLE);
        viewHolder.view.btnLoadReplies.setOnClickListener(v -> repliesShow(item));
        viewHolder.view.btnLoadRepliesLabel.setText(
                getApp().getContext().getString(R.string.comments_replies_show) +
                        " (" + comment.getReplies() + ")"
        );
      }
    } else {
      viewHolder.view.btnLoadReplies.setVisibility(View.GONE);
      viewHolder.view.btnLoadReplies.setOnClickListener(null);
    }
    // repliesShow swaps the label for a progress indicator, so each bind restores the label and
    // hides the progress.
    viewHolder.view.btnLoadRepliesProgress.setVisibility(View.GONE);
    viewHolder.view.btnLoadRepliesLabel.setVisibility(View.VISIBLE);

  }

  /**
   * Cancel only hides the dialog. The positive button removes the comment, then hides the dialog.
   */
  public void showDialogRemoveComment(ModelBase item) {
    Dialog dialog = new Dialog(getApp());
    dialog.setTitle(getApp().getContext().getString(R.string.general_comment_remove_title));
    dialog.setMessage(getApp().getContext().getString(R.string.general_comment_remove_message));
    dialog.setNegativeButton(getApp().getContext().getString(R.string.general_cancel),dialog::hide);
    dialog.setPositiveButton(getApp().getContext().getString(R.string.general_remove), 2,() -> {
      removeComment(item);
      dialog.hide();
    });
    dialog.show();
  }

  public void removeComment(ModelBase item) {
    Progress progress = new Progress(getApp());
    progress.show();
    // Progress stays visible until the API callback runs. Replies are removed before the comment
    // itself, so none stay in the list without their parent.
    getApp().getApi().getResources().getSocial().postUncomment(((ModelPostComment) item).getID(),general -> {
      repliesHide(item);
      removeItem(item.getHolderPosition());
      progress.hide();
    });
  }

  /**
   * Empty hook, overridden by whoever uses the adapter to handle the reply button.
   */
  public void setReply(ModelBase item) {
  }

  public void repliesShow(ModelBase item) {
    // Acts only when the row is currently bound. Otherwise the tap has no effect and nothing
    // loads.
    if (getRecyclerView().findViewHolderForAdapterPosition(item.getHolderPosition()) != null) {
      ViewHolder viewHolder = (ViewHolder) getRecyclerView().findViewHolderForAdapterPosition(item.getHolderPosition());
      viewHolder.view.btnLoadRepliesLabel.setVisibility(View.GONE);
      viewHolder.view.btnLoadRepliesProgress.setVisibility(View.VISIBLE);
      repliesLoad(item);
    }
  }

  /**
   * Marks the replies hidden and resets a bound row to the "show (count)" state. It then removes
   * every item whose branch ID equals this comment's ID; for example, hiding comment 7 removes all
   * branch-7 items and keeps the rest in order.
   */
  public void repliesHide(ModelBase item) {
    ModelPostComment comment = ((ModelPostComment) item);
    comment.setRepliesShown(false);
    if (getRecyclerView().findViewHolderForAdapterPosition(item.getHolderPosition()) != null) {
      ViewHolder viewHolder = (ViewHolder) getRecyclerView().findViewHolderForAdapterPosition(item.getHolderPosition());
      viewHolder.view.btnLoadReplies.setVisibility(View.VISIBLE);
      viewHolder.view.btnLoadReplies.setOnClickListener(v -> repliesShow(item));
      viewHolder.view.btnLoadRepliesProgress.setVisibility(View.GONE);
      viewHolder.view.btnLoadRepliesLabel.setVisibility(View.VISIBLE);
      viewHolder.view.btnLoadRepliesLabel.setText(
              getApp().getContext().getString(R.string.comments_replies_show) +
                      " (" + comment.getReplies() + ")"
      );
    }
    List<ModelBase> newItems = new ArrayList<>();
    for (ModelBase replyItem: getItems()) {
      if (!((ModelPostComment) replyItem).getBranchID().equals(comment.getID())) {
        newItems.add(replyItem);
      }
    }
    setItems(newItems);
    // A full refresh is used because any number of rows may have been removed.
    notifyDataSetChanged();
  }

  public void repliesLoad(ModelBase item) {
    new Handler().postDelayed(
            () -> repliesLoaded(item,new ArrayList<>())
    ,2000);
  }

  public void repliesLoaded(ModelBase item, List<ModelBase> replies) {
    // Replies already listed are removed first, so loading again does not duplicate them. The
    // shown flag is set afterwards because repliesHide clears it.
    repliesHide(item);
    ((ModelPostComment) item).setRepliesShown(true);
    if (getRecyclerView().findViewHolderForAdapterPosition(item.getHolderPosition()) != null) {
      ViewHolder viewHolder =
              (ViewHolder) getRecyclerView().
                      findViewHolderForAdapterPosition(item.getHolderPosition());
      viewHolder.view.btnLoadReplies.setVisibility(View.VISIBLE);
      viewHolder.view.btnLoadReplies.setOnClickListener(v -> repliesHide(item));
      viewHolder.view.btnLoadRepliesProgress.setVisibility(View.GONE);
      viewHolder.view.btnLoadRepliesLabel.setVisibility(View.VISIBLE);
      viewHolder.view.btnLoadRepliesLabel.setText(
              getApp().getContext().getString(R.string.comments_replies_hide)
      );
    }
    for (ModelBase replyItem: replies) {
      getItems().add(item.getHolderPositionAfter(),replyItem);
    }
    notifyDataSetChanged();
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    public ItemCommentBinding view;
    ViewHolder(ItemCommentBinding itemView) {
      super(itemView.getRoot());
      view = itemView;
    }
  }

}
