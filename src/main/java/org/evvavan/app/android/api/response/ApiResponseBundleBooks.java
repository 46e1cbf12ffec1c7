/*
 * Parses the "bundle_books" part of a reply into one top ModelSection and a list of ModelFilter
 * categories, after ApiResponseGeneral has read the common fields. It has the same layout as the
 * blogs and poems bundles, with only the key changed.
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

public class ApiResponseBundleBooks extends ApiResponseGeneral {

    public interface Interface {
        void onResponse(ApiResponseBundleBooks object);
    }

    private ModelSection topSection;
    private final List<ModelFilter> categories = new ArrayList<>();

    public ApiResponseBundleBooks(App app, JSONObject response) {
        super(app, response);
        try {
            topSection = new ModelSection(response.getJSONObject("bundle_books").getJSONObject("top_section"));
            JSONArray arrayCategories = response.getJSONObject("bundle_books").getJSONArray("categories");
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

    /**
     * Returns the field itself, not a copy.
     */
    public List<ModelFilter> getCategories() {
        return categories;
    }

}
