/*
 * Turns social actions on posts and users into calls on the one ApiRequest given to the
 * constructor, which every sending method fills and sends itself. Each public method either sets
 * "action" and its fields and calls get, or forwards to a method that does, changing the callback
 * type on the way. The boolean forms for like, bookmark, follow and block post an EventSocial
 * before any request goes out. For like, bookmark and block, a failed reply posts the reverse
 * event and shows the error. All methods write to the same request, so a call's fields must be set
 * right before its own get.
 */
package org.evvavan.app.android.api.resource;

import org.greenrobot.eventbus.EventBus;
import org.evvavan.app.android.R;
import org.evvavan.app.android.api.ApiRequest;
import org.evvavan.app.android.api.options.ApiPostViewBehaviors;
import org.evvavan.app.android.api.options.ApiReportReasons;
import org.evvavan.app.android.api.response.ApiResponseGeneral;
import org.evvavan.app.android.api.response.ApiResponsePostComment;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.event.EventSocial;

/**
 * Sends social actions through one shared ApiRequest. Every method does the same steps: check for
 * a logged-in user, set "action" and its parameters, then call get and wrap the raw response for
 * the caller. The ui's forms below each delegate to the method of the same role; the two-state ones
 * first post an EventSocial, so the listed models take the new state at once.
 */
public class ApiResourceSocial {

    /**
     * Used for the login check, toasts, strings and error display, and passed into every response
     * wrapper built here.
     */
    private App app;
    /**
     * Shared with ApiResources, which sets "resource" on it before this object is built, so every
     * action here goes out on the request that already carries that resource.
     */
    private ApiRequest request;

    public ApiResourceSocial(App app, ApiRequest request) {
        this.app = app;
        this.request = request;
    }

    /**
     * behavior.getValue() goes out as "behavior"; the chapter token may be "", as the start and
     * end forms pass.
     */
    public void postView(ApiPostViewBehaviors behavior, String postToken, String postChapterToken, ApiResponseGeneral.Interface callback) {
        // Without a user, nothing is set on the request; the toast shows, and the callback still
        // gets one error wrapper so the caller is not left waiting.
        if (!app.getLogin().getUser().has()) {
            app.toast(app.getContext().getString(R.string.general_error_unknown));
            callback.onResponse(new ApiResponseGeneral(app, "general_error_unknown"));
            return;
        }
        request.set("action", "post_view");
        request.set("behavior", behavior.getValue());
        request.set("post_token", postToken);
        request.set("post_chapter_token", postChapterToken);
        // The raw JSON reply is wrapped with app before the caller sees it; every sending method
        // below ends the same way with its own wrapper type.
        request.get(response -> callback.onResponse(new ApiResponseGeneral(app, response)));
    }

    public void postViewStart(String postToken) {
        // Sends without waiting: the empty callback drops the reply, so only the no-login toast
        // can show.
        postView(ApiPostViewBehaviors.START, postToken, "", response -> {});
    }

    public void postViewEnd(String postToken) {
        postView(ApiPostViewBehaviors.END, postToken, "", response -> {});
    }

    /**
     * The rating string goes out as given; no range is checked here.
     */
    public void postRatingAdd(String rating, String postToken, ApiResponseGeneral.Interface callback) {
        if (!app.getLogin().getUser().has()) {
            app.toast(app.getContext().getString(R.string.general_error_unknown));
            callback.onResponse(new ApiResponseGeneral(app, "general_error_unknown"));
            return;
        }
        request.set("action", "post_rating_add");
        request.set("post_token", postToken);
        request.set("rating", rating);
        request.get(response -> callback.onResponse(new ApiResponseGeneral(app, response)));
    }

    public void postLike(String postToken, ApiResponseGeneral.Interface callback) {
        if (!app.getLogin().getUser().has()) {
            app.toast(app.getContext().getString(R.string.general_error_unknown));
            callback.onResponse(new ApiResponseGeneral(app, "general_error_unknown"));
            return;
        }
        request.set("action", "post_like_add");
        request.set("post_token", postToken);
        request.get(response -> callback.onResponse(new ApiResponseGeneral(app, response)));
    }

    public void postUnlike(String postToken, ApiResponseGeneral.Interface callback) {
        if (!app.getLogin().getUser().has()) {
            app.toast(app.getContext().getString(R.string.general_error_unknown));
            callback.onResponse(new ApiResponseGeneral(app, "general_error_unknown"));
            return;
        }
        request.set("action", "post_like_remove");
        request.set("post_token", postToken);
        request.get(response -> callback.onResponse(new ApiResponseGeneral(app, response)));
    }

    /**
     * The post is named by its id, which goes out as post_token.
     */
    public void postLike(String postId, boolean like) {
        // The event goes out before the login check in postLike, so even without a user the models
        // switch first, and the reply then comes back through the undo callback.
        EventBus.getDefault().post(new EventSocial(EventSocial.POST_LIKE, postId, like));
        // The flag picks add or remove, and both branches get an undo callback holding the same
        // type, id and value; e.g. like false sends post_like_remove, and a failed reply posts
        // POST_LIKE with true.
        if (like) postLike(postId, undoOnFailure(EventSocial.POST_LIKE, postId, like)); else postUnlike(postId, undoOnFailure(EventSocial.POST_LIKE, postId, like));
    }

    public void postBookmark(String postToken, ApiResponseGeneral.Interface callback) {
        if (!app.getLogin().getUser().has()) {
            app.toast(app.getContext().getString(R.string.general_error_unknown));
            callback.onResponse(new ApiResponseGeneral(app, "general_error_unknown"));
            return;
        }
        request.set("action", "post_bookmark_add");
        request.set("post_token", postToken);
        request.get(response -> callback.onResponse(new ApiResponseGeneral(app, response)));
    }

    public void postUnbookmark(String postToken, ApiResponseGeneral.Interface callback) {
        if (!app.getLogin().getUser().has()) {
            app.toast(app.getContext().getString(R.string.general_error_unknown));
            callback.onResponse(new ApiResponseGeneral(app, "general_error_unknown"));
            return;
        }
        request.set("action", "post_bookmark_remove");
        request.set("post_token", postToken);
        request.get(response -> callback.onResponse(new ApiResponseGeneral(app, response)));
    }

    public void postBookmark(String postId, boolean bookmark) {
        // Same order as the like form: the event first, then the request, so the lists change
        // before the reply arrives.
        EventBus.getDefault().post(new EventSocial(EventSocial.POST_BOOKMARK, postId, bookmark));
        // A failed remove undoes to bookmarked, and a failed add undoes to not bookmarked.
        if (bookmark) postBookmark(postId, undoOnFailure(EventSocial.POST_BOOKMARK, postId, bookmark)); else postUnbookmark(postId, undoOnFailure(EventSocial.POST_BOOKMARK, postId, bookmark));
    }

    /**
     * Names the post and chapter by token, and gives the caller the typed comment reply.
     */
    public void postComment(String postToken, String postChapterToken, String replyCommentId, String text, ApiResponsePostComment.Interface callback) {
        if (!app.getLogin().getUser().has()) {
            app.toast(app.getContext().getString(R.string.general_error_unknown));
            callback.onResponse(new ApiResponsePostComment(app, "general_error_unknown"));
            return;
        }
        request.set("action", "post_comment_add");
        request.set("post_token", postToken);
        request.set("post_chapter_token", postChapterToken);
        request.set("reply_comment_id", replyCommentId);
        request.set("text", text);
        request.get(response -> callback.onResponse(new ApiResponsePostComment(app, response)));
    }

    /**
     * The ui's form: the post and chapter are named by id ("0" = no chapter), and the callback
     * gets the raw reply with its "comment".
     */
    public void postCommentAdd(String postId, String postChapterId, String replyCommentId, String text, ApiRequest.Interface callback) {
        if (!app.getLogin().getUser().has()) {
            app.toast(app.getContext().getString(R.string.general_error_unknown));
            // Both paths hand over getData() of a general wrapper, so this callback gets plain
            // data with or without a login.
            callback.onResponse(new ApiResponseGeneral(app, "general_error_unknown").getData());
            return;
        }
        request.set("action", "post_comment_add");
        // Same action as postComment, but the post and chapter go as ids under post_id and
        // post_chapter_id rather than as tokens.
        request.set("post_id", postId);
        request.set("post_chapter_id", postChapterId);
        request.set("reply_comment_id", replyCommentId);
        request.set("text", text);
        request.get(response -> callback.onResponse(new ApiResponseGeneral(app, response).getData()));
    }

    public void postUncomment(String commentId, ApiResponseGeneral.Interface callback) {
        if (!app.getLogin().getUser().has()) {
            app.toast(app.getContext().getString(R.string.general_error_unknown));
            callback.onResponse(new ApiResponseGeneral(app, "general_error_unknown"));
            return;
        }
        request.set("action", "post_comment_remove");
        request.set("comment_id", commentId);
        request.get(response -> callback.onResponse(new ApiResponseGeneral(app, response)));
    }

    public void postCommentRemove(String commentId, ApiRequest.Interface callback) {
        // Only changes the callback type; the login check and the request are done by
        // postUncomment.
        postUncomment(commentId, response -> callback.onResponse(response.getData()));
    }

    public void postReport(ApiReportReasons reasonId, String postToken, ApiResponseGeneral.Interface callback) {
        if (!app.getLogin().getUser().has()) {
            app.toast(app.getContext().getString(R.string.general_error_unknown));
            callback.onResponse(new ApiResponseGeneral(app, "general_error_unknown"));
            return;
        }
        // Reports on posts and on users share this action; the post form fills post_token and
        // sends user_id "0".
        request.set("action", "user_report");
        // The reason is sent as its enum's getValue(), not its name.
        request.set("reason_id", reasonId.getValue());
        request.set("post_token", postToken);
        request.set("user_id", "0");
        request.get(response -> callback.onResponse(new ApiResponseGeneral(app, response)));
    }

    /**
     * The post is named by its id, which goes out as post_token.
     */
    public void reportPostSpam(String postId) {
        // Sends without waiting; showFailure shows only an error reply, and a success shows
        // nothing.
        postReport(ApiReportReasons.SPAM, postId, this::showFailure);
    }

    public void reportPostAdult(String postId) {
        postReport(ApiReportReasons.ADULT, postId, this::showFailure);
    }

    public void reportPostCopyright(String postId) {
        postReport(ApiReportReasons.COPYRIGHT, postId, this::showFailure);
    }

    public void userView(String userId, ApiResponseGeneral.Interface callback) {
        if (!app.getLogin().getUser().has()) {
            app.toast(app.getContext().getString(R.string.general_error_unknown));
            callback.onResponse(new ApiResponseGeneral(app, "general_error_unknown"));
            return;
        }
        request.set("action", "user_view");
        request.set("user_id", userId);
        request.get(response -> callback.onResponse(new ApiResponseGeneral(app, response)));
    }

    public void userView(String userId) {
        // Drops the reply; only the no-login toast can show.
        userView(userId, response -> {});
    }

    public void userFollow(String userId, ApiResponseGeneral.Interface callback) {
        if (!app.getLogin().getUser().has()) {
            app.toast(app.getContext().getString(R.string.general_error_unknown));
            callback.onResponse(new ApiResponseGeneral(app, "general_error_unknown"));
            return;
        }
        // Follow maps to the subscribe add action, and unfollow below to the subscribe remove
        // action.
        request.set("action", "user_subscribe_add");
        request.set("user_id", userId);
        request.get(response -> callback.onResponse(new ApiResponseGeneral(app, response)));
    }

    public void userUnfollow(String userId, ApiResponseGeneral.Interface callback) {
        if (!app.getLogin().getUser().has()) {
            app.toast(app.getContext().getString(R.string.general_error_unknown));
            callback.onResponse(new ApiResponseGeneral(app, "general_error_unknown"));
            return;
        }
        request.set("action", "user_subscribe_remove");
        request.set("user_id", userId);
        request.get(response -> callback.onResponse(new ApiResponseGeneral(app, response)));
    }

    public void userSubscribe(String userId, boolean subscribe) {
        EventBus.getDefault().post(new EventSocial(EventSocial.USER_SUBSCRIBE, userId, subscribe));
        // Both replies go to empty callbacks, so a failed request neither posts the reverse event
        // nor shows its error.
        if (subscribe) userFollow(userId, response -> {}); else userUnfollow(userId, response -> {});
    }

    public void userBlock(String userId, ApiResponseGeneral.Interface callback) {
        if (!app.getLogin().getUser().has()) {
            app.toast(app.getContext().getString(R.string.general_error_unknown));
            callback.onResponse(new ApiResponseGeneral(app, "general_error_unknown"));
            return;
        }
        request.set("action", "user_block_add");
        request.set("user_id", userId);
        request.get(response -> callback.onResponse(new ApiResponseGeneral(app, response)));
    }

    public void userUnblock(String userId, ApiResponseGeneral.Interface callback) {
        if (!app.getLogin().getUser().has()) {
            app.toast(app.getContext().getString(R.string.general_error_unknown));
            callback.onResponse(new ApiResponseGeneral(app, "general_error_unknown"));
            return;
        }
        request.set("action", "user_block_remove");
        request.set("user_id", userId);
        request.get(response -> callback.onResponse(new ApiResponseGeneral(app, response)));
    }

    /**
     * The ui's name for block: true blocks, false unblocks.
     */
    public void userBan(String userId, boolean ban) {
        EventBus.getDefault().post(new EventSocial(EventSocial.USER_BAN, userId, ban));
        // Ban maps to the block actions, with USER_BAN events; e.g. ban true sends user_block_add,
        // and a failed reply posts USER_BAN with false.
        if (ban) userBlock(userId, undoOnFailure(EventSocial.USER_BAN, userId, ban)); else userUnblock(userId, undoOnFailure(EventSocial.USER_BAN, userId, ban));
    }

    /**
     * A failed reply to one of the ui's two-state forms posts the opposite EventSocial, so the
     * models take back the old state, and shows the error.
     */
    private ApiResponseGeneral.Interface undoOnFailure(int type, String id, boolean value) {
        return response -> {
            // The reverse event goes out before the error is shown; the no-login error wrapper
            // also passes through here.
            if (!response.isSuccess()) EventBus.getDefault().post(new EventSocial(type, id, !value));
            showFailure(response);
        };
    }

    /**
     * The ui's forms confirm at once; a failed reply then shows its error.
     */
    private void showFailure(ApiResponseGeneral response) {
        // A successful reply does nothing, so the instant change the ui already made stays.
        if (!response.isSuccess()) app.showError(App.ERROR_KEY, response.getError());
    }

    public void userMessage(String userId, String text, ApiResponseGeneral.Interface callback) {
        if (!app.getLogin().getUser().has()) {
            app.toast(app.getContext().getString(R.string.general_error_unknown));
            callback.onResponse(new ApiResponseGeneral(app, "general_error_unknown"));
            return;
        }
        request.set("action", "user_message_add");
        request.set("user_id", userId);
        request.set("text", text);
        request.get(response -> callback.onResponse(new ApiResponseGeneral(app, response)));
    }

    public void userMessageAdd(String userId, String text, ApiRequest.Interface callback) {
        // Only changes the callback type to the raw data form; the login check happens in
        // userMessage.
        userMessage(userId, text, response -> callback.onResponse(response.getData()));
    }

    public void userDialogRemove(String userId, ApiResponseGeneral.Interface callback) {
        if (!app.getLogin().getUser().has()) {
            app.toast(app.getContext().getString(R.string.general_error_unknown));
            callback.onResponse(new ApiResponseGeneral(app, "general_error_unknown"));
            return;
        }
        // The dialog is named by the other user's id, not by a dialog id.
        request.set("action", "user_dialog_remove");
        request.set("user_id", userId);
        request.get(response -> callback.onResponse(new ApiResponseGeneral(app, response)));
    }

    public void userReport(ApiReportReasons reasonId, String userId, ApiResponseGeneral.Interface callback) {
        if (!app.getLogin().getUser().has()) {
            app.toast(app.getContext().getString(R.string.general_error_unknown));
            callback.onResponse(new ApiResponseGeneral(app, "general_error_unknown"));
            return;
        }
        request.set("action", "user_report");
        request.set("reason_id", reasonId.getValue());
        // The user form sends post_token as "" and fills user_id, the reverse of the post form.
        request.set("post_token", "");
        request.set("user_id", userId);
        request.get(response -> callback.onResponse(new ApiResponseGeneral(app, response)));
    }

    public void reportUserSpam(String userId) {
        // These three differ only in the reason enum; each shows only a failed reply.
        userReport(ApiReportReasons.SPAM, userId, this::showFailure);
    }

    public void reportUserAdult(String userId) {
        userReport(ApiReportReasons.ADULT, userId, this::showFailure);
    }

    public void reportUserCopyright(String userId) {
        userReport(ApiReportReasons.COPYRIGHT, userId, this::showFailure);
    }

    /**
     * Clears the user's read progress of the post, so it leaves "continue reading".
     */
    public void userReadProgressRemove(String postId) {
        if (!app.getLogin().getUser().has()) {
            app.toast(app.getContext().getString(R.string.general_error_unknown));
            // No callback to answer here, so without a user the toast is the only result.
            return;
        }
        request.set("action", "user_read_progress_remove");
        request.set("post_id", postId);
        // The reply is wrapped but not passed on to anyone.
        request.get(response -> new ApiResponseGeneral(app, response));
    }

}
