/*
 * One promotion option read from JSON: id, profitably, title, description, and a price parsed into
 * ModelAmount. Nothing changes after construction, and a missing key stops the parse and leaves
 * the later fields null.
 */
package org.evvavan.app.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelPromoMethod {

    private String id, profitably, title, description;
    private ModelAmount price;

    public ModelPromoMethod(JSONObject data) {
        try {
            id = data.getString("id");
            profitably = data.getString("profitably");
            title = data.getString("title");
            description = data.getString("description");

            // The price is parsed last, so any missing scalar key before it leaves price null.
            price = new ModelAmount(data.getJSONObject("price"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getID() {
        return id;
    }

    public String getProfitably() {
        return profitably;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public ModelAmount getPrice() {
        return price;
    }

}
