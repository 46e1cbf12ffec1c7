/*
 * Wraps a reply whose "bundle_user" object carries a "user" object, parsed into one ModelUser
 * after the base constructor reads status and login.
 */
package org.evvavan.app.android.api.response;

import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.model.ModelUser;

public class ApiResponseBundleUser extends  ApiResponseGeneral
{
    public interface Interface
    {
        void onResponse(ApiResponseBundleUser apiResponse);
    }

    private ModelUser user;

    public ApiResponseBundleUser(App app, JSONObject data)
    {
        super(app,data);
        // If "bundle_user" or "user" is missing, the exception is printed and getUser returns
        // null.
        try {
            user = new ModelUser(data.getJSONObject("bundle_user").getJSONObject("user"));
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    public ModelUser getUser()
    {
        return user;
    }
}
