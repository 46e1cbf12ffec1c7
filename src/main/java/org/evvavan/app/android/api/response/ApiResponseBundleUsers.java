/*
 * Wraps a reply whose "bundle_users" object holds a "top_section", parsed into one ModelSection
 * after the shared fields are read.
 */
package org.evvavan.app.android.api.response;

import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.model.ModelSection;

public class ApiResponseBundleUsers extends  ApiResponseGeneral
{
    public interface Interface
    {
        void onResponse(ApiResponseBundleUsers apiResponse);
    }

    private ModelSection topSection;

    public ApiResponseBundleUsers(App app, JSONObject data)
    {
        super(app,data);
        try {
            // Unlike the post bundle's bottom section, this key is not checked first; if it is
            // missing, the exception is printed and getTopSection returns null.
            topSection = new ModelSection(data.getJSONObject("bundle_users").getJSONObject("top_section"));
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    public ModelSection getTopSection()
    {
        return topSection;
    }
}
