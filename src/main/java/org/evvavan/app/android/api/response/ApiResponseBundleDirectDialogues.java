/*
 * Parses "bundle_direct"."dialogues" into ModelDialog items held as ModelBase, after
 * ApiResponseGeneral has read the common fields. The messages reply reads its list from the same
 * "bundle_direct" key.
 */
package org.evvavan.app.android.api.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.model.ModelDialog;
import org.evvavan.app.android.model.base.ModelBase;

public class ApiResponseBundleDirectDialogues extends ApiResponseGeneral {

    public interface Interface {
        void onResponse(ApiResponseBundleDirectDialogues object);
    }

    private final List<ModelBase> dialogues = new ArrayList<>();

    public ApiResponseBundleDirectDialogues(App app, JSONObject response) {
        super(app, response);
        try {
            JSONArray jsonArray = response.getJSONObject("bundle_direct").getJSONArray("dialogues");
            for (int i = 0; i < jsonArray.length(); i++) {
                dialogues.add(new ModelDialog(jsonArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public List<ModelBase> getDialogues() {
        return dialogues;
    }

}
