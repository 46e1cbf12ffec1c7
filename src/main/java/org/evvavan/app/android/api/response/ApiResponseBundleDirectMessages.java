/*
 * Parses "bundle_direct"."messages" into a list typed as ModelMessage, unlike the ModelBase lists
 * in the other bundles. The common fields come from ApiResponseGeneral.
 */
package org.evvavan.app.android.api.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.model.ModelMessage;

public class ApiResponseBundleDirectMessages extends ApiResponseGeneral {

    public interface Interface {
        void onResponse(ApiResponseBundleDirectMessages object);
    }

    private final List<ModelMessage> messages = new ArrayList<>();

    public ApiResponseBundleDirectMessages(App app, JSONObject response) {
        super(app, response);
        try {
            JSONArray jsonArray = response.getJSONObject("bundle_direct").getJSONArray("messages");
            for (int i = 0; i < jsonArray.length(); i++) {
                messages.add(new ModelMessage(jsonArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public List<ModelMessage> getMessages() {
        return messages;
    }

}
