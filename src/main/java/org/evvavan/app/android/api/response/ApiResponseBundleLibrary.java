package org.evvavan.app.android.api.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.model.ModelSection;
import org.evvavan.app.android.model.base.ModelBase;

public class ApiResponseBundleLibrary extends ApiResponseGeneral {

    public interface Interface {
        void onResponse(ApiResponseBundleLibrary object);
    }

    /**
     * Filled from "bundle_library"."sections" in the constructor.
     */
    private final List<ModelBase> sections = new ArrayList<>();

    /**
     * Parses "bundle_library"."sections" into ModelSection items held as ModelBase, after
     * ApiResponseGeneral has read the common fields.
     */
    public ApiResponseBundleLibrary(App app, JSONObject response) {
        super(app, response);
        try {
            JSONArray jsonArray = response.getJSONObject("bundle_library").getJSONArray("sections");
            for (int i = 0; i < jsonArray.length(); i++) {
                sections.add(new ModelSection(jsonArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public List<ModelBase> getSections() {
        return sections;
    }

}
