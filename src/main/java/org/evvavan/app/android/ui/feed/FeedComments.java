/*
 * Shows comments in a flat list in which replies are indented under top-level comments. bindItem
 * sets the padding, user info, HTML text with links routed to the navigator, and the reply, remove
 * and show/hide-replies buttons. repliesShow swaps the toggle label for a progress spinner and
 * calls repliesLoad. The delayed callback, repliesLoaded, first drops replies already listed, then
 * inserts the new ones at the index given by the parent's getHolderPositionAfter(). repliesHide
 * clears the parent's shown flag and filters out every item whose branch ID equals the parent's
 * ID. removeComment uses it to drop a comment's replies together with the comment.
 */
package org.evvavan.app.android.ui.feed;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.R;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.ItemCommentBinding;
import org.evvavan.app.android.interfaces.InterfaceNavigator;
import org.evvavan.app.android.model.ModelPostComment;
import org.evvavan.app.android.model.base.ModelBase;
import org.evvavan.app.android.model.navigate.bundle.NavigateBundleUser;
import org.evvavan.app.android.ui.adapter.AdapterLoadable;
import org.evvavan.app.android.ui.widget.Dialog;
import org.evvavan.app.android.ui.widget.Progress;

public class FeedComments extends AdapterLoadable {


    public FeedComments(InterfaceNavigator navigator, App app, RecyclerView recycler) {
        // A navigator is needed: link, photo and name taps all call getNavigator().
        super(navigator, app, recycler, 1);
    }


    @Override
    public RecyclerView.ViewHolder createItemViewHolder(final ViewGroup parent, int viewType) {
        return new ViewHolder(ItemCommentBinding.inflate(getApp().getInflater()));
    }

    @Override
    public ModelBase createItem(JSONObject json) {
        return new ModelPostComment(json);
    }

    /**
     * Each view that changes per comment, listeners included, is set on both branches of every
     * check, because holders are reused across comments.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, ModelBase item, final int itemPosition) {

        // init view
        ViewHolder viewHolder = (ViewHolder) holder;

        // cast item to model
        ModelPostComment modelPostComment = (ModelPostComment) item;

        // set left padding
        if(modelPostComment.isMainBranch()) {
            // Top-level comments get getPx(15) left padding. Replies, where isMainBranch() is
            // false, get getPx(53), which indents them while the other three sides stay the same.
            viewHolder.view.rootView.setPadding(getApp().getSettings().getPx(15),getApp().getSettings().getPx(8),getApp().getSettings().getPx(15),getApp().getSettings().getPx(7));
        }else{
            viewHolder.view.rootView.setPadding(getApp().getSettings().getPx(53),getApp().getSettings().getPx(8),getApp().getSettings().getPx(15),getApp().getSettings().getPx(7));
        }

        // is user PRO
        if(modelPostComment.getUser().isPRO()) {
            viewHolder.view.userPRO.setVisibility(View.VISIBLE);
        }else{
            viewHolder.view.userPRO.setVisibility(View.GONE);
        }

        // user photo
        Picasso.get().load(modelPostComment.getUser().getPhoto().getS()).into(viewHolder.view.userPhoto);

        // user name
        viewHolder.view.userFullname.setText(modelPostComment.getUser().getFullname());

        // date
        viewHolder.view.date.setText(modelPostComment.getDate());

        // chapter title
        if(!modelPostComment.getPostChapterTitle().equals("")) {
            // An empty chapter title hides the label; any other value is shown as is.
            viewHolder.view.chapter.setVisibility(View.VISIBLE);
            viewHolder.view.chapter.setText(modelPostComment.getPostChapterTitle());
        }else {
            viewHolder.view.chapter.setVisibility(View.GONE);
        }

        // text
        viewHolder.view.text.setText(HtmlCompat.fromHtml(modelPostComment.getText(),HtmlCompat.FROM_HTML_MODE_LEGACY));
        getApp().getSettings().stripUnderlines(viewHolder.view.text);
        // The listener returns true so the click counts as handled, and the navigator alone opens
        // the URL.
        viewHolder.view.text.setMovementMethod(BetterLinkMovementMethod.newInstance().setOnLinkClickListener((textView, u) -> { getNavigator().navigateLink(u); return true; }));

        // open user
        viewHolder.view.userPhoto.setOnClickListener(view -> getNavigator().navigateUser(new NavigateBundleUser(modelPostComment.getUser()).get()));
        viewHolder.view.userFullname.setOnClickListener(view -> getNavigator().navigateUser(new NavigateBundleUser(modelPostComment.getUser()).get()));

        // set reply
        viewHolder.view.btnReply.setOnClickListener(view -> setReply(item));

        // can remove comment
        if(modelPostComment.isMy(getApp()) || modelPostComment.isMyPost(getApp())) {
            // The remove button appears for the comment's author and for the owner of the post.
            // Otherwise its listener is cleared as well as hidden.
            viewHolder.view.btnRemove.setVisibility(View.VISIBLE);
            viewHolder.view.btnRemove.setOnClickListener(view -> showDialogRemoveComment(item));
        }else{
            viewHolder.view.btnRemove.setVisibility(View.GONE);
            viewHolder.view.btnRemove.setOnClickListener(null);
        }

        // replies
        if(!modelPostComment.getReplies().equals("0") && modelPostComment.isMainBranch()) {

            // show hide replies
            if(modelPostComment.isShownReplies()) {
                // The toggle appears only on top-level comments whose reply count isn't the string
                // "0". Its label and handler follow isShownReplies(), so a rebound row keeps the
                // state set by repliesLoaded or repliesHide.
                viewHolder.view.btnLoadReplies.setVisibility(View.VISIBLE);
                viewHolder.view.btnLoadReplies.setOnClickListener(view -> repliesHide(item));
                viewHolder.view.btnLoadRepliesProgress.setVisibility(View.GONE);
                viewHolder.view.btnLoadRepliesLabel.setVisibility(View.VISIBLE);
                viewHolder.view.btnLoadRepliesLabel.setText(getApp().getContext().getString(R.string.comments_replies_hide));

                // show show replies
            }else{
                viewHolder.view.btnLoadReplies.setVisibility(View.VISIBLE);
                viewHolder.view.btnLoadReplies.setOnClickListener(view -> repliesShow(item));
                viewHolder.view.btnLoadRepliesProgress.setVisibility(View.GONE);
                viewHolder.view.btnLoadRepliesLabel.setVisibility(View.VISIBLE);
                // With getReplies() returning "4", the label is the show string followed by "
                // (4)".
                viewHolder.view.btnLoadRepliesLabel.setText(getApp().getContext().getString(R.string.comments_replies_show) + " (" + modelPostComment.getReplies() + ")");
            }

            // or hide replies
        }else{
            viewHolder.view.btnLoadReplies.setVisibility(View.GONE);
            viewHolder.view.btnLoadReplies.setOnClickListener(null);
        }

    }


    /**
     * Asks for confirmation first. Only the positive button calls removeComment, and both buttons
     * close the dialog.
     */
    public void showDialogRemoveComment(ModelBase item) {
        Dialog dialog = new Dialog(getApp());
        dialog.setTitle(getApp().getContext().getString(R.string.general_comment_remove_title));
        dialog.setMessage(getApp().getContext().getString(R.string.general_comment_remove_message));
        dialog.setNegativeButton(getApp().getContext().getString(R.string.general_cancel),() -> dialog.hide());
        dialog.setPositiveButton(getApp().getContext().getString(R.string.general_remove),Dialog.DESTRUCTIVE,() -> { removeComment(item); dialog.hide(); });
        dialog.show();
    }

    /**
     * The progress stays up until the API callback runs. There, repliesHide runs before
     * removeItem, so the comment's replies leave the list along with it; removeItem then uses the
     * position stored on the item.
     */
    public void removeComment(ModelBase item) {

        // init progress
        Progress progress = new Progress(getApp());
        progress.show();

        // remove comment
        getApp().getApiResourceSocial().postCommentRemove(((ModelPostComment) item).getID(), object -> {

            // remove branch
            repliesHide(item);

            // remove item
            removeItem(item.getHolderPosition());

            // hide progress
            progress.hide();

        });

    }


    /**
     * Does nothing when the comment's row isn't currently laid out, because
     * findViewHolderForAdapterPosition returns null then. So replies are requested only while the
     * row is on screen.
     */
    public void repliesShow(ModelBase item) {

        // check if view holder exists
        if(getRecyclerView().findViewHolderForAdapterPosition(item.getHolderPosition())!=null) {

            // get view holder
            ViewHolder viewHolder = ((ViewHolder) getRecyclerView().findViewHolderForAdapterPosition(item.getHolderPosition()));

            // hide text
            viewHolder.view.btnLoadRepliesLabel.setVisibility(View.GONE);

            // show progress
            viewHolder.view.btnLoadRepliesProgress.setVisibility(View.VISIBLE);

            // load replies
            repliesLoad(item);

        }

    }

    /**
     * Works even when the row is off screen: the flag and the filtering don't need a holder, and
     * the row shows the show-replies label when it is rebound. The filter keeps each item whose
     * getBranchID() differs from this comment's getID(), and its cast needs every listed item to
     * be a ModelPostComment. setItems replaces the whole list, so notifyDataSetChanged redraws all
     * rows rather than a range.
     */
    public void repliesHide(ModelBase item) {

        // replies
        final ModelPostComment modelPostComment = (ModelPostComment) item;

        // hide replies
        modelPostComment.setRepliesShown(false);

        // check if view holder exists
        if(getRecyclerView().findViewHolderForAdapterPosition(item.getHolderPosition())!=null) {

            // get view holder
            ViewHolder viewHolder = ((ViewHolder) getRecyclerView().findViewHolderForAdapterPosition(item.getHolderPosition()));

            // show show replies button
            viewHolder.view.btnLoadReplies.setVisibility(View.VISIBLE);
            viewHolder.view.btnLoadReplies.setOnClickListener(view -> repliesShow(item));

            // hide progress
            viewHolder.view.btnLoadRepliesProgress.setVisibility(View.GONE);

            // show text
            viewHolder.view.btnLoadRepliesLabel.setVisibility(View.VISIBLE);
            viewHolder.view.btnLoadRepliesLabel.setText(getApp().getContext().getString(R.string.comments_replies_show) + " (" + modelPostComment.getReplies() + ")");

        }

        // remove replies
        List<ModelBase> itemsWithoutReplies = new ArrayList<>();
        for (ModelBase modelItem : getItems()) {
            if(!((ModelPostComment) modelItem).getBranchID().equals(modelPostComment.getID())) {
                itemsWithoutReplies.add(modelItem);
            }
        }
        setItems(itemsWithoutReplies);
        notifyDataSetChanged();

    }

    /**
     * Handler() binds to the calling thread's Looper, so this must run on a thread that has one;
     * the tap path runs on the UI thread. The delayed callback still fires if the row has scrolled
     * away, and repliesLoaded handles a missing holder.
     */
    public void repliesLoad(ModelBase item) {

        // wait two seconds to emulate server response
        new Handler().postDelayed(() -> repliesLoaded(item,new JSONArray()),2000);

    }

    /**
     * Calling repliesHide first removes replies already in the list, so loading twice doesn't
     * duplicate them. It also sets the flag to false, which the next step sets back to true. Each
     * reply becomes a ModelPostComment inserted at item.getHolderPositionAfter(). With an empty
     * array nothing is inserted, but the toggle still switches to its hide state. A malformed
     * entry throws JSONException, which ends the loop but keeps the replies read so far, and the
     * list is still refreshed.
     */
    public void repliesLoaded(ModelBase item,JSONArray replies) {

        // hide replies
        repliesHide(item);

        // update main branch
        ((ModelPostComment) item).setRepliesShown(true);

        // check if view holder exists
        if(getRecyclerView().findViewHolderForAdapterPosition(item.getHolderPosition())!=null) {

            // get view holder
            ViewHolder viewHolder = ((ViewHolder) getRecyclerView().findViewHolderForAdapterPosition(item.getHolderPosition()));

            // show hide replies button
            viewHolder.view.btnLoadReplies.setVisibility(View.VISIBLE);
            viewHolder.view.btnLoadReplies.setOnClickListener(view -> repliesHide(item));

            // hide progress
            viewHolder.view.btnLoadRepliesProgress.setVisibility(View.GONE);

            // show text
            viewHolder.view.btnLoadRepliesLabel.setVisibility(View.VISIBLE);
            viewHolder.view.btnLoadRepliesLabel.setText(getApp().getContext().getString(R.string.comments_replies_hide));

        }

        // bind items
        try {

            // read items
            for (int i = 0; i < replies.length(); i++) {

                // get json object
                JSONObject object = replies.getJSONObject(i);

                // create model
                ModelPostComment modelPostComment = new ModelPostComment(object);

                // add item
                getItems().add(item.getHolderPositionAfter(), modelPostComment);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // refresh view
        notifyDataSetChanged();

    }


    /**
     * Empty here; the reply button calls it with the bound comment.
     */
    public void setReply(ModelBase item) {

    }


    class ViewHolder extends RecyclerView.ViewHolder {

        public ItemCommentBinding view;

        ViewHolder(ItemCommentBinding view) {
            super(view.getRoot());
            this.view = view;
        }

    }

}
