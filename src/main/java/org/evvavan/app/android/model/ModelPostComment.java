/*
 * A comment on a post, read from JSON, with its author as a nested ModelUser and a local flag for
 * whether its replies are expanded. Ownership checks compare ids with the logged-in user held by
 * App, and user events are passed on to the author.
 */
package org.evvavan.app.android.model;

import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.event.EventOnUser;
import org.evvavan.app.android.model.base.ModelBase;

public class ModelPostComment extends ModelBase {

    /**
     * Local state only: it is never read from JSON, starts false, and is lost when the comment is
     * rebuilt.
     */
    private boolean is_shown_replies = false;

    private String id, branch_id, post_id, post_user_id, text, date, replies, reply_comment_id, post_chapter_title, is_like;
    private ModelUser user;

    public ModelPostComment(JSONObject data) {
        try {
            id = data.getString("id");
            branch_id = data.getString("branch_id");
            post_id = data.getString("post_id");
            post_user_id = data.getString("post_user_id");
            text = data.getString("text");
            date = data.getString("date");
            replies = data.getString("replies");
            reply_comment_id = data.getString("reply_comment_id");
            post_chapter_title = data.getString("post_chapter_title");
            is_like = data.getString("is_like");

            // The author is parsed last, so a missing key earlier leaves user null. eventOnUser
            // checks for that case.
            user = new ModelUser(data.getJSONObject("user"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getID() {
        return id;
    }

    public String getBranchID() {
        return branch_id;
    }

    public String getPostID() {
        return post_id;
    }

    public String getPostUserID() {
        return post_user_id;
    }

    public String getText() {
        return text;
    }

    public String getDate() {
        return date;
    }

    public String getReplies() {
        return replies;
    }

    public String getReplyCommentID() {
        return reply_comment_id;
    }

    public String getPostChapterTitle() {
        return post_chapter_title;
    }

    public boolean isLike() {
        return is_like.equals("1");
    }

    public ModelUser getUser() {
        return user;
    }

    public boolean isMy(App app) {
        // True when the logged-in user wrote the comment. isMyPost instead checks who wrote the
        // post it belongs to.
        return getUser().getID().equals(app.getLogin().getUser().getID());
    }

    public boolean isMyPost(App app) {
        return getPostUserID().equals(app.getLogin().getUser().getID());
    }

    public boolean isMainBranch() {
        // Only a branch id of exactly "0" counts as the main branch.
        return getBranchID().equals("0");
    }

    public boolean isShownReplies() {
        return is_shown_replies;
    }

    public void setRepliesShown(boolean shown) {
        is_shown_replies = shown;
    }

    @Override
    public void eventOnUser(EventOnUser event) {
        if (user != null)
            user.eventOnUser(event);
    }

}
