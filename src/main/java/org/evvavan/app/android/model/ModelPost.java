/*
 * Holds one post read from the server's JSON and keeps it in step with events sent elsewhere in
 * the app. A post is built from a JSON object or string, or from a token alone; in the token case
 * refresh fetches the post bundle, and update fills the fields once the result is broadcast.
 * update copies each key into a string field and builds nested models for price, rating, feed,
 * author, attachment, read time, read progress, tags and chapters. The event handlers match on
 * token or id, change counters and flags in place, and report through the optional listeners with
 * getHolderPosition(); getData writes those changes back into the stored JSON.
 */
package org.evvavan.app.android.model;

import java.util.ArrayList;

import android.view.Gravity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.R;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.event.EventOnPost;
import org.evvavan.app.android.event.EventOnPostChapter;
import org.evvavan.app.android.event.EventOnUser;
import org.evvavan.app.android.event.EventSocial;
import org.evvavan.app.android.event.refresh.EventRefreshModelPost;
import org.evvavan.app.android.interfaces.InterfacePostChange;
import org.evvavan.app.android.interfaces.InterfaceRefreshModelPost;
import org.evvavan.app.android.model.base.ModelBase;

public class ModelPost extends ModelBase {

    /**
     * Post type codes, kept as strings because every field parsed here is stored as the raw JSON
     * string.
     */
    public static final String BOOK = "1", POEM = "2", BLOG = "3";

    /**
     * The JSON last passed to update. getData writes local changes into this same object and
     * returns it.
     */
    private JSONObject data;
    /**
     * Scalar values are kept exactly as the JSON strings. Flag fields count as true only when they
     * equal "1", as the is... getters show.
     */
    private String id, token, type, type_id, category_id, category_title, label_id, label_title, verified;
    /**
     * isAvailable needs both of these to be "1". When available is "0", update stops before status
     * is read.
     */
    private String status, available;
    private String boosted;
    /**
     * Both prices are rebuilt on every update, so a reference taken before a refresh still points
     * at the old values.
     */
    private ModelAmount price;
    private ModelAmount price_special;
    /**
     * A percentage string in which "0" means no discount. getPriceDiscountLabel formats it and
     * isPriceDiscount tests it.
     */
    private String price_discount;
    private String title, text, text_fix, nft, copyright, align, completed, timereadS;
    private String views, likes, comments, bookmarks, is_like, is_bookmark, is_purchase, is_self, date_edit, date_publish, link_path;
    private String audio;
    private String adult, adult_placeholder;
    private ModelPostRating rating;
    private ModelPostFeed feed;
    private ModelUser user;
    private ModelUserFile attachment;
    private ModelReadTime read_time;
    private ModelReadProgress read_progress;
    private ArrayList<String> tags;
    private ArrayList<ModelPostChapterItem> chapters;

    /**
     * Both listeners may stay null, and every call site checks for that first.
     */
    private InterfacePostChange changeListener;
    private InterfaceRefreshModelPost refreshListener;
    /**
     * Set to false by refresh before the event is posted and to true by onEventRefreshModelPost,
     * so refresh can tell whether any subscriber applied the result.
     */
    private boolean refreshed;

    /**
     * Only the token is set here; every other field stays null until the refresh response arrives
     * and onEventRefreshModelPost calls update.
     */
    public ModelPost(App app, String token) {
        // The token must be set before refresh, because refresh sends it with the request and the
        // refresh handler matches events on it.
        this.token = token;

        refresh(app);
    }

    /**
     * If the string is not valid JSON, the exception is printed and every field stays null, so
     * isAvailable returns false.
     */
    public ModelPost(String data) {
        try {
            // update handles its own JSONException. This catch covers the JSONObject constructor
            // and anything else that is thrown.
            update(new JSONObject(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ModelPost(JSONObject data) {
        update(data);
    }

    /**
     * The result is broadcast as an EventRefreshModelPost for this token, so every ModelPost with
     * the same token that a screen lists updates, this one included. A model that no screen lists
     * applies the result itself.
     */
    public void refresh(App app) {
        // Requests the post by token. Nothing happens when the response is not a success, so the
        // fields keep their current values.
        app.getApi().getResources().getGeneral().getBundlePost(getToken(), response -> {
            if (response.isSuccess()) {
                EventRefreshModelPost event = new EventRefreshModelPost(getToken(), response.getPost().getData());
                // Cleared first so that a true left over from an earlier refresh cannot skip the
                // fallback below.
                refreshed = false;
                // The check on the next line counts on subscribers having run before post returns,
                // as they do when they are called on the posting thread.
                EventBus.getDefault().post(event);
                if (!refreshed) onEventRefreshModelPost(event);
            }
        });
    }

    /**
     * Returns this so it can be chained after a constructor.
     */
    public ModelPost setOnRefreshListener(InterfaceRefreshModelPost refreshListener) {
        this.refreshListener = refreshListener;

        return this;
    }

    public ModelPost setOnChangeListener(InterfacePostChange changeListener) {
        this.changeListener = changeListener;

        return this;
    }

    private void update(JSONObject data) {
        // The object is stored even when the post turns out to be unavailable, so getData can hand
        // it back unchanged.
        this.data = data;

        try {
            available = data.getString("available");

            // For an unavailable post, every field except available keeps its earlier value, which
            // is null on a new model.
            if (available.equals("0"))
                return;

            // Any missing key throws at that point and the catch ends the parse. Fields assigned
            // before it hold the new values, and later fields keep their old ones.
            boosted = data.getString("boosted");

            id = data.getString("id");
            token = data.getString("token");
            type = data.getString("type");
            type_id = data.getString("type_id");
            category_id = data.getString("category_id");
            category_title = data.getString("category_title");
            label_id = data.getString("label_id");
            label_title = data.getString("label_title");
            verified = data.getString("verified");
            status = data.getString("status");
            audio = data.getString("audio");

            price = new ModelAmount(data.getJSONObject("price"));
            price_special = new ModelAmount(data.getJSONObject("price_special"));
            price_discount = data.getString("price_discount");

            title = data.getString("title");
            text = data.getString("text");
            text_fix = data.getString("text_fix");
            nft = data.getString("nft");
            copyright = data.getString("copyright");
            align = data.getString("align");
            completed = data.getString("completed");
            timereadS = data.getString("timereadS");
            views = data.getString("views");
            likes = data.getString("likes");
            comments = data.getString("comments");
            bookmarks = data.getString("bookmarks");
            is_like = data.getString("is_like");
            is_bookmark = data.getString("is_bookmark");
            is_purchase = data.getString("is_purchase");
            is_self = data.getString("is_self");
            date_edit = data.getString("date_edit");
            date_publish = data.getString("date_publish");
            link_path = data.getString("link_path");
            adult = data.getString("adult");
            adult_placeholder = data.getString("adult_placeholder");

            rating = new ModelPostRating(data.getJSONObject("rating"));
            feed = new ModelPostFeed(data.getJSONObject("feed"));
            user = new ModelUser(data.getJSONObject("user"));
            attachment = new ModelUserFile(data.getJSONObject("attachment"));
            read_time = new ModelReadTime(data.getJSONObject("read_time"));
            read_progress = new ModelReadProgress(data.getJSONObject("read_progress"));

            // The lists are replaced, not cleared, so a list taken from getTags or getChapters
            // before an update keeps the old entries.
            tags = new ArrayList<>();
            for (int i = 0; i < data.getJSONArray("tags").length(); i++)
                tags.add(data.getJSONArray("tags").getString(i));

            chapters = new ArrayList<>();
            for (int i = 0; i < data.getJSONArray("chapters").length(); i++)
                chapters.add(new ModelPostChapterItem(data.getJSONArray("chapters").getJSONObject(i)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isAvailable() {
        // The null checks cover a parse that failed early or that stopped on available "0". For
        // example, available "1" with status "0" gives false, so an unpublished post counts as
        // unavailable.
        return available != null && status != null && available.equals("1") && status.equals("1");
    }

    public boolean isNotAvailable() {
        return !isAvailable();
    }

    public boolean isBoosted() {
        return boosted.equals("1");
    }

    public String getID() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public String getTypeID() {
        return type_id;
    }

    public String getCategoryID() {
        return category_id;
    }

    public String getCategoryTitle() {
        return category_title;
    }

    public String getLabelID() {
        return label_id;
    }

    public String getLabelTitle() {
        return label_title;
    }

    public String getVerified() {
        return verified;
    }

    public String getStatus() {
        return status;
    }

    public ModelAmount getPrice() {
        return price;
    }

    public ModelAmount getPriceSpecial() {
        return price_special;
    }

    public String getPriceDiscount() {
        return price_discount;
    }

    public String getPriceDiscountLabel() {
        // For example, "15" gives "-15%".
        return "-" + price_discount + "%";
    }

    public boolean isPriceDiscount() {
        // Any value other than the exact string "0" counts as a discount.
        return !price_discount.equals("0");
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getTextFix() {
        return text_fix;
    }

    public String getNFT() {
        return nft;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getAlign() {
        return align;
    }

    public String getCompleted() {
        return completed;
    }

    public String getTimereadS() {
        return timereadS;
    }

    public String getViews() {
        return views;
    }

    public String getLikes() {
        return likes;
    }

    public String getComments() {
        return comments;
    }

    public String getBookmarks() {
        return bookmarks;
    }

    public boolean isLike() {
        // Both LIKE and UNLIKE in eventOnPost and POST_LIKE in onEventSocial rewrite this flag.
        return is_like.equals("1");
    }

    public boolean isBookmark() {
        return is_bookmark.equals("1");
    }

    public boolean isPurchase() {
        return is_purchase.equals("1");
    }

    public boolean isSelf() {
        return is_self.equals("1");
    }

    public String getDateEdit() {
        return date_edit;
    }

    public String getDatePublish() {
        return date_publish;
    }

    public String getLinkPath() {
        return link_path;
    }

    public String getAdult() {
        return adult;
    }

    public boolean isAdult() {
        return adult.equals("1");
    }

    public boolean isAdultPlaceholder() {
        return adult_placeholder.equals("1");
    }

    public boolean isPaid() {
        // Only a price whose value is exactly the string "0" counts as free.
        return !getPrice().getValue().equals("0");
    }

    public boolean isAudio() {
        return audio.equals("1");
    }

    public ModelPostRating getRating() {
        return rating;
    }

    public ModelPostFeed getFeed() {
        return feed;
    }

    public ModelUser getUser() {
        return user;
    }

    public ModelUserFile getAttachment() {
        return attachment;
    }

    public ModelReadTime getReadTime() {
        return read_time;
    }

    public ModelReadProgress getReadProgress() {
        return read_progress;
    }

    public ArrayList<ModelPostChapterItem> getChapters() {
        return chapters;
    }

    /**
     * Align "1" gives LEFT and "2" gives RIGHT; any other value, such as "0", gives CENTER.
     * CENTER_VERTICAL is always added, so "2" returns RIGHT | CENTER_VERTICAL.
     */
    public int getGravity() {
        int gravity;

        switch (getAlign()) {
            case "1" -> gravity = Gravity.LEFT;
            case "2" -> gravity = Gravity.RIGHT;
            default -> gravity = Gravity.CENTER;
        }

        return gravity | Gravity.CENTER_VERTICAL;
    }

    /**
     * Hours "1" and minutes "20" give "1 <hours short> 20 <minutes short>". Hours "0" drops the
     * hour part, and the minutes are always shown, even "0".
     */
    public String getReadTimeLabel(App app) {
        StringBuilder builder = new StringBuilder();

        if (!getReadTime().getHours().equals("0"))
            builder.append(getReadTime().getHours()).append(" ").append(app.getContext().getString(R.string.time_hours_short)).append(" ");

        builder.append(getReadTime().getMinutes()).append(" ").append(app.getContext().getString(R.string.time_minutes_short));

        return builder.toString();
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public boolean isPublished() {
        // Unlike isAvailable, this reads status alone and ignores available.
        return status.equals("1");
    }

    public boolean isSelf(App app) {
        // Compares the author id with the logged-in user's id. The isSelf() overload with no
        // argument reads the server's is_self flag instead.
        return getUser().getID().equals(app.getLogin().getUser().getID());
    }

    public boolean isMy(App app) {
        return isSelf(app);
    }

    /**
     * Writes the counters, flags and nested models that events can change back into the stored
     * JSON, so a model rebuilt from the result shows the local changes.
     */
    public JSONObject getData() {
        try {
            // An unavailable post is returned as it was received, without writing back fields that
            // may be null.
            if (isNotAvailable())
                return data;

            data.put("likes", likes);
            data.put("comments", comments);
            data.put("bookmarks", bookmarks);
            data.put("is_like", is_like);
            data.put("is_bookmark", is_bookmark);
            data.put("is_purchase", is_purchase);

            data.put("feed", feed.getData());
            data.put("rating", rating.getData());
            data.put("user", user.getData());
            data.put("read_progress", read_progress.getData());

            return data;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This is reached only when a put throws.
        return null;
    }

    @Override
    public void eventOnUser(EventOnUser event) {
        // Passes user events on to the author, so changes to that user show up in posts that hold
        // them.
        if (user != null)
            user.eventOnUser(event);
    }

    @Override
    public void eventOnPost(EventOnPost event) {
        // Events without a token, or for another post, are ignored and notify no listener.
        if (event.getPostToken() == null)
            return;

        if (!event.getPostToken().equals(token))
            return;

        switch (event.getEvent()) {
            // full update
            case EventOnPost.REFRESH -> update(event.getData());
            // like added
            case EventOnPost.LIKE -> {
                is_like = "1";
                // These cases move the count on every event, whatever the flag was before. For
                // example, likes "7" becomes "8".
                likes = String.valueOf(Integer.parseInt(likes) + 1);
            }
            // like removed
            case EventOnPost.UNLIKE -> {
                is_like = "0";
                likes = String.valueOf(Integer.parseInt(likes) - 1);
            }
            // bookmark added
            case EventOnPost.BOOKMARK -> {
                is_bookmark = "1";
                bookmarks = String.valueOf(Integer.parseInt(bookmarks) + 1);
            }
            // bookmark removed
            case EventOnPost.UNBOOKMARK -> {
                is_bookmark = "0";
                bookmarks = String.valueOf(Integer.parseInt(bookmarks) - 1);
            }
            // own rating changed
            case EventOnPost.RATING -> rating.setMy(event.getRating());
        }

        // Reached for every event that matches this post's token, including event kinds the switch
        // does not handle.
        if (changeListener != null)
            changeListener.onChangePost(getHolderPosition());
    }

    @Override
    public void eventOnPostChapter(EventOnPostChapter event) {
        if (event.getPostToken() == null)
            return;

        if (!event.getPostToken().equals(token))
            return;

        // The progress is overwritten with no listener call, so any displayed view is not told
        // about the change here.
        read_progress.setChapter(event.getPostChapterToken());
        read_progress.setProgress(event.getProgress());
    }

    @Override
    public void onEventRefreshModelPost(EventRefreshModelPost event) {
        // A model whose token is still null, for example after a failed parse, never takes a
        // refresh.
        if (token == null || !token.equals(event.getToken()))
            return;

        update(event.getData());
        // Tells the refresh call that started this event that the result was applied, so it skips
        // its fallback.
        refreshed = true;

        if (refreshListener != null)
            refreshListener.onRefreshModelPost(getHolderPosition());
        if (changeListener != null)
            changeListener.onChangePost(getHolderPosition());
    }

    /**
     * Like and bookmark counters step by one only when the flag changes, so a post listed twice
     * counts once. User events go on to the author.
     */
    @Override
    public void onEventSocial(EventSocial event) {
        if (user != null)
            user.onEventSocial(event);

        if (id == null || !id.equals(event.getTarget()))
            return;

        switch (event.getEvent()) {
            case EventSocial.POST_LIKE -> {
                // With likes "10" and is_like "0", a true value gives "11" and "1". Another true
                // value then leaves "11", because the flag already matches.
                if (isLike() != event.getValue())
                    likes = String.valueOf(Integer.parseInt(likes) + (event.getValue() ? 1 : -1));
                is_like = event.getValue() ? "1" : "0";
            }
            case EventSocial.POST_BOOKMARK -> {
                if (isBookmark() != event.getValue())
                    bookmarks = String.valueOf(Integer.parseInt(bookmarks) + (event.getValue() ? 1 : -1));
                is_bookmark = event.getValue() ? "1" : "0";
            }
            case EventSocial.POST_CHAPTER_READ -> {
                read_progress.setChapter(event.getChapterToken());
                read_progress.setProgress(event.getChapterProgress());
            }
            // Any other event kind returns here, so neither listener is called.
            default -> {
                return;
            }
        }

        // Both listeners are notified after a like, bookmark or chapter-read change.
        if (refreshListener != null)
            refreshListener.onRefreshModelPost(getHolderPosition());
        if (changeListener != null)
            changeListener.onChangePost(getHolderPosition());
    }

}
