package org.evvavan.app.android.api.resource;

import org.evvavan.app.android.R;
import org.evvavan.app.android.api.ApiRequest;
import org.evvavan.app.android.api.options.ApiPostViewBehaviors;
import org.evvavan.app.android.api.options.ApiReportReasons;
import org.evvavan.app.android.api.response.ApiResponseGeneral;
import org.evvavan.app.android.api.response.ApiResponsePostComment;
import org.evvavan.app.android.core.App;

/**
 * Sends social actions through one shared ApiRequest. Every method does the same steps: check for
 * a logged-in user, set "action" and its parameters, then call get and wrap the raw response for
 * the caller.
 */
public class ApiResourceSocial {

    private App app;
    private ApiRequest request;

    public ApiResourceSocial(App app, ApiRequest request) {
        this.app = app;
        this.request = request;
    }

    /**
     * behavior goes out as its getValue() string, along with both the post token and the chapter
     * token.
     */
    public void postView(ApiPostViewBehaviors behavior, String postToken, String postChapterToken, ApiResponseGeneral.Interface callback) {
        // With no user, no request is sent, but a toast is shown and the callback is still called
        // at once with the "general_error_unknown" code. Callers waiting on the callback therefore
        // always get a response.
        if (!app.getLogin().getUser().has()) {
            app.toast(app.getContext().getString(R.string.general_error_unknown));
            callback.onResponse(new ApiResponseGeneral(app, "general_error_unknown"));
            return;
        }
        request.set("action", "post_view");
        request.set("behavior", behavior.getValue());
        request.set("post_token", postToken);
        request.set("post_chapter_token", postChapterToken);
        request.get(response -> callback.onResponse(new ApiResponseGeneral(app, response)));
    }

    /**
     * rating is sent as the given string; nothing here checks its range or format.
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

    /**
     * Like, unlike, bookmark and unbookmark each send one request per call. No local state records
     * the current state, so calling twice sends the request twice.
     */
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

    /**
     * The response is an ApiResponsePostComment, on the no-user path as well. The chapter token
     * and replyCommentId are sent as given, with no null or empty check.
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
     * The comment is removed by its id alone; no post token is sent.
     */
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

    /**
     * Post reports and user reports share the "user_report" action. Here user_id is sent as "0"
     * next to the post token. userReport instead sends an empty post_token next to the user id, so
     * every report sets both fields.
     */
    public void postReport(ApiReportReasons reasonId, String postToken, ApiResponseGeneral.Interface callback) {
        if (!app.getLogin().getUser().has()) {
            app.toast(app.getContext().getString(R.string.general_error_unknown));
            callback.onResponse(new ApiResponseGeneral(app, "general_error_unknown"));
            return;
        }
        request.set("action", "user_report");
        request.set("reason_id", reasonId.getValue());
        request.set("post_token", postToken);
        request.set("user_id", "0");
        request.get(response -> callback.onResponse(new ApiResponseGeneral(app, response)));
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

    /**
     * Follow and unfollow use the server's "user_subscribe_add" and "user_subscribe_remove" action
     * names.
     */
    public void userFollow(String userId, ApiResponseGeneral.Interface callback) {
        if (!app.getLogin().getUser().has()) {
            app.toast(app.getContext().getString(R.string.general_error_unknown));
            callback.onResponse(new ApiResponseGeneral(app, "general_error_unknown"));
            return;
        }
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
     * text is sent as given; an empty message is not rejected here.
     */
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

    /**
     * The dialog is chosen by user id only.
     */
    public void userDialogRemove(String userId, ApiResponseGeneral.Interface callback) {
        if (!app.getLogin().getUser().has()) {
            app.toast(app.getContext().getString(R.string.general_error_unknown));
            callback.onResponse(new ApiResponseGeneral(app, "general_error_unknown"));
            return;
        }
        request.set("action", "user_dialog_remove");
        request.set("user_id", userId);
        request.get(response -> callback.onResponse(new ApiResponseGeneral(app, response)));
    }

    /**
     * This mirrors postReport with the fields swapped: post_token is empty and user_id carries the
     * reported user.
     */
    public void userReport(ApiReportReasons reasonId, String userId, ApiResponseGeneral.Interface callback) {
        if (!app.getLogin().getUser().has()) {
            app.toast(app.getContext().getString(R.string.general_error_unknown));
            callback.onResponse(new ApiResponseGeneral(app, "general_error_unknown"));
            return;
        }
        request.set("action", "user_report");
        request.set("reason_id", reasonId.getValue());
        request.set("post_token", "");
        request.set("user_id", userId);
        request.get(response -> callback.onResponse(new ApiResponseGeneral(app, response)));
    }

}
