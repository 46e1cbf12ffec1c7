/*
 * Holds a banner's image and link strings read from a JSON object; if "image" is missing,
 * getString throws, the trace is printed and both fields stay null.
 */
package org.evvavan.app.android.model;

import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.model.base.ModelBase;

public class ModelBanner extends ModelBase {

    private String image, link;

    public ModelBanner(JSONObject obj) {

        try {
            this.image = obj.getString("image");
            this.link = obj.getString("link");
        } catch(JSONException e) { e.printStackTrace(); }
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

}
