/*
 * Represents a conversation entry built from JSON: an unread flag string plus a nested user and a
 * last message, each parsed by its own model. User and social events from the base class are
 * forwarded to the nested user, so the user data held by a dialog list stays current.
 */
package org.evvavan.app.android.model;

import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.event.EventOnUser;
import org.evvavan.app.android.event.EventSocial;
import org.evvavan.app.android.model.base.ModelBase;

public class ModelDialog extends ModelBase {

    private String new_messages;
    private ModelUser user;
    private ModelMessage last_message;

    public ModelDialog(JSONObject obj) {

        try {

            this.new_messages = obj.getString("new_messages");

            this.user = new ModelUser(obj.getJSONObject("user"));
            this.last_message = new ModelMessage(obj.getJSONObject("last_message"));

        } catch (JSONException e) { e.printStackTrace(); }
    }

    public boolean isNewMessages() {
        return new_messages.equals("1");
    }

    public ModelUser getUser() {
        return user;
    }

    public ModelMessage getLastMessage() {
        return last_message;
    }

    /**
     * Sets the flag to "0", after which isNewMessages returns false until a new object is parsed.
     */
    public void resetNewMessagesCounter() {
        new_messages = "0";
    }

    @Override
    public void eventOnUser(EventOnUser event) {
        if(this.user != null) user.eventOnUser(event);
    }

    @Override
    public void onEventSocial(EventSocial event) {
        if(this.user != null) user.onEventSocial(event);
    }

}
