/*
 * Parses "bundle_home" into two flags and a list of ModelSection items, after ApiResponseGeneral
 * has read the common fields. The flags are kept as strings and read as true only when they equal
 * "1".
 */
package org.evvavan.app.android.api.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.model.ModelSection;
import org.evvavan.app.android.model.base.ModelBase;

public class ApiResponseBundleHome extends ApiResponseGeneral {

    public interface Interface {
        void onResponse(ApiResponseBundleHome object);
    }

    private String update;
    private String preferences;
    private final List<ModelBase> sections = new ArrayList<>();

    public ApiResponseBundleHome(App app, JSONObject response) {
        super(app, response);
        try {
            // The fields are read in order, so a missing "update" also leaves preferences null and
            // the sections empty.
            update = response.getJSONObject("bundle_home").getString("update");
            preferences = response.getJSONObject("bundle_home").getString("preferences");
            JSONArray jsonArray = response.getJSONObject("bundle_home").getJSONArray("sections");
            for (int i = 0; i < jsonArray.length(); i++) {
                sections.add(new ModelSection(jsonArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isUpdate() {
        // Null-safe: a missing field or any value but "1", e.g. "0" or "true", gives false.
        return "1".equals(update);
    }

    public boolean isPreferences() {
        return "1".equals(preferences);
    }

    public List<ModelBase> getSections() {
        return sections;
    }

}
