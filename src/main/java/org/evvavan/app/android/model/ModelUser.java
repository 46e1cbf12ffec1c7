/*
 * Holds a user profile as the strings the server sends, with "1"/"0" flags and numeric counters
 * kept as text, and keeps it current from three kinds of event. update fills the fields from JSON
 * and getData writes the same keys back. refresh fetches the profile and routes it through
 * onEventRefreshModelUser, while eventOnUser and onEventSocial patch single flags and the
 * subscribers count. Each handler ignores events whose user ID differs from id, so id must hold
 * the server's value before those events can apply.
 */
package org.evvavan.app.android.model;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.event.EventOnUser;
import org.evvavan.app.android.event.EventSocial;
import org.evvavan.app.android.event.refresh.EventRefreshModelUser;
import org.evvavan.app.android.interfaces.InterfaceRefreshModelUser;
import org.evvavan.app.android.interfaces.InterfaceUserChange;
import org.evvavan.app.android.model.base.ModelBase;

public class ModelUser extends ModelBase {
    /**
     * "0" marks an ID not yet known; refresh and isMe test for it.
     */
    private String id = "0";
    private String available = "0";
    private String boosted = "0";
    private String status;
    private String firstname;
    private String lastname;
    private String username;
    private String about;
    private String link;
    private String is_pro;
    private ModelImageSize cover;
    private ModelImageSize photo;
    private String is_adult;
    private String is_banned;
    private String is_block;
    private String is_subscription;
    private String publications;
    private String books;
    private String poems;
    private String posts;
    private String subscribers;
    private String subscriptions;
    private String drafts;

    private InterfaceUserChange changeListener;
    private InterfaceRefreshModelUser refreshListener;
    /**
     * Set by onEventRefreshModelUser and cleared by refresh, so refresh can tell whether its
     * posted event already reached this instance.
     */
    private boolean refreshed;

    /**
     * Starts a fetch at once; until the callback runs, only id and username are set and the other
     * profile fields stay null.
     */
    public ModelUser(App app, String id, String username) {
        this.id = id;
        this.username = username;
        refresh(app);
    }

    /**
     * Leaves id at "0", so the lookup goes by username and refresh adopts the ID the server
     * returns.
     */
    public ModelUser(App app, String username) {
        this.username = username;
        refresh(app);
    }

    /**
     * If data is not valid JSON the error is printed and the model keeps its defaults: id,
     * available and boosted "0", everything else null.
     */
    public ModelUser(String data) {
        try {
            update(new JSONObject(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ModelUser(JSONObject data) {
        update(data);
    }

    /**
     * Asks for the user by ID and username. On success, the user's data is broadcast as an
     * EventRefreshModelUser; a model that no screen lists applies it itself.
     */
    public void refresh(App app) {
        app.getApi().getResources().getGeneral().getBundleUser(getID(), getUsername(), (response) -> {
            if (response.isSuccess()) {
                // The server's ID must be adopted before posting. Otherwise onEventRefreshModelUser
                // would compare against "0" and drop this user's own update.
                if (getID().equals("0")) {
                    id = response.getUser().getID();
                }
                EventRefreshModelUser event = new EventRefreshModelUser(getID(), response.getUser().getData());
                // Cleared just before posting so that only a delivery of this event to this
                // instance during post sets it; if none happened, the direct call below applies
                // the data, and if one did, the data is not applied twice.
                refreshed = false;
                EventBus.getDefault().post(event);
                if (!refreshed) onEventRefreshModelUser(event);
            }
        });
    }

    public void setOnRefreshListener(InterfaceRefreshModelUser refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setOnChangeListener(InterfaceUserChange changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Reads keys in order and stops at the first missing or mistyped one, printing the error;
     * fields read before it already hold the new values while later ones keep their old ones.
     */
    private void update(JSONObject data) {
        try {
            available = data.getString("available");
            boosted = data.getString("boosted");
            id = data.getString("id");
            status = data.getString("status");
            cover = new ModelImageSize(data.getJSONObject("cover"));
            photo = new ModelImageSize(data.getJSONObject("photo"));
            username = data.getString("username");
            firstname = data.getString("firstname");
            lastname = data.getString("lastname");
            link = data.getString("link");
            about = data.getString("about");
            subscriptions = data.getString("subscriptions");
            subscribers = data.getString("subscribers");
            publications = data.getString("publications");
            books = data.getString("books");
            poems = data.getString("poems");
            posts = data.getString("posts");
            drafts = data.getString("drafts");
            is_pro = data.getString("is_pro");
            is_adult = data.getString("is_adult");
            is_banned = data.getString("is_banned");
            is_subscription = data.getString("is_subscription");
            is_block = data.getString("is_block");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the same keys update reads. cover and photo must already be set, as by a successful
     * update, since their getData is called directly; a JSONException returns null rather than a
     * partial object.
     */
    public JSONObject getData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("available", available);
            jsonObject.put("boosted", boosted);
            jsonObject.put("id", id);
            jsonObject.put("status", status);
            jsonObject.put("cover", cover.getData());
            jsonObject.put("photo", photo.getData());
            jsonObject.put("username", username);
            jsonObject.put("firstname", firstname);
            jsonObject.put("lastname", lastname);
            jsonObject.put("link", link);
            jsonObject.put("about", about);
            jsonObject.put("subscriptions", subscriptions);
            jsonObject.put("subscribers", subscribers);
            jsonObject.put("publications", publications);
            jsonObject.put("books", books);
            jsonObject.put("poems", poems);
            jsonObject.put("posts", posts);
            jsonObject.put("drafts", drafts);
            jsonObject.put("is_pro", is_pro);
            jsonObject.put("is_adult", is_adult);
            jsonObject.put("is_banned", is_banned);
            jsonObject.put("is_subscription", is_subscription);
            jsonObject.put("is_block", is_block);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Flags count as true only for the exact string "1"; any other value, such as "0" or "true",
     * reads as false.
     */
    public boolean isAvailable() {
        return available.equals("1");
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

    public String getStatus() {
        return status;
    }

    public ModelImageSize getCover() {
        return cover;
    }

    public ModelImageSize getPhoto() {
        return photo;
    }

    /**
     * Joins with a single space, e.g. firstname "A" and lastname "B" give "A B".
     */
    public String getFullname() {
        return firstname + " " + lastname;
    }

    public String getUsername() {
        return username;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getLink() {
        return link;
    }

    public String getAbout() {
        return about;
    }

    public String getSubscriptions() {
        return subscriptions;
    }

    public String getSubscribers() {
        return subscribers;
    }

    public String getPublications() {
        return publications;
    }

    public String getBooks() {
        return books;
    }

    public String getPoems() {
        return poems;
    }

    public String getPosts() {
        return posts;
    }

    public String getDrafts() {
        return drafts;
    }

    /**
     * is_pro and the other is_ flags stay null until update has run, so these checks need a loaded
     * profile.
     */
    public boolean isPRO() {
        return is_pro.equals("1");
    }

    public boolean isAdult() {
        return is_adult.equals("1");
    }

    public boolean isBanned() {
        return is_banned.equals("1");
    }

    public boolean isSubscription() {
        return is_subscription.equals("1");
    }

    public boolean isBlock() {
        return is_block.equals("1");
    }

    /**
     * Same result as isBlock; both read is_block.
     */
    public boolean isBan() {
        return isBlock();
    }

    /**
     * Compares by ID once it is known and falls back to username only while id is still "0"; with
     * neither available it returns false. The comparison target is the user held by
     * app.getLogin().
     */
    public boolean isMe(App app) {
        if (!id.equals("0")) {
            return id.equals(app.getLogin().getUser().getID());
        }
        else if (username != null){
            return username.equals(app.getLogin().getUser().getUsername());
        }
        return false;
    }

    /**
     * Ignores events without a user ID or for another user. FOLLOW and UNFOLLOW change the counter
     * by one every time without checking the current flag, e.g. subscribers "12" becomes "13" on
     * FOLLOW; Integer.parseInt throws if the counter is not a number. The change listener is
     * called for any event matching this user, including kinds the switch does not handle.
     */
    @Override
    public void eventOnUser(EventOnUser event) {
        if (event.getUserID() == null) {
            return;
        }
        if (!event.getUserID().equals(id)) {
            return;
        }
        switch (event.getEvent()) {
            case EventOnUser.REFRESH:
                update(event.getData());
                break;
            case EventOnUser.FOLLOW:
                is_subscription = "1";
                subscribers = String.valueOf(Integer.parseInt(subscribers) + 1);
                break;
            case EventOnUser.UNFOLLOW:
                is_subscription = "0";
                subscribers = String.valueOf(Integer.parseInt(subscribers) - 1);
                break;
            case EventOnUser.BLOCK:
                is_block = "1";
                break;
            case EventOnUser.UNBLOCK:
                is_block = "0";
                break;
        }
        if (changeListener != null) {
            changeListener.onChangeUser();
        }
    }

    /**
     * Applies only data addressed to this user's id, then sets refreshed so refresh skips its
     * direct fallback call, and notifies the refresh listener.
     */
    @Override
    public void onEventRefreshModelUser(EventRefreshModelUser event) {
        if (!id.equals(event.getUserID())) {
            return;
        }
        update(event.getData());
        refreshed = true;
        if (refreshListener != null) {
            refreshListener.onRefreshModelUser();
        }
    }

    /**
     * The subscribers counter steps by one only when the flag changes.
     */
    @Override
    public void onEventSocial(EventSocial event) {
        if (!id.equals(event.getTarget())) {
            return;
        }
        switch (event.getEvent()) {
            case EventSocial.USER_SUBSCRIBE:
                // E.g. flag "0" and value true turn subscribers "5" into "6"; flag "1" and value
                // true leave it at "5" and only rewrite the flag.
                if (isSubscription() != event.getValue()) {
                    subscribers = String.valueOf(Integer.parseInt(subscribers) + (event.getValue() ? 1 : -1));
                }
                is_subscription = event.getValue() ? "1" : "0";
                break;
            case EventSocial.USER_BAN:
                is_block = event.getValue() ? "1" : "0";
                break;
            // Other social events leave the model untouched and skip the listener.
            default:
                return;
        }
        if (refreshListener != null) {
            refreshListener.onRefreshModelUser();
        }
    }
}
