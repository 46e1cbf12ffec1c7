/*
 * A section of a listing read from JSON: id, name, title, two numeric type ids, a more flag and a
 * list of items. The section's type_id picks the model class for every entry in its items array,
 * so one section holds a single kind of item, each typed as ModelBase.
 */
package org.evvavan.app.android.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.core.Type;
import org.evvavan.app.android.model.base.ModelBase;

public class ModelSection extends ModelBase {

    private String id, name, title;
    /**
     * Read with getInt, which also accepts numeric strings such as "3". A value that is not a
     * number throws and stops the parse.
     */
    private int type_id, content_type_id;
    private String more;

    /**
     * Final and filled only in the constructor. getItems returns this same list, not a copy.
     */
    private final List<ModelBase> items = new ArrayList<>();

    public ModelSection(JSONObject data) {
        try {
            id = data.getString("id");
            name = data.getString("name");
            title = data.getString("title");
            type_id = data.getInt("type_id");
            content_type_id = data.getInt("content_type_id");
            more = data.getString("more");

            // If an earlier key is missing, the parse stops before this point and items stays
            // empty.
            JSONArray array = data.getJSONArray("items");
            // If one entry is not an object, the loop ends there and the entries already added are
            // kept.
            for (int i = 0; i < array.length(); i++) {
                // Type SLIDER gives banners, USERS gives users, and every other type gives posts.
                switch (type_id) {
                    case Type.SLIDER -> //banner
                        items.add(new ModelBanner(array.getJSONObject(i)));
                    case Type.USERS -> //users
                        items.add(new ModelUser(array.getJSONObject(i)));
                    default -> //posts
                        items.add(new ModelPost(array.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeID() {
        return type_id;
    }

    public int getContentTypeID() {
        return content_type_id;
    }

    public boolean isMore() {
        // True only when more is exactly "1".
        return more.equals("1");
    }

    public List<ModelBase> getItems() {
        return items;
    }

}
