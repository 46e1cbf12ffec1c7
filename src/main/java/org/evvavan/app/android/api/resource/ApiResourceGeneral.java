/*
 * Builds the server calls for meta data, live data, feeds, posts, users, books, poems, blogs, the
 * library, notifications and direct messages. A method stores an action name and its arguments as
 * string parameters on the request given to the constructor, then starts it with get and, in the
 * reply handler, builds one response type from app and the returned JSON. Most calls use action
 * get_bundle and choose their data with a bundle name and, usually, a target. The Recommendations
 * methods reuse the matching default bundle call and pass on only its data. Every method that
 * sends writes into that one request object.
 */
package org.evvavan.app.android.api.resource;

import android.text.TextUtils;

import org.evvavan.app.android.R;
import org.evvavan.app.android.api.ApiRequest;
import org.evvavan.app.android.api.options.ApiNotificationEventTypes;
import org.evvavan.app.android.api.response.ApiResponseBundleBlogs;
import org.evvavan.app.android.api.response.ApiResponseBundleBooks;
import org.evvavan.app.android.api.response.ApiResponseBundleDirectDialogues;
import org.evvavan.app.android.api.response.ApiResponseBundleDirectMessages;
import org.evvavan.app.android.api.response.ApiResponseBundleFeed;
import org.evvavan.app.android.api.response.ApiResponseBundleHome;
import org.evvavan.app.android.api.response.ApiResponseBundleLibrary;
import org.evvavan.app.android.api.response.ApiResponseBundleNotificationsFeed;
import org.evvavan.app.android.api.response.ApiResponseBundlePoems;
import org.evvavan.app.android.api.response.ApiResponseBundlePost;
import org.evvavan.app.android.api.response.ApiResponseBundlePostComments;
import org.evvavan.app.android.api.response.ApiResponseBundleUser;
import org.evvavan.app.android.api.response.ApiResponseBundleUserSubscribers;
import org.evvavan.app.android.api.response.ApiResponseBundleUserSubscriptions;
import org.evvavan.app.android.api.response.ApiResponseBundleUsers;
import org.evvavan.app.android.api.response.ApiResponseGeneral;
import org.evvavan.app.android.api.response.ApiResponseLiveData;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.model.ModelFilters;

/**
 * Each method writes its parameters into the single ApiRequest passed to the constructor, then
 * calls get on it. The callback receives the JSON wrapped in the matching response type for that
 * call. All parameter values are passed as strings, so int pages go through String.valueOf, for
 * example 3 becomes "3". The methods that take an ApiRequest.Interface hand it the raw JSON reply,
 * after its login block has been applied as every response type does.
 */
public class ApiResourceGeneral {
    /**
     * Used to build every response object and, in removePostFromFeed, to check the login and show
     * a toast.
     */
    private App app;
    /**
     * The one request that every method fills with parameters and sends; no method creates
     * another.
     */
    private ApiRequest request;

    /**
     * Stores both references as given; nothing is sent until one of the methods is called.
     */
    public ApiResourceGeneral(App app, ApiRequest request) {
        this.app = app;
        this.request = request;
    }

    /**
     * Sends only the action, with no request_id; the overload below adds one.
     */
    public void getMeta(ApiResponseGeneral.Interface callback) {
        request.set("action", "get_meta");

        request.get(json -> callback.onResponse(new ApiResponseGeneral(app, json)));
    }

    /**
     * The reply is ignored; the text goes to the server as the suggestion.
     */
    public void suggestContentBook(String text, ApiRequest.Interface callback) {
        request.set("action", "suggest_content_book");
        request.set("text", text);

        // Whatever the server returns, the callback gets only getData() of the general response,
        // not the response object itself.
        request.get(json -> callback.onResponse(new ApiResponseGeneral(app, json).getData()));
    }

    /**
     * Same action as the no-argument getMeta, with the caller's request_id added as a parameter.
     */
    public void getMeta(String requestId, ApiResponseGeneral.Interface callback) {
        request.set("action", "get_meta");
        request.set("request_id", requestId);

        request.get(json -> callback.onResponse(new ApiResponseGeneral(app, json)));
    }

    /**
     * Sends request_id and user_id together, and the reply is wrapped as ApiResponseLiveData
     * rather than the general type.
     */
    public void getLiveData(String requestId, String userId, ApiResponseLiveData.Interface callback) {
        request.set("action", "get_live_data");
        request.set("request_id", requestId);
        request.set("user_id", userId);

        request.get(json -> callback.onResponse(new ApiResponseLiveData(app, json)));
    }

    /**
     * Feed for a target with no tag; the page number is sent as text, so page 2 goes out as "2".
     */
    public void getBundleFeed(String target, int page, ApiResponseBundleFeed.Interface callback) {
        request.set("action", "get_bundle");
        request.set("bundle", "bundle_feed");
        request.set("target", target);
        request.set("page", String.valueOf(page));

        request.get(json -> callback.onResponse(new ApiResponseBundleFeed(app, json)));
    }

    /**
     * Same feed call as above with one extra tag parameter, so the server can narrow the feed to
     * that tag.
     */
    public void getBundleFeed(String target, String tag, int page, ApiResponseBundleFeed.Interface callback) {
        request.set("action", "get_bundle");
        request.set("bundle", "bundle_feed");
        request.set("target", target);
        request.set("tag", tag);
        request.set("page", String.valueOf(page));

        request.get(json -> callback.onResponse(new ApiResponseBundleFeed(app, json)));
    }

    /**
     * Removes a post from the named feed, but only for a logged-in user.
     */
    public void removePostFromFeed(String feed, String postToken, ApiResponseGeneral.Interface callback) {
        // Without a user the method stops here: it shows the unknown-error toast, answers the
        // callback at once and sends nothing.
        if (!app.getLogin().getUser().has()) {
            app.toast(app.getContext().getString(R.string.general_error_unknown));
            // The callback still gets an ApiResponseGeneral, built from this literal string in
            // place of a server reply, so callers handle both paths through one type.
            callback.onResponse(new ApiResponseGeneral(app, "general_error_unknown"));
            return;
        }

        request.set("action", "remove_post_from_feed");
        request.set("feed", feed);
        request.set("post_token", postToken);

        request.get(json -> callback.onResponse(new ApiResponseGeneral(app, json)));
    }

    /**
     * Fetches the default view of one post, identified only by its token.
     */
    public void getBundlePost(String postToken, ApiResponseBundlePost.Interface callback) {
        request.set("action", "get_bundle");
        request.set("bundle", "bundle_post");
        request.set("target", "default");
        request.set("post_token", postToken);

        request.get(json -> callback.onResponse(new ApiResponseBundlePost(app, json)));
    }

    /**
     * Comments of one chapter of a post. Only page comes from the caller; start_index 0, limit 30
     * and sort new are fixed, so page 1 asks for a list of at most 30 comments, newest first.
     */
    public void getBundlePostComments(String postToken, String postChapterToken, int page, ApiResponseBundlePostComments.Interface callback) {
        request.set("action", "get_bundle");
        request.set("bundle", "bundle_post");
        request.set("target", "comments");
        request.set("post_token", postToken);
        request.set("post_chapter_token", postChapterToken);
        request.set("page", String.valueOf(page));
        request.set("start_index", "0");
        request.set("limit", "30");
        request.set("sort", "new");

        request.get(json -> callback.onResponse(new ApiResponseBundlePostComments(app, json)));
    }

    /**
     * Replies are addressed by comment_id and post_id, not by the post token. No page is sent,
     * only the same fixed start_index, limit and sort as the comment list.
     */
    public void getBundlePostCommentReplies(String commentId, String postId, ApiResponseBundlePostComments.Interface callback) {
        request.set("action", "get_bundle");
        request.set("bundle", "bundle_post");
        request.set("target", "comment_replies");
        request.set("comment_id", commentId);
        request.set("post_id", postId);
        request.set("start_index", "0");
        request.set("limit", "30");
        request.set("sort", "new");

        request.get(json -> callback.onResponse(new ApiResponseBundlePostComments(app, json)));
    }

    /**
     * Sends both user_id and username exactly as given, and the reply is wrapped as
     * ApiResponseBundleUser.
     */
    public void getBundleUser(String userId, String username, ApiResponseBundleUser.Interface callback) {
        request.set("action", "get_bundle");
        request.set("bundle", "bundle_user");
        request.set("target", "default");
        request.set("user_id", userId);
        request.set("username", username);

        request.get(json -> callback.onResponse(new ApiResponseBundleUser(app, json)));
    }

    /**
     * Unlike the typed user calls, the callback here gets the plain data of the reply;
     * filter_type_id and page are passed through unchanged.
     */
    public void getBundleUserFeed(String userId, String filterTypeId, int page, ApiRequest.Interface callback) {
        request.set("action", "get_bundle");
        request.set("bundle", "bundle_user");
        request.set("target", "feed");
        request.set("user_id", userId);
        request.set("filter_type_id", filterTypeId);
        request.set("page", String.valueOf(page));

        request.get(json -> callback.onResponse(new ApiResponseGeneral(app, json).getData()));
    }

    /**
     * Subscribers go through bundle_user and come back typed, while getBundleGeneralUsers reaches
     * similar lists through bundle_general as plain data.
     */
    public void getBundleUserSubscribers(String userId, int page, ApiResponseBundleUserSubscribers.Interface callback) {
        request.set("action", "get_bundle");
        request.set("bundle", "bundle_user");
        request.set("target", "subscribers");
        request.set("user_id", userId);
        request.set("page", String.valueOf(page));

        request.get(json -> callback.onResponse(new ApiResponseBundleUserSubscribers(app, json)));
    }

    /**
     * Mirror of getBundleUserSubscribers, differing only in the target and the response type.
     */
    public void getBundleUserSubscriptions(String userId, int page, ApiResponseBundleUserSubscriptions.Interface callback) {
        request.set("action", "get_bundle");
        request.set("bundle", "bundle_user");
        request.set("target", "subscriptions");
        request.set("user_id", userId);
        request.set("page", String.valueOf(page));

        request.get(json -> callback.onResponse(new ApiResponseBundleUserSubscriptions(app, json)));
    }

    /**
     * The ui's followers and following lists: target is "user_subscribers" or "user_subscriptions".
     */
    public void getBundleGeneralUsers(String target, String userId, int page, ApiRequest.Interface callback) {
        request.set("action", "get_bundle");
        request.set("bundle", "bundle_general");
        request.set("target", target);
        request.set("user_id", userId);
        request.set("page", String.valueOf(page));

        request.get(json -> callback.onResponse(new ApiResponseGeneral(app, json).getData()));
    }

    /**
     * The only home call without a target parameter; it sends just the page.
     */
    public void getBundleHome(int page, ApiResponseBundleHome.Interface callback) {
        request.set("action", "get_bundle");
        request.set("bundle", "bundle_home");
        request.set("page", String.valueOf(page));

        request.get(json -> callback.onResponse(new ApiResponseBundleHome(app, json)));
    }

    /**
     * The ui's home page: counters and the static carousels.
     */
    public void getBundleHomeStatic(ApiRequest.Interface callback) {
        request.set("action", "get_bundle");
        request.set("bundle", "bundle_home");
        request.set("target", "static");

        request.get(json -> callback.onResponse(new ApiResponseGeneral(app, json).getData()));
    }

    /**
     * Paged home feed whose reply is passed on as plain data, not as ApiResponseBundleHome.
     */
    public void getBundleHomeFeed(int page, ApiRequest.Interface callback) {
        request.set("action", "get_bundle");
        request.set("bundle", "bundle_home");
        request.set("target", "feed");
        request.set("page", String.valueOf(page));

        request.get(json -> callback.onResponse(new ApiResponseGeneral(app, json).getData()));
    }

    /**
     * The default books bundle, which getBundleBooksRecommendations also relies on.
     */
    public void getBundleBooks(ApiResponseBundleBooks.Interface callback) {
        request.set("action", "get_bundle");
        request.set("bundle", "bundle_books");
        request.set("target", "default");

        request.get(json -> callback.onResponse(new ApiResponseBundleBooks(app, json)));
    }

    /**
     * Sends exactly what getBundleBooks sends, then hands on only the data of the typed response.
     */
    public void getBundleBooksRecommendations(ApiRequest.Interface callback) {
        getBundleBooks(response -> callback.onResponse(response.getData()));
    }

    /**
     * Turns the filter model into string parameters; each filter value is taken through its
     * getValue.
     */
    public void getBundleBooksFeed(ModelFilters filters, int page, ApiRequest.Interface callback) {
        request.set("action", "get_bundle");
        request.set("bundle", "bundle_books");
        request.set("target", "feed");
        // Tags are joined with commas, so tags fantasy and drama go out as "fantasy,drama", and an
        // empty tag list gives an empty string.
        request.set("filter_tags", TextUtils.join(",", filters.getTags()));
        request.set("filter_search", filters.getSearch());
        request.set("filter_category_id", filters.getCategory().getValue());
        // Read time and completion status are sent only by the books feed; the poems and blogs
        // feeds leave them out.
        request.set("filter_timeread", filters.getTimeread().getValue());
        request.set("filter_completed", filters.getStatus().getValue());
        request.set("filter_sort", filters.getSort().getValue());
        request.set("page", String.valueOf(page));

        request.get(json -> callback.onResponse(new ApiResponseGeneral(app, json).getData()));
    }

    public void getBundlePoems(ApiResponseBundlePoems.Interface callback) {
        request.set("action", "get_bundle");
        request.set("bundle", "bundle_poems");
        request.set("target", "default");

        request.get(json -> callback.onResponse(new ApiResponseBundlePoems(app, json)));
    }

    /**
     * Same pattern as the book recommendations: the default poems bundle, reduced to its data.
     */
    public void getBundlePoemsRecommendations(ApiRequest.Interface callback) {
        getBundlePoems(response -> callback.onResponse(response.getData()));
    }

    /**
     * Same filter mapping as the books feed, minus read time and completion status.
     */
    public void getBundlePoemsFeed(ModelFilters filters, int page, ApiRequest.Interface callback) {
        request.set("action", "get_bundle");
        request.set("bundle", "bundle_poems");
        request.set("target", "feed");
        request.set("filter_tags", TextUtils.join(",", filters.getTags()));
        request.set("filter_search", filters.getSearch());
        request.set("filter_category_id", filters.getCategory().getValue());
        request.set("filter_sort", filters.getSort().getValue());
        request.set("page", String.valueOf(page));

        request.get(json -> callback.onResponse(new ApiResponseGeneral(app, json).getData()));
    }

    public void getBundleBlogs(ApiResponseBundleBlogs.Interface callback) {
        request.set("action", "get_bundle");
        request.set("bundle", "bundle_blogs");
        request.set("target", "default");

        request.get(json -> callback.onResponse(new ApiResponseBundleBlogs(app, json)));
    }

    /**
     * Reuses getBundleBlogs and passes only the data of its response to the callback.
     */
    public void getBundleBlogsRecommendations(ApiRequest.Interface callback) {
        getBundleBlogs(response -> callback.onResponse(response.getData()));
    }

    /**
     * Sends the same filter set as the poems feed, but under the blogs bundle.
     */
    public void getBundleBlogsFeed(ModelFilters filters, int page, ApiRequest.Interface callback) {
        request.set("action", "get_bundle");
        request.set("bundle", "bundle_blogs");
        request.set("target", "feed");
        request.set("filter_tags", TextUtils.join(",", filters.getTags()));
        request.set("filter_search", filters.getSearch());
        request.set("filter_category_id", filters.getCategory().getValue());
        request.set("filter_sort", filters.getSort().getValue());
        request.set("page", String.valueOf(page));

        request.get(json -> callback.onResponse(new ApiResponseGeneral(app, json).getData()));
    }

    public void getBundleUsers(ApiResponseBundleUsers.Interface callback) {
        request.set("action", "get_bundle");
        request.set("bundle", "bundle_users");
        request.set("target", "default");

        request.get(json -> callback.onResponse(new ApiResponseBundleUsers(app, json)));
    }

    /**
     * Reuses getBundleUsers and passes only the data of its response to the callback.
     */
    public void getBundleUsersRecommendations(ApiRequest.Interface callback) {
        getBundleUsers(response -> callback.onResponse(response.getData()));
    }

    /**
     * The user search uses a different filter set: search, gender, age and sort, with no tags or
     * category.
     */
    public void getBundleUsersFeed(ModelFilters filters, int page, ApiRequest.Interface callback) {
        request.set("action", "get_bundle");
        request.set("bundle", "bundle_users");
        request.set("target", "feed");
        request.set("filter_search", filters.getSearch());
        request.set("filter_gender", filters.getGender().getValue());
        request.set("filter_age", filters.getAge().getValue());
        request.set("filter_sort", filters.getSort().getValue());
        request.set("page", String.valueOf(page));

        request.get(json -> callback.onResponse(new ApiResponseGeneral(app, json).getData()));
    }

    /**
     * Like getBundleHome, this sends no target, only the page.
     */
    public void getBundleLibrary(int page, ApiResponseBundleLibrary.Interface callback) {
        request.set("action", "get_bundle");
        request.set("bundle", "bundle_library");
        request.set("page", String.valueOf(page));

        request.get(json -> callback.onResponse(new ApiResponseBundleLibrary(app, json)));
    }

    /**
     * Library overview with no page parameter, passed back as plain data.
     */
    public void getBundleLibraryOverview(ApiRequest.Interface callback) {
        request.set("action", "get_bundle");
        request.set("bundle", "bundle_library");
        request.set("target", "overview");

        request.get(json -> callback.onResponse(new ApiResponseGeneral(app, json).getData()));
    }

    /**
     * target is one of the ApiLibraryFeedTargets values, e.g. "books_saved".
     */
    public void getBundleLibraryFeed(String target, int page, ApiRequest.Interface callback) {
        request.set("action", "get_bundle");
        request.set("bundle", "bundle_library");
        request.set("target", target);
        request.set("page", String.valueOf(page));

        request.get(json -> callback.onResponse(new ApiResponseGeneral(app, json).getData()));
    }

    /**
     * The event type filter is sent through its getValue, alongside the page.
     */
    public void getBundleNotificationsFeed(ApiNotificationEventTypes filterEventId, int page, ApiResponseBundleNotificationsFeed.Interface callback) {
        request.set("action", "get_bundle");
        request.set("bundle", "bundle_notifications");
        request.set("target", "feed");
        request.set("filter_event_id", filterEventId.getValue());
        request.set("page", String.valueOf(page));

        request.get(json -> callback.onResponse(new ApiResponseBundleNotificationsFeed(app, json)));
    }

    /**
     * Paged list of direct dialogues, wrapped as ApiResponseBundleDirectDialogues.
     */
    public void getBundleDirectDialogs(int page, ApiResponseBundleDirectDialogues.Interface callback) {
        request.set("action", "get_bundle");
        request.set("bundle", "bundle_direct");
        request.set("target", "dialogues");
        request.set("page", String.valueOf(page));

        request.get(json -> callback.onResponse(new ApiResponseBundleDirectDialogues(app, json)));
    }

    /**
     * Messages of one conversation, addressed by user_id and paged from start_message_id.
     */
    public void getBundleDirectMessages(String uid, String startMessageId, int page, ApiResponseBundleDirectMessages.Interface callback) {
        request.set("action", "get_bundle");
        request.set("bundle", "bundle_direct");
        request.set("target", "messages");
        request.set("user_id", uid);
        request.set("start_message_id", startMessageId);
        request.set("page", String.valueOf(page));

        request.get(json -> callback.onResponse(new ApiResponseBundleDirectMessages(app, json)));
    }

    /**
     * This is the only call that switches its request to useLongPoll. It sends no page, only the
     * last_message_id the caller already has.
     */
    public void getBundleDirectMessagesNew(String uid, String lastMessageId, ApiResponseBundleDirectMessages.Interface callback) {
        request.set("action", "get_bundle");
        request.set("bundle", "bundle_direct");
        request.set("target", "messages_new");
        request.set("user_id", uid);
        request.set("last_message_id", lastMessageId);
        // Long polling is switched on after the parameters and before get, so the request that get
        // sends already uses it.
        request.useLongPoll();

        request.get(json -> callback.onResponse(new ApiResponseBundleDirectMessages(app, json)));
    }
}
