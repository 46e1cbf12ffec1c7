/*
 * Parses the "bundle_blogs" part of a reply into one top ModelSection and a list of ModelFilter
 * categories, after ApiResponseGeneral has read the common fields. The other bundle classes follow
 * the same pattern: call super, then read the bundle, and stop on the first JSONException.
 */
package org.evvavan.app.android.api.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.model.ModelFilter;
import org.evvavan.app.android.model.ModelSection;

public class ApiResponseBundleBlogs extends ApiResponseGeneral {

    public interface Interface {
        void onResponse(ApiResponseBundleBlogs object);
    }

    private ModelSection topSection;
    private final List<ModelFilter> categories = new ArrayList<>();

    public ApiResponseBundleBlogs(App app, JSONObject response) {
        super(app, response);
        try {
            topSection = new ModelSection(response.getJSONObject("bundle_blogs").getJSONObject("top_section"));
            JSONArray arrayCategories = response.getJSONObject("bundle_blogs").getJSONArray("categories");
            for (int i = 0; i < arrayCategories.length(); i++) {
                categories.add(new ModelFilter(arrayCategories.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ModelSection getTopSection() {
        return topSection;
    }

    public List<ModelFilter> getCategories() {
        // Returns the field itself, so a change made by the caller shows here too.
        return categories;
    }

}
