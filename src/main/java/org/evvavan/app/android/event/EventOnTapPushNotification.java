/*
 * Carries three string ids from a tapped push notification: the event, its type and the user it
 * came from. The getters return them unchanged.
 */
package org.evvavan.app.android.event;

public class EventOnTapPushNotification {

    /**
     * These fields are not final, but nothing here changes them after the constructor.
     */
    private String event_id;
    private String event_type_id;
    private String event_from_user_id;

    public EventOnTapPushNotification(
        String event_id,
        String event_type_id,
        String event_from_user_id
    ) {
        this.event_id = event_id;
        this.event_type_id = event_type_id;
        this.event_from_user_id = event_from_user_id;
    }

    // == Getters ==================================
    public String getEventID() {return this.event_id;}
    public String getEventTypeID() {return this.event_type_id;}
    public String getEventFromUserID() {return this.event_from_user_id;}

}
