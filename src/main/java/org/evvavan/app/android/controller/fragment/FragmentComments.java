/*
 * Shows the comment thread of one post, found by the "nb__post_token" bundle string, and lets the
 * user post a comment or a reply. An anonymous AdapterComments subclass fetches pages of comments
 * and reply lists through the general API, and it toggles the loader, progress and placeholder
 * views around each load. Tapping reply on a comment calls replySet, which stores the target
 * comment ID, an insertion position and an "@username, " prefix in three fields; replyRemove
 * resets them to 0, "0" and "". sendComment posts the field text with the stored reply ID and, on
 * success, inserts the returned comment into the feed at the stored position.
 */
package org.evvavan.app.android.controller.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import org.evvavan.app.android.R;
import org.evvavan.app.android.api.response.ApiResponseBundlePostComments;
import org.evvavan.app.android.api.response.ApiResponsePostComment;
import org.evvavan.app.android.controller.adapter.AdapterComments;
import org.evvavan.app.android.controller.fragment.base.FragmentBase;
import org.evvavan.app.android.databinding.FragmentCommentsBinding;
import org.evvavan.app.android.model.ModelPost;
import org.evvavan.app.android.model.ModelPostComment;
import org.evvavan.app.android.model.base.ListOfModelBase;
import org.evvavan.app.android.model.base.ModelBase;

public class FragmentComments extends FragmentBase {

    /**
     * Feed index where a newly posted comment is inserted: 0 puts a top-level comment first, and
     * replySet sets it to the position right after the comment being answered.
     */
    private int newCommentPosition = 0;
    /**
     * ID of the comment being replied to, passed unchanged to postComment; "0" is the value kept
     * while no reply is selected.
     */
    private String replyCommentID = "0";
    /**
     * Mention prefix that replySet puts into an empty field; replyRemove compares the field
     * against it so that it clears the field only when nothing was typed beyond the prefix.
     */
    private String replyPrepare = "";

    private FragmentCommentsBinding view;
    private AdapterComments feed;

    @Override
    public View view(LayoutInflater inflater, ViewGroup container) {
        this.view = FragmentCommentsBinding.inflate(
                inflater, container, false);
        return this.view.getRoot();
    }

    /**
     * Returns the comments the feed has loaded so far, or an empty list if create has not yet
     * built the feed.
     */
    @Override
    public ListOfModelBase models() {

        ListOfModelBase models = new ListOfModelBase();
        if (this.feed != null) {
            models.addItems(this.feed.getItems());
        }

        return models;
    }

    @Override
    public void resume() {

        // The bottom bar stays hidden while this screen is in front; pause shows it again, so the
        // two calls must stay paired.
        this.getActivityMain().hideBottomBar();

    }

    @Override
    public void pause() {

        this.getActivityMain().showBottomBar();

    }

    @Override
    public void create() {

        this.setupToolbar();
        this.setupContent();

    }

    private void setupToolbar() {

        // Вернуться назад

        this.view.toolbarBack.setOnClickListener(v -> {

            // The keyboard is closed before leaving, since the comment field may still have focus.
            this.getApp().getSettings().hideKeyboard();
            this.navigateBack();

        });

    }

    private void setupContent() {

        // Включить обновление потянув вниз

        this.view.refresh.setOnRefreshListener(() -> {
            // Any pending reply is dropped before reloading, because the stored insertion position
            // refers to the list that is being replaced.
            this.replyRemove();
            this.feed.reload();
        });

        // Начальные состояния

        this.view.preloader.setVisibility(View.VISIBLE);
        this.view.progress.setVisibility(View.GONE);
        this.view.reply.setVisibility(View.GONE);

        // Поле ввода комментариев

        this.view.fieldComment.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(final Editable s) {

                // Text made only of whitespace counts as empty, so "   " leaves the send button
                // unclickable at half opacity.
                if (String.valueOf(view.fieldComment.getText()).trim().length() == 0) {

                    view.btnCommentSend.setClickable(false);
                    view.btnCommentSend.setAlpha(0.5f);

                } else {

                    view.btnCommentSend.setClickable(true);
                    view.btnCommentSend.setAlpha(1.0f);

                }

            }

            @Override
            public void beforeTextChanged(
                    final CharSequence s,
                    final int start,
                    final int count,
                    final int after) {}

            @Override
            public void onTextChanged(
                    final CharSequence s,
                    final int start,
                    final int before,
                    final int count) {}

        });

        // Отправить комментарий

        this.view.btnCommentSend.setOnClickListener(v -> this.sendComment());

        // Сконфигурировать массив данных

        this.feed = new AdapterComments(this, this.getApp(), this.view.comments) {

            @Override
            public void loadItems() {
                // Requests page getPage() of this post's comments and hands the returned list to
                // returnItems, which passes it back to the adapter.
                getApp().getApi().getResources().getGeneral().getBundlePostComments(
                        getNavigateBundle().getString("nb__post_token"),
                        "",
                        getPage(),
                        (ApiResponseBundlePostComments response) -> this.returnItems(response.getComments()));
            }

            @Override
            public void repliesLoad(final ModelBase item) {

                // The cast treats every feed item as a ModelPostComment; replies are requested by
                // comment ID and post ID and handed to repliesLoaded together with the parent
                // item.
                ModelPostComment comment = (ModelPostComment)item;

                getApp().getApi().getResources().getGeneral().getBundlePostCommentReplies(
                        comment.getID(),
                        comment.getPostID(),
                        (ApiResponseBundlePostComments response) -> this.repliesLoaded(item, response.getComments()));

            }

            @Override
            public void setReply(final ModelBase item) {

                replySet(item);

            }

            @Override
            public void loadWillStart() {

                // Показать лоадер перед загрузкой
                if (this.getPage() == 1) {

                    // On the first page the whole list is dimmed and made unclickable during
                    // loading; later pages only show the progress indicator at the bottom.
                    view.comments.setClickable(false);

                    view.comments
                            .animate()
                            .alpha(0.5f)
                            .setDuration(300)
                            .setListener(null);

                } else {

                    view.progress.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void loadDidEnd() {

                // The placeholder appears only when the first page comes back empty; an empty
                // later page keeps the earlier items and hides the placeholder.
                if (this.getItems().size() == 0
                        && this.getPage() == 1) {
                    view.placeholder.setVisibility(View.VISIBLE);
                } else {
                    view.placeholder.setVisibility(View.GONE);
                }

                // Only the first page used the dimming and the refresh spinner, so only the first
                // page undoes them.
                if (this.getPage() == 1) {

                    view.refresh.setRefreshing(false);
                    view.comments.setClickable(true);

                    view.comments
                            .animate()
                            .alpha(1.0f)
                            .setDuration(300)
                            .setListener(null);

                }

                // Both loaders are hidden after every load, whatever the page.
                view.preloader.setVisibility(View.GONE);
                view.progress.setVisibility(View.GONE);

            }

        };

        this.feed.load();

    }

    private void replySet(final ModelBase item) {

        // Clears the previous reply first, which also removes its prefix from the field if the
        // user added nothing after it.
        this.replyRemove();

        ModelPostComment comment = (ModelPostComment)item;

        // Получить наименование ответа

        String text = String.valueOf(this.view.fieldComment.getText());

        // sendComment later inserts the reply at this position, right below the answered comment.
        this.newCommentPosition = comment.getHolderPositionAfter();
        this.replyCommentID = comment.getID();
        this.replyPrepare = "@" + comment.getUser().getUsername() + ", ";
        this.view.replyLabel.setText("");

        // Если поле не содержит никакого значения, подставим наименование

        if (text.equals("")) {
            // Only an empty field gets the prefix, so a draft already typed is kept; for example,
            // "" becomes "@" + username + ", ".
            this.view.fieldComment.setText(this.replyPrepare);
        }

        // Сфокусировать форму для ввода комментария

        this.view.fieldComment.setSelection(this.view.fieldComment.length());
        this.view.fieldComment.requestFocus();
        // The label names the reply target by full name, while the field prefix uses the username.
        this.view.replyLabel.setText(this.getString(R.string.general_reply_for) + " " + comment.getUser().getFullname());

        // Настроить кнопку отмены ответа

        this.view.btnReplyRemove.setOnClickListener(v -> {
            this.replyRemove();
        });

        // Показать блок с ответом

        this.view.reply.setVisibility(View.VISIBLE);

        // Показать клавиатуру

        InputMethodManager imm = (InputMethodManager) this
                .getActivityMain()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // SHOW_IMPLICIT asks the input method manager, fetched from the main activity, to open the
        // keyboard for the focused field.
        imm.showSoftInput(this.view.fieldComment, InputMethodManager.SHOW_IMPLICIT);

    }

    private void replyRemove() {

        // Если поле содержит -> @никнейм, тогда убрать его

        if (String.valueOf(this.view.fieldComment.getText()).equals(this.replyPrepare)) {
            // Cleared only on an exact match, so "@name, hello" is kept, while an untouched
            // "@name, " is removed.
            this.view.fieldComment.setText("");
        }

        // Сбросить настройки ответа

        this.newCommentPosition = 0;
        // "0" and the empty prefix mark that no reply is in progress.
        this.replyCommentID = "0";
        this.replyPrepare = "";

        // Скрыть форму для ввода ответа

        this.view.reply.setVisibility(View.GONE);

    }

    private void sendComment() {

        // The button stays disabled while the request runs. On failure it is enabled again; on
        // success, clearing the field makes the text watcher keep it disabled.
        this.view.btnCommentSend.setClickable(false);
        this.view.btnCommentSend.setAlpha(0.5f);

        // Sends the post token, "0", the reply target ID and the field text exactly as typed,
        // without trimming.
        this.getApp().getApi().getResources().getSocial().postComment(
                this.getNavigateBundle().getString("nb__post_token"),
                "0",
                this.replyCommentID,
                String.valueOf(this.view.fieldComment.getText()),
                (ApiResponsePostComment response) -> {

                    if (response.isSuccess()) {

                        // The insert uses newCommentPosition before replyRemove resets it to 0, so
                        // this order must stay.
                        this.feed.addItem(this.newCommentPosition, response.getComment());
                        // The field is emptied before replyRemove, so replyRemove's prefix check
                        // no longer affects the field here.
                        this.view.fieldComment.setText("");
                        this.replyRemove();

                        // Скрыть клавиатуру

                        this.getApp()
                                .getSettings()
                                .hideKeyboard();

                        // Отключить плейсхолдер

                        this.view.placeholder.setVisibility(View.GONE);

                    } else {

                        // The typed text is left in place and the button is enabled again, so the
                        // user can retry.
                        this.getApp().showError(1, response.getError());

                        this.view.btnCommentSend.setClickable(true);
                        this.view.btnCommentSend.setAlpha(1.0f);

                    }

                });

    }

    /**
     * Builds the navigation bundle: "nb__fragment" names the screen to open, and the post token is
     * the value that loadItems and sendComment read back. The title is stored but not read in this
     * file.
     */
    public static Bundle getBundle(ModelPost post) {

        Bundle bundle = new Bundle();

        bundle.putString("nb__fragment", "FragmentComments");
        bundle.putString("nb__post_token", post.getToken());
        bundle.putString("nb__post_title", post.getTitle());

        return bundle;

    }

}
