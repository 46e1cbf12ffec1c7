/*
 * Shows the comment thread of one post, whose ID comes from the navigation bundle, and lets the
 * user add a comment or a reply. setupContent builds an anonymous FeedComments whose hooks load
 * pages and replies through API requests and switch the list between loading and loaded states,
 * then starts it with load. Three fields shared by replySet, replyRemove and sendComment hold the
 * pending reply: where the new comment goes in the feed, which comment it answers, and the mention
 * prefix put in the text field. A successful send inserts the server's comment into the feed and
 * resets that reply state.
 */
package org.evvavan.app.android.ui.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import org.evvavan.app.android.R;
import org.evvavan.app.android.api.API;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.FragmentCommentsBinding;
import org.evvavan.app.android.model.ModelPostComment;
import org.evvavan.app.android.model.base.ListOfModelBase;
import org.evvavan.app.android.model.base.ModelBase;
import org.evvavan.app.android.ui.feed.FeedComments;
import org.evvavan.app.android.ui.fragment.base.FragmentBase;
import org.json.JSONArray;

public class FragmentComments extends FragmentBase {

    private FragmentCommentsBinding view;
    private FeedComments feed;

    /**
     * Index at which a newly sent comment is added to the feed. 0 puts it at the top; a reply sets
     * it to the position just after the replied comment's holder.
     */
    private int newCommentPosition = 0;
    /**
     * Parent comment ID sent with a new comment. "0" means a top-level comment, and replyRemove
     * restores it.
     */
    private String replyCommentID = "0";
    private String replyPrefix = "";

    @Override
    public View view(LayoutInflater inflater, ViewGroup viewGroup) {
        view = FragmentCommentsBinding.inflate(inflater, viewGroup, false);
        return view.getRoot();
    }

    @Override
    public ListOfModelBase models() {
        ListOfModelBase models = new ListOfModelBase();
        if(feed != null)
            models.addItems(feed.getItems());
        return models;
    }

    @Override
    public void resume() {
        // The bottom bar stays hidden while comments are open and is shown again in pause.
        getActivityMain().hideBottomBar();
    }
    @Override
    public void pause() {
        getActivityMain().showBottomBar();
    }

    @Override
    public void create() {

        setupToolbar();

        setupContent();

    }

    private void setupToolbar() {

        // The keyboard is hidden before navigating back, so it does not stay open over the
        // previous screen.
        view.toolbarBack.setOnClickListener(v -> {
            getApp().getSettings().hideKeyboard();
            navigateBack();
        });

    }
    private void setupContent() {

        // The lambda reads the feed field only when a refresh fires, so assigning feed further
        // down is enough.
        view.refresh.setOnRefreshListener(() -> feed.reload());

        // The full-screen preloader shows until the first itemsLoadEnd hides it. The paging
        // progress starts hidden.
        view.preloader.setVisibility(View.VISIBLE);
        view.progress.setVisibility(View.GONE);

        view.reply.setVisibility(View.GONE);
        view.fieldComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {

                // The send button is enabled only when the text has a non-whitespace character.
                // For example, "   " leaves it disabled at half opacity.
                if(String.valueOf(view.fieldComment.getText()).trim().length() == 0) {
                    view.btnCommentSend.setClickable(false);
                    view.btnCommentSend.setAlpha(0.5f);
                } else {
                    view.btnCommentSend.setClickable(true);
                    view.btnCommentSend.setAlpha(1f);
                }

            }
        });
        view.btnCommentSend.setOnClickListener(v -> sendComment());

        feed = new FeedComments(this, getApp(), view.comments) {

            @Override
            public void itemsLoad() {

                // Every page uses the same query: newest first, start_index 0 and limit 30. Only
                // api.page changes from one page to the next.
                API api = new API(getApp());
                api.resource("general");
                api.action("get_bundle");
                api.bundle("bundle_general");
                api.target("post_comments");
                api.set("post_id", getNavigateBundle().getString("nb__post_id"));
                api.set("post_chapter_id", "0");
                api.set("start_index", "0");
                api.set("limit", "30");
                api.set("sort", "new");

                api.page(getPage());
                api.get(response -> {
                    try {

                        // A status other than 1 shows the server's error. A malformed response is
                        // printed and ends the load with an empty page.
                        if(response.getInt("status") == 1)
                            itemsLoaded(response.getJSONObject("bundle_general").getJSONArray("feed"));
                        else
                            getApp().showError(App.ERROR_KEY, response.getString("error"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        itemsLoaded(new JSONArray());
                    }
                });

            }

            @Override
            public void repliesLoad(ModelBase comment) {

                // The feed must pass a ModelPostComment here, otherwise the cast throws.
                ModelPostComment modelPostComment = (ModelPostComment) comment;

                API api = new API(getApp());
                api.resource("general");
                api.action("get_bundle");
                api.bundle("bundle_general");
                api.target("post_comment_replies");
                api.set("post_id", modelPostComment.getPostID());
                api.set("comment_id", modelPostComment.getID());
                api.page(getPage());
                api.get(response -> {
                    try {

                        // On a malformed response the error is only printed, and repliesLoaded is
                        // not called for this comment.
                        if(response.getInt("status") == 1)
                            repliesLoaded(comment, response.getJSONObject("bundle_general").getJSONArray("feed"));
                        else
                            getApp().showError(App.ERROR_KEY, response.getString("error"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

            }

            @Override
            public void setReply(ModelBase model) {
                // The feed's reply action goes to replySet, which updates the reply fields of the
                // fragment.
                replySet(model);
            }

            @Override
            public void itemsLoadStart() {
                // The first page dims the list to half opacity and blocks clicks while it loads.
                // Later pages show the bottom progress instead.
                if(getPage() == 1) {
                    view.comments.setClickable(false);
                    view.comments.animate().alpha(0.5f).setDuration(300).setListener(null);
                } else {
                    view.progress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void itemsLoadEnd() {

                // The empty placeholder appears only when the first page returns nothing. An empty
                // later page keeps the items already shown.
                if(getItems().size() == 0 && getPage() == 1) {
                    view.placeholder.setVisibility(View.VISIBLE);
                } else {
                    view.placeholder.setVisibility(View.GONE);
                }

                // Only a first-page load ends the pull-to-refresh spinner and undoes the dimming
                // from itemsLoadStart.
                if(getPage() == 1) {
                    view.refresh.setRefreshing(false);
                    view.comments.setClickable(true);
                    view.comments.animate().alpha(1f).setDuration(300).setListener(null);
                }

                view.preloader.setVisibility(View.GONE);
                view.progress.setVisibility(View.GONE);
            }

        };
        feed.load();

    }

    private void replySet(ModelBase modelBase) {

        ModelPostComment modelPostComment = (ModelPostComment) modelBase;

        // The text is read before the prefix is written, so the check below sees what the user had
        // typed.
        String fieldCommentText = String.valueOf(view.fieldComment.getText());
        newCommentPosition = modelPostComment.getHolderPositionAfter();
        replyCommentID = modelPostComment.getID();
        replyPrefix = "@" + modelPostComment.getUser().getUsername() + ", ";
        view.replyLabel.setText("");
        // The prefix is written only into an empty field. Text the user already typed is kept and
        // gets no prefix.
        if(fieldCommentText.equals(""))
            view.fieldComment.setText(replyPrefix);
        // The cursor moves to the end, so typing continues after the mention.
        view.fieldComment.setSelection(view.fieldComment.length());
        view.fieldComment.requestFocus();
        // The label names the replied user by full name, while the prefix uses the username.
        view.replyLabel.setText(getString(R.string.general_reply_for) + " " + modelPostComment.getUser().getFullname());
        view.btnReplyRemove.setOnClickListener(v -> replyRemove());
        view.reply.setVisibility(View.VISIBLE);
        // The keyboard is requested with SHOW_IMPLICIT after focus has moved to the field.
        InputMethodManager imm = (InputMethodManager) getActivityMain().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view.fieldComment, InputMethodManager.SHOW_IMPLICIT);

    }
    private void replyRemove() {

        // The field is cleared only if it still holds just the prefix. For example, "@name, " is
        // removed but "@name, thanks" is kept.
        if(String.valueOf(view.fieldComment.getText()).equals(replyPrefix))
            view.fieldComment.setText("");
        newCommentPosition = 0;
        replyCommentID = "0";
        replyPrefix = "";
        view.reply.setVisibility(View.GONE);

    }
    private void sendComment() {

        // The button is disabled while the request runs, so one tap sends one comment. It is
        // re-enabled only when the server returns an error.
        view.btnCommentSend.setClickable(false);
        view.btnCommentSend.setAlpha(0.5f);
        getApp().getApiResourceSocial().postCommentAdd(getNavigateBundle().getString("nb__post_id"),
                "0",
                replyCommentID,
                String.valueOf(view.fieldComment.getText()),
                response -> {
                    try {
                        if(response.getInt("status") == 1) {

                            // The comment built from the response goes in at newCommentPosition.
                            // Clearing the field then fires the text watcher, which leaves the
                            // send button disabled, and replyRemove resets the reply state for the
                            // next comment.
                            feed.addItem(newCommentPosition,
                                    new ModelPostComment(response.getJSONObject("comment")));
                            view.fieldComment.setText("");
                            replyRemove();
                            getApp().getSettings().hideKeyboard();
                            // The placeholder is hidden because the list now holds at least the
                            // new comment.
                            view.placeholder.setVisibility(View.GONE);

                        } else {
                            getApp().showError(App.ERROR_KEY, response.getString("error"));
                            view.btnCommentSend.setClickable(true);
                            view.btnCommentSend.setAlpha(1f);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

    }

}
