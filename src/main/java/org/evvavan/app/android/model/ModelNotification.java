/*
 * Represents one notification parsed from JSON, with nested post, chapter, comment, sale and user
 * objects, and turns it into an HTML label for display. The label is chosen by the event id
 * string, compared against the EVENT_ constants, and not by the event field. getLabel joins a
 * localized lead-in, an optional chapter link, a link to the post or book and, for sales, a
 * deadline sentence. Titles are HTML-escaped, and links are built with ModelURL. User events from
 * the base class are forwarded to the nested user.
 */
package org.evvavan.app.android.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.R;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.event.EventOnUser;
import org.evvavan.app.android.model.base.ModelBase;

public class ModelNotification extends ModelBase {

    public static final String EVENT_ALL = "0"; // All
    public static final String EVENT_SUBSCRIPTION = "1"; // New Subscription
    public static final String EVENT_LIKE = "2"; // New Like
    public static final String EVENT_COMMENT = "3"; // New comment
    public static final String EVENT_REPLY = "4"; // New Reply
    public static final String EVENT_MESSAGE = "11"; // New Message
    public static final String EVENT_PURCHASE = "6"; // New Purchase
    public static final String EVENT_SALE = "7"; // New Sale
    public static final String EVENT_CHAPTER = "5"; // New Chapter

    /**
     * All four are kept as strings; event_id is the one getLabel switches on.
     */
    private String id, event, event_id, date;

    private ModelNotificationExtension post, chapter, comment;
    private ModelNotificationSale sale;
    private ModelUser user;

    /**
     * Nested objects are built in order. A missing nested object is built from an empty object.
     */
    public ModelNotification(JSONObject obj) {

        try {

            this.id = obj.getString("id");
            this.event = obj.getString("event");
            this.event_id = obj.getString("event_id");
            this.date = obj.getString("date");

            // These lines run only after the four strings are read, so a missing "date" leaves
            // every nested getter returning null.
            this.post = new ModelNotificationExtension(nested(obj, "post"));
            this.chapter = new ModelNotificationExtension(nested(obj, "chapter"));
            this.comment = new ModelNotificationExtension(nested(obj, "comment"));
            this.sale = new ModelNotificationSale(nested(obj, "sale"));

            this.user = new ModelUser(nested(obj, "user"));

        } catch (JSONException e) { e.printStackTrace(); }
    }

    private static JSONObject nested(JSONObject obj, String key) {
        // optJSONObject also yields null when the value is not an object, and nested treats that
        // like a missing key.
        JSONObject o = obj.optJSONObject(key);
        return o != null ? o : new JSONObject();
    }

    public String getID() {
        return id;
    }

    public String getEvent() {
        return event;
    }

    public String getEventID() {
        return event_id;
    }

    public String getDate() {
        return date;
    }

    public ModelNotificationExtension getPost() {
        return post;
    }

    public ModelNotificationExtension getChapter() {
        return chapter;
    }

    public ModelNotificationExtension getComment() {
        return comment;
    }

    public ModelNotificationSale getSale() {
        return sale;
    }

    public ModelUser getUser() {
        return user;
    }

    /**
     * Builds the label in up to four stages: a lead-in from the switch, an optional
     * chapter-comment or new-chapter part, a link to the post or book, and a sale suffix. For
     * EVENT_MESSAGE or any unlisted id, the switch adds nothing and only spaces come before the
     * link.
     */
    public String getLabel(App app) {

        StringBuilder label = new StringBuilder();

        switch (getEventID()) {

            case ModelNotification.EVENT_SUBSCRIPTION:

                label.append(app.getContext().getString(R.string.general_notification_you_label_subscription));

                break;

            case ModelNotification.EVENT_LIKE:

                label.append(app.getContext().getString(R.string.general_notification_you_label_like));

                break;

            case ModelNotification.EVENT_COMMENT:

                label.append(app.getContext().getString(R.string.general_notification_you_label_comment));

                break;

            case ModelNotification.EVENT_REPLY:

                label.append(app.getContext().getString(R.string.general_notification_you_label_reply));

                break;

            case ModelNotification.EVENT_PURCHASE:

                label.append(app.getContext().getString(R.string.general_notification_you_label_purchase));

                break;

            case ModelNotification.EVENT_SALE:

                // The localized text holds a VAL_DISCOUNT placeholder, which is replaced with the
                // sale's discount string.
                label.append(app.getContext().getString(R.string.general_notification_you_label_sale_part_1).replace("VAL_DISCOUNT", getSale().getDiscount()));

                break;

            case ModelNotification.EVENT_CHAPTER:

                // Do nothing.
                break;
        }

        label.append(" ");

        // Applies only to comments whose chapter token is not empty; any other comment keeps the
        // generic comment lead-in.
        if(getEventID().equals(ModelNotification.EVENT_COMMENT) && !getChapter().getToken().equals(""))
        {
            // The reader link carries both the book token and the chapter token.
            ModelURL url = new ModelURL();

            url.setService("reader");
            url.setParam("book", getPost().getToken());
            url.setParam("chapter", getChapter().getToken());

            // A comment on a chapter replaces the generic comment label
            label = new StringBuilder();
            label.append(app.getContext().getString(R.string.general_notification_you_label_chapter_comment)); label.append(" ");
            label.append("<a href=\"" + url.get() + "\">"); label.append(TextUtils.htmlEncode(getChapter().getTitle())); label.append("</a>"); label.append(" ");
            label.append(app.getContext().getString(R.string.general_notification_you_label_chapter_part_2));

        }

        // For a new chapter the switch added nothing, so this part follows the single space
        // appended above.
        if(getEventID().equals(ModelNotification.EVENT_CHAPTER)) {

            ModelURL url = new ModelURL();

            url.setService("reader");
            url.setParam("book", getPost().getToken());
            url.setParam("chapter", getChapter().getToken());

            label.append(app.getContext().getString(R.string.general_notification_you_label_chapter_part_1)); label.append(" ");
            label.append("<a href=\"" + url.get() + "\">"); label.append(TextUtils.htmlEncode(getChapter().getTitle())); label.append("</a>"); label.append(" ");
            label.append(app.getContext().getString(R.string.general_notification_you_label_chapter_part_2));
        }

        label.append(" ");

        // The main link goes to the book page when the post type is "book" and to the post page
        // otherwise, with the token under a matching parameter name.
        ModelURL url = new ModelURL();

        if(getPost().getType().equals("book")) {
            url.setService("book");
            url.setParam("book", getPost().getToken());
        } else {
            url.setService("post");
            url.setParam("post", getPost().getToken());
        }

        label.append("<a href=\"" + url.get() + "\">");
        label.append(TextUtils.htmlEncode(getPost().getTitle()));
        label.append("</a>");

        // For a sale with discount "20", the label reads: the lead-in with 20 substituted, the
        // post link, then the up-to text, the deadline, a period and the second sale sentence.
        if(getEventID().equals(ModelNotification.EVENT_SALE)) {

            label.append(" ");
            label.append(app.getContext().getString(R.string.general_up_to));
            label.append(" ");
            label.append(getSale().getDeadline());
            label.append(". ");
            label.append(app.getContext().getString(R.string.general_notification_you_label_sale_part_2));
        }

        return label.toString();
    }

    /**
     * Only user events are forwarded here; this class does not override the social event handler.
     */
    @Override
    public void eventOnUser(EventOnUser event) {
        if(this.user != null) user.eventOnUser(event);
    }

}
