/*
 * Holds a sale's discount and deadline strings; ModelNotification.getLabel puts the discount into
 * its text and appends the deadline.
 */
package org.evvavan.app.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelNotificationSale {

    private String discount, deadline;

    public ModelNotificationSale(JSONObject obj) {

        try {
            this.discount = obj.getString("discount");
            this.deadline = obj.getString("deadline");
        } catch (JSONException e) { e.printStackTrace(); }
    }

    public String getDiscount() {
        return discount;
    }

    public String getDeadline() {
        return deadline;
    }

}
