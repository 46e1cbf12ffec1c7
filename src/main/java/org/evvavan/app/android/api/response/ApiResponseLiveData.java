/*
 * Reads the shared reply fields, then builds a ModelLiveData from the top-level "live_data"
 * object, passing the app along to it.
 */
package org.evvavan.app.android.api.response;

import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.model.ModelLiveData;

public class ApiResponseLiveData extends  ApiResponseGeneral {

    public interface Interface
    {
        void onResponse(ApiResponseLiveData apiResponse);
    }

    private ModelLiveData live_data;

    public ApiResponseLiveData(App app, JSONObject data)
    {
        super(app,data);
        try {
            // Unlike the bundle replies, this key sits at the top level; if it is missing,
            // getLiveData returns null.
            this.live_data = new ModelLiveData(app,data.getJSONObject("live_data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public ModelLiveData getLiveData()
    {
        return this.live_data;
    }

}
