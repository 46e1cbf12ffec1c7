/*
 * Reads the "feed" array under "bundle_user" and wraps each element as a ModelUser in a ModelBase
 * list, step for step like ApiResponseBundleUserSubscribers.
 */
package org.evvavan.app.android.api.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.model.ModelUser;
import org.evvavan.app.android.model.base.ModelBase;

public class ApiResponseBundleUserSubscriptions extends  ApiResponseGeneral
{
    public interface Interface
    {
        void onResponse(ApiResponseBundleUserSubscriptions apiResponse);
    }

    private final List<ModelBase> users = new ArrayList<>();

    public ApiResponseBundleUserSubscriptions(App app,JSONObject data)
    {
        super(app,data);
        try {
            // The array is read once and indexed by position, so the list order follows the reply
            // order.
            JSONArray feed = data.getJSONObject("bundle_user").getJSONArray("feed");
            for (int i =0;i<feed.length();i++)
            {
                users.add(new ModelUser(feed.getJSONObject(i)));
            }
        }catch (JSONException e)
        {
            // Errors are printed, not rethrown, so callers see a failure only through isSuccess or
            // an empty list.
            e.printStackTrace();
        }

    }

    public List<ModelBase> getUsers()
    {
        return users;
    }
}
